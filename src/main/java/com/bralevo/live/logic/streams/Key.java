package com.bralevo.live.logic.streams;

/**
 * The current key of one stream at one url of a provider, parsed by Gson from keyConfig.
 */
public class Key {
    public String providerType;
    public long urlId;
    public long streamId;
    public String key;

    public void setKey(String key) {
        this.key = key;
    }
}
