// Stand-in for Umeng common 9.8.9's UMUtils (served without stack map frames, see UMConfigure): the
// called member only. The appkey is the one UMConfigure.init was given.

package com.umeng.commonsdk.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMUtils {

    public static String getAppkey(Context context) {
        return UMConfigure.sAppkey;
    }
}
