/*
 * Submits an existing order, lets the user pick a pay type, runs the payment and then confirms the
 * result with the server. The order id, scene and callback url arrive as intent extras, and an
 * empty order id closes the screen at once. Pressing pay asks PaymentService for a payment
 * signature, keeps it in mPaySignBean and passes it to the chosen type's client. A successful
 * WxPayEvent schedules verifyPayResult two seconds later through the handler. A verified payment
 * opens BrowserActivity at the returned goback url.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.PaySignBean;
import com.weldara.fengniaonewretail.data.entity.OrderPayEntity;
import com.weldara.fengniaonewretail.data.event.WxPayEvent;
import com.weldara.fengniaonewretail.service.PaymentService;
import com.weldara.fengniaonewretail.ui.adapter.OrderPayAdapter;
import com.weldara.fengniaonewretail.ui.fragment.PayPwdFragment;
import com.weldara.fengniaonewretail.ui.view.PayPwdView;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.DialogUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.WidgetHelp;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitOrderInfoActivity extends BaseActivity implements PayPwdView.InputCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_line_w)
    TextView tvLineW;
    @BindView(R.id.iv_pay_ali)
    ImageView ivPayAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private OrderPayAdapter orderPayAdapter;
    private String orderId;
    private String sceneFrom;
    /**
     * -1 means no type has been chosen; the pay button will not go on until selectPayType stores 1
     * or 2.
     */
    private int payType = -1;
    private PayPwdFragment payPwdFragment;//支付密码输入框
    private String inputPwd;
    private OrderPayEntity.PaymentBean paymentBean;
    private PaySignBean mPaySignBean;
    private String callbackUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_commit_order_info;
    }

    @Override
    protected void init() {
        tvTitle.setText("提交订单");
        orderId = getIntent().getStringExtra("order_id");
        sceneFrom = getIntent().getStringExtra("scene_type");
        callbackUrl = getIntent().getStringExtra("url");
        // Without an order id nothing can be submitted, so the screen closes before initData runs.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.showShort("订单异常");
            finish();
        } else {
            initData();
        }
    }

    private void initData() {
        orderPayAdapter = new OrderPayAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderPayAdapter);
    }

    @Override
    protected void setListeners() {
        commitOrderInfo();
    }

    @OnClick({R.id.iv_back, R.id.ll_wechat, R.id.iv_pay_wechat, R.id.ll_ali, R.id.iv_pay_ali, R.id.ll_balance, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Repeated taps within the guard's interval are ignored, so a single tap cannot start two
        // payment requests.
        if (WidgetHelp.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_wechat:
            case R.id.iv_pay_wechat:
                // Type 1 can only be chosen when the app with this package is installed; otherwise
                // a hint is shown and the current choice stays.
                if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                    ToastUtils.showShort(R.string.str_pay_wechat_need_install);
                    return;
                }
                selectPayType(1);
                break;
            case R.id.ll_ali:
            case R.id.iv_pay_ali:
                selectPayType(2);
                break;
            case R.id.ll_balance:
                break;
            case R.id.tv_pay:
                if (payType < 0) {
                    ToastUtils.showShort(R.string.str_please_select_pay_type);
                } else {
                    paymentSign();
                }
                break;
        }
    }

    /**
     * 提交order info
     */
    private void commitOrderInfo() {
        showLodingDialog();
        // The request carries the login token, scene and order id. The success body is not used,
        // while a failure shows the server message and closes the screen.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("sceneFrom", sceneFrom);
        map.put("orderId", orderId);
        HttpUtil.sendHttpPost(this, Api.COMMIT_ORDER_INFO, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                finish();
            }
        });
    }

    private void selectPayType(int type) {
        // Both options are reset to unchecked first so that only the chosen one shows as checked;
        // a type other than 1 or 2 would be stored with neither icon checked.
        ivPayWechat.setImageResource(R.drawable.icon_checked_normal);
        ivPayAli.setImageResource(R.drawable.icon_checked_normal);
        payType = type;
        if (type == 1) {
            ivPayWechat.setImageResource(R.drawable.icon_checked_pressed);
        } else if (type == 2) {
            ivPayAli.setImageResource(R.drawable.icon_checked_pressed);
        }
    }

    private void paymentSign() {
        showLodingDialog();
        // onFinished does nothing here, so the loading dialog stays open through success; it is
        // closed on failure or later by the result handling.
        PaymentService.paymentSign(this, sceneFrom, orderId, String.valueOf(payType), new PaymentService.OrderPayServiceListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(PaySignBean paySignBean) {
                // The signature is kept because verifyPayResult later sends its paySign.
                mPaySignBean = paySignBean;
                if (payType == 1) {
                    PaymentService.payWeChat(mContext, paySignBean);
                } else if (payType == 2) {
                    PaymentService.payAliPay(CommitOrderInfoActivity.this, paySignBean);
                }
            }

            @Override
            public void onFail() {
                dissmissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent wxPayEvent) {
        if (wxPayEvent.isSuccess) {
            // 10000 is the message code that the handler maps to verifyPayResult, and 2 * 1000
            // gives a 2000 ms delay before the check.
            handler.sendEmptyMessageDelayed(10000, 2 * 1000);
        } else {
            dissmissDialog();
        }
    }

    private void showPayPwd(String title, String money) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("amount", money);
        // The fragment is created once and reused, getting fresh arguments and the callback each
        // time it is shown.
        if (payPwdFragment == null) {
            payPwdFragment = new PayPwdFragment();
        }
        payPwdFragment.setArguments(data);
        payPwdFragment.setPaySuccessCallBack(this);
        payPwdFragment.show(getSupportFragmentManager(), "Pay");
    }

    @Override
    public void onInputFinish(String psd) {
        // The entered password is stored for verifyPayResult, which sends it along with the order.
        inputPwd = psd;
        verifyPayResult();
    }

    private void verifyPayResult() {
        showLodingDialog();
        // This reads mPaySignBean, so it must only run after paymentSign has succeeded.
        PaymentService.verifyPayResult(this, orderId, inputPwd, payType, mPaySignBean.getPaySign(), sceneFrom, new PaymentService.OrderPayServiceListener() {

            // The bundle belongs to this single request's listener and holds the extras for the
            // next screen.
            private Bundle bundle = new Bundle();

            @Override
            public void onFinished() {
                dissmissDialog();
            }

            @Override
            public void onSuccess(PaySignBean paySignBean) {
                bundle.putString("url", paySignBean.getGoback());
                // The server's goback url is passed on as the "url" extra.
                openActivityThenKill(BrowserActivity.class, bundle);
            }

            @Override
            public void onFail() {
                if (payType == 1) {
                    bundle.putString("scene_type", sceneFrom);
                    bundle.putString("url", callbackUrl);
                } else if (payType == 2) {
                    bundle.putString("scene_type", sceneFrom);
                    bundle.putString("url", callbackUrl);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: a two-button dialog asks first, and the listener passed
        // here dismisses it and closes the screen.
        DialogUtil.showDialog2Btn(this, getString(R.string.lib_str_warm_prompt), getString(R.string.lib_hint_leave_payment_page), getString(R.string.lib_confirm_leave), getString(R.string.lib_goon_pay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 10000 is handled; it runs the delayed verification scheduled by
            // onWxPayEvent.
            switch (msg.what) {
                case 10000: {
                    verifyPayResult();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps a queued verification from running after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isUserEventBus() {
        // Returns true because the screen receives WxPayEvent through its @Subscribe method.
        return true;
    }
}
