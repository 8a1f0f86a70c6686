/*
 * Holds payment signing data: the WeChat request fields and paySign, the only field Alipay uses,
 * plus the address to open after payment.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 支付签名(微信PayReq字段；支付宝只用paySign)
 */
public class PaySignBean extends BaseBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    /**
     * Text, not a number, so it is passed on exactly as received.
     */
    private String timeStamp;
    private String paySign;
    private String goback;//支付完成后打开的地址

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getGoback() {
        return goback;
    }
}
