/*
 * Keeps pull-to-refresh from taking sideways drags, so children that scroll horizontally keep
 * them. On ACTION_DOWN it records the start point and clears the flag. On a move whose horizontal
 * travel passes the scaled touch slop and beats the vertical travel, it marks the gesture
 * horizontal and declines to intercept until the next ACTION_DOWN. Every other event goes to the
 * parent's own intercept logic.
 */
package com.weldara.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 不拦截横向滑动的下拉刷新布局，内部的 ViewPager / 轮播图可以正常左右滑动
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // E.g. with a slop of 16, dx 20 and dy 5 mark the drag horizontal, while dx 20 and
                // dy 30 go on to the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
