package com.wd;

import com.wd.server.StandInServer;

import org.junit.rules.ExternalResource;

/**
 * Runs a fresh stand-in server at the app's address for each test.
 */
public class ServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(StandInServer.PORT).start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
