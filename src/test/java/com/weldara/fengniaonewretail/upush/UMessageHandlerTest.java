/*
 * Hands messages built from JSON to the push agent's message handler and notification-click
 * handler. A custom or notification message whose extra has signId 3001 shows the
 * signed-in-elsewhere dialog, whose positive button starts MainActivity; signId 3002 or no signId
 * shows nothing. The is_debug extra drives LibAppConfig.IS_DEBUG: "0" clears it, while "1" and
 * then "yes" leave it true. Clicked notifications open a screen chosen by sign_id, or with sign_id
 * 0 open detail_url in BrowserActivity.
 */
package com.weldara.fengniaonewretail.upush;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.ui.activity.AllGoodsActivity;
import com.weldara.fengniaonewretail.ui.activity.BrowserActivity;
import com.weldara.fengniaonewretail.ui.activity.MainActivity;
import com.weldara.frame.constants.LibAppConfig;

import org.json.JSONObject;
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

/** Push messages handed to the handlers the App registers, as the push SDK hands them. */
@RunWith(RobolectricTestRunner.class)
public class UMessageHandlerTest {

    private PushAgent agent;

    @Before
    public void setUp() {
        Screens.point();
        agent = PushAgent.getInstance(Screens.app());
    }

    /**
     * Builds the payload from msg_id, display_type, body.after_open and an extra object spliced in
     * as raw text, so extra must already be valid JSON.
     */
    private static UMessage message(String type, String afterOpen, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"" + type
                + "\",\"body\":{\"after_open\":\"" + afterOpen + "\"},\"extra\":" + extra + "}"));
    }

    @Test
    public void signedInElsewhereShowsDialogThenMainScreen() throws Exception {
        Screens.start(BrowserActivity.class);
        // The BrowserActivity launch intent is taken off the queue, so the next started intent
        // checked is the one the dialog produces.
        nextStarted();
        UMessage msg = message("custom", "", "{\"signId\":\"3001\"}");
        // The handler runs on a separate thread that is joined, and the dialog shows up only after
        // the main looper idles.
        Thread push = new Thread(() -> agent.getMessageHandler().handleMessage(Screens.app(), msg));
        push.start();
        push.join();
        Screens.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Screens.app().getString(R.string.lib_login_into_another_device),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationsCheckTheSignIdToo() throws Exception {
        Screens.start(BrowserActivity.class);
        // A notification with signId 3002 and a custom message with an empty extra both leave no
        // dialog.
        agent.getMessageHandler().handleMessage(Screens.app(), message("notification", "go_app", "{\"signId\":\"3002\"}"));
        agent.getMessageHandler().handleMessage(Screens.app(), message("custom", "", "{}"));
        Screens.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        // Notification messages go through the same signId check as custom ones.
        agent.getMessageHandler().handleMessage(Screens.app(), message("notification", "go_app", "{\"signId\":\"3001\"}"));
        Screens.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void isDebugSwitchesDebugMode() throws Exception {
        agent.getMessageHandler().handleMessage(Screens.app(), message("custom", "", "{\"is_debug\":\"1\"}"));
        assertTrue(LibAppConfig.IS_DEBUG);
        agent.getMessageHandler().handleMessage(Screens.app(), message("custom", "", "{\"is_debug\":\"yes\"}"));
        assertTrue(LibAppConfig.IS_DEBUG);
        agent.getMessageHandler().handleMessage(Screens.app(), message("custom", "", "{\"is_debug\":\"0\"}"));
        assertFalse(LibAppConfig.IS_DEBUG);
    }

    @Test
    public void notificationClickOpensItsScreenOrPage() throws Exception {
        UMessage goods = message("notification", "go_custom", "{\"sign_id\":\"1001\",\"mark_id\":\"0\"}");
        // Set to true, as for a clicked notification, before the message reaches the click
        // handler.
        goods.clickOrDismiss = true;
        agent.getNotificationClickHandler().handleMessage(Screens.app(), goods);
        // sign_id 1001 with mark_id 0 opens AllGoodsActivity.
        assertEquals(AllGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());

        String page = Screens.point().baseUrl() + "h5/goods?id=1";
        // With sign_id 0 the handler uses detail_url, which opens unchanged as BrowserActivity's
        // url extra.
        UMessage url = message("notification", "go_custom", "{\"sign_id\":\"0\",\"detail_url\":\"" + page + "\"}");
        url.clickOrDismiss = true;
        agent.getNotificationClickHandler().handleMessage(Screens.app(), url);
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(page, browser.getStringExtra("url"));
    }
}
