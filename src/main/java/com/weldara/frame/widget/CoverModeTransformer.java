/*
 * Page transformer that shrinks pages vertically by their distance from the centred page, for a
 * ViewPager whose side padding lets neighbours show.
 */
package com.weldara.frame.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图层叠效果：当前页原大小，两侧露出的页按距离缩小
 */
public class CoverModeTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private final ViewPager viewPager;

    public CoverModeTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // ViewPager measures position from the left padding edge; shift it so the centred page is 0.
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // With width 1000 and 100 px padding on each side, clientWidth is 800 and position
            // shifts by 0.125. The check skips the shift before measurement.
            position -= (float) viewPager.getPaddingLeft() / clientWidth;
        }
        // Scale falls linearly from 1 at the centre to MIN_SCALE at one page away and stays there;
        // position 0.5 gives 0.925.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(Math.abs(position), 1f);
        page.setScaleY(scale);
    }
}
