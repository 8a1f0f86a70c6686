/*
 * Static helpers for the code-verification requests: each builds a String map of form fields,
 * sends it through HttpUtil, and forwards the three callback stages to the caller's listener.
 * smsCode and imgCode include the login token from MemberUtils, while verifySmsCode does not.
 * Failure messages are toasted before the listener is told, except smsCode's error 1001.
 */
package com.weldara.user_lib.service;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.GsonUtil;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.user_lib.base.BaseBean;
import com.weldara.user_lib.callback.ImgCodeServiceListener;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.user_lib.constants.Api;
import com.weldara.user_lib.data.entity.ImgCodeEntity;

import java.util.HashMap;

public class SmsImgCodeService {


    /**
     * Posts the phone, the scene and the image-code key, time and typed text to request an SMS;
     * scene is sent as its decimal string, so scene 2 becomes "2".
     */
    public static void smsCode(final Context context, final String phone, final int scene, String imgCodeKey, String imgCodeTime, String imgCode, final SmsCodeServiceListener listener) {

        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("phone", phone);
        map.put("scene", String.valueOf(scene));
        map.put("imgCodeKey", imgCodeKey);
        map.put("imgCodeTime", imgCodeTime);
        map.put("imgCode", imgCode);

        HttpUtil.sendHttpPost(context, Api.SMS_CODE, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The response is parsed only for its message, which is toasted before the
                // listener's no-argument onSuccess.
                BaseBean baseBean = GsonUtil.jsonToBean(data, BaseBean.class);
                ToastUtils.showShort(baseBean.message);
                listener.onSuccess();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {

                // Error 1001 skips the toast but still reaches the listener; any other code, say
                // 500, is toasted first.
                if (1001 != errorNo) {
                    ToastUtils.showShort(strMsg);
                }

                listener.onFail(errorNo);

            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }

        });

    }

    /**
     * Fetches a new image code with a GET carrying the token and scene; the listener gets the
     * parsed ImgCodeBean.
     */
    public static void imgCode(final Context context, final int scene, final ImgCodeServiceListener listener) {

        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("scene", String.valueOf(scene));

        HttpUtil.sendHttpGet(context, Api.IMG_CODE, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ImgCodeEntity imgCodeEntity = GsonUtil.jsonToBean(data, ImgCodeEntity.class);
                // A success response without a data object is turned into onFail(0), so listeners
                // can see code 0 with no toast shown.
                if (null != imgCodeEntity.getData()) {
                    listener.onSuccess(imgCodeEntity.getData());
                } else {
                    listener.onFail(0);
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {

                ToastUtils.showShort(strMsg);
                listener.onFail(errorNo);

            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });

    }

    /**
     * Checks a typed SMS code against the phone and scene; the response body is ignored on
     * success, and on failure the listener receives both the code and the message.
     */
    public static void verifySmsCode(Context context, String phone, int scene, String smsCode, SmsCodeServiceListener listener) {

        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("scene", String.valueOf(scene));
        map.put("smsCode", smsCode);

        HttpUtil.sendHttpPost(context, Api.VERIFY_SMS_CODE, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {

                listener.onSuccess();

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
                listener.onFail(errorNo, strMsg);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });

    }

}
