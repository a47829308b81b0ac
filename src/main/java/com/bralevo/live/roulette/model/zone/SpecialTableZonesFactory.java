/*
 * Lays out a simplified table of 13 equal columns by three equal rows, holding the zero plus the
 * 36 number zones with their edge and corner zones. No row, dozen or outside-bet zones are added.
 * The zero is a polygon pointed toward its left edge, inset by 85% of its width. For a 1300 by 300
 * table, cells are 100 by 100, the zero is 100 by 300, and its inset corners sit at x = 15.
 */
package com.bralevo.live.roulette.model.zone;

import com.bralevo.live.roulette.model.RouletteTablePosition;

import java.util.List;

public class SpecialTableZonesFactory extends RegularTableZonesFactory {

    public SpecialTableZonesFactory() {
        super(RouletteTablePosition.Map.SPECIAL);
    }

    @Override
    protected void appendHorizontalZones(List<Zone> zones, Size tableSize) {

        final Size mainZoneSize = new Size(tableSize.width / 13, tableSize.height / 3);
        final Rect zeroZoneFrame = new Rect(0, 0, mainZoneSize.width, mainZoneSize.height * 3);
        final float zeroCornerRadius = getConfig().zeroCornerRadius * Math.max(tableSize.width, tableSize.height);

        final float horizontalDelta = zeroZoneFrame.width() * 0.85f;
        final Size cornerZoneSize = new Size(mainZoneSize.width / 2, mainZoneSize.height / 2);
        final Point mainZonesOrigin = new Point(zeroZoneFrame.maxX(), zeroZoneFrame.minY());

        appendZeroZone(zones, zeroZoneFrame, zeroCornerRadius, horizontalDelta);
        appendMainZones(zones, mainZonesOrigin, mainZoneSize, cornerZoneSize);
    }
}
