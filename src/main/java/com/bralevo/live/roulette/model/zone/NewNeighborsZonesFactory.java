/*
 * Builds an alternative neighbours layout in bounds 1 x 0.184, reusing the parent's row and sector
 * helpers with smaller radii. These INNER_RADIUS and OUTER_RADIUS hide the parent's private ones
 * and reach appendAnnularSectorZones only as arguments. The bottom row is built from three runs,
 * one of them with wider cells. Four special zones follow, 1000 to 1003, including a pill-shaped
 * 1003 around the right arc.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.Matrix;
import android.graphics.Path;

import com.bralevo.live.roulette.model.RouletteTablePosition.Map;

import java.util.List;

public class NewNeighborsZonesFactory extends NeighborsZonesFactory {
    private static final float INNER_RADIUS = 0.026f;
    private static final float OUTER_RADIUS = 0.092f;

    @Override
    protected void appendZones(List<Zone> result, Size sourceSize, Padding padding, boolean vertical) {
        Size normalSize = new Size(0.0544f, 0.066f);
        // A wide cell is 5/3 of a normal cell, so three wide cells match five normal ones.
        Size wideSize = new Size(normalSize.width * 5 / 3, normalSize.height);
        // top row
        appendRectZones(result, 5, 12,
                new Rect(OUTER_RADIUS, 0, normalSize), true);

        // bottom row
        appendRectZones(result, 15, 25,
                new Rect(1 - OUTER_RADIUS - normalSize.width, 0.118f, normalSize), false);
        // The wide run starts after four normal cells and two wide cells, going left from there.
        appendRectZones(result, 17, 6,
                new Rect(OUTER_RADIUS + normalSize.width * 4 + wideSize.width * 2, 0.118f, wideSize), false);
        appendRectZones(result, 27, 11,
                new Rect(OUTER_RADIUS + normalSize.width * 3, 0.118f, normalSize), false);

        // side arcs
        Rect leftArcRect = Rect.centeredRect(new Point(OUTER_RADIUS, OUTER_RADIUS), 0.052f,
                0.052f);
        Rect rightArcRect = Rect.centeredRect(new Point(1 - OUTER_RADIUS, OUTER_RADIUS),
                0.052f, 0.052f);
        appendAnnularSectorZones(result, 35, 32,
                rightArcRect.center(), -90, 36, INNER_RADIUS, OUTER_RADIUS);
        // The left arc uses 45 degree steps, against 36 on the right.
        appendAnnularSectorZones(result, 30, 10,
                leftArcRect.center(), 90, 45, INNER_RADIUS, OUTER_RADIUS);
        // special zones
        Rect orphelinsFrame = new Rect(OUTER_RADIUS + normalSize.width * 4, 0.066f, normalSize.width * 5, 0.052f);
        result.add(Zone.fromRect(1001, Map.NEIGHBORS, orphelinsFrame));

        Path tiersPath = new Path();
        tiersPath.arcTo(leftArcRect.toRectF(), 90, 180);
        tiersPath.lineTo(orphelinsFrame.minX(), orphelinsFrame.minY());
        tiersPath.lineTo(orphelinsFrame.minX(), orphelinsFrame.maxY());
        tiersPath.close();
        result.add(new Zone(1000, Map.NEIGHBORS, tiersPath));

        // Zone 1003 is a pill: a left half circle one cell to the left of the right arc, joined to
        // the right half of that arc.
        Rect jeu0LeftArcRect = rightArcRect.withOffset(-normalSize.width, 0);
        Path jeu0Path = new Path();
        jeu0Path.arcTo(jeu0LeftArcRect.toRectF(), 90, 180);
        jeu0Path.arcTo(rightArcRect.toRectF(), 270, 180);
        jeu0Path.close();
        result.add(new Zone(1003, Map.NEIGHBORS, jeu0Path));

        // Zone 1002 shares zone 1003's left half circle and runs to the right edge of zone 1001,
        // so the two zones meet on that curve.
        Path voisinsPath = new Path();
        voisinsPath.arcTo(jeu0LeftArcRect.toRectF(), 90, 180);
        voisinsPath.lineTo(orphelinsFrame.maxX(), orphelinsFrame.minY());
        voisinsPath.lineTo(orphelinsFrame.maxX(), orphelinsFrame.maxY());
        voisinsPath.close();
        result.add(new Zone(1002, Map.NEIGHBORS, voisinsPath));

    }

    @Override
    protected Matrix calculateTransform(Size sourceSize, Padding padding, boolean vertical) {
        // The height 0.184 is twice OUTER_RADIUS, so the arcs fill the whole height.
        return super.calculateNeighboursTransform(sourceSize, padding, vertical, new Size(1, 0.184f));
    }
}
