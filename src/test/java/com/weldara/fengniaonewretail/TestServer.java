package com.weldara.fengniaonewretail;

import com.weldara.frame.util.SPUtil;

import stubserver.StubServer;

/**
 * One stand-in server per test run; {@link #point()} writes the app's server setting (the one DebugActivity
 * saves) so the app talks to it.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    public static StubServer point() {
        String base = get().baseUrl();
        SPUtil.put("debug_api", base);
        SPUtil.put("debug_apih5", base);
        return server;
    }
}
