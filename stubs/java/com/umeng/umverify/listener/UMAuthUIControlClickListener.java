// Stand-in for Umeng verify / one-key login (not served here). A sign-in service is not rebuilt:
// plain stand-in. No carrier service is reachable, so checkEnvAvailable() is false and token
// requests report failure to their listeners.

package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
