/*
 * Walks registration across three screens against the stub server. The login screen's register
 * link opens RegisterActivity, whose SMS button opens RegisterSmsActivity. The code typed on that
 * screen's digit keypad opens RegisterInviterActivity with the code as an extra, and its next step
 * creates the account and logs in. A resend while the first code is still valid is answered with a
 * captcha dialog, whose answer the server exposes. A second test checks input on the first and
 * last screens and that no account is created.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.dialog.InputImgCodeFragment;
import com.weldara.frame.util.MD5Utli;
import com.weldara.frame.util.MemberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register from the login screen's link: phone, SMS code (resend asks for the image captcha), password and inviter. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Stub server from Screens.point(), read for captcha answers, SMS codes and stored users.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.point();
    }

    private static void keys(View keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            // Each key on the keypad is found by its tag, the digit as a string, and clicked in
            // turn.
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    private static Intent waitStarted() {
        Intent[] next = new Intent[1];
        // Polls until a started intent appears, since these starts follow a server reply.
        Screens.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void registerWithSmsCodeCaptchaAndPasswordLogsIn() {
        String phone = "13700046201";
        LoginPwdActivity login = LoginPwdActivityTest.open();
        login.cetPhone.setText(phone);
        tap(login.tvReg);
        // The register link starts RegisterActivity, and that intent is used to start it.
        Intent open = nextStarted();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
        RegisterActivity reg = Screens.start(RegisterActivity.class, open);
        tap(reg.tvSmsCode);
        RegisterSmsActivity sms = Screens.start(RegisterSmsActivity.class, waitStarted());
        assertFalse(sms.tvAgain.isEnabled());
        // Resend is off right after the first code; 60 000 ms of idle turns it back on.
        Screens.idle(60000);
        assertTrue(sms.tvAgain.isEnabled());

        // a resend while the first code lives: the server answers 1001 and the captcha dialog opens
        tap(sms.tvAgain);
        Screens.waitFor(() -> sms.getSupportFragmentManager().findFragmentByTag("input") != null);
        Dialog input = ((InputImgCodeFragment) sms.getSupportFragmentManager().findFragmentByTag("input")).getDialog();
        ImageView image = input.findViewById(R.id.iv_code);
        int placeholder = image.getDrawable().getIntrinsicWidth();
        // Idle before waiting so the dialog's image request has time to start.
        Screens.idle(800);
        Screens.waitFor(() -> image.getDrawable().getIntrinsicWidth() > placeholder); // the captcha PNG, loaded by Glide
        keys(input.findViewById(R.id.pimv_keyboard), server.captchaAnswer(server.lastCaptchaKey()));
        tap(input.findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> !sms.tvAgain.isEnabled());
        assertEquals("验证码已发送", lastToast());

        // Typing the SMS code on the page's keypad submits it, and the next screen gets that code
        // as sms_code.
        keys(sms.pimvKeyboard, server.lastSmsCode(phone));
        Intent next = waitStarted();
        assertEquals(server.lastSmsCode(phone), next.getStringExtra("sms_code"));
        RegisterInviterActivity inviter = Screens.start(RegisterInviterActivity.class, next);
        inviter.cetPhone.setText("13800138000");
        // Next step stays unselected with only the inviter filled; adding the password abc123
        // makes it selected and clickable.
        assertFalse(inviter.tvNextStep.isSelected());
        inviter.cetPwd.setText("abc123");
        assertTrue(inviter.tvNextStep.isSelected() && inviter.tvNextStep.isClickable());
        tap(inviter.tvNextStep);
        Screens.waitFor(inviter::isFinishing);
        Map<String, String> user = server.user(phone);
        // The server stores the MD5 of the password, not the text.
        assertEquals(MD5Utli.encodeMD5String("abc123"), user.get("password"));
        assertEquals("13800138000", user.get("inviter"));
        assertTrue(MemberUtils.isLogin());
        // Success closes every screen of the flow, the login screen included.
        assertTrue(sms.isFinishing() && reg.isFinishing() && login.isFinishing());
    }

    @Test
    public void phoneInviterAndPasswordLengthAreChecked() {
        RegisterActivity reg = Screens.start(RegisterActivity.class);
        // Ten digits starting with 2 fail the phone check before any SMS request.
        reg.cetPhone.setText("2370004620");
        tap(reg.tvSmsCode);
        assertEquals("请输入正确的手机号", lastToast());

        RegisterInviterActivity inviter = Screens.start(RegisterInviterActivity.class,
                new Intent().putExtra("key_phone", "13700046202").putExtra("sms_code", "000000"));
        // A ten-digit inviter phone fails; an empty inviter does not fail that check, so the
        // 5-character password is checked next.
        inviter.cetPhone.setText("1380013800");
        inviter.cetPwd.setText("abc123");
        tap(inviter.tvNextStep);
        assertEquals("请输入正确的邀请人手机号", lastToast());
        inviter.cetPhone.setText("");
        inviter.cetPwd.setText("abc12");
        tap(inviter.tvNextStep);
        assertEquals("密码长度为6-20位", lastToast());
        // No user was created for this phone.
        assertNull(server.user("13700046202"));
    }
}
