package com.bralevo.live.multidomain.protocol;

/**
 * Names the context that later frontend messages carry.
 */
public class CreateContextResponse extends Message {
    public String contextId;
}
