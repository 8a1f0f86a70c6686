/*
 * Runs the payment flow. paymentSign posts the order details and yields the PaySignBean that
 * payWeChat and payAliPay hand to their SDKs, and verifyPayResult posts a paySign to check the
 * outcome. Sign and verify follow the same steps: a login token from MemberUtils, an HttpUtil
 * post, PaySignEntity parsing and an optional OrderPayServiceListener. The Alipay call blocks, so
 * it runs on its own thread and reports through EventBus instead of a listener.
 */
package com.weldara.fengniaonewretail.service;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.bean.PaySignBean;
import com.weldara.fengniaonewretail.data.entity.PaySignEntity;
import com.weldara.fengniaonewretail.data.event.WxPayEvent;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付的服务类(阿里支付和微信支付服务类)
 */
public class PaymentService {

    /**
     * 支付签名服务类
     *
     * @param context   上下文
     * @param sceneFrom 支付业务类型
     * @param orderId   订单id
     * @param payType   支付类型
     * @param listener  数据回调
     */
    public static void paymentSign(Context context, String sceneFrom, String orderId, String payType, final OrderPayServiceListener listener) {
        // 16 is only the initial map capacity; the token is read from MemberUtils at call time.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("sceneFrom", sceneFrom);
        params.put("orderId", orderId);
        params.put("payType", payType);

        HttpUtil.sendHttpPost(context, Api.PAY_SIGN, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // onSuccess fires only when both the parsed data and the listener are non-null; a
                // response without data reaches neither onSuccess nor onFail.
                PaySignBean bean = GsonUtil.jsonToBean(response, PaySignEntity.class).getData();
                if (bean != null && listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The server message is toasted first, because the listener's onFail receives
                // neither the code nor the message.
                ToastUtils.showShort(msg);
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onFinished() {
                // Forwarded separately from success and failure, so a caller can stop its loading
                // UI here in one place.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /**
     * 验证支付结果服务类
     *
     * @param context    上下文
     * @param orderId    订单id
     * @param payPwd     输入的支付密码（未使用）
     * @param payType    支付类型
     * @param paySign    验证签名
     * @param sceneFrom  业务场景
     * @param listener   数据回调
     */
    public static void verifyPayResult(Context context, String orderId, final String payPwd, int payType, String paySign, String sceneFrom, final OrderPayServiceListener listener) {
        // The payPwd argument is not sent.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("orderId", orderId);
        // payType is an int here, unlike the String in paymentSign, so it is converted before
        // going into the string map.
        params.put("payType", String.valueOf(payType));
        params.put("paySign", paySign);
        params.put("sceneFrom", sceneFrom);

        HttpUtil.sendHttpPost(context, Api.VERIFY_PAY_RESULT, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // Parsed as in paymentSign: null data leaves the listener without onSuccess or
                // onFail.
                PaySignBean bean = GsonUtil.jsonToBean(response, PaySignEntity.class).getData();
                if (bean != null && listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /**
     * 微信支付服务类
     *
     * @param context 上下文
     * @param bean    支付参数签名
     */
    public static void payWeChat(Context context, PaySignBean bean) {
        // A null bean returns at once, with no request and no event.
        if (bean == null) {
            return;
        }
        // Created with no app ID and then registered with the bean's ID, the same value later set
        // as the request's appId.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(bean.getAppId());
        PayReq request = new PayReq();
        request.appId = bean.getAppId();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.packageValue = bean.getPackageValue();
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        // The server's paySign fills the request sign; every field is copied unchanged from the
        // bean.
        request.sign = bean.getPaySign();
        // sendReq only hands the request over; its return value is ignored and nothing here waits
        // for the result.
        api.sendReq(request);
    }

    /**
     * 阿里支付服务类
     *
     * @param activity    上下文
     * @param paySignBean 支付参数签名
     */
    public static void payAliPay(final BaseActivity activity, final PaySignBean paySignBean) {
        if (paySignBean == null) {
            return;
        }
        // payV2 blocks until the payment UI returns, so this work runs on the new thread started
        // below rather than on the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(paySignBean.getPaySign(), true);
                String resultStatus = result.get("resultStatus");
                boolean isSuccess = false;
                // Traced statuses: "9000" succeeds silently; "8000" and "5000" succeed with the
                // processing toast; "6004" shows that toast but fails; "4000", "6001" and "6002"
                // fail with their own toasts; anything else, a missing status included, fails with
                // the network toast.
                if ("9000".equals(resultStatus)) {
                    isSuccess = true;
                } else {
                    if ("8000".equals(resultStatus)) {
                        isSuccess = true;
                        ToastUtils.showShort(R.string.str_order_processing);
                    } else if ("4000".equals(resultStatus)) {
                        ToastUtils.showShort(R.string.str_alipay_4000);
                    } else if ("6001".equals(resultStatus)) {
                        ToastUtils.showShort(R.string.str_alipay_6001);
                    } else if ("6002".equals(resultStatus)) {
                        ToastUtils.showShort(R.string.str_alipay_6002);
                    } else if ("6004".equals(resultStatus)) {
                        ToastUtils.showShort(R.string.str_order_processing);
                    } else if ("5000".equals(resultStatus)) {
                        isSuccess = true;
                        ToastUtils.showShort(R.string.str_order_processing);
                    } else {
                        ToastUtils.showShort(R.string.str_net_abnormal);
                    }
                }
                // Posted from the worker thread as a WxPayEvent on the default EventBus, which is
                // the only way payAliPay reports back.
                EventBus.getDefault().post(new WxPayEvent(isSuccess));
            }
        };

        // A new unpooled thread is started for each call; nothing keeps a reference to it or
        // cancels it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 余额支付
     *
     * @param context
     * @param bean
     * @param listener
     */
    public static void payBalance(Context context, PaySignBean bean, final OrderPayServiceListener listener) {

    }

    /**
     * 返还券支付
     *
     * @param context
     * @param bean
     */
    public static void payTicket(Context context, PaySignBean bean) {

    }

    /**
     * 默认支付数据回调
     */
    public interface OrderPayServiceListener {
        /**
         * 成功
         *
         * @param bean
         */
        void onSuccess(PaySignBean bean);

        /**
         * 失败
         */
        void onFail();

        /**
         * 完成
         */
        void onFinished();
    }
}
