/*
 * Checks the launch path with the privacy agreement already recorded. Online, the splash starts
 * BrowserActivity and finishes after about three seconds. Offline, it first shows a dialog and
 * goes on only when the dialog's neutral button is pressed. A third test starts BrowserActivity
 * directly with a "url" extra and checks that its WebView loaded that page.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.frame.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.weldara.fengniaonewretail.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and the H5 shell opening the page it is given. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Screens.point();
        // Each test runs with this flag already true, and the assertions below hold for that state
        // only.
        SPUtil.put("privacy_agreed", true);
    }

    @Test
    public void onlineOpensShellAfterThreeSeconds() {
        StartActivity start = Screens.start(StartActivity.class);
        // At 2900 ms nothing has started yet. The next 200 ms crosses the three-second mark (3100
        // ms in total), so the delay is pinned from both sides.
        Screens.idle(2900);
        assertNull(nextStarted());
        Screens.idle(200);
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void offlineShowsDialogAndCancelGoesOn() {
        ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline case is made here.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity start = Screens.start(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even at 5000 ms, well past the online delay, nothing starts while the dialog is up, and
        // back does not finish the activity.
        Screens.idle(5000);
        assertNull(nextStarted());
        start.onBackPressed();
        assertFalse(start.isFinishing());
        // Only the neutral button lets the launch continue.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle(100);
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shellLoadsTheGivenPage() {
        String page = Screens.point().baseUrl() + "h5/goods?id=1";
        BrowserActivity shell = Screens.start(BrowserActivity.class, new Intent().putExtra("url", page));
        WebView inner = (WebView) shell.webView.getView();
        // The check uses startsWith rather than equals, so anything the shell appends after the
        // given URL still passes.
        assertTrue(shadowOf(inner).getLastLoadedUrl().startsWith(page));
    }
}
