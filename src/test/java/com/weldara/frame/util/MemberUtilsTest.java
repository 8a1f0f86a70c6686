/*
 * Checks that each MemberUtils jump method starts an intent the manifest resolves to the expected
 * activity. The intent is taken from Screens.nextStarted() and resolved with MATCH_DEFAULT_ONLY.
 * The second test sends a link through BrowserActivity's appOpenNavPage instead of calling
 * MemberUtils directly.
 */
package com.weldara.frame.util;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.fengniaonewretail.ui.activity.MainActivity;
import com.weldara.fengniaonewretail.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

/** The app's deep links reach their screens through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class MemberUtilsTest {

    /**
     * Both sides become null when nothing matches, so opens(null) passes only when no activity
     * resolves the intent.
     */
    private static void opens(Class<?> screen) {
        ResolveInfo target = Screens.app().getPackageManager().resolveActivity(nextStarted(), PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(screen == null ? null : screen.getName(), target == null ? null : target.activityInfo.name);
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        MemberUtils.jump2login();
        opens(LoginPwdActivity.class);
        MemberUtils.jump2reg();
        opens(RegisterActivity.class);
        MemberUtils.jump2main();
        opens(MainActivity.class);
        MemberUtils.jump2LiveMain();
        opens(MainActivity.class);
        // No live-streaming screens are in the tree: these links open nothing.
        MemberUtils.jump2GoodsBaby();
        opens(null);
        MemberUtils.jump2LivePrepare();
        opens(null);
    }

    @Test
    public void pageOpensNativeScreenByLink() {
        Screens.point();
        BrowserActivity shell = Screens.start(BrowserActivity.class);
        // Takes the intent started while the browser opened, so the next opens() reads the one the
        // link produces.
        nextStarted();
        shell.appOpenNavPage("video://reg");
        // Advances 100 ms so the link is handled before its intent is read.
        Screens.idle(100);
        opens(RegisterActivity.class);
    }
}
