/*
 * Logs in, opens main tab 0 and takes its BrowserFragment, then checks three things. The login
 * token is sent only as a query parameter on the first load of the app's own base and never in the
 * user agent. A foreign page loads with no extra headers and is still the last loaded URL after an
 * own-page open call and a refresh. Geolocation is granted to the app's base origin and refused to
 * the foreign one.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.MainActivity;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.widget.ObserWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tab page's login token, bridge and location stay with the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {

    @Test
    public void foreignPagesGetNoTokenBridgeOrLocation() {
        String base = Screens.point().baseUrl();
        Screens.login("13800138000", "123456");
        MainActivity main = Screens.start(MainActivity.class, new Intent().putExtra("tab_index", 0));
        Screens.idle(200);
        // This keeps the last BrowserFragment among the activity's fragments. If the tab added
        // none it stays null, and the test then fails with a NullPointerException.
        BrowserFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment) home = (BrowserFragment) f;
        }
        // This is a copy that is never reassigned, so the lambdas below can capture it; home
        // itself is assigned inside the loop.
        BrowserFragment page = home;
        ObserWebView view = page.getView().findViewById(R.id.webView);
        WebView inner = (WebView) view.getView();
        ShadowWebView web = shadowOf(inner);
        // The expected URL is built from the currently stored token appended to the base as
        // loginToken.
        assertEquals(base + "?loginToken=" + MemberUtils.getToken(), web.getLastLoadedUrl());
        assertFalse(String.valueOf(view.getSettings().getUserAgentString()).contains(MemberUtils.getToken()));

        Screens.page(() -> page.appOpenUrlWithIn("https://other.example/a"));
        assertEquals("https://other.example/a", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders());
        Screens.page(() -> page.appOpenUrlWithIn(base + "h5/news"));
        page.onRefresh();
        assertEquals("https://other.example/a", web.getLastLoadedUrl());

        // There is one slot per prompt: index 0 records the answer for the foreign origin, and
        // index 1 the answer for the app's base.
        boolean[] granted = new boolean[2];
        inner.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", (o, allow, keep) -> granted[0] = allow);
        inner.getWebChromeClient().onGeolocationPermissionsShowPrompt(base, (o, allow, keep) -> granted[1] = allow);
        assertFalse(granted[0]);
        assertTrue(granted[1]);
    }
}
