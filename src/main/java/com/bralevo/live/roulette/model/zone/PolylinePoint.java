/*
 * Represents a polygon vertex with an optional corner radius and builds a closed Android Path from
 * an array of such vertices. pathFromArray draws straight segments to sharp vertices and passes
 * rounded ones to DrawUtils.addRoundCorner. It uses setMiddlePoint for edge midpoints and getNext
 * to wrap from the last vertex back to the first.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import com.bralevo.live.utils.DrawUtils;

public class PolylinePoint extends Point {

    private static final String TAG =  PolylinePoint.class.getSimpleName();

    /**
     * Zero makes a sharp corner; a positive value rounds that corner in pathFromArray.
     */
    public final float radius;

    public PolylinePoint(float x, float y) {
        this (x, y, 0);
    }

    public PolylinePoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    /**
     * pnts must not be empty, because its last element is read before the loop starts.
     */
    public static Path pathFromArray(PolylinePoint... pnts) {

        Path path = new Path();

        int length = pnts.length;

        PointF prev = new PointF();
        PointF curr = new PointF();
        PointF next = new PointF();

        PolylinePoint prev_ = pnts[length - 1];

        // Start at the middle of the closing edge (last point -> first point)
        setMiddlePoint(prev, prev_, pnts[0]);

        path.moveTo(prev.x, prev.y);

        Log.v(TAG, " " + prev);

        for (int idx = 0; idx < pnts.length; ++idx) {

            PolylinePoint pnt1 = pnts[idx];
            PolylinePoint pnt2 = getNext(pnts, idx);

            // A rounded vertex is bounded by each neighbour's own position when that neighbour is
            // sharp. When the neighbour is also rounded, the bound is the midpoint of the shared
            // edge instead, so the two arcs split that edge between them.
            if (pnt1.radius > 0f) {

                curr.set(pnt1.x, pnt1.y);

                if (pnt2.radius > 0f) {
                    setMiddlePoint(next, pnt1, pnt2);
                } else {
                    next.set(pnt2.x, pnt2.y);
                }

                if (prev_.radius > 0f) {
                    setMiddlePoint(prev, pnt1, prev_);
                } else {
                    prev.set(prev_.x, prev_.y);
                }

                DrawUtils.addRoundCorner(prev, curr, next, pnt1.radius, path);
                Log.v(TAG, "Arc to " + prev + " " + curr + " " + next);

            } else {
                path.lineTo(pnt1.x,  pnt1.y);
                Log.v(TAG, "Line to " + new PointF(pnt1.x,  pnt1.y));
            }

            prev.set(pnt1.x, pnt1.y);

            prev_ = pnt1;
        }

        path.close();

        return path;
    }

    protected static void setMiddlePoint(PointF pnt, PolylinePoint pnt1, PolylinePoint pnt2) {
        pnt.set((pnt1.x + pnt2.x) / 2, (pnt1.y + pnt2.y) /2);
    }

    protected static PolylinePoint getNext (PolylinePoint[] pnts, int idx) {

        return idx + 1 < pnts.length ? pnts[idx + 1] : pnts[0];

    }

    /**
     * The radius is reset to 0 rather than copied from this point.
     */
    public PolylinePoint offset (float dx, float dy) {
        return offset(dx, dy, 0);
    }

    public PolylinePoint offset (float dx, float dy, float radius) {
        return new PolylinePoint(x + dx, y + dy, radius);
    }

}
