/*
 * Short toasts through ToastUtils; the Debug variants show only when LibAppConfig.IS_DEBUG is set
 * and prefix the text with a testers-only label.
 */
package com.weldara.frame.util;

import com.blankj.utilcode.util.ToastUtils;
import com.weldara.frame.constants.LibAppConfig;

/**
 * toast utils .
 */

public class ToastUtil {

    /**
     * int toast
     */
    public static void showShort(int resStr) {
        // resStr is a string resource id, resolved to text by ToastUtils.
        ToastUtils.showShort(resStr);
    }

    /**
     * int toast for debug
     */
    public static void showShortDebug(int resStr) {
        if (LibAppConfig.IS_DEBUG) {
            ToastUtils.showShort("仅测试可见:"+resStr);
        }
    }

    /**
     * toast
     */
    public static void showShort(String str) {
        ToastUtils.showShort(str);
    }

    /**
     * toast for debug
     */
    public static void showShortDebug(String str) {
        if (LibAppConfig.IS_DEBUG) {
            ToastUtils.showShort("仅测试可见:"+str);
        }
    }
}
