/*
 * Opens the category screen through the router with sign 1005 and checks its per-category
 * GoodsListFragment lists. It covers a first page of 21 rows, paging to 41 and then 46 before the
 * list ends, and pull-to-refresh back to 21. It also covers opening a goods detail page, the
 * banner advancing on its own, a nine-row tab that ends at once, and an empty tab. The helpers
 * title and nextPageAfterAFailure are static so HomeIndexFragmentTest reuses them on its own
 * lists.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.FragmentHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories (sign 1005) with one GoodsListFragment tab per category. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationFragmentTest {

    private ClassificationFragment screen;

    @Before
    public void setUp() {
        Screens.point();
        // goSignMark starts an intent, and the host activity is created from that queued intent,
        // so the screen is opened the way the router opens it.
        SignMarkJumpHelper.goSignMark(1005, 0, "", "");
        FragmentHostActivity host = Screens.start(FragmentHostActivity.class, Screens.nextStarted());
        screen = (ClassificationFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        // Tab fragments exist only once the pager has an adapter, and list() depends on them.
        Screens.waitFor(() -> screen.viewPager.getAdapter() != null);
        Screens.idle(100);
    }

    /**
     * Searches the child fragments for the one whose arguments carry this sort_id. Only pages the
     * pager has already created are found, so a tab must be selected before its list is looked up.
     * If none matches, an AssertionError names the missing id.
     */
    private RecyclerView list(int sortId) {
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("sort_id") == sortId) return ((GoodsListFragment) page).recyclerView;
        }
        throw new AssertionError("no tab " + sortId);
    }

    /**
     * Returns the title text of the row at this position. It throws a NullPointerException if that
     * row has no view holder because it is not laid out.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Asks for the next page with the network off and, once that failed, with it back; returns the rows the list then has. */
    public static int nextPageAfterAFailure(RecyclerView list) {
        ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        // The current network object is kept so that the same one can be restored afterwards.
        NetworkInfo online = cm.getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        // The toast count taken before the request marks the point at which the failure has been
        // reported.
        int toasts = ShadowToast.shownToastCount();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs main-looper tasks one at a time until a new toast appears. The cap of 1000 tasks
        // keeps a failure that never toasts from looping forever, and the loop itself never fails
        // the test.
        for (int i = 0; i < 1000 && ShadowToast.shownToastCount() == toasts; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        net.setActiveNetworkInfo(online);
        // With the network back, scrolling to the end again has to fetch the page the failed
        // attempt missed; both callers expect the count to go from 21 to 41.
        Screens.scrollToEnd(list);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void firstTabScrollsAndAFailedPageComesLater() {
        // newInstance stores its string argument as an int sort_id, so "100" reads back as 100.
        assertEquals(100, GoodsListFragment.newInstance("100").getArguments().getInt("sort_id"));
        RecyclerView list = list(100);
        assertEquals(21, Screens.rows(list));
        list.scrollToPosition(10);
        Screens.idle(100);
        // Once the list is scrolled into, the outer scrollable layout can scroll back up.
        assertTrue(screen.scrollableLayout.canScrollVertically(-1));
        assertEquals(41, nextPageAfterAFailure(list));
    }

    @Test
    public void categoriesPageRefreshAndOpenGoods() {
        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("新品预告", ((TextView) tabs.getChildAt(4)).getText());
        RecyclerView list = list(100);
        assertEquals(21, Screens.rows(list));
        assertEquals("东北大米5kg", title(list, 0));
        // Each scroll to the end loads one more page: 41 rows, then 46 when a short page arrives.
        // The third scroll gets nothing more, marks the list ended and adds no rows.
        Screens.scrollToEnd(list);
        assertEquals(41, list.getAdapter().getItemCount());
        Screens.scrollToEnd(list);
        assertEquals(46, list.getAdapter().getItemCount());
        assertFalse(Screens.ended(list));
        Screens.scrollToEnd(list);
        assertTrue(Screens.ended(list));
        assertEquals(46, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Screens.idle(100);
        // A pull from the top resets the list to the first page of 21 rows, and paging then starts
        // over from there (41).
        Screens.pull((SwipeRefreshLayout) list.getParent());
        assertEquals(21, list.getAdapter().getItemCount());
        Screens.scrollToEnd(list);
        assertEquals(41, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Screens.idle(100);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content));
        Intent goods = Screens.nextStarted();
        assertEquals(BrowserActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(Screens.point().baseUrl() + "h5/goods/detail?id=1", goods.getStringExtra("url"));
        // The banner index is read before and after 4000 ms; in that time it advances exactly one
        // page.
        int banner = screen.cb_banner.getViewPager().getCurrentItem();
        Screens.idle(4000);
        assertEquals(banner + 1, screen.cb_banner.getViewPager().getCurrentItem());
    }

    @Test
    public void eachTabLoadsItsOwnListShortOrEmpty() {
        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        // Tapping the second tab creates its fragment. Its list for sort id 101 has 9 rows, fewer
        // than a page, so a single scroll to the end marks it ended.
        Screens.tap(tabs.getChildAt(1));
        Screens.idle(100);
        RecyclerView vip = list(101);
        assertEquals(9, Screens.rows(vip));
        Screens.scrollToEnd(vip);
        assertTrue(Screens.ended(vip));

        Screens.tap(tabs.getChildAt(4));
        Screens.idle(100);
        RecyclerView empty = list(104);
        // An empty category shows a single row holding the tap-to-refresh placeholder text.
        assertEquals(1, Screens.rows(empty));
        assertEquals("暂无数据，点击刷新", ((TextView) ((ViewGroup) empty.getChildAt(0)).getChildAt(0)).getText());
    }
}
