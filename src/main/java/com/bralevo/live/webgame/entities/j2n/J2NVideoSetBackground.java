/*
 * Js request that sets the video background, with the color as a string.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NVideoSetBackground {
    public String color;
}
