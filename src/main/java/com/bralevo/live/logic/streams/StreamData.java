package com.bralevo.live.logic.streams;

/**
 * A stream of a provider. The name is appended to a provider url; it may hold a "[%key%]"
 * placeholder and a query after '?'.
 */
public class StreamData {
    public long id;
    public String name;
    public String type;

    public String getType() {
        return type;
    }
}
