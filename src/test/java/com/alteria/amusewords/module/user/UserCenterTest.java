/*
 * Robolectric tests of the user center against the live backend. They cover the profile and level
 * display, and study awards that reach the screen through the user-info broadcast. Sign-out must
 * hold even when a late refresh arrives. The nickname, phone and email editors are started for a
 * result and their result is handed back by hand, including refusals from the server and a save
 * with the server unreachable. The avatar flow runs from picking through cropping to upload, and
 * the uploaded bytes are compared with what the server serves.
 */
package com.alteria.amusewords.module.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.navigation.ui.SplashActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;
import com.alteria.amusewords.module.user.broadcast.UserInfoChangeBroadcastReceiver;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;
import com.alteria.amusewords.module.user.ui.UpdateUserEmailActivity;
import com.alteria.amusewords.module.user.ui.UpdateUserNickActivity;
import com.alteria.amusewords.module.user.ui.UpdateUserPhoneActivity;
import com.alteria.amusewords.module.user.ui.UserCenterActivity;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.persistence.file.FileManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserCenterTest extends ScreenSupport {

    @Test
    public void showsProfileAndLevelProgress() {
        User user = signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        assertEquals(user.getLoginName(), text(screen, R.id.user_login_name));
        assertEquals(user.getNickname(), text(screen, R.id.user_nickname));
        assertEquals("未绑定", text(screen, R.id.user_phone));
        assertEquals("暂无", text(screen, R.id.user_birthday));
        // A fresh account shows zero gold, level 1 and zero experience against the bar's maximum.
        assertEquals("0", text(screen, R.id.user_center_gold));
        RoundCornerProgressBar bar = screen.findViewById(R.id.user_center_grade_progress);
        assertEquals("1", text(screen, R.id.user_center_grade));
        assertTrue(bar.getMax() > 0);
        assertEquals("0 / " + (int) bar.getMax(), text(screen, R.id.user_center_grade_experience));
    }

    @Test
    public void experienceAndGoldRefreshThroughTheReceiverAfterStudy() {
        User user = signUpAndSignIn();
        awardAndRefresh(user);
        UserCenterActivity screen = openCenter();
        assertEquals("30", text(screen, R.id.user_center_experience));
        assertEquals("5", text(screen, R.id.user_center_gold));
        RoundCornerProgressBar bar = screen.findViewById(R.id.user_center_grade_progress);
        // The bar's progress equals the raw experience of 30, and its maximum is the level's cap.
        assertEquals(30f, bar.getProgress(), 0f);
        assertEquals("30 / " + (int) bar.getMax(), text(screen, R.id.user_center_grade_experience));
    }

    @Test
    public void signsOutToSignInAndTheLauncherFollows() {
        User user = signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        shadowOf(screen).clickMenuItem(R.id.exit_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(SignInUpActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertFalse(new UserModel(screen).isSignIn());
        // A refresh after sign-out must not bring the session back.
        awardAndRefresh(user); // a user-info refresh arriving after sign-out
        assertFalse(new UserModel(screen).isSignIn());
        SplashActivity splash = open(SplashActivity.class, null);
        // On a fresh launch, the splash screen must route to sign-in when no one is signed in.
        assertEquals(SignInUpActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void nicknameEditorSavesToTheServerAndShows() {
        User user = signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        screen.findViewById(R.id.user_nickname_container).performClick();
        // The editor's request Intent is taken from the for-result start, so its result can be fed
        // back to this screen later.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        UpdateUserNickActivity editor = open(UpdateUserNickActivity.class, request);
        assertEquals(user.getNickname(), text(editor, R.id.input));
        setText(editor, R.id.input, "");
        shadowOf(editor).clickMenuItem(R.id.save);
        assertEquals("昵称不能为空", lastToast());
        setText(editor, R.id.input, "小明");
        // The counter shows the characters typed over the 20 allowed, so the two characters give
        // 2/20.
        assertEquals("2/20", text(editor, R.id.count));
        shadowOf(editor).clickMenuItem(R.id.save);
        returnResult(screen, request, editor);
        assertEquals("小明", text(screen, R.id.user_nickname));
        assertEquals("小明", text(screen, R.id.user_center_nickname));
        // A fresh server sign-in proves the nickname was stored remotely, not only locally.
        assertEquals("小明", serverUser(user.getLoginName(), "secret1").getNickname());
    }

    @Test
    public void phoneEditorSavesAnSmsCheckedNumber() {
        User user = signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        String phone = newPhone();
        changePhone(screen, phone);
        assertEquals(phone, text(screen, R.id.user_phone));
        // Signing in by the new phone must reach the same account, by id.
        assertEquals(user.getId(), serverUser(phone, "secret1").getId());
    }

    @Test
    public void changesTheServerRefusesAreReportedAndNotKept() {
        String phone = newPhone();
        String email = "u" + System.nanoTime() % 1000000 + "@example.com";
        // The phone and the email are first registered on other accounts, so the server refuses
        // them below.
        register(phone, 1102);
        register(email, 1103);
        User user = signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        changePhone(screen, phone);
        waitToast("该手机号已被其他账号使用");
        // The refused phone is not shown, and the field keeps its unbound text.
        assertEquals("未绑定", text(screen, R.id.user_phone));

        screen.findViewById(R.id.user_email_container).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        UpdateUserEmailActivity editor = open(UpdateUserEmailActivity.class, request);
        setText(editor, R.id.input, email);
        shadowOf(editor).clickMenuItem(R.id.save);
        returnResult(screen, request, editor);
        waitToast("该邮箱已被其他账号使用");
        assertEquals("未绑定", text(screen, R.id.user_email));

        String server = System.getProperty("amusewords.server");
        // The screen is opened while the property points at an unreachable address, and the
        // property is restored right after. The save below expects a network-error toast from this
        // screen.
        System.setProperty("amusewords.server", "http://127.0.0.1:1/"); // the server can't be reached
        UserCenterActivity offline = open(UserCenterActivity.class, null);
        System.setProperty("amusewords.server", server);
        offline.findViewById(R.id.user_nickname_container).performClick();
        request = shadowOf(offline).getNextStartedActivityForResult().intent;
        UpdateUserNickActivity nick = open(UpdateUserNickActivity.class, request);
        setText(nick, R.id.input, "小明");
        shadowOf(nick).clickMenuItem(R.id.save);
        returnResult(offline, request, nick);
        waitToast("网络错误：NoConnectionError");
        assertEquals(user.getNickname(), text(offline, R.id.user_nickname));
        // The local user must keep the old nickname and no phone or email after all three failed
        // changes.
        User local = new UserModel(screen).getUserFromLocal();
        assertEquals(user.getNickname(), local.getNickname());
        assertNull(local.getPhone());
        assertNull(local.getEmail());
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShown() throws Exception {
        signUpAndSignIn();
        UserCenterActivity screen = openCenter();
        screen.findViewById(R.id.user_center_head_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity center = shadowOf(screen);
        Intent pick = center.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A media URI is returned as the picked image, which makes the screen start the crop.
        center.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = center.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the cropped bitmap comes back inside the result Intent, which must fit the 1 MB binder buffer
        assertTrue(crop.getIntExtra("outputX", 0) * crop.getIntExtra("outputY", 0) * 4 < 1024 * 1024);
        // A small 8 by 8 bitmap is returned as the cropped image to start the upload.
        center.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitUntil("uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new UserModel(RuntimeEnvironment.getApplication()).getUserFromLocal().getHeadImage() != null;
            }
        });
        String headImage = new UserModel(screen).getUserFromLocal().getHeadImage();
        // The test reads the JPEG that the screen wrote to the temp folder before uploading.
        byte[] sent = Files.readAllBytes(new File(FileManager.getStoreTempPath(), "HeadImageCrop.jpg").toPath());
        assertTrue(sent.length > 0);
        // The server must serve back exactly the bytes that were sent.
        assertArrayEquals(sent, download(ServerConfig.getHeadImagePath() + headImage));
    }

    private UserCenterActivity openCenter() {
        final UserCenterActivity screen = open(UserCenterActivity.class, null);
        waitUntil("level shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen has loaded once the level view has any text.
                return ((TextView) screen.findViewById(R.id.user_center_grade)).length() > 0;
            }
        });
        return screen;
    }

    /** Changes the phone through its editor with the SMS code; the countdown frees the link after 60 s. */
    private void changePhone(UserCenterActivity screen, String phone) {
        screen.findViewById(R.id.user_phone_container).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        UpdateUserPhoneActivity editor = open(UpdateUserPhoneActivity.class, request);
        setText(editor, R.id.input, phone);
        View get = editor.findViewById(R.id.auth_code_get);
        get.performClick();
        idle();
        // The get-code link is disabled while its countdown runs.
        assertFalse(get.isEnabled());
        // Sixty seconds of main-looper time are advanced so the countdown ends without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(get.isEnabled() && get.isClickable());
        assertEquals("点击获取", text(editor, R.id.auth_code_get));
        // The code is read from the log entry of this phone's send.
        setText(editor, R.id.auth_code, smsCode(phone));
        shadowOf(editor).clickMenuItem(R.id.save);
        idle();
        // The editor's result goes back to the center, which saves or refuses the change.
        returnResult(screen, request, editor);
    }

    /** Study awards saved on the server, then the user-info-change broadcast that refreshes the local user. */
    private void awardAndRefresh(User user) {
        SaveAwardParam awards = new SaveAwardParam();
        awards.userId = user.getId();
        awards.experienceLogs = Collections.singletonList(new UserExperienceLog(30, "学习单词"));
        awards.goldLogs = Collections.singletonList(new UserGoldLog(5, "学习单词"));
        final AtomicBoolean saved = new AtomicBoolean();
        new UserModel(RuntimeEnvironment.getApplication()).saveAwards(awards, new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                // The broadcast is sent only after the server has saved the awards, so the refresh
                // reads the new totals.
                saved.set(true);
                UserInfoChangeBroadcastReceiver.send(RuntimeEnvironment.getApplication(),
                        UserInfoChangeBroadcastReceiver.TYPE_USER_INFO_CHANGE);
            }

            // A failed save is left to the wait below, which never sees saved set.
            @Override
            public void onError(ResponseError error) {
            }
        });
        waitUntil("refreshed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait expects the local gold to reach exactly 5, which assumes the account
                // started with no gold.
                return saved.get() && new UserModel(RuntimeEnvironment.getApplication()).getUserFromLocal().getGold() == 5;
            }
        });
    }

    /** Registers another account through the app's UserModel, leaving the local user as it is. */
    private void register(String account, int type) {
        RegisterAccount registerAccount = new RegisterAccount();
        registerAccount.setAccount(account);
        registerAccount.setPassword("secret1");
        registerAccount.setConfirmPassword("secret1");
        registerAccount.setType(type);
        final AtomicBoolean done = new AtomicBoolean();
        new UserModel(RuntimeEnvironment.getApplication()).register(registerAccount, new OnResponseListener<User>() {
            @Override
            public void onResponse(User data) {
                done.set(true);
            }

            @Override
            public void onError(ResponseError error) {
                // A refused registration fails the test with the server's message.
                fail(error.getMessage());
            }
        });
        waitUntil(account + " registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get();
            }
        });
    }

    private static void returnResult(UserCenterActivity screen, Intent request, Activity editor) {
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The center receives the editor's own result code and Intent, as the system would return
        // them.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
