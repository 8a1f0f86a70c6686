/*
 * Logs in through LoginPwdActivityTest.login, sets a cookie for a page on the stub server, then
 * taps the settings screen's exit button and confirms the dialog. It checks that the member is
 * logged out, the cookie is gone, and one LoginEvent with isSuccess false was posted. It also
 * checks that the settings screen finishes after starting MainActivity on tab 0.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.MemberUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log out with the settings screen's exit button. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    /**
     * isSuccess of LoginEvents posted while this test is registered.
     */
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event.isSuccess);
    }

    @Before
    public void setUp() {
        Screens.point();
    }

    @Test
    public void exitClearsUserAndCookiesAndOpensMainScreen() {
        LoginPwdActivityTest.login("13800138000", "123456");
        String page = Screens.point().baseUrl() + "h5/agreement";
        // A cookie for a server page, so the test can show that logout also clears web cookies.
        CookieManager.getInstance().setCookie(page, "sid=1");
        SettingActivity screen = Screens.start(SettingActivity.class);
        // Registered after the login so the login's success event is not recorded.
        EventBusUtil.register(this);
        Screens.tap(screen.findViewById(R.id.btn_exit));
        // The exit button opens a confirm dialog, and its positive button does the logout.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        EventBusUtil.unregister(this);
        assertFalse(MemberUtils.isLogin());
        assertNull(CookieManager.getInstance().getCookie(page));
        assertEquals(Collections.singletonList(false), events);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The -1 default shows tab_index was really set to 0.
        assertEquals(0, main.getIntExtra("tab_index", -1));
        assertTrue(screen.isFinishing());
    }
}
