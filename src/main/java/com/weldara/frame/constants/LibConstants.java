package com.weldara.frame.constants;

/**
 * 公共常量
 */
public class LibConstants {

    /**
     * 登录标记，保存用户信息/token 时置为 true，清空时置为 false
     */
    public static boolean IS_LOGIN = false;

    /**
     * 分享渠道
     */
    public enum Type {
        WXMOMENT, WEIXIN, QZONE, QQ, SINA, CLOUD, MOMENT_C, COPY
    }
}
