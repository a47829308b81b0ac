/*
 * Holds one card as a combined card-and-suit string, flagged as the dealer's when its table ID is
 * 1; toString renders it as JSON through Gson.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;

public class BaccaratCard {

    public final String card;
    public final boolean isDealerCard;

    public BaccaratCard(int tableID, String cardSuitCombined) {
        card = cardSuitCombined;
        isDealerCard = tableID == 1;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
