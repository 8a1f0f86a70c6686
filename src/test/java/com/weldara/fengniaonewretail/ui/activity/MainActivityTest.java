/*
 * Tests the native tab host, started with a tab index and the tab JSON from
 * BrowserActivityTest.tabs(5). Each tab shows a BrowserFragment whose web view is read through
 * Robolectric's ShadowWebView for the URL and headers it last loaded. A tab's page is created on
 * its first visit and afterwards hidden or shown. Back first returns to the home tab, then asks
 * for a second press, then finishes. Other tests cover tab four sending a logged-out user to
 * login, the web page's bridge calls changing the host, and the fallback home page when no tab
 * JSON is given.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.fragment.BrowserFragment;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.widget.ObserWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.page;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The native tab host, opened as the shell's appIndex opens it, and its pages' bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stub server base URL that every expected page URL starts with.
     */
    private String base;

    @Before
    public void setUp() {
        base = Screens.point().baseUrl();
    }

    private static MainActivity open() {
        MainActivity main = Screens.start(MainActivity.class,
                new Intent().putExtra("tab_index", 0).putExtra("tabJson", BrowserActivityTest.tabs(5)));
        // Idle so the home fragment is added and its web view has loaded before the tests read it.
        Screens.idle(200);
        return main;
    }

    /** The tab pages in the order they were added (Glide adds a fragment of its own). */
    private static List<Fragment> pages(MainActivity main) {
        Screens.idle(200);
        List<Fragment> pages = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Index i is the i-th page created, not the tab number: after tab 3 is opened, index 1 is
        // tab 3.
        pages.removeIf(f -> !(f instanceof BrowserFragment));
        return pages;
    }

    private static ShadowWebView web(Fragment page) {
        // The page's R.id.webView is an ObserWebView, and BrowserActivityTest.inner gives the
        // shadow that holds its last loaded URL and headers.
        return BrowserActivityTest.inner((ObserWebView) page.getView().findViewById(R.id.webView));
    }

    @Test
    public void tabsSwitchAndBackLeaves() {
        MainActivity main = open();
        // tabs(5) labels tab 3 as T3.
        assertEquals("T3", main.tvTab3.getText().toString());
        Fragment home = pages(main).get(0);
        // Each tab URL is base + h5/tab<n> with the current token as loginToken, and the load
        // carries an app-client header of Android.
        assertEquals(base + "h5/tab0?loginToken=" + MemberUtils.getToken(), web(home).getLastLoadedUrl());
        assertEquals("Android", web(home).getLastAdditionalHttpHeaders().get("app-client"));

        tap(main.llTab3);
        Fragment third = pages(main).get(1);
        assertEquals(base + "h5/tab3?loginToken=" + MemberUtils.getToken(), web(third).getLastLoadedUrl());
        // Switching hides the previous page rather than removing it.
        assertTrue(home.isHidden());
        tap(main.llTab1);
        // Tab 1 becomes a third page, created on its first visit.
        assertEquals(3, pages(main).size());
        assertTrue(third.isHidden());

        // The first back shows the home page again and hides tab 1's page without finishing; the
        // second gives the exit hint; only the third finishes.
        main.onBackPressed();
        assertFalse(pages(main).get(0).isHidden());
        assertTrue(pages(main).get(2).isHidden());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabFourNeedsLogin() {
        // Logged out, tab 4 opens login instead of creating its page, so only the home page
        // exists.
        MemberUtils.cleanUserInfo();
        MainActivity main = open();
        tap(main.llTab4);
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, pages(main).size());

        // A new server user's token, saved and announced with LoginEvent(true), makes the home
        // page reload with that token.
        String token = Screens.newUser("13905050506", "123456");
        MemberUtils.saveLoginToken(token);
        EventBusUtil.post(new LoginEvent(true));
        assertEquals(base + "h5/tab0?loginToken=" + token, web(pages(main).get(0)).getLastLoadedUrl());
        tap(main.llTab4);
        Fragment mine = pages(main).get(1);
        assertEquals(base + "h5/tab4?loginToken=" + token, web(mine).getLastLoadedUrl());
        // Tab 4 also sends the token in a token header.
        assertEquals(token, web(mine).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void tabPagesBridge() {
        MainActivity main = open();
        BrowserFragment home = (BrowserFragment) pages(main).get(0);
        // callAppTab with new tab JSON relabels tab 0 from T0 to 商城.
        page(() -> home.callAppTab(BrowserActivityTest.tabs(5).replace("T0", "商城")));
        assertEquals("商城", main.tvTab0.getText().toString());
        // appOpenUrlWithIn loads into the same web view and appends loginToken as the tab URLs do.
        page(() -> home.appOpenUrlWithIn(base + "h5/news"));
        assertEquals(base + "h5/news?loginToken=" + MemberUtils.getToken(), web(home).getLastLoadedUrl());
        // isShare 1 shows the right-hand button.
        page(() -> home.getJSShareInfo("{\"isShare\":1}"));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tv_right).getVisibility());
        // appCanRefresh(0) turns off pull-to-refresh, and the idle lets that reach the layout.
        page(() -> home.appCanRefresh(0));
        Screens.idle(500);
        assertFalse(home.getView().findViewById(R.id.refresh).isEnabled());
        // appOpenNavPage starts the link as an intent limited to this app's package.
        page(() -> home.appOpenNavPage("video://login"));
        Intent link = nextStarted();
        assertEquals("video://login", link.getDataString());
        assertEquals(main.getPackageName(), link.getPackage());
        page(home::appLogin);
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        // callAppAdSkip with sign 1003 routes to the learning centre, and the short idle lets that
        // start happen.
        page(() -> home.callAppAdSkip(1003, 0, ""));
        Screens.idle(50);
        assertEquals(LearnCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // appOpenNewPage opens a new screen with the URL as given, without loginToken.
        page(() -> home.appOpenNewPage(base + "h5/news"));
        assertEquals(base + "h5/news", nextStarted().getStringExtra("url"));

        tap(main.llTab2);
        BrowserFragment second = (BrowserFragment) pages(main).get(1);
        // appBackBtn on tab 2's page hides that page and shows home again.
        page(second::appBackBtn);
        assertTrue(second.isHidden());
        assertFalse(home.isHidden());
    }

    @Test
    public void openedWithoutTabsShowsTheHome() {
        MainActivity main = Screens.start(MainActivity.class, new Intent().putExtra("tab_index", 0));
        Screens.idle(200);
        // Without tabJson the home page loads the bare base URL plus loginToken.
        assertEquals(base + "?loginToken=" + MemberUtils.getToken(), web(pages(main).get(0)).getLastLoadedUrl());
    }
}
