/*
 * Binds a TookeenCodeFragment's views from a root view into its fields and wires the back button
 * and the save text to the fragment's onViewClicked. The constructor fills every field and keeps
 * the two clickable views in view7f0900d9 and view7f09024b. unbind later nulls the same fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldara.fengniaonewretail.R;

public class TookeenCodeFragment_ViewBinding implements Unbinder {
  private TookeenCodeFragment target;

  private View view7f0900d9;

  private View view7f09024b;

  /**
   * Each lookup throws an exception when source lacks the id or the view has another type, so the
   * layout must contain all ten views.
   */
  public TookeenCodeFragment_ViewBinding(final TookeenCodeFragment target, View source) {
    this.target = target;

    View view;
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the listener, and the view is kept so unbind can remove
    // the listener without searching again.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900d9 = view;
    // The debouncing listener drops rapid repeat clicks before passing the clicked view on, so one
    // onViewClicked method handles both the back and save views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TookeenCodeFragment target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
    target.viewPager = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.vLine = null;
    target.rlTitleBar = null;
    target.tvSave = null;

    // Detaching the listeners drops the anonymous classes' hold on target, the fragment.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
