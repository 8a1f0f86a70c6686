/*
 * Opens the exchange mall through its sign-mark jump and checks, against the stub server, the
 * screen's single tab, the rows the page loads, that scrolling to the end brings nothing more,
 * that a pull-to-refresh reloads the same rows, and that tapping a row's content opens the browser
 * on that goods' detail page.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exchange mall (sign 1002), goodsMold 4 tabs of ExchangeGoodsFragment; its one page is shorter than a page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    @Test
    public void exchangeGoodsShownEndRefreshAndOpen() {
        Screens.point();
        // The jump's intent is taken with Screens.nextStarted and used to start the activity, so
        // the screen gets the extras the jump put in.
        SignMarkJumpHelper.goSignMark(1002, 0, "", "");
        ExchangeActivity screen = Screens.start(ExchangeActivity.class, Screens.nextStarted());
        // Tabs and the page fragment are read only once the pager has an adapter.
        Screens.waitFor(() -> screen.viewPager.getAdapter() != null);
        // The first child holds one view per tab, each a TextView here, and exactly one tab is
        // expected.
        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        assertEquals(1, tabs.getChildCount());
        assertEquals("爱豆兑换", ((TextView) tabs.getChildAt(0)).getText());
        assertEquals(View.VISIBLE, screen.lineView.getVisibility());
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // The page's own title bar stays hidden inside this activity.
        assertEquals(View.GONE, page.findViewById(R.id.rl_title_bar).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Eleven rows is fewer than a full page, so reaching the end must not load any more.
        assertEquals(11, Screens.rows(list));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("保温杯", title.getText().toString());
        // After scrolling to the end the list reports its end and the count is still 11.
        Screens.scrollToEnd(list);
        assertTrue(Screens.ended(list));
        assertEquals(11, list.getAdapter().getItemCount());

        // Back to the top and idle before pulling, so the pull starts from the list's top.
        list.scrollToPosition(0);
        Screens.idle(100);
        Screens.pull((SwipeRefreshLayout) page.findViewById(R.id.refreshLayout));
        assertEquals(11, list.getAdapter().getItemCount());
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content));
        Intent goods = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), goods.getComponent().getClassName());
        // The detail URL is the stub server's base URL plus h5/goods/detail with the first row's
        // id, 62.
        assertEquals(Screens.point().baseUrl() + "h5/goods/detail?id=62", goods.getStringExtra("url"));
    }
}
