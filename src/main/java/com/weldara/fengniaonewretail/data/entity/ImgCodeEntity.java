/*
 * Wraps an ImgCodeBean in a data field; SmsImgCodeService.imgCode parses into it and treats null
 * data as failure.
 */
package com.weldara.fengniaonewretail.data.entity;

import com.weldara.fengniaonewretail.base.BaseBean;
import com.weldara.fengniaonewretail.data.bean.ImgCodeBean;

/**
 * 图片验证码实体
 */
public class ImgCodeEntity extends BaseBean {

    private ImgCodeBean data;

    public ImgCodeBean getData() {
        return data;
    }

    public void setData(ImgCodeBean data) {
        this.data = data;
    }
}
