/*
 * Decides, for every navigation in the com.tencent.smtt WebView, whether it becomes an Alipay
 * payment, a WeChat pay hand-off or an in-page load. Both shouldOverrideUrlLoading overloads feed
 * interceptedUrl, which returns true in every case, so the WebView never loads a URL by itself.
 * HTTP(S) loads carry a shared header map holding the user agent tag, the location set through
 * setLocation and the previous URL as Referer.
 */
package com.weldara.fengniaonewretail.callback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import static com.weldara.fengniaonewretail.ui.activity.BrowserActivity.KEY_LOCATION;
import static com.weldara.fengniaonewretail.ui.activity.BrowserActivity.KEY_USERAGENT;

/**
 * 拦截支付宝、微信支付链接，其余 http(s) 链接带请求头在当前 WebView 打开
 */
@SuppressLint("StaticFieldLeak")
public class CustomWebViewClient extends WebViewClient {
    /**
     * Used to build the Alipay PayTask, to post the return URL to the UI thread and to start
     * external activities.
     */
    private Activity activity;
    private boolean isFromFragment = false;
    /**
     * One map reused for every load; Referer and KEY_LOCATION are overwritten before each HTTP(S)
     * load.
     */
    private HashMap<String, String> tokenHM;
    /**
     * Starts empty, so the first load sends an empty Referer; afterwards it holds the last URL
     * loaded through this client.
     */
    private String referer = "";
    /**
     * Stays at this initial value until setLocation is called.
     */
    private double latitude = -404, longitude = -404;

    public CustomWebViewClient(Activity activity, SwipeRefreshLayout srLayout, boolean isFromFragment) {
        this.activity = activity;
        this.isFromFragment = isFromFragment;
        tokenHM = new HashMap<>(16);
        tokenHM.put(KEY_USERAGENT, "FNZHSQ");
    }

    /**
     * APP定位的位置，随链接以 KEY_LOCATION 头发送
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    /**
     * Request-based callback used from API 21; the String overload below covers the older
     * callback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        return interceptedUrl(webView, url);
    }

    /**
     * Once this runs, the page is not loaded and later pages in this WebView are also refused
     * mixed HTTP content.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许混合内容
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return interceptedUrl(webView, url);
    }

    /**
     * Runs the checks in order: Alipay schemes or host first, then WeChat pay prefixes, then
     * HTTP(S); a URL that matches none, such as tel: or a custom scheme, is consumed without being
     * loaded.
     */
    private boolean interceptedUrl(WebView view, String url) {
        if (url.startsWith("alipays:")
                || url.startsWith("alipay")
                || url.contains("https://mclient.alipay.com")) {
            PayTask task = new PayTask(activity);
            // 添加调用H5的标识
            boolean isInterceptedSuccess = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            });
            // Intercepted: the SDK owns the payment, so the WebView must not load the URL as well.
            if (isInterceptedSuccess) {
                return true;
            }
            // Not intercepted: the URL is started as an intent, e.g. an alipays: link opening the
            // Alipay app; if parsing or starting fails, the URL drops through to the checks below.
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves only the data and BROWSABLE category to
                // pick the receiving activity.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("URL : " + url);
        // 如果不是如上 拦截到的Scheme 就走原逻辑
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); //打开微信
            } catch (Exception e) {
            }
            return true;
        }
        if (!url.startsWith("weixin://wap/pay") && !url.startsWith("http://weixin/wap/pay")) {
            tokenHM.put("Referer", referer);
            if (url.startsWith("http") || url.startsWith("https")) {
                // Value is longitude first, e.g. setLocation(30.5, 114.3) sends "114.3/30.5".
                tokenHM.put(KEY_LOCATION, longitude + "/" + latitude);
                tokenHM.put(KEY_USERAGENT, "FNZHSQ");
                // Loads with the headers, then remembers this URL so the next load sends it as
                // Referer.
                view.loadUrl(url, tokenHM);
                referer = url;
                return true;
            } else {
                return true;
            }
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
