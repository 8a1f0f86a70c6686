package com.weldara.frame.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Set;

/**
 * 数据本地缓存工具类,基于SPUtils
 */
public class SPUtil {

    /**
     * int turn save data to sharedPreferences.
     *
     * @param key   本地缓存key值
     * @param value 需保存的对应值
     */
    public static void put(String key, int value) {
        // Every accessor opens the preferences file named after the app's package name. All keys
        // in this class share that one file, with no prefix.
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    /**
     * String turn save data to sharedPreferences.
     *
     * @param key
     * @param value
     */
    public static void put(String key, String value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    /**
     * boolean turn save data to sharedPreferences.
     *
     * @param key
     * @param value
     */
    public static void put(String key, boolean value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    /**
     * int data form sharedPreferences.
     *
     * @param key
     * @return
     */
    public static int getInt(String key) {
        // Without a default, a missing key returns SPUtils' own default value.
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(key);
    }

    /**
     * Pass an explicit default when a missing key must be told apart from a stored value.
     */
    public static int getInt(String key, int defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(key, defaultValue);
    }

    /**
     * String data form sharedPreferences.
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(key, defaultValue);
    }

    /**
     * boolean data form sharedPreferences.
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(key, defaultValue);
    }

    /**
     * String set data form sharedPreferences.
     *
     * @param key
     * @return
     */
    public static Set<String> getStringSet(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getStringSet(key);
    }


    /**
     *
     * @param key 清除本地缓存
     */
    public static void remove( String key) {
        // Removes only this key from the shared file.
        SPUtils.getInstance(AppUtils.getAppPackageName()).remove(key);
    }
}
