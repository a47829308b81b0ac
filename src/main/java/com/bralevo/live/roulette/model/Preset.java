/*
 * Holds roulette table positions, each with a chip count, and turns them into a bet group.
 * costMultiplier is the sum of counts, e.g. positions {5, 8} with amounts {2, 1} give 3.
 */
package com.bralevo.live.roulette.model;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.utils.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Preset {
    private final List<Integer> positions = new ArrayList<>();

    private final List<Pair<Integer, Integer>> config = new ArrayList<>();

    public final int costMultiplier;

    /**
     * Each position gets a count of one, and duplicates stay as separate entries.
     */
    public Preset(List<Integer> positions) {
        for (Integer position : positions) {
            this.positions.add(position);
            config.add(new Pair<>(position, 1));
        }
        costMultiplier = positions.size();
    }

    public Preset(int[] positions, int[] amounts) {
        // Positions and amounts are paired by index, so their lengths must match.
        if (positions.length != amounts.length) {
            throw new IllegalArgumentException("invalid group bet");
        } else {
            int cost = 0;
            for (int i = 0; i < positions.length; i++) {
                this.positions.add(positions[i]);
                config.add(new Pair<>(positions[i], amounts[i]));
                cost += amounts[i];
            }
            costMultiplier = cost;
        }
    }

    public Preset(Integer... positions) {
        this(Arrays.asList(positions));
    }

    public int getCostMultiplier() {
        return costMultiplier;
    }

    /**
     * Each entry becomes one position on the given map, staked at base multiplied by its count.
     */
    public BetGroup<RouletteTablePosition> getBetValue(BalanceUnit base, RouletteTablePosition.Map map) {
        BetGroup<RouletteTablePosition> result = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
        for (Pair<Integer, Integer> e : config) {
            result.add(new RouletteTablePosition(e.first, map), base.multiply(e.second));
        }
        return result;
    }

    /**
     * Returns the live internal list, so a caller's changes alter positions but not the amounts
     * getBetValue uses.
     */
    public List<Integer> getPositions() {
        return positions;
    }
}
