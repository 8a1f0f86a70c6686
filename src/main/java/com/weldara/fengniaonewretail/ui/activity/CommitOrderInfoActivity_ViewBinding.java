/*
 * Wires the activity's views and its click handler. Each field is looked up under the given root
 * view, by default the window's decor view, and cast to its declared type. Seven views get a
 * listener that forwards to onViewClicked: back, both wechat controls, both ali controls, pay and
 * balance. Their references are kept so unbind can detach them. unbind nulls every bound field on
 * the activity and removes those listeners, and it may run only once.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;

public class CommitOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * It is cleared by unbind, and its null value marks that unbinding has already happened.
   */
  private CommitOrderInfoActivity target;

  /**
   * Each field ending in View holds a view that was given a click listener, so unbind can remove
   * it later.
   */
  private View ivBackView;

  private View ivPayWechatView;

  private View llWechatView;

  private View ivPayAliView;

  private View llAliView;

  private View tvPayView;

  private View llBalanceView;

  @UiThread
  public CommitOrderInfoActivity_ViewBinding(CommitOrderInfoActivity target) {
    // Using the decor view as the root means every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderInfoActivity_ViewBinding(final CommitOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, naming the field and
    // method in its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it is re-enabled, on top of
    // the isFastDoubleClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only looked up and cast.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "field 'ivPayWechat' and method 'onViewClicked'");
    target.ivPayWechat = Utils.castView(view, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    ivPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLineW = Utils.findRequiredViewAsType(source, R.id.tv_line_w, "field 'tvLineW'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_ali, "field 'ivPayAli' and method 'onViewClicked'");
    target.ivPayAli = Utils.castView(view, R.id.iv_pay_ali, "field 'ivPayAli'", ImageView.class);
    ivPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_balance is bound only for its click; the activity has no field for it, so only the
    // listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderInfoActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are nulled first. The listeners are then removed from the views kept
    // here, which still refer to the activity through those listeners.
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.rlTitleBar = null;
    target.recyclerView = null;
    target.ivPayWechat = null;
    target.llWechat = null;
    target.tvLineW = null;
    target.ivPayAli = null;
    target.llAli = null;
    target.tvPay = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPayWechatView.setOnClickListener(null);
    ivPayWechatView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    ivPayAliView.setOnClickListener(null);
    ivPayAliView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    // llBalanceView is cleared here as well, though no activity field mirrors it.
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
  }
}
