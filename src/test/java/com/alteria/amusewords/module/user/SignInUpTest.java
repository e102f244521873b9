/*
 * Robolectric tests of the combined sign-in and sign-up screen against the live backend. They
 * cover sign-in field checks and a wrong password, then sign-up by user name, email and phone, the
 * phone route gated by the logged SMS code. Each field's inline error is checked against its
 * rules, and a recreate while on the sign-up side must leave working forms. Success is judged by
 * the navigation screen starting and by the locally stored user.
 */
package com.alteria.amusewords.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInUpTest extends ScreenSupport {

    @Test
    public void signInRefusesEmptyFieldsAndWrongPasswordThenOpensMainScreen() {
        User user = signUpAndSignIn();
        // The session is dropped first, so the sign-in screen starts with no one signed in.
        new UserModel(RuntimeEnvironment.getApplication()).signOut();
        SignInUpActivity screen = open(SignInUpActivity.class, null);
        View login = screen.findViewById(R.id.login_btn);
        login.performClick();
        // The empty-account check runs synchronously, so the toast can be read right after the
        // click.
        assertEquals("账号不能为空", lastToast());
        setText(screen, R.id.login_edname, user.getLoginName());
        login.performClick();
        assertEquals("密码不能为空", lastToast());
        setText(screen, R.id.login_edpwd, "wrong1");
        login.performClick();
        // The wrong-password refusal comes back from the server, so the test waits for its toast,
        // and the screen must stay open.
        waitToast("账号或密码错误");
        assertFalse(screen.isFinishing());

        // secret1 is the password this test expects the account to have, so this sign-in succeeds.
        setText(screen, R.id.login_edpwd, "secret1");
        login.performClick();
        waitStarted(screen, NavigationActivity.class);
        assertTrue(screen.isFinishing());
        UserModel model = new UserModel(screen);
        assertTrue(model.isSignIn());
        // The stored user must be the one created above, matched by id.
        assertEquals(user.getId(), model.getUserFromLocal().getId());
    }

    @Test
    public void signsUpByUserNameAndByEmail() {
        // A six-digit suffix keeps accounts apart between runs. name_ plus up to six digits is at
        // most 11 characters, inside the 6 to 19 range of the name rule.
        String n = String.valueOf(System.nanoTime() % 1000000);
        signUp(R.id.register_type_name, "name_" + n);
        signUp(R.id.register_type_email, "m" + n + "@example.com");
    }

    private void signUp(int type, String account) {
        SignInUpActivity screen = openSignUp();
        // The type control chosen sets which rule and registration type apply to the account
        // field.
        screen.findViewById(type).performClick();
        setText(screen, R.id.register_edname, account);
        setText(screen, R.id.register_edpwd, "secret1");
        setText(screen, R.id.register_edpwd_again, "secret1");
        screen.findViewById(R.id.register_btn).performClick();
        waitStarted(screen, NavigationActivity.class);
        assertEquals("注册成功", lastToast());
        assertTrue(new UserModel(screen).isSignIn());
        assertEquals(account, new UserModel(screen).getUserFromLocal().getLoginName());
    }

    @Test
    public void signsUpByPhoneOnlyWithTheSmsCode() {
        SignInUpActivity screen = openSignUp();
        screen.findViewById(R.id.register_type_phone).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_auth_code_layout).getVisibility());
        String phone = newPhone();
        setText(screen, R.id.register_edname, phone);
        setText(screen, R.id.register_edpwd, "secret1");
        setText(screen, R.id.register_edpwd_again, "secret1");
        screen.findViewById(R.id.register_auth_code_get).performClick();
        idle();
        assertEquals("发送成功", lastToast());
        assertFalse(screen.findViewById(R.id.register_auth_code_get).isEnabled());

        String code = smsCode(phone);
        // A wrong code is chosen to differ from the real one whatever it is: 1001 when the real
        // code is 1000, otherwise 1000.
        setText(screen, R.id.register_auth_code, code.equals("1000") ? "1001" : "1000");
        screen.findViewById(R.id.register_btn).performClick();
        idle();
        // With the wrong code no sign-up happens, only the verification-failure toast.
        assertEquals("验证失败，验证码错误", lastToast());

        setText(screen, R.id.register_auth_code, code);
        screen.findViewById(R.id.register_btn).performClick();
        waitStarted(screen, NavigationActivity.class);
        assertEquals(phone, new UserModel(screen).getUserFromLocal().getPhone());
    }

    @Test
    public void signUpFieldChecksFollowTheRules() {
        SignInUpActivity screen = openSignUp();
        EditText account = screen.findViewById(R.id.register_edname);
        // This is the user-name rule text, expected as the account field's inline error.
        String nameRule = "长度:6≤用户名＜20，只能为字母/字母数字加下划线/字母数字的组合。";
        // Five characters is below the minimum of 6.
        assertCheck(account, "abc12", nameRule);
        // Twenty characters fails, because the rule requires fewer than 20.
        assertCheck(account, "abcdefghij0123456789", nameRule);
        // A hyphen is outside letters, digits and underscore.
        assertCheck(account, "abc-123", nameRule);
        assertCheck(account, "abc_123", null);
        screen.findViewById(R.id.register_type_phone).performClick();
        // Ten digits is too short, and the next case fails for its leading 2; 11 digits starting
        // with 1 passes.
        assertCheck(account, "1380013800", "请输入正确的手机号");
        assertCheck(account, "23800138000", "请输入正确的手机号");
        assertCheck(account, "13800138000", null);
        screen.findViewById(R.id.register_type_email).performClick();
        // A domain without a dot is refused.
        assertCheck(account, "abc@example", "请输入正确的邮箱号");
        assertCheck(account, "abc.d@example.com", null);

        EditText password = screen.findViewById(R.id.register_edpwd);
        assertCheck(password, "abc12", "密码长度需要大于等于6位数，小于20位数");
        // Six characters meets the length rule, so here only the "!" is refused.
        assertCheck(password, "abc12!", "密码中只能为字母或数字及字母数字的组合");
        assertCheck(password, "abc123", null);
        // The repeat field is compared with the password field, which now holds abc123.
        assertCheck((EditText) screen.findViewById(R.id.register_edpwd_again), "abc124", "两次密码输入不一致");
        screen.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入正确的账号信息", lastToast());

        // a repeat that matches a password breaking the rules does not let it through
        assertCheck(password, "abc12", "密码长度需要大于等于6位数，小于20位数");
        // The repeat equals the password, so it shows no error of its own, yet sign-up must still
        // be refused because of the password.
        assertCheck((EditText) screen.findViewById(R.id.register_edpwd_again), "abc12", null);
        // Resetting the toast record makes the next assertion prove that a new toast was shown,
        // not the identical earlier one.
        ShadowToast.reset();
        screen.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入正确的账号信息", lastToast());
    }

    @Test
    public void recreatedOnTheSignUpScreenItShowsSignInAndWorks() {
        ActivityController<SignInUpActivity> controller = Robolectric.buildActivity(SignInUpActivity.class).setup();
        try {
            // The fab switches the screen to its sign-up form before the recreate.
            controller.get().findViewById(R.id.fab).performClick();
            idle();
            SignInUpActivity screen = controller.recreate().get();
            idle();
            screen.findViewById(R.id.login_btn).performClick();
            // After the recreate the sign-in form answers its own button, with the empty-account
            // toast.
            assertEquals("账号不能为空", lastToast());
            screen.findViewById(R.id.fab).performClick();
            idle();
            screen.findViewById(R.id.register_btn).performClick();
            assertEquals("请输入正确的账号信息", lastToast());
        } finally {
            // This screen was built outside open(), so it is destroyed here rather than by
            // closeScreens.
            controller.pause().stop().destroy();
        }
    }

    private static void assertCheck(EditText field, String text, String error) {
        // The error is cleared first, so a field with no error on the new text reads as null
        // rather than keeping the last one.
        field.setError(null);
        field.setText(text);
        // Setting the text fires the screen's live check. The failure message is the text that was
        // tried.
        assertEquals(text, error, field.getError() == null ? null : field.getError().toString());
    }

    private SignInUpActivity openSignUp() {
        SignInUpActivity screen = open(SignInUpActivity.class, null);
        // The screen opens on sign-in, and the fab switches it to sign-up.
        screen.findViewById(R.id.fab).performClick();
        idle();
        return screen;
    }
}
