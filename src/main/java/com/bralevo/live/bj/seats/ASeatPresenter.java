/*
 * Base presenter for one table seat: subclasses decide whether the current player may take or
 * leave the seat and carry out those actions. This class turns those answers into View visibility
 * constants, takes highlighting from the seat's main position and records whether each visibility
 * getter has been called.
 */
package com.bralevo.live.bj.seats;

import android.view.View;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.utils.TestMethod;

public abstract class ASeatPresenter {

	final Seat seat;
	final BJContext bjContext;
	
	/**
	 * Becomes true the first time getTakeSeatVisibility runs and is never reset here;
	 * leaveSeatStateIsBound does the same for getLeaveSeatVisibility.
	 */
	boolean takeSeatStateIsBound;
	boolean leaveSeatStateIsBound;

	protected ASeatPresenter(BJContext bjContext, Seat seat) {
		this.bjContext = bjContext;
		this.seat = seat;
	}
	
	@TestMethod
	public void markSeatAsMine() {}
	
	public void onSeatTaken() {}
	
	public abstract void takeSeat();
	
	public abstract void leaveSeat();
	
	public abstract boolean canTakeSeat();
	
	public abstract boolean canLeaveSeat();
	
	/**
	 *	Returns string with player nickname or ubj position with player count 
	 *	if player is not sitting 
	 */
	public abstract CharSequence getSeatCaptionImpl(float seatHaight);
	
	/**
	 * The varargs are not read, so the result depends only on canTakeSeat(); INVISIBLE rather than
	 * GONE keeps the button's layout space.
	 */
	public int getTakeSeatVisibility(Object...objects) {
		takeSeatStateIsBound = true;
		return canTakeSeat() ? View.VISIBLE : View.INVISIBLE;
	}
	
	public int getLeaveSeatVisibility(Object...objects) {
		leaveSeatStateIsBound = true;
		return canLeaveSeat() ? View.VISIBLE : View.INVISIBLE;
	}

	/**
	 * Checks if this seat shall be highlighted
	 */
	public boolean seatHighLighted() {
		return seat.main.isMyPosition();
	}
	
	public boolean seatHighLighted(Object...objects) {
		return seatHighLighted();
	}
	
	public CharSequence getSeatCaption(float seatHaight, Object...objects) {
		return getSeatCaptionImpl(seatHaight);
	}

	public boolean isTakeSeatStateIsBound() {
		return takeSeatStateIsBound;
	}

	public boolean isLeaveSeatStateIsBound() {
		return leaveSeatStateIsBound;
	}
	
}
