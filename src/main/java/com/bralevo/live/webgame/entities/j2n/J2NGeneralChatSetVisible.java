/*
 * Js request to show or hide the chat, given as a boolean.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NGeneralChatSetVisible {
    public boolean visible;
}
