/*
 * Bet handling for the seven-seat blackjack table. It turns a chip dropped on a table area into a
 * bet or into a seat request, builds the rebet group from stored rebet amounts, and moves a seat's
 * bets when the player changes seat. The context is always fetched from GameContext and cast to
 * BJ7Context, so seat occupancy and request state are read from there.
 */
package com.bralevo.live.bj;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.PlaceBetResult;

public class BJ7BetManager extends BlackjackBetManager{

	public BJ7BetManager(BJ7Context context) {
		super(context);
	}
	
	@Override
	public void onDropChipOnBetTable(BJDropRect rect, final BalanceUnit chipValue) {
		
		// Drops on the dealer area, or on a side area where betting is not allowed, are ignored.
		if ((rect.id.isSide() && !canBetOnPosition(rect.id)) || rect.id == PlayerPosition.PP_DEALER) {
			return;
		}

		final BJContext bjContext = getContext();
		
		// Areas belonging to another player are ignored, except the dealer pair side bet, which
		// BJ7Context.isMyPosition treats as the player's own.
		if (bjContext.anotherPlayerPosition(rect.id) && rect.id != PlayerPosition.PP_DEALER_SIDE_BET_DP) {
			return;
		}

		// A position already in the requested set takes no chips.
		if (bjContext.isRequested(rect.id)) {
			return;
		}
		
		Runnable addChipAction = new Runnable() {
			@Override
			public void run() {
				if (addChipBulk(BetGroup.getSingleChipGroup(rect.id, chipValue)) == PlaceBetResult.OK) {
					trackPlaceBet(chipValue, rect.id);	
				}
			}
		};
		
		// During betting on an owned position, the chip is placed at once. Otherwise the drop is
		// handled as a wish to sit at that position.
		if (isBettingTime && bjContext.isMyPosition(rect.id)) {
			addChipAction.run();
			notifyListeners();
			return;
		}
		
		boolean isMultiSeat = bjContext.isMultiSeat();
		boolean isMultiBet = bjContext.isMultiBetAllowed();
		
		// Single-seat tables post a seat change instead. Multi-seat tables take an extra seat when
		// below the occupancy cap and either multi-bet is allowed or no bet is confirmed yet.
		// addRequestedSeat then makes the check above reject further drops on that position.
		if (!isMultiSeat) {
			eventQueue.postEvent(Event.EVENT_BJ_CHANGE_SEAT, rect.id);
		}
		else if (bjContext.getOccupiedSeatsCount() < bjContext.getMaxOccupiedSeats() && (isMultiBet || !hasConfirmedBet())) {
			CommonApplication.getInstance().getLiveAPI().takeSeat(rect.id);
			bjContext.addRequestedSeat(rect.id);
		}
		else if (bjContext.getOccupiedSeatsCount() < bjContext.getMaxSeats() && !hasConfirmedBet()) {
			eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, 
					CommonApplication.getInstance().getCasinoErrorText(Integer.valueOf(ErrorConstants.ERR_NOT_ENOUGH_MONEY_FOR_TAKE_SEAT)));			
		}
	}
	
	@Override
	public BetGroup<PlayerPosition> getRebet() {
		BetGroup<PlayerPosition> result = new BetGroup<>(BetGroupType.REBET);

		BJ7Context bjContext = getContext();
		
		// The dealer pair amount is read up front but added only when some seat bet is non-zero.
		// For example, seat bets all zero with a dealer pair of 5 gives an empty group, while a
		// main bet of 10 gives main 10 plus dealer pair 5.
		BalanceUnit dealerPairBet = rebetData.get(PlayerPosition.PP_DEALER_SIDE_BET_DP);
		
		for (Seat seat : bjContext.seats) {
			if (seat.isMyPosition()) {
				PlayerPosition id = seat.main.id;
				
				BalanceUnit bet = rebetData.get(id);
				if (!bet.isZero()) {
					result.add(id, bet);
				}
				id = seat.sidePair.id;
				bet = rebetData.get(id);
				if (!bet.isZero()) {
					result.add(id, bet);
				}
				id = seat.side21p3.id;
				bet = rebetData.get(id);
				if (!bet.isZero()) {
					result.add(id, bet);
				}				
			}
		}		
		
		if (!result.getBetSum().isZero() && !dealerPairBet.isZero()) {
			result.add(PlayerPosition.PP_DEALER_SIDE_BET_DP, dealerPairBet);				
		}
		
		return result;
	}



	@Override
	public BJ7Context getContext() {
		return (BJ7Context) GameContext.getInstance().getContext(GameType.Blackjack);
	}
	/**
	 * The base class handles the seat change first. Then the main, 21+3 and pair bets are moved to
	 * the matching positions of the new seat.
	 */
	@Override
	void onChangeSeat(PlayerPosition oldPosition, PlayerPosition newPosition){
		super.onChangeSeat(oldPosition, newPosition);
		currentBets.moveBets(oldPosition, newPosition);
		currentBets.moveBets(oldPosition.getSide21p3(), newPosition.getSide21p3());
		currentBets.moveBets(oldPosition.getSidePair(), newPosition.getSidePair());
	}

}
