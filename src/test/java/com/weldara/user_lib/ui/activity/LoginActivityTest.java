/*
 * Tests SMS-code login. The first test reaches it from the password screen's SMS link and ends
 * with the live token saved and the referrer screen opened for the new user. sendCode() taps the
 * send button and waits for the "code sent" toast; the code itself is read from the stub server's
 * record. The second test covers the refusals in order: agreement not ticked, bad phone format,
 * then a wrong code.
 */
package com.weldara.user_lib.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** SMS code login, opened from the password login's SMS link, then the live token and the referrer screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.point();
        MemberUtils.cleanUserInfo();
    }

    private void sendCode(LoginActivity screen) {
        tap(screen.tvSendCode);
        Screens.waitFor(() -> "验证码已发送".equals(lastToast()));
    }

    @Test
    public void newUserLogsInWithSmsCodeThenGetsLiveTokenAndReferrerScreen() {
        String phone = "13700046001";
        LoginPwdActivity pwd = Screens.start(LoginPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.cet_phone)).setText(phone);
        tap(pwd.findViewById(R.id.tv_login_sms));
        Intent sms = nextStarted();
        assertEquals(LoginActivity.class.getName(), sms.getComponent().getClassName());
        LoginActivity screen = Screens.start(LoginActivity.class, sms);
        // Starting the SMS login starts the one-key login screen straight away; that intent is
        // taken here so later reads get the next one.
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The phone typed on the password screen is carried into the SMS login.
        assertEquals(phone, screen.cetAccount.getText().toString());
        tap(screen.tvAgreementSelect);
        sendCode(screen);
        // The countdown starts at 60 s, and one second of idle time shows 59 s.
        assertEquals("60s", screen.tvSendCode.getText().toString());
        Screens.idle(1000);
        assertEquals("59s", screen.tvSendCode.getText().toString());
        screen.cetPassword.setText(server.lastSmsCode(phone));
        tap(screen.tvLogin);
        Screens.waitFor(screen::isFinishing);
        // The live token saved under "live_token" must equal the one the server stored for this
        // user.
        assertEquals(server.user(phone).get("liveToken"), SPUtil.getString("live_token", ""));
        assertEquals(InviteCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementPhoneFormatAndWrongCodeAreRefused() {
        String phone = "13700046002";
        LoginActivity screen = Screens.start(LoginActivity.class);
        // Ten digits, one short of a phone number. The login tap is refused for the agreement
        // before the format is checked; sending a code checks the format.
        screen.cetAccount.setText("1370004600");
        screen.cetPassword.setText("123456");
        tap(screen.tvLogin);
        assertEquals("必须勾选短视频用户协议", lastToast());
        tap(screen.tvSendCode);
        assertEquals("手机号格式不正确", lastToast());
        screen.cetAccount.setText(phone);
        tap(screen.tvAgreementSelect);
        sendCode(screen);
        String code = server.lastSmsCode(phone);
        // Changes the code's sixth character to make a wrong one: "0" becomes "1", and any other
        // digit becomes "0". For example, 482730 becomes 482731.
        screen.cetPassword.setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(screen.tvLogin);
        Screens.waitFor(() -> "短信验证码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertFalse(MemberUtils.isLogin());
    }
}
