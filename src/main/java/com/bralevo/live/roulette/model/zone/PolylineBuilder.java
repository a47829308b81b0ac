/*
 * Collects polyline points in order, either as given or as offsets from the last point added, and
 * returns them as an array for building zones.
 */
package com.bralevo.live.roulette.model.zone;

import java.util.ArrayList;
import java.util.List;

public class PolylineBuilder {
    private final List<PolylinePoint> points = new ArrayList<PolylinePoint>();

    public PolylineBuilder addPoint(PolylinePoint point) {
        this.points.add(point);
        return this;
    }

    /**
     * The two-argument forms call this one with radius 0.
     */
    public PolylineBuilder addPoint(float dx, float dy, float radius) {
        return addPoint(new PolylinePoint(dx, dy, radius));
    }

    public PolylineBuilder addPoint(float dx, float dy) {
        return addPoint(dx, dy, 0);
    }

    /**
     * An offset needs a previous point, so the first point must come from addPoint, otherwise this
     * throws IllegalStateException. The new point is the last point moved by dx and dy with the
     * given radius.
     */
    public PolylineBuilder addPointWithOffset(float dx, float dy, float radius) {
        if (points.size() == 0) {
            throw new IllegalStateException("There is no points so far");
        }
        PolylinePoint last = points.get(points.size() - 1);
        points.add(last.offset(dx, dy, radius));
        return this;
    }

    public PolylineBuilder addPointWithOffset(float dx, float dy) {
        return addPointWithOffset(dx, dy, 0);
    }

    public PolylinePoint[] build() {
        return points.toArray(new PolylinePoint[points.size()]);
    }
}
