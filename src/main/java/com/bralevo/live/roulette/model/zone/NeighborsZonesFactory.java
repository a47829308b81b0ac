/*
 * Builds the tap zones of the neighbours racetrack on the NEIGHBORS map, first in a fixed unit
 * space of 1 x 0.35, then maps them to the view. The ring is made of two straight rows of
 * rectangles and two annular arcs, each zone tagged with a number from
 * Relations.neighborsForRange. Three special zones, 1000 to 1002, fill the inside of the ring.
 * calculateTransform turns the unit layout into view coordinates, rotating it when vertical and
 * leaving room for padding.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import com.bralevo.live.roulette.model.RouletteTablePosition.Map;

import java.util.List;

public class NeighborsZonesFactory extends ZonesFactory {

    /**
     * Radii are in the same units as BOUNDS, so OUTER_RADIUS is also the x where each straight row
     * begins.
     */
    private static final float INNER_RADIUS = 0.095f;
    private static final float OUTER_RADIUS = 0.175f;

    private static final Size BOUNDS = new Size(1.0f, 0.35f);

    private static final Size RECT_ZONE_SIZE = new Size(0.049999997f, 0.08f);

    /**
     * The top row runs right from the left arc, while the bottom row starts at its right end and
     * runs left, so the numbers go around the ring in one direction. The left arc starts at 90
     * degrees, which is the bottom in Android's y-down angles, and sweeps 30 degrees per number
     * through the left side. The right arc starts at -90 degrees, the top, and sweeps 36 degrees
     * per number.
     */
    @Override
    protected void appendZones(List<Zone> result, Size sourceSize, Padding padding, boolean vertical) {
        // top row
        appendRectZones(result, 16, 12,
                new Rect(OUTER_RADIUS, 0, RECT_ZONE_SIZE), true);
        // bottom row
        appendRectZones(
                result,
                15,
                11,
                new Rect(BOUNDS.width - OUTER_RADIUS - RECT_ZONE_SIZE.width, BOUNDS.height - RECT_ZONE_SIZE.height,
                        RECT_ZONE_SIZE), false);
        // left part
        appendAnnularSectorZones(result, 30, 24,
                new Point(OUTER_RADIUS, OUTER_RADIUS), 90, 30, INNER_RADIUS, OUTER_RADIUS);
        // right part
        appendAnnularSectorZones(result, 35, 32,
                new Point(BOUNDS.width - OUTER_RADIUS, OUTER_RADIUS), -90, 36, INNER_RADIUS, OUTER_RADIUS);
        // special zones
        appendSpecialZones(result);
    }

    @Override
    protected Matrix calculateTransform(Size sourceSize, Padding padding, boolean vertical) {
        return calculateNeighboursTransform(sourceSize, padding, vertical, BOUNDS);
    }

    /**
     * The steps apply in order: scale the bounds to the unit square, rotate if vertical, scale to
     * the source size, then fit inside the padding.
     */
    protected Matrix calculateNeighboursTransform(Size sourceSize, Padding padding, boolean vertical, Size bounds) {
        Matrix transform = new Matrix();
        // For example, the corner (1, 0.35) becomes (1, 1).
        transform.setScale(1 / bounds.width, 1 / bounds.height);
        if (vertical) {
            Matrix flipMatrix = new Matrix();
            flipMatrix.setRotate(90);
            // Because preTranslate runs before the rotation, a point (x, y) ends at (1 - y, x), so
            // the unit square maps onto itself; (0, 0) goes to (1, 0).
            flipMatrix.preTranslate(0, -1);
            transform.postConcat(flipMatrix);
        }
        transform.postScale(sourceSize.width, sourceSize.height);
        if (padding != null) {
            // Shrinking by the padding share and then shifting by left and top keeps every zone
            // inside the padded area. With a width of 1000 and a padding width of 20, x is scaled
            // by 0.98.
            transform.postScale(1 - padding.getWidth() / sourceSize.width, 1 - padding.getHeight() / sourceSize.height);
            transform.postTranslate(padding.left, padding.top);
        }
        return transform;
    }

    /**
     * innerFrame is the space inside the ring, between the two arcs and the two rows.
     */
    private void appendSpecialZones(List<Zone> result) {
        Rect innerFrame = new Rect(OUTER_RADIUS, RECT_ZONE_SIZE.height, BOUNDS.width - 2 * OUTER_RADIUS, BOUNDS.height
                - 2 * RECT_ZONE_SIZE.height);
        // Zone 1001 is a slanted quadrangle. Its top edge runs from 2 to 7 cell widths past the
        // left edge, its bottom edge from 9 to 6 cell widths before the right edge, and its anchor
        // sits 5 cells in at mid height.
        result.add(new Zone(1001, Map.NEIGHBORS, PolylinePoint.pathFromArray(new PolylinePoint(innerFrame.minX()
                + RECT_ZONE_SIZE.width * 2, innerFrame.minY()), new PolylinePoint(innerFrame.minX()
                + RECT_ZONE_SIZE.width * 7, innerFrame.minY()), new PolylinePoint(
                innerFrame.maxX() - RECT_ZONE_SIZE.width * 6, innerFrame.maxY()), new PolylinePoint(
                innerFrame.maxX() - RECT_ZONE_SIZE.width * 9, innerFrame.maxY())), new Point(innerFrame.minX()
                + RECT_ZONE_SIZE.width * 5, innerFrame.midY()).toPointF()));

        Path tiersPath = new Path();
        // A 0.19 diameter equals twice INNER_RADIUS, so this half circle from 90 to 270 degrees
        // follows the inner edge of the left arc.
        tiersPath.arcTo(Rect.centeredRect(new Point(OUTER_RADIUS, OUTER_RADIUS), 0.19f,
                0.19f).toRectF(), 90, 180);
        tiersPath.lineTo(innerFrame.minX() + 2 * RECT_ZONE_SIZE.width, innerFrame.minY());
        tiersPath.lineTo(innerFrame.minX() + 4 * RECT_ZONE_SIZE.width, innerFrame.maxY());
        tiersPath.close();
        result.add(new Zone(1000, Map.NEIGHBORS, tiersPath));

        Path voisinsPath = new Path();
        // This arc mirrors the left one on the right arc, sweeping from -90 to 90 degrees through
        // the right side.
        voisinsPath.arcTo(Rect.centeredRect(new Point(BOUNDS.width - OUTER_RADIUS, OUTER_RADIUS),
                0.19f, 0.19f).toRectF(), -90, 180);
        voisinsPath.lineTo(innerFrame.maxX() - 6 * RECT_ZONE_SIZE.width, innerFrame.maxY());
        voisinsPath.lineTo(innerFrame.minX() + 7 * RECT_ZONE_SIZE.width, innerFrame.minY());
        voisinsPath.close();
        result.add(new Zone(1002, Map.NEIGHBORS, voisinsPath));
    }

    /**
     * Each number gets one sector: the outer arc runs forward, the inner arc runs back, and the
     * path closes. The anchor lies at the middle radius and middle angle. With start 90 and delta
     * 30, the first sector spans 90 to 120 degrees with its anchor at 105.
     */
    void appendAnnularSectorZones(List<Zone> result, int firstNeighbor, int lastNeighbor, Point center,
            float startAngle, float delta, float innerRadius, float outerRadius) {
        Rect outerBounds = Rect.centeredRect(center, 2 * outerRadius, 2 * outerRadius);
        Rect innerBounds = Rect.centeredRect(center, 2 * innerRadius, 2 * innerRadius);
        float midRadius = (innerRadius + outerRadius) / 2;
        for (int neighbor : Relations.neighborsForRange(firstNeighbor, lastNeighbor)) {
            Path path = new Path();
            path.arcTo(outerBounds.toRectF(), startAngle, delta);
            path.arcTo(innerBounds.toRectF(), startAngle + delta, -delta);
            path.close();
            double midAngleRad = Math.toRadians(delta / 2 + startAngle);
            PointF anchor = new PointF((float) (center.x + midRadius * Math.cos(midAngleRad)),
                    (float) (center.y + midRadius * Math.sin(midAngleRad)));
            result.add(new Zone(neighbor, Map.NEIGHBORS, path, anchor));
            // Moving the start angle by delta keeps the sectors side by side with no gap.
            startAngle += delta;
        }
    }

    /**
     * Each zone is shifted by whole widths of rect from the first one, to the right when left is
     * true and to the left when it is false.
     */
    void appendRectZones(List<Zone> result, int firstNeighbor, int lastNeighbor, Rect rect, boolean left) {
        int idx = 0;
        for (int neighbor : Relations.neighborsForRange(firstNeighbor, lastNeighbor)) {
            result.add(Zone.fromRect(neighbor, Map.NEIGHBORS, rect.withOffset(rect.width() * idx, 0)));
            if (left) {
                ++idx;
            } else {
                --idx;
            }
        }
    }
}
