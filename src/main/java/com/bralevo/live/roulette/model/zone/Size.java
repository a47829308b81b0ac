/*
 * Immutable width and height pair; scaled multiplies each dimension by its own factor, so {0.5,
 * 0.2} scaled by (1000, 300) gives {500, 60}.
 */
package com.bralevo.live.roulette.model.zone;

public class Size {
    public static final Size ZERO = new Size(0, 0);

    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size scaled (float multiplierX, float multiplierY) {
        return new Size(width * multiplierX, height * multiplierY);
    }

    @Override
    public String toString() {
        return String.format("{%f, %f}", width, height);
    }
}
