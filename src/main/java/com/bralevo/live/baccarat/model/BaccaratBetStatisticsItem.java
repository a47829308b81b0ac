/*
 * One position's total bet amount and bet count, as read by BaccaratBetStatistics for display.
 */
package com.bralevo.live.baccarat.model;

import com.bralevo.live.logic.BaccaratPlayerPosition;

public class BaccaratBetStatisticsItem {
    public BaccaratPlayerPosition position;
    public long betAmount;
    public int betCount;

    public BaccaratBetStatisticsItem(BaccaratPlayerPosition position, long betAmount, int betCount) {
        this.position = position;
        this.betAmount = betAmount;
        this.betCount = betCount;
    }
}
