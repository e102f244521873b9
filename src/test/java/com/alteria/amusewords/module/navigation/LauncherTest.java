/*
 * Checks where the splash screen routes. With nobody signed in, it starts SignInUpActivity. After
 * signUpAndSignIn, it starts NavigationActivity, which, launched with that same Intent, shows
 * three tabs with the first one labelled "学习".
 */
package com.alteria.amusewords.module.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.navigation.ui.SplashActivity;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;

import org.junit.Test;

public class LauncherTest extends AppTestSupport {

    @Test
    public void routesToSignInWhenNobodyIsSignedIn() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Only the started Intent is inspected; the sign-in screen itself is never launched.
        assertEquals(SignInUpActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void routesToMainScreenWithItsTabsWhenSignedIn() {
        signUpAndSignIn();
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Launched with the splash's own Intent, so any extras it carries are kept.
        NavigationActivity main = launch(NavigationActivity.class, next);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("学习", tabs.getTabAt(0).getText().toString());
    }
}
