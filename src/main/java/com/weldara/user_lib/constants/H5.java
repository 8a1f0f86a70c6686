/*
 * H5 page addresses and the JavaScript calls made on those pages. The base comes from its own
 * preference key, read once at class initialisation. The web base can therefore point somewhere
 * other than the API base, but it cannot change within a running process.
 */
package com.weldara.user_lib.constants;

import com.weldara.frame.util.SPUtil;

/**
 * H5页面地址
 */
public class H5 {

    /**
     * 调试页面保存的H5地址，未设置时用正式地址
     */
    public static final String BASE_URL = SPUtil.getString("debug_apih5", "https://app.example/");

    /**
     * 地址中含有此标记时打开登录页（小写）
     */
    public static final String LOGIN_SIGN = "/h5/login";

    public static final String AGREEMENT = BASE_URL + "h5/agreement";
    public static final String PRV = BASE_URL + "h5/privacy";
    public static final String SETTING = BASE_URL + "h5/user/setting";
    public static final String ORDER_LIST = BASE_URL + "h5/order/list";
    /**
     * The order-list variants differ only in the state query value; the plain ORDER_LIST carries
     * none.
     */
    public static final String ORDER_LIST_STATE_NEW = BASE_URL + "h5/order/list?state=new";
    public static final String ORDER_LIST_STATE_PAY = BASE_URL + "h5/order/list?state=pay";
    public static final String ORDER_LIST_STATE_SEND = BASE_URL + "h5/order/list?state=send";
    public static final String ORDER_LIST_STATE_NOEVAL = BASE_URL + "h5/order/list?state=noeval";
    public static final String CART = BASE_URL + "h5/cart";
    public static final String ADDRESS_LIST = BASE_URL + "h5/address/list";
    public static final String MY_TEAM = BASE_URL + "h5/user/team";
    public static final String NOTICE_DETAIL = BASE_URL + "h5/notice/detail";
    public static final String NEWSCENTER = BASE_URL + "h5/news";
    public static final String NOTICE = BASE_URL + "h5/notice";
    /**
     * Ends with an open sortId= parameter, so callers append the category id, as in GOODS_LIST +
     * "103".
     */
    public static final String GOODS_LIST = BASE_URL + "h5/goods/list?sortId=";
    public static final String MERCHANT = BASE_URL + "h5/merchant";
    public static final String ANSWER = BASE_URL + "h5/answer";
    public static final String XIAOFEI = BASE_URL + "h5/consume";
    public static final String BILLS_FLOW = BASE_URL + "h5/bills";
    public static final String BILLLIST_METALS = BASE_URL + "h5/bills?type=metals";
    public static final String BILLLIST_INTEGRAL = BASE_URL + "h5/bills?type=integral";
    public static final String BILLLIST_BUY = BASE_URL + "h5/bills?type=buy";
    public static final String NOTICEDETAIL_47 = BASE_URL + "h5/notice/detail?id=47";
    public static final String NOTICEDETAIL_48 = BASE_URL + "h5/notice/detail?id=48";

    /**
     * These are javascript: URLs rather than addresses; loading one into a WebView runs the named
     * page function instead of navigating.
     */
    public static final String JS_CAN_REFRESH = "javascript:jsCanRefresh()";
    public static final String JS_SHARE_INFO = "javascript:jsShareInfo()";
    public static final String JS_CLEAN_TOKEN = "javascript:jsCleanToken()";
}
