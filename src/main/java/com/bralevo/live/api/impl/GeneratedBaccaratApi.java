/*
 * Moves the five overridden baccarat callbacks of GameAPI.BaccaratApi onto the Android main thread
 * before the parent's version runs. Calls already on the main looper run in place; others are
 * posted to a main-looper Handler created in init after the super constructor.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.baccarat.model.BaccaratBetStatisticsItem;
import com.bralevo.live.core.api.BaccaratCard;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.utils.Scheduler;

import java.util.List;

public final class GeneratedBaccaratApi extends GameAPI.BaccaratApi {
    private void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public GeneratedBaccaratApi(Scheduler cardsScheduler) {
        super(cardsScheduler);
        init();
    }

    private Handler handler;

    /**
     * Posted calls run in first-in, first-out order, but a call made on the main thread runs
     * before any still queued.
     */
    private void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void onRoundState(final BaccaratCard[] bets) {
        runOnUIThread(() -> {
            super.onRoundState(bets);
        });
    }

    @Override
    public void onBaccaratCard(final boolean player, final int cardNumber, final Card card, final boolean live2) {
        runOnUIThread(() -> {
            super.onBaccaratCard(player, cardNumber, card, live2);
        });
    }

    @Override
    public void onShoeChange(final boolean mInBetting) {
        runOnUIThread(() -> {
            super.onShoeChange(mInBetting);
        });
    }

    @Override
    public void onGameBetStatistics(final List<BaccaratBetStatisticsItem> statistics) {
        runOnUIThread(() -> {
            super.onGameBetStatistics(statistics);
        });
    }

    @Override
    public void setBaccaratAllowedSideBets(final String[] allowedBets) {
        runOnUIThread(() -> {
            super.setBaccaratAllowedSideBets(allowedBets);
        });
    }
}
