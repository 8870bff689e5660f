/*
 * Checks login, registration and password reset against the server held by ServerRule, starting
 * each test from LoginActivity. The register and find-password screens are reached by tapping
 * their links there, and each flow ends back on LoginActivity so logIn() can prove which
 * credentials now work. SMS codes are read from the server's smsInbox, and a wrong code is made by
 * picking a value that surely differs from the real one.
 */
package com.wd.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.wd.ServerRule;
import com.wd.common.util.AppPrefs;
import com.wd.launcher.Phone;
import com.wd.view.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Phone phone = new Phone();

    /**
     * Runs before every test, so each test begins on the login screen with no session stored.
     */
    @Before
    public void openLogin() {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Fills both fields and taps the login button; the result is read from the current screen, the
     * newest toast or AppPrefs.
     */
    private void logIn(String account, String password) {
        phone.type("login_activity_layout_input_account", account);
        phone.type("login_activity_layout_input_password", password);
        phone.tap("login_activity_layout_login_btn");
    }

    @Test
    public void logInStoresTheUserAndOpensTheMainScreen() {
        logIn("13800000001", "123456");

        assertTrue(phone.current() instanceof MainActivity);
        // Login stores userId, nickname, headurl and Telephone, the same four keys the Me tab
        // tests seed directly.
        assertEquals("10001", AppPrefs.getString("userId"));
        assertEquals("影迷小王", AppPrefs.getString("nickname"));
        assertEquals("/images/head_10001.png", AppPrefs.getString("headurl"));
        assertEquals("13800000001", AppPrefs.getString("Telephone"));
    }

    @Test
    public void logInRefusesEmptyFieldsBadPhoneAndWrongPassword() {
        logIn("", "123456");
        assertEquals("请输入手机号码", phone.newToast());
        logIn("13800000001", "");
        assertEquals("请输入密码", phone.newToast());
        // 1380000000 has 10 digits, one short of a valid number, and is refused as malformed.
        logIn("1380000000", "123456");
        assertEquals("请输入正确的手机号码", phone.newToast());
        logIn("13800000001", "654321");
        // A well-formed number with the wrong password is refused with its own message.
        assertEquals("登录失败！手机号或密码错误", phone.newToast());

        assertTrue(phone.current() instanceof LoginActivity);
        // None of the refused attempts stored a session.
        assertEquals("", AppPrefs.getString("userId"));
    }

    /**
     * Types a number into the given field and taps the given button; the register and reset
     * screens have different ids for both.
     */
    private void sendCode(String phoneId, String buttonId, String number) {
        phone.type(phoneId, number);
        phone.tap(buttonId);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String p = "activity_user_register_layout_";
        phone.tap("快速注册");
        assertTrue(phone.current() instanceof RegisterActivity);

        sendCode(p + "phoneNumber_et", p + "code_btn", "13900000002");
        assertEquals("验证码已发送，请注意查收短信(＾－＾)V", phone.newToast());
        TextView codeButton = (TextView) phone.find(p + "code_btn");
        // After a code is sent, the button shows a countdown and is disabled, so no second code
        // can be requested meanwhile.
        assertTrue(codeButton.getText().toString().matches("重新发送\\(\\d+\\)"));
        assertFalse(codeButton.isEnabled());
        String code = rule.server.smsInbox.get("13900000002");
        assertNotNull(code);

        phone.type(p + "password_et", "abcdef");
        phone.type(p + "code_et", code);
        phone.tap(p + "register_btn");
        // Registration is refused until the protocol box is checked, even with a correct code.
        assertEquals("请同意ExampleApp用户协议！", phone.newToast());

        phone.tap(p + "protocol_cb");
        // A code that surely differs from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        phone.type(p + "code_et", code.equals("000000") ? "000001" : "000000");
        phone.tap(p + "register_btn");
        assertEquals("验证码错误", phone.newToast());
        assertTrue(phone.current() instanceof RegisterActivity);

        phone.type(p + "code_et", code);
        phone.tap(p + "register_btn");
        // A successful registration returns to LoginActivity without logging in, so the new
        // account is checked by logging in.
        assertTrue(phone.current() instanceof LoginActivity);

        logIn("13900000002", "abcdef");
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals("13900000002", AppPrefs.getString("Telephone"));
    }

    @Test
    public void codeForRegisteringARegisteredPhoneIsRefused() {
        phone.tap("快速注册");
        // Asking a registration code for a number that is already registered fails at the code
        // step.
        sendCode("activity_user_register_layout_phoneNumber_et", "activity_user_register_layout_code_btn", "13800000001");
        assertEquals("验证码发送失败，请稍后重试", phone.newToast());
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewOneLogsIn() {
        String p = "activity_user_find_password_layout_";
        phone.tap("找回密码");
        assertTrue(phone.current() instanceof FindPasswordActivity);

        sendCode(p + "account_et", p + "code_btn", "13800000001");
        phone.type(p + "code_et", rule.server.smsInbox.get("13800000001"));
        phone.type(p + "password_et", "newpass");
        // The code and the new password are sent together with finish_btn.
        phone.tap(p + "finish_btn");
        assertEquals("找回密码成功，请重新登录！", phone.newToast());
        assertTrue(phone.current() instanceof LoginActivity);

        // After the reset the old password is refused and only the new one logs in.
        logIn("13800000001", "123456");
        assertEquals("登录失败！手机号或密码错误", phone.newToast());
        logIn("13800000001", "newpass");
        assertTrue(phone.current() instanceof MainActivity);
    }
}
