/*
 * Tests the referrer screen: open() registers a new account on the stub server, saves its token
 * and starts the screen. Each test uses its own phone number, so server records never overlap
 * between tests. Results are read back from the server's user record.
 */
package com.weldara.user_lib.ui.activity;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.frame.util.MemberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The referrer screen a new user gets after the first login. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.point();
    }

    private InviteCodeActivity open(String phone) {
        MemberUtils.saveLoginToken(Screens.newUser(phone, "abc123"));
        return Screens.start(InviteCodeActivity.class);
    }

    @Test
    public void referrerIsSavedOnServer() {
        InviteCodeActivity screen = open("13700046101");
        // The referrer is the existing account that the other tests log into.
        screen.cetUserInviteCode.setText("13800138000");
        tap(screen.findViewById(com.weldara.user_lib.R.id.tv_invite_user));
        // The screen finishes once the server accepts the referrer, so the inviter can be read
        // from the record afterwards.
        Screens.waitFor(screen::isFinishing);
        assertEquals("13800138000", server.user("13700046101").get("inviter"));
    }

    @Test
    public void emptyOrRefusedReferrerStaysAndSkipGoesOn() {
        InviteCodeActivity screen = open("13700046102");
        tap(screen.findViewById(com.weldara.user_lib.R.id.tv_invite_user));
        // An empty field is refused at once, before any request.
        assertEquals("请输入推荐人号码", lastToast());
        screen.cetUserInviteCode.setText("13700046102");
        tap(screen.findViewById(com.weldara.user_lib.R.id.tv_invite_user));
        // Naming yourself is refused asynchronously, and the screen stays open.
        Screens.waitFor(() -> "不能填写自己为推荐人".equals(lastToast()));
        assertFalse(screen.isFinishing());
        // tvShare skips the step: the screen finishes and no inviter is stored.
        tap(screen.tvShare);
        assertTrue(screen.isFinishing());
        assertNull(server.user("13700046102").get("inviter"));
    }
}
