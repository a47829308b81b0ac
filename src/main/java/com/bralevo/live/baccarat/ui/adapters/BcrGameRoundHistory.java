/*
 * Records one baccarat round on top of the generic round history, with the banker acting as
 * dealer. compareCards takes the winner and points from the two hands and sets the side-bet flags
 * from their first two cards. Callers set the bet, win, balances and game code. Flags are only
 * ever set to true here, so calling compareCards again on the same instance keeps flags from
 * earlier hands.
 */
package com.bralevo.live.baccarat.ui.adapters;

import com.bralevo.live.logic.GameRoundHistory;
import com.bralevo.live.logic.bets.BalanceUnit;

public class BcrGameRoundHistory extends GameRoundHistory<BcrPlayerType, BcrHandState, BcrPlayerCards> {
    public BalanceUnit bet = BalanceUnit.ZERO;
    private BcrHandState winState;

    private BalanceUnit win = BalanceUnit.ZERO;
    private BalanceUnit startBalance = BalanceUnit.ZERO;
    private BalanceUnit endBalance = BalanceUnit.ZERO;
    private boolean big = false;
    private boolean small = false;

    private boolean bankerPair = false;
    private boolean playerPair = false;
    private boolean either = false;
    private boolean perfect = false;
    private int winPoints = 0;
    public String gameCode;

    public BcrGameRoundHistory() {
        super(BcrPlayerType.class);
    }

    public BcrGameRoundHistory(String gameCode, BalanceUnit bet) {
        super(BcrPlayerType.class);
        this.gameCode = gameCode;
        this.bet = bet;
    }

    @Override
    protected BcrPlayerType getDealerType() {
        return BcrPlayerType.BANKER;
    }

    @Override
    protected BcrHandState compareCards(BcrPlayerCards player, BcrPlayerCards dealer) {
        int bankerPoints = dealer.getPoints();
        int playerPoints = player.getPoints();
        // Side-bet flags are evaluated only when both hands have at least two cards.
        if ( player.getCardsSize() >= 2 && dealer.getCardsSize() >= 2) {
            if (player.getCard(0).getFace() == player.getCard(1).getFace()) {
                playerPair = true;
                // Perfect is set when either pair also matches in suit.
                if (player.getCard(0).getSuit().equals(player.getCard(1).getSuit()))
                    perfect = true;
            }

            if (dealer.getCard(0).getFace() == dealer.getCard(1).getFace()){
                bankerPair = true;
                if (dealer.getCard(0).getSuit().equals(dealer.getCard(1).getSuit()))
                    perfect = true;
            }
            if (playerPair || bankerPair)
                either = true;

            // Big means any third card was drawn; small means exactly two cards each; with other
            // card counts neither flag is set.
            if (player.getCardsSize() == 3 || dealer.getCardsSize() == 3)
                big = true;
            else if (player.getCardsSize() == 2 && dealer.getCardsSize() == 2)
                small = true;
        }
        // The higher points win; on a tie, both point totals are equal, so banker points are
        // recorded.
        if (bankerPoints < playerPoints) {
            winState = BcrHandState.PLAYER;
            winPoints = playerPoints;
        } else if (bankerPoints > playerPoints) {
            winState = BcrHandState.BANKER;
            winPoints = bankerPoints;
        } else if (playerPoints == bankerPoints) {
            winState = BcrHandState.TIE;
            winPoints = bankerPoints;
        } else {
            return null;
        }
        return winState;
    }

    public boolean isBig() {
        return big;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isPlayerPair() {
        return playerPair;
    }

    public boolean isBankerPair() {
        return bankerPair;
    }

    public boolean isPerfect() {
        return perfect;
    }

    public boolean isEither() {
        return either;
    }

    public int getWinPoints() {
        return winPoints;
    }

    public BcrHandState getState() {
        return winState;
    }

    @Override
    public BcrHandState getDealerState() {
        // Returns null; the round outcome is read through getState instead.
        return null;
    }

    public void setWinAmount(BalanceUnit win) {
        this.win = win;
    }
    public BalanceUnit getWinAmount() {
        return this.win;
    }

    public void setStartBalance(BalanceUnit startBalance) {
        this.startBalance = startBalance;
    }
    public BalanceUnit getStartBalance() {
        return startBalance;
    }
    public void setEndBalance(BalanceUnit endBalance) {
        this.endBalance = endBalance;
    }
    public BalanceUnit getEndBalance() {
        return endBalance;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setBet(BalanceUnit bet) {
        this.bet = bet;
    }
}
