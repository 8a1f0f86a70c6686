/*
 * Carries a payment success flag set once in the constructor.
 */
package com.weldara.fengniaonewretail.data.event;

/**
 * 支付成功事件
 */
public class PaySuccessEvent {

    public boolean isSuccess = false;

    public PaySuccessEvent(boolean result) {
        this.isSuccess = result;
    }
}
