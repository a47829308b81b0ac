/*
 * Mutable balance update holding a game-balance flag, a currency, and the balance and its change
 * as longs. It also has a client type that the constructor leaves null until it is assigned
 * directly. toString prints all five fields.
 */
package com.bralevo.live.core.api;

public class DynamicBalanceInfo {
    public boolean gameBalance;
    public String currency;
    public String clientType;

    public long balance;
    public long balanceChange;

    public DynamicBalanceInfo(boolean gameBalance, String currency, long balance, long balanceChange) {
        this.gameBalance = gameBalance;
        this.currency = currency;
        this.balance = balance;
        this.balanceChange = balanceChange;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DynamicBalanceInfo{");
        sb.append("gameBalance=").append(gameBalance);
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", clientType='").append(clientType).append('\'');
        sb.append(", balance=").append(balance);
        sb.append(", balanceChange=").append(balanceChange);
        sb.append('}');
        return sb.toString();
    }
}
