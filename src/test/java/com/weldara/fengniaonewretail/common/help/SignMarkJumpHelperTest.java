/*
 * Checks how goSignMark routes. Ids 1001 to 1004 open four native screens in order, and 1005 to
 * 1010 open the fragment host with the id as an extra. 2001 opens order commit with the order
 * number as text, and an address opens the browser shell. An unknown id with an empty address
 * starts nothing.
 */
package com.weldara.fengniaonewretail.common.help;

import android.content.Intent;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.AllGoodsActivity;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.CommitOrderInfoActivity;
import com.weldara.fengniaonewretail.ui.activity.ExchangeActivity;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;
import com.weldara.fengniaonewretail.ui.activity.LearnCenterActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Each sign id opens its screen, detail URLs open the H5 shell. */
@RunWith(RobolectricTestRunner.class)
public class SignMarkJumpHelperTest {

    @Before
    public void setUp() {
        Screens.point();
    }

    /**
     * Pops the next started intent and asserts its target class; with nothing started the intent
     * is null and the call throws.
     */
    private static Intent opened(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachSignIdOpensItsScreen() {
        // An activity is started first and whatever it launches is drained, so the queue then
        // holds only the helper's starts.
        Screens.start(BrowserActivity.class);
        nextStarted();
        Class<?>[] natives = {AllGoodsActivity.class, ExchangeActivity.class, LearnCenterActivity.class, TookeenCodeActivity.class};
        for (int i = 0; i < natives.length; i++) {
            SignMarkJumpHelper.goSignMark(1001 + i, 0, "https://app.example/x");
            opened(natives[i]);
        }
        for (int signId = 1005; signId <= 1010; signId++) {
            SignMarkJumpHelper.goSignMark(signId, 0, "");
            // Defaults to 0 when missing, which never equals a checked id, so a lost extra fails.
            assertEquals(signId, opened(FragmentHostActivity.class).getIntExtra("sign_id", 0));
        }
        SignMarkJumpHelper.goSignMark(2001, 202400002, "");
        // The number goes in as an int and must come back as a String extra.
        assertEquals("202400002", opened(CommitOrderInfoActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void urlsOpenTheShell() {
        SignMarkJumpHelper.goSignMark(0, 0, "https://app.example/goods?id=1", "商品");
        Intent page = opened(BrowserActivity.class);
        assertEquals("https://app.example/goods?id=1", page.getStringExtra("url"));
        assertEquals("商品", page.getStringExtra("title"));
        SignMarkJumpHelper.goSignMark(4321, 0, "https://app.example/ad");
        assertEquals("https://app.example/ad", opened(BrowserActivity.class).getStringExtra("url"));
        // The overload taking a String id and a null value still opens the browser for a non-empty
        // address.
        SignMarkJumpHelper.goSignMark("x", null, "https://app.example/push", "");
        assertEquals("https://app.example/push", opened(BrowserActivity.class).getStringExtra("url"));
        SignMarkJumpHelper.goSignMark(4321, 0, "");
        assertNull(nextStarted());
    }
}
