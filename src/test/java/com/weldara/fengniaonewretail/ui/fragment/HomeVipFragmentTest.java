/*
 * Opens the VIP area through the router with sign 1007 and checks its single list. Row 0 holds two
 * header views and the goods follow with their VIP price. The list has 10 rows in all, fewer than
 * a page, so one scroll to the end ends it. A pull from the top keeps 10 rows and two headers, and
 * tapping the first goods row opens its detail page in BrowserActivity.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VIP area (sign 1007): HOME_VIP's banners and entries as list headers above its goods, shorter than a page. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipFragmentTest {

    @Test
    public void vipGoodsUnderHeadersEndRefreshAndOpen() {
        Screens.point();
        SignMarkJumpHelper.goSignMark(1007, 0, "", "");
        FragmentHostActivity host = Screens.start(FragmentHostActivity.class, Screens.nextStarted());
        HomeVipFragment screen = (HomeVipFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(10, Screens.rows(screen.recyclerView));
        // This header view is kept and checked again after the pull, so headers added a second
        // time on refresh would show as more than 2 children.
        ViewGroup headers = (ViewGroup) screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, headers.getChildCount());
        TextView price = screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_price);
        assertEquals("VIP价¥2990.00", price.getText().toString());
        Screens.scrollToEnd(screen.recyclerView);
        assertTrue(Screens.ended(screen.recyclerView));

        screen.recyclerView.scrollToPosition(0);
        Screens.idle(100);
        Screens.pull(screen.refreshLayout);
        assertEquals(10, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(2, headers.getChildCount());
        // Position 1 is the first goods row because position 0 is the header; its detail id is 46.
        Screens.tap(screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content));
        Intent goods = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(Screens.point().baseUrl() + "h5/goods/detail?id=46", goods.getStringExtra("url"));
    }
}
