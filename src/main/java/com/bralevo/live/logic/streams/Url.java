package com.bralevo.live.logic.streams;

/**
 * A server address of a provider; a lower priority is tried first.
 */
public class Url {
    public long id;
    public String url;
    public int priority;
}
