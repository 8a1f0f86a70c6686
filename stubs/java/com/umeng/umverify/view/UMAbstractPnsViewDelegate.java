// Stand-in for Umeng verify / one-key login (not served here). A sign-in service is not rebuilt:
// plain stand-in. No carrier service is reachable, so checkEnvAvailable() is false and token
// requests report failure to their listeners.
// The auth page is never shown here, so onViewCreated is never called.

package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
