/*
 * Calls the captcha endpoints: imgCode fetches an ImgCodeBean by GET, smsCode posts a phone and
 * the typed image code to request an SMS, and verifySmsCode posts the received SMS code for
 * checking. Each request forwards HttpUtil's callbacks to a listener and toasts server messages.
 * smsCode's imgCodeKey and imgCodeTime parameters share names with ImgCodeBean's fields.
 */
package com.weldara.fengniaonewretail.service;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.callback.ImgCodeServiceListener;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.data.entity.ImgCodeEntity;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;

import java.util.HashMap;

/**
 * 短信和图片验证码服务类
 */
public class SmsImgCodeService {


    /**
     * 发送短信验证码服务类
     *
     * @param context     上下文
     * @param phone       手机号
     * @param type        短信类型
     * @param imgCodeKey  图片验证码key
     * @param imgCodeTime 图片验证码时间
     * @param imgCode     图片验证码
     * @param listener    数据回调
     */
    public static void smsCode(Context context, String phone, int type, String imgCodeKey, String imgCodeTime, final String imgCode, final SmsCodeServiceListener listener) {
        // The listener must be non-null throughout this class, since every callback calls it
        // without a check.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        params.put("imgCodeKey", imgCodeKey);
        params.put("imgCodeTime", imgCodeTime);
        params.put("imgCode", imgCode);

        HttpUtil.sendHttpPost(context, Api.SMS_CODE, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // The response is parsed only as a BaseBean so its message can be toasted before
                // onSuccess.
                BaseBean baseBean = GsonUtil.jsonToBean(response, BaseBean.class);
                ToastUtils.showShort(baseBean.message);
                listener.onSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                // 错误码1001不弹提示，交由回调处理
                if (1001 != code) {
                    ToastUtils.showShort(msg);
                }
                // Unlike in the other two requests, the toast depends on the code, but the code
                // still reaches onFail either way.
                listener.onFail(code);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /**
     * 图片验证码服务类
     *
     * @param context  上下文
     * @param scene    短信场景
     * @param listener 数据回调
     */
    public static void imgCode(Context context, int scene, final ImgCodeServiceListener listener) {
        // Sends only the token and the scene number, by GET rather than POST.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("scene", String.valueOf(scene));

        HttpUtil.sendHttpGet(context, Api.IMG_CODE, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                ImgCodeEntity imgCodeEntity = GsonUtil.jsonToBean(response, ImgCodeEntity.class);
                // A response with no data becomes onFail(0) with no toast, so callers see code 0
                // for an empty success and the callback's own code for a failed request.
                if (imgCodeEntity.getData() != null) {
                    listener.onSuccess(imgCodeEntity.getData());
                } else {
                    listener.onFail(0);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                listener.onFail(code);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /**
     * 验证短信验证码服务类
     *
     * @param context  上下文
     * @param phone    手机号
     * @param type     短信类型
     * @param captcha  短信验证码
     * @param listener 数据回调
     */
    public static void verifySmsCode(Context context, final String phone, int type, String captcha, final SmsCodeServiceListener listener) {
        // Unlike the other requests here, no login token is sent, only phone, type and captcha.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        params.put("captcha", captcha);

        HttpUtil.sendHttpPost(context, Api.VERIFY_SMS_CODE, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // The response body is ignored; reaching onSuccess only means HttpUtil reported
                // success.
                listener.onSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                // This overload of onFail takes both code and message, while smsCode's failure
                // passes the code alone.
                listener.onFail(code, msg);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

}
