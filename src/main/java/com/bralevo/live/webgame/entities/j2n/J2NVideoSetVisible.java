/*
 * Js request to show or hide the video through a boolean value.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NVideoSetVisible {
    public boolean value;
}
