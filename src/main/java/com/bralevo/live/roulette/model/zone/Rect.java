/*
 * Axis-aligned rectangle kept as an origin and a Size, from which the edge, centre and size
 * accessors derive their values; withOffset and centeredRect build new rectangles instead of
 * changing this one.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.RectF;

public class Rect {
    public final Point origin;
    public final Size size;

    public Rect(Point origin, Size size) {
        this.origin = origin;
        this.size = size;
    }

    public Rect(float left, float top, Size size) {
        this.origin = new Point(left, top);
        this.size = size;
    }

    public Rect(float left, float top, float width, float height) {
        this.origin = new Point(left, top);
        this.size = new Size(width, height);
    }

    /**
     * Subtracts half of each dimension from the centre; for example centre (10, 10), width 4 and
     * height 2 give origin (8, 9).
     */
    public static Rect centeredRect(Point center, float width, float height) {
        return new Rect(center.x - width / 2, center.y - height / 2, width, height);
    }

    public Point center() {
        return new Point(midX(), midY());
    }

    public float minX() {
        return origin.x;
    }

    public float minY() {
        return origin.y;
    }

    public float midX() {
        return origin.x + size.width / 2;
    }

    public float midY() {
        return origin.y + size.height / 2;
    }

    public float maxX() {
        return origin.x + size.width;
    }

    public float width() {
        return size.width;
    }

    public float height() {
        return size.height;
    }

    public float maxY() {
        return origin.y + size.height;
    }

    /**
     * RectF takes left, top, right and bottom, so the max edges are passed instead of width and
     * height.
     */
    public RectF toRectF() {
        return new RectF(minX(), minY(), maxX(), maxY());
    }

    /**
     * The new Rect shares this rectangle's Size instance and moves only the origin.
     */
    public Rect withOffset(float dx, float dy) {
        return new Rect(origin.x + dx, origin.y + dy, size);
    }

}
