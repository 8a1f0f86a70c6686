/*
 * Tests the privacy consent dialog that StartActivity adds under the fragment tag "privacy". setUp
 * removes the "privacy_agreed" flag so each test starts without consent. The dialog's two links
 * open the agreement and privacy pages in user_lib's BrowserActivity. Nothing goes on until OK is
 * tapped; then the app's own BrowserActivity opens, and a later start shows no dialog. The other
 * tests cover a recreated activity and the close button.
 */
package com.weldara.user_lib.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.StartActivity;
import com.weldara.frame.util.SPUtil;
import com.weldara.user_lib.constants.H5;
import com.weldara.user_lib.ui.activity.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The privacy consent that the first start asks for. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyProtocolDialogTest {

    @Before
    public void setUp() {
        Screens.point();
        SPUtil.remove("privacy_agreed");
    }

    private static Dialog consent(StartActivity start) {
        // Finds the dialog fragment by its tag; if no fragment is shown, the cast result is null
        // and getDialog() throws.
        return ((PrivacyProtocolDialog) start.getFragmentManager().findFragmentByTag("privacy")).getDialog();
    }

    @Test
    public void linksOpenTheirPagesAndOkGoesOnOnce() {
        Dialog dialog = consent(Screens.start(StartActivity.class));
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The links are read in span order: first the user agreement, then the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] names = {"《用户协议》", "《隐私政策》"};
        String[] pages = {H5.AGREEMENT, H5.PRV};
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent opened = Screens.nextStarted();
            assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(pages[i], opened.getStringExtra("url"));
        }
        // Five seconds without consent start nothing, so going on waits for OK.
        Screens.idle(5000);
        assertNull(Screens.nextStarted());
        Screens.tap(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        Screens.idle(3000);
        // After OK, the app's own BrowserActivity (not user_lib's) opens within 3 seconds.
        assertEquals(com.weldara.fengniaonewretail.ui.activity.BrowserActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The consent is remembered, so a new start shows no dialog.
        assertNull(Screens.start(StartActivity.class).getFragmentManager().findFragmentByTag("privacy"));
    }

    @Test
    public void turnedScreenShowsOneConsentWhoseOkGoesOn() {
        // recreate() rebuilds the activity as a screen turn would; exactly one consent dialog must
        // exist afterwards, not a duplicate.
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup().recreate();
        assertEquals(1, screen.get().getFragmentManager().getFragments().stream().filter(f -> f instanceof PrivacyProtocolDialog).count());
        Screens.tap(consent(screen.get()).findViewById(R.id.tv_ok));
        Screens.idle(3000);
        assertEquals(com.weldara.fengniaonewretail.ui.activity.BrowserActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void closeLeaves() {
        StartActivity start = Screens.start(StartActivity.class);
        // Closing the consent finishes StartActivity.
        consent(start).findViewById(R.id.tv_close).performClick();
        assertTrue(start.isFinishing());
    }
}
