/*
 * Looks up each view the activity declares by id inside a source view, casts it to the declared
 * type and stores it in the matching activity field. The one-argument constructor uses the
 * window's decor view as the source, so it needs the activity's layout to be set already. A
 * missing id or a view of another type fails inside findRequiredViewAsType. unbind nulls all nine
 * fields, and a second unbind throws because target is already null.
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

public class AllGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which uses a null value to detect a repeated call.
   */
  private AllGoodsActivity target;

  public AllGoodsActivity_ViewBinding(AllGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllGoodsActivity_ViewBinding(AllGoodsActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    AllGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.bannerView = null;
    // The activity's network callbacks test this field for null before touching any view.
    target.tabLayout = null;
    target.viewPager = null;
    target.scrollableLayout = null;
  }
}
