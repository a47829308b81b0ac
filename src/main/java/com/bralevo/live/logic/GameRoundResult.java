/*
 * Holds the immutable outcome of a round: winning number, win amount and jackpot bet and win. A
 * shared CANCELED_GAME instance marks a round that did not finish.
 */
package com.bralevo.live.logic;

import com.bralevo.live.logic.bets.BalanceUnit;

public class GameRoundResult {
    /**
     * -1 with a null amount is exactly the pair isCanceled checks for.
     */
    public static final GameRoundResult CANCELED_GAME = new GameRoundResult(-1, null, 0, 0);

    private final Integer winningNumber;
    private final BalanceUnit winAmount;
    private final long jackpotBet;
    private final long jackpotWin;

    public GameRoundResult(Integer winningNumber, BalanceUnit winAmount, long jackpotBet, long jackpotWin) {
        super();
        this.winningNumber = winningNumber;
        this.winAmount = winAmount;
        this.jackpotBet = jackpotBet;
        this.jackpotWin = jackpotWin;
    }

    public Integer getWinningNumber() {
        return winningNumber;
    }

    public BalanceUnit getWinAmount() {
        return winAmount;
    }

    public long getJackpotBet() {
        return jackpotBet;
    }

    public long getJackpotWin() {
        return jackpotWin;
    }

    public boolean isCanceled() {
        // Both parts must match; a result with number -1 but a non-null amount is not treated as
        // canceled.
        return winningNumber == -1 && winAmount == null;
    }
}
