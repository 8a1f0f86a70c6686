/*
 * View helpers: one resizes TabLayout tabs to their text width, two share a static timestamp to
 * reject repeated clicks, one colors regex matches in text, and two configure a Tencent SDK
 * WebView and wipe its cookies and cache databases.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 控件辅助类
 */
public class WidgetHelp {

    /**
     * Time in ms of the last accepted click, shared by both isFastDoubleClick overloads and all
     * callers; it starts at 0, so the first call passes.
     */
    private static long lastClickTime;//防止连续点击

    /**
     * 让tab宽度与文字宽度一致，并设置tab左右间距
     */
    public static void reflex(final TabLayout tabLayout) {
        // Posting defers the work to the view's message queue; tabs that still have width 0 are
        // measured below.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = ConvertUtils.dp2px(10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射去拿mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The text view is a private field of the tab view class; if the field is
                        // missing, the catch ends the loop and leaves the later tabs unchanged.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the
                            // text's natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // At density 3, 10dp is 30px, so 120px of text takes 180px of strip.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }


                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否连续点击，点击的时间差在预设的间隔时间内
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: last accepted click at 10,000 ms and now 10,300 ms gives 300 < 500, so it
        // returns true without updating lastClickTime, and the window keeps counting from the
        // accepted click.
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否连续点击，点击的时间差在预设的间隔时间内
     *
     * @return
     */
    public static boolean isFastDoubleClick(long clickTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < clickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 把content中所有匹配regex的文本高亮显示
     *
     * @param regex
     * @param content
     * @param activity
     */
    public static SpannableString highlight(final Context activity, String content, String regex, final String color, int indexStart, int indexEnd) {
        SpannableString s = new SpannableString(content);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            // Each match gets a fresh span, because setting the same span object again would move
            // it. The range widens by indexStart before the match and indexEnd after it, so a
            // match at 4..6 with 1 and 1 colors 3..7. The range must stay inside content, or
            // setSpan throws.
            s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), m.start() - indexStart,
                    m.end() + indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * 网页设置：页面调用 window.android 桥、javascript: 链接和 localStorage，需开启 JS 与 DOM 存储
     *
     * @param webView WebView
     */
    public static void setWebviewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport uses the page's viewport width, and overview mode zooms out to fit the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * 删除所有cookie
     *
     * @param context 上下文
     * @param webView WebView
     */
    public static void webViewRemoveCookie(Context context, WebView webView) {
        if (context == null || webView == null) {
            return;
        }
        // createInstance comes first because the pre-Lollipop branch calls
        // CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        try {
            // A failure to delete these databases is logged, not thrown.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
