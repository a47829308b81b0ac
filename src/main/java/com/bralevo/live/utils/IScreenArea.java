/*
 * Abstract screen area in which subclasses fill the rectangle and chip placement and supply the
 * hit test; drawHighlight draws nothing unless overridden.
 */
package com.bralevo.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Base of a spot-related screen area with its chip position
 */
public abstract class IScreenArea {

    protected Rect rect;
    /**
     * Coordinates and gravity that are never assigned read as 0, and rect reads as null.
     */
    protected int chipX;
    protected int chipY;
    protected int chipGravity;

    public Rect getRect() {
        return rect;
    }

    public int getChipsX() {
        return chipX;
    }

    public int getChipsY() {
        return chipY;
    }

    public int getChipGravity() {
        return chipGravity;
    }

    public abstract boolean contains(int x, int y);

    public void drawHighlight(Canvas canvas, Paint paint) {
    }
}
