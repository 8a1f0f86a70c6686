/*
 * Shows the member's profile tab: a title bar, the avatar and nickname loaded from the user-info
 * API, and tappable rows that open web pages in BrowserActivity by URL or open native activities.
 * userInfo() does the fetch and is reached three ways: pull-to-refresh through onRefresh, a
 * successful LoginEvent delivered on the main thread by EventBus, and firstFromPage(), which posts
 * a delayed message to the handler. Every network callback checks refreshLayout for null first,
 * because the binding's unbind sets that field to null. onDestroyView clears pending handler
 * messages so a delayed fetch cannot start after the view is gone.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseFragment;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.LearnCenterActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.entity.LibUserInfoEntity;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.WidgetHelp;
import com.weldara.frame.widget.CircleImageView;
import com.weldara.frame.widget.VpSwipeRefreshLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 我的
 */
public class HomeUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_like_bean)
    TextView tvLikeBean;
    @BindView(R.id.ll_like_bean)
    LinearLayout llExpected;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_order_more)
    TextView tvOrderMore;
    @BindView(R.id.ll_pay_dai)
    LinearLayout llPayDai;
    @BindView(R.id.ll_send_dai)
    LinearLayout llSendDai;
    @BindView(R.id.ll_receive_dai)
    LinearLayout llReceiveDai;
    @BindView(R.id.ll_complete_ok)
    LinearLayout llCompleteOk;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_tokee_code)
    LinearLayout llTokeeCode;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;

    /**
     * Set by onRefresh and cleared in onFinished; only onRefresh checks it, so a login event or a
     * handler message can start a second request while one is running.
     */
    private boolean isLoading = false;

    public static HomeUserFragment newInstance(Bundle args) {
        HomeUserFragment fragment = new HomeUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Nothing is fetched here; the profile only loads after firstFromPage, a pull-to-refresh
        // or a login event.
        ivBack.setVisibility(View.GONE);
        tvTitleBar.setText(R.string.home_tab_4);
        initData();
    }

    /**
     * Posts what=10000 after 50 ms instead of calling userInfo directly, so the fetch runs on a
     * later pass of the handler's looper; two calls within 50 ms queue two messages and so send
     * two requests.
     */
    public void firstFromPage() {
        handler.sendEmptyMessageDelayed(10000, 50);
    }

    @Override
    protected void setListeners() {
        // The fragment is its own listener, so a pull gesture arrives at onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.civ_avatar, R.id.tv_nickname, R.id.tv_level, R.id.tv_balance, R.id.ll_balance, R.id.ll_wallet,
            R.id.tv_order_more, R.id.ll_pay_dai, R.id.ll_send_dai, R.id.ll_receive_dai, R.id.ll_complete_ok, R.id.ll_team, R.id.ll_tokee_code,
            R.id.ll_feedback, R.id.ll_setting, R.id.ll_address, R.id.ll_cart,R.id.tv_top,R.id.ll_learn_center,R.id.ll_like_bean})
    public void onViewClicked(View view) {
        // Drops a tap that WidgetHelp judges too close to the previous one; the binding's
        // DebouncingOnClickListener filters repeated clicks before this method is reached, so taps
        // pass two filters.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // A new bundle per tap; each web-page case stores its address under the key "url" before
        // starting BrowserActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Avatar, nickname and the settings row all open the same H5.USER_INFO page.
            case R.id.civ_avatar://头像
                bundle.putString("url", H5.USER_INFO);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.tv_nickname://昵称

                bundle.putString("url", H5.USER_INFO);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.tv_level://等级
                bundle.putString("url", H5.USER_LEVEL);
                start(BrowserActivity.class, bundle);
                break;
            // Balance, like-bean, address and top taps fall through to a break and do nothing.
            case R.id.tv_balance://余额
            case R.id.ll_balance://余额
            case R.id.ll_like_bean://预期收益
                break;
            case R.id.ll_wallet://钱包
                bundle.putString("url", H5.USER_WALLET);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.tv_order_more://查看全部订单
                bundle.putString("url", H5.ORDER_LIST);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_pay_dai://待付款
                bundle.putString("url", H5.ORDER_PAY_DAI);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_send_dai://待发货
                bundle.putString("url", H5.ORDER_SEND_DAI);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_receive_dai://待收货
                bundle.putString("url", H5.ORDER_RECEIVE_DAI);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_complete_ok://已完成
                bundle.putString("url", H5.ORDER_FINISH);
                start(BrowserActivity.class, bundle);
                break;

            case R.id.ll_team://我的团队
                bundle.putString("url", H5.MY_TEAM);
                start(BrowserActivity.class, bundle);
                break;
            // Native screens are started without a bundle.
            case R.id.ll_tokee_code://托肯积分码
                start(TookeenCodeActivity.class);
                break;
            case R.id.ll_feedback://意见反馈

                bundle.putString("url", H5.FEED_BACK);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_setting://设置
                bundle.putString("url", H5.USER_INFO);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_address://收货地址
            case R.id.tv_top://置顶
                break;
            case R.id.ll_cart://购物车
                bundle.putString("url", H5.CART_INDEX);
                start(BrowserActivity.class, bundle);
                break;
            case R.id.ll_learn_center://学习中心
                start(LearnCenterActivity.class);
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Ignores a pull while a request started by a pull is still open; the spinner stays on
        // until that request's onFinished.
        if (!isLoading) {
            isLoading = true;
            userInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Failed login events are ignored, so the screen keeps whatever it showed before.
        if (event.isSuccess) {
            userInfo();
        }
    }

    /**
     * @Desc 用户信息
     */
    private void userInfoSuccess(LibUserInfoBean info) {
        // 头像
        ImageDisplayUtil.display(getActivity(), info.getAvatar(), civAvatar, R.drawable.img_bg_default_s);
        // 昵称
        tvNickname.setText(info.getNickname());
    }

    /**
     * @Desc 用户信息
     */
    private void userInfo() {
        // After unbind the field is null, so the spinner step is skipped but the request is still
        // sent.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // The request body holds one pair, the stored login token under "loginToken".
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.USER_INFO, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // A response that arrives after the bindings were cleared is dropped instead of
                // writing into released views.
                if (refreshLayout == null) {
                    return;
                }
                // When the parsed entity has no data part, the old avatar and nickname stay on
                // screen.
                LibUserInfoEntity entity = GsonUtils.fromJson(data, LibUserInfoEntity.class);
                LibUserInfoBean info = entity.getData();
                if (info != null) {
                    userInfoSuccess(info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (refreshLayout == null) {
                    return;
                }
                // The server's failure message is shown as a short toast.
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                // isLoading is reset even when the view is already gone, so a view made again on
                // this instance can still refresh.
                isLoading = false;
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_user;
    }


    @Override
    public boolean isUserEventBus() {
        // Returning true marks the fragment as an EventBus user; onLoginEvent receives LoginEvent
        // only through that subscription.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message and callback, so a queued 10000 from
        // firstFromPage cannot run userInfo after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * fragment; only what=10000 is handled and any other message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    userInfo();
                    break;
            }
        }
    };


    private void initData() {

    }

}
