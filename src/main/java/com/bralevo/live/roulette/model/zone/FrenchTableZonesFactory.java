/*
 * Builds the tap zones of a French-style betting table on the MAIN map. Its layout fractions come
 * from a 1920x585 reference. appendHorizontalZones scales those fractions to the real table size.
 * It then adds the zero zone, the 12x3 grid of main cells and the side zones in that order, since
 * each step starts where the one before it ends. appendSideZones adds three row zones to the right
 * of the grid (152 to 154), six zones in the top and bottom strips (158 to 163) and three polyline
 * zones (155 to 157) that lean into those strips.
 */
package com.bralevo.live.roulette.model.zone;

import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.RouletteTablePosition.Map;
import com.bralevo.live.roulette.model.zone.Zone.RoundedCorners;

import java.util.List;

public class FrenchTableZonesFactory extends RegularTableZonesFactory {

    /**
     * Every length is a fraction of the reference image, so a main cell of 135x135 px becomes
     * roughly 0.0703 by 0.2308. Each value is multiplied by the real table size when the zones are
     * laid out.
     */
    private static final RegularTableZonesFactory.Config CONFIG = new RegularTableZonesFactory.Config(
            new Size(135, 135).scaled(1f / 1920, 1f / 585),
            90f / 585, 0f,
            135f / 1920 / 2, 60f / 585, 110f / 1920, 0.007f, 95f / 1920);


    public FrenchTableZonesFactory() {
        super(RouletteTablePosition.Map.MAIN);
    }

    @Override
    Config getConfig() {
        return CONFIG;
    }

    @Override
    protected void appendHorizontalZones(List<Zone> zones, Size tableSize) {
        // Sizes are scaled on their own axis, but radii use the larger side, so a corner keeps one
        // radius on wide or tall tables. On a 1920x585 table the main cell comes back to 135x135.
        Size mainZoneSize = getConfig().mainZoneSize.scaled(tableSize.width, tableSize.height);
        float sideZoneHeight = getConfig().sideZoneHeight * tableSize.height;
        float zeroDelta = getConfig().horizontalDelta * tableSize.width;
        float cornerRadius = getConfig().cornerRadius * Math.max(tableSize.width, tableSize.height);
        float zeroWidth = getConfig().zeroWidth * tableSize.width;
        float zeroCornerRadius = getConfig().zeroCornerRadius * Math.max(tableSize.width, tableSize.height);
        // The zero zone starts below the top strip and spans exactly three cell rows, so it lines
        // up with the grid.
        Rect zeroZoneFrame = new Rect(0, sideZoneHeight, zeroWidth, mainZoneSize.height * 3);
        Size cornerZoneSize = getConfig().cornerZoneSize.scaled(tableSize.width, tableSize.height);
        // The main grid starts at the zero zone's top-right corner, so the two stay joined
        // whatever the scale.
        Point mainZonesOrigin = new Point(zeroZoneFrame.maxX(), zeroZoneFrame.minY());
        float dozenWidth = getConfig().dozenWidth * tableSize.width;
        // The row zones get whatever width remains. On a 1920 px wide table the 12 cells take 1620
        // px, and zero width, dozen width and this column share the other 300 px.
        float rowZoneWidth = tableSize.width - mainZoneSize.width * 12 - zeroWidth - dozenWidth;
        float verticalDelta = getConfig().verticalDelta * tableSize.height;

        appendZeroZone(zones, zeroZoneFrame, zeroCornerRadius, zeroDelta);
        appendMainZones(zones, mainZonesOrigin, mainZoneSize, cornerZoneSize);
        // Only half of the zero delta is passed on as the slant of the strip and polyline edges.
        appendSideZones(zones, mainZonesOrigin, mainZoneSize, sideZoneHeight, zeroDelta / 2, cornerRadius, rowZoneWidth,
                dozenWidth, verticalDelta);
    }

