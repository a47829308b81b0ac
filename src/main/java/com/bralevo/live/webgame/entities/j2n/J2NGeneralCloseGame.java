/*
 * Js reports that the game closed, with an ok or failed status and a message.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NGeneralCloseGame {
    public Status status;

    public String message;

    public enum Status {
        ok, failed
    }
}
