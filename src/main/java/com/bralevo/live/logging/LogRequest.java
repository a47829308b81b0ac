package com.bralevo.live.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * One remote log entry: key/value pairs, sent as a JSON object.
 */
public class LogRequest {
    private final Map<String, String> data = new HashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public Map<String, String> getData() {
        return data;
    }
}
