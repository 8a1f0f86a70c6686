/*
 * Binds the activity's cb_banner view into its cbBanner field, looking it up under the window's
 * decor view, and clears the field again on unbind.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldara.fengniaonewretail.R;

public class CodePreviewActivity_ViewBinding implements Unbinder {
  private CodePreviewActivity target;

  @UiThread
  public CodePreviewActivity_ViewBinding(CodePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodePreviewActivity_ViewBinding(CodePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no cb_banner or that view is not a
    // ConvenientBanner.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodePreviewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBanner = null;
  }
}
