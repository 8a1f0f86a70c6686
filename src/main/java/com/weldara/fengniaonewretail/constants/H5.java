/*
 * Holds H5 page URLs, each a path joined to one base URL from the "debug_apih5" preference, with
 * the release API URL as fallback, so pages and API share a host unless a debug value is set. The
 * base is read once at class load. It also holds javascript: URLs that call functions on the
 * loaded page.
 */
package com.weldara.fengniaonewretail.constants;

import com.weldara.frame.util.SPUtil;

/**
 * H5页面地址
 */
public class H5 {

    /**
     * 调试页面保存的H5地址，未设置时用正式地址
     */
    public static final String BASE_URL = SPUtil.getString("debug_apih5", Api.BASE_URL_RELEASE);

    /**
     * Built once at class load; a changed preference takes effect only in a new process.
     */
    public static final String AGREEMENT = BASE_URL + "h5/agreement";
    public static final String USER_INFO = BASE_URL + "h5/user/info";
    public static final String USER_LEVEL = BASE_URL + "h5/user/level";
    public static final String USER_WALLET = BASE_URL + "h5/user/wallet";
    public static final String ORDER_LIST = BASE_URL + "h5/order/list";
    /**
     * These share the order list path and differ only in the state query, so
     * StringUtil.appendParam adds extra parameters with "&".
     */
    public static final String ORDER_PAY_DAI = BASE_URL + "h5/order/list?state=pay";
    public static final String ORDER_SEND_DAI = BASE_URL + "h5/order/list?state=send";
    public static final String ORDER_RECEIVE_DAI = BASE_URL + "h5/order/list?state=receive";
    public static final String ORDER_FINISH = BASE_URL + "h5/order/list?state=finish";
    public static final String MY_TEAM = BASE_URL + "h5/user/team";
    public static final String FEED_BACK = BASE_URL + "h5/feedback";
    public static final String CART_INDEX = BASE_URL + "h5/cart";

    /**
     * Loading one of these strings in a WebView runs the named function in the current page.
     */
    public static final String JS_CAN_REFRESH = "javascript:jsCanRefresh()";
    public static final String JS_SHARE_INFO = "javascript:jsShareInfo()";
    public static final String JS_CLEAN_TOKEN = "javascript:jsCleanToken()";
}
