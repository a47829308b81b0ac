/*
 * Presenters for a broken game: the seat presenter keeps the nickname caption but refuses and
 * ignores every take and leave action, so both visibility getters yield INVISIBLE, and the factory
 * always reports multi-seat mode.
 */
package com.bralevo.live.bj.seats;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;

public class BrokenGameSeatPresenterFactory implements ISeatPresenterFactory {
	
	private final BJContext bjContext;
	
	public BrokenGameSeatPresenterFactory(BJContext bjContext) {
		this.bjContext = bjContext;
	}

	@Override
	public ASeatPresenter createSeatPresenter(Seat seat) {
		return new BJ7PresenterFactory.SeatPresenter(bjContext, seat) {

			@Override
			public void takeSeat() {
			}

			@Override
			public void leaveSeat() {
			}

			@Override
			public boolean canTakeSeat() {
				return false;
			}

			@Override
			public boolean canLeaveSeat() {
				return false;
			}
			
			@Override
			public CharSequence getSeatCaptionImpl(float textSize) {
				// Delegating keeps the player's nickname, or an empty string for a free seat.
				return super.getSeatCaptionImpl(textSize);
			}
			
		};
	}

	@Override
	public boolean singleSeat() {
		return false;
	}

}
