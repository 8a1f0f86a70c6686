/*
 * Plain holder for three image-code strings; SmsImgCodeService.imgCode receives it as the data
 * member of a parsed ImgCodeEntity and passes it to its listener only when that member is present.
 */
package com.weldara.user_lib.data.bean;

import com.weldara.user_lib.base.BaseBean;

public class ImgCodeBean extends BaseBean {

    private String imgCodeUrl;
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
