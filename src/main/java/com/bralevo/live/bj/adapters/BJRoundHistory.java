/*
 * Collects the hand histories of one blackjack round and keeps a running BJRoundResults total of
 * their bets and wins as each hand is added. It also holds per-position doubled and split amounts,
 * a dealer-pair bet and win kept outside those totals, and the server time read when the object is
 * built.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BJRoundHistory {

    private final LinkedList<BJHandHistory> histories = new LinkedList<BJHandHistory>();

    private Map<PlayerPosition, BalanceUnit> doubledAmounts = new EnumMap<PlayerPosition, BalanceUnit>(PlayerPosition.class);
    private Map<PlayerPosition, BalanceUnit> splitAmounts = new EnumMap<PlayerPosition, BalanceUnit>(PlayerPosition.class);

    private BalanceUnit dpBet = BalanceUnit.ZERO;
    private BalanceUnit dpWin = BalanceUnit.ZERO;

    private final BJRoundResults results = new BJRoundResults();
    private final long serverTime = CommonApplication.getServerTime().getTime();

    public void addAll(List<BJHandHistory> histories) {
        for(BJHandHistory h : histories) {
            add(h);
        }
    }

    public void add(BJHandHistory entry) {
        // Each hand goes to the front, so the list reads newest first. Its bets and wins are added
        // to the round total at once, so adding the same entry twice counts it twice.
        histories.addFirst(entry);
        results.addHandHistory(entry);
    }

    public List<BJHandHistory> getHandHistories() {
        return Collections.unmodifiableList(histories);
    }

    public BJRoundResults getRoundTotal() {
        return results;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setDoubledAmounts(Map<PlayerPosition, BalanceUnit> doubledAmounts) {
        // Copies the caller's map and then empties it, leaving the caller free to refill it. The
        // EnumMap copy constructor needs the argument to be an EnumMap or to hold at least one
        // entry.
        this.doubledAmounts = new EnumMap<PlayerPosition, BalanceUnit>(doubledAmounts);
        doubledAmounts.clear();
    }

    public Map<PlayerPosition, BalanceUnit> getDoubledAmounts() {
        return doubledAmounts;
    }

    public void setSplitAmounts(Map<PlayerPosition, BalanceUnit> splitAmounts) {
        // Same copy-then-clear rule as setDoubledAmounts.
        this.splitAmounts = new EnumMap<PlayerPosition, BalanceUnit>(splitAmounts);
        splitAmounts.clear();
    }

    public Map<PlayerPosition, BalanceUnit> getSplitAmounts() {
        return splitAmounts;
    }

    public BalanceUnit getDpBet() {
        return dpBet;
    }

    public void setDpBet(BalanceUnit dpBet) {
        this.dpBet = dpBet;
    }

    public BalanceUnit getDpWin() {
        return dpWin;
    }

    public void setDpWin(BalanceUnit dpWin) {
        this.dpWin = dpWin;
    }
}
