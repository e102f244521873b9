/*
 * Base for the account-screen tests. Each screen opened through open() is recorded so that an
 * @After hook pauses, stops and destroys it. Static helpers set and read text fields, read the
 * last custom toast, and pull the SMS code from the Robolectric log. Other helpers wait for an
 * activity start or a toast, and sign in directly against the backend to check what it stored.
 */
package com.alteria.amusewords.module.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for the account screens' tests: screens opened here are destroyed after each test, so
 * their SMS event handlers do not outlive it.
 */
public abstract class ScreenSupport extends AppTestSupport {

    /**
     * JUnit 4 builds a new test instance for each test method, so this list starts empty each time
     * and holds only that test's screens.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mOpened) {
            // The lifecycle is driven down in order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is visible before the
        // idle.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        mOpened.add(controller);
        // Runs work posted to the main looper during startup, so the returned screen has settled.
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Text of the last ToastUtil toast (a custom view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown since the last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** The code the SMS stand-in logged for this phone. */
    protected static String smsCode(String phone) {
        // Only the newest entry under the SMSSDK tag is read, so a later send for another number
        // would make the contains check fail.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String message = logs.get(logs.size() - 1).msg;
        assertTrue(message, message.contains(phone));
        // The code is taken as the text after the last space; a message ending in " 4821" yields
        // "4821".
        return message.substring(message.lastIndexOf(' ') + 1);
    }

    protected static String newPhone() {
        // The number is 139 followed by the last eight digits of nanoTime, zero-padded. A nanoTime
        // of 123456789012 gives 56789012 and so 13956789012.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    protected void waitStarted(final Activity from, final Class<?> started) {
        waitUntil(started.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity reads the started Intent without consuming it, so later
                // checks can still see it.
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(started.getName());
            }
        });
    }

    protected void waitToast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /** The user as the backend gives it on a sign-in with this account. */
    protected User serverUser(String account, String password) {
        LoginParam param = new LoginParam();
        param.setDeviceName("test");
        // The reference holds either the User or the error's message string, and either one ends
        // the wait.
        final AtomicReference<Object> result = new AtomicReference<>();
        new UserModel(RuntimeEnvironment.getApplication()).login(new LoginAccount(account, password), param,
                new OnResponseListener<User>() {
                    @Override
                    public void onResponse(User data) {
                        result.set(data);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        result.set(error.getMessage());
                    }
                });
        waitUntil("sign-in answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        // The assertion message is the string form of the answer, so a refused sign-in reports the
        // server's message.
        assertTrue(String.valueOf(result.get()), result.get() instanceof User);
        return (User) result.get();
    }
}
