/*
 * Holds the server endpoint URLs, each built by joining one base URL with a fixed path. The base
 * comes from the "debug_api" preference with the release URL as fallback. It is read once when the
 * class loads, so a changed preference only applies in a new process.
 */
package com.weldara.fengniaonewretail.constants;

import com.weldara.frame.util.SPUtil;

/**
 * 接口地址
 */
public class Api {

    /**
     * Only BASE_URL_RELEASE is used here, as the fallback; the dev and test URLs are there to be
     * chosen as values.
     */
    public static final String BASE_URL_DEV = "https://dev.app.example/";
    public static final String BASE_URL_API = "https://test.app.example/";
    public static final String BASE_URL_RELEASE = "https://app.example/";
    public static final String API_VERSION = "1.0";

    /**
     * 调试页面保存的接口地址，未设置时用正式地址
     */
    public static final String BASE_URL = SPUtil.getString("debug_api", BASE_URL_RELEASE);

    /**
     * Every constant below is fixed when the class loads, so each embeds whatever BASE_URL held at
     * that moment.
     */
    public static final String USER_LOGIN = BASE_URL + "api/user/login";
    public static final String USER_REGISTER = BASE_URL + "api/user/register";
    public static final String RESET_PWD = BASE_URL + "api/user/resetpwd";
    public static final String USER_INFO = BASE_URL + "api/user/info";
    public static final String MEMBERAVATAR = BASE_URL + "api/user/avatar";
    public static final String SHARE_CODE = BASE_URL + "api/user/sharecode";
    public static final String SMS_CODE = BASE_URL + "api/sms/send";
    public static final String IMG_CODE = BASE_URL + "api/sms/imgcode";
    public static final String VERIFY_SMS_CODE = BASE_URL + "api/sms/verify";
    public static final String PUSH_REGIST = BASE_URL + "api/push/regist";
    /**
     * TABSORT ends in "class" and TAB_SORT in "tabs"; the two names differ only by the underscore.
     */
    public static final String TABSORT = BASE_URL + "api/goods/class";
    public static final String TAB_SORT = BASE_URL + "api/goods/tabs";
    public static final String ALL_GOODS_LIST = BASE_URL + "api/goods/all";
    public static final String GET_GOODS_LIST = BASE_URL + "api/goods/list";
    public static final String HOME_INDEX = BASE_URL + "api/home/index";
    public static final String HOME_VIP = BASE_URL + "api/home/vip";
    public static final String ARTICLE_LIST = BASE_URL + "api/article/list";
    public static final String COMMIT_ORDER_INFO = BASE_URL + "api/order/info";
    public static final String PAY_SIGN = BASE_URL + "api/order/paysign";
    public static final String VERIFY_PAY_RESULT = BASE_URL + "api/order/verify";
}
