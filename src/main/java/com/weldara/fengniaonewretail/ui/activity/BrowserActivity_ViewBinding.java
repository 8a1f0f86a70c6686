/*
 * Binds the browser activity's views to its fields and gives eight of them a click handler: five
 * bottom tab containers, back, close and share. Each handler is a DebouncingOnClickListener that
 * passes the tapped view to target.onViewClicked, so the activity tells the sources apart by that
 * view alone. This class also keeps each clickable view in a field of its own, so unbind can
 * detach the listeners after nulling the activity's fields. The one-argument constructor looks
 * views up in the window's decor view, and calling unbind twice throws.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.ObserWebView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private BrowserActivity target;

  /**
   * Held so unbind can still reach the ll_tab0 view and remove its listener after the activity's
   * field is nulled.
   */
  private View llTab0ClickableView;

  private View llTab1ClickableView;

  private View llTab2ClickableView;

  private View llTab3ClickableView;

  private View llTab4ClickableView;

  /**
   * Back, close and share are held the same way as the tab containers.
   */
  private View ivBackClickableView;

  private View ivCloseClickableView;

  /**
   * Holds the tv_share view, which the activity sees under the field name tvRight.
   */
  private View tvShareClickableView;

  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    // A single reused local: each clickable view is found once, cast into its field, stored for
    // unbind and given a listener.
    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserWebView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Finding the untyped view first and casting it separately keeps a plain View to attach the
    // listener to; the description string names both the field and the method for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.ll_tab0, "field 'll_tab0' and method 'onViewClicked'");
    target.ll_tab0 = Utils.castView(view, R.id.ll_tab0, "field 'll_tab0'", LinearLayout.class);
    llTab0ClickableView = view;
    // Each anonymous listener captures the final target, so all eight handlers route to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'll_tab1' and method 'onViewClicked'");
    target.ll_tab1 = Utils.castView(view, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    llTab1ClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'll_tab2' and method 'onViewClicked'");
    target.ll_tab2 = Utils.castView(view, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    llTab2ClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'll_tab3' and method 'onViewClicked'");
    target.ll_tab3 = Utils.castView(view, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
    llTab3ClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'll_tab4' and method 'onViewClicked'");
    target.ll_tab4 = Utils.castView(view, R.id.ll_tab4, "field 'll_tab4'", LinearLayout.class);
    llTab4ClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title TextView has the id tv_title but fills the tvTitleBar field.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id is tv_share while the field is tvRight, so activity code using tvRight is addressing
    // the share control.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_share, "field 'tvRight'", TextView.class);
    tvShareClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The five tab labels and ten pressed and normal icons get no listeners; taps on a tab reach
    // the activity only through the containers ll_tab0 to ll_tab4.
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.ivTab0Pressed = Utils.findRequiredViewAsType(source, R.id.iv_tab0_pressed, "field 'ivTab0Pressed'", ImageView.class);
    target.ivTab0Normal = Utils.findRequiredViewAsType(source, R.id.iv_tab0_normal, "field 'ivTab0Normal'", ImageView.class);
    target.ivTab1Pressed = Utils.findRequiredViewAsType(source, R.id.iv_tab1_pressed, "field 'ivTab1Pressed'", ImageView.class);
    target.ivTab1Normal = Utils.findRequiredViewAsType(source, R.id.iv_tab1_normal, "field 'ivTab1Normal'", ImageView.class);
    target.ivTab2Pressed = Utils.findRequiredViewAsType(source, R.id.iv_tab2_pressed, "field 'ivTab2Pressed'", ImageView.class);
    target.ivTab2Normal = Utils.findRequiredViewAsType(source, R.id.iv_tab2_normal, "field 'ivTab2Normal'", ImageView.class);
    target.ivTab3Pressed = Utils.findRequiredViewAsType(source, R.id.iv_tab3_pressed, "field 'ivTab3Pressed'", ImageView.class);
    target.ivTab3Normal = Utils.findRequiredViewAsType(source, R.id.iv_tab3_normal, "field 'ivTab3Normal'", ImageView.class);
    target.ivTab4Pressed = Utils.findRequiredViewAsType(source, R.id.iv_tab4_pressed, "field 'ivTab4Pressed'", ImageView.class);
    target.ivTab4Normal = Utils.findRequiredViewAsType(source, R.id.iv_tab4_normal, "field 'ivTab4Normal'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed; removal still works
    // because this class kept its own references.
    target.pb = null;
    target.webView = null;
    target.refresh = null;
    target.rlTitleBar = null;
    target.ll_tab0 = null;
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.ll_tab3 = null;
    target.ll_tab4 = null;
    target.tvTitleBar = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvRight = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.ivTab0Pressed = null;
    target.ivTab0Normal = null;
    target.ivTab1Pressed = null;
    target.ivTab1Normal = null;
    target.ivTab2Pressed = null;
    target.ivTab2Normal = null;
    target.ivTab3Pressed = null;
    target.ivTab3Normal = null;
    target.ivTab4Pressed = null;
    target.ivTab4Normal = null;

    // Removing each listener drops the view's reference to the handler and, through it, to the
    // activity.
    llTab0ClickableView.setOnClickListener(null);
    llTab0ClickableView = null;
    llTab1ClickableView.setOnClickListener(null);
    llTab1ClickableView = null;
    llTab2ClickableView.setOnClickListener(null);
    llTab2ClickableView = null;
    llTab3ClickableView.setOnClickListener(null);
    llTab3ClickableView = null;
    llTab4ClickableView.setOnClickListener(null);
    llTab4ClickableView = null;
    ivBackClickableView.setOnClickListener(null);
    ivBackClickableView = null;
    ivCloseClickableView.setOnClickListener(null);
    ivCloseClickableView = null;
    tvShareClickableView.setOnClickListener(null);
    tvShareClickableView = null;
  }
}
