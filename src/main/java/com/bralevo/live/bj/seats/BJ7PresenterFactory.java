/*
 * Seat presenters whose seat changes go to the live API: each presenter checks bet state, the
 * betting round, table info and seat limits before offering take or leave, and sends take, change
 * or leave requests for its seat's main position id. The factory and its presenters both answer
 * single-seat mode from the shared context's isMultiSeat flag.
 */
package com.bralevo.live.bj.seats;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.BJ7Context;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.utils.TestMethod;

public class BJ7PresenterFactory implements ISeatPresenterFactory {
	
	final BJ7Context bjContext;
	
	public BJ7PresenterFactory(BJ7Context bjContext) {
		this.bjContext = bjContext;
	}

	@Override
	public ASeatPresenter createSeatPresenter(Seat seat) {
		return new SeatPresenter(bjContext, seat);
	}
	

	@Override
	public boolean singleSeat() {
		return !bjContext.isMultiSeat();
	}
	
	public static class SeatPresenter extends ASeatPresenter {

		SeatPresenter(BJContext bjContext, Seat seat) {
			super(bjContext, seat);
		}
		
		public boolean singleSeat() {
			return !bjContext.isMultiSeat();
		}

		

		@Override
		public void takeSeat() {
			// In single-seat mode a player who already holds a position is moved with changeSeat
			// instead of taking a second seat.
			if (singleSeat() && bjContext.getMyPositions().size()!= 0) {
				CommonApplication.getInstance().getLiveAPI().changeSeat(seat.main.id);
			} else {
				CommonApplication.getInstance().getLiveAPI().takeSeat(seat.main.id);
			}
		}

		@Override
		public void leaveSeat() {
			CommonApplication.getInstance().getLiveAPI().leaveSeat(seat.main.id);
		}
		
		@Override
		@TestMethod
		public void markSeatAsMine() {
			seat.setPlayer(Player.ME);
		}
		
		/**
		 * Checks run in order: an occupied seat, a confirmed bet after betting closed, or a
		 * confirmed bet on a table that is not a new live table all refuse. Then single-seat mode
		 * allows only without a confirmed bet, and multi-seat mode refuses a seat with a pending
		 * request or a full table, e.g. 3 occupied of a maximum of 3.
		 */
		@Override
		public boolean canTakeSeat() {
			Player player = seat.getPlayer();
			if(player != null){
				return false;
			}
			boolean hasConfirmedBet = bjContext.getBetManager().hasConfirmedBet();
			if(gameRoundWithBets()) {
				return false;
			}
			boolean newTable = CommonApplication.getInstance().getLiveAPI().isOnNewLiveTable();
			if(!newTable && hasConfirmedBet){
				return false;
			}
			if(singleSeat()){
				return !hasConfirmedBet;
			} else {
				if(bjContext.isSeatRequested(seat.main.id)){
					return false;
				}
				int playerCount = bjContext.getOccupiedSeatsCount();
				int maxCount = bjContext.getMaxOccupiedSeats();
				if(playerCount >= maxCount){
					return false;
				}
				return true;
			}
		}

		private boolean gameRoundWithBets() {
			return GameContext.getInstance().isBettingRoundOver() && bjContext.getBetManager().hasConfirmedBet();
		}
		
		@Override
		public boolean canLeaveSeat() {
			JoinTableData data = GameContext.getInstance().getCurrentTableInfo();
			if(data != null && data.tableInfo != null){
				boolean watchingEnabled = data.tableInfo.watchingEnabled;
				// A player holding exactly one position may not leave it when the table does not
				// allow watching.
				if(!watchingEnabled && bjContext.getMyPositions().size()==1){
					return false;
				}
			}
			if(bjContext.isSeatRequested(seat.main.id)){
				return false;
			}
			// Leaving also needs the seat to be the player's own, no confirmed bet after betting
			// closed, and a zero bet on the main position.
			return !gameRoundWithBets() && seat.isMyPosition() && seat.main.getBet().isZero();
		}

		@Override
		public CharSequence getSeatCaptionImpl(float seatHeight) {
			return seat.getPlayer()!= null ? seat.getPlayer().getNickname() : "";
		}
		
	}

}
