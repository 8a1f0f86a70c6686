/*
 * Drives BrowserActivity under Robolectric by calling the methods its page's script bridge
 * exposes, tapping its views and calling its WebView clients directly. It then checks what the
 * inner WebView loaded, which intents were started, which toasts appeared and how the shell's
 * views changed. Every test opens the shell through open, which grants storage and location
 * permissions before Screens.start builds the activity. The WebView is reached through
 * ObserWebView.getView cast to WebView, so Robolectric's shadow can report loaded URLs, extra
 * headers and back or reload counts. Bridge calls are wrapped in Screens.page, and nextStarted and
 * lastToast read what the shell produced in call order. The FNDialog tests check the same link and
 * SSL handling in the bottom page.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.dialog.FNDialog;
import com.weldara.frame.util.FileUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.widget.ObserWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static com.weldara.fengniaonewretail.Screens.lastToast;
import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static com.weldara.fengniaonewretail.Screens.page;
import static com.weldara.fengniaonewretail.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 shell and its FNDialog bottom page driven by their page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Base URL of the server from Screens.point, read again before each test; the URL and header
     * checks are built on it.
     */
    private String base;

    @Before
    public void setUp() {
        base = Screens.point().baseUrl();
    }

    /** A tab JSON as the page sends it: n tabs, tab i opening h5/tab{i}. */
    static String tabs(int n) {
        // This method is static, so it cannot read the instance field base and asks the server
        // again.
        String b = Screens.point().baseUrl(), s = "";
        // Each tab adds a leading comma and four fields; for n = 2 the loop gives ",{T0 ...},{T1
        // ...}" with links ending h5/tab0 and h5/tab1.
        for (int i = 0; i < n; i++) {
            s += String.format(",{'title':'T%d','imgUrl':'%simg/on%d.png','unSelImgUrl':'%simg/off%d.png','detailUrl':'%sh5/tab%d'}",
                    i, b, i, b, i, b, i);
        }
        // substring(1) drops the first comma, so n must be at least 1, because "".substring(1)
        // throws; single quotes then become double quotes, e.g. tabs(1) gives
        // {"tabs":[{"title":"T0",...}]}.
        return ("{'tabs':[" + s.substring(1) + "]}").replace('\'', '"');
    }

    static ShadowWebView inner(ObserWebView webView) {
        // getView returns the WebView that the wrapper holds, and its shadow records the loaded
        // URLs, headers and goBack or reload counts.
        return shadowOf((WebView) webView.getView());
    }

    private static void install(String app) {
        // A bare package with no activities or signatures is enough for the shell's checks that an
        // app is installed.
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        shadowOf(Screens.app().getPackageManager()).installPackage(info);
    }

    private static BrowserActivity open() {
        return open(new Intent());
    }

    private static BrowserActivity open(Intent intent) {
        // The tests run with these four permissions already held, so starting the shell needs no
        // permission answer.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Screens.start(BrowserActivity.class, intent);
    }

    /** An address on another host reached by a link: the bridge does nothing for it and it gets no location. */
    @Test
    public void foreignPageGetsNoBridgeNorLocation() {
        BrowserActivity shell = open();
        WebView inner = (WebView) shell.webView.getView();
        boolean[] granted = new boolean[2];
        // The one-element arrays let the lambdas hand back the allow flag; the prompt for the base
        // origin is granted.
        shadowOf(inner).getWebChromeClient().onGeolocationPermissionsShowPrompt(base, (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);
        // true means the shell handled the foreign link itself rather than letting the WebView
        // follow it.
        assertTrue(shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://other.example/page"));
        shadowOf(inner).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example/", (origin, allow, retain) -> granted[1] = allow);
        assertFalse(granted[1]);
        // Both bridge calls come after the foreign link, and the asserts below show that neither a
        // toast nor a started intent results.
        page(() -> shell.appShowToast("外站"));
        page(() -> shell.appOpenNavPage("video://login"));
        assertNull(lastToast());
        assertNull(nextStarted());
        // A foreign address given in the intent is still loaded exactly as given, without the
        // loginToken query the home address gets.
        BrowserActivity outside = open(new Intent().putExtra("url", "https://other.example/page"));
        assertEquals("https://other.example/page", inner(outside.webView).getLastLoadedUrl());
    }

    /** Sharing enabled by the intent shares the page itself; a share asked for by the page's share icon opens the dialog. */
    @Test
    public void shareWithoutPageInfoSharesThePage() {
        // Logging in makes shared links carry inviter=13800138000.
        Screens.login("13800138000", "123456");
        BrowserActivity shell = open(new Intent().putExtra("url", base + "h5/goods?id=3").putExtra("browser_share", true));
        tap(shell.tvRight);
        GridView grid = shell.shareDialog.findViewById(com.weldara.frame.R.id.lib_gv_share);
        // Position 7 copies the link; the URL already has ?id=3, so inviter is joined with &.
        grid.performItemClick(null, 7, 7);
        ClipboardManager clip = (ClipboardManager) shell.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "h5/goods?id=3&inviter=13800138000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(shell.tvRight);
        // Position 5 starts an intent that wraps the send intent in EXTRA_INTENT; that inner
        // intent names no package, and its text holds the page link.
        grid.performItemClick(null, 5, 5);
        Intent cloud = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(cloud.getPackage());
        assertTrue(cloud.getStringExtra(Intent.EXTRA_TEXT).contains(base + "h5/goods?id=3&inviter="));

        // The page sets isShare 0 but then asks for the share icon; tapping it still opens the
        // share dialog after 150 ms of idle.
        page(() -> shell.getJSShareInfo("{\"isShare\":0}"));
        page(() -> shell.isShowShareImg(1));
        tap(shell.tvRight);
        Screens.idle(150);
        assertTrue(shell.shareDialog.isShowing());
    }

    @Test
    public void pageBuildsTabsAndSubMenus() {
        BrowserActivity shell = open();
        // With no url extra the shell loads the base address with a loginToken query.
        assertTrue(inner(shell.webView).getLastLoadedUrl().startsWith(base + "?loginToken="));
        // Quotes are converted first and then each B/ becomes the base; the middle tab has a next
        // list, and its second entry has isWindow 1.
        String json = ("{'tabs':[{'title':'首页','detailUrl':'B/h5/home'},{'title':'分类','imgUrl':'B/img/on.png','unSelImgUrl':'B/img/off.png',"
                + "'detailUrl':'B/h5/sort','next':[{'title':'批发','detailUrl':'B/h5/goods/list?sortId=100'},"
                + "{'title':'地图','detailUrl':'B/h5/map','isWindow':1}]},{'title':'购物车','detailUrl':'B/h5/cart'}]}")
                .replace('\'', '"').replace("B/", base);
        page(() -> shell.callAppTab(json));
        // Three tabs show slots 0 to 2 and hide slot 3.
        assertEquals(View.VISIBLE, shell.ll_tab2.getVisibility());
        assertEquals(View.GONE, shell.ll_tab3.getVisibility());
        assertEquals("分类", shell.tvTab1.getText().toString());
        // The Glide target tag on the icon shows that Glide was asked to load the tab's image.
        assertNotNull(shell.ivTab1Normal.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // The third slot loads its detailUrl with an app-client header of Android.
        tap(shell.ll_tab2);
        assertEquals(base + "h5/cart", inner(shell.webView).getLastLoadedUrl());
        assertEquals("Android", inner(shell.webView).getLastAdditionalHttpHeaders().get("app-client"));

        // A tab with next opens a popup menu; item 0 loads its URL in the main WebView.
        tap(shell.ll_tab1);
        pickSubMenu(0);
        assertEquals(base + "h5/goods/list?sortId=100", inner(shell.webView).getLastLoadedUrl());
        tap(shell.ll_tab1);
        // Item 1 has isWindow, so it opens in an FNDialog tagged title, whose own WebView sends
        // the user-agent header.
        pickSubMenu(1);
        DialogFragment window = (DialogFragment) shell.getFragmentManager().findFragmentByTag("title");
        assertTrue(window.getDialog().isShowing());
        ShadowWebView bottomPage = inner((ObserWebView) window.getDialog().findViewById(R.id.webView));
        assertEquals(base + "h5/map", bottomPage.getLastLoadedUrl());
        assertEquals("FNZHSQ", bottomPage.getLastAdditionalHttpHeaders().get(BrowserActivity.KEY_USERAGENT));
    }

    private static void pickSubMenu(int position) {
        // Picks from the newest popup window, which must already be showing, then idles 100 ms so
        // the pick's posted work runs.
        PopupWindow menu = shadowOf(Screens.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.getContentView();
        list.performItemClick(null, position, position);
        Screens.idle(100);
    }

    @Test
    public void bridgeOpensScreens() {
        BrowserActivity shell = open();
        // Because history exists, the goBack count below shows that appLogin also steps the page
        // back once.
        inner(shell.webView).setCanGoBack(true);
        page(shell::appLogin);
        Screens.idle(100);
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, inner(shell.webView).getGoBackInvocations());
        page(shell::appResetPwd);
        assertEquals(FindBackPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A custom-scheme link becomes a VIEW intent limited to this app's own package.
        page(() -> shell.appOpenNavPage("video://login"));
        Intent link = nextStarted();
        assertEquals("video://login", link.getDataString());
        assertEquals(shell.getPackageName(), link.getPackage());
        // An ad skip with a URL opens another browser screen carrying that url extra.
        page(() -> shell.callAppAdSkip(0, 0, base + "h5/goods?id=1"));
        Screens.idle(100);
        assertEquals(base + "h5/goods?id=1", nextStarted().getStringExtra("url"));
        // The map app is not installed yet, so a web navigation link is opened with longitude
        // first: lat 30.25 and lon 120.16 give to=120.16,30.25.
        page(() -> shell.callAppGdMap("30.25", "120.16"));
        assertTrue(nextStarted().getDataString().startsWith("http://uri.amap.com/navigation?to=120.16,30.25&mode=car"));
        // Once the package exists, the same call targets it with a lat/lon deep link instead.
        install("com.autonavi.minimap");
        page(() -> shell.callAppGdMap("30.25", "120.16"));
        Intent map = nextStarted();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString().startsWith("androidamap://navi?sourceApplication=amap&lat=30.25&lon=120.16"));
        page(() -> shell.appShowToast("已收藏"));
        assertEquals("已收藏", lastToast());

        // appIndex passes the last tab JSON unchanged to MainActivity with tab_index 0, then
        // finishes the shell.
        page(() -> shell.callAppTab(tabs(5)));
        page(shell::appIndex);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("tab_index", -1));
        assertEquals(tabs(5), main.getStringExtra("tabJson"));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void pageControlsTheShell() {
        BrowserActivity shell = open();
        page(shell::appHideNavBar);
        assertEquals(View.GONE, shell.rlTitleBar.getVisibility());
        // The refresh switch is checked after 500 ms of idle each time.
        page(() -> shell.appCanRefresh(0));
        Screens.idle(500);
        assertFalse(shell.refresh.isEnabled());
        page(() -> shell.appCanRefresh(1));
        Screens.idle(500);
        assertTrue(shell.refresh.isEnabled());
        // onRefresh reloads the WebView once.
        shell.onRefresh();
        assertEquals(1, inner(shell.webView).getReloadInvocations());

        inner(shell.webView).setCanGoBack(true);
        // appNavBack and the back press each call goBack while history exists, which gives two
        // invocations, and the shell stays open.
        page(shell::appNavBack);
        shell.onBackPressed();
        assertEquals(2, inner(shell.webView).getGoBackInvocations());
        assertFalse(shell.isFinishing());
        inner(shell.webView).setCanGoBack(false);
        // With no history left, the back press finishes the activity.
        shell.onBackPressed();
        assertTrue(shell.isFinishing());

        BrowserActivity second = open();
        page(second::appFinishPage);
        assertTrue(second.isFinishing());
    }

    @Test
    public void appLoginOutAsksThenLogsOut() {
        MemberUtils.saveLoginToken(Screens.newUser("13905050505", "123456"));
        // A second shell sits on top, so the first one shows that logout reaches other open pages.
        BrowserActivity beneath = open();
        BrowserActivity shell = open();
        page(() -> shell.callAppTab(tabs(2)));
        page(shell::appLoginOut);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(MemberUtils.isLogin());
        // The login stays until the positive button is pressed.
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertFalse(MemberUtils.isLogin());
        // The shell beneath reloads its home address with loginToken=0.
        assertEquals(base + "?loginToken=0", inner(beneath.webView).getLastLoadedUrl());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(tabs(2), main.getStringExtra("tabJson"));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void longPressedImageIsSavedOrShared() {
        BrowserActivity shell = open();
        WebView inner = (WebView) shell.webView.getView();
        // The hit-test result puts an image under the press; its URL carries a query string.
        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "img/poster1.png?w=20&h=20"));
        assertTrue(longPress(inner));
        PopupWindow pop = shadowOf(Screens.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView().findViewById(R.id.tv_save_img));
        // The save completes later, so the test waits for the toast naming the saved path.
        Screens.waitFor(() -> lastToast() != null && lastToast().startsWith("图片已保存至"));
        // The first file in FileUtil.createFilePath's folder must be non-empty.
        File[] saved = new File(FileUtil.createFilePath()).listFiles();
        assertTrue(saved.length > 0 && saved[0].length() > 0);

        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        longPress(inner);
        tap(shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share));
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A long press as the WebView reports it (Robolectric's WebView does not detect gestures). */
    static boolean longPress(WebView inner) {
        // Calls the listener that the shell set on the WebView; the result tells whether it used
        // the press.
        return shadowOf(inner).getOnLongClickListener().onLongClick(inner);
    }

    @Test
    public void shareButtonSharesThePage() {
        Screens.login("13800138000", "123456");
        BrowserActivity shell = open();
        String link = base + "h5/goods?id=2";
        // isShare 1 shows the share icon; isCallRefresh 1 makes the page reload after a share,
        // which is checked below.
        page(() -> shell.getJSShareInfo("{\"shareTitle\":\"好物\",\"shareUrl\":\"" + link + "\",\"isToker\":1,\"isShare\":1,\"isCallRefresh\":1}"));
        assertEquals(View.VISIBLE, shell.tvRight.getVisibility());
        tap(shell.tvRight);
        GridView grid = shell.shareDialog.findViewById(com.weldara.frame.R.id.lib_gv_share);
        // The grid holds eight share targets.
        assertEquals(8, grid.getCount());
        grid.performItemClick(null, 7, 7);
        ClipboardManager clip = (ClipboardManager) shell.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link + "&inviter=13800138000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
        // Copying also closes the dialog.
        assertFalse(shell.shareDialog.isShowing());

        tap(shell.tvRight);
        // Positions 1 and 3 need their apps; a missing app gives a toast and starts nothing.
        grid.performItemClick(null, 1, 1);
        assertEquals("请先安装微信", lastToast());
        grid.performItemClick(null, 3, 3);
        assertEquals("请先安装QQ", lastToast());
        assertNull(nextStarted());

        install("com.tencent.mobileqq");
        tap(shell.tvRight);
        // With that package installed, position 3 sends the link to it.
        grid.performItemClick(null, 3, 3);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        // After 800 ms of idle the reload asked for by isCallRefresh has run once.
        Screens.idle(800);
        assertEquals(1, inner(shell.webView).getReloadInvocations());
        // isShare 0 hides the icon again.
        page(() -> shell.getJSShareInfo("{\"isShare\":0}"));
        assertEquals(View.GONE, shell.tvRight.getVisibility());
    }

    @Test
    public void tabBarFollowsTheTabCount() {
        BrowserActivity shell = open();
        View[] bar = {shell.ll_tab0, shell.ll_tab1, shell.ll_tab2, shell.ll_tab3, shell.ll_tab4};
        // The counts rise and fall, so slots left over from a longer list must be hidden; for n =
        // 7, every index 0 to 4 is below n, so all five show and tabs 5 and 6 get no slot.
        for (int n : new int[]{1, 4, 2, 5, 7}) {
            page(() -> shell.callAppTab(tabs(n)));
            for (int i = 0; i < 5; i++) {
                assertEquals(n + " tabs", i < n ? View.VISIBLE : View.GONE, bar[i].getVisibility());
            }
        }
        // After seven tabs, the fifth slot shows T4, the last tab that fits.
        assertEquals("T4", shell.tvTab4.getText().toString());
        // A tab with no title hides its label, and a single tab hides slot 1.
        page(() -> shell.callAppTab("{\"tabs\":[{\"detailUrl\":\"" + base + "h5/only\"}]}"));
        assertEquals(View.GONE, shell.tvTab0.getVisibility());
        assertEquals(View.GONE, shell.ll_tab1.getVisibility());
    }

    @Test
    public void linksFollowTheUrlRules() {
        BrowserActivity shell = open();
        WebView inner = (WebView) shell.webView.getView();
        WebViewClient client = shadowOf(inner).getWebViewClient();
        String home = shadowOf(inner).getLastLoadedUrl();

        // App-scheme links go to other apps as browsable VIEW intents and are never loaded in the
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(inner, "alipays://platformapi/startApp?appId=20000067"));
        Intent alipay = nextStarted();
        assertEquals("alipays", alipay.getScheme());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(client.shouldOverrideUrlLoading(inner, "weixin://wap/pay?prepayid=wx01&package=1"));
        Intent wx = nextStarted();
        assertEquals(Intent.ACTION_VIEW, wx.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx01&package=1", wx.getDataString());
        assertEquals(home, shadowOf(inner).getLastLoadedUrl());
        shadowOf(Screens.app()).checkActivities(true); // from here nothing opens a link no installed app takes, as on a phone without WeChat
        // Still handled, but nothing starts and the page does not change.
        assertTrue(client.shouldOverrideUrlLoading(inner, "weixin://wap/pay?prepayid=wx03"));
        assertNull(nextStarted());
        assertEquals(home, shadowOf(inner).getLastLoadedUrl());

        // Two of the app's own links in a row: the second load sends the first as Referer, plus
        // user-agent and location headers.
        assertTrue(client.shouldOverrideUrlLoading(inner, base + "h5/a"));
        assertTrue(client.shouldOverrideUrlLoading(inner, base + "h5/b"));
        assertEquals(base + "h5/b", shadowOf(inner).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(inner).getLastAdditionalHttpHeaders();
        assertEquals(base + "h5/a", headers.get("Referer"));
        assertEquals("FNZHSQ", headers.get(BrowserActivity.KEY_USERAGENT));
        assertEquals("-404.0/-404.0", headers.get(BrowserActivity.KEY_LOCATION));
        // The client is given an SSL error; afterwards the mixed-content mode is never-allow.
        client.onReceivedSslError(inner, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, base));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner.getSettings().getMixedContentMode());

        // tel: and market: links are handled but neither loaded nor started.
        assertTrue(client.shouldOverrideUrlLoading(inner, "tel:10086"));
        assertTrue(client.shouldOverrideUrlLoading(inner, "market://details?id=x"));
        assertNull(nextStarted());
        assertEquals(base + "h5/b", shadowOf(inner).getLastLoadedUrl());
    }

    @Test
    public void bottomPageSendsItsHostAsReferer() {
        BrowserActivity shell = open();
        // Shows an FNDialog directly, with empty headers, under the tag title.
        FNDialog.newInstance(base + "h5/map", new HashMap<>()).show(shell.getFragmentManager(), "title");
        Screens.idle(100);
        DialogFragment window = (DialogFragment) shell.getFragmentManager().findFragmentByTag("title");
        WebView inner = (WebView) ((ObserWebView) window.getDialog().findViewById(R.id.webView)).getView();
        WebViewClient client = shadowOf(inner).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(inner, base + "h5/map/a"));
        // Before the page sets a host, the Referer is the fixed default.
        assertEquals("https://ms.czb365.com", shadowOf(inner).getLastAdditionalHttpHeaders().get("Referer"));
        client.onReceivedSslError(inner, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, base));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner.getSettings().getMixedContentMode());
        // getHost from the page replaces the Referer used for later links.
        page(() -> ((FNDialog) window).getHost("https://shop.example"));
        assertTrue(client.shouldOverrideUrlLoading(inner, base + "h5/map/b"));
        assertEquals(base + "h5/map/b", shadowOf(inner).getLastLoadedUrl());
        assertEquals("https://shop.example", shadowOf(inner).getLastAdditionalHttpHeaders().get("Referer"));
        // Payment-scheme links still leave the dialog as VIEW intents.
        assertTrue(client.shouldOverrideUrlLoading(inner, "weixin://wap/pay?prepayid=wx02"));
        assertEquals("weixin://wap/pay?prepayid=wx02", nextStarted().getDataString());
    }
}
