/*
 * Immutable result of a login call, holding the session token and its expiration time, the
 * previous login time, username, numeric player code and currency code. All of them are set once
 * in the constructor.
 */
package com.bralevo.live.core.api;

public class UMSLoginResponseInfo {

    public final String sessionToken;
    public final String sessionTokenExpirationTime;
    public final String previousLoginTime;
    public final String username;

    public final long playerCode;

    public final String currencyCode;

    public UMSLoginResponseInfo(String sessionToken, String sessionTokenExpirationTime,
                                String previousLoginTime, String username, long playerCode, String currencyCode) {
        this.sessionToken = sessionToken;
        this.sessionTokenExpirationTime = sessionTokenExpirationTime;
        this.previousLoginTime = previousLoginTime;
        this.username = username;
        this.playerCode = playerCode;
        this.currencyCode = currencyCode;
    }

    /**
     * Every field is printed, including the session token. playerCode is quoted like the string
     * fields even though it is a long.
     */
    @Override
    public String toString() {
        return "UMSLoginResponseInfo{" +
                "sessionToken='" + sessionToken + '\'' +
                ", sessionTokenExpirationTime='" + sessionTokenExpirationTime + '\'' +
                ", previousLoginTime='" + previousLoginTime + '\'' +
                ", username='" + username + '\'' +
                ", playerCode='" + playerCode + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                '}';
    }
}
