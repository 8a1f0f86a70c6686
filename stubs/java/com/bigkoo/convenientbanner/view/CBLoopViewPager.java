// Stand-in for ConvenientBanner 2.0.x (not served here): a looping banner on androidx ViewPager.
// The pager itself; ConvenientBanner gives it the looping adapter and maps positions.

package com.bigkoo.convenientbanner.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class CBLoopViewPager extends ViewPager {
    public CBLoopViewPager(Context context) {
        super(context);
    }
}
