/*
 * Defines the blackjack contract shared by the plain and seated variants: card dealing, player
 * actions, per-position action sets, table properties (RNG and dealing style), the insurance round
 * with its confirmed or failed outcome, action and seating statistics, and cancelling a whole game
 * or a single hand by revision string.
 */
package com.bralevo.live.core.api.game;

import android.util.SparseIntArray;

import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;

import java.util.List;
import java.util.Set;

public interface IUnlimtedBlackjackApi {
    public void onDealCard(int playerId, Card card, boolean isChanged);
    public void onPlayerAction(PlayerPosition pos, BlackJackAction action);
    /**
     * Returns a set the implementer computes itself, unlike onAvailableActions, which receives a
     * finished set together with a time limit.
     */
    public Set<BlackJackAction> calculateActions(PlayerPosition pos);
    public void setTableProperties(boolean isRNGEnabled, BlackjackTableProperties.DealingStyle dealingStyle);
    public boolean isSplitted(PlayerPosition pos);

    public void onInsuranceActionConfirmed(List<Integer> userIds);
    public void onInsuranceActionFailed();

    public void onActionsPercentage(List<Pair<BlackJackAction, Integer>> list);
    public void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions);

    public void startActionRound();
    /**
     * The list passed holds the user ids that are not taking insurance.
     */
    public void startInsuranceRound(int timeToAct, List<Integer> noInsuranceUserIds);

    public void onAvailableActions(PlayerPosition position, Set<BlackJackAction> actions, int timeToAct);
    /**
     * Carries an extra flag beyond the two-int response declared in IBlackjackCallbacks.
     */
    public void onPlayerActionResponse(int gameMode, int playerActionResponse, boolean rngDealToNotAffectedPosition);
    public void onPlayerActionError();
    public void onCancelGame(String revision);
    public void onCancelHand(PlayerPosition pos, String revision);
    public void onRNGActionResponse(int gameMode, int playerActionResponse);
}
