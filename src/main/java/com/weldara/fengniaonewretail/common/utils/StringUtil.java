package com.weldara.fengniaonewretail.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import com.blankj.utilcode.util.StringUtils;
import com.weldara.frame.util.MemberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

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
     * 给分享地址加上分享人(邀请人)参数
     */
    public static String encrypShareUrl(String url) {
        return appendParam(url, "inviter", MemberUtils.getToken());
    }

    private static String appendParam(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /**
     * 金额格式化：¥ + 两位小数，非数字原样显示
     */
    public static String getRMB(String amount) {
        try {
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
        rmb.setSpan(new StrikethroughSpan(), 0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rmb;
    }
}
