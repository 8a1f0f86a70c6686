/*
 * Checks push registration at app start. The app has queued ConfigDataService, which the test runs
 * by hand, then waits until the registration id and the version are saved. The device token must
 * match both the saved id and the server's record kept under the login token, alongside the
 * version values.
 */
package com.weldara.fengniaonewretail.service;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.message.PushAgent;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts ConfigDataService, which registers the device and its tags with PUSH_REGIST. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDataServiceTest {

    @Test
    public void appStartRegistersDeviceAndTags() {
        StubServer server = Screens.point();
        // Saved before the service runs, since the server's record is looked up by this token.
        MemberUtils.saveLoginToken("push-token-1");
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(ConfigDataService.class.getName(), started.getComponent().getClassName());

        // Robolectric records startService without running it, so create plus one start command
        // runs it here.
        Robolectric.buildService(ConfigDataService.class, started).create().startCommand(0, 1);
        Screens.waitFor(() -> SPUtils.getInstance().contains("push_regid"));
        // the version is saved on the service's worker thread after the registration is sent
        Screens.waitFor(() -> !SPUtil.getString("app_version_name").isEmpty());
        String deviceToken = PushAgent.getInstance(Screens.app()).getRegistrationId();
        assertFalse(deviceToken.isEmpty());
        assertEquals(deviceToken, SPUtils.getInstance().getString("push_regid"));
        Map<String, String> push = server.pushRegistration("push-token-1");
        assertEquals(deviceToken, push.get("registrationId"));
        // Tags are sorted through a TreeSet, so their order in the request does not matter.
        assertEquals("appVersion_1.0,channel_default,client_Android", String.join(",", new TreeSet<>(Arrays.asList(push.get("tags").split(",")))));
        assertEquals(1, SPUtil.getInt("app_version_code"));
        assertEquals("1.0", SPUtil.getString("app_version_name"));
        assertTrue(SPUtil.getStringSet("push_tag").contains("client_Android"));
    }
}
