/*
 * Identifies a bet spot by its numeric id and the map it belongs to, so the same id on two maps
 * gives two distinct keys. Equality, hashing and ordering all use both fields.
 */
package com.bralevo.live.roulette.model;

import android.support.annotation.NonNull;

import com.bralevo.live.utils.Utils;

public class RouletteTablePosition implements Comparable<RouletteTablePosition> {
    public final int id;
    public final Map source;

    public RouletteTablePosition(int id, Map source) {
        // A null source is rejected here because equals, hashCode and compareTo all read source.
        if(source == null)
            throw new NullPointerException("source should not be null");

        this.id = id;
        this.source = source;
    }

    @Override
    public int compareTo(@NonNull RouletteTablePosition another) {
        // Orders by the map's declaration order first and then by id, so (40, MAIN) sorts before
        // (5, SPECIAL).
        return source != another.source ? source.ordinal() - another.source.ordinal() : id - another.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouletteTablePosition that = (RouletteTablePosition) o;

        return id == that.id && source == that.source;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + source.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RouletteTablePosition{" +
                "id=" + id +
                ", source=" + source +
                '}';
    }

    public static enum Map {
        MAIN, NEIGHBORS, TIER, ORPHEILINS, VOISINS_DU_ZERO, JEU_0, SPECIAL, JACKPOT;

        /**
         * Returns a predicate that matches positions whose source is this constant.
         */
        public Utils.Filter<RouletteTablePosition> filter(){
            return new Utils.Filter<RouletteTablePosition>() {
                @Override
                public boolean apply(RouletteTablePosition item) {
                    return item.source == Map.this;
                }
            };
        }
    }
}
