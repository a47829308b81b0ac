/*
 * Observable stake amount for data binding that also counts down a fixed number of betting rounds.
 * Every change through set, add, subtract or clear restarts the count at five rounds if the amount
 * is non-zero, or at zero otherwise, and notifies bound views. onBettingEnded counts one round
 * down and isExpired reports when none remain. A limit snapshot of the amount is kept until the
 * next update or clear.
 */
package com.bralevo.live.hilo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.logic.bets.BalanceUnit;

public class Stake extends BaseObservable {
    private static final int STAKE_ROUND_COUNT = 5;
    public static final String TAG = Stake.class.getSimpleName();
    private BalanceUnit amount = BalanceUnit.ZERO;
    private BalanceUnit betOnStakeLimit = BalanceUnit.ZERO;
    private int remainingRounds = 0;

    /**
     * Bound views refresh when onAmountChanged notifies BR.amount.
     */
    @Bindable
    public BalanceUnit getAmount() {
        return amount;
    }

    public void set(BalanceUnit amount) {
        // Only the regular part of the amount is kept, here and in add and subtract.
        this.amount = amount.getRegularPart();
        onAmountChanged();
    }

    /**
     * Setting 10 gives 5 rounds, and five calls to onBettingEnded then expire it; any add or
     * subtract that leaves a non-zero amount restarts the full five rounds.
     */
    private void onAmountChanged() {
        if (!amount.isZero()) {
            remainingRounds = STAKE_ROUND_COUNT;
        } else {
            remainingRounds = 0;
        }
        notifyPropertyChanged(BR.amount);
    }

    public void add(BalanceUnit amount) {
        this.amount = this.amount.add(amount.getRegularPart());
        onAmountChanged();
    }

    public void subtract(BalanceUnit amount) {
        this.amount = this.amount.subtract(amount.getRegularPart());
        onAmountChanged();
    }

    public boolean exists() {
        return !amount.isZero();
    }

    public boolean isEmpty() {
        return !exists();
    }

    public void clear() {
        // Unlike set, clear also resets the bet-on-stake limit.
        amount = betOnStakeLimit = BalanceUnit.ZERO;
        onAmountChanged();
    }

    public void onBettingEnded() {
        // No lower bound: it can drop below zero, which isExpired still treats as expired.
        remainingRounds--;
    }

    public boolean isExpired() {
        return remainingRounds <= 0;
    }

    public int getRemainingRounds() {
        return remainingRounds;
    }

    public BalanceUnit getBetOnStakeLimit() {
        return betOnStakeLimit;
    }

    /** Takes the current amount as the bet-on-stake limit. */
    public void updateBetOnStakeLimit() {
        betOnStakeLimit = amount;
    }
}
