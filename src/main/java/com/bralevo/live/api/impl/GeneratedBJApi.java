/*
 * Moves every overridden blackjack callback of GameAPI.BJApi onto the Android main thread before
 * the parent's version runs. runOnUIThread runs the call in place when the caller is already on
 * the main looper. Otherwise it posts the call to a Handler bound to the main looper, so callers
 * on other threads return at once and the parent code runs later. init is called right after
 * super(...), so the handler exists only once the parent constructor has returned.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Scheduler;

import java.util.List;
import java.util.Set;

public final class GeneratedBJApi extends GameAPI.BJApi {
    private void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public GeneratedBJApi(Scheduler actionScheduler, Scheduler cardsScheduler) {
        super(actionScheduler, cardsScheduler);
        init();
    }

    /**
     * Bound to the main looper; it is assigned in init and not where it is declared.
     */
    private Handler handler;

    /**
     * Posted calls run in the order they were posted, but a call made on the main thread runs at
     * once, ahead of any that are still queued.
     */
    private void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void onAvailableActions(final PlayerPosition position, final Set<BlackJackAction> actions, final int additionalData) {
        runOnUIThread(() -> {
            super.onAvailableActions(position, actions, additionalData);
        });
    }

    @Override
    public void onActionsPercentage(final List<Pair<BlackJackAction, Integer>> percentages) {
        runOnUIThread(() -> {
            super.onActionsPercentage(percentages);
        });
    }

    @Override
    public void onPlayersOnPositionsStatistic(final SparseIntArray playersOnPositions) {
        runOnUIThread(() -> {
            super.onPlayersOnPositionsStatistic(playersOnPositions);
        });
    }

    @Override
    public void onCancelHand(final PlayerPosition position, final String message) {
        runOnUIThread(() -> {
            super.onCancelHand(position, message);
        });
    }

    @Override
    public void onCancelGame(final String cancelReason) {
        runOnUIThread(() -> {
            super.onCancelGame(cancelReason);
        });
    }

    @Override
    public void setTableProperties(final boolean singleDescard, final BlackjackTableProperties.DealingStyle dealingStyle) {
        runOnUIThread(() -> {
            super.setTableProperties(singleDescard, dealingStyle);
        });
    }

    @Override
    public void startInsuranceRound(final int ms, final List<Integer> nonBetSeats) {
        runOnUIThread(() -> {
            super.startInsuranceRound(ms, nonBetSeats);
        });
    }

    @Override
    public void startActionRound() {
        runOnUIThread(() -> {
            super.startActionRound();
        });
    }

    @Override
    public void onInsuranceActionFailed() {
        runOnUIThread(() -> {
            super.onInsuranceActionFailed();
        });
    }

    @Override
    public void onInsuranceActionConfirmed(final List<Integer> seats) {
        runOnUIThread(() -> {
            super.onInsuranceActionConfirmed(seats);
        });
    }

    @Override
    public void onDealCard(final int position, final Card card, final boolean flip) {
        runOnUIThread(() -> {
            super.onDealCard(position, card, flip);
        });
    }

    @Override
    public void onPlayerActionResponse(final int position, final int action, final boolean isActionPerformed) {
        runOnUIThread(() -> {
            super.onPlayerActionResponse(position, action, isActionPerformed);
        });
    }

    @Override
    public void onRNGActionResponse(final int position, final int action) {
        runOnUIThread(() -> {
            super.onRNGActionResponse(position, action);
        });
    }

    @Override
    public void onPlayerActionError() {
        runOnUIThread(() -> {
            super.onPlayerActionError();
        });
    }

    @Override
    public void onChangeSeat(final PlayerPosition oldSeat, final PlayerPosition newSeat) {
        runOnUIThread(() -> {
            super.onChangeSeat(oldSeat, newSeat);
        });
    }

    @Override
    public void removePlayer(final PlayerPosition position, final boolean removeFromGame) {
        runOnUIThread(() -> {
            super.removePlayer(position, removeFromGame);
        });
    }

    @Override
    public void updatePlayer(final PlayerPosition position, final String nickname, final String userName, final boolean removeFromGame) {
        runOnUIThread(() -> {
            super.updatePlayer(position, nickname, userName, removeFromGame);
        });
    }

    @Override
    public void onBJBetInfos(final List<BJBetInfo> infos) {
        runOnUIThread(() -> {
            super.onBJBetInfos(infos);
        });
    }

    @Override
    public void onMaxSeats(final int maxSeats) {
        runOnUIThread(() -> {
            super.onMaxSeats(maxSeats);
        });
    }

    @Override
    public void onAdditionalSeat(final PlayerPosition positionId, final boolean needConfirm, final boolean selfAccepted) {
        runOnUIThread(() -> {
            super.onAdditionalSeat(positionId, needConfirm, selfAccepted);
        });
    }

    @Override
    public void onLeaveSeatError(final PlayerPosition positionId) {
        runOnUIThread(() -> {
            super.onLeaveSeatError(positionId);
        });
    }

    @Override
    public void onMultiseatParams(final int maxWaveActions, final int maxWaveTime, final int maxNoDeal) {
        runOnUIThread(() -> {
            super.onMultiseatParams(maxWaveActions, maxWaveTime, maxNoDeal);
        });
    }

    @Override
    public void onSeatOccupyError() {
        runOnUIThread(() -> {
            super.onSeatOccupyError();
        });
    }
}
