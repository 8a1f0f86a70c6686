/*
 * Exercises HttpUtil's request methods end to end. Most requests go to the stub server from
 * Screens.point(); response codes that server never sends come from a local JDK HttpServer. Each
 * request goes through send(), which builds the parameter map, fires a GET or POST with a Got
 * callback and waits for its "end". Got records every callback as a string, so each assertion
 * checks the whole callback sequence at once. Login state lives in MemberUtils and is cleared
 * before each test. The cache test depends on order: answers are saved while the network is up and
 * replayed only after the active network is removed.
 */
package com.weldara.frame.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.constants.Api;
import com.weldara.fengniaonewretail.ui.activity.LoginPwdActivity;
import com.weldara.frame.callback.HttpCallback;
import com.weldara.frame.data.bean.LibUserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpUtil's envelope rules, each through a real request. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * Toast text expected whenever a response forces a logout ("login has expired, please log in
     * again").
     */
    private static final String TOKEN_OUT = "登录已过期，请重新登录";
    private StubServer server;

    @Before
    public void setUp() {
        // The server is kept so the captcha check can compare against the key it last issued.
        server = Screens.point();
        // Clears any token and user left by an earlier test, so requests start logged out.
        MemberUtils.cleanUserInfo();
    }

    @Test
    public void successAndServerErrors() {
        // A GET for the image captcha; its body must carry the key the server recorded, so the
        // body reaches onSuccess unchanged.
        Got captcha = send(false, Api.IMG_CODE, "scene", "1");
        assertTrue(captcha.ok().contains("\"imgCodeKey\":\"" + server.lastCaptchaKey() + "\""));
        assertTrue(send(true, Api.USER_LOGIN, "scene", "1", "username", "13800138000", "password", "123456").ok().contains("\"code\":10000"));
        // A wrong password gives the server's code 1006 and message through onFail, then
        // onFinished, and no onSuccess.
        assertEquals(Arrays.asList("1006 账号或密码错误", "end"),
                send(true, Api.USER_LOGIN, "scene", "1", "username", "13800138000", "password", "bad123").seen);
    }

    @Test
    public void unknownTokenForcesLogout() {
        // Checks both verbs: a POST to the user-info API and a GET to the member center from the
        // other Api class. For an unknown token the only callback is "end"; onFail is not called,
        // and the user is logged out and sent to login.
        for (boolean post : new boolean[]{true, false}) {
            logIn("tk_unknown");
            Got got = send(post, post ? Api.USER_INFO : com.weldara.user_lib.constants.Api.MEMBER_CENTER);
            assertEquals(Arrays.asList("end"), got.seen);
            assertLoggedOutToLogin();
        }
    }

    /** Codes the stub server never gives (0, 998, 11001), from a local answer of the given code. */
    @Test
    public void codesOnlyOtherBackendsGive() throws Exception {
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The answer's code is taken from the request path. For example, "/998" gets
        // {"code":998,"message":"m"}, and "/" gets an empty body.
        local.createContext("/", ex -> {
            String code = ex.getRequestURI().getPath().substring(1);
            byte[] body = (code.isEmpty() ? "" : "{\"code\":" + code + ",\"message\":\"m\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        local.start();
        String at = "http://127.0.0.1:" + local.getAddress().getPort() + "/";
        try {
            // Code 0 counts as success on a POST.
            assertTrue(send(true, at + "0").ok().contains("\"code\":0"));
            assertEquals(Arrays.asList("502 数据异常", "end"), send(true, at).seen); // an empty body
            // The same code 0 on a GET is reported as a failure with the body's message, so the
            // two verbs treat it differently.
            assertEquals(Arrays.asList("0 m", "end"), send(false, at + "0").seen);
            // Code 998 is delivered as a success but still logs the user out, without opening the
            // login screen. Only the POST shows the expired toast; after a GET, lastToast stays
            // null because logIn reset the toasts.
            for (boolean post : new boolean[]{true, false}) {
                logIn("tk_valid1");
                assertTrue(send(post, at + "998").ok().contains("998"));
                assertFalse(MemberUtils.isLogin());
                assertNull(Screens.nextStarted());
                assertEquals(post ? TOKEN_OUT : null, Screens.lastToast());
            }
            logIn("tk_valid1");
            // Code 11001 acts like an unknown token: only "end" is delivered, then logout and the
            // login screen.
            assertEquals(Arrays.asList("end"), send(true, at + "11001").seen);
            assertLoggedOutToLogin();
        } finally {
            // Runs in finally so a failed assertion never leaves the local server bound to its
            // port; 0 stops it without a delay.
            local.stop(0);
        }
    }

    @Test
    public void offlineReplaysSavedAnswersElseFails600() {
        // This online fetch saves the TABSORT answer; the offline replay below must match it
        // exactly.
        Got online = new Got();
        HttpUtil.sendHttpPostCache(Screens.app(), Api.TABSORT, new HashMap<>(), online);
        Screens.waitFor(online::done);
        // Fetched with the plain sendHttpPost. Once offline, this same request fails with 600, so
        // plain requests are not replayed.
        send(true, Api.ARTICLE_LIST, "page", "1");
        Got[] dead = {new Got(), new Got(), new Got(), new Got()}; // nothing listens at port 1: a network error
        HttpUtil.sendHttpPostCache(Screens.app(), "http://127.0.0.1:1/p", new HashMap<>(), dead[0]);
        HttpUtil.sendHttpGetCache(Screens.app(), "http://127.0.0.1:1/g", new HashMap<>(), dead[1]);
        // Both failing requests must finish while still online, so their network errors happen
        // before the network is removed.
        Screens.waitFor(() -> dead[0].done() && dead[1].done());
        ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection from here on.
        shadowOf(cm).setActiveNetworkInfo(null);

        Got offline = new Got();
        HttpUtil.sendHttpPostCache(Screens.app(), Api.TABSORT, new HashMap<>(), offline);
        // The replay is checked right after the call, without waitFor, so it is delivered
        // synchronously as onSuccess with the saved body, followed by "end".
        assertEquals(Arrays.asList("ok " + online.ok(), "end"), offline.seen);
        // The replay still shows the "network unavailable" toast.
        assertEquals("当前网络不可用", Screens.lastToast());
        List<String> none = Arrays.asList("600 当前网络不可用", "end");
        // A request with no saved answer fails with code 600 and the "network unavailable" text.
        assertEquals(none, send(true, Api.ARTICLE_LIST, "page", "1").seen);
        HttpUtil.sendHttpPostCache(Screens.app(), "http://127.0.0.1:1/p", new HashMap<>(), dead[2]);
        HttpUtil.sendHttpGetCache(Screens.app(), "http://127.0.0.1:1/g", new HashMap<>(), dead[3]);
        assertEquals(Arrays.asList(none, none), Arrays.asList(dead[2].seen, dead[3].seen)); // no error text as an answer
    }

    /**
     * Resetting the toasts lets lastToast reflect only the next request, which is what the null
     * check for GET relies on.
     */
    private static void logIn(String token) {
        ShadowToast.reset();
        MemberUtils.saveLoginToken(token);
        LibUserInfoBean user = new LibUserInfoBean();
        user.setNickname("someone");
        MemberUtils.saveUserInfo(user);
    }

    private void assertLoggedOutToLogin() {
        assertEquals("0", MemberUtils.getToken());
        assertEquals("", MemberUtils.getUserInfo().getNickname());
        assertEquals(TOKEN_OUT, Screens.lastToast());
        Intent login = Screens.nextStarted();
        assertEquals("video://login", login.getDataString());
        assertEquals(LoginPwdActivity.class.getName(),
                Screens.app().getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    /**
     * keysAndValues alternate key, value; an odd count throws ArrayIndexOutOfBoundsException, and
     * a repeated key keeps its last value.
     */
    private static Got send(boolean post, String url, String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Got got = new Got();
        if (post) {
            HttpUtil.sendHttpPost(Screens.app(), url, map, got);
        } else {
            HttpUtil.sendHttpGet(Screens.app(), url, map, got);
        }
        // Waits for "end" so the assertions see every callback the request produced.
        Screens.waitFor(got::done);
        return got;
    }

    /** The callbacks a request got, in order: "ok body", "code message", "end". */
    private static class Got extends HttpCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
            seen.add("ok " + result);
        }

        @Override
        public void onFail(int code, String msg) {
            seen.add(code + " " + msg);
        }

        @Override
        public void onFinished() {
            seen.add("end");
        }

        /**
         * A request counts as done once onFinished has been recorded.
         */
        boolean done() {
            return seen.contains("end");
        }

        /**
         * Requires exactly two callbacks, success then end, and returns the body after the
         * 3-character "ok " prefix; a failed check shows the first entry.
         */
        String ok() {
            assertEquals(2, seen.size());
            assertTrue(seen.get(0), seen.get(0).startsWith("ok "));
            return seen.get(0).substring(3);
        }
    }
}
