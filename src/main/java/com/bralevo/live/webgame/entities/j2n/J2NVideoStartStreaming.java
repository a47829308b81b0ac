/*
 * Js request to start streaming video from the given URL string.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NVideoStartStreaming {
    public String url;
}
