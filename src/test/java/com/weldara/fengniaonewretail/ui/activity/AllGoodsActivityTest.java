/*
 * Opens the all-goods screen the way the app does, through goSignMark 1001 and the intent it
 * starts, and checks its category tabs. The page helper finds a tab's fragment by its sort_id
 * argument. The tests cover paging to the end, back-to-top, pull to refresh and opening a goods
 * detail. They also cover a failed page followed by an injected empty first page, and a category
 * that returns nothing.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.data.bean.AllGoodsBean;
import com.weldara.fengniaonewretail.ui.fragment.AllGoodsFragment;
import com.weldara.fengniaonewretail.ui.fragment.ClassificationFragmentTest;
import com.blankj.utilcode.util.GsonUtils;
import com.weldara.user_lib.constants.H5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All goods (sign 1001, the home page's "more" link) with one AllGoodsFragment tab per goodsMold 0 category. */
@RunWith(RobolectricTestRunner.class)
public class AllGoodsActivityTest {

    private AllGoodsActivity screen;

    @Before
    public void setUp() {
        Screens.point();
        SignMarkJumpHelper.goSignMark(1001, 0, H5.GOODS_LIST + "103", "");
        // Starts the screen with the exact intent the helper queued, extras included.
        screen = Screens.start(AllGoodsActivity.class, Screens.nextStarted());
        // Tabs come from a server reply, so the looper runs until the pager is set up.
        Screens.waitFor(() -> screen.viewPager.getAdapter() != null);
    }

    private View page(int sortId) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("sort_id") == sortId) return page.getView();
        }
        throw new AssertionError("no tab " + sortId);
    }

    @Test
    public void allGoodsPageRefreshBackToTopAndOpen() {
        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("文玩收藏", ((TextView) tabs.getChildAt(2)).getText());
        assertEquals(View.VISIBLE, screen.bannerView.getVisibility());
        RecyclerView list = page(100).findViewById(R.id.recyclerView);
        assertEquals(21, Screens.rows(list));
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price);
        assertEquals("VIP价¥29.90", price.getText().toString());
        // Three loads past the first page bring the list to 46 rows, after which the footer reads
        // no more data.
        Screens.scrollToEnd(list);
        Screens.scrollToEnd(list);
        Screens.scrollToEnd(list);
        assertTrue(Screens.ended(list));
        assertEquals(46, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Screens.idle(100);
        // Scrolls 1000 px and gives the animation 2 s, so the back-to-top button has time to
        // appear.
        list.smoothScrollBy(0, 1000);
        Screens.idle(2000);
        View top = page(100).findViewById(R.id.tv_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        Screens.tap(top);
        Screens.idle(100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Refreshing reloads from the first page, so the count drops back to the first page's 21.
        Screens.pull((SwipeRefreshLayout) page(100).findViewById(R.id.refreshLayout));
        assertEquals(21, list.getAdapter().getItemCount());
        // Row 1 is expected to open the detail page for goods id 2.
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent goods = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(Screens.point().baseUrl() + "h5/goods/detail?id=2", goods.getStringExtra("url"));
    }

    @Test
    public void failedPageComesLaterAndAnEmptyFirstPageEmptiesTheList() {
        RecyclerView list = page(100).findViewById(R.id.recyclerView);
        assertEquals(21, Screens.rows(list));
        assertEquals(41, ClassificationFragmentTest.nextPageAfterAFailure(list));
        list.scrollToPosition(0);
        Screens.idle(100);
        Screens.pull((SwipeRefreshLayout) page(100).findViewById(R.id.refreshLayout));
        // Index 0 is taken as the sort 100 tab.
        AllGoodsFragment tab = (AllGoodsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Feeds the success callback a first page with no goods directly, so the list must shrink
        // to one row.
        tab.onStoreGoodsListSuccess(GsonUtils.fromJson("{\"totalPage\":1,\"list\":[]}", AllGoodsBean.DataBean.class));
        Screens.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyTabShowsEmptyView() {
        // Child 3 of the tab strip is the fourth tab, matched to sort 104.
        Screens.tap(((ViewGroup) screen.tabLayout.getChildAt(0)).getChildAt(3));
        Screens.idle(100);
        RecyclerView list = page(104).findViewById(R.id.recyclerView);
        assertEquals(1, Screens.rows(list));
        // The empty view is that one row; its first child carries the prompt text.
        assertEquals("暂无数据，点击刷新", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText());
    }
}
