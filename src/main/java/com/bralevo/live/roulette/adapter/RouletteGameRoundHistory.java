/*
 * Holds the record of one finished roulette round for the history list. It stores the balances
 * before and after the round, the bet and win amounts, the jackpot bet and win, a game code, a
 * time and the winning number, all filled through setters after the empty constructor.
 */
package com.bralevo.live.roulette.adapter;

import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.Date;

public class RouletteGameRoundHistory {
    
    /**
     * All amounts start at BalanceUnit.ZERO. A record whose jackpot fields are never set therefore
     * reads as having no jackpot bet, and the history row hides both jackpot cells.
     */
    private BalanceUnit startBalance = BalanceUnit.ZERO;
    private BalanceUnit winAmount = BalanceUnit.ZERO;
    private BalanceUnit betAmount = BalanceUnit.ZERO;
    private BalanceUnit endBalance = BalanceUnit.ZERO;
    private BalanceUnit jackpotBet = BalanceUnit.ZERO;
    private BalanceUnit jackpotWinAmount = BalanceUnit.ZERO;


    /**
     * Unlike the amounts, these start as null and 0. The history adapter formats the time
     * directly, so it must be set before the record is shown.
     */
    private String gameCode;
    private Date time;
    private int result;

    public RouletteGameRoundHistory( ) {  }

    public Date getTime() {
        return time;
    }

    public void setTime(Date value) {
        this.time = value;
    }
    
    public void setWinAmount(BalanceUnit winAmount) {
        this.winAmount = winAmount;
    }
    
    public BalanceUnit getWinAmount() {
        return winAmount;
    }
    
    public void setBetAmount(BalanceUnit betAmount) {
        this.betAmount = betAmount;
    }
    
    public BalanceUnit getBetAmount() {
        return betAmount;
    }
    
    public int getResult() {
        return result;
    }
    
    public void setResult(int result) {
        this.result = result;
    }
    
    public BalanceUnit getStartBalance() {
        return startBalance;
    }
    
    public void setStartBalance(BalanceUnit startBalance) {
        this.startBalance = startBalance;
    }
    
    public String getGameCode() {
        return gameCode;
    }
    
    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
    
    public void setEndBalance(BalanceUnit endBalance) {
        this.endBalance = endBalance;
    }
    
    public BalanceUnit getEndBalance() {
        return endBalance;
    }

    public BalanceUnit getJackpotBet() {
        return jackpotBet;
    }

    public void setJackpotBet(BalanceUnit jackpotBet) {
        this.jackpotBet = jackpotBet;
    }

    public BalanceUnit getJackpotWinAmount() {
        return jackpotWinAmount;
    }

    public void setJackpotWinAmount(BalanceUnit jackpotWinAmount) {
        this.jackpotWinAmount = jackpotWinAmount;
    }
}
