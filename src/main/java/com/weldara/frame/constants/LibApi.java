package com.weldara.frame.constants;

import com.weldara.frame.util.SPUtil;

/**
 * 公共接口参数
 */
public class LibApi {

    /**
     * 接口版本号，调试页面可修改
     */
    public static final String API_VERSION = SPUtil.getString("debug_api_version", "1.0");
}
