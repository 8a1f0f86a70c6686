/*
 * Hosts an X5 web view inside a pull-to-refresh layout and bridges page JavaScript to native
 * actions. Page script calls the methods exposed under the name "android". Most of them post a
 * Message to the handler, which acts on it only while the current page passes StringUtil.isAppUrl.
 * The handler then opens pages or login, stores share settings, or switches refresh on and off.
 * goJumpUrl loads webUrl, adding the member token header only for app URLs, and login events
 * reload through it. Long-pressing an image opens a popup whose save or share choice runs a
 * permission check, then a base64 decode or a download, then optionally a share chooser.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.callback.CustomWebViewClient;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.data.bean.SignidMarkidBean;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.fengniaonewretail.ui.activity.MainActivity;
import com.weldara.fengniaonewretail.ui.popwindow.ItemLongClickedPopWindow;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.FileUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ObserWebView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the refresh listener, the click listener for the two popup items, and the receiver of
 * EasyPermissions results.
 */
public class BrowserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , EasyPermissions.PermissionCallbacks {
    /**
     * Message codes dispatched in handler.handleMessage; the literal codes 10000 (load) and 1000
     * (scroll to top) used there are separate from these.
     */
    public static final int APP_BACK_BTN = 311;
    private static final int APP_GET_JS_SHARE_INFO = 301;
    public static final int APP_REFRESH_CAN_REFRESH = 310;
    public static final int APP_SIGN_JUMP = 309;
    private static final int JS_OPEN_APP_NAV_PAGE = 209;
    public static final int JS_OPEN_LOGIN = 312;
    private static final int JS_OPEN_NEW_PAGE = 210;
    private static final int JS_OPEN_URL_WITH_IN = 212;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.webView)
    ObserWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    /**
     * URL that goJumpUrl loads. It is set from the arguments, from appOpenUrlWithIn, or from the
     * current page when a login event arrives.
     */
    private String webUrl = "";
    private boolean isMain = false;
    private boolean isShare = false;
    //webView是否可以刷新
    private int isCanRefresh = 1;
    private int jsIsCallRefresh = 0;//js是否刷新
    /**
     * The share fields and flags below are filled from the page's JSON in the
     * APP_GET_JS_SHARE_INFO case.
     */
    private String jsShareTitle = "";
    private String jsShareImg = "";
    private String jsShareUrl = "";
    private String jsShareContent = "";
    private int isShareImg = 0;
    private CustomWebViewClient client;
    /**
     * Extra HTTP headers sent only when loading app URLs; the token entry is rewritten on every
     * goJumpUrl call.
     */
    private HashMap<String, String> tokenHM;
    private ItemLongClickedPopWindow longClickedPopWindow;//webview长按
    private int isJsToken = 1;//js 传递的token 是否过期
    private int isOnlyWX = 0;//只支持微信登录
    /****webview长按保存图片*****/
    private String longClickUrl = "";//webview长按链接
    private boolean shareLocal = false;//保存后是否分享图片
    /**
     * Absolute path of the most recently saved image, which shareSingleImage reads.
     */
    private String storeImagePath = "";

    /**
     * The bundle's "url" key gives the start page; without it init falls back to H5.BASE_URL.
     */
    public static BrowserFragment newInstance(Bundle bundle) {
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(bundle);
        return browserFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.GONE);
        // Without arguments webUrl stays empty until script or a login event sets it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("url", H5.BASE_URL);
        }
        tokenHM = new HashMap<>(16);
        tokenHM.put("app-client", "Android");
        // Page language comes from the stored "language" preference, defaulting to "zh-cn".
        tokenHM.put("app-language", SPUtil.getString("language", "zh-cn"));
        WidgetHelp.setWebviewSettings(webView);
        longClickedPopWindow = new ItemLongClickedPopWindow(getActivity(), 5, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Code 10000 skips the app-URL gate in handleMessage, so this first load runs even though the
     * web view has no page yet.
     */
    public void firstFromPage() {//延迟0.1秒加载url
        handler.sendEmptyMessageDelayed(10000, 100);
    }

    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_share).setOnClickListener(this);
        // The web view client is created here rather than in init and receives the refresh layout
        // so it can drive it.
        client = new CustomWebViewClient(getActivity(), refresh, true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Exposes every @JavascriptInterface method below to page script as the object "android";
        // most of them post to handler instead of touching views directly.
        webView.addJavascriptInterface(this, "android");
        webView.setOnScrollChangedCallback((l, top) -> {
            LogUtils.i("onScroll==" + l + ";;;t==" + top);
            // Pull-to-refresh needs both the page's permission and a scroll position at the top.
            // With isCanRefresh 1, top 0 enables it and top 40 disables it, so a pull mid-page
            // scrolls the page instead.
            refresh.setEnabled(isCanRefresh == 1 && top == 0);
        });
        // Only image or image-link hits are consumed (return true) to show the save/share popup;
        // any other type returns false and the web view keeps its default long-press handling.
        webView.setOnLongClickListener(v -> {
            IX5WebViewBase.HitTestResult result = webView.getX5HitTestResult();
            int type = result.getType();
            LogUtils.i("onLongClick--type==" + type);
            if (type == IX5WebViewBase.HitTestResult.IMAGE_TYPE
                    || type == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                longClickUrl = result.getExtra();
                LogUtils.i(longClickUrl);
                longClickedPopWindow.showAtLocation(refresh, Gravity.CENTER, 0, 0);
                // Cleared here; the popup button that is tapped sets the final value before the
                // download starts.
                shareLocal = false;
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back returns the host MainActivity to its first tab; in other hosts it does
                // nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setTabSelection(MainActivity.TAB_0);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that arrive too quickly after the previous one.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save_img:
                // Save only: downLoadImg stops after writing the file.
                shareLocal = false;
                longClickedPopWindow.dismiss();
                easyPermissions();
                break;
            case R.id.tv_share:
                longClickedPopWindow.dismiss();
                // Set before easyPermissions so that downLoadImg opens the share chooser once the
                // file is saved.
                shareLocal = true;
                easyPermissions();
                break;
        }
    }

    /**
     * Runs script requests on the handler's looper and gates them by the current page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, JS_OPEN_NEW_PAGE arriving while the web view shows a page that fails
            // isAppUrl is dropped. Codes 10000 and 1000 pass regardless of the page.
            if (msg.what != 10000 && msg.what != 1000 && (webView == null || !StringUtil.isAppUrl(webView.getUrl()))) {
                return;//js 接口只给本应用的页面
            }
            // Built for every message, but only the native-page and new-page cases use them.
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            switch (msg.what) {
                case 10000://加载url
                    goJumpUrl();
                    break;
                case JS_OPEN_APP_NAV_PAGE://打开app原生页面
                    try {
                        // The string from script becomes the intent data. setPackage limits
                        // resolution to this app's own activities. Any exception, such as no
                        // matching activity, is only logged.
                        intent.setData(Uri.parse((String) msg.obj));
                        intent.setPackage(getActivity().getPackageName());
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case 1000://回到顶部
                    // Scroll-to-top is posted 500 ms after a page finishes loading.
                    if (webView != null) {
                        webView.getView().scrollTo(0, 0);
                    }
                    break;
                case JS_OPEN_NEW_PAGE:
                    bundle.putString("url", (String) msg.obj);
                    start(BrowserActivity.class, bundle);
                    break;
                case JS_OPEN_LOGIN:
                    start(LoginPwdActivity.class);
                    break;
                case APP_SIGN_JUMP:
                    SignidMarkidBean signMarkBean = (SignidMarkidBean) msg.obj;
                    SignMarkJumpHelper.goSignMark(signMarkBean.getSignId(), signMarkBean.getMarkId(), signMarkBean.getDetailUrl());
                    break;
                case JS_OPEN_URL_WITH_IN:
                    // webUrl is replaced even when the new value is empty, but the load runs only
                    // for a non-empty URL.
                    webUrl = (String) msg.obj;
                    if (webView != null && !StringUtils.isEmpty(webUrl)) {
                        goJumpUrl();
                    }
                    break;
                case APP_GET_JS_SHARE_INFO:
                    String json = (String) msg.obj;
                    try {
                        // If the JSON cannot be parsed the constructor throws before any field is
                        // assigned, so all previous share settings stay. Missing keys read as ""
                        // or 0, and isShare 1 shows the right-hand button.
                        JSONObject jsonObject = new JSONObject(json);
                        jsShareTitle = jsonObject.optString("shareTitle");
                        jsShareImg = jsonObject.optString("shareImg");
                        jsShareUrl = jsonObject.optString("shareUrl");
                        jsShareContent = jsonObject.optString("shareText");
                        jsIsCallRefresh = jsonObject.optInt("isCallRefresh");
                        // Key "isToker" is read as written; an absent key gives 0.
                        isJsToken = jsonObject.optInt("isToker", 0);
                        isOnlyWX = jsonObject.optInt("isOnlyWX", 0);
                        if (jsonObject.optInt("isShare") == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                        isShareImg = jsonObject.optInt("isShareImg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // Applies only the page flag; the scroll callback adds the at-top condition on
                    // the next scroll.
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                case APP_BACK_BTN:
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setTabSelection(MainActivity.TAB_0);
                    }
                    break;
            }
        }
    };

    public void goJumpUrl() {
        // The token is read fresh on every load, so a login or logout is picked up by the next
        // call.
        tokenHM.put("token", MemberUtils.getToken());
        if (StringUtil.isAppUrl(webUrl)) {
            // App URLs go through StringUtil.encrypLoginUrl and carry tokenHM as headers.
            webView.loadUrl(StringUtil.encrypLoginUrl(webUrl), tokenHM);
        } else {
            webView.loadUrl(webUrl);//登录信息只给本应用的页面
        }
    }

    /**
     * Runs on the main thread. The current page URL is captured first, and cookies are removed on
     * a failed login. The page is then reloaded so it goes out with whatever token MemberUtils now
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.i("event.isSuccess==" + event.isSuccess);
        if (webView != null) {
            webUrl = webView.getUrl();
        }
        if (!event.isSuccess) {
            if (webView != null) {
                WidgetHelp.webViewRemoveCookie(getActivity(), webView);
            }
        }
        if (webView != null && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }

    }

    @Override
    public void onRefresh() {
        // Reloads webUrl, not necessarily the page on screen. After the user follows links inside
        // the page, a pull returns to webUrl.
        goJumpUrl();
    }

    /**
     * 自定义WebChromeClient
     */
    private class CustomChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.i("onReceivedTitle===" + title);
            // Empty titles are ignored so the previous title stays.
            if (tvTitleBar != null && !StringUtils.isEmpty(title)) {
                tvTitleBar.setText(title);
            }
        }

        //进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // The old progress is read before it is overwritten, so the completion work runs
                // once per move to 100. For example, 80 to 100 triggers it, but a repeated 100 to
                // 100 does not.
                int progress = progressBar.getProgress();
                progressBar.setProgress(newProgress);
                // Re-enables a disabled refresh layout when the page is at the top without
                // consulting isCanRefresh; the APP_REFRESH_CAN_REFRESH message or the next scroll
                // reapplies the page flag.
                if (refresh != null && !refresh.isEnabled()) {
                    if (webView.getWebScrollY() == 0) {
                        refresh.setEnabled(true);
                    }
                }
                if (newProgress == 100) {
                    if (progress != newProgress) {
                        // Runs the two H5 scripts in the loaded page, then schedules scroll-to-top
                        // (code 1000) 500 ms later.
                        webView.loadUrl(H5.JS_CAN_REFRESH);//是否刷新
                        webView.loadUrl(H5.JS_SHARE_INFO);//分享传值
                        handler.sendEmptyMessageDelayed(1000, 500);
                    }
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    // Ends any pull-to-refresh spinner, then makes the web view focusable and
                    // focused.
                    refresh.setRefreshing(false);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Location is granted only to origins passing isAppUrl, and the third argument false
            // means the answer is not remembered.
            callback.invoke(origin, StringUtil.isAppUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            //取消自带选择相机和选择相册
            return true;
        }
    }

    //js 调用
    //可以刷新
    @JavascriptInterface
    public void appCanRefresh(int refresh) {
        LogUtils.d("refresh===" + refresh);
        // Stored immediately, then applied to the refresh layout by the handler 500 ms later.
        isCanRefresh = refresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500);
    }

    //底部导航
    @JavascriptInterface
    public void callAppTab(String data) {
        LogUtils.json("DATA:", data);
        if (getActivity() instanceof MainActivity) {
            // Bypasses the handler and runs on the UI thread, repeating the app-URL check inline
            // before passing data to MainActivity.
            getActivity().runOnUiThread(() -> {
                if (webView != null && StringUtil.isAppUrl(webView.getUrl())) {
                    ((MainActivity) getActivity()).getBottomNavigation(data);
                }
            });
        }
    }

    //打开新页面
    @JavascriptInterface
    public void appOpenNewPage(String newPageUrl) {
        // Opens the given URL in a new BrowserActivity via JS_OPEN_NEW_PAGE.
        LogUtils.i("appOpenNewPage===" + newPageUrl);
        Message msg = new Message();
        msg.what = JS_OPEN_NEW_PAGE;
        msg.obj = newPageUrl;
        handler.sendMessage(msg);
    }

    //分享
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        LogUtils.i("shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    //打开内部url
    @JavascriptInterface
    public void appOpenUrlWithIn(String openUrl) {
        // Replaces webUrl and reloads in this fragment rather than opening a new screen.
        LogUtils.i("appOpenUrlWithIn===" + "openUrl===" + openUrl);
        Message msg = new Message();
        msg.what = JS_OPEN_URL_WITH_IN;
        msg.obj = openUrl;
        handler.sendMessage(msg);
    }

    //返回按钮
    @JavascriptInterface
    public void appBackBtn() {
        LogUtils.i("appBackBtn===");
        handler.sendEmptyMessage(APP_BACK_BTN);
    }

    //打开原生
    @JavascriptInterface
    public void appOpenNavPage(final String hostPath) {
        // hostPath must parse as a Uri that one of this app's activities handles.
        LogUtils.i("hostPath===" + hostPath);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = hostPath;
        handler.sendMessage(msg);
    }

    //登录
    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");

        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    //广告跳url
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        // Handed to SignMarkJumpHelper through the handler after a 20 ms delay.
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean signidMarkidBean = new SignidMarkidBean();
        signidMarkidBean.setSignId(signId);
        signidMarkidBean.setMarkId(markId);
        signidMarkidBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signidMarkidBean;
        handler.sendMessageDelayed(msg, 20);
    }


    //广告 string型跳url
    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        // Same as the int overload after parsing the ids as decimal integers, for example "12" to
        // 12.
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean signidMarkidBean = new SignidMarkidBean();
        signidMarkidBean.setSignId(Integer.valueOf(signId));
        signidMarkidBean.setMarkId(Integer.valueOf(markId));
        signidMarkidBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signidMarkidBean;
        handler.sendMessageDelayed(msg, 20);
    }

    @JavascriptInterface
    public void callAppGdMap(String data) {
    }

    /**
     * 是否拥有权限
     */
    private void easyPermissions() {
        // Below Android M storage permissions are granted at install time, so the image is fetched
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                //已经打开权限
                downLoadImg();
            } else {
                //没有打开相关权限、申请权限
                EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_album_please_agree), 0, perms);
            }
        } else
            downLoadImg();
    }

    private void downLoadImg() {
        // The loading dialog is dismissed in every branch that finishes, including onFinished
        // after a failed download.
        showLodingDialog();
        // base64 图片先转换再保存，其余直接下载
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {
            Bitmap bitmap = stringToBitmap(longClickUrl);
            File file = BitmapUtil.saveImage(getActivity(), bitmap);
            // The path is recorded before sharing, because shareSingleImage reads it from the
            // field.
            storeImagePath = file.getAbsolutePath();
            dissmissDialog();
            if (shareLocal) {
                shareSingleImage();
            }
        } else {
            LogUtils.i("webviewdown-->" + longClickUrl);
            // The file name comes from FileUtil and the folder from createFilePath; the success
            // toast shows that folder.
            String fileName = FileUtil.createImgFileNamePng();
            String path = FileUtil.createFilePath();
            HttpUtil.downLoadFile(mActivity, longClickUrl, path, fileName, new HttpCallback() {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onSuccess(String result, Object downloaded) {
                    // Records the path, adds the file to the gallery, reports the folder, and
                    // shares if the popup's share item started this.
                    dissmissDialog();
                    final File file = (File) downloaded;
                    storeImagePath = file.getAbsolutePath();
                    BitmapUtil.updateGallery(getActivity(), file);
                    ToastUtils.showShort(R.string.str_img_save_phone_path, path);
                    if (shareLocal) {
                        shareSingleImage();
                    }
                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }

                @Override
                public void onFail(int netCode, String message) {
                    // The failure message is shown; the dialog is closed by onFinished.
                    ToastUtil.showShort(message);
                }

            });
        }
    }

    private void shareSingleImage() {
        // Wraps storeImagePath as a Uri for EXTRA_STREAM and shows a chooser with an empty title.
        Uri imageUri = UriUtils.file2Uri(new File(storeImagePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        shareIntent = Intent.createChooser(shareIntent, "");
        startActivity(shareIntent);
    }

    //将base64转化为Bitmap
    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Decodes the text after the first comma, so "data:image/png;base64,AAAA" yields the
            // bytes of "AAAA". Any decode error is printed and null is returned.
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the download only when this callback lists both requested storage permissions.
        if (perms.size() == 2) downLoadImg();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, even of one permission, shows the settings hint.
        ToastUtils.showShort(R.string.please_settings_phone_open_permissions);
    }

    /**
     * 浏览器下载的监听
     */
    private class CustomDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                // Downloads are handed to an external viewer through ACTION_VIEW; if no app can
                // open the URL, a network-failure toast is shown.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(R.string.lib_net_fail);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so delayed loads, scroll-to-top, refresh flags or ad jumps cannot
        // run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isUserEventBus() {
        return true;//注册EventBus
    }

}
