/*
 * Wraps a PaySignBean in a data field; PaymentService parses both sign and verify responses into
 * it.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.PaySignBean;

/**
 * 支付签名实体
 */
public class PaySignEntity extends BaseBean {

    private PaySignBean data;

    public PaySignBean getData() {
        return data;
    }

    public void setData(PaySignBean data) {
        this.data = data;
    }
}
