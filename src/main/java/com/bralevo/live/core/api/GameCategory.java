/*
 * Lists the broad game families, each with a numeric id, a short code, an Android string resource
 * for its display name and an English full name, and maps the server's core category strings onto
 * them. Invalid is the fallback, with id -1 and empty codes.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.R;

public enum GameCategory {
    Invalid(-1, "", 0, ""),
    Roulette(7, "rol", R.string.rlt_name, "Roulette"),
    Blackjack(6, "bjk", R.string.bjk_name, "Blackjack"),
    Baccarat(2, "bcr", R.string.bcr_name, "Baccarat"),
    Holdem(26, "chel", R.string.poker, "Casino Holdem"),
    HiLo(999, "hil", R.string.hi_lo, "Hi-Lo"),
    Slots(1000, "casino", R.string.slots, "Slots"),
    DragonTiger(1001, "dtl", R.string.dragon_tiger, "Dragon tiger");

    private final String fullName;
    public int stringNameRes;
    public final String shortName;
    public final int id;

    GameCategory(int categoryType, String shortName, int stringNameRes, String fullName) {
        this.stringNameRes = stringNameRes;
        this.shortName = shortName;
        this.id = categoryType;
        this.fullName = fullName;
    }

    /**
     * Matches the core string itself, which is not always the shortName: "bjl" gives Blackjack
     * (shortName "bjk") and "slots" gives Slots (shortName "casino"). Any unlisted string yields
     * Invalid, never null, and a null argument throws NullPointerException from the string switch.
     */
    public static GameCategory fromCoreString(String categoryStr) {
        GameCategory category;
        switch (categoryStr) {
            case "bjl":
                category = Blackjack;
                break;
            case "rol":
                category = Roulette;
                break;
            case "7bal":
                category = Baccarat;
                break;
            case "hilo":
                category = HiLo;
                break;
            case "chel":
                category = Holdem;
                break;
            case "slots":
                category = Slots;
                break;
            case "dtl":
                category = DragonTiger;
                break;
            default:
                category = Invalid;
                break;
        }
        return category;
    }

    public String getFullName() {
        return fullName;
    }

}
