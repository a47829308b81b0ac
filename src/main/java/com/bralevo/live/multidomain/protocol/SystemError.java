package com.bralevo.live.multidomain.protocol;

/**
 * Error reported by the frontend server.
 */
public class SystemError extends Message {
    public String message;
    public Integer errorCode;
}
