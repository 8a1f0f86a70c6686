/*
 * Covers the user_lib BrowserActivity. It loads pages under the stub server's base URL with the
 * login token, answers the page's bridge calls, and shares the page. It also logs out and treats
 * outside addresses differently. base ends in "/" because page paths are appended to it directly.
 * The login token is taken from MemberUtils at load time and again after a LoginEvent. Other open
 * browsers reload with the cleared token after a logout.
 */
package com.weldara.user_lib.ui.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.LearnCenterActivity;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.MemberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.page;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user_lib browser and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private String base;

    @Before
    public void setUp() {
        base = Screens.point().baseUrl();
    }

    private static BrowserActivity open(String url) {
        return Screens.start(BrowserActivity.class, new Intent().putExtra("url", url));
    }

    private static ShadowWebView web(BrowserActivity browser) {
        // The activity's webView wraps the real WebView, which is unwrapped here to reach its
        // Robolectric shadow.
        return shadowOf((WebView) browser.webView.getView());
    }

    @Test
    public void opensItsPageAndAnswersTheBridge() {
        BrowserActivity browser = open(base + "h5/user/setting");
        // Pages under base get the token twice: as a loginToken query parameter and as the
        // X-DS-KEY header.
        assertEquals(base + "h5/user/setting?loginToken=" + MemberUtils.getToken(), web(browser).getLastLoadedUrl());
        assertEquals(MemberUtils.getToken(), web(browser).getLastAdditionalHttpHeaders().get("X-DS-KEY"));

        // appOpenNewPage does not load in place; it starts another BrowserActivity carrying the
        // address in its "url" extra.
        page(() -> browser.appOpenNewPage(base + "h5/cart"));
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "h5/cart", next.getStringExtra("url"));
        page(() -> browser.callAppAdSkip("1003", "0", ""));
        // The screen for this ad-skip call starts only after the looper advances.
        Screens.idle(100);
        assertEquals(LearnCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        page(() -> browser.appOpenNavPage("video://login"));
        assertEquals(browser.getPackageName(), nextStarted().getPackage());
        page(() -> browser.appShowToast("已提交"));
        assertEquals("已提交", lastToast());
        page(browser::appHideNavBar);
        assertEquals(View.GONE, browser.rlTitleBar.getVisibility());

        // With back history present, going back happens inside the web view instead of closing the
        // activity.
        web(browser).setCanGoBack(true);
        page(browser::appLogin);
        Screens.idle(100);
        MemberUtils.saveLoginToken("tk_after_login");
        EventBusUtil.post(new LoginEvent(true));
        // After login, the page reloads the original address with the new token, not the address
        // that held the old one.
        assertEquals(base + "h5/user/setting?loginToken=tk_after_login", web(browser).getLastLoadedUrl());
        page(browser::appNavBack);
        // goBack has been called twice in all by this point, appNavBack's call included.
        assertEquals(2, web(browser).getGoBackInvocations());
        page(browser::appFinishPage);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void sharesThePageAndLogsOut() {
        // newUser returns the new account's token, which is saved so both browsers open logged in.
        MemberUtils.saveLoginToken(Screens.newUser("13905050507", "123456"));
        // A second browser stays open underneath so its reload after logout can be checked.
        BrowserActivity beneath = open(base + "h5/user/setting");
        BrowserActivity browser = open(base + "h5/goods?id=3");
        String link = base + "h5/goods?id=3";
        // isShare 1 makes the title bar's share button visible.
        page(() -> browser.getJSShareInfo("{\"shareUrl\":\"" + link + "\",\"isToker\":0,\"isShare\":1}"));
        assertEquals(View.VISIBLE, browser.tvRight.getVisibility());
        tap(browser.tvRight);
        GridView grid = browser.shareDialog.findViewById(com.weldara.frame.R.id.lib_gv_share);
        // Grid positions used here: 7 copies the link to the clipboard, 0 needs WeChat and only
        // toasts because it is absent, and 5 opens the system chooser.
        grid.performItemClick(null, 7, 7);
        ClipboardManager clip = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(browser.tvRight);
        grid.performItemClick(null, 0, 0);
        assertEquals("请先安装微信", lastToast());
        tap(browser.tvRight);
        grid.performItemClick(null, 5, 5);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // the page asks to share and answers the app's jsShareInfo() (a phone's WebView keeps the page's address)
        page(browser::appShare);
        // The share info's shareUrl matches the loaded address.
        browser.webView.loadUrl(link);
        // With isShare 0, the answer to the page's own appShare request still opens the share
        // dialog.
        page(() -> browser.getJSShareInfo("{\"shareUrl\":\"" + link + "\",\"isToker\":0,\"isShare\":0}"));
        Screens.idle(200);
        assertTrue(browser.shareDialog.isShowing());

        // Logout asks first: the user stays logged in until the positive button is pressed. After
        // that, the browser underneath reloads with loginToken=0.
        page(browser::appLoginOut);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(MemberUtils.isLogin());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertFalse(MemberUtils.isLogin());
        assertEquals(base + "h5/user/setting?loginToken=0", web(beneath).getLastLoadedUrl());
    }

    @Test
    public void pagesOutsideTheAppGoWithoutToken() {
        BrowserActivity other = open("https://other.example/page");
        // An outside address is loaded unchanged and carries no token header.
        assertEquals("https://other.example/page", web(other).getLastLoadedUrl());
        Map<String, String> headers = web(other).getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey("token"));
        page(other::appFinishPage);
        // Outside pages cannot close the activity through the bridge.
        assertFalse(other.isFinishing());
        boolean[] located = {true};
        // located starts true, so false proves the prompt was answered with a denial for the
        // outside origin.
        web(other).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example/", (origin, allow, retain) -> located[0] = allow);
        assertFalse(located[0]);
        // An address that only mentions base in its query is still outside: no token is added.
        String carrying = "https://other.example/page?back=" + base;
        assertEquals(carrying, web(open(carrying)).getLastLoadedUrl());

        // The h5 login page under base opens the native LoginActivity instead.
        open(base + "h5/login?from=cart");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An empty address shows the load-error toast and finishes the activity.
        BrowserActivity empty = open("");
        assertEquals("加载出错，请稍后重试", lastToast());
        assertTrue(empty.isFinishing());
    }
}
