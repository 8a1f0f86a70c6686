// Stand-in for Umeng common 9.8.9: the served classes carry no stack map frames, so a JVM (Robolectric)
// rejects them. Plain stand-in of the called members; there is no statistics back end here.

package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /** 应用的 appkey（UMUtils.getAppkey 读取） */
    public static String sAppkey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
    }
}
