/*
 * Helpers for display text and H5 URLs: adding the login token or the sharer's phone as a query
 * parameter, formatting amounts as yuan with two decimals, plain or struck through, and checking
 * whether a URL is on the app's own H5 host.
 */
package com.weldara.fengniaonewretail.common.utils;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import com.blankj.utilcode.util.StringUtils;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.frame.util.MemberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 给H5地址加上登录token参数
     */
    public static String encrypLoginUrl(String url) {
        return appendParam(url, "loginToken", MemberUtils.getToken());
    }

    /**
     * 给分享地址加上分享人(邀请人)参数：分享人的手机号，与邀请海报链接里的 inviter 相同
     */
    public static String encrypShareUrl(String url) {
        return appendParam(url, "inviter", StringUtils.null2Length0(MemberUtils.getUserInfo().getPhone()));
    }

    /**
     * 加上参数 key=value；地址里已有 key 参数时只替换它的值
     */
    private static String appendParam(String url, String key, String value) {
        // The key goes into the regex unquoted, so it must be plain text. E.g.
        // "p?loginToken=old&x=1" becomes "p?loginToken=new&x=1", while "p?x=1" becomes
        // "p?x=1&loginToken=new"; the value is added as given, without URL encoding.
        Matcher param = Pattern.compile("([?&]" + key + "=)[^&#]*").matcher(url);
        if (param.find()) {
            // quoteReplacement keeps "$" or "\" in the value literal instead of treating them as
            // group references.
            return param.replaceFirst("$1" + Matcher.quoteReplacement(value));
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /**
     * 金额格式化：¥ + 两位小数，非数字原样显示
     */
    public static String getRMB(String amount) {
        try {
            // E.g. "12.345" gives "¥12.35" and "3" gives "¥3.00"; null or "abc" throw, so they
            // give "¥" and "¥abc".
            return "¥" + new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "¥" + StringUtils.null2Length0(amount);
        }
    }

    /**
     * 划线价：带删除线的金额
     */
    public static SpannableString encrypRmb(String amount) {
        SpannableString rmb = new SpannableString(getRMB(amount));
        // The strikethrough spans the whole text, including the ¥ sign.
        rmb.setSpan(new StrikethroughSpan(), 0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rmb;
    }

    /**
     * 地址是否是本应用的H5页面（与 H5.BASE_URL 同一主机）；登录信息、定位和 js 接口只给这样的页面
     */
    public static boolean isAppUrl(String url) {
        // Only the host is compared, case-insensitively, so port, path and scheme are ignored;
        // null input or a URL without a host returns false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(H5.BASE_URL).getHost());
    }
}
