/*
 * Js request placing the video in an integer rectangle given by x, y, width and height.
 */
package com.bralevo.live.webgame.entities.j2n;

/**
 * Js -> Android
 */
public class J2NVideoSetRect {
    public Rect rect;

    public static class Rect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
