/*
 * Full response of the user calls: code and message from LibBaseBean, plus user data that has no
 * setter.
 */
package com.weldara.frame.data.entity;

import com.weldara.frame.base.LibBaseBean;
import com.weldara.frame.data.bean.LibUserInfoBean;

/**
 * 登录、注册、用户信息接口的返回：{code, message, data}
 */
public class LibUserInfoEntity extends LibBaseBean {
    private LibUserInfoBean data;

    public LibUserInfoBean getData() {
        return data;
    }
}
