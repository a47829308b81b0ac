/*
 * Holds a table's betting limits as a map from string keys to amounts, with per-game keys for
 * roulette, blackjack and baccarat beside the general min and max bet keys. Callers fill it with
 * setLimit and read it through getLimit, which falls back to the general keys, or through
 * getMinTableLimit, which picks a key by game category. equals and hashCode compare the map
 * contents, so two instances holding the same key-value pairs count as equal.
 */
package com.bralevo.live.core.api;

import android.support.annotation.Nullable;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

public class GameLimits {
    public static final String KEY_MINBET = "KEY_MINBET";
    public static final String KEY_MAXBET = "KEY_MAXBET";

    public static final String KEY_RLT_MIN_SPOT50x50_LIMIT = "KEY_RLT_MIN_SPOT50x50_LIMIT";
    public static final String KEY_RLT_MAX_SPOT50x50_LIMIT = "KEY_RLT_MAX_SPOT50x50_LIMIT";
    public static final String KEY_RLT_MIN_DOZEN_LIMIT = "KEY_RLT_MIN_DOZEN_LIMIT";
    public static final String KEY_RLT_MAX_DOZEN_LIMIT = "KEY_RLT_MAX_DOZEN_LIMIT";
    public static final String KEY_RLT_MIN_TABLE_LIMIT = "KEY_RLT_MIN_TABLE_LIMIT";
    public static final String KEY_RLT_MAX_TABLE_LIMIT = "KEY_RLT_MAX_TABLE_LIMIT";


    public static final String KEY_BJK_BLACKJACK_MIN = "KEY_BJK_BLACKJACK_MIN";
    public static final String KEY_BJK_BLACKJACK_MAX = "KEY_BJK_BLACKJACK_MAX";
    public static final String KEY_BJK_SIDE_BET_21P3_MIN = "KEY_BJK_SIDE_BET_21P3_MIN";
    public static final String KEY_BJK_SIDE_BET_21P3_MAX = "KEY_BJK_SIDE_BET_21P3_MAX";
    public static final String KEY_BJK_SIDE_BET_DEALER_MIN = "KEY_BJK_SIDE_BET_DEALER_MIN";
    public static final String KEY_BJK_SIDE_BET_DEALER_MAX = "KEY_BJK_SIDE_BET_DEALER_MAX";
    public static final String KEY_BJK_SIDE_BET_PLAYER_MIN = "KEY_BJK_SIDE_BET_PLAYER_MIN";
    public static final String KEY_BJK_SIDE_BET_PLAYER_MAX = "KEY_BJK_SIDE_BET_PLAYER_MAX";

    public static final String KEY_BCR_BIG_MIN = "KEY_BCR_BIG_MIN";
    public static final String KEY_BCR_BIG_MAX = "KEY_BCR_BIG_MAX";
    public static final String KEY_BCR_SMALL_MIN = "KEY_BCR_SMALL_MIN";
    public static final String KEY_BCR_SMALL_MAX = "KEY_BCR_SMALL_MAX";
    public static final String KEY_BCR_EITHER_MIN = "KEY_BCR_EITHER_MIN";
    public static final String KEY_BCR_EITHER_MAX = "KEY_BCR_EITHER_MAX";
    public static final String KEY_BCR_PERFECT_MIN = "KEY_BCR_PERFECT_MIN";
    public static final String KEY_BCR_PERFECT_MAX = "KEY_BCR_PERFECT_MAX";
    public static final String KEY_BCR_PPAIR_MIN = "KEY_BCR_PPAIR_MIN";
    public static final String KEY_BCR_PPAIR_MAX = "KEY_BCR_PPAIR_MAX";
    public static final String KEY_BCR_PLAYER_MIN = "KEY_BCR_PLAYER_MIN";
    public static final String KEY_BCR_PLAYER_MAX = "KEY_BCR_PLAYER_MAX";
    public static final String KEY_BCR_BANKER_MIN = "KEY_BCR_BANKER_MIN";
    public static final String KEY_BCR_BANKER_MAX = "KEY_BCR_BANKER_MAX";
    public static final String KEY_BCR_TIE_MIN = "KEY_BCR_TIE_MIN";
    public static final String KEY_BCR_TIE_MAX = "KEY_BCR_TIE_MAX";
    public static final String KEY_BCR_BPAIR_MIN = "KEY_BCR_BPAIR_MIN";
    public static final String KEY_BCR_BPAIR_MAX = "KEY_BCR_BPAIR_MAX";

