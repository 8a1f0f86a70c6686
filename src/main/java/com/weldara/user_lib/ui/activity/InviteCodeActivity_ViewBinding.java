/*
 * Wires the invite-code screen's views to its fields and sends clicks on back, skip and submit to
 * onViewClicked; unbind undoes all of it. Each view is looked up by id in source. Each clicked
 * view is kept in a field so unbind can remove its listener later.
 */
package com.weldara.user_lib.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.frame.widget.ClearEditText;
import com.weldara.user_lib.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  private View view2131428038;

  private View view2131428115;

  private View view2131427646;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view2131428115 = view;
    // The debouncing listener merges rapid repeated taps into one call, so a double tap on skip
    // does not jump twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetUserInviteCode = Utils.findRequiredViewAsType(source, R.id.cet_user_invite_code, "field 'cetUserInviteCode'", ClearEditText.class);
    // The back arrow gets a listener but no field, because the activity only reacts to its clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131428038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_user, "method 'onViewClicked'");
    view2131427646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // A second unbind throws instead of clearing views on a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShare = null;
    target.cetUserInviteCode = null;

    view2131428115.setOnClickListener(null);
    view2131428115 = null;
    view2131428038.setOnClickListener(null);
    view2131428038 = null;
    view2131427646.setOnClickListener(null);
    view2131427646 = null;
  }
}
