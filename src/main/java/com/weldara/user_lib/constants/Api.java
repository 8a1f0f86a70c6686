/*
 * Server endpoints, each the base address plus a fixed path. The base is read from preferences
 * once, when the class initialises, so saving a new address later leaves these constants unchanged
 * in the running process. Every path relies on the base ending with a slash.
 */
package com.weldara.user_lib.constants;

import com.weldara.frame.util.SPUtil;

/**
 * 接口地址
 */
public class Api {

    /**
     * 调试页面保存的接口地址，未设置时用正式地址
     */
    public static final String BASE_URL = SPUtil.getString("debug_api", "https://app.example/");

    public static final String USER_LOGIN = BASE_URL + "api/user/login";
    public static final String SMS_CODE = BASE_URL + "api/sms/send";
    public static final String IMG_CODE = BASE_URL + "api/sms/imgcode";
    public static final String VERIFY_SMS_CODE = BASE_URL + "api/sms/verify";
    public static final String ZB_AUTH = BASE_URL + "api/live/auth";
    public static final String SET_INVITER = BASE_URL + "api/user/inviter";
    public static final String MEMBER_CENTER = BASE_URL + "api/user/center";
    public static final String AUTHENTICATION = BASE_URL + "api/user/authentication";
    public static final String UPLOAD_IMAGE = BASE_URL + "api/upload/image";
}
