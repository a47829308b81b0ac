/*
 * Creates a presenter for each seat and tells whether the table runs in single-seat mode.
 */
package com.bralevo.live.bj.seats;

import com.bralevo.live.bj.model.Seat;

public interface ISeatPresenterFactory {
	
	public abstract ASeatPresenter createSeatPresenter(Seat seat);
	
	public abstract boolean singleSeat();

	
}
