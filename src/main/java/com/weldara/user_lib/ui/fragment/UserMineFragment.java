/*
 * Runs the user center screen. Each time it resumes, or when firstFromPage is called, it posts
 * message 10000 to the handler with a 50 ms delay; the handler checks the login state and either
 * requests the member center data or opens LoginActivity. Swipe-to-refresh and a RefreshDataEvent
 * with isRefresh set go through onRefresh, which uses the same login check. A successful
 * LoginEvent fetches the data again; a failed one clears the stored user info. Taps on the header,
 * settings and order or shop entries each open BrowserActivity with a "url" extra taken from H5.
 */
package com.weldara.user_lib.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.RefreshDataEvent;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.user_lib.R;
import com.weldara.user_lib.R2;
import com.weldara.user_lib.base.UserBaseFragment;
import com.weldara.user_lib.constants.Api;
import com.weldara.user_lib.constants.H5;
import com.weldara.user_lib.ui.activity.BrowserActivity;
import com.weldara.user_lib.ui.activity.LoginActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserMineFragment extends UserBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View fields are filled by the binding class when the layout is attached and set back to null
     * when it is unbound, so they may only be used while the view exists.
     */
    @BindView(R2.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.iv_msg)
    ImageView ivMsg;
    @BindView(R2.id.tv_wait_pay_number)
    TextView tv_wait_pay_number;
    @BindView(R2.id.tv_receiver_number)
    TextView tv_receiver_number;
    @BindView(R2.id.tv_send_number)
    TextView tv_send_number;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_completed_number)
    TextView tv_completed_number;
    /**
     * Binding handle; calling unbind() on it clears these view fields and detaches the click
     * listeners.
     */
    Unbinder unbinder;

    /**
     * Only message 10000 does anything; any other what value is ignored. Delivery is delayed, so
     * the login check reads the state as it is when the message runs, not when it was posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                if (MemberUtils.isLogin()) {// 是否已登录
                    getUserInfo();
                } else {
                    start(LoginActivity.class);
                }
            }
        }
    };

    private int status = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
    }

    /**
     * Lets a caller ask for the same delayed login check and fetch that onResume starts.
     */
    public void firstFromPage() {
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    /**
     * Every listed id sends its tap here; a branch is chosen by comparing the id of the tapped
     * view.
     */
    @OnClick({R2.id.iv_setting, R2.id.iv_header, R2.id.tv_order_all, R2.id.tv_vip, R2.id.waitPayLayout, R2.id.waitSendLayout, R2.id.waitReceiverLayout, R2.id.evaluationLayout, R2.id.orderCompletedLayout, R2.id.ll_team, R2.id.ll_about_us, R2.id.ll_msg, R2.id.ll_announcement, R2.id.ll_qr})
    protected void onClick(View view) {
        // Repeated taps are dropped here before any screen is opened, on top of the debouncing
        // listener the binding installs.
        if (WidgetHelp.isFastDoubleClick()) {//防抖
            return;
        }
        // Each branch that opens a page puts exactly one "url" entry in this bundle for
        // BrowserActivity to read.
        Bundle bundle = new Bundle();

        // The avatar and the settings icon lead to the same H5.SETTING page.
        if (view.getId() == R.id.iv_setting || view.getId() == R.id.iv_header) { // 设置
            bundle.putString("url", H5.SETTING);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.tv_order_all) {// 我的订单（全部订单）
            bundle.putString("url", H5.ORDER_LIST);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.waitPayLayout) {//待付款
            bundle.putString("url", H5.ORDER_LIST_STATE_NEW);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.waitSendLayout) {//待发货
            bundle.putString("url", H5.ORDER_LIST_STATE_PAY);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.waitReceiverLayout) {//待收货
            bundle.putString("url", H5.ORDER_LIST_STATE_SEND);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.evaluationLayout) {//待评价
            bundle.putString("url", H5.ORDER_LIST_STATE_NOEVAL);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.orderCompletedLayout) {//订单完成
            // Opens the same H5.ORDER_LIST page as the "all orders" entry.
            bundle.putString("url", H5.ORDER_LIST);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_team) {//购物车
            bundle.putString("url", H5.CART);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_about_us) {//收货地址
            bundle.putString("url", H5.ADDRESS_LIST);
            start(BrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_msg) {
        } else if (view.getId() == R.id.ll_announcement) {
        } else if (view.getId() == R.id.ll_qr) {
        } else if (view.getId() == R.id.tv_vip) {
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Sends an empty parameter map; 16 is only the starting capacity.
        HashMap<String, String> params = new HashMap<>(16);
        HttpUtil.sendHttpGet(getContext(), Api.MEMBER_CENTER, params, new HttpCallback() {
            @Override
            public void onSuccess(String str) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failed request shows the server or library message as a short toast.
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the login check and fetch again on every resume, not just the first one.
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    /**
     * Delivered on the main thread, so onRefresh can start an activity from here safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEvent(RefreshDataEvent e) {
        if (e.isRefresh) {
            onRefresh();
        }
    }

    /**
     * Called by swipe-to-refresh and by onRefreshDataEvent; when the user is not logged in, it
     * opens the login screen instead of fetching.
     */
    @Override
    public void onRefresh() {
        if (MemberUtils.isLogin()) {
            getUserInfo();
        } else {
            start(LoginActivity.class);
        }
    }

    /**
     * A failed login clears the stored member data, so MemberUtils.isLogin and later checks see a
     * logged-out user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent e) {
        if (e.isSuccess) {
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
        // Drops any delayed 10000 message, so getUserInfo or the login screen cannot be triggered
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
