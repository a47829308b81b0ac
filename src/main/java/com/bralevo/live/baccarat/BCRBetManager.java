/*
 * Manages the baccarat bet places. The constructor builds one BCRDropRect for each position in
 * ALL_PLACES. When betting starts, bets and dealt cards are cleared; when betting ends (or after a
 * confirm on single-bet tables), highlights are removed. calculateWinAmount adds up each place's
 * own payout for its total bet against the finished round's history. Side-bet availability takes
 * two calls in order: setAllowedSideBets maps names to positions, then disableNotAllowedSideBets
 * disables those positions whose ids the table did not send, so nothing is disabled until names
 * have been set.
 */
package com.bralevo.live.baccarat;

import android.support.annotation.NonNull;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.ui.adapters.BcrGameRoundHistory;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BettingResultHandler;
import com.bralevo.live.logic.bets.CommonBettingResultHandler;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.IUpdatable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BCRBetManager extends BetManager<BaccaratPlayerPosition, BCRDropRect> {

    /**
     * Side-bet positions collected by setAllowedSideBets; only these can ever be disabled by
     * disableNotAllowedSideBets. The set is never cleared here, so repeated calls add to it.
     */
    private Set<BaccaratPlayerPosition> allowedSideBets = new HashSet<>();

    /**
     * Maps side-bet names to positions; a name not listed here is skipped silently by
     * setAllowedSideBets.
     */
    private static final Map<String, BaccaratPlayerPosition> sideBetNames = new HashMap<String, BaccaratPlayerPosition>() {
        {
            put("plba_sb", BaccaratPlayerPosition.PLAYER_PAIR);
            put("bal_pb", BaccaratPlayerPosition.BANKER_PAIR);
            put("bal_epb", BaccaratPlayerPosition.EITHER_PAIR);
            put("bal_ppb", BaccaratPlayerPosition.PERFECT_PAIR);
            put("bal_small", BaccaratPlayerPosition.SMALL);
            put("bal_big", BaccaratPlayerPosition.BIG);
        }
    };

    public BCRBetManager(BaccaratContext context) {
        super(context);
        for (BaccaratPlayerPosition pos : BaccaratPlayerPosition.ALL_PLACES) {
            // Places start with no screen area; PLAYER and BANKER places also create their card
            // holders here.
            placesList.add(new BCRDropRect(pos, null));
        }
    }

    @Override
    protected Integer getId(BaccaratPlayerPosition id) {
        return id.getId();
    }

    @Override
    public void confirmBet() {
        super.confirmBet();

        // On tables without multi-bet, a confirmed bet removes all highlights, and the
        // active-places update tells views to redraw them.
        if (!context.isMultiBetAllowed()) {
            for (BCRDropRect dropRect : placesList) {
                dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
            }
            eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
        }
    }

    @Override
    public void roundFinished(int winNumber) {
        super.roundFinished(winNumber);
    }

    @Override
    public void startBetting() {
        super.startBetting();
        // Runs after the base class starts betting, so the previous round's stakes and the cards
        // held by PLAYER and BANKER are gone before new bets arrive.
        clearBets();
        resetBetPlaces();
    }

    public void resetBetPlaces() {
        for (BCRDropRect place : placesList) {
            place.reset();
        }
    }

    /**
     * Each place decides its own outcome from the round history. For example, with 10 on PLAYER
     * and 5 on TIE, a tie returns the 10 from PLAYER and adds the TIE multiplier payout on the 5.
     */
    public BalanceUnit calculateWinAmount(BcrGameRoundHistory roundHistory) {

        BalanceUnit winSum = BalanceUnit.ZERO;

        for (BCRDropRect place : placesList) {
            winSum = winSum.add(place.calcWinAmount(getTotalBet(place.id), roundHistory));
        }

        return winSum;
    }

    @Override
    public void endBetting() {
        super.endBetting();

        for (BCRDropRect dropRect : placesList) {
            dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
        }
        eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
    }

    @NonNull
    @Override
    protected BettingResultHandler<BaccaratPlayerPosition> getResultHandler() {
        // The common handler is composed with a baccarat step that handles only POSITION_DISABLED,
        // posting a notification with the "not available until shoe change" text; it returns false
        // for every other result.
        return new CommonBettingResultHandler<BaccaratPlayerPosition>(this)
                .compose((bets, result) -> {
                    boolean handled = false;
                    switch (result) {
                        case POSITION_DISABLED:
                            eventQueue.postEvent(Event.EVENT_DISABLED_POSITION_NOTIFICATION, R.string.na_until_shoe_change);
                            handled = true;
                            break;
                    }
                    return handled;
                });
    }

    public void setAllowedSideBets(String[] allowedSideBets) {
        for (String name : allowedSideBets) {
            BaccaratPlayerPosition position = sideBetNames.get(name);
            if (position != null) {
                this.allowedSideBets.add(position);
            }
        }
    }

    /**
     * disabledPositions is rebuilt from scratch on each call. Example: allowed side bets
     * {PLAYER_PAIR, BIG} and an array holding only PLAYER_PAIR's id leaves BIG disabled.
     */
    public void disableNotAllowedSideBets(int[] allowedSideBets) {
        disabledPositions.clear();
        Set<Integer> allowedSideBetsSet = new HashSet<>();
        for (int allowedSideBet : allowedSideBets) {
            allowedSideBetsSet.add(allowedSideBet);
        }

        for (BaccaratPlayerPosition position : this.allowedSideBets) {
            // The position's id is boxed and matched against the ids received in the array.
            if (!allowedSideBetsSet.contains(position.id)) {
                disabledPositions.add(position);
            }
        }

        // data binding id of the disabled positions property
        notifyPropertyChanged(BR.disabledPositions);
    }

}
