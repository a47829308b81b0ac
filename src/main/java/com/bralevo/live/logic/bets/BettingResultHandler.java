package com.bralevo.live.logic.bets;

/**
 * Handles a {@link PlaceBetResult} for the given {@link BetGroup}.
 *
 * @param <PlaceType> data type for zone of bet
 */
public interface BettingResultHandler<PlaceType> {
	/**
	 * Returns true when the result is handled, which stops a composed chain from reaching the
	 * parent.
	 */
	boolean handleResult( BetGroup<PlaceType> requestedBet, PlaceBetResult result );
}
