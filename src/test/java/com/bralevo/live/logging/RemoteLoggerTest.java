/*
 * Checks that a failed connection to the Live2 server reaches the remote log: with that server
 * stopped, the app starts with credentials and the web server's recorded posts are polled for a
 * connection error entry from live2.
 */
package com.bralevo.live.logging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.LiveAppTest;

public class RemoteLoggerTest extends LiveAppTest {

    private boolean logged(String text) {
        for (String post : server.getWebServer().posts) {
            if (post.startsWith("/client-logging-live-48575594 ") && post.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLive2ConnectFailureIsPostedToTheLogServer() {
        server.getLive2Server().stop();
        startApp("player1", "secret1");
        assertTrue(server.getWebServer().posts.toString(),
                driver.runUntil(a -> logged("\"message_type\":\"connection_error\"") && logged("\"system\":\"live2\""), 30000));
        assertTrue(logged("127.0.0.1:18082"));
    }
}
