/*
 * Vertical sticky-header layout that scrolls itself between 0 and maxY and hands leftover motion
 * to the list from ScrollableHelper. onMeasure derives maxY from the collapsing children and makes
 * the layout taller by that amount. Every scroll path goes through scrollTo, which clamps the
 * offset and notifies OnScrollListener: drags on the header, nested scrolls from the list, and
 * flings stepped by flingRunnable. The touch fields are shared by onInterceptTouchEvent and
 * onTouchEvent, and ACTION_DOWN in the intercept step resets them for each gesture.
 */
package com.weldara.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 吸顶布局（竖直）：第 0 个子 View 为头部，第 1 个为 Tab 栏，最后一个（ViewPager，高度 match_parent）为内容。
 * 上滑先把头部滚走（保留 maxGap），再由 {@link ScrollableHelper} 当前的列表继续滚动；
 * 下滑时列表先回到顶部，再展开头部。列表的滑动通过嵌套滚动传入，头部/Tab 栏上的拖动由本布局处理。
 */
public class ScrollableLayout extends LinearLayout implements NestedScrollingParent3 {

    public interface OnScrollListener {
        /**
         * currentY is the clamped offset and maxY the collapse range, both in px, so currentY /
         * maxY gives collapse progress from 0 to 1.
         */
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    /**
     * Drives flings started by drags on the header; flingRunnable applies its current Y each
     * frame.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event and recycled at the end of each gesture.
     */
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    /**
     * Scroll range in px, recomputed in every onMeasure; scrollTo clamps to it.
     */
    private int maxY;
    private int maxGap;
    private int btmMarg;
    private boolean showTablayout = true;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    /**
     * Advances the fling one frame at a time and reposts itself. It stops when the scroller
     * finishes or abortAnimation ends it, which a new touch or a nested scroll does.
     */
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * @param maxGap 头部收起后仍保留可见的高度，px
     */
    public void setMaxGap(int maxGap) {
        this.maxGap = maxGap;
        requestLayout();
    }

    /**
     * @param showTablayout true（默认）Tab 栏吸顶；false 时 Tab 栏随头部一起滚走
     */
    public void setShowTablayout(boolean showTablayout) {
        this.showTablayout = showTablayout;
        requestLayout();
    }

    /**
     * @param btmMarg 父布局不限定高度时，可见高度取屏幕高度减去该值，px
     */
    public void setBtmMarg(int btmMarg) {
        this.btmMarg = btmMarg;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? ScreenUtils.getScreenHeight() - btmMarg : MeasureSpec.getSize(heightMeasureSpec);
        int range = 0;
        // One collapsing child, the header, when the tab bar sticks or there is no separate tab
        // bar; otherwise the header and the tab bar both scroll away.
        int collapsing = showTablayout || getChildCount() < 3 ? 1 : 2;
        for (int i = 0; i < collapsing && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measured with an unspecified height to get their natural height; margins are not
                // added to range.
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
                range += child.getMeasuredHeight();
            }
        }
        // For example, a 600 px header with maxGap 100 gives maxY 500; with showTablayout false
        // and a 120 px tab bar it gives 620.
        maxY = Math.max(0, range - maxGap);
        // Taller than the viewport by maxY, so once the header has scrolled away the content fills it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-clamps the current offset in case maxY shrank, for example when the header got
        // shorter.
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also lands here, so every path stays within [0, maxY], and the listener fires
        // only on a real change.
        y = Math.max(0, Math.min(y, maxY));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            if (onScrollListener != null) {
                onScrollListener.onScroll(y, maxY);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Lets a parent SwipeRefreshLayout pull only when both the header and the list are at the top.
        return direction < 0 ? getScrollY() > 0 || !helper.isTop() : super.canScrollVertically(direction);
    }

    /**
     * 手指上移 dy>0：先收起头部，余量交给列表；下移：列表未到顶先滚列表，否则展开头部
     */
    private void scrollContent(int dy) {
        View list = helper.getScrollableView();
        // Finger moving up: with scrollY 450, maxY 500 and dy 80, the layout moves 50 and the
        // remaining 30 goes to the list.
        if (dy > 0) {
            int old = getScrollY();
            scrollBy(0, dy);
            int rest = dy - (getScrollY() - old);
            if (rest > 0 && list != null) {
                list.scrollBy(0, rest);
            }
        } else if (helper.isTop()) {
            // Finger moving down with the list at its top, or with no list, expands the header.
            scrollBy(0, dy);
        } else {
            // list is non-null here, because isTop() treats a missing view as top.
            list.scrollBy(0, dy);
        }
    }

    private boolean startDragIfVertical(MotionEvent ev) {
        float dy = Math.abs(ev.getY() - downY);
        // Vertical travel must pass the touch slop and exceed horizontal travel, so horizontal
        // swipes stay with the ViewPager.
        if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
            dragging = true;
            // Starting lastY here rather than at downY avoids a jump of the slop distance on the
            // first scroll step.
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the finger takes over at the current
                // offset.
                scroller.abortAnimation();
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags that start on the content are left to the list, which scrolls us via nested scrolling.
                if (!dragging && downY + getScrollY() < getChildAt(getChildCount() - 1).getTop()) {
                    startDragIfVertical(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent and the child receives
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfVertical(ev)) {
                    // lastY - y is positive when the finger moves up, which collapses the header
                    // first.
                    scrollContent((int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated because an upward swipe has negative velocity but must increase scrollY;
                // the value is in px per second, capped at maxFlingVelocity.
                int velocityY = (int) -velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minFlingVelocity) {
                    // The fling moves only this layout's offset, bounded by 0 and maxY.
                    scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                    postOnAnimation(flingRunnable);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Cleanup shared by ACTION_UP, through the fall-through, and ACTION_CANCEL.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Returning true keeps events coming after an ACTION_DOWN that no child took.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts vertical nested scrolls of both the touch and the fling type.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // A list starting to scroll cancels this layout's own fling.
        scroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // When the list scrolls up, the header collapses first, and only the rest is left for the
        // list.
        if (dy > 0) {
            int old = getScrollY();
            scrollBy(0, dy);
            // Reports what was taken: dy 40 with 15 px left before maxY consumes 15.
            consumed[1] = getScrollY() - old;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // A negative unconsumed dy means the list reached its top while moving down, so the
        // remainder expands the header.
        if (dyUnconsumed < 0) {
            int old = getScrollY();
            scrollBy(0, dyUnconsumed);
            consumed[1] += getScrollY() - old;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The overload without a consumed array runs the same logic with a scratch array.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }
}
