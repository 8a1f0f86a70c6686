/*
 * Connects AuthenticationActivity's fields to views found under a root view and routes clicks on
 * back, both card images and commit to its onViewClicked. The four clickable views are also kept
 * here so unbind can detach their listeners; unbind then clears every bound field. A binding is
 * single-use: after unbind it refuses a second call.
 */
package com.weldara.user_lib.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.frame.widget.ClearEditText;
import com.weldara.user_lib.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Holds the iv_back view once bound, so unbind can remove its click listener; the three fields
   * below hold, in order, iv_card_front, iv_card_back and tv_commit.
   */
  private View view2131427504;

  private View view2131427506;

  private View view2131427505;

  private View view2131427719;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole window.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up first as plain views, then cast, so the same object is both
    // stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427504 = view;
    // Each listener captures target and passes the clicked view to onViewClicked, which tells the
    // four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
    target.cetCardId = Utils.findRequiredViewAsType(source, R.id.cet_cardId, "field 'cetCardId'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    view2131427506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    view2131427505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131427719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Clearing target before the fields makes a second unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.rlTitleBar = null;
    target.cetName = null;
    target.cetCardId = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.tvCommit = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous listeners, each of which captures target.
    view2131427504.setOnClickListener(null);
    view2131427504 = null;
    view2131427506.setOnClickListener(null);
    view2131427506 = null;
    view2131427505.setOnClickListener(null);
    view2131427505 = null;
    view2131427719.setOnClickListener(null);
    view2131427719 = null;
  }
}
