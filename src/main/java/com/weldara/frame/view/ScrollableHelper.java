/*
 * Holds the container the page has chosen as current. ScrollableLayout asks it which list is
 * active when deciding whether motion goes to the header or to the list.
 */
package com.weldara.frame.view;

import android.view.View;

/**
 * 记录 ScrollableLayout 当前可滚动的子 View（如 ViewPager 当前页的列表）
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        currentContainer = container;
    }

    View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /**
     * 当前列表是否已滚到顶部（没有列表时视为顶部）
     */
    boolean isTop() {
        // canScrollVertically(-1) is false once the view cannot move further up, which counts as
        // top.
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
