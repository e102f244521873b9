/*
 * Checks two app-level screens through ScreenSupport's helpers. The feedback form turns away an
 * empty submission with a toast and stays open, counts the characters typed, and closes once a
 * signed-in user's text is sent. The about screen shows the app-name resource and a fixed version
 * string.
 */
package com.alteria.amusewords.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.app.ui.AboutActivity;
import com.alteria.amusewords.module.app.ui.AppFeedbackActivity;
import com.alteria.amusewords.module.user.ScreenSupport;

import org.junit.Test;

import java.util.concurrent.Callable;

public class AppScreensTest extends ScreenSupport {

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsOne() {
        signUpAndSignIn();
        final AppFeedbackActivity screen = open(AppFeedbackActivity.class, null);
        // The empty-text case must leave the screen open; finishing here would also make the later
        // wait pass too early.
        shadowOf(screen).clickMenuItem(R.id.commit);
        assertEquals("请填写反馈内容", lastToast());
        assertFalse(screen.isFinishing());
        setText(screen, R.id.feedback_content, "很好用");
        // The counter shows the typed length over the limit: three characters give "3/1000".
        assertEquals("3/1000", text(screen, R.id.count));
        shadowOf(screen).clickMenuItem(R.id.commit);
        // Sending is asynchronous; the screen finishing is the sign the test waits on before
        // checking the success toast.
        waitUntil("sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("反馈成功，感谢您的支持", lastToast());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity screen = open(AboutActivity.class, null);
        assertEquals(screen.getString(R.string.app_name), text(screen, R.id.app_name));
        assertEquals("当前版本：1.0", text(screen, R.id.app_version_name));
    }
}
