/*
 * Immutable insets of a zone, one float per side, together with the total horizontal and vertical
 * space they take.
 */
package com.bralevo.live.roulette.model.zone;

public class Padding {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Padding(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Adds the two horizontal insets, so left 4 and right 6 give 10.
     */
    public float getWidth() {
        return left + right;
    }

    public float getHeight() {
        return top + bottom;
    }

    @Override
    public String toString() {
        return String.format("{%f, %f, %f, %f}", left, top, right, bottom);
    }
}
