// Stand-in for Umeng share (not served here). A sharing SDK is not rebuilt: plain stand-in of the
// called members.
// The share callback screen has nothing to receive here, so it closes at once.

package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
