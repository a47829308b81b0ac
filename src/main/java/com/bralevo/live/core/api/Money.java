/*
 * Represents an amount as a regular part plus golden chips, each chip keyed by nominal and
 * optional bonus id with a count. Constructors build it from a BalanceUnit, a Bet, a raw amount
 * with a chip map, or parallel arrays, and each also fills the cached arrays of chip values,
 * counts and bonus ids. toBalanceUnit converts back, merging chips of equal nominal, and total
 * reads the overall value from that conversion.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.proto.common.Bet;

import java.util.HashMap;
import java.util.Map;

public class Money {

    public final long regularAmount;
    public final Map<GoldenChip, Integer> goldenChips;

    /**
     * convert asks the balance manager of the GameContext singleton for a bonus id per nominal, so
     * that context must be set up before this constructor runs.
     */
    public Money(BalanceUnit value) {
        this(value.getRegularBalance(), convert(value.getGoldenMap()));
    }

    public Money(long regularAmount, Map<GoldenChip, Integer> goldenChipsMap) {
        this.regularAmount = regularAmount;
        // The given map is kept as the same object, so later changes by the caller appear in
        // goldenChips but not in the cached arrays, which are filled only here.
        this.goldenChips = (goldenChipsMap!=null) ? goldenChipsMap : new HashMap<GoldenChip, Integer>();
        if (goldenChipsMap!= null) {
            int size = goldenChips.size();
            long[] values = new long[size];
            int[] amounts = new int[size];
            String[] bonusIds = new String[size];

            int idx = 0;
            // The arrays are filled in the map's iteration order, and the same index in all three
            // refers to the same chip.
            for(Map.Entry<GoldenChip, Integer> entry: goldenChips.entrySet()) {
                values[idx] = entry.getKey().nominal;
                bonusIds[idx] = entry.getKey().bonusId;
                amounts[idx] = entry.getValue();
                idx ++;
            }
            goldenChipBonusIds = bonusIds;
            goldenChipAmounts = amounts;
            goldenChipValues = values;
        } else {
            goldenChipAmounts = new int[0];
            goldenChipValues = new long[0];
            goldenChipBonusIds = new String[0];
        }
    }

    public Money(long regularAmount) {
        this(regularAmount, null);
    }

    /**
     * Chips built here have null bonus ids, so equal nominals become equal keys; as the loop runs
     * backwards, the count at the lowest such index is the one kept.
     */
    protected Money(long regularAmount, long[] goldenChipValues, int[] goldenChipAmounts) {
        this.regularAmount = regularAmount;
        this.goldenChipValues = goldenChipValues;
        this.goldenChipAmounts = goldenChipAmounts;
        this.goldenChipBonusIds = new String[goldenChipValues.length];
        goldenChips = new HashMap<GoldenChip, Integer>();
        for (int i = goldenChipAmounts.length - 1; i >= 0; i--) {
            GoldenChip chip = new GoldenChip(goldenChipValues[i], null);
            goldenChips.put(chip, goldenChipAmounts[i]);
        }
    }

    public Money(Bet bet) {
        // A nonzero chip count makes the BalanceUnit from amount divided by count with that count,
        // e.g. amount 500 and count 5 give nominal 100 times 5; otherwise the whole amount is
        // regular.
        this((bet.goldenChipCount!=null && bet.goldenChipCount != 0)?
            new BalanceUnit(bet.amount / bet.goldenChipCount, bet.goldenChipCount):
            new BalanceUnit(bet.amount));
    }

    /**
     * Chips with the same nominal but different bonus ids are summed, e.g. GC100#a times 2 and
     * GC100#b times 3 give 100 mapped to 5.
     */
    public BalanceUnit toBalanceUnit() {
        Map<Long, Integer> map = new HashMap<Long, Integer>();
        for(Map.Entry<GoldenChip, Integer> pair : goldenChips.entrySet()) {
            long nominal = pair.getKey().nominal;
            Integer value = map.get(nominal);
            value = (value != null)? value : 0;
            map.put(nominal, value + pair.getValue());
        }

        return new BalanceUnit(regularAmount, map);
    }

    /**
     * A new BalanceUnit is built on each call.
     */
    public long total() {
        return toBalanceUnit().getTotalValue();
    }

    @Override
    public String toString() {
        return String.format("%s[regular:%s, goldenChips:%s]",
            getClass().toString(), Long.toString(regularAmount), goldenChips.toString());
    }

    public static class GoldenChip {
        public final long nominal;
        public final String bonusId;

        public GoldenChip(long nominal, String bonusId) {
            this.nominal = nominal;
            this.bonusId = bonusId;
        }

        @Override
        public String toString() {
            return "GC" +  nominal + ((bonusId != null)? "#" + bonusId : "");
        }

        /**
         * Two chips are equal when nominals match and bonus ids are equal or both null, matching
         * the fields that hashCode mixes.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o != null && o instanceof GoldenChip) {
                GoldenChip other = (GoldenChip) o;
                result = nominal == other.nominal &&
                        ((bonusId != null)? bonusId.equals(other.bonusId) : other.bonusId == null);
            }

            return result;
        }

        @Override
        public int hashCode() {
            return (int) (31 * nominal + ((bonusId != null)? bonusId.hashCode() : 0));
        }
    }

    // Cached arrays of golden chips
    protected final String[] goldenChipBonusIds;
    protected final int[] goldenChipAmounts;
    protected final long[] goldenChipValues;

    /**
     * The map must not be null, since its entries are read directly.
     */
    private static  Map<GoldenChip, Integer> convert(Map<Long, Integer> gcMap) {
        BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
        Map<GoldenChip, Integer> map = new HashMap<GoldenChip, Integer>();
        for(Map.Entry<Long, Integer> pair : gcMap.entrySet()) {
            Long nominal = pair.getKey();
            map.put(new GoldenChip(nominal, balanceManager.getBonusId(nominal)), pair.getValue());
        }

        return map;
    }
}
