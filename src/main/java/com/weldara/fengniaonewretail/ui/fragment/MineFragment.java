/*
 * Shows the member's "mine" page. It loads the member's profile from the server into bound views,
 * and each tapped entry opens an H5 page in BrowserActivity. Loads start from pull-to-refresh,
 * from the event bus (login and refresh events), and from onResume and firstFromPage; the last two
 * go through a handler message 10000 delayed by 50 ms. The refresh spinner also marks a load in
 * progress: getUserInfo turns it on, onFinished turns it off, and delayed loads are skipped while
 * it spins. An avatar update event only replaces the header image.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.R2;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.constants.LibAppConfig;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.bean.MemberInfo;
import com.weldara.frame.data.entity.LibUserInfoEntity;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.RefreshDataEvent;
import com.weldara.frame.data.event.UpdateHeadEvent;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;
import com.weldara.user_lib.constants.H5;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views are bound by ButterKnife from R2 ids; the load paths null-check refreshLayout before
     * touching it.
     */
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_integral)
    TextView tvIntegral;
    @BindView(R2.id.tv_consumption)
    TextView tvConsumption;
    /**
     * Shown or hidden in getUserInfo from the member's merchant flag; INVISIBLE keeps its space in
     * the layout.
     */
    @BindView(R2.id.ll_consumption)
    LinearLayout ll_consumption;
    @BindView(R2.id.tv_vouchers)
    TextView tv_vouchers;
    @BindView(R2.id.iv_vip)
    ImageView iv_vip;

    @BindView(R2.id.tv_wait_pay_number)
    TextView tv_wait_pay_number;
    @BindView(R2.id.tv_send_number)
    TextView tv_send_number;
    @BindView(R2.id.tv_receiver_number)
    TextView tv_receiver_number;

    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    private int status = 0;

    Unbinder unbinder;

    /**
     * Handles only what == 10000: if logged in and no load is spinning, it fetches member info; if
     * logged out, it opens the password login screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                if (MemberUtils.isLogin()) {
                    // Several queued 10000 messages can arrive together. The first one starts a
                    // request and turns the spinner on, so the rest skip here instead of sending
                    // duplicate requests.
                    if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                        getUserInfo();
                    }
                }else {
                    // onResume only queues the message when logged in, so this branch is reached
                    // through firstFromPage.
                    start(LoginPwdActivity.class);
                }
            }
        }
    };


    /**
     * Connects the pull gesture to onRefresh and sets the spinner colours from LibAppConfig.
     */
    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(LibAppConfig.colors);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 延迟加载会员信息，未登录时跳转登录页
     */
    public void firstFromPage() {
        // The 50 ms delay routes through the handler. A message still pending is dropped by
        // onDestroyView.
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    @OnClick({R2.id.iv_setting, R2.id.iv_header, R2.id.tv_order_all, R2.id.tv_vip, R2.id.waitPayLayout, R2.id.waitSendLayout, R2.id.waitReceiverLayout, R2.id.evaluationLayout, R2.id.orderCompletedLayout, R2.id.ll_team,
            R2.id.ll_about_us, R2.id.ll_msg, R2.id.ll_announcement, R2.id.ll_qr, R2.id.ll_vip, R2.id.ll_consumption, R2.id.ll_problem , R2.id.ll_xiaofei, R2.id.ll_balance, R2.id.ll_xiao_fei_jin, R2.id.ll_integral, R2.id.ll_vouchers,
            R2.id.ll_director, R2.id.ll_firm,R2.id.iv_vip})
    protected void onClick(View v) {
        // A tap that follows another too quickly is ignored, so a double tap opens only one page.
        if (WidgetHelp.isFastDoubleClick()) return;
        // The annotation lists R2 ids, while the comparisons below use R ids. Every branch except
        // ll_qr puts the page address under key "url" and opens BrowserActivity. Ids that match no
        // branch do nothing.
        Bundle bundle = new Bundle();
        int id = v.getId();
        // The settings icon and the avatar open the same page.
        if (id == R.id.iv_setting || id == R.id.iv_header) {
            bundle.putString("url", H5.SETTING);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.tv_order_all) {
            bundle.putString("url", H5.ORDER_LIST);
            start(BrowserActivity.class, bundle);

        } else if (id == R.id.waitPayLayout) {
            bundle.putString("url", H5.ORDER_LIST_STATE_NEW);
            start(BrowserActivity.class, bundle);

        } else if (id == R.id.waitSendLayout) {
            bundle.putString("url", H5.ORDER_LIST_STATE_PAY);
            start(BrowserActivity.class, bundle);

        } else if (id == R.id.waitReceiverLayout) {
            bundle.putString("url", H5.ORDER_LIST_STATE_SEND);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.evaluationLayout) {
            bundle.putString("url", H5.ORDER_LIST_STATE_NOEVAL);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.orderCompletedLayout) {
            // The completed-orders entry opens the same full order list as tv_order_all.
            bundle.putString("url", H5.ORDER_LIST);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_team) {
            bundle.putString("url", H5.MY_TEAM);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_about_us) {
            bundle.putString("url", H5.NOTICE_DETAIL);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_msg) {
            bundle.putString("url", H5.NEWSCENTER);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_announcement) {
            bundle.putString("url", H5.NOTICE);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_qr) {
            // This entry opens no page and only shows a debug toast.
            ToastUtil.showShortDebug("开发中");
        } else if (id == R.id.ll_vip) {
            // ll_vip and iv_vip build the same address: GOODS_LIST with 101 appended.
            bundle.putString("url", H5.GOODS_LIST + 101);
            start(BrowserActivity.class, bundle);
        } else if (id == R.id.ll_consumption) {
            bundle.putString("url", H5.MERCHANT);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_problem) {
            bundle.putString("url", H5.ANSWER);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_xiaofei) {
            bundle.putString("url", H5.XIAOFEI);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_balance) {
            bundle.putString("url", H5.BILLS_FLOW);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_xiao_fei_jin) {
            bundle.putString("url", H5.BILLLIST_METALS );
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_integral) {
            bundle.putString("url", H5.BILLLIST_INTEGRAL);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_vouchers) {
            bundle.putString("url", H5.BILLLIST_BUY);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_director) {
            bundle.putString("url", H5.NOTICEDETAIL_47);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.ll_firm) {
            bundle.putString("url", H5.NOTICEDETAIL_48);
            start(BrowserActivity.class, bundle);
        }else if (id == R.id.iv_vip) {
            bundle.putString("url", H5.GOODS_LIST + 101);
        start(BrowserActivity.class, bundle);
        }
    }

    /**
     * 获取会员信息
     */
    private void getUserInfo() {
        // Turning the spinner on first lets handleMessage and onResume see that a load is running.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // No request parameters are added here.
        HashMap<String, String> params = new HashMap<>(16);
        HttpUtil.sendHttpPost(getContext(), Api.USER_INFO, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Any exception while parsing or filling views is caught and logged. The views
                // keep whatever they showed before.
                try {
                    LibUserInfoEntity userInfoEntity = GsonUtil.jsonToBean(result, LibUserInfoEntity.class);
                    LibUserInfoBean data = userInfoEntity.getData();
                    if (data != null) {
                        MemberInfo info = data.getInfo();
                        // String concatenation turns each value into text; a null field is
                        // displayed as the word null.
                        tvNickName.setText("" + info.getMember_nickname());
                        tvPhone.setText("" + info.getInviter_mobile());
                        tvVip.setText("" + info.getLevel_name());
                        tvBalance.setText("" +  info.getAvailable_predeposit());
                        tvIntegral.setText("" + info.getMember_points());
                        tvConsumption.setText("" +  info.getConsume());
                        tv_vouchers.setText("" + info.getShopping_vourcher());
                        //1.是商家显示消费金  0.不是商家不显示消费金
                        if (info.getMerchant() == 1) {
                            ll_consumption.setVisibility(View.VISIBLE);
                        } else {
                            ll_consumption.setVisibility(View.INVISIBLE);
                        }
                        // The member data is saved only after every view line above succeeds. An
                        // exception earlier skips the save.
                        MemberUtils.saveUserInfo(data);
                        // The avatar loads with the activity as context, whereas onUpdateHeadEvent
                        // passes getContext.
                        ImageDisplayUtil.display(getActivity(), info.getMember_avatar(), ivHeader);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("会员信息异常" + e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the server message is toasted and the displayed data stays unchanged.
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                // Stops the spinner once the request ends, which re-enables the delayed loads. It
                // returns early if refreshLayout is null.
                if (refreshLayout == null) return;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }


    /**
     * Reloads on every resume, but only when logged in and no load is spinning. Logged-out users
     * are not redirected from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            if(MemberUtils.isLogin()){
                handler.sendEmptyMessageDelayed(10000, 50);
            }
        }
    }

    /**
     * Reuses onRefresh, so a refresh event while logged out opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEvent(RefreshDataEvent event) {
        if (event.isRefresh){
            onRefresh();
        }
    }
    /**
     * Has no isRefreshing guard. SwipeRefreshLayout has already turned the spinner on when the
     * gesture triggers this, so such a guard would block every pull.
     */
    @Override
    public void onRefresh() {
        if (MemberUtils.isLogin()) {
            getUserInfo();
        }else {
            start(LoginPwdActivity.class);
        }
    }

    /**
     * 登录成功刷新数据
     *
     * @param event 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A failed login clears the stored user info. The views are not reset and keep their last
        // text.
        if (event.isSuccess) {
            getUserInfo();
        } else {
            MemberUtils.cleanUserInfo();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending 10000 messages so no delayed load or login redirect runs after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(UpdateHeadEvent event) {
        // A null or empty url is ignored. Otherwise only the avatar is redrawn, without fetching
        // member info again.
        if (!TextUtils.isEmpty(event.url)) {
            ImageDisplayUtil.display(getContext(), event.url, ivHeader);
        }

    }
}
