/*
 * Hosts web pages inside the app on an X5 WebView, loading the "url" extra (or H5.BASE_URL) and
 * sending the header map tokenHM, with client tag and location, only to pages that
 * StringUtil.isAppUrl accepts. Pages call back through the methods registered under the name
 * "android". Most of these only post a message code to handler, which runs the matching UI action
 * on the main thread and drops page-driven codes while a non-app page is shown. A bottom bar of up
 * to five tabs is filled from JSON that a page passes to callAppTab; tapping a tab loads its
 * detailUrl and can pop up a sub-menu. The activity also shares pages and long-pressed images,
 * answers file-chooser requests and reads the last known location after init asks for permissions;
 * setListeners wires the WebView and starts the load, and onNewIntent calls it again for a new
 * URL.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.CustomWebViewClient;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.common.utils.StringUtil;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.data.bean.HomeTab;
import com.weldara.fengniaonewretail.ui.dialog.FNDialog;
import com.weldara.fengniaonewretail.ui.popwindow.ItemLongClickedPopWindow;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.fengniaonewretail.data.bean.SignidMarkidBean;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.ShareResultEvent;
import com.weldara.frame.util.BitmapUtil;
import com.weldara.frame.util.DialogUtil;
import com.weldara.frame.util.EventBusUtil;
import com.weldara.frame.util.FileUtil;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ObserWebView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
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

public class BrowserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_share)
    TextView tvRight;
    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(R.id.webView)
    ObserWebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitleBar;
    @BindView(R.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.ll_tab0)
    LinearLayout ll_tab0;
    @BindView(R.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout ll_tab1;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.ll_tab3)
    LinearLayout ll_tab3;
    @BindView(R.id.iv_tab4_normal)
    ImageView ivTab4Normal;
    @BindView(R.id.iv_tab4_pressed)
    ImageView ivTab4Pressed;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_tab4)
    LinearLayout ll_tab4;
    /**
     * Title from the "title" extra, reset to "" when the extra is absent; each non-empty page
     * title that onReceivedTitle reports replaces it on screen.
     */
    private String title = "";
    /**
     * When true, a tap on the share button shares at once with the fields already held. When
     * false, the tap first asks the page through JS_OPEN_SHARE. It is set from the "browser_share"
     * extra and from the isShare key of the page's share JSON.
     */
    private boolean isShare = false;
    /**
     * Extra HTTP headers sent with app-page loads, tab URLs and FNDialog: "app-client",
     * KEY_USERAGENT and KEY_LOCATION; the capacity 16 only presizes the map.
     */
    private HashMap<String, String> tokenHM = new HashMap<>(16);
    //分享成功是否刷新页面(JS传递的参数：1刷新，0不刷新)
    private int jsIsCallRefresh = 0;
    /**
     * Share title, image, link and text last parsed from the page's share JSON. Each stays "" when
     * its key is absent, and share2net then falls back to the page title, a default image and the
     * current URL.
     */
    private String jsShareTitle = "", jsShareImg = "", jsShareUrl = "", jsShareContent = "";
    /**
     * Written only by getHost.
     */
    private String host = "";
    /**
     * Stored from the isShareImg key of the page's share JSON.
     */
    private int isShareImg = 0;
    /**
     * While this is 1, share2net passes the link through StringUtil.encrypShareUrl. It starts at 1
     * but becomes 0 once any share JSON without the isToker key is parsed.
     */
    private int isJsToken = 1;
    /**
     * Parsed from the isOnlyWX key, default 0.
     */
    private int isOnlyWX = 0;
    /**
     * Popup shown when an image is long-pressed; its save and share buttons are handled in
     * onClick.
     */
    private ItemLongClickedPopWindow longClickedPopWindow;
    /**
     * Source of the image last long-pressed, either an http address or a data: URL; downLoadImg
     * reads it.
     */
    private String longClickUrl = "";
    /**
     * True when the popup's share button started the download, so the saved image then goes
     * through shareSingleImage; the save button resets it to false.
     */
    private boolean shareLocal = false;
    /**
     * Flag set by the page. The scroll callback enables pull-to-refresh only while it is 1 and the
     * page sits at the top.
     */
    private int isCanRefresh = 1;//app是否可以刷新
    /**
     * Absolute path of the last saved image, read by shareSingleImage.
     */
    private String storeImagePath = "";

    //h5定义的jsCall
    //开启app首页
    private static final int JS_OPEN_APP_INDEX = 207;
    //app返回上一页
    private static final int JS_OPEN_APP_NAV_BACK = 206;
    //app隐藏头部导航
    private static final int JS_OPEN_APP_HIDE_NAV_BAR = 208;
    //关闭H5当前页面
    public static final int JS_FINISH_PAGE = 312;
    //app登出
    public static final int JS_LOGIN_OUT = 311;
    //重置密码
    public static final int JS_RESET_PWD = 313;

    //广告位跳转
    public static final int APP_SIGN_JUMP = 309;
    //分享
    private static final int JS_OPEN_SHARE = 204;
    //分享图标显示隐藏
    private static final int JS_SHARE_SHOW = 202;

    //APP定位的位置：longitude+"/"+latitude
    public static final String KEY_LOCATION = "CLIENT-APP-LOCATION";
    //H5要求APP传递的UA值
    public static final String KEY_USERAGENT = "CLIENT-APP-USERAGENT";
    /**
     * Posted by appLogin.
     */
    private static final int JS_OPEN_LOGIN = 203;
    /**
     * Posted internally 150 ms after JS_OPEN_SHARE. It is one of three codes that handler accepts
     * whatever page is shown.
     */
    private static final int JS_SHARE_INFO = 201;
    //解析JS传递的分享信息
    private static final int APP_GET_JS_SHARE_INFO = 301;
    //返回
    private static final int APP_GO_BACK_WEB_VIEW = 303;
    //是否允许刷新页面app定义
    private static final int APP_REFRESH_CAN_REFRESH = 304;
    //分享成功调用刷新
    private static final int APP_REFRESH_WEB = 306;
    /**
     * Carries the toast text from appShowToast in msg.obj.
     */
    private static final int APP_SHOW_TOAST = 307;
    //按H5传递的地址打开页面
    private static final int JS_OPEN_APP_NAV_PAGE = 209;


    /**
     * Created anew on every setListeners call with the coordinates held then; getLocationLL
     * updates it only if it already exists.
     */
    CustomWebViewClient client;

    /**
     * For an app page, the URL is rewritten by StringUtil.encrypLoginUrl and sent with the headers
     * in tokenHM; any other URL loads bare. Called from setListeners and on every LoginEvent, so a
     * login or logout reloads webUrl.
     */
    public void goJumpUrl() {
        if (StringUtil.isAppUrl(webUrl)) {
            webView.loadUrl(StringUtil.encrypLoginUrl(webUrl), tokenHM);
        } else {
            webView.loadUrl(webUrl);//登录信息只给本应用的页面
        }
    }

    /**
     * Main-thread dispatcher for each action the page asks for; the interface methods are not
     * called on the UI thread, so they only post codes here. The guard lets APP_GO_BACK_WEB_VIEW,
     * APP_REFRESH_WEB and JS_SHARE_INFO through on any page, since this class posts those itself.
     * Every other code, including JS_OPEN_SHARE from the share button, is ignored unless
     * webView.getUrl() is an app page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 页面经 js 接口发来的消息只在显示本应用页面时处理
            if (msg.what != APP_GO_BACK_WEB_VIEW && msg.what != APP_REFRESH_WEB && msg.what != JS_SHARE_INFO
                    && !StringUtil.isAppUrl(webView.getUrl())) return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bundle carries the last tab JSON, so MainActivity receives it when
            // JS_OPEN_APP_INDEX or a confirmed logout opens it; other cases ignore it.
            bundle.putString("tabJson", tabJson);
            switch (msg.what) {
                //传递分享信息
                case APP_GET_JS_SHARE_INFO:
                    // msg.obj is the raw string passed to getJSShareInfo.
                    String shareJson = (String) msg.obj;
                    try {
                        // optString and optInt give "" and 0 for missing keys, so a partial JSON
                        // clears fields left from an earlier page. Malformed JSON throws before
                        // any field is assigned; the error is logged and every old value is kept.
                        JSONObject jsonObject = new JSONObject(shareJson);
                        jsShareTitle = jsonObject.optString("shareTitle");
                        jsShareImg = jsonObject.optString("shareImg");
                        jsShareUrl = jsonObject.optString("shareUrl");
                        jsShareContent = jsonObject.optString("shareText");
                        jsIsCallRefresh = jsonObject.optInt("isCallRefresh");
                        String error = jsonObject.optString("error");
                        // Read from the isToker key with default 0, so a JSON lacking that key
                        // turns link encryption off in share2net.
                        isJsToken = jsonObject.optInt("isToker", 0);
                        isOnlyWX = jsonObject.optInt("isOnlyWX", 0);
                        //js是否显示分享按钮
                        if (jsonObject.optInt("isShare") == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                        isShareImg = jsonObject.optInt("isShareImg");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        LogUtils.e(exception.getMessage());
                    }
                    break;
                //outside login
                case JS_OPEN_LOGIN:
                    // The back step runs 30 ms after the login screen starts. Behind the login
                    // screen, the page that asked for login is popped, or the activity finishes
                    // when there is no history.
                    handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 30);
                    openActivity(LoginPwdActivity.class);
                    break;
                case JS_OPEN_SHARE:
                    //展示分享
                    webView.loadUrl(H5.JS_SHARE_INFO);
                    // The 150 ms wait gives the page time to answer through getJSShareInfo.
                    // share2net uses whatever share fields are held when JS_SHARE_INFO arrives,
                    // even if the answer is late or missing.
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(JS_SHARE_INFO, 150);
                    break;
                case JS_SHARE_INFO:
                    //页面已给出分享信息，关闭加载框并分享
                    dissmissDialog();
                    share2net();
                    break;
                case JS_SHARE_SHOW:
                    // Only 1 in arg1 shows the share button; any other value hides it.
                    int show = msg.arg1;
                    if (show == 1) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                case JS_OPEN_APP_NAV_BACK:
                    backWebView();
                    break;
                case JS_OPEN_APP_INDEX:
                    // Opens the first tab of MainActivity and closes this browser.
                    bundle.putInt("tab_index", 0);
                    openActivityThenKill(MainActivity.class, bundle);
                    break;
                case JS_OPEN_APP_HIDE_NAV_BAR:
                    // Hides the whole title bar; nothing in this class shows it again.
                    rlTitleBar.setVisibility(View.GONE);
                    break;
                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        // The page passes a URI. setPackage limits resolution to this app's own
                        // activities, and the intent carries "from_browser" as true. A bad URI or
                        // no matching activity is only logged.
                        intent.setData(Uri.parse((String) msg.obj));
                        intent.setPackage(getPackageName());
                        intent.putExtra("from_browser", true);
                        BrowserActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    break;
                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // Applies the flag that appCanRefresh stored 500 ms earlier.
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                case APP_REFRESH_WEB:
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    // Scrolls to the top before reloading through onRefresh, which also rewrites
                    // the location header.
                    webView.scrollTo(0, 0);
                    //刷新
                    BrowserActivity.this.onRefresh();
                    break;
                case APP_SIGN_JUMP:
                    // Built by either callAppAdSkip overload and handed to SignMarkJumpHelper with
                    // its sign id, mark id and detail URL.
                    SignidMarkidBean signMarkBean = (SignidMarkidBean) msg.obj;
                    SignMarkJumpHelper.goSignMark(signMarkBean.getSignId(), signMarkBean.getMarkId(), signMarkBean.getDetailUrl());
                    break;
                case JS_LOGIN_OUT:
                    // Logout runs only after the user confirms in a two-button dialog.
                    DialogUtil.showDialog2Btn(BrowserActivity.this, getString(R.string.warm_prompt), getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // On confirm, the steps run in order. The page's token is cleared
                            // through H5.JS_CLEAN_TOKEN and stored user info is wiped.
                            // LoginEvent(false) is then broadcast, and this activity's
                            // onLoginEvent receives it too. Finally MainActivity opens with the
                            // tab bundle and this activity finishes.
                            dialogInterface.dismiss();
                            webView.loadUrl(H5.JS_CLEAN_TOKEN);
                            MemberUtils.cleanUserInfo();
                            EventBusUtil.post(new LoginEvent(false));
                            BrowserActivity.this.start(MainActivity.class, bundle);
                            BrowserActivity.this.finish();
                        }
                    });
                    break;
                case JS_FINISH_PAGE:
                    BrowserActivity.this.finish();
                    break;
                case JS_RESET_PWD:
                    BrowserActivity.this.start(FindBackPasswordActivity.class);
                    break;
                case APP_SHOW_TOAST:
                    // Toast text comes from appShowToast.
                    ToastUtils.showShort((String) msg.obj);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Share icon drawn to the left of the share button's text.
     */
    private Drawable sharDrawable;
    /**
     * Coordinates sent in the KEY_LOCATION header and to the web client. They stay -404 until
     * getLocationLL finds a location, so until then the header reads "-404.0/-404.0".
     */
    double latitude = -404, longitude = -404;

    /**
     * easyPermissions runs first. When permission is already held, getLocationLL edits the user
     * agent and writes KEY_LOCATION before WidgetHelp applies its settings and the fixed headers
     * are put.
     */
    @Override
    protected void init() {
        easyPermissions();
        WidgetHelp.setWebviewSettings(webView);
        // "app-client" and KEY_USERAGENT go with every app-page load; onRefresh and getLocationLL
        // put KEY_USERAGENT again with the same value.
        tokenHM.put("app-client", "Android");
        tokenHM.put(KEY_USERAGENT, "FNZHSQ");
        initData();
    }

    /**
     * Sets up the tab view arrays, the share icon, the intent extras and the image popup; no page
     * is loaded here.
     */
    private void initData() {
        initView();
        sharDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_share_right);
        // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set to its
        // minimum size first.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        //右侧textView添加小图标
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);


        // An empty or missing "url" keeps the current webUrl, which starts as H5.BASE_URL.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("url"))) webUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        //控制是否显示分享按钮
        ivClose.setVisibility(View.VISIBLE);
        // The share button's first visibility follows the "browser_share" extra; parsed share JSON
        // can change it later.
        isShare = getIntent().getBooleanExtra("browser_share", false);
        if (isShare) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        longClickedPopWindow = new ItemLongClickedPopWindow(this,
                5, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both indices start at 0, so setTabSelection(0) hits the reSetTabImg branch that
        // highlights tab 0 and greys tabs 1 to 4. reSetTabContent loads nothing because tabList is
        // still null, and the next two calls repeat the same state.
        previousIndex = TAB_0;
        setTabSelection(currIndex);
        reSetTabImg(previousIndex, TAB_0);
        reSetTabContent(previousIndex, TAB_0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same extra handling as initData, but the share button's visibility is not touched;
        // isShare here only changes what a tap on the button does.
        if (!StringUtils.isEmpty(intent.getStringExtra("url"))) webUrl = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        title = title == null ? "" : title;
        tvTitleBar.setText(title);
        ivClose.setVisibility(View.VISIBLE);
        isShare = intent.getBooleanExtra("browser_share", false);
        // setListeners rebuilds the clients and loads the new webUrl, or dials or finishes, just
        // as on first start.
        setListeners();
    }

    /**
     * Wires pull-to-refresh, the image popup, the web and chrome clients, the download listener,
     * the "android" JS bridge, and scroll and long-press handling, then starts loading webUrl.
     * Because it also loads, each call, including the one from onNewIntent, replaces the page
     * shown.
     */
    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_share).setOnClickListener(this);
        client = new CustomWebViewClient(this, refresh, false);
        // Passes the coordinates held now, still -404 if no location has been read yet.
        client.setLocation(latitude, longitude);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Every @JavascriptInterface method of this activity becomes callable from page script as
        // android.methodName.
        webView.addJavascriptInterface(this, "android");
        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                //在顶部时才允许下拉刷新
                refresh.setEnabled(isCanRefresh == 1 ? y == 0 : false);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test reports what lies under the finger; only plain images and images
                // inside links open the popup.
                IX5WebViewBase.HitTestResult result = webView.getX5HitTestResult();
                try {
                    final int type = result.getType();
                    LogUtils.i("onLongClick--type==" + type);
                    if (type == IX5WebViewBase.HitTestResult.IMAGE_TYPE
                            || type == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // For image hits, the extra holds the image source.
                        longClickUrl = result.getExtra();
                        LogUtils.i(longClickUrl);
                        //取得长按图片的url，可以根据需求，进行处理
                        longClickedPopWindow.showAtLocation(refresh, Gravity.CENTER, 0, 0);
                        // Reset until a popup button decides; returning true consumes the long
                        // press so no other long-click handling runs.
                        shareLocal = false;
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
                // Non-image hits fall through to false and leave the event unhandled, as does a
                // null hit result, which throws inside the try.
                return false;
            }
        });

        if (!StringUtils.isEmpty(webUrl)) {
            // Any URL containing "tel:" is handed to the dialer in a new task and the browser
            // closes without loading a page.
            if (webUrl.contains("tel:")) {
                Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl));
                tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(tel);
                finish();
            } else {
                goJumpUrl();
            }
        } else {
            // With no URL, the activity shows the download-error string and closes.
            ToastUtils.showShort(R.string.lib_down_load_error);
            finish();
        }

        webView.requestFocus();

        // Runs the page's callAppTab() on whatever has loaded so far and ignores the result; tab
        // data is taken only through the callAppTab interface method.
        webView.evaluateJavascript("callAppTab()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                //此处为 js 返回的结果
            }
        });
    }

    /**
     * Buttons of the long-press popup. Both fetch the image and differ only in shareLocal.
     */
    @Override
    public void onClick(View v) {
        // WidgetHelp.isFastDoubleClick drops a second tap that comes too soon after the first.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_save_img:
                shareLocal = false;
                longClickedPopWindow.dismiss();
                downLoadImg();
                break;
            case R.id.tv_share:
                longClickedPopWindow.dismiss();
                shareLocal = true;
                downLoadImg();
                break;
        }

    }

    /**
     * Title bar and bottom tab clicks, behind the same double-tap filter as onClick.
     */
    @OnClick({R.id.iv_close, R.id.tv_share, R.id.iv_back, R.id.ll_tab0, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                backWebView();
                break;
            case R.id.iv_close:
                finish();
                break;
            // If share data was already announced, the page is shared at once. Otherwise the page
            // is asked first through JS_OPEN_SHARE, which handler ignores on non-app pages.
            case R.id.tv_share:
                if (isShare) {
                    share2net();
                } else {
                    handler.sendEmptyMessage(JS_OPEN_SHARE);
                }
                break;
            // Each tab records TEMP_TAB, switches highlight and content through setTabSelection,
            // then offers the tab's sub-items; after setTabSelection, currIndex equals the tapped
            // tab.
            case R.id.ll_tab0:
                TEMP_TAB = TAB_0;
                setTabSelection(TAB_0);
                showWindow(currIndex);
                break;
            case R.id.ll_tab1:
                TEMP_TAB = TAB_1;
                setTabSelection(TAB_1);
                showWindow(currIndex);
                break;
            case R.id.ll_tab2:
                TEMP_TAB = TAB_2;
                setTabSelection(TAB_2);
                showWindow(currIndex);
                break;
            case R.id.ll_tab3:
                TEMP_TAB = TAB_3;
                setTabSelection(TAB_3);
                showWindow(currIndex);
                break;
            case R.id.ll_tab4:
                TEMP_TAB = TAB_4;
                setTabSelection(TAB_4);
                showWindow(currIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a popup anchored to the tab's layout that lists the tab's "next" entries. Nothing
     * happens when tab data is missing, the index is past the list, or the list is empty.
     */
    private void showWindow(int index) {
        if (tabList != null && index < tabList.size()) {
            List<HomeTab.NextBean> next = tabList.get(index).getNext();
            if (next != null && next.size() > 0) {
                PopupMenu popupMenu = new PopupMenu(this, (View) tabTxts[index].getParent());
                Menu menu = popupMenu.getMenu();
                // Each item's id and order are its position, so getItemId maps a click back into
                // next: the third entry has id 2 and resolves to next.get(2).
                for (int i = 0; i < next.size(); i++) {
                    menu.add(Menu.NONE, i, i, next.get(i).getTitle());
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        HomeTab.NextBean nextBeanClicked = next.get(item.getItemId());
                        if (nextBeanClicked != null) {
                            // isWindow 1 opens the detail URL in an FNDialog with the same
                            // headers. Any other value loads it in this WebView with the headers,
                            // whether or not isAppUrl accepts it.
                            if (nextBeanClicked.getIsWindow() == 1) {
                                //打开弹窗
                                FNDialog fnDialog = FNDialog.newInstance(nextBeanClicked.getDetailUrl(), tokenHM);
                                fnDialog.show(getFragmentManager(), "title");
                            } else {
                                webView.loadUrl(nextBeanClicked.getDetailUrl(), tokenHM);
                            }
                        }
                        // Returning false leaves the click unconsumed by this listener.
                        return false;
                    }
                });
                popupMenu.show();
            }
        }
    }

    /**
     * Hands any download the page starts to whatever app handles ACTION_VIEW for that URL; nothing
     * is downloaded here. If no app handles it, the download-error toast shows.
     */
    private class CustomDownLoadListener implements DownloadListener {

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

    /**
     * Page asks for the native login screen.
     */
    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    /**
     * Receives the tab JSON from the page. The work is posted to the UI thread because it changes
     * views, and it is skipped if the page shown by then is not an app page.
     */
    @JavascriptInterface
    public void callAppTab(final String tabJson) {
        LogUtils.json("H5-DATA:", tabJson);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtil.isAppUrl(webView.getUrl())) return;
                    // Only a non-null tabs list replaces tabList and tabJson; JSON without tabs
                    // keeps the old bar.
                    HomeTab homeTab = GsonUtil.jsonToBean(tabJson, HomeTab.class);
                    if (homeTab.getTabs() != null) {
                        BrowserActivity.this.tabJson = tabJson;
                        tabList = homeTab.getTabs();
                        // Only five tab slots exist: a list of 7 fills slots 0 to 4 and ignores
                        // the rest, while a list of 3 fills slots 0 to 2.
                        int tabSize = (tabList.size() > tabImgsPressed.length) ? tabImgsPressed.length : tabList.size();
                        for (int i = 0; i < tabSize; i++) {
                            // The selected and unselected images both load with the slot's
                            // drawable from imgPlaces as placeholder.
                            ImageDisplayUtil.display(mContext, tabList.get(i).getImgUrl(), tabImgsPressed[i], imgPlaces[i]);
                            ImageDisplayUtil.display(mContext, tabList.get(i).getUnSelImgUrl(), tabImgsNormal[i], imgPlaces[i]);
                            if (!StringUtils.isEmpty(tabList.get(i).getTitle())) {
                                tabTxts[i].setText(tabList.get(i).getTitle());
                                tabTxts[i].setVisibility(View.VISIBLE);
                            } else {
                                tabTxts[i].setVisibility(View.GONE);
                            }
                        }
                        int size = tabList.size();
                        // Sizes 1 to 5 show that many tab layouts from the left. A size of 0 or
                        // above 5 matches no case and leaves visibility as it was.
                        switch (size) {
                            case 1:
                                ll_tab0.setVisibility(View.VISIBLE);
                                ll_tab1.setVisibility(View.GONE);
                                ll_tab2.setVisibility(View.GONE);
                                ll_tab3.setVisibility(View.GONE);
                                ll_tab4.setVisibility(View.GONE);
                                break;
                            case 2:
                                ll_tab0.setVisibility(View.VISIBLE);
                                ll_tab1.setVisibility(View.VISIBLE);
                                ll_tab2.setVisibility(View.GONE);
                                ll_tab3.setVisibility(View.GONE);
                                ll_tab4.setVisibility(View.GONE);
                                break;
                            case 3:
                                ll_tab0.setVisibility(View.VISIBLE);
                                ll_tab1.setVisibility(View.VISIBLE);
                                ll_tab2.setVisibility(View.VISIBLE);
                                ll_tab3.setVisibility(View.GONE);
                                ll_tab4.setVisibility(View.GONE);
                                break;
                            case 4:
                                ll_tab0.setVisibility(View.VISIBLE);
                                ll_tab1.setVisibility(View.VISIBLE);
                                ll_tab2.setVisibility(View.VISIBLE);
                                ll_tab3.setVisibility(View.VISIBLE);
                                ll_tab4.setVisibility(View.GONE);
                                break;
                            case 5:
                                ll_tab0.setVisibility(View.VISIBLE);
                                ll_tab1.setVisibility(View.VISIBLE);
                                ll_tab2.setVisibility(View.VISIBLE);
                                ll_tab3.setVisibility(View.VISIBLE);
                                ll_tab4.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("异常：" + e.getMessage());
        }
    }

    //分享
    @JavascriptInterface
    public void jsOpenShare() {
        // jsOpenShare and appShare both post JS_OPEN_SHARE and behave the same.
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    //分享
    @JavascriptInterface
    public void appShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    /**
     * The page answers a share-info request with JSON; parsing happens on the handler.
     */
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        LogUtils.i("shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    //h5返回上一页
    @JavascriptInterface
    public void appNavBack() {
        // Goes back in page history, or closes the activity when there is none.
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

    /**
     * arg1 carries the flag; handler shows the button only for 1.
     */
    @JavascriptInterface
    public void isShowShareImg(int isShareImg) {
        LogUtils.d("show===" + isShareImg);
        Message msg = new Message();
        msg.what = JS_SHARE_SHOW;
        msg.arg1 = isShareImg;
        handler.sendMessage(msg);
    }

    /**
     * The flag is stored at once, so the scroll callback uses it immediately. The refresh control
     * itself updates 500 ms later through APP_REFRESH_CAN_REFRESH.
     */
    @JavascriptInterface
    public void appCanRefresh(int isCanRefresh) {
        LogUtils.d("refresh===" + isCanRefresh);
        this.isCanRefresh = isCanRefresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500);
    }

    //h5定义的方法 String hostPath
    @JavascriptInterface
    public void appOpenNavPage(String hostPath) {
        // hostPath is parsed as a URI in handler and opened only inside this app.
        LogUtils.d("hostPath===" + hostPath);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = hostPath;
        handler.sendMessage(msg);
    }

    /**
     * Ad jump with numeric ids, posted with a 20 ms delay.
     */
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean signMarkBean = new SignidMarkidBean();
        signMarkBean.setSignId(signId);
        signMarkBean.setMarkId(markId);
        signMarkBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signMarkBean;
        handler.sendMessageDelayed(msg, 20);
    }

    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean signMarkBean = new SignidMarkidBean();
        // In this overload, Integer.valueOf throws NumberFormatException for non-numeric text such
        // as "", so no jump is posted then.
        signMarkBean.setSignId(Integer.valueOf(signId));
        signMarkBean.setMarkId(Integer.valueOf(markId));
        signMarkBean.setDetailUrl(detailUrl);
        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = signMarkBean;
        handler.sendMessageDelayed(msg, 20);
    }

    /**
     * Posts the text for a short toast.
     */
    @JavascriptInterface
    public void appShowToast(String content) {
        LogUtils.d("appShowToast======" + content);
        Message msg = new Message();
        msg.what = APP_SHOW_TOAST;
        msg.obj = content;
        handler.sendMessage(msg);
    }

    /**
     * Closes this activity through handler.
     */
    @JavascriptInterface
    public void appFinishPage() {
        LogUtils.d("=======appFinishPage======");
        handler.sendEmptyMessage(JS_FINISH_PAGE);
    }

    /**
     * Opens FindBackPasswordActivity through handler.
     */
    @JavascriptInterface
    public void appResetPwd() {
        LogUtils.d("=======appFinishPage======");
        handler.sendEmptyMessage(JS_RESET_PWD);
    }

    /**
     * Asks for logout; handler shows a confirmation dialog first.
     */
    @JavascriptInterface
    public void appLoginOut() {
        LogUtils.d("======jsCallAppLoginOut");
        handler.sendEmptyMessage(JS_LOGIN_OUT);
    }

    /**
     * 跳转高德地图APP，未安装时打开网页版导航
     */
    @JavascriptInterface
    public void callAppGdMap(String lat, String lng) {
        // This method starts activities directly, without handler and its app-page check. When the
        // package com.autonavi.minimap is not installed, a web navigation page opens instead, with
        // the destination written as lng,lat.
        if (AppUtils.getAppInfo("com.autonavi.minimap") == null) {
            Uri browserUri = Uri.parse("http://uri.amap.com/navigation?to=" + lng + "," +
                    lat + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
            startActivity(new Intent(Intent.ACTION_VIEW, browserUri));
        } else {
            // The installed app gets lat and lon as separate parameters, and setPackage makes only
            // that package handle the intent.
            String url = "androidamap://navi?sourceApplication=amap&" +
                    "lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
            LogUtils.e("lat:" + lat + "---lon" + lng);
            // The first constructor argument is taken as the action and then replaced by
            // setAction, so the intent ends up as ACTION_VIEW with CATEGORY_DEFAULT.
            Intent intent = new Intent(Intent.CATEGORY_DEFAULT, Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    /**
     * 分享
     */
    private void share2net() {
        // Builds the title, text, link and image for showShare, preferring values the page
        // supplied.
        String pageUrl = webView.getUrl();
        String tempTitle = webView.getTitle();
        if (!StringUtils.isEmpty(jsShareTitle)) {
            tempTitle = jsShareTitle;
        }
        // Used only when the page gave no share image.
        String defaultImgUrl = "http://static.example/ad/2019/09-10/62c8500111a58f02e901d384f9b9daff.png";
        String shareImgUrl = StringUtils.isEmpty(jsShareImg) ? defaultImgUrl : jsShareImg;
        //根据js的返回值判断是否需加密
        //页面未给分享链接时分享当前页面（去掉登录token）
        String pageShareUrl = StringUtils.isEmpty(jsShareUrl)
                ? pageUrl.replaceAll("([?&])loginToken=[^&#]*&?", "$1").replaceAll("[?&]$", "") : jsShareUrl;
        String shareUrl = isJsToken == 1 ? StringUtil.encrypShareUrl(pageShareUrl) : pageShareUrl;
        // The text falls back to the title when the page gave none.
        showShare(tempTitle, StringUtils.isEmpty(jsShareContent) ? tempTitle : jsShareContent, shareUrl, shareImgUrl);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pending callback from the single-URI openFileChooser paths; onActivityResult delivers and
     * clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult prefers it over mUploadMessage and
     * clears it after delivery.
     */
    public ValueCallback<Uri[]> mUploadMessages;

    /**
     * Chrome client that handles file pickers, page titles, load progress and geolocation prompts
     * for this activity.
     */
    private class CustomChromeClient extends WebChromeClient {

        public CustomChromeClient() {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true means this activity owns the request and must call filePathCallback
            // once, with chosen URIs or null, in onActivityResultAboveL. The picker accepts any
            // MIME type whatever the page's accept types.
            mUploadMessages = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
            return true;

        }

        /**
         * Same picker for the single-URI callback; the result reaches mUploadMessage in
         * onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //修改对应的title
            LogUtils.i("onReceivedTitle===" + title);
            // Page titles replace the title bar text; an empty title keeps the previous one.
            if (tvTitleBar != null && !StringUtils.isEmpty(title)) {
                tvTitleBar.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pb != null) {
                // The old value is read before updating, so the 100 branch can tell a first
                // arrival at 100 from a repeat.
                int currentProgress = pb.getProgress();
                pb.setProgress(newProgress);
                // Re-enables pull-to-refresh on any progress report while scrolled to the top,
                // even if the page had turned it off.
                if (refresh != null && !refresh.isEnabled() && webView.getWebScrollY() == 0) {
                    refresh.setEnabled(true);
                }
                // For example, 85 then 100 runs the queries once. A second report of 100 finds
                // currentProgress already at 100 and skips them, while the bar, the spinner and
                // focus are still reset.
                if (newProgress == 100) {
                    //加载完成后重新查询是否可刷新及分享信息
                    if (currentProgress != newProgress) {
                        // Hidden on each new finished load, so a button shown for the previous
                        // page does not stay. It returns when share JSON with isShare 1 is parsed
                        // or isShowShareImg(1) is called.
                        tvRight.setVisibility(View.GONE);
                        webView.loadUrl(H5.JS_CAN_REFRESH);
                        webView.loadUrl(H5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    // Any progress below 100 clears the refresh-after-share flag, so
                    // onShareResultEvent reloads only if the flag was set again after the latest
                    // load began.
                    if (jsIsCallRefresh != 0) {
                        jsIsCallRefresh = 0;
                    }
                    pb.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Location is granted only to origins that StringUtil.isAppUrl accepts, and the engine
            // is told not to store the decision.
            callback.invoke(origin, StringUtil.isAppUrl(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            // super is also called, with the same callback that was already invoked.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }


    /**
     * Shared by the back arrow, the system back key, appNavBack and the post-login step: go back
     * in history when possible, otherwise finish.
     */
    private void backWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtils.i("canGoBack====" + webView.getTitle() + ";;;;webUrl==" + webView.getUrl());
        } else {
            this.finish();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Does nothing before a URL has loaded. Otherwise it rewrites the location header with the
        // latest coordinates, in longitude/latitude order, and reloads the current page.
        if (webView != null && !StringUtils.isEmpty(webView.getUrl())) {
            LogUtils.i(webView.getUrl());
            tokenHM.put(KEY_LOCATION, longitude + "/" + latitude);
            tokenHM.put(KEY_USERAGENT, "FNZHSQ");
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
     * Deletes the two WebView database files, detaches both clients, turns JavaScript off, clears
     * the cache and destroys the WebView; called only from onDestroy.
     */
    private void removeCookie() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (webView != null) {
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
        if (webView != null) {
            removeCookie();
            webView.destroy();
        }
        // Drops pending delayed codes, such as the 800 ms refresh or the 150 ms share, so none of
        // them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }


    /**
     * Asks for storage and location together. From M on they must be granted at run time; below M
     * they come with installation, so location is read directly.
     */
    private void easyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            // When the permissions are already held, location is read now. Otherwise the result
            // comes back through onRequestPermissionsResult with request code 0.
            if (EasyPermissions.hasPermissions(this, perms)) {
                // Already have permission
                getLocationLL();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_album_please_agree),
                        0, perms);
            }
        } else {
            getLocationLL();
        }

    }


    //downing load img
    private void downLoadImg() {
        // Two paths. A PNG or wildcard base64 data URL is decoded and saved on the device. Any
        // other source, including a data:image/jpeg URL, goes to HttpUtil and is saved under a new
        // PNG file name in FileUtil's path.
        showLodingDialog();
        if (longClickUrl.startsWith("data:image/png;base64,") || longClickUrl.startsWith("data:image/*;base64,")) {
            Bitmap bitmap = stringToBitmap(longClickUrl);
            // BitmapUtil.saveImage returns the saved file; its path is kept for shareSingleImage.
            File file = BitmapUtil.saveImage(mContext, bitmap);
            storeImagePath = file.getAbsolutePath();
            dissmissDialog();
            if (shareLocal) {
                shareSingleImage();
            }
        } else {
            LogUtils.i("webviewdown-->" + longClickUrl);
            String fileName = FileUtil.createImgFileNamePng();
            final String filePath = FileUtil.createFilePath();
            // HttpUtil reports success with the saved File as tag; onFinished closes the loading
            // dialog on failure too.
            HttpUtil.downLoadFile(mActivity, longClickUrl, filePath,
                    fileName, new HttpCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onSuccess(String result, Object tag) {
                            dissmissDialog();
                            File file = (File) tag;
                            storeImagePath = file.getAbsolutePath();
                            // The gallery is told about the new file, and the toast shows the
                            // folder path.
                            BitmapUtil.updateGallery(mContext, file);
                            ToastUtils.showShort(R.string.str_img_save_phone_path, filePath);
                            if (shareLocal) {
                                shareSingleImage();
                            }

                        }

                        @Override
                        public void onFail(int code, String errorMsg) {
                            ToastUtil.showShort(errorMsg);
                        }

                        @Override
                        public void onFinished() {
                            dissmissDialog();
                        }
                    });
        }
    }

    /**
     * Converts the saved path through UriUtils.file2Uri and offers it to a chooser with
     * ACTION_SEND as an image stream.
     */
    private void shareSingleImage() {
        Uri uri = UriUtils.file2Uri(new File(storeImagePath));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Location is read only when coarse location is in the granted set; a grant of storage
        // alone changes nothing.
        if (perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocationLL();
        }

    }

    /**
     * Any denial shows the hint to open the permissions in settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(R.string.please_settings_phone_open_permissions);
    }


    /**
     * With a location, the coordinates are stored, passed to client, appended to the user agent
     * and written to the header. Without one, the header is written with the current values, -404
     * on a first run.
     */
    private void getLocationLL() {
        Location location = getLastKnownLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (client != null) client.setLocation(latitude, longitude);
            String ua = webView.getSettings().getUserAgentString();
            // For example, latitude 30.5 and longitude 114.3 append
            // "/CLIENT-APP-LOCATION/30.5/114.3/" to the user agent, while the header reads
            // "114.3/30.5". The two use opposite orders, and each call appends another suffix.
            ua += "/" + KEY_LOCATION + "/" + location.getLatitude() + "/" + location.getLongitude() + "/";
            webView.getSettings().setUserAgent(ua);
            tokenHM.put(KEY_LOCATION, longitude + "/" + latitude);
            tokenHM.put(KEY_USERAGENT, "FNZHSQ");
        } else {
            tokenHM.put(KEY_LOCATION, longitude + "/" + latitude);
        }
    }

    /**
     * Asks each enabled provider for its last fix and keeps the most precise one; returns null
     * when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            @SuppressLint("MissingPermission") Location location = mLocationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            // getAccuracy is a radius in metres, so the smaller value wins: a 20 m fix beats a 500
            // m one.
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                // 取精度最高的位置
                bestLocation = location;
            }
        }
        return bestLocation;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // UMShareAPI receives every result first, for its share flows; only REQUEST_FILE_PICKER
        // results are handled further here.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_PICKER) {
            // With no pending callback there is nothing to answer.
            if (mUploadMessage == null && mUploadMessages == null) return;
            // null for a cancelled pick or a missing intent; used only by the single-URI callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadMessages != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Answers the array callback. A cancel gives null, and a multi-select fills one URI per clip
     * item. A data string, when present, replaces that with a one-element array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_PICKER || mUploadMessages == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Once past the guard, the callback is called exactly once and cleared, so a later chooser
        // request starts fresh.
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }

    /**
     * Decodes the base64 text after the comma of a data URL and builds a bitmap from it. Bad
     * base64, undecodable bytes or a missing comma all give null.
     */
    public Bitmap stringToBitmap(String dataUrl) {
        byte[] data = null;
        Bitmap bitmap = null;
        try {
            data = Base64.decode(dataUrl.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * A logout clears WebView cookies through WidgetHelp. Either event then reloads webUrl through
     * goJumpUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        LogUtils.i("event.isSuccess==" + loginEvent.isSuccess);
        if (!loginEvent.isSuccess && webView != null) {
            WidgetHelp.webViewRemoveCookie(mContext, webView);
        }

        if (webView != null && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        //分享成功调用刷新
        if (event.isSuceess && jsIsCallRefresh == 1) {
            // Waits 800 ms, after which APP_REFRESH_WEB scrolls to the top and reloads.
            handler.sendEmptyMessageDelayed(APP_REFRESH_WEB, 800);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_browser;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }


    /**
     * Stores the host string that the page passes.
     */
    @JavascriptInterface
    public void getHost(String host) {
        this.host = host;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCompleteEvent() {
    }

    /**
     * Request code shared by all three file-chooser paths and checked in onActivityResult.
     */
    public static final int REQUEST_FILE_PICKER = 1;


    /**
     * Tab slot indices; the arrays below hold five entries in this order.
     */
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    /**
     * Tab list from the last accepted callAppTab JSON. It is null until then, which makes
     * showWindow and reSetTabContent do nothing.
     */
    private List<HomeTab.TabsBean> tabList;
    /**
     * Raw JSON behind tabList, put into the bundles sent to MainActivity.
     */
    private String tabJson;
    /**
     * Tab highlighted before the current switch; only reSetTabContent moves it, and only when the
     * tab exists in tabList.
     */
    private int previousIndex = 0;
    /**
     * Tab chosen last; showWindow reads it after setTabSelection.
     */
    private int currIndex = 0;
    private ImageView[] tabImgsPressed = new ImageView[5];
    private ImageView[] tabImgsNormal = new ImageView[5];
    /**
     * Placeholder drawables for the tab images while remote images load; slot 0 uses its pressed
     * icon and the others their normal ones.
     */
    private int imgPlaces[] = new int[5];
    /**
     * Page to open; a non-empty "url" extra replaces it.
     */
    public String webUrl = H5.BASE_URL;
    private TextView[] tabTxts = new TextView[5];
    private int TEMP_TAB = TAB_0;

    /**
     * 切换tab
     *
     * @param index
     */
    public void setTabSelection(int index) {
        // For example, with three tabs known and tab 0 selected, tapping tab 2 hides pressed 0,
        // shows pressed 2, loads tab 2's URL and makes previousIndex 2. Before tab data arrives,
        // previousIndex stays 0, so each tap resets from tab 0.
        currIndex = index;
        reSetTabImg(previousIndex, index);
        reSetTabContent(previousIndex, index);
    }

    private void initView() {
        //底部tab初始化
        tabImgsPressed[0] = ivTab0Pressed;
        tabImgsPressed[1] = ivTab1Pressed;
        tabImgsPressed[2] = ivTab2Pressed;
        tabImgsPressed[3] = ivTab3Pressed;
        tabImgsPressed[4] = ivTab4Pressed;

        tabImgsNormal[0] = ivTab0Normal;
        tabImgsNormal[1] = ivTab1Normal;
        tabImgsNormal[2] = ivTab2Normal;
        tabImgsNormal[3] = ivTab3Normal;
        tabImgsNormal[4] = ivTab4Normal;

        imgPlaces[0] = R.drawable.icon_tab_0_pressed;
        imgPlaces[1] = R.drawable.icon_tab_1_normal;
        imgPlaces[2] = R.drawable.icon_tab_2_normal;
        imgPlaces[3] = R.drawable.icon_tab_3_normal;
        imgPlaces[4] = R.drawable.icon_tab_4_normal;

        tabTxts[0] = tvTab0;
        tabTxts[1] = tvTab1;
        tabTxts[2] = tvTab2;
        tabTxts[3] = tvTab3;
        tabTxts[4] = tvTab4;

    }


    /**
     * 切换tab图标
     *
     * @param oldIndex 原来的Index
     * @param index    现在的Index 点击的index
     */
    private void reSetTabImg(int oldIndex, int index) {
        // Both indices at 0 is the start state: tab 0 pressed and red, tabs 1 to 4 normal and
        // grey. Otherwise the old tab returns to normal and grey and the new one becomes pressed
        // and red. With equal non-zero indices, such as 2 and 2, the second pair of calls restores
        // pressed, so tab 2 stays selected.
        if (oldIndex == index && index == 0) {
            tabImgsPressed[oldIndex].setVisibility(View.VISIBLE);
            tabImgsNormal[1].setVisibility(View.VISIBLE);
            tabImgsNormal[2].setVisibility(View.VISIBLE);
            tabImgsNormal[3].setVisibility(View.VISIBLE);
            tabImgsNormal[4].setVisibility(View.VISIBLE);

            tabTxts[0].setTextColor(ContextCompat.getColor(mContext, R.color.lib_red));
            tabTxts[1].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[2].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[3].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[4].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
        } else {
            tabImgsPressed[oldIndex].setVisibility(View.GONE);
            tabImgsNormal[oldIndex].setVisibility(View.VISIBLE);
            tabImgsNormal[index].setVisibility(View.GONE);
            tabImgsPressed[index].setVisibility(View.VISIBLE);

            tabTxts[oldIndex].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[index].setTextColor(ContextCompat.getColor(mContext, R.color.lib_red));
        }

    }

    /**
     * 切换tab内容
     *
     * @param oldIndex 原来的Index
     * @param index    现在的Index
     */

    private void reSetTabContent(int oldIndex, int index) {
        // Loads the chosen tab's detailUrl with the headers, whether or not isAppUrl accepts it.
        // An index past the list leaves the page and previousIndex unchanged.
        if (tabList != null && index < tabList.size()) {
            previousIndex = index;
            HomeTab.TabsBean tab = tabList.get(index);
            LogUtils.e("URL-->" + tab.getDetailUrl());
            webView.loadUrl(tab.getDetailUrl(), tokenHM);
        }
    }
}
