/*
 * Js request to log out, with an accompanying message string.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NGeneralLogout {
    public String message;
}
