/*
 * Immutable pair of float coordinates that can be turned into a new Android PointF.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.PointF;

public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF toPointF() {
        return new PointF(x, y);
    }
}
