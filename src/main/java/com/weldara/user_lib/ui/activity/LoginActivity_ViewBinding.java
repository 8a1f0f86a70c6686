/*
 * Binds the login screen's six fields to views found by id and sends clicks on five of those views
 * to onViewClicked; unbind reverses both. Each clickable view is also kept in its own field so its
 * listener can be removed later. Lookups go through source, so every listed id must exist in the
 * layout passed in.
 */
package com.weldara.user_lib.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;
import com.weldara.user_lib.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131427876;

  private View view2131427645;

  private View view2131427879;

  private View view2131427875;

  private View view2131427878;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields get no click listener; LoginActivity watches them through text watchers
    // added in init.
    target.cetAccount = Utils.findRequiredViewAsType(source, R.id.cet_account_user, "field 'cetAccount'", ClearEditText.class);
    target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cet_password_user, "field 'cetPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code_user, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code_user, "field 'tvSendCode'", TextView.class);
    view2131427876 = view;
    // Each listener is a debouncing one, so a fast double tap on send-code or login calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_select_user, "field 'tvAgreementSelect' and method 'onViewClicked'");
    target.tvAgreementSelect = Utils.castView(view, R.id.tv_agreement_select_user, "field 'tvAgreementSelect'", TextView.class);
    view2131427645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_user, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement_user, "field 'tvAgreement'", TextView.class);
    view2131427879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_user, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login_user, "field 'tvLogin'", TextView.class);
    view2131427875 = view;
    // Setting a click listener also makes the view clickable, which is why LoginActivity.init
    // turns the login button off again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat view is only given a listener and no field, since the activity never reads it.
    view = Utils.findRequiredView(source, R.id.tv_wechat_user, "method 'onViewClicked'");
    view2131427878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here and does not repeat the
    // clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetAccount = null;
    target.cetPassword = null;
    target.tvSendCode = null;
    target.tvAgreementSelect = null;
    target.tvAgreement = null;
    target.tvLogin = null;

    // Removing each listener stops clicks that arrive after unbind from reaching the released
    // activity.
    view2131427876.setOnClickListener(null);
    view2131427876 = null;
    view2131427645.setOnClickListener(null);
    view2131427645 = null;
    view2131427879.setOnClickListener(null);
    view2131427879 = null;
    view2131427875.setOnClickListener(null);
    view2131427875 = null;
    view2131427878.setOnClickListener(null);
    view2131427878 = null;
  }
}
