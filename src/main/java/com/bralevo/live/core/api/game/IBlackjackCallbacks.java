/*
 * Lists the callbacks a blackjack round produces: card deals per player id, the actions open to a
 * position with a time limit, action responses and errors, action percentages and per-position
 * player counts.
 */
package com.bralevo.live.core.api.game;

import android.util.SparseIntArray;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;

import java.util.List;
import java.util.Set;

/**
 * Several signatures match IUnlimtedBlackjackApi, but onPlayerActionResponse here takes two ints
 * instead of three parameters, so the two interfaces do not overlap cleanly.
 */
public interface IBlackjackCallbacks {
    abstract void onDealCard(int playerId, Card card, boolean isSplit);
    abstract void onAvailableActions(PlayerPosition position, Set<BlackJackAction> actions, int timeToAct);
    abstract void onPlayerActionResponse(int gameMode, int playerActionResponse);
    abstract void onPlayerActionError();
    abstract void onActionsPercentage(List<Pair<BlackJackAction, Integer>> list);
    abstract void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions);
}
