/*
 * Carries a pay result flag; PaymentService.payAliPay posts it on EventBus.
 */
package com.weldara.fengniaonewretail.data.event;

/**
 * 支付结果事件
 */
public class WxPayEvent {

    public boolean isSuccess = false;

    public WxPayEvent(boolean result) {
        this.isSuccess = result;
    }
}
