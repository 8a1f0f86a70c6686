/*
 * Connects BrowserActivity's progress bar, web view, refresh layout and title-bar views to views
 * under a root, and routes clicks on back, close and the tv_share view to its onViewClicked.
 * unbind detaches those three listeners, clears every bound field and throws if called again.
 */
package com.weldara.user_lib.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.frame.widget.ObserWebView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.weldara.user_lib.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener; the next two fields hold iv_close
   * and tv_share.
   */
  private View view2131427504;

  private View view2131427507;

  private View view2131427743;

  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // The decor view as root means ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserWebView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Field names differ from the ids here: tvTitleBar is bound to tv_title, and tvRight below to
    // tv_share.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view to the same onViewClicked, so only the view's
        // id distinguishes them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131427507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_share, "field 'tvRight'", TextView.class);
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind throw above.
    this.target = null;

    target.pb = null;
    target.webView = null;
    target.refresh = null;
    target.rlTitleBar = null;
    target.tvTitleBar = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvRight = null;

    // Listeners are removed because each anonymous listener captures target.
    view2131427504.setOnClickListener(null);
    view2131427504 = null;
    view2131427507.setOnClickListener(null);
    view2131427507 = null;
    view2131427743.setOnClickListener(null);
    view2131427743 = null;
  }
}
