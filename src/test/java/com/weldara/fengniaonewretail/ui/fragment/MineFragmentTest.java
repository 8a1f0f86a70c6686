/*
 * Opens each member-centre screen through the router by sign id, waits for the user data to show,
 * then checks the values displayed and the pages its entries open. When logged out, signs 1009 and
 * 1010 start their own login activities straight away. Sign 1008 instead shows a toast, then fills
 * in the nickname once a LoginEvent is posted after logging in.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.UpdateHeadEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.user_lib.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The member centre as the router opens it (1008 HomeUserFragment, 1009 MineFragment, 1010 UserMineFragment). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        Screens.point();
    }

    /** Opens the screen as the router does and lets its 50 ms first load start. */
    private static Activity open(int signId) {
        SignMarkJumpHelper.goSignMark(signId, 0, "", "");
        Activity a = Screens.start(FragmentHostActivity.class, Screens.nextStarted());
        // 100 ms covers the 50 ms delay before the first load.
        Screens.idle(100);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next started activity, and fails with a NullPointerException
     * if nothing was started.
     */
    private static String started() {
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void homeUserShowsTheUserAndOpensItsPages() {
        Screens.login("13800138000", "123456");
        Activity a = open(1008);
        // The nickname arrives with the asynchronous user-info answer, so the test polls until it
        // is shown.
        Screens.waitFor(() -> text(a, R.id.tv_nickname).equals("演示用户"));
        Screens.tap(a.findViewById(R.id.ll_tokee_code));
        assertEquals(TookeenCodeActivity.class.getName(), started());
        Screens.tap(a.findViewById(R.id.tv_order_more));
        assertEquals(H5.ORDER_LIST, Screens.nextStarted().getStringExtra("url"));
    }

    @Test
    public void mineShowsBalancesAndLevelAndTakesTheNewAvatar() {
        Screens.login("13800138000", "123456");
        Activity a = open(1009);
        Screens.waitFor(() -> text(a, R.id.tv_nick_name).equals("演示用户"));
        assertEquals("1280.50", text(a, R.id.tv_balance));
        assertEquals("3560", text(a, R.id.tv_integral));
        assertEquals("420.00", text(a, R.id.tv_consumption));
        assertEquals("50.00", text(a, R.id.tv_vouchers));
        assertEquals("VIP1", text(a, R.id.tv_vip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_consumption).getVisibility());
        ImageView header = a.findViewById(R.id.iv_header);
        // The Glide request on the avatar is cleared first, so any drawable that appears
        // afterwards comes from the posted UpdateHeadEvent.
        Glide.with(a).clear(header);
        EventBusUtil.post(new UpdateHeadEvent(Screens.point().baseUrl() + "img/avatar2.png"));
        Screens.waitFor(() -> header.getDrawable() != null);
        ImageDisplayUtil.display(a, (String) null, header); // a user with no avatar field
    }

    @Test
    public void userMineOpensOrdersAndCart() {
        Screens.login("13800138000", "123456");
        Activity a = open(1010);
        Screens.tap(a.findViewById(R.id.tv_order_all));
        assertEquals(com.weldara.user_lib.constants.H5.ORDER_LIST, Screens.nextStarted().getStringExtra("url"));
        Screens.tap(a.findViewById(R.id.ll_team));
        assertEquals(com.weldara.user_lib.constants.H5.CART, Screens.nextStarted().getStringExtra("url"));
        // Neither tap raised a toast.
        assertNull(Screens.lastToast());
    }

    @Test
    public void loggedOutOpensLoginAndALoginRefreshes() {
        // Clearing the stored user info makes each sign id below open as logged out.
        MemberUtils.cleanUserInfo();
        open(1009);
        assertEquals(LoginPwdActivity.class.getName(), started());
        open(1010);
        assertEquals(LoginActivity.class.getName(), started());
        Activity home = open(1008);
        // The 1008 screen stays open while logged out and reports this with a toast. After logging
        // in, posting LoginEvent(true) makes the same instance show the nickname without being
        // restarted.
        Screens.waitFor(() -> Screens.lastToast() != null);
        Screens.login("13800138000", "123456");
        EventBusUtil.post(new LoginEvent(true));
        Screens.waitFor(() -> text(home, R.id.tv_nickname).equals("演示用户"));
    }
}
