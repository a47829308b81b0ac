/*
 * Keeps outgoing requests and caller data keyed by random hex correlation ids until the matching
 * response pops them. Both maps are synchronized and are filled together by add, then drained
 * separately by pop and popData.
 */
package com.bralevo.live.newlive2;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestMap {

    private final Map<String, Message> messageMap;
    private final Map<String, Object> dataMap;

    public RequestMap() {
        messageMap = Collections.synchronizedMap(new HashMap<String, Message>());
        dataMap = Collections.synchronizedMap(new HashMap<String, Object>());
    }

    public String add(Message m, Object data) {
        String id = generate();
        // Retries while the id is already pending in messageMap.
        while (messageMap.containsKey(id)) {
            id = generate();
        }
        messageMap.put(id, m);
        dataMap.put(id, data);
        return id;
    }

    private String generate() {
        // The random value lies in [0, Long.MAX_VALUE), so its hex form carries no sign.
        long value = (long)(Math.random() * Long.MAX_VALUE);
        return Long.toHexString(value);
    }

    public Message pop(String id) {
        return messageMap.remove(id);
    }

    public Object popData(String id) {
        return dataMap.remove(id);
    }

    public Message get(String id) {
        return messageMap.get(id);
    }
}
