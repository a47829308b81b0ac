/*
 * Holds bet statistics per table position and turns them into display strings. setStatistics
 * replaces the whole list. Each lookup scans for the first item with the given position and
 * returns its count or its formatted amount. A position with no item reads as zero.
 */
package com.bralevo.live.baccarat.model;

import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaccaratBetStatistics {

    public List<BaccaratBetStatisticsItem> statsList = new ArrayList<>();

    public void setStatistics(List<BaccaratBetStatisticsItem> statistics) {
        // The caller's items are copied into this list, so the caller's list object is not kept.
        statsList.clear();
        statsList.addAll(statistics);
    }

    public void clear() {
        statsList.clear();
    }

    public boolean isEmpty() {
        return statsList.isEmpty();
    }

    public boolean isMainPosition(BaccaratPlayerPosition position) {
        return BaccaratPlayerPosition.MAIN_PLACES.contains(position);
    }

    public String getBetCount(BaccaratPlayerPosition position) {
        for (BaccaratBetStatisticsItem item : statsList) {
            // Enum constants can be compared by identity; if a position appears twice, the earlier
            // item wins.
            if (item.position == position)
                return String.valueOf(item.betCount);
        }
        // An absent position reads as "0" rather than an empty string.
        return String.valueOf(0);
    }

    public String getBetAmount(BaccaratPlayerPosition position) {
        for (BaccaratBetStatisticsItem item : statsList) {
            if (item.position == position)
                return Utils.formatMoneyString(item.betAmount);
        }
        // Formatted the same way as a real amount, so missing positions look like a zero bet.
        return Utils.formatMoneyString(0l);
    }
}
