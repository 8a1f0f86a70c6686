/*
 * Binds the four view fields of ClassificationFragment by id from the inflated layout and clears
 * them again on unbind. Each lookup in the constructor checks both the view's id and its type.
 * unbind nulls the fields, and the fragment's network callbacks test this through tabLayout before
 * touching the UI.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldara.fengniaonewretail.R;
import com.weldara.frame.view.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cb_banner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cb_banner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    ClassificationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.scrollableLayout = null;
    target.viewPager = null;
    target.cb_banner = null;
  }
}
