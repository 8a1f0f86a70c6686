/*
 * Wires HomeIndexFragment's annotated fields to views in an inflated layout, ButterKnife style.
 * The constructor looks up each id in source and assigns the result to the matching field of
 * target. Utils.findRequiredView and Utils.findRequiredViewAsType fail with the quoted field name
 * when a view is missing or has the wrong type. tv_top is also given a click listener that calls
 * onViewClicked. unbind sets every bound field back to null and detaches that listener. That is
 * why refreshLayout is checked for null in the fragment's request callbacks.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.view.ScrollableLayout;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvTopView;

  public HomeIndexFragment_ViewBinding(final HomeIndexFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    // One lookup serves both the tvTop field and the onViewClicked binding, so the error message
    // names both.
    View view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely on an earlier one, so
    // onViewClicked does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeIndexFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.vLine = null;
    target.rlTitleBar = null;
    target.refreshLayout = null;
    target.tvTop = null;
    target.llView = null;
    target.tabLayout = null;
    target.scrollableLayout = null;
    target.viewPager = null;

    tvTopView.setOnClickListener(null);
    tvTopView = null;
  }
}
