/*
 * Hosts an X5 web view that loads the URL passed in the launching intent, sending token and
 * language headers only to app pages, and bridges page JavaScript to native actions. Each method
 * exposed to the page under the name "android" posts a message to the handler, so the actual work
 * runs on the main thread. Share details move from the page into the jsShare fields, and share2net
 * reads them later. A long press on an image stores that image's URL, and saving or sharing it
 * goes through the storage permission check and then downLoadImg.
 */
package com.weldara.user_lib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.user_lib.data.bean.SignidMarkidBean;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.ShareResultEvent;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.DialogUtil;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.FileUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ObserWebView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.weldara.user_lib.R;
import com.weldara.user_lib.R2;
import com.weldara.user_lib.base.BaseActivity;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.user_lib.constants.H5;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BrowserActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.webView)
    ObserWebView webView;
    @BindView(R2.id.pb)
    ProgressBar pb;
    @BindView(R2.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_share)
    TextView tvRight;
    /**
     * Pending file-chooser callbacks. The single-Uri one serves the openFileChooser overloads and
     * the array one serves onShowFileChooser. onActivityResult delivers to one of them and then
     * nulls it.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessages;
    private String title = "";
    private String webUrl = "";
    /**
     * Decides what the share button does: when true it shares at once, otherwise it first asks the
     * page for share info. The intent sets it, and so does the page's isShare JSON field.
     */
    private boolean isShare=false;
    /**
     * 1 means reload the page after a successful share result. onProgressChanged resets it to 0
     * whenever a load is in progress.
     */
    private int jsIsCallRefresh = 0;
    private String jsShareTitle = "";
    private String jsShareImg = "";
    private String jsShareUrl = "";
    private String jsShareContent = "";
    private int isShareImg = 0;
    /**
     * 1 means the share URL goes through encrypShareUrl. The share JSON sets it from isToker, and
     * it falls back to 0 when that key is missing.
     */
    private int isJsToken = 1;
    private int isOnlyWX = 0;
    /**
     * Image URL captured by the long-press listener. downLoadImg reads it either as a base64 data
     * URI or as a URL to download.
     */
    private String longClickUrl="";
    /**
     * After an image is saved, true also opens the system share sheet for it. False only saves it.
     */
    private boolean shareLocal=false;

    public static final int REQUEST_FILE_PICKER = 1;

    /**
     * Message codes for the handler: 2xx come from bridge calls and 3xx are app-side steps. Each
     * code must stay unique because one switch dispatches all of them.
     */
    private static final int JS_SHARE_INFO = 201;
    private static final int JS_SHARE_SHOW = 202;
    private static final int JS_OPEN_LOGIN = 203;
    private static final int JS_OPEN_SHARE = 204;

    private static final int APP_GET_JS_SHARE_INFO = 301;
    private static final int APP_GO_BACK_WEB_VIEW = 303;
    private static final int APP_REFRESH_CAN_REFRESH = 304;
    private static final int APP_REFRESH_WEB = 306;
    private static final int APP_SHOW_TOAST = 307;

    public static final int APP_SIGN_JUMP = 309;
    public static final int JS_FINISH_PAGE = 312;
    public static final int JS_RESET_PWD = 313;
    private static final int JS_OPEN_APP_NAV_BACK = 206;
    private static final int JS_OPEN_APP_INDEX = 207;
    private static final int JS_OPEN_APP_HIDE_NAV_BAR = 208;
    private static final int JS_OPEN_APP_NAV_PAGE = 209;

    private static final int JS_OPEN_NEW_PAGE = 210;

    public static final int JS_LOGIN_OUT = 311;

    private Drawable sharDrawable;
    /**
     * 1 allows pull-to-refresh and any other value blocks it. The page sets it through
     * appCanRefresh.
     */
    private int isCanRefresh=1;
    /**
     * Headers sent with app-page loads in goJumpUrl. The token and language values are read once,
     * in init.
     */
    private HashMap<String, String> tokenHM;

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_browser;
    }

    private String storeImagePath="";
    @Override
    protected void init() {
        // The same member token goes under three header names, so a page that reads any one of
        // them gets it. The language falls back to zh-cn when none is stored.
        tokenHM = new HashMap<>(16);
        tokenHM.put("app-client", "Android");
        tokenHM.put("token", MemberUtils.getToken());
        tokenHM.put("login-token", MemberUtils.getToken());
        tokenHM.put("X-DS-KEY", MemberUtils.getToken());
        String language = SPUtil.getString("language", "zh-cn");
        tokenHM.put("app-language", language);

        WidgetHelp.setWebviewSettings(webView);
        initData();
    }

    private void initData() {
        sharDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_share_right);
        // setCompoundDrawables draws nothing unless the drawable has bounds. Here the bounds are
        // set to the drawable's minimum size.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);

        title = getIntent().getStringExtra("title");
        // A missing title extra becomes an empty string, so setText never receives null.
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        ivClose.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        isShare = getIntent().getBooleanExtra("browser_share",false);

        if(isShare){
            tvRight.setVisibility(View.VISIBLE);
        }else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses this activity for a new URL. It re-reads the extras and then calls setListeners,
     * which also routes and loads the new webUrl.
     */
    @Override
     protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        title = intent.getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        ivClose.setVisibility(View.VISIBLE);
        webUrl = intent.getStringExtra("url");
        isShare = intent.getBooleanExtra("browser_share",false);
        setListeners();
    }
    /**
     * Wires the refresh, chrome, download, bridge, scroll and long-press handlers, then routes
     * webUrl. It relies on webUrl having already been set by initData or onNewIntent.
     */
    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);

        webView.setWebChromeClient(new CustomChromeClient());

        webView.setDownloadListener(new CustomDownLoadListener());

        webView.addJavascriptInterface(this, "android");

        // Pull-to-refresh works only while a vertical scroll step consumed nothing and the page
        // allows it. For example, with isCanRefresh 1, dyConsume 0 enables it, while dyConsume 12
        // or isCanRefresh 0 disables it.
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dxConsume, int dyConsume) {
                refresh.setEnabled((isCanRefresh == 1) && (dyConsume == 0));
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Any exception from the hit test, including a missing result, is caught, and the
                // method returns false.
                IX5WebViewBase.HitTestResult result = webView.getX5HitTestResult();
                int type = 0;
                try {
                    type = result.getType();
                    LogUtils.i("onLongClick--type=="+type);
                    // Only plain images and linked images are taken. Returning true consumes the
                    // press, and every other type returns false so the view's default long-press
                    // still runs.
                    if (type == IX5WebViewBase.HitTestResult.IMAGE_TYPE || type == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        longClickUrl = result.getExtra();
                        LogUtils.i(longClickUrl);
                        // A long press only selects the image, so the next save does not open the
                        // share sheet unless the share path sets the flag again.
                        shareLocal=false;
                        return true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
                return false;
            }
        });


        if (!StringUtils.isEmpty(webUrl)) {
            // A URL containing tel: opens the dialer with that number instead of loading. The
            // activity then finishes because it has nothing to show.
            if (webUrl.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
                finish();
            } else {
                goJumpUrl();
            }
        } else {
            // With no URL there is nothing to load, so the activity shows the error toast and
            // closes.
            ToastUtils.showShort(R.string.lib_down_load_error);
            finish();
        }
        webView.requestFocus();
    }

    /**
     * Routes webUrl. A URL containing H5.LOGIN_SIGN in any letter case opens LoginActivity.
     * Otherwise an app URL loads through encrypLoginUrl with the tokenHM headers, and any other
     * URL loads with no extra headers.
     */
    public void goJumpUrl() {
        if (this.webUrl.toLowerCase().contains(H5.LOGIN_SIGN)) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            LogUtils.i("UserAgentString",webView.getSettings().getUserAgentString());
            if (StringUtil.isAppUrl(webUrl)) {
                webView.loadUrl(StringUtil.encrypLoginUrl(webUrl), tokenHM);
                LogUtils.i("webview_url前",StringUtil.encrypLoginUrl(webUrl));
            } else {
                LogUtils.i("webview_url后",webUrl);
                webView.loadUrl(webUrl);
            }

        }

    }

    /**
     * Both ids lead to easyPermissions and then to downLoadImg. tv_save_img only saves the image,
     * while tv_share also shares it once it is saved.
     */
    @Override
    public void onClick(View v) {
        // Repeated taps that fall inside WidgetHelp's fast-click window are dropped, so one tap
        // cannot start two downloads.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_save_img) {
            shareLocal=false;
            easyPermissions();
        } else if (id == R.id.tv_share) {
            shareLocal=true;
            easyPermissions();
        }

    }

    @OnClick({R2.id.iv_back, R2.id.iv_close, R2.id.tv_share})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            backWebView();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_share) {
            // If the share flag is already set, sharing starts with the fields it has. Otherwise
            // JS_OPEN_SHARE first asks the page for fresh share info.
            if (isShare) {
                share2net();
            } else {
                handler.sendEmptyMessage(JS_OPEN_SHARE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.i("event.isSuccess=="+event.isSuccess);
        // Takes the URL currently shown, not the original one. After a login change, the current
        // page reloads with the routing rules of goJumpUrl.
        webUrl = webView.getUrl();
        // A failed login clears the web view's cookies first, so the reload does not carry the old
        // session.
        if (!event.isSuccess && null != webView) {
            WidgetHelp.webViewRemoveCookie(mContext, webView);
        }

        if (null != webView && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCompleteEvent() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        // Only a successful share on a page that asked for it reloads. The 800 ms delay goes
        // through APP_REFRESH_WEB, which the handler lets run on any page.
        if (event.isSuceess && jsIsCallRefresh == 1) {
            handler.sendEmptyMessageDelayed(APP_REFRESH_WEB, 800);
        }
    }


    private class CustomDownLoadListener implements DownloadListener {

        /**
         * Downloads are not saved in place. The URL goes to any app that can view it, and a
         * failure such as having no such app shows the error toast.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.e("onDownloadStart", e.getMessage());
                ToastUtils.showShort(R.string.lib_down_load_error);
            }
        }
    }

    private class CustomChromeClient extends WebChromeClient {

        /**
         * 当前显示的页面标题
         *
         * @param webView
         * @param pageTitle
         */
        public void onReceivedTitle(WebView webView, String pageTitle) {
            LogUtils.i("onReceivedTitle===" + pageTitle);
            // A non-empty page title replaces the title from the intent. An empty title keeps the
            // current text.
            if (null != tvTitleBar && !StringUtils.isEmpty(pageTitle)) {
                tvTitleBar.setText(pageTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (null != pb) {
                // progress holds the previous value before the update. It is used to tell the
                // first 100 apart from a repeated one.
                int progress = pb.getProgress();
                pb.setProgress(newProgress);
                if (null != refresh) {
                    // Turns pull-to-refresh back on once the page is at the top. A scroll or
                    // refresh that disabled it is undone while loading continues.
                    if (!refresh.isEnabled() && webView.getWebScrollY() == 0) {
                        refresh.setEnabled(true);
                    }
                }

                if (newProgress == 100) {
                    // The two page scripts run only the first time progress reaches 100. A
                    // repeated 100 callback does not run them again or hide the share button
                    // again.
                    if (progress != newProgress) {
                        // The share button is hidden on each completed load until the page reports
                        // share info that makes it visible again.
                        tvRight.setVisibility(View.GONE);
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        webView.loadUrl(H5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    refresh.setRefreshing(false);

                    // Focus is taken after loading so the page's inputs can get the keyboard.
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {

                    // A new load clears the refresh-after-share request. Only a page that reports
                    // isCallRefresh again gets that reload.
                    if (jsIsCallRefresh != 0) {
                       jsIsCallRefresh=0;
                    }
                    pb.setVisibility(View.VISIBLE);
                }

            }
        }


        /**
         * Keeps the callback for onActivityResult and opens a chooser for any openable file type.
         * Returning true tells the view that the app will deliver the result.
         */
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> uploadMsg,
                                         FileChooserParams fileChooserParams) {
            mUploadMessages = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);

            return true;
        }

        /**
         * Single-file form of the chooser. The result is delivered through mUploadMessage in
         * onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);

        }

        public void onGeolocationPermissionsShowPrompt(
                String origin,
                GeolocationPermissionsCallback callback) {

            // Location is allowed only for origins that StringUtil.isAppUrl accepts. The last
            // argument, false, means the decision is not remembered.
            callback.invoke(origin, StringUtil.isAppUrl(origin), false);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }


    /**
     * This and the other bridge methods do no UI work themselves. They hand their arguments to the
     * handler, which checks the current page before acting.
     */
    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    @JavascriptInterface
    public void jsOpenShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    @JavascriptInterface
    public void appShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    @JavascriptInterface
    public void getJSShareInfo(String json) {
        LogUtils.i("shareJson===" + json);
        Message message = new Message();
        message.what = APP_GET_JS_SHARE_INFO;
        message.obj = json;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void appNavBack() {
        LogUtils.d("appNavBack===appNavBack");
        handler.sendEmptyMessage(JS_OPEN_APP_NAV_BACK);
    }

    @JavascriptInterface
    public void appIndex() {
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
    }

    @JavascriptInterface
    public void appHideNavBar() {
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_HIDE_NAV_BAR);
    }


    @JavascriptInterface
    public void isShowShareImg(int show) {
        LogUtils.d("show===" + show);
        Message message = new Message();
        message.what = JS_SHARE_SHOW;
        message.arg1 = show;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void appCanRefresh(int refresh) {
        LogUtils.d("refresh===" + refresh);
        // The new value is stored at once, but refresh.setEnabled is applied 500 ms later through
        // APP_REFRESH_CAN_REFRESH.
        isCanRefresh=refresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH,500);
    }

    @JavascriptInterface
    public void appOpenNavPage(String hostUrl) {
        LogUtils.d("hostPath===" + hostUrl);
        Message message=new Message();
        message.what=JS_OPEN_APP_NAV_PAGE;
        message.obj=hostUrl;
        handler.sendMessage(message);
    }

    /**
     * Wraps the numbers in a bean and posts it 20 ms later. The handler then passes the numbers to
     * SignMarkJumpHelper.goSignMark.
     */
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean signMarkBean=new SignidMarkidBean();
        signMarkBean.setSignId(signId);
        signMarkBean.setMarkId(markId);
        signMarkBean.setDetailUrl(detailUrl);
        Message message=new Message();
        message.what=APP_SIGN_JUMP;
        message.obj=signMarkBean;
        handler.sendMessageDelayed(message,20);
    }
    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean signMarkBean=new SignidMarkidBean();
        // Integer.valueOf throws on text that is not a whole number, such as "" or "3a". In that
        // case no message is posted.
        signMarkBean.setSignId(Integer.valueOf(signId));
        signMarkBean.setMarkId(Integer.valueOf(markId));
        signMarkBean.setDetailUrl(detailUrl);
        Message message=new Message();
        message.what=APP_SIGN_JUMP;
        message.obj=signMarkBean;
        handler.sendMessageDelayed(message,20);
    }
    @JavascriptInterface
    public void appShowToast(String msg) {
        LogUtils.d("appShowToast======" + msg);
        Message message = new Message();
        message.what = APP_SHOW_TOAST;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void appOpenNewPage(String url) {
        LogUtils.i("appOpenNewPage===" + url);
        Message message=new Message();
        message.what=JS_OPEN_NEW_PAGE;
        message.obj=url;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void appFinishPage() {
        LogUtils.d("=======appFinishPage======");
       handler.sendEmptyMessage(JS_FINISH_PAGE);
    }
    @JavascriptInterface
    public void appResetPwd() {
        LogUtils.d("=======appFinishPage======");
        handler.sendEmptyMessage(JS_RESET_PWD);
    }

    @JavascriptInterface
    public void appLoginOut() {
        LogUtils.d("======jsCallAppLoginOut");
        handler.sendEmptyMessage(JS_LOGIN_OUT);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The bridge acts only while the view shows an app page; a share result's refresh comes from the app.
            if (message.what != APP_REFRESH_WEB && !StringUtil.isAppUrl(webView.getUrl())) {
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            switch (message.what) {
                // The same code comes from two sources. With a JSON string it updates the share
                // state; with no object it is the timer posted by JS_OPEN_SHARE.
                case APP_GET_JS_SHARE_INFO:
                    if (message.obj == null) {
                        // JS_OPEN_SHARE's delayed message: the page has had time to answer jsShareInfo
                        dissmissDialog();
                        share2net();
                        break;
                    }
                    String shareJson = (String) message.obj;
                    try {
                        JSONObject shareObject = new JSONObject(shareJson);
                        // optString and optInt return empty text or 0 for missing keys. For
                        // example, a JSON object with only shareTitle clears the other share
                        // fields and hides the share button.
                        jsShareTitle = shareObject.optString("shareTitle");
                        jsShareImg = shareObject.optString("shareImg");
                        jsShareUrl = shareObject.optString("shareUrl");
                        jsShareContent = shareObject.optString("shareText");
                        jsIsCallRefresh = shareObject.optInt("isCallRefresh");
                        String errorToken = shareObject.optString("error");
                        isJsToken = shareObject.optInt("isToker", 0);
                        isOnlyWX = shareObject.optInt("isOnlyWX", 0);
                        if (shareObject.optInt("isShare") == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                        isShareImg = shareObject.optInt("isShareImg");

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }

                    break;
                case JS_SHARE_SHOW:
                    if (message.arg1 == 1) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                case JS_OPEN_LOGIN:
                    // A login request from the page steps back in history 30 ms later, or closes
                    // the activity when there is no history.
                    handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 30);
                    break;
                case JS_OPEN_SHARE:
                    // Loads the share-info script, shows the loading dialog and starts a 150 ms
                    // timer. The page's answer must arrive through getJSShareInfo before the timer
                    // fires, or share2net uses the share values it already holds.
                    webView.loadUrl(H5.JS_SHARE_INFO);
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(APP_GET_JS_SHARE_INFO, 150);
                    break;
                default:
                    break;

                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;

                case APP_REFRESH_CAN_REFRESH:
                    refresh.setEnabled(isCanRefresh == 1);
                    break;

                case APP_REFRESH_WEB:
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    // Scrolls to the top before reloading, so the refreshed page starts at its
                    // beginning.
                    webView.scrollTo(0,0);
                    onRefresh();
                    break;

                case APP_SIGN_JUMP:
                    SignidMarkidBean signMarkBean=(SignidMarkidBean)message.obj;
                    SignMarkJumpHelper.goSignMark(signMarkBean.getSignId(),signMarkBean.getMarkId(),signMarkBean.getDetailUrl());
                    break;

                case APP_SHOW_TOAST:
                    String toastStr = (String) message.obj;
                    ToastUtils.showShort(toastStr);
                    break;

                case JS_OPEN_APP_NAV_BACK:
                    backWebView();

                    break;
                case JS_OPEN_APP_INDEX:

                    break;

                case JS_OPEN_APP_HIDE_NAV_BAR:
                    rlTitleBar.setVisibility(View.GONE);
                    break;

                case JS_OPEN_NEW_PAGE:
                    // Opens another BrowserActivity. The url key matches the extra that initData
                    // and onNewIntent read.
                    bundle.putString("url", (String) message.obj);
                    start(BrowserActivity.class, bundle);
                    break;

                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        // The page's URL becomes the intent data, and setPackage limits matching
                        // to this app. Parse or start failures, such as having no matching screen,
                        // are logged and ignored.
                        intent.setData(Uri.parse((String) message.obj));
                        intent.setPackage(getPackageName());
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    break;
                case JS_LOGIN_OUT:
                    DialogUtil.showDialog2Btn(BrowserActivity.this, getString(R.string.warm_prompt), getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // On confirm, the page's token is cleared, then the stored user info,
                            // and then a failed LoginEvent is posted before the main screen opens.
                            webView.loadUrl(H5.JS_CLEAN_TOKEN);
                            MemberUtils.cleanUserInfo();
                            EventBusUtil.post(new LoginEvent(false));
                            MemberUtils.jump2LiveMain();
                            try {
                                CookieSyncManager.createInstance(mContext);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.removeAllCookie();
                                cookieManager.removeSessionCookie();
                                // Devices below Lollipop persist the cookie removal with
                                // CookieSyncManager.sync. Newer ones use CookieManager.flush.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                    CookieSyncManager.getInstance().sync();
                                } else {
                                    CookieManager.getInstance().flush();
                                }
                                deleteDatabase("webview.db");
                                deleteDatabase("webviewCache.db");

                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }

                        }
                    });

                    break;
                case JS_FINISH_PAGE:
                    finish();
                    break;

            }

        }
    };

    /**
     * Builds the share arguments. The title is jsShareTitle or the page title, the image is
     * jsShareImg or a default image, and the text is jsShareContent or the chosen title. The URL
     * is always jsShareUrl, passed through encrypShareUrl when isJsToken is 1.
     */
    private void share2net() {

        String url = webView.getUrl();
        String title = webView.getTitle();
        title = StringUtils.isEmpty(jsShareTitle) ? title : jsShareTitle;


        String shareImg = StringUtils.isEmpty(jsShareImg) ?
                "http://static.example/ad/default_share.png" : jsShareImg;
        url = jsShareUrl;
        if (isJsToken == 1) {
            url = StringUtil.encrypShareUrl(url);
        }

        String content = StringUtils.isEmpty(jsShareContent) ? title : jsShareContent;

        showShare(title, content, url, shareImg);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI first, so results of share requests reach
        // that library as well as file picks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        if (requestCode == REQUEST_FILE_PICKER) {
            // A file-picker result with no pending callback is ignored.
            if ((mUploadMessage == null) && (mUploadMessages == null)) {
                return;
            }

            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }

            // The array callback wins when both are set. Each path passes the result once and
            // clears its callback; a cancelled pick passes null.
            if (mUploadMessages != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }


    /**
     * Turns a picker result into URIs for the array callback. For example, three items in the clip
     * data and no data string give three URIs, while a data string replaces anything collected
     * with that one URI.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_FILE_PICKER && mUploadMessages != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mUploadMessages.onReceiveValue(results);
            mUploadMessages = null;
        }
    }

    /**
     * Shared by the back button, the back icon, the page's nav-back call and the login request. It
     * steps back in web history and closes the activity only when no page is left.
     */
    private void backWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtils.i("canGoBack====" + webView.getTitle()+";;;;webUrl=="+webView.getUrl());
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads only when the view has a URL. An empty view ignores the pull.
        if (null != webView && !StringUtils.isEmpty(webView.getUrl())){
            LogUtils.i(webView.getUrl());
            webView.reload();
        }


    }

    @Override
    public void onBackPressed() {
        backWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Deletes the web view databases and then tears the view down. The clients are detached and
     * JavaScript is disabled before destroy.
     */
    private void removeCookie() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        if (null != webView) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            removeCookie();
        }
        // Drops pending delayed messages, such as the 150 ms share timer or the 800 ms refresh, so
        // none of them runs against the destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    private void easyPermissions() {
        // From Android M on, storage access must be granted at runtime. Older versions grant it at
        // install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                downLoadImg();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_album_please_agree),
                        0, mPermissionList);
            }
        } else {
            downLoadImg();
        }
    }

    private void downLoadImg() {
        showLodingDialog();

        // Only these two data-URI prefixes are decoded locally. Any other value of longClickUrl,
        // including other data URIs, is treated as a URL and downloaded.
        if (longClickUrl.startsWith("data:image/png;base64,") || longClickUrl.startsWith("data:image/*;base64,")) {
            Bitmap bitmap = stringToBitmap(longClickUrl);
            storeImagePath = BitmapUtil.saveImage(mContext,bitmap).getAbsolutePath();
            dissmissDialog();
            if(shareLocal){
                shareSingleImage();
            }
        } else {
            LogUtils.i("webviewdown-->" + longClickUrl);
            String imgName = FileUtil.createImgFileNamePng();
            String downPath = FileUtil.createFilePath();
            // The image downloads to downPath under a new png name. On success it is added to the
            // gallery, its path is toasted, and it is shared if shareLocal is set. onFail only
            // toasts, and onFinished dismisses the dialog.
            HttpUtil.downLoadFile(mActivity, longClickUrl, downPath, imgName, new HttpCallback() {
                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onSuccess(String msg, Object t) {
                    dissmissDialog();
                    File file = (File) t;
                    storeImagePath = file.getAbsolutePath();
                    BitmapUtil.updateGallery(mContext, file);
                    ToastUtils.showShort(R.string.str_img_save_phone_path, downPath);

                    if(shareLocal){
                        shareSingleImage();
                    }
                }

                @Override
                public void onSuccess(String msg) {

                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }
            });
        }
    }

    private void shareSingleImage(){
        Uri uri = UriUtils.file2Uri(new File(storeImagePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached only after a granted request. It continues the save or share that
        // easyPermissions started, using the stored longClickUrl and shareLocal.
        downLoadImg();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(R.string.please_settings_phone_open_permissions);
    }


    /**
     * Decodes the base64 text between the first and second comma. A value with no comma, bad
     * base64 or bytes that are not an image gives null instead of throwing.
     */
    public Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
