package com.bralevo.live.logic.streams;

import java.util.List;

/**
 * One video provider of a Live2 table, parsed by Gson from videoConfig. Its stream keys expire
 * after expiration seconds.
 */
public class Provider {
    public String type;
    public long expiration;
    public List<Url> urls;
    public List<StreamData> streams;
}
