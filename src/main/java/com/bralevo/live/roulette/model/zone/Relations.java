/*
 * Holds the numeric ids of the table's row, dozen, outside and group bets, and derives the ids of
 * the edge and corner zones around each number from 1 to 36. It also returns runs of numbers from
 * a fixed cyclic sequence for neighbour bets.
 */
package com.bralevo.live.roulette.model.zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Relations {

    public static final int Neighbors_Orphelins  = 1001;
    public static final int Neighbors_Tier       = 1000;
    public static final int Neighbors_VoisinsDuZero = 1002;
    public static final int Neighbors_Jeu0       = 1003;

    public static final int Side_TopRow = 154;
    public static final int Side_MiddleRow = 153;
    public static final int Side_BottomRow = 152;
    public static final int Side_FirstDozen = 155;
    public static final int Side_SecondDozen = 156;
    public static final int Side_ThirdDozen = 157;
    public static final int Side_Low = 158;
    public static final int Side_Even = 163;
    public static final int Side_Red = 160;
    public static final int Side_Black = 161;
    public static final int Side_Odd = 162;
    public static final int Side_High = 159;

    /**
     * Cyclic sequence of all 37 numbers from 0 to 36 that neighborsForRange slices, wrapping from
     * the end back to the start.
     */
    private static final List<Integer> NEIGHBORS = Arrays.asList(
            1, 20, 14, 31,  9, 22, 18, 29,  7, 28, 12, 35,  3, 26, 0, 32, 15, 19, 4, 21, 2, 25, 17,
            34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24, 16, 33
    );

    /**
     * For zone ids 1–36, these offsets give 77–112 for left sides, 39–74 for bottom sides and
     * 115–150 for bottom-left corners. These ranges overlap neither each other nor the Side_ and
     * Neighbors_ ids.
     */
    private static final int LEFT_SIDE_ID_DIFF = 76;
    private static final int BOTTOM_SIDE_ID_DIFF = 38;
    private static final int BOTTOM_LEFT_CORNER_ID_DIFF = 114;

    private static void checkSideCornerZoneId(int zoneId) {
        if (zoneId <= 0 && zoneId > 36) {

            throw new IllegalArgumentException();
        }
    }

    public static int leftSide(int zoneId) {
        checkSideCornerZoneId(zoneId);
        return zoneId + LEFT_SIDE_ID_DIFF;
    }

    public static int bottomSide(int zoneId) {
        checkSideCornerZoneId(zoneId);
        return zoneId + BOTTOM_SIDE_ID_DIFF;
    }

    public static int bottomLeftCorner(int zoneId) {
        checkSideCornerZoneId(zoneId);
        return zoneId + BOTTOM_LEFT_CORNER_ID_DIFF;
    }

    /**
     * Returns the inclusive run from left to right in sequence order, wrapping when right comes
     * first. For example, (26, 32) gives [26, 0, 32] and (33, 20) gives [33, 1, 20]. The
     * non-wrapping result is a subList view of a fixed-size list, so it cannot be resized.
     */
    public static List<Integer> neighborsForRange(int left, int right) {

        int idxL = NEIGHBORS.indexOf(left);
        int idxR = NEIGHBORS.indexOf(right) + 1;

        List<Integer> list;

        // Equal bounds give idxR = idxL + 1, so they take the non-wrapping branch and yield a
        // single element.
        if (idxL >= idxR) {
            list = new ArrayList<>();
            list.addAll(NEIGHBORS.subList(idxL, NEIGHBORS.size()));
            list.addAll(NEIGHBORS.subList(0, idxR));
        } else {
            list = NEIGHBORS.subList(idxL, idxR);
        }

        return list;

    }

    public static boolean isNeighborsGroupbet(int zoneId) {
        return zoneId == Neighbors_Orphelins || zoneId == Neighbors_Tier ||
                zoneId == Neighbors_VoisinsDuZero || zoneId == Neighbors_Jeu0;

    }

}
