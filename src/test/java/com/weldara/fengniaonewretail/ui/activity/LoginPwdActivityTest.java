package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.user_lib.ui.activity.InviteCodeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone and password login, opened as forced logout and the tab host open it (video://login). */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {

    /**
     * isSuccess of each LoginEvent received while this test is registered, in arrival order.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.point();
        // Each test starts logged out, so any login state seen later comes from the test itself.
        MemberUtils.cleanUserInfo();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event.isSuccess);
    }

    static LoginPwdActivity open() {
        return Screens.start(LoginPwdActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("video://login")));
    }

    /** Logs in through the screen and returns it once it closed. */
    static LoginPwdActivity login(String phone, String pwd) {
        LoginPwdActivity screen = open();
        screen.cetPhone.setText(phone);
        screen.cetPwd.setText(pwd);
        tap(screen.tvLogin);
        // Finishing is the success signal here, so callers wait for it rather than for the toast.
        Screens.waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void phoneAndPasswordLogIn() {
        // Registered only around the login so the list holds just the events it caused.
        EventBusUtil.register(this);
        login("13800138000", "123456");
        EventBusUtil.unregister(this);
        assertTrue(MemberUtils.isLogin());
        assertEquals("演示用户", MemberUtils.getUserInfo().getNickname());
        assertEquals("登录成功", lastToast());
        // Exactly one event, and it reports success.
        assertEquals(Collections.singletonList(true), events);
    }

    @Test
    public void wrongInputGivesItsMessage() {
        LoginPwdActivity screen = open();
        // Ten digits starting with 2 fail the phone format check before any request is made.
        screen.cetPhone.setText("2380013800");
        screen.cetPwd.setText("123456");
        tap(screen.tvLogin);
        assertEquals("请输入正确的手机号", lastToast());
        screen.cetPhone.setText("13800138000");
        // A password of spaces only counts as no password.
        screen.cetPwd.setText("  ");
        tap(screen.tvLogin);
        assertEquals("请输入登录密码", lastToast());
        screen.cetPwd.setText("654321");
        tap(screen.tvLogin);
        // A well-formed but wrong password reaches the server, and its rejection shows up later as
        // a toast, hence the wait.
        Screens.waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertFalse(MemberUtils.isLogin());
    }

    /** Forced logout: a request answered 999 opens this screen again, and it logs in again. */
    @Test
    public void forcedLogoutOpensLoginThatWorksAgain() {
        MemberUtils.saveLoginToken("tk0000000000"); // a session the server does not know
        InviteCodeActivity screen = Screens.start(InviteCodeActivity.class);
        ((EditText) screen.findViewById(R.id.cet_user_invite_code)).setText("13800138000");
        // Submitting the invite code makes a request with the unknown token, and the rejection
        // clears the login and starts another activity.
        tap(screen.findViewById(R.id.tv_invite_user));
        Intent[] login = new Intent[1];
        // The one-element array lets the lambda hand back the intent it polled.
        Screens.waitFor(() -> (login[0] = Screens.nextStarted()) != null);
        assertFalse(MemberUtils.isLogin());
        // The intent is resolved through the package manager, so it may be implicit, but it must
        // land on LoginPwdActivity.
        assertEquals(LoginPwdActivity.class.getName(),
                Screens.app().getPackageManager().resolveActivity(login[0], 0).activityInfo.name);
        // Starting login from that same intent shows the forced-logout path opens a working login.
        LoginPwdActivity again = Screens.start(LoginPwdActivity.class, login[0]);
        again.cetPhone.setText("13800138000");
        again.cetPwd.setText("123456");
        tap(again.tvLogin);
        Screens.waitFor(again::isFinishing);
        assertTrue(MemberUtils.isLogin());
    }
}
