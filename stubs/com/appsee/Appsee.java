/*
 * Stand-in for the session-recording SDK's Appsee (com.appsee): records and sends nothing.
 */
package com.appsee;

import java.util.Map;

public class Appsee {

    public static void start(String key) {
    }

    public static void setUserId(String id) {
    }

    public static void startScreen(String screenName) {
    }

    public static void addEvent(String eventName, Map<String, Object> properties) {
    }
}
