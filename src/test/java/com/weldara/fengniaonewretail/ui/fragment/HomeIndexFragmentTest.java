/*
 * Opens the home index through the router with sign 1006. It checks the header built in llView and
 * the pages its banner, entry grid and notice marquee open. It checks paging of the sort-100
 * WenWanListFragment list up to 46 rows, and that a pull rebuilds the header and tabs without
 * duplicating them. The last test retries a failed page, then removes the fragment while a refresh
 * is running and waits until no HTTP call is running. It passes only if that late answer is
 * handled without error.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lzy.okgo.OkGo;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;
import com.weldara.frame.view.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home index (sign 1006): banners, entry grid, notices and the WenWanListFragment category pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexFragmentTest {

    private HomeIndexFragment screen;
    private String base;

    @Before
    public void setUp() {
        base = Screens.point().baseUrl();
        SignMarkJumpHelper.goSignMark(1006, 0, "", "");
        FragmentHostActivity host = Screens.start(FragmentHostActivity.class, Screens.nextStarted());
        screen = (HomeIndexFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        Screens.idle(100);
        // Child pages exist only once the pager has an adapter.
        Screens.waitFor(() -> screen.viewPager.getAdapter() != null);
        Screens.idle(100);
    }

    /**
     * Returns the list of the page whose sort_id is 100, or null if that page has not been created
     * yet.
     */
    private RecyclerView firstList() {
        RecyclerView list = null;
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("sort_id") == 100) list = ((WenWanListFragment) page).recyclerView;
        }
        return list;
    }

    /**
     * Taps the view and returns the started activity's short class name (with its leading dot) and
     * its url extra joined by a space, so one comparison covers both.
     */
    private String opened(View view) {
        Screens.tap(view);
        Intent page = Screens.nextStarted();
        return page.getComponent().getShortClassName() + " " + page.getStringExtra("url");
    }

    @Test
    public void homeShowsSectionsOpensLinksAndPagesGoods() {
        assertEquals(6, screen.llView.getChildCount());
        assertEquals(8, ((RecyclerView) screen.llView.findViewById(R.id.recyclerView_vip)).getAdapter().getItemCount());
        ViewPager banner = ((ConvenientBanner) screen.llView.findViewById(R.id.cb_banner)).getViewPager();
        View shown = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The banner pager keeps several children. The one on screen is the child whose left
            // edge, less the padding, equals the scroll offset; shown stays null if none lines up.
            if (banner.getChildAt(i).getLeft() - banner.getPaddingLeft() == banner.getScrollX()) shown = banner.getChildAt(i);
        }
        assertEquals(".ui.activity.BrowserActivity " + base + "h5/goods/list?sortId=100", opened(shown));
        RecyclerView entries = screen.llView.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(8, entries.getAdapter().getItemCount());
        assertEquals(".ui.activity.BrowserActivity " + base + "h5/goods/list?sortId=102",
                opened(entries.findViewHolderForAdapterPosition(2).itemView));
        MarqueeView notices = screen.llView.findViewById(R.id.mv_notice);
        assertEquals("春节期间物流安排通知", ((TextView) notices.getCurrentView()).getText());
        assertEquals(".ui.activity.BrowserActivity " + base + "h5/notice/detail?id=1", opened(notices.getCurrentView()));

        RecyclerView goods = firstList();
        assertEquals(21, Screens.rows(goods));
        assertEquals("东北大米5kg", ClassificationFragmentTest.title(goods, 0));
        // Three scrolls to the end give 41 rows, then 46, then an empty answer that ends the list
        // at 46.
        Screens.scrollToEnd(goods);
        Screens.scrollToEnd(goods);
        Screens.scrollToEnd(goods);
        assertTrue(Screens.ended(goods));
        assertEquals(46, goods.getAdapter().getItemCount());
    }

    @Test
    public void pullRebuildsHeaderAndTabsOnce() {
        // If the pull added header views or tabs on top of the old ones, the counts of 6 and 5
        // would grow.
        Screens.pull(screen.refreshLayout);
        assertEquals(6, screen.llView.getChildCount());
        assertEquals(5, ((ViewGroup) screen.tabLayout.getChildAt(0)).getChildCount());
        assertEquals(21, Screens.rows(firstList()));
    }

    @Test
    public void failedPageComesLaterAndALateAnswerFindsNoView() {
        // WenWanListFragment keeps its argument as the string sort_type, unlike
        // GoodsListFragment's int sort_id.
        assertEquals("3", WenWanListFragment.newInstance("3").getArguments().getString("sort_type"));
        assertEquals(21, Screens.rows(firstList()));
        assertEquals(41, ClassificationFragmentTest.nextPageAfterAFailure(firstList()));
        // A refresh starts and the fragment is removed at once with commitNow, so its view is gone
        // before the answer arrives. Waiting for the OkHttp dispatcher to have no running calls
        // lets that answer come back.
        screen.onRefresh();
        screen.getParentFragmentManager().beginTransaction().remove(screen).commitNow();
        Screens.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Screens.idle(100);
    }
}
