/*
 * Holds the image captcha data from a response as three strings, the image URL, a key and a time,
 * with plain getters and setters.
 */
package com.weldara.fengniaonewretail.data.bean;

import com.weldara.fengniaonewretail.base.BaseBean;

/**
 * 图片验证码bean
 */
public class ImgCodeBean extends BaseBean {
    private String imgCodeUrl;
    /**
     * SmsImgCodeService.smsCode takes parameters with these same names for the key and the time.
     */
    private String imgCodeKey;
    private String imgCodeTime;

    public String getImgCodeUrl() {
        return imgCodeUrl;
    }

    public void setImgCodeUrl(String imgCodeUrl) {
        this.imgCodeUrl = imgCodeUrl;
    }

    public String getImgCodeKey() {
        return imgCodeKey;
    }

    public void setImgCodeKey(String imgCodeKey) {
        this.imgCodeKey = imgCodeKey;
    }

    public String getImgCodeTime() {
        return imgCodeTime;
    }

    public void setImgCodeTime(String imgCodeTime) {
        this.imgCodeTime = imgCodeTime;
    }
}
