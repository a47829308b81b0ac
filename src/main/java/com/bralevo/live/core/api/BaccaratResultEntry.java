/*
 * Holds one round's result code, value and two flags, compares entries by all four fields, and
 * maps the code to a BcrHandState through getState.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.baccarat.ui.adapters.BcrHandState;

public class BaccaratResultEntry {

    public final int result;
    public final int value;
    public final boolean banker;
    public final boolean player;

    public BaccaratResultEntry(int result, int win, boolean insuranceResult, boolean isDragonResult) {
        this.result = result;
        this.value = win;
        // The insuranceResult argument is stored as banker and isDragonResult as player.
        this.banker = insuranceResult;
        this.player = isDragonResult;
    }

    @Override
    public String toString() {
        return "Entry [result=" + result + ", value=" + value + ", banker=" + banker
                + ", player=" + player + "]";
    }

    public BcrHandState getState() {
        // BaccaratResult.initScorecard drops any entry for which this returns null.
        return BcrHandState.valueFromCode(this.result);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaccaratResultEntry entry = (BaccaratResultEntry) o;

        if (banker != entry.banker) return false;
        if (player != entry.player) return false;
        if (result != entry.result) return false;
        if (value != entry.value) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the four fields: result 1, value 5, banker true and player
        // false give ((1*31+5)*31+1)*31 = 34627.
        int result1 = result;
        result1 = 31 * result1 + value;
        result1 = 31 * result1 + (banker ? 1 : 0);
        result1 = 31 * result1 + (player ? 1 : 0);
        return result1;
    }
}
