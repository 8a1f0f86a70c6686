/*
 * Shows a full-width web page in a dialog and steers every navigation the page makes. newInstance
 * stores the start url in the arguments and the header map in a field; onCreateDialog builds the
 * window, and initView loads the url with those headers. CustomWebViewClient sends payment links
 * to other apps through the payment SDK or an intent, reloads http links itself with a Referer
 * header taken from host, and drops all other links. Page script calls getHost to set that host
 * and callAppGdMap to start map navigation.
 */
package com.weldara.fengniaonewretail.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.ObserWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class FNDialog extends DialogFragment implements View.OnClickListener {

    ObserWebView webView;
    private ImageView iv_close;

    private String host = "";
    private HashMap tokenHM;

    public static FNDialog newInstance(String url, HashMap tokenHM) {
        FNDialog dialog = new FNDialog();
        // The header map is kept only in this field, not in the arguments bundle, so only the url
        // travels with the arguments.
        dialog.tokenHM = tokenHM;

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.i("onCreateDialog");

        //解决dialog不扩展屏幕水平方向的问题
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_webview);
        // Taps outside the window do not close it, so the close icon wired in initView is the
        // visible way out.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//弹出的动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        iv_close = dialog.findViewById(R.id.iv_close);
        webView = dialog.findViewById(R.id.webView);
        iv_close.setOnClickListener(this);

        String url = getArguments().getString("url");

        WidgetHelp.setWebviewSettings(webView);
        webView.setWebViewClient(new CustomWebViewClient());
        // Exposes this fragment's @JavascriptInterface methods, getHost and callAppGdMap, to page
        // script under the name android.
        webView.addJavascriptInterface(this, "android");

        LogUtils.e("dialog", url);
        // The map is sent as extra request headers for this first load; links followed later go
        // through CustomWebViewClient and its own map.
        webView.loadUrl(url, tokenHM);
    }

    public class CustomWebViewClient extends WebViewClient {

        private boolean isFromFragment = false;

        /**
         * This map is separate from the outer tokenHM. Every link this client reloads carries its
         * headers: the fixed user-agent entry from the constructor, plus the Referer set in
         * interceptedUrl.
         */
        private HashMap<String, String> tokenHM = new HashMap<>(16);

        public CustomWebViewClient() {
            tokenHM.put("CLIENT-APP-USERAGENT", "FNZHSQ");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads, the request-based one and the string-based one, funnel into
            // interceptedUrl, so either callback path gets the same handling.
            return interceptedUrl(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // 证书校验失败时不继续加载
            handler.cancel();
            // From API 21 on, the view then refuses http content inside https pages for later
            // loads. The mode setter does not exist below 21, hence the guard.
            if (Build.VERSION.SDK_INT >= 21) {
                view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return interceptedUrl(view, url);
        }

        private boolean interceptedUrl(final WebView view, String url) {
            if (url.startsWith("alipays:") || url.startsWith("alipay")
                    || url.contains("https://mclient.alipay.com")) {
                PayTask task = new PayTask(FNDialog.this.getActivity());
                // The SDK tries to turn the web payment page into a native payment. When it does,
                // the callback later receives a return url, which is loaded through runOnUiThread,
                // followed by goBack.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String url = result.getReturnUrl();
                        if (!TextUtils.isEmpty(url)) {
                            FNDialog.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url);
                                    view.goBack();
                                }
                            });
                        }
                    }
                });
                if (isIntercepted) {
                    return true;
                }
                try {
                    Intent intent;
                    // When the SDK declines, the url is parsed as an intent URI. Adding the
                    // browsable category and clearing component and selector limit the match to
                    // activities that accept browsable links, not one named inside the url. Parse
                    // or launch failures are only printed, and the url continues to the checks
                    // below.
                    intent = android.content.Intent.parseUri(url,
                            android.content.Intent.URI_INTENT_SCHEME);
                    intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.e("URL : " + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                }
            } else {
                // Queues the page's getHostName script, whose reply, if any, arrives through
                // getHost. host is read right after without waiting, so it holds whatever getHost
                // last stored; while it is still empty, the fixed fallback Referer is used.
                view.loadUrl("javascript:getHostName()");
                if (TextUtils.isEmpty(host)) {
                    tokenHM.put("Referer", "https://ms.czb365.com");
                } else {
                    tokenHM.put("Referer", host);
                }

                LogUtils.e("Host: " + host);
            }

            // The https test is already covered by the http prefix. Any other scheme reaching this
            // point is not loaded at all.
            if (url.startsWith("http") || url.startsWith("https")) {

                view.loadUrl(url, tokenHM);
                return true;
            }


            return true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }


    @JavascriptInterface
    public void getHost(String host) {
        this.host = host;
    }

    @JavascriptInterface
    public void callAppGdMap(String lat, String lng) {
        // A null app info means the map app package is not installed, so navigation opens as a web
        // url in whatever handles ACTION_VIEW. The web form takes longitude first (to=lng,lat),
        // while the app scheme below takes separate lat and lon parameters.
        if (AppUtils.getAppInfo("com.autonavi.minimap") == null) {
            Uri mapUri = Uri.parse("http://uri.amap.com/navigation?to=" + lng + "," + lat + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
            Intent basicIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            startActivity(basicIntent);
        } else {
            String mapUri = "androidamap://navi?sourceApplication=amap&lat="+lat+"&lon="+lng+"&dev=1&style=2";
            Intent basicIntent = new Intent(Intent.CATEGORY_DEFAULT,Uri.parse(mapUri));
            basicIntent.setAction(Intent.ACTION_VIEW);
            basicIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Pinning the package sends the intent only to the installed map app.
            basicIntent.setPackage("com.autonavi.minimap");
            startActivity(basicIntent);
        }
    }
}
