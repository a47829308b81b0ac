/*
 * Carries a golden chip bonus: display and marketing texts, an id, a value, a changeable amount
 * and the game types it applies to. The constructor turns each core string into a GameType through
 * GameType.fromCoreString, dropping strings that map to Invalid, and the set removes duplicates.
 * toString renders every field as JSON with Gson.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

public class GoldenChipBonus {

    public final String displayName;
    public final String marketingText;
    public final Set<GameType> gameTypes;
    public final String bonusId;
    public final long value;
    public int amount;

    public GoldenChipBonus(final String displayName, String marketingText, String gameTypes[], String bonusId, long value, int amount) {
        this.displayName = displayName;
        this.marketingText = marketingText;
        this.gameTypes = new HashSet<>();
        this.bonusId = bonusId;
        this.value = value;
        this.amount = amount;
        for (String gtString : gameTypes){
            GameType gt = GameType.fromCoreString(gtString);
            if (gt != null && gt != GameType.Invalid){
                this.gameTypes.add(gt);
            }
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
