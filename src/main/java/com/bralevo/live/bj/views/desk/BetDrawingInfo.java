/*
 * Carries one bet amount and two display flags, transparent and hidden, which
 * BettingPositionDrawer reads through the getters when it draws chips; all three fields are final
 * and set only in the constructor.
 */
package com.bralevo.live.bj.views.desk;

import com.bralevo.live.logic.bets.BalanceUnit;

public class BetDrawingInfo {
    public final BalanceUnit bet;
    public final boolean isTransparent;
    public final boolean isHidden;

    public BetDrawingInfo(BalanceUnit bet, boolean isTranparent, boolean isHidden) {
        this.bet = bet;
        isTransparent = isTranparent;
        this.isHidden = isHidden;
    }

    public BalanceUnit getBet() {
        return bet;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public boolean isHidden() {
        return isHidden;
    }
}
