/*
 * Callbacks for an image-code request: success with its bean, failure with a code, and a finishing
 * call.
 */
package com.weldara.fengniaonewretail.callback;

import com.weldara.fengniaonewretail.data.bean.ImgCodeBean;

/**
 * 图形验证码请求回调
 */
public interface ImgCodeServiceListener {

    void onSuccess(ImgCodeBean bean);

    /**
     * @param code 错误码，0 表示返回中没有数据
     */
    void onFail(int code);

    void onFinished();
}
