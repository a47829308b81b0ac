/*
 * Builds, for one table cell, a list of neighbouring bet zones (split, street, corner, line) and
 * turns them into a bet group. The constructor derives zone ids by arithmetic on the cell id,
 * using row (cellId-1)%3 and column (cellId-1)/3. It drops zones that fall past the last row or
 * column, and cell 0 uses a fixed set of ids. getBetGroup then adds baseRank at each zone's
 * main-map position as many times as that zone type's count.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.roulette.model.RouletteTablePosition;

import java.util.ArrayList;

public class CompleteBet {

    /**
     * kLastColumn and kLastRow are the highest column and row indices the formulas below can
     * produce, giving 12 columns by 3 rows.
     */
    static final int kLastColumn = 11;
    static final int kLastRow = 2;

    private int cellId;
    private ArrayList<Zone> betZones = new ArrayList<Zone>();

    public CompleteBet(int cellId, boolean completeBet) {
        this.cellId = cellId;
        if(cellId == 0){

            Zone third0Zone = new Zone(ZoneType.ZoneTypeSplit, 77);
            Zone second0Zone = new Zone(ZoneType.ZoneTypeSplit, 78);
            Zone first0Zone = new Zone(ZoneType.ZoneTypeSplit, 79);

            Zone fifthStreet0Zone = new Zone(ZoneType.ZoneTypeStreet, 116);
            Zone forthStreet0Zone = new Zone(ZoneType.ZoneTypeStreet, 117);

            Zone corner0Zone = new Zone(ZoneType.ZoneTypeCorner, 115);

            betZones.add(third0Zone);
            betZones.add(second0Zone);
            betZones.add(first0Zone);

            betZones.add(fifthStreet0Zone);
            betZones.add(forthStreet0Zone);

            betZones.add(corner0Zone);
        }else{
            // Example: cell 14 gives row 13%3 = 1 and column 13/3 = 4. Its left, right, bottom and
            // top splits are then 90, 93, 53 and 52.
            int rowIndex = (cellId - 1) % 3;
            int colIndex = (cellId - 1) / 3;

            Zone leftZone = new Zone(ZoneType.ZoneTypeSplit, cellId + 76);
            Zone rightZone = new Zone(ZoneType.ZoneTypeSplit, cellId + 79);
            Zone bottomZone = new Zone(ZoneType.ZoneTypeSplit, cellId + 39);
            Zone topZone = new Zone(ZoneType.ZoneTypeSplit, cellId + 38);

            // In column 0 (cells 1 to 3), the top-left and bottom-left zones are streets rather
            // than corners.
            Zone topLeftZone = new Zone(colIndex == 0  ? ZoneType.ZoneTypeStreet : ZoneType.ZoneTypeCorner , cellId + 115);
            Zone topRightZone = new Zone(ZoneType.ZoneTypeCorner, cellId + 118);
            Zone bottomLeftZone = new Zone(colIndex == 0  ? ZoneType.ZoneTypeStreet : ZoneType.ZoneTypeCorner, cellId + 114);
            Zone bottomRightZone = new Zone(ZoneType.ZoneTypeCorner, cellId + 117);

            Zone rightStreetZone = new Zone(ZoneType.ZoneTypeStreet, colIndex * 3 + 39);
            Zone rightCornerZone = new Zone(colIndex == 0  ? ZoneType.ZoneTypeCorner : ZoneType.ZoneTypeLine, colIndex * 3 + 115);
            Zone rightLineZone = new Zone(ZoneType.ZoneTypeLine, colIndex * 3 + 118);

            betZones.add(leftZone);
            // The right split is skipped in column 11, which holds cells 34 to 36.
            if (!(colIndex == kLastColumn))
                betZones.add(rightZone);

            // The bottom zones are skipped on row 2 (cells 3, 6, ...), and the top zones on row 0
            // (cells 1, 4, ...).
            if (!(rowIndex == kLastRow))
                betZones.add(bottomZone);
            if (!(rowIndex == 0))
                betZones.add(topZone);

            if (!(rowIndex == kLastRow)) {
                betZones.add(topLeftZone);
                if (!(colIndex == kLastColumn))
                    betZones.add(topRightZone);
            }

            if (!(rowIndex == 0)) {
                betZones.add(bottomLeftZone);
                if (!(colIndex == kLastColumn))
                    betZones.add(bottomRightZone);
            }

            if (completeBet) {
                betZones.add(rightStreetZone);
                betZones.add(rightCornerZone);
                if (!(colIndex == kLastColumn))
                    betZones.add(rightLineZone);
            }
        }

    }

    public BetGroup<RouletteTablePosition> getBetGroup(BalanceUnit baseRank) {
        BetGroup<RouletteTablePosition> result = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
        for (Zone zone : betZones){
            // The type id is the multiple of baseRank placed on the zone. Example: cell 0 has
            // three splits, two streets and a corner, so it adds 3*2 + 2*3 + 4 = 16 units.
            int rankCount = zone.zoneType.id;
            for (int i = 0; i < rankCount; ++i){
                result.add(new RouletteTablePosition(zone.id, RouletteTablePosition.Map.MAIN), baseRank);
            }
        }
        return result;
    }

    /**
     * Each id is the count of base units getBetGroup puts on a zone of that type. Straight is
     * defined, but this class never creates a straight zone.
     */
    static enum  ZoneType {
        ZoneTypeStraight(1), ZoneTypeSplit(2), ZoneTypeStreet(3), ZoneTypeCorner(4), ZoneTypeLine(6);

        int id;

        private ZoneType(int id) {
            this.id = id;
        }
    }

    class Zone {

        int id;
        ZoneType zoneType;

        Zone(ZoneType type, int dzId) {
            id = dzId;
            zoneType = type;
        }

        @Override
        public String toString() {
            return "id : " + id + " zoneType : " + zoneType;
        }
    }
}
