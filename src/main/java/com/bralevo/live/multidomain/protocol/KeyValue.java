package com.bralevo.live.multidomain.protocol;

/**
 * One property of a bootstrap request.
 */
public class KeyValue extends Message {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
