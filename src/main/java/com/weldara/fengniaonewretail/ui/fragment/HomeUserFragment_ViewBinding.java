/*
 * Binds HomeUserFragment's view fields to the views of an inflated layout and sends their clicks
 * to onViewClicked, then undoes both in unbind. The constructor looks up each id in source, in the
 * same order as the fields; a required lookup fails with an exception when the id is absent or the
 * view has a different type, and the quoted string names the field or method in that message.
 * Every view that gets a click listener is also kept in a private field so unbind can take the
 * listener off again. Each instance serves one binding: unbind clears the target, and a second
 * call throws IllegalStateException.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldara.fengniaonewretail.R;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

public class HomeUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that the bindings were
   * already cleared.
   */
  private HomeUserFragment target;

  /**
   * Each of these fields holds a clicked view only so unbind can remove its listener; two of them,
   * for ll_cart and ll_learn_center, have no matching field in the fragment.
   */
  private View civAvatarView;
  private View tvNicknameView;
  private View tvLevelView;
  private View tvBalanceView;
  private View llBalanceView;
  private View llExpectedView;
  private View llWalletView;
  private View tvOrderMoreView;
  private View llPayDaiView;
  private View llSendDaiView;
  private View llReceiveDaiView;
  private View llCompleteOkView;
  private View llTeamView;
  private View llTokeeCodeView;
  private View llFeedbackView;
  private View llSettingView;
  private View llAddressView;
  private View tvTopView;
  private View llCartView;
  private View llLearnCenterView;

  public HomeUserFragment_ViewBinding(final HomeUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, so a view of the wrong class fails here
    // rather than later in the fragment.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    // vLine is declared as plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // One local is reused for every view that needs both a field and a click listener.
    View view;
    // Looked up untyped first so the same reference can be cast into the field and kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    civAvatarView = view;
    // Each clickable view gets its own listener instance, but all of them forward to the single
    // onViewClicked, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, so that id must match a case
        // there or the click does nothing.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_like_bean gets a field but no click listener; only its container row is clickable.
    target.tvLikeBean = Utils.findRequiredViewAsType(source, R.id.tv_like_bean, "field 'tvLikeBean'", TextView.class);
    // The field is named llExpected although the id is ll_like_bean; the fragment's click switch
    // handles this row under R.id.ll_like_bean.
    view = Utils.findRequiredView(source, R.id.ll_like_bean, "field 'llExpected' and method 'onViewClicked'");
    target.llExpected = Utils.castView(view, R.id.ll_like_bean, "field 'llExpected'", LinearLayout.class);
    llExpectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_more, "field 'tvOrderMore' and method 'onViewClicked'");
    target.tvOrderMore = Utils.castView(view, R.id.tv_order_more, "field 'tvOrderMore'", TextView.class);
    tvOrderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_dai, "field 'llPayDai' and method 'onViewClicked'");
    target.llPayDai = Utils.castView(view, R.id.ll_pay_dai, "field 'llPayDai'", LinearLayout.class);
    llPayDaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_dai, "field 'llSendDai' and method 'onViewClicked'");
    target.llSendDai = Utils.castView(view, R.id.ll_send_dai, "field 'llSendDai'", LinearLayout.class);
    llSendDaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_dai, "field 'llReceiveDai' and method 'onViewClicked'");
    target.llReceiveDai = Utils.castView(view, R.id.ll_receive_dai, "field 'llReceiveDai'", LinearLayout.class);
    llReceiveDaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete_ok, "field 'llCompleteOk' and method 'onViewClicked'");
    target.llCompleteOk = Utils.castView(view, R.id.ll_complete_ok, "field 'llCompleteOk'", LinearLayout.class);
    llCompleteOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onViewClicked'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tokee_code, "field 'llTokeeCode' and method 'onViewClicked'");
    target.llTokeeCode = Utils.castView(view, R.id.ll_tokee_code, "field 'llTokeeCode'", LinearLayout.class);
    llTokeeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout is bound without a listener here; the fragment attaches itself as refresh
    // listener in setListeners.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_cart has no field in the fragment, so the description names only the method and the view
    // is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
    llCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as ll_cart: bound only for its click, kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_learn_center, "method 'onViewClicked'");
    llLearnCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeUserFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is marked unbound even while the rest of this
    // method runs.
    this.target = null;

    // Nulling the fragment's fields is what lets its network callbacks detect a gone view with the
    // refreshLayout == null check.
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.vLine = null;
    target.rlTitleBar = null;
    target.civAvatar = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvBalance = null;
    target.llBalance = null;
    target.tvLikeBean = null;
    target.llExpected = null;
    target.llWallet = null;
    target.tvOrderMore = null;
    target.llPayDai = null;
    target.llSendDai = null;
    target.llReceiveDai = null;
    target.llCompleteOk = null;
    target.llTeam = null;
    target.llTokeeCode = null;
    target.llFeedback = null;
    target.llSetting = null;
    target.llAddress = null;
    target.refreshLayout = null;
    target.tvTop = null;

    // The anonymous listeners capture target, so removing them drops the views' last path back to
    // the fragment; each stored view is then released too.
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llExpectedView.setOnClickListener(null);
    llExpectedView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    tvOrderMoreView.setOnClickListener(null);
    tvOrderMoreView = null;
    llPayDaiView.setOnClickListener(null);
    llPayDaiView = null;
    llSendDaiView.setOnClickListener(null);
    llSendDaiView = null;
    llReceiveDaiView.setOnClickListener(null);
    llReceiveDaiView = null;
    llCompleteOkView.setOnClickListener(null);
    llCompleteOkView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llTokeeCodeView.setOnClickListener(null);
    llTokeeCodeView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    // The last two entries have no fragment field to null, so only their listener and stored
    // reference are cleared.
    llCartView.setOnClickListener(null);
    llCartView = null;
    llLearnCenterView.setOnClickListener(null);
    llLearnCenterView = null;
  }
}
