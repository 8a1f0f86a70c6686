package com.weldara.fengniaonewretail.callback;

/**
 * 短信验证码请求回调
 */
public interface SmsCodeServiceListener {

    void onSuccess();

    /**
     * @param code 错误码，1001 表示需要图形验证码
     */
    void onFail(int code);

    /**
     * 校验短信验证码失败，默认转给 onFail(int)
     */
    default void onFail(int code, String msg) {
        onFail(code);
    }

    void onFinished();
}
