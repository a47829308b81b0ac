/*
 * Holds one bet's seat position, staked amount, win amount and a hidden flag in final fields. The
 * int-based constructor derives the seat from a table ID and hides a bet whose stake is zero.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

public class BJBetInfo {
    public final PlayerPosition position;
    public final BalanceUnit betAmount;
    public final long winAmount;
    public final boolean hidden;

    public BJBetInfo(PlayerPosition position, BalanceUnit foreignBalanceUnit, long winAmount, boolean hidden) {
        this.position = position;
        this.betAmount = foreignBalanceUnit;
        this.winAmount = winAmount;
        this.hidden = hidden;
    }

    @Core
    public BJBetInfo(int tableID, long playerBet, long playerWin) {
        this.position = PlayerPosition.valueOf(tableID);
        this.betAmount = new BalanceUnit(playerBet);
        this.winAmount = playerWin;
        // A stake of exactly 0 is hidden; any other value, including a negative one, is not.
        hidden = playerBet == 0;
    }
}
