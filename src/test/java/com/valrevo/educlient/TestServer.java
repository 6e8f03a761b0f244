package com.valrevo.educlient;

import com.valrevo.educlient.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

/** The replacement server, started once for the test run, and the setting that points the app at it. */
public final class TestServer {
    private static ReplacementServer server;

    public static synchronized ReplacementServer pointApp() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:" + server.getPort());
        return server;
    }
}
