/*
 * Checks that DebugActivity's switch stores the chosen API and H5 bases, logs out, and finishes
 * both open debug screens. It also checks that the Api and H5 constants, loaded only afterwards,
 * point at the new bases, so a login request reaches a freshly started server.
 */
package com.weldara.fengniaonewretail.ui.activity;

import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.constants.H5;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.util.HttpUtil;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Api and H5 read the setting once, when their class loads (in the app: the next start). This class gets a
 * sandbox of its own (Robolectric keys sandboxes by instrumented packages), so they load here only after the switch;
 * DebugActivity reads only their compile-time constants and does not load them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.weldara.fengniaonewretail.constants")
public class DebugActivityTest {

    @Test
    public void switchSavesTheBasesLogsOutClosesAllAndNextRequestsGoThere() {
        // Port 0 lets the server pick a free port; finally stops the server even if an assert
        // fails.
        StubServer server = StubServer.start(0);
        try {
            // The H5 base uses localhost so it differs from the API base, and the two stored
            // values can be told apart.
            String h5 = server.baseUrl().replace("127.0.0.1", "localhost");
            MemberUtils.saveLoginToken("tk_before");
            DebugActivity first = Screens.start(DebugActivity.class);
            DebugActivity debug = Screens.start(DebugActivity.class);
            // Picking dev fills both fields with the dev base.
            debug.rbDev.performClick();
            assertEquals(Api.BASE_URL_DEV, debug.cetUrlBase.getText().toString());
            assertEquals(Api.BASE_URL_DEV, debug.cetUrlH5.getText().toString());
            debug.cetUrlBase.setText(server.baseUrl());
            debug.cetUrlH5.setText(h5);
            debug.tvOk.performClick();

            assertEquals(server.baseUrl(), SPUtil.getString("debug_api"));
            assertEquals(h5, SPUtil.getString("debug_apih5"));
            assertEquals("切换成功，重启应用登录", Screens.lastToast());
            // After logout the token reads "0".
            assertEquals("0", MemberUtils.getToken());
            assertTrue(first.isFinishing() && debug.isFinishing());

            // H5 loads only now, so its agreement link is built from the saved H5 base.
            assertEquals(h5 + "h5/agreement", H5.AGREEMENT);
            HashMap<String, String> map = new HashMap<>();
            map.put("scene", "1");
            map.put("username", "13800138000");
            map.put("password", "123456");
            StringBuilder answer = new StringBuilder();
            // Api.USER_LOGIN is read after the switch, so the post goes to this server; the
            // callback appends either the result text or the code and message.
            HttpUtil.sendHttpPost(Screens.app(), Api.USER_LOGIN, map, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    answer.append(result);
                }

                @Override
                public void onFail(int code, String msg) {
                    answer.append(code).append(msg);
                }
            });
            Screens.waitFor(() -> answer.length() > 0);
            assertTrue(answer.toString(), answer.toString().contains("\"message\":\"登录成功\""));
        } finally {
            server.stop();
        }
    }
}