    protected void appendSideZones(List<Zone> result, Point mainZonesOrigin, Size mainZoneSize,
            float sideZoneHeight, float horizontalDelta, float cornerRadius, float rowZoneWidth,
            float dozenWidth, float verticalDelta) {
        Rect topRowFrame = new Rect(mainZonesOrigin.x + 12 * mainZoneSize.width, sideZoneHeight,
                rowZoneWidth, mainZoneSize.height);
        // The three row zones stack one cell height apart, with 154 at the top and 152 at the
        // bottom.
        result.add(Zone.fromRect(154, Map.MAIN, topRowFrame));
        result.add(Zone.fromRect(153, Map.MAIN, topRowFrame.withOffset(0, topRowFrame.height())));
        result.add(Zone.fromRect(152, Map.MAIN, topRowFrame.withOffset(0, topRowFrame.height() * 2)));
        // Adding this offset moves a top-strip frame into the bottom strip, below the three cell
        // rows.
        float bottomDelta = sideZoneHeight + mainZoneSize.height * 3;
        // The first strip zone spans the first four cells, starting at y 0 above the grid.
        Rect manqueFrame = new Rect(mainZonesOrigin.x, 0, mainZoneSize.width * 4, sideZoneHeight);
        // A single non-zero corner offset slants one edge. The bottom copy moves that offset to
        // the next entry of the array, so it mirrors the slant.
        result.add(Zone.fromRoundedQuadrangle(158, Map.MAIN, manqueFrame,
                new Size[] { new Size(horizontalDelta, 0), Size.ZERO, Size.ZERO, Size.ZERO }, cornerRadius,
                RoundedCorners.None));
        result.add(Zone.fromRoundedQuadrangle(159, Map.MAIN, manqueFrame.withOffset(0, bottomDelta),
                new Size[] { Size.ZERO, new Size(horizontalDelta, 0), Size.ZERO, Size.ZERO }, cornerRadius,
                RoundedCorners.None));
        // The next four-cell frame sits right after the first, with no slant and no rounding.
        Rect impairFrame = manqueFrame.withOffset(manqueFrame.width(), 0);
        result.add(Zone.fromRect(162, Map.MAIN, impairFrame));
        result.add(Zone.fromRect(163, Map.MAIN, impairFrame.withOffset(0, bottomDelta)));
        // The last strip frame covers the final four cells plus the row column, so the strip
        // reaches the table's right edge.
        Rect redFrame = new Rect(impairFrame.maxX(), impairFrame.minY(), mainZoneSize.width * 4 + rowZoneWidth,
                sideZoneHeight);
        result.add(Zone.fromRoundedQuadrangle(160, Map.MAIN, redFrame, new Size[] { Size.ZERO, Size.ZERO, Size.ZERO,
                new Size(-horizontalDelta, 0) }, cornerRadius, RoundedCorners.None));
        result.add(Zone.fromRoundedQuadrangle(161, Map.MAIN, redFrame.withOffset(0, bottomDelta), new Size[] {
                Size.ZERO, Size.ZERO, new Size(-horizontalDelta, 0), Size.ZERO }, cornerRadius, RoundedCorners.None));
        // The dozen polylines start at the top-right of the row column at grid height, and every
        // later point is relative to the one before.
        PolylinePoint startPoint = new PolylinePoint(mainZonesOrigin.x + mainZoneSize.width * 12 + rowZoneWidth,
                mainZonesOrigin.y);
        // Zone 157 climbs up into the top strip with a slanted edge, runs dozenWidth across, drops
        // back, and goes down one cell less verticalDelta. Its anchor then shifts by half the
        // slant to sit under the wider top.
        result.add(Zone.fromPolyline(157, Map.MAIN, new PolylineBuilder().addPoint(startPoint)
                .addPointWithOffset(-horizontalDelta, -sideZoneHeight).addPointWithOffset(dozenWidth, 0)
                .addPointWithOffset(horizontalDelta, sideZoneHeight)
                .addPointWithOffset(0, mainZoneSize.height - verticalDelta)
                .addPointWithOffset(-dozenWidth, verticalDelta)
                .addPointWithOffset(0, -mainZoneSize.height).build()).moveAnchor(horizontalDelta / 2, 0));
        // The middle polyline zone bulges by verticalDelta at top and bottom, matching the edges
        // the zones above and below leave.
        result.add(Zone.fromPolyline(156, Map.MAIN, new PolylineBuilder().addPoint(startPoint.offset(0, mainZoneSize.height))
                .addPointWithOffset(dozenWidth, -verticalDelta)
                .addPointWithOffset(0, mainZoneSize.height + 2 * verticalDelta)
                .addPointWithOffset(-dozenWidth, -verticalDelta)
                .addPointWithOffset(0, -mainZoneSize.height).build()));
        // Zone 155 mirrors 157 downward into the bottom strip, with the same anchor shift.
        result.add(Zone.fromPolyline(155, Map.MAIN,
                new PolylineBuilder().addPoint(startPoint.offset(0, 2 * mainZoneSize.height))
                        .addPointWithOffset(dozenWidth, verticalDelta)
                        .addPointWithOffset(0, mainZoneSize.height - verticalDelta)
                        .addPointWithOffset(-horizontalDelta, sideZoneHeight)
                        .addPointWithOffset(-dozenWidth, 0)
                        .addPointWithOffset(horizontalDelta, -sideZoneHeight)
                        .addPointWithOffset(0, -mainZoneSize.height).build()).moveAnchor(horizontalDelta / 2, 0));
    }
}
