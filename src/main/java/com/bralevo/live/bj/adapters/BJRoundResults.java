/*
 * Accumulates a round's total bet and total win across its hands, and holds the start and end
 * balances shown in the round summary row.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.logic.bets.BalanceUnit;

public class BJRoundResults {

    /**
     * Null until set; the history adapter reads it when drawing a round row, so it must be set
     * before that row is drawn.
     */
    private BalanceUnit endBalance;
    private BalanceUnit totalBet = BalanceUnit.ZERO;
    private BalanceUnit totalWin = BalanceUnit.ZERO;
    private BalanceUnit startBalance = BalanceUnit.ZERO;

    /**
     * Adds the hand's current summed slot amounts; changes made to the hand afterwards are not
     * picked up.
     */
    public void addHandHistory(BJHandHistory history) {
        totalBet = totalBet.add(history.getTotalBet());
        totalWin = totalWin.add(history.getTotalWin());
    }
    public void add(BalanceUnit bet, BalanceUnit win) {
        totalBet = totalBet.add(bet);
        totalWin = totalWin.add(win);
    }

    public void setStartBalance(BalanceUnit balance) {
        this.startBalance = balance;
    }
    public BalanceUnit getTotalBet(){
        return totalBet;
    }
    public BalanceUnit getTotalWin(){
        return totalWin;
    }
    public BalanceUnit getStartBalance(){
        return startBalance;
    }
    public BalanceUnit getEndBalance() {
        return endBalance;
    }
    public void setEndBalance(BalanceUnit endBalance) {
        this.endBalance = endBalance;
    }
}
