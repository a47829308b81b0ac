/*
 * Declares the baccarat notifications a table implementation receives: round cards, score board
 * counts, per-position bet totals keyed by bet type, allowed side bets, bet statistics, shoe
 * changes and single card deals marked as player or banker and final or not.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.baccarat.model.BaccaratBetStatisticsItem;
import com.bralevo.live.core.api.BaccaratCard;
import com.bralevo.live.core.api.Card;

import java.util.HashMap;
import java.util.List;

public interface IBaccaratApi {
	public void onRoundState(BaccaratCard[] cards);
	public void onBaccaratScoreBoard(HashMap<Integer, Integer> res);
	public void onBaccaratBetInfo(int positionId, int betAmount, HashMap<Integer, Long> betTypeToAmount);
	public void setBaccaratAllowedSideBets(String[] idStr);
    public void onGameBetStatistics(List<BaccaratBetStatisticsItem> statistics);
    public void onShoeChange(boolean isNonDRS);
	public void onBaccaratCard(boolean isPlayer, int cardIndex, Card card, boolean isFinal);
}
