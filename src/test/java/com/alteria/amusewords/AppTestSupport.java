/*
 * Base class for the app's Robolectric tests. One in-process backend runs per test class, and the
 * app's server address property points at its loopback port. Subclasses create fresh accounts with
 * signUpAndSignIn and drive activities with launch and nextStarted. They wait on asynchronous
 * answers with waitUntil, which runs the callbacks posted to the main looper by idling it between
 * checks.
 */
package com.alteria.amusewords;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

/**
 * Base of the app's tests: the backend replacement runs in the test JVM on a free port, and the app
 * is pointed at it through the amusewords.server property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    private static BackendServer server;
    /**
     * Static, so account names keep counting across every test in the JVM, not just within one
     * class.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server choose a free port; the real port is read back so the property
        // names it. Setting it in @BeforeClass puts it in place before any test builds app
        // objects.
        server = BackendServer.start(0);
        System.setProperty("amusewords.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Registers a new user name account through the app's UserModel and keeps it signed in. */
    protected User signUpAndSignIn() {
        final UserModel model = new UserModel(RuntimeEnvironment.getApplication());
        RegisterAccount account = new RegisterAccount();
        // A per-JVM counter joined with the last five digits of nanoTime; for example, the third
        // call with nanoTime ending in 48213 gives "tester3_48213".
        account.setAccount("tester" + (++accounts) + "_" + System.nanoTime() % 100000);
        account.setPassword("secret1");
        account.setConfirmPassword("secret1");
        account.setType(1101);
        // The listener runs later on the main looper. The reference carries its result out and
        // doubles as the done flag that waitUntil polls.
        final AtomicReference<User> user = new AtomicReference<>();
        model.register(account, new OnResponseListener<User>() {
            @Override
            public void onResponse(User result) {
                // The user is saved locally and signed in before the reference is set, so once
                // waitUntil returns, both steps have already happened.
                model.saveUserToLocal(result);
                model.signIn();
                user.set(result);
            }

            @Override
            public void onError(ResponseError error) {
                // fail throws AssertionError, which is not an Exception, so it passes through
                // waitUntil's catch unchanged and ends the test with the server's message.
                fail(error.getMessage());
            }
        });
        waitUntil("registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.get() != null;
            }
        });
        return user.get();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected void waitUntil(String what, Callable<Boolean> condition) {
        // The loop idles the looper, checks the condition, then sleeps 20 ms so backend threads
        // can answer. An exception from the condition, or an interrupted sleep, becomes an
        // AssertionError labelled with what. Running out of time falls through to fail.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what);
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        assertNotNull(activity);
        return activity;
    }

    /** The activity the given one started last, as an Intent. */
    protected Intent nextStarted(Activity activity) {
        // Robolectric removes the Intent it returns from the queue, so a second call gives the
        // next one started, or null if none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
