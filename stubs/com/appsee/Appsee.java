/*
 * Stand-in for the session-recording SDK's Appsee (com.appsee): keeps the key, user id, screens
 * and events it is given and sends nothing.
 */
package com.appsee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Appsee {
    private static String apiKey;
    private static String userId;
    private static final List<String> screens = new ArrayList<>();
    private static final List<Map<String, Object>> events = new ArrayList<>();

    public static synchronized void start(String key) {
        apiKey = key;
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void startScreen(String screenName) {
        screens.add(screenName);
    }

    public static synchronized void addEvent(String eventName, Map<String, Object> properties) {
        Map<String, Object> event = new HashMap<>(properties);
        event.put("eventName", eventName);
        events.add(event);
    }
}
