package com.bralevo.live.utils;

/**
 * A width and a height in pixels.
 */
public class Dimensions {

    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return new dimensions with width and height exchanged
     */
    public static Dimensions swap(Dimensions d) {
        return new Dimensions(d.height, d.width);
    }
}
