/*
 * WebView from com.tencent.smtt.sdk that passes each scroll change to an optional callback after
 * the base class has handled it.
 */
package com.weldara.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可监听网页滚动的 WebView
 */
public class ObserWebView extends WebView {

    public interface OnScrollChangedCallback {
        /**
         * @param l 当前横向滚动位置
         * @param t 当前纵向滚动位置，0 为顶部
         */
        void onScroll(int l, int t);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new offsets are passed on, so a caller that needs the delta must keep the
        // previous value.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t);
        }
    }
}