    public static final String KEY_HILO_PAYOUT = "KEY_HILO_PAYOUT";

    /**
     * Keys are the KEY_ constants above; a later setLimit for the same key overwrites the earlier
     * amount.
     */
    private HashMap<String, Long> limits = new HashMap<String, Long>();

    public void setLimit(String limitKey, long value) {
        limits.put(limitKey, value);
    }

    /**
     * Resolves a key in two steps: the exact key first, then KEY_MAXBET if the key's text contains
     * "MAX" and KEY_MINBET otherwise, and -1 when neither is stored. For example, with only
     * KEY_MAXBET = 5000 set, KEY_BCR_TIE_MAX returns 5000 while KEY_BCR_TIE_MIN returns -1;
     * KEY_HILO_PAYOUT, lacking "MAX", falls back to KEY_MINBET.
     */
    public long getLimit(String limitKey) {
        Long result = limits.get(limitKey);
        if (result == null) {
            // fall back to the general min/max bet limit
            String defaultKey = limitKey.contains("MAX") ? KEY_MAXBET : KEY_MINBET;
            result = limits.get(defaultKey);
        }
        return result != null ? result : -1;
    }

    /**
     * Reads the roulette table keys from the GameLimits returned by GameContext.getInstance(), not
     * from this object's map, and formats them as "min - max"; an unset value reaches the
     * formatter as -1 from getLimit.
     */
    public String getTableLimitsString() {
        long minTableLimit = GameContext.getInstance().getGameLimits().getLimit(KEY_RLT_MIN_TABLE_LIMIT);
        long maxTableLimit = GameContext.getInstance().getGameLimits().getLimit(KEY_RLT_MAX_TABLE_LIMIT);
        return String.format("%s - %s", Utils.formatMoneyStringWithoutTrimming(minTableLimit), Utils.formatMoneyStringWithoutTrimming(maxTableLimit));
    }

    /**
     * Chooses the player bet key for baccarat, the main blackjack key for blackjack and KEY_MINBET
     * for every other category, then falls back to KEY_MINBET if the chosen key is absent. Unlike
     * getLimit it returns null, not -1, when nothing is stored.
     */
    @Nullable
    public Long getMinTableLimit(GameType gameType) {
        String key;
        switch (gameType.category) {
            case Baccarat:
                key = KEY_BCR_PLAYER_MIN;
                break;
            case Blackjack:
                key = KEY_BJK_BLACKJACK_MIN;
                break;
            case Roulette:
            default:
                key = KEY_MINBET;
                break;
        }
        if (!limits.containsKey(key)) {
            key = KEY_MINBET;
        }
        return limits.get(key);
    }

    public boolean isEmpty() {
        return limits.isEmpty();
    }

    @Override
    public String toString() {
        return "GameLimits [limits=" + limits + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof GameLimits)) {
            return false;
        }
        GameLimits that = (GameLimits) o;
        if (this.limits == null && that.limits == null) {
            return true;
        }
        if (this.limits == null || that.limits == null) {
            return false;
        }
        // The two key sets must each contain the other, so both maps hold the same keys before the
        // values are compared as primitive longs rather than as Long objects.
        if (this.limits.keySet().containsAll(that.limits.keySet()) && that.limits.keySet().containsAll(this.limits.keySet())) {
            for (String key : this.limits.keySet()) {
                if (this.limits.get(key).longValue() != that.limits.get(key).longValue()) {
                    return false;
                }
            }
            for (String key : that.limits.keySet()) {
                if (this.limits.get(key).longValue() != that.limits.get(key).longValue()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Sorting the keys makes the hash independent of HashMap iteration order, so equal maps
        // filled in different orders hash alike.
        SortedSet<String> keys = new TreeSet<>(this.limits.keySet());
        for (String key : keys) {
            if (key != null) {
                result = prime * result + key.hashCode();
            }
            if (this.limits.get(key) != null) {
                result = prime * result + this.limits.get(key).hashCode();
            }
        }
        return result;
    }


}
