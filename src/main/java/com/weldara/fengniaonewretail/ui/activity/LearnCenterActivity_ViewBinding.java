/*
 * Binds the learning-center screen's title bar, tab strip and ViewPager into the activity's
 * fields, and routes clicks on tv_right_1 and iv_back to onViewClicked through debouncing
 * listeners. The two clickable views are also held here so unbind can detach their listeners.
 * unbind nulls the activity's fields and listeners, and throws if called a second time.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.flyco.tablayout.SlidingTabLayout;

public class LearnCenterActivity_ViewBinding implements Unbinder {
  private LearnCenterActivity target;

  private View tvRight1View;

  private View ivBackView;

  public LearnCenterActivity_ViewBinding(LearnCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnCenterActivity_ViewBinding(final LearnCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tv_right_1 is needed both as a field and as a click source, so it is looked up once, cast to
    // TextView and kept in tvRight1View.
    view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    tvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // iv_back has no field on the activity; it is bound only for its click, so ivBackView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnCenterActivity target = this.target;
    // target doubles as the bound marker; once the first unbind nulls it, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners capture the activity, so detaching them keeps the views from holding it after
    // unbind.
    tvRight1View.setOnClickListener(null);
    tvRight1View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
