// Stand-in for Umeng share (not served here). A sharing SDK is not rebuilt: plain stand-in of the
// called members.

package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** 没有分享平台会回传结果，不处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
