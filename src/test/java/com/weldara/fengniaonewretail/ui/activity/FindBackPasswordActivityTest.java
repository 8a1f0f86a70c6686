/*
 * Checks the password-recovery screen against the stub server. It is reached from the login
 * screen's forgot-password link with the typed phone carried over, and the image captcha and SMS
 * code are filled from answers the server exposes. A new password is then set, the old one must
 * fail and the new one must log in. A second test checks that confirm validates phone, password,
 * password length and SMS code in that order, showing the first failure and staying open.
 */
package com.weldara.fengniaonewretail.ui.activity;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Find back a password with the image captcha and an SMS code; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordActivityTest {

    /**
     * Stub server from Screens.point(), read for the captcha answer and the SMS code it issued.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.point();
    }

    @Test
    public void resetPasswordThenItLogsIn() {
        String phone = "13700046301";
        // Creates the account with the old password so there is something to reset.
        Screens.newUser(phone, "oldpw1");
        LoginPwdActivity login = LoginPwdActivityTest.open();
        login.cetPhone.setText(phone);
        tap(login.findViewById(R.id.tv_fgt_pwd));
        FindBackPasswordActivity screen = Screens.start(FindBackPasswordActivity.class, Screens.nextStarted());
        assertEquals(phone, screen.cetPhone.getText().toString());
        // Placeholder width before the captcha loads; a wider drawable means the real image has
        // arrived.
        int placeholder = screen.ivImgCode.getDrawable().getIntrinsicWidth();
        tap(screen.ivImgCode);
        Screens.waitFor(() -> screen.ivImgCode.getDrawable().getIntrinsicWidth() > placeholder); // the captcha PNG, loaded by Glide
        // The last captcha key the server handed out belongs to the image this tap fetched.
        screen.cetImgCode.setText(server.captchaAnswer(server.lastCaptchaKey()));
        tap(screen.tvSmsCode);
        // Waits for the SMS button to turn disabled before reading the code the server issued for
        // this phone.
        Screens.waitFor(() -> !screen.tvSmsCode.isEnabled());
        screen.cetSmsCode.setText(server.lastSmsCode(phone));
        screen.petPwd.setText("newpw12"); // its MD5 begins with a 0
        tap(screen.tvConfirm);
        // Finishing marks a successful reset.
        Screens.waitFor(screen::isFinishing);
        LoginPwdActivity old = LoginPwdActivityTest.open();
        old.cetPhone.setText(phone);
        old.cetPwd.setText("oldpw1");
        tap(old.tvLogin);
        // The old password must now be rejected; login() then waits for the new one to close the
        // login screen.
        Screens.waitFor(() -> "账号或密码错误".equals(lastToast()));
        LoginPwdActivityTest.login(phone, "newpw12");
    }

    @Test
    public void checksRunInOrder() {
        FindBackPasswordActivity screen = Screens.start(FindBackPasswordActivity.class);
        // Each tap fixes only the previous failure, so the toasts show the order of checks: a 12
        // prefix fails the phone check, then an empty password, then abc12 with 5 characters fails
        // the 6 to 20 length rule, then the missing SMS code.
        screen.cetPhone.setText("12800138000");
        tap(screen.tvConfirm);
        assertEquals("请输入正确的手机号", lastToast());
        screen.cetPhone.setText("13800138000");
        tap(screen.tvConfirm);
        assertEquals("请输入登录密码", lastToast());
        screen.petPwd.setText("abc12");
        tap(screen.tvConfirm);
        assertEquals("密码长度为6-20位", lastToast());
        screen.petPwd.setText("abc123");
        tap(screen.tvConfirm);
        assertEquals("请输入短信验证码", lastToast());
        // Every check failed before any request, so the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
