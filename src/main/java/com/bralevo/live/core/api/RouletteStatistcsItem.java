/*
 * Immutable pair of a cell ID and its win count, both set once in the constructor.
 */
package com.bralevo.live.core.api;

public class RouletteStatistcsItem {
    public final int cellID;
    public final int numberOfWin;

    public RouletteStatistcsItem(int cellID, int numberOfWin) {
        this.cellID = cellID;
        this.numberOfWin = numberOfWin;
    }
}
