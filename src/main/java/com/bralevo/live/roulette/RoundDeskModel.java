/*
 * Holds the scale of the betting layout and turns a position id into preset and bet data.
 * initializeScale derives the scales and the chip size from the view size and must run before
 * initializeRects, which hands them to RoundDeskHelper; until then the scales are 1 and the chip
 * size is 0. Numbers 0 to 36 get neighbour presets cut from CELL_ID, while ids 1000 to 1003 map to
 * fixed presets through GroupBet.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.model.Preset;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.roulette.utils.CyclicList;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoundDeskModel {

    private float chipSize;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    /**
     * Ids are not in declaration order (JEU_0 is 1003, VOISINS_DU_ZERO 1002); lookups here compare
     * the id field.
     */
    public enum GroupBet {
        TIER(1000, new Preset(new Integer[] { 84, 49, 92, 62, 106, 112 }), RouletteTablePosition.Map.TIER),

        ORPHELINS(1001, new Preset(new Integer[] { 1, 85, 93, 96, 110 }), RouletteTablePosition.Map.ORPHEILINS),

        JEU_0(1003, new Preset(new Integer[] { 79, 91, 26, 111 }), RouletteTablePosition.Map.JEU_0),

        VOISINS_DU_ZERO(1002, new Preset(new int[] { 117, 83, 91, 97, 98, 143, 111 },
                new int[] { 2, 1, 1, 1, 1, 2, 1 }), RouletteTablePosition.Map.VOISINS_DU_ZERO);

        public final Preset preset;
        public final int id;
        public final RouletteTablePosition.Map map;

        GroupBet(int id, Preset preset, RouletteTablePosition.Map map) {
            this.preset = preset;
            this.id = id;
            this.map = map;
        }

        public RouletteTablePosition getPosition() {
            return new RouletteTablePosition(id, map);
        }

        /**
         * Linear scan; an id with no group returns null, which isGroupBet relies on.
         */
        public static GroupBet fromId(int id) {
            for (GroupBet bet : values()) {
                if (id == bet.id) {
                    return bet;
                }
            }
            return null;
        }

        /**
         * Unlike fromId, an unmatched map throws IllegalArgumentException instead of returning
         * null.
         */
        @NotNull
        public static GroupBet fromMap(RouletteTablePosition.Map map) {
            for (GroupBet gb : values()) {
                if (map == gb.map) {
                    return gb;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Sums the minimum limit of every preset position into a long.
         */
        public long getMinBet() {
            long minBet = 0;
            for (Integer positionId : preset.getPositions()) {
                minBet += RLTDropRect.getMinLimit(positionId);
            }
            return minBet;
        }

        public static final Utils.Filter<RouletteTablePosition> filter = Utils.union(TIER.map.filter(),
                ORPHELINS.map.filter(), JEU_0.map.filter(), VOISINS_DU_ZERO.map.filter());
    }

    /**
     * Example: a 1426 x 388 view gives scaleX = scaleY = 2.0 and a chip size of 2.0 * 36 = 72.
     */
    public void initializeScale(int w, int h) {
        scaleX = (float) w / (float) RoundDeskHelper.ORIG_IMAGE_WIDTH;
        scaleY = (float) h / (float) RoundDeskHelper.ORIG_IMAGE_HEIGHT;
        chipSize = scaleX * RoundDeskHelper.ORIG_CHIP_WIDTH;
    }

    public float getChipSize() {
        return chipSize;
    }

    public void initializeRects(BetPlaceList<RouletteTablePosition, RLTDropRect> placesList) {
        RoundDeskHelper.initializeRects(scaleX, scaleY, placesList);
    }

    public static boolean isGroupBet(int id) {
        return GroupBet.fromId(id) != null;
    }

    /**
     * For 0 to 36 it asks CELL_ID for subList(index - currentNeig, index + currentNeig). For
     * example, id 24 at index 1 with currentNeig 1 gives subList(0, 2). Near the ends the bounds
     * leave 0..37; id 5 sits at index 0.
     */
    public static Preset getPreset(int rectId, int currentNeig) {

        Preset preset;

        if (rectId >= 0 && rectId <= 36) {

            int rectIndex = CELL_ID.indexOf(rectId);
            preset = new Preset(CELL_ID.subList(rectIndex - currentNeig, rectIndex + currentNeig));

        } else if (isGroupBet(rectId)) {

            preset = GroupBet.fromId(rectId).preset;

        } else {
            preset = null;
        }

        return preset;

    }

    /**
     * Group ids keep their own map. Other ids use NEIGHBORS and must lie in 0 to 36, or
     * getPreset's null becomes an IllegalArgumentException.
     */
    public static BetGroup<RouletteTablePosition> getBet(BalanceUnit base, int position, int neighborAmount) {

        BetGroup<RouletteTablePosition> betValue;
        if (isGroupBet(position)) {
            GroupBet groupBet = GroupBet.fromId(position);
            betValue = groupBet.preset.getBetValue(base, groupBet.map);
        } else {
            Preset preset = getPreset(position, neighborAmount);
            if (preset == null) {
                throw new IllegalArgumentException("Unable to retrieve a preset for position " + position);
            }
            betValue = preset.getBetValue(base, RouletteTablePosition.Map.NEIGHBORS);
        }

        return betValue;
    }

    public static boolean isVisibleBet(int id) {
        return (id >= 0 && id <= 36) || isGroupBet(id);
    }

    /**
     * The 37 numbers in single-zero wheel order, started at 5. RoundDeskHelper's corner and row
     * tables trace this same sequence around the layout, and the unmodifiable wrapper blocks
     * callers from changing it.
     */
    public static final List<Integer> CELL_ID = initCyclicDropSpotIDs();

    private static List<Integer> initCyclicDropSpotIDs() {
        CyclicList<Integer> cycle = new CyclicList<>();
        cycle.addAll(new Integer[] { 5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26, 0, 32, 15,
                19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10 });
        return Collections.unmodifiableList(cycle);
    }

}
