/*
 * Moves the overridden common callbacks of CommonAPI, such as balance, timers, notifications,
 * tokens, UMS URLs and seat or waiting-list events, onto the Android main thread. runOnUIThread
 * runs a call in place when already on the main looper and otherwise posts it to a Handler bound
 * to the main looper, created in init right after super(coreApi, queue). Callers on other threads
 * therefore return before the parent code runs.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.DynamicBalanceInfo;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;

public final class GeneratedCommonAPI extends CommonAPI {
    private void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public GeneratedCommonAPI(CoreAPI coreApi, EventQueue queue) {
        super(coreApi, queue);
        init();
    }

    private Handler handler;

    /**
     * Posted runnables keep their order, but a main-thread call runs at once, ahead of runnables
     * that are still queued.
     */
    private void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void setCurrency(final String currencyCoder) {
        runOnUIThread(() -> {
            super.setCurrency(currencyCoder);
        });
    }

    @Override
    public void onBalanceUpdated(final long balance, final String currentCoder, final String gameId, final long totalWin) {
        runOnUIThread(() -> {
            super.onBalanceUpdated(balance, currentCoder, gameId, totalWin);
        });
    }

    @Override
    public void onBalanceUpdated(final BalanceUnit balance, final String currentCoder, final String gameId, final long totalWin) {
        runOnUIThread(() -> {
            super.onBalanceUpdated(balance, currentCoder, gameId, totalWin);
        });
    }

    @Override
    public void onGoldenBalanceUpdated(final GoldenChipBonus[] goldenChipBonuses) {
        runOnUIThread(() -> {
            super.onGoldenBalanceUpdated(goldenChipBonuses);
        });
    }

    @Override
    public void onDynamicBalanceUpdated(final DynamicBalanceInfo dynamicBalanceInfo) {
        runOnUIThread(() -> {
            super.onDynamicBalanceUpdated(dynamicBalanceInfo);
        });
    }

    @Override
    public void onDynamicBalanceUpdated(final BalanceUnit balance, final boolean valid, final boolean gameOnly) {
        runOnUIThread(() -> {
            super.onDynamicBalanceUpdated(balance, valid, gameOnly);
        });
    }

    @Override
    public void startTimer(final long time, final int timerId) {
        runOnUIThread(() -> {
            super.startTimer(time, timerId);
        });
    }

    @Override
    public void stopTimer(final int timerId) {
        runOnUIThread(() -> {
            super.stopTimer(timerId);
        });
    }

    @Override
    public void onShowMessageNotification(final String message, final boolean showIncreaseLimitDialog, final int buttons) {
        runOnUIThread(() -> {
            super.onShowMessageNotification(message, showIncreaseLimitDialog, buttons);
        });
    }

    @Override
    public void onResponsibleGamingNotification(final ResponsibleGamingNotification notification) {
        runOnUIThread(() -> {
            super.onResponsibleGamingNotification(notification);
        });
    }

    @Override
    public void onToken(final String token, final String userNameManglingKey) {
        runOnUIThread(() -> {
            super.onToken(token, userNameManglingKey);
        });
    }

    @Override
    public void onGetUmsUrls(final UMSUrl[] urls) {
        runOnUIThread(() -> {
            super.onGetUmsUrls(urls);
        });
    }

    @Override
    public void onGetUmsUrlsError() {
        runOnUIThread(() -> {
            super.onGetUmsUrlsError();
        });
    }

    @Override
    public void onTakeSeat(final Integer[] freeSeats, final long requestRefCode) {
        runOnUIThread(() -> {
            super.onTakeSeat(freeSeats, requestRefCode);
        });
    }

    @Override
    public void onLeaveMultipleWL(final Long refCode, final int physicalTableID) {
        runOnUIThread(() -> {
            super.onLeaveMultipleWL(refCode, physicalTableID);
        });
    }

    @Override
    public void onLeaveSingleWL(final int physicalTableId, final int statusCode) {
        runOnUIThread(() -> {
            super.onLeaveSingleWL(physicalTableId, statusCode);
        });
    }

    @Override
    public void onSeatOffer(final int physicalTableID, final int timeLeft, final int dealerSeat, final int seatNumber) {
        runOnUIThread(() -> {
            super.onSeatOffer(physicalTableID, timeLeft, dealerSeat, seatNumber);
        });
    }

    @Override
    public void onCloseDialogNotification(final String notificationId, final String actionType) {
        runOnUIThread(() -> {
            super.onCloseDialogNotification(notificationId, actionType);
        });
    }
}
