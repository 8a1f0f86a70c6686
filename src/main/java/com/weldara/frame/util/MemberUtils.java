/*
 * Keeps the login session in SPUtil preferences (the login token, the live token and a JSON copy
 * of the user info, with "0" marking a cleared token) and opens screens through VIEW intents on
 * custom-scheme URIs. The save methods set LibConstants.IS_LOGIN. cleanUserInfo clears that flag
 * and resets every stored value to its logged-out default. getUserInfo falls back on that reset
 * when no user info is stored.
 */
package com.weldara.frame.util;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.weldara.frame.constants.LibConstants;
import com.weldara.frame.data.bean.LibUserInfoBean;

/**
 * 用户信息本地存储
 */
public class MemberUtils {

    /**
     * 保存个人信息到本地
     *
     * @param userInfo 个人信息实体类
     */
    public static void saveUserInfo(LibUserInfoBean userInfo) {
        // Sets the in-memory flag; isLogin does not read it and checks the stored token instead.
        LibConstants.IS_LOGIN = true;
        SPUtil.put("user_info", GsonUtils.toJson(userInfo));
    }

    /**
     * 保存登录token到本地
     *
     * @param loginToken token
     */
    public static void saveLoginToken(String loginToken) {
        LibConstants.IS_LOGIN = true;
        SPUtil.put("login_token", loginToken);
    }

    /**
     * 获取个人信息缓存
     *
     * @return 个人信息实体类
     */
    public static LibUserInfoBean getUserInfo() {
        LibUserInfoBean userInfo = GsonUtils.fromJson(SPUtil.getString("user_info", ""), LibUserInfoBean.class);
        //缓存为空时先重置为默认信息再读取
        if (userInfo == null) {
            // Side effect: a missing entry ("" parses to null) logs the user out, because the
            // reset also sets both tokens to "0" and clears IS_LOGIN.
            cleanUserInfo();
            userInfo = GsonUtils.fromJson(SPUtil.getString("user_info", ""), LibUserInfoBean.class);
        }
        return userInfo;
    }

    /**
     * 清空信息
     */
    public static void cleanUserInfo() {
        LibConstants.IS_LOGIN = false;
        SPUtil.put("login_token", "0");
        SPUtil.put("live_token", "0");

        LibUserInfoBean userInfoBean = new LibUserInfoBean();
        userInfoBean.setToken("0");
        userInfoBean.setLiveToken("0");
        userInfoBean.setAvatar("");
        userInfoBean.setNickname("");
        SPUtil.put("user_info", GsonUtils.toJson(userInfoBean));
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return SPUtil.getString("login_token", "0");
    }

    /**
     * 获取LiveToken
     */
    public static String getLiveToken() {
        // The prefix is added on every read, so a cleared token comes back as "Bearer 0".
        return "Bearer " + SPUtil.getString("live_token", "0");
    }

    /**
     * 将liveToken 保存到本地
     *
     * @param liveToken token
     */
    public static void saveLiveToken(String liveToken) {
        LibConstants.IS_LOGIN = true;
        SPUtil.put("live_token", liveToken);
    }


    public static boolean isLogin() {
        // Length separates real tokens from the "0" marker: "0" has length 1 and fails, while any
        // token longer than five characters passes.
        return getToken().length()>5;
    }

    /**
     * 直接跳到登录页面
     */
    public static void jump2login() {
        // Implicit VIEW intent on a custom URI; it opens whichever activity declares a matching
        // intent filter, as in the other jump methods.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("video://login"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * 直接跳到注册页面
     */
    public static void jump2reg() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("video://reg"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * jump 到 首页
     */
    public static void jump2main() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("video://main"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * jump 到 直播页面首页
     */
    public static void jump2LiveMain() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("live_lib://main"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * 直接跳到货源中心宝贝库
     */
    public static void jump2GoodsBaby() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("live_lib://goods_baby"));
        ActivityUtils.startActivity(intent);
    }

    /**
     * 直接跳到开播前选择页面
     */

    public static void jump2LivePrepare() {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("live_lib://prepare"));
        ActivityUtils.startActivity(intent);
    }
}
