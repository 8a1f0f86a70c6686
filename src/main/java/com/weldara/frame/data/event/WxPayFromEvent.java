package com.weldara.frame.data.event;

/**
 * 微信支付回调结果，errCode 为微信返回码（0 成功，-1 错误，-2 取消）
 */
public class WxPayFromEvent {
    public int errCode;

    public WxPayFromEvent(int errCode) {
        this.errCode = errCode;
    }
}
