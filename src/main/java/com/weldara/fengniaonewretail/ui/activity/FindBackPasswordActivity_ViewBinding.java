/*
 * Binds the password-recovery screen's views from a root view into the activity's fields, and
 * sends clicks on the back, image-code, SMS-code and confirm views to the activity's single
 * onViewClicked. The constructor looks up each required id and casts it to the field's type. It
 * also keeps the four clickable views in its own fields so unbind can later detach their
 * listeners. An instance is bound once and unbound once: unbind clears the activity's fields and
 * listeners, and a second call throws.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PasswordEditText;

public class FindBackPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound marker: it is set in the constructor and nulled first thing in
   * unbind, so a null value means the bindings were already cleared.
   */
  private FindBackPasswordActivity target;

  /**
   * These four fields hold the views that received click listeners, so unbind can remove those
   * listeners even after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View ivImgCodeView;

  private View tvSmsCodeView;

  private View tvConfirmView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set, or every required lookup fails.
   */
  public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindBackPasswordActivity_ViewBinding(final FindBackPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then forwards the view to onViewClicked, which must tell the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    // vLine is bound as a plain View, so no cast or type check is done for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetImgCode = Utils.findRequiredViewAsType(source, R.id.cet_img_code, "field 'cetImgCode'", ClearEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.petPwd = Utils.findRequiredViewAsType(source, R.id.pet_pwd, "field 'petPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindBackPasswordActivity target = this.target;
    // A second unbind on the same instance lands here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.vLine = null;
    target.rlTitleBar = null;
    target.cetPhone = null;
    target.ivImgCode = null;
    target.cetImgCode = null;
    target.cetSmsCode = null;
    target.tvSmsCode = null;
    target.petPwd = null;
    target.tvConfirm = null;

    // Removing each listener matters because the anonymous listeners capture target, and otherwise
    // the views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
