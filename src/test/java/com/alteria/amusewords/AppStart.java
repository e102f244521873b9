/*
 * Drives the app's real launch path under Robolectric and dumps, as plain text, whatever screen
 * the launcher hands off to. The launcher is built and its started Intent is read back. That
 * Intent's component is resolved to a class and built with the same Intent, so its extras still
 * reach the screen. The main looper is then idled for a fixed time so backend answers can land.
 * Last, the view tree is walked into a text report.
 */
package com.alteria.amusewords;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.module.navigation.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The host's part of starting the app (README's start command): builds the launcher activity, follows
 * the activity it starts, and prints what that screen shows. With -DsignedIn=true a new account is
 * registered and signed in first.
 */
public class AppStart extends AppTestSupport {

    @Test
    public void start() {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case;
        // any other value or no value leaves nobody signed in.
        if (Boolean.getBoolean("signedIn")) {
            signUpAndSignIn();
        }
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // The condition only turns true once the clock passes this deadline, so waitUntil becomes
        // a fixed wait of about 2 s of looper idling, well inside its 10 s limit.
        final long until = System.currentTimeMillis() + 2000;
        waitUntil("answers from the backend", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
        print(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The unchecked cast relies on the started component being an Activity; an unknown
            // class name fails the run as an AssertionError instead of being skipped.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the tree depth-first, parents before children. An invisible or gone view prunes its
     * whole subtree. A Toolbar with a null title prints nothing itself but its children are still
     * visited. A TextView with empty text and the hint "Name" prints "  [Name]".
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            out.append("Title: ").append(((Toolbar) view).getTitle()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
