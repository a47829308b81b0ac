/*
 * Game context for Unlimited Blackjack, with five seats, its own bet manager and presenter
 * factory. Seat ownership comes from the view model's taken seats when the new UI is on. Players
 * and the playing UI both depend on whether a confirmed bet exists.
 */
package com.bralevo.live.bj;

import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.bj.seats.UBJPresenterFactory;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public class UBJContext extends BJContext {

    /**
     * Percentages per action; the map is cleared after each finished round, and
     * getPercentageForAction returns -1 for an action with no entry.
     */
    Map<BlackJackAction, Integer> actionsPercentage = new EnumMap<>(BlackJackAction.class);

    private final UBJPresenterFactory presenterFactory = new UBJPresenterFactory(this);

    @Override
    public UBJBetManager initBetManager() {
        return new UBJBetManager(this);
    }

    @Override
    public GameType getGameType() {
        return GameType.UnlimitedBlackjack;
    }

    @Override
    public int getSeatsCount() {
        return 5;
    }

    @Override
    public BlackJackAction getAutoAction() {
        // The automatic action is FOLD when FOLD is among the last offered actions, and STAND
        // otherwise.
        return actionsState.getLastBjActions().contains(BlackJackAction.FOLD) ? BlackJackAction.FOLD : BlackJackAction.STAND;
    }

    @Override
    public boolean isMyPosition(PlayerPosition id) {
        // Outside the new UI every position counts as the player's. Otherwise only positions on
        // taken seats count, plus the dealer side-bet position.
        return !isNewUi() || getViewModel().getUbjTakenSeats().contains(findPosition(id).getSeat()) || id == PlayerPosition.PP_DEALER_SIDE_BET_DP;
    }

    @Override
    public boolean hasPlayers() {
        return betManager.hasConfirmedBet();
    }

    @Override
    public int getOccupiedSeatsCount() {
        return viewModel.getUbjTakenSeats().size();
    }

    @Override
    public ISeatPresenterFactory getSeatPresenterFactoryImpl() {
        return presenterFactory;
    }

    public Set<BlackJackAction> getActionsWithPercentage() {
        return actionsPercentage.keySet();
    }

    public int getPercentageForAction(BlackJackAction action) {
        Integer value = actionsPercentage.get(action);
        return value == null ? -1 : value;
    }

    @Override
    public boolean shouldShowPlayingUi() {
        return betManager.hasConfirmedBet();
    }

    @Override
    protected void onRoundFinished(GameRoundResult result) {
        super.onRoundFinished(result);
        actionsPercentage.clear();
    }
}
