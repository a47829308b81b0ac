/*
 * Builds the zone list for a roulette table by first laying every zone out in an unrotated
 * horizontal frame. That frame is the table size minus padding, with width and height swapped for
 * a vertical table. calculateTransform then supplies the matrix that moves this frame into view
 * coordinates. appendHorizontalZones turns the Config fractions into sizes and adds the zero, then
 * the 36 numbers with their edge and corner zones, then the row, dozen and outside-bet zones.
 * Subclasses can override appendHorizontalZones and reuse the zero and number helpers.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.Matrix;

import com.bralevo.live.roulette.model.RouletteTablePosition;

import java.util.List;

public class RegularTableZonesFactory extends ZonesFactory {

    /**
     * Widths are fractions of the table width, heights of the table height, and radii of the
     * larger dimension. With a main width of 0.071428575, the zero, the twelve number columns and
     * the row column all come out equal. Three rows of 0.21 plus two side bands of 0.185 fill the
     * height exactly (0.63 + 0.37 = 1).
     */
    private static final Config CONFIG = new Config(
            new Size(0.071428575f, 0.21f),  // main
            0.185f,                         // side zone height
            0,                              // corner radius
            0,                              // horizontalDelta
            0,                              // verticalDelta
            0.071428575f,                   // zeroWidth
            0.01f,                          // zeroCornerRadius
            0                               // dozenWidth
    );

    private final RouletteTablePosition.Map map;

    public RegularTableZonesFactory(RouletteTablePosition.Map map) {
        this.map = map;
    }

    Config getConfig() {
        return CONFIG;
    }

    @Override
    protected void	appendZones (List<Zone> zones, Size tableSize, Padding padding, boolean vertical)
    {

        // Padding is removed first so the zones fill only the inner area; calculateTransform
        // shifts them back by the padding afterwards.
        if (padding != null ) {
            tableSize = new Size(
                    tableSize.width - padding.getWidth(),
                    tableSize.height - padding.getHeight());
        }

        // A vertical table is laid out as if it were horizontal, so its dimensions are swapped
        // here and calculateTransform applies the rotation.
        if (vertical) {
            tableSize = new Size(tableSize.height, tableSize.width);
        }

        appendHorizontalZones(zones, tableSize);
    }

    @Override
    protected Matrix calculateTransform(Size tableSize, Padding padding, boolean vertical) {

        Matrix transformMatrix = new Matrix();

        // postRotate(90) maps (x, y) to (−y, x). With W = tableSize.width, a layout point (x, y)
        // therefore ends at (W − padding.left − y, x + padding.top). Without padding, layout (0,
        // 0) goes to (W, 0), the top-right corner of the view.
        if (vertical) {
            if (padding != null) {
                transformMatrix.postTranslate(padding.top, padding.left);
            }
            transformMatrix.postTranslate(0, -tableSize.width);
            transformMatrix.postRotate(90);
        } else if (padding != null) {
            transformMatrix.postTranslate(padding.left, padding.top);
        }

        return transformMatrix;
    }

    protected void appendHorizontalZones(List<Zone> zones, Size tableSize) {

        // For a 1400 by 300 table with no padding, this gives main cells of 100 by 63 and a zero
        // of 100 by 189. Corner zones are 50 by 31.5, side bands 55.5 high, the zero corner radius
        // 14, and the row column 1400 − 1200 − 100 = 100 wide.
        final Size mainZoneSize = getConfig().mainZoneSize.scaled(tableSize.width, tableSize.height);

        final float zeroWidth  = getConfig().zeroWidth * tableSize.width;
        final Rect zeroZoneFrame = new Rect(0, 0, zeroWidth, mainZoneSize.height * 3);
        final Size cornerZoneSize = getConfig().cornerZoneSize.scaled(tableSize.width, tableSize.height);

        final float sideZoneHeight = getConfig().sideZoneHeight * tableSize.height;
        final float horizontalDelta = getConfig().horizontalDelta * tableSize.width;

        final float cornerRadius = getConfig().cornerRadius * Math.max(tableSize.width, tableSize.height);
        final float zeroCornerRadius = getConfig().zeroCornerRadius * Math.max(tableSize.width, tableSize.height);

        final Point mainZonesOrigin = new Point(zeroZoneFrame.maxX(), zeroZoneFrame.minY());

        final float rowZoneWidth = tableSize.width - mainZoneSize.width * 12 - zeroWidth;

        // Zones enter the list in this order: the zero, then four zones per number (144 in total),
        // then twelve side zones.
        appendZeroZone(zones, zeroZoneFrame, zeroCornerRadius, horizontalDelta);
        appendMainZones(zones, mainZonesOrigin, mainZoneSize, cornerZoneSize);
        appendSideZones(zones, zeroZoneFrame, mainZoneSize, sideZoneHeight, cornerRadius, rowZoneWidth);
    }

    /**
     * A zeroDelta of 0 gives a rectangle rounded on its left corners. Any other value gives a
     * five-point polygon with a straight right edge whose left side narrows to a point at the
     * frame's left middle. Its inset top and bottom corners are rounded by cornerRadius and the
     * point by three times that.
     */
    protected void appendZeroZone(List<Zone> result, Rect zeroZoneFrame, float cornerRadius, float zeroDelta) {

        if (zeroDelta == 0) {
            result.add(Zone.fromRoundedRect(0, map,
                    zeroZoneFrame,
                    cornerRadius,
                    Zone.RoundedCorners.AllLeft));

        } else {
            result.add(Zone.fromPolyline(0, map,
                    new PolylinePoint[]{
                            new PolylinePoint(zeroZoneFrame.maxX(), zeroZoneFrame.minY()),
                            new PolylinePoint(zeroZoneFrame.maxX(), zeroZoneFrame.maxY()),
                            new PolylinePoint(zeroZoneFrame.maxX() - zeroDelta, zeroZoneFrame.maxY(), cornerRadius),
                            new PolylinePoint(zeroZoneFrame.minX(), zeroZoneFrame.midY(), 3 * cornerRadius),
                            new PolylinePoint(zeroZoneFrame.maxX() - zeroDelta, zeroZoneFrame.minY(), cornerRadius)
                    })
            );
        }

    }

    protected final void appendMainZones (List<Zone> result,
        Point mainZonesOrigin,
        Size mainZoneSize,
        Size cornerZoneSize) {

        // rowIdx puts multiples of 3 in row 0 (top), numbers with n % 3 == 2 in row 1 and those
        // with n % 3 == 1 in row 2. columnIdx groups three consecutive numbers per column. For 5,
        // the row is (3 − 2) % 3 = 1 and the column (5 − 1) / 3 = 1, so its cell starts one cell
        // right of and one cell below the origin.
        for (int zoneId = 1; zoneId <= 36; ++zoneId) {

            int rowIdx = (3 - zoneId % 3) % 3;
            int columnIdx = (zoneId - 1) / 3;

            Rect rect = new Rect(
                    mainZonesOrigin.x + columnIdx * mainZoneSize.width,
                    mainZonesOrigin.y + rowIdx * mainZoneSize.height,
                    mainZoneSize);

            // The number's own zone is added first. Then come three zones of cornerZoneSize
            // centred on its left edge, bottom edge and bottom-left corner, each straddling that
            // edge by half so it overlaps the neighbouring cells.
            result.add(Zone.fromRect(zoneId, map, rect));

            // Left side
            result.add(Zone.fromRect(Relations.leftSide(zoneId), map,
                    new Rect(rect.minX() - cornerZoneSize.width / 2,
                            rect.minY(),
                            cornerZoneSize.width,
                            mainZoneSize.height)));

            // Bottom side
            result.add(Zone.fromRect(Relations.bottomSide(zoneId), map,
                    new Rect(rect.minX(),
                            rect.maxY() - cornerZoneSize.height / 2,
                            mainZoneSize.width,
                            cornerZoneSize.height)));

            // Bottom-left corner
            result.add(Zone.fromRect(Relations.bottomLeftCorner(zoneId), map,
                    new Rect(rect.minX() - cornerZoneSize.width / 2,
                            rect.maxY() - cornerZoneSize.height / 2,
                            cornerZoneSize.width,
                            cornerZoneSize.height)));
        }

    }

    /**
     * Row bets occupy the column after the twelfth number column, and Side_TopRow lines up with
     * row 0, which holds 3, 6, …, 36. Dozens sit under the number grid, four columns wide each,
     * and the six outside bets sit under the dozens, two columns wide each. In the 1400 by 300
     * example, dozens are 400 by 55.5 at y = 189 and outside bets 200 by 55.5 at y = 244.5.
     */
    private void appendSideZones(List<Zone> result, Rect zeroZoneFrame,
                                 Size mainZoneSize, float sideZoneHeight, float cornerRadius, float rowZoneWidth) {

        // Side 2 to 1
        Rect topRowFrame = new Rect(
                zeroZoneFrame.maxX() + 12 * mainZoneSize.width,
                zeroZoneFrame.minY(),
                rowZoneWidth,
                mainZoneSize.height
        );

        result.add(Zone.fromRoundedRect(Relations.Side_TopRow, map, topRowFrame,
                cornerRadius, Zone.RoundedCorners.AllRight));

        result.add(Zone.fromRoundedRect(Relations.Side_MiddleRow, map,
                topRowFrame.withOffset(0, mainZoneSize.height),
                cornerRadius, Zone.RoundedCorners.AllRight));

        result.add(Zone.fromRoundedRect(Relations.Side_BottomRow, map,
                topRowFrame.withOffset(0, mainZoneSize.height * 2),
                cornerRadius, Zone.RoundedCorners.AllRight));

        // Dozens
        Size dozenZoneSize =
                new Size(mainZoneSize.width * 4, sideZoneHeight);

        Rect firstDozenFrame = new Rect(
                zeroZoneFrame.maxX(),
                zeroZoneFrame.maxY(),
                dozenZoneSize
        );

        result.add(Zone.fromRoundedRect(Relations.Side_FirstDozen, map, firstDozenFrame,
                cornerRadius, Zone.RoundedCorners.BottomLeft));

        result.add(Zone.fromRect(Relations.Side_SecondDozen, map,
                firstDozenFrame.withOffset(dozenZoneSize.width, 0)));

        result.add(Zone.fromRoundedRect(Relations.Side_ThirdDozen, map,
                firstDozenFrame.withOffset(dozenZoneSize.width * 2, 0),
                cornerRadius, Zone.RoundedCorners.BottomRight));

        // Low - High
        Rect lowZoneFrame = new Rect(
                firstDozenFrame.minX(),
                firstDozenFrame.maxY(),
                dozenZoneSize.width / 2,
                dozenZoneSize.height
        );

        result.add(Zone.fromRoundedRect(Relations.Side_Low, map, lowZoneFrame,
                cornerRadius, Zone.RoundedCorners.AllExceptTopRight));

        result.add(Zone.fromRoundedRect(Relations.Side_Even, map,
                lowZoneFrame.withOffset(lowZoneFrame.width(), 0),
                cornerRadius, Zone.RoundedCorners.AllBottom));

        result.add(Zone.fromRoundedRect(Relations.Side_Red, map,
                lowZoneFrame.withOffset(lowZoneFrame.width() * 2, 0),
                cornerRadius, Zone.RoundedCorners.AllBottom));

        result.add(Zone.fromRoundedRect(Relations.Side_Black, map,
                lowZoneFrame.withOffset(lowZoneFrame.width() * 3, 0),
                cornerRadius, Zone.RoundedCorners.AllBottom));

        result.add(Zone.fromRoundedRect(Relations.Side_Odd, map,
                lowZoneFrame.withOffset(lowZoneFrame.width() * 4, 0),
                cornerRadius, Zone.RoundedCorners.AllBottom));

        result.add(Zone.fromRoundedRect(Relations.Side_High, map,
                lowZoneFrame.withOffset(lowZoneFrame.width() * 5, 0),
                cornerRadius, Zone.RoundedCorners.AllExceptTopLeft));

    }

    /**
     * Fractional layout parameters; cornerZoneSize is not passed in but derived as half of
     * mainZoneSize in each dimension.
     */
    static class Config {

        final Size mainZoneSize;
        final Size cornerZoneSize;
        final float sideZoneHeight;
        final float cornerRadius;
        final float horizontalDelta;
        final float verticalDelta;
        final float zeroWidth;
        final float zeroCornerRadius;
        final float dozenWidth;

        Config(Size mainZoneSize, float sideZoneHeight, float cornerRadius,
               float horizontalDelta, float verticalDelta,
               float zeroWidth, float zeroCornerRadius, float dozenWidth) {

            this.mainZoneSize = mainZoneSize;
            this.cornerZoneSize = mainZoneSize.scaled(0.5f, 0.5f);
            this.sideZoneHeight = sideZoneHeight;

            this.cornerRadius = cornerRadius;

            this.horizontalDelta = horizontalDelta;
            this.verticalDelta = verticalDelta;

            this.zeroWidth = zeroWidth;
            this.zeroCornerRadius = zeroCornerRadius;

            this.dozenWidth = dozenWidth;

        }

    }

}
