package com.weldara.frame.constants;

/**
 * 公共配置
 */
public class LibAppConfig {

    /**
     * 调试开关，推送消息可远程修改
     */
    public static boolean IS_DEBUG = false;

    /**
     * 下拉刷新圈的颜色（颜色资源id）
     */
    public static int[] colors = {
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_blue_light,
            android.R.color.holo_green_light};
}
