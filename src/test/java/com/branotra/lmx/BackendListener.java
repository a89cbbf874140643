package com.branotra.lmx;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import backend.BackendServer;

/** Starts the backend stand-in on the app's proxy port before the tests, and stops it after them. */
public class BackendListener extends RunListener {
    private static BackendServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (server == null) {
            server = new BackendServer("target/sms-outbox.txt");
            server.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
        server = null;
    }
}
