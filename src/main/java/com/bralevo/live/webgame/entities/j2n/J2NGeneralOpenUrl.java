/*
 * Js request to open a URL, with a title to go with it.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NGeneralOpenUrl {
    public String url;
    public String title;
}
