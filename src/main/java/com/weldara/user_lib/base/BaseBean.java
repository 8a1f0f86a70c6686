package com.weldara.user_lib.base;

import com.weldara.frame.base.LibBaseBean;

/**
 * 接口返回数据基类
 */
public class BaseBean extends LibBaseBean {
}
