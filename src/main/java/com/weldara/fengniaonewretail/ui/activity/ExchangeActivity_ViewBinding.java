/*
 * Connects each ExchangeActivity view field to the view with the matching id, and unbind sets them
 * back to null. Lookups use Butter Knife's findRequiredView helpers, which throw if an id is
 * missing or, for the typed ones, if the view has the wrong class. ExchangeActivity's callbacks
 * depend on unbind leaving tabLayout null.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.view.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Searches the whole window, starting from the decor view, so it must be called after the
   * activity's content view is set.
   */
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'bannerView'", ConvenientBanner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    // lineView is looked up untyped because the field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.line1, "field 'lineView'");
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind throws instead of clearing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.bannerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.lineView = null;
  }
}
