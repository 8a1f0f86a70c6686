/*
 * Wraps an ImgCodeBean under the member data; SmsImgCodeService.imgCode reports a null data as
 * failure code 0.
 */
package com.weldara.user_lib.data.entity;

import com.weldara.user_lib.base.BaseBean;
import com.weldara.user_lib.data.bean.ImgCodeBean;

public class ImgCodeEntity extends BaseBean {

    private ImgCodeBean data;

    public ImgCodeBean getData() {
        return data;
    }

    public void setData(ImgCodeBean data) {
        this.data = data;
    }

}
