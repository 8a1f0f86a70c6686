package com.weldara.user_lib.ui.activity;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.weldara.fengniaonewretail.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The one-key page the SMS login opens finds no carrier service and falls back to the SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {

    @Before
    public void setUp() {
        Screens.point();
    }

    @Test
    public void withoutCarrierServiceFallsBackToSmsLogin() throws PackageManager.NameNotFoundException {
        Screens.start(LoginActivity.class);
        OneKeyLoginActivity screen = Screens.start(OneKeyLoginActivity.class, nextStarted());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // the SMS login underneath comes back instead of a new one opening another one-key page
        ActivityInfo info = Screens.app().getPackageManager().getActivityInfo(new ComponentName(Screens.app(), LoginActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }
}
