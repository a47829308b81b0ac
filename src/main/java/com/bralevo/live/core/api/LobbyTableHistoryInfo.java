/*
 * Holds the result history of one table: its id, a growing list of integer results and a baccarat
 * result object. Results arrive through the constructor and later appends, and reads return a
 * fresh array. equals and hashCode compare all three fields.
 */
package com.bralevo.live.core.api;

import java.util.ArrayList;
import java.util.List;

public class LobbyTableHistoryInfo {

    private String tableId;

    private List<Integer> rltHistory = new ArrayList<Integer>();

    private BaccaratResult bcrHistory;


    /**
     * A null array gives an empty history rather than a null list.
     */
    public LobbyTableHistoryInfo(String tableId, int[] rltHistory, BaccaratResult bcrHistory) {
        this.tableId = tableId;
        if (rltHistory != null) {
            for (int i : rltHistory) {
                this.rltHistory.add(i);
            }
        }
        this.bcrHistory = bcrHistory;
    }

    public String getTableId() {
        return tableId;
    }


    public void appendRltHistory(int i) {
        this.rltHistory.add(i);
    }


    /**
     * A new array is built on each call, so changes to it do not reach the stored list.
     */
    public int[] getRltHistory() {
        int[] rslt = new int[rltHistory.size()];
        int c = 0;
        for (int i : rltHistory) {
            rslt[c++] = i;
        }
        return rslt;
    }


    public BaccaratResult getBcrHistory() {
        return bcrHistory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LobbyTableHistoryInfo that = (LobbyTableHistoryInfo) o;

        // equals and hashCode call methods on tableId, so a null id makes them throw
        // NullPointerException.
        return
            (tableId.equals(that.tableId))
        &&  (rltHistory.equals(that.rltHistory))
        &&  ((bcrHistory != null) ? bcrHistory.equals(that.bcrHistory) : that.bcrHistory == null)
        ;
    }

    @Override
    public int hashCode() {
        int result = tableId.hashCode();
        result = 31 * result + ((rltHistory != null) ? rltHistory.hashCode() : 0);
        result = 31 * result + ((bcrHistory != null) ? bcrHistory.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The history is printed as its list hash code, not its elements, so equal histories log
        // the same number.
        return "LobbyTableHistoryInfo{" +
                "tableId=" + tableId +
                ", rltHistory=" + rltHistory.hashCode() +
                ", bcrHistory=" + bcrHistory +
                '}';
    }
}
