/*
 * Seat presenters whose taken seats are tracked locally in the view model's set rather than
 * through API calls. Take and leave add or remove the seat in that set, then fire data-binding
 * notifications for occupiedSeatsCount and isWatcher and refresh the dealer message. Both actions
 * are allowed until a confirmed bet exists, then only until the betting round ends. Captions show
 * the player's nickname or a seat label, prefixed with a scaled player-count icon.
 */
package com.bralevo.live.bj.seats;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.TestMethod;

public class UBJPresenterFactory implements ISeatPresenterFactory {
	
	private final UBJContext bjContext;
	
	public UBJPresenterFactory(UBJContext bjContext) {
		this.bjContext = bjContext;
	}

	@Override
	public ASeatPresenter createSeatPresenter(Seat seat) {
		return new SeatPresenter(bjContext, seat);
	}

	@Override
	public boolean singleSeat() {
		return false;
	}
	
	private static class SeatPresenter extends ASeatPresenter {

		SeatPresenter(BJContext bjContext, Seat seat) {
			super(bjContext, seat);
		}
		
		@Override
		public void takeSeat() {
			bjContext.getViewModel().addUbjTakenSeat(seat);
			
			// A fresh presenter comes from whichever factory the context currently holds, so the
			// onSeatTaken hook follows that factory; this class keeps the empty default.
			ASeatPresenter presenter = bjContext.getSeatPresenterFactory().createSeatPresenter(seat);
			presenter.onSeatTaken();
	        
	        bjContext.notifyPropertyChanged(BR.occupiedSeatsCount);
	        bjContext.notifyPropertyChanged(BR.isWatcher);
	        bjContext.updateDealerMessage();
			BlackjackUtils.showFirstMultipositionBetToast(bjContext);
		}
		
		@Override
		@TestMethod
		public void markSeatAsMine() {
			bjContext.getViewModel().addUbjTakenSeat(seat);
		}

		@Override
		public void leaveSeat() {
			bjContext.getViewModel().removeUbjTakenSeat(seat);
            bjContext.notifyPropertyChanged(BR.occupiedSeatsCount);
            bjContext.notifyPropertyChanged(BR.isWatcher);
	        bjContext.updateDealerMessage();
		}
		
		private boolean seatTaken() {
			return bjContext.getViewModel().getUbjTakenSeats().contains(seat);
		}

		@Override
		public CharSequence getSeatCaptionImpl(float seatHeight) {
			CharSequence caption;
			if (canTakeSeat()) {
				caption = "";
			} else {
				// SparseIntArray.get returns 0 for an id with no entry, so a missing id or a null
				// map both leave the count at 0 and no icon is drawn.
				SparseIntArray playersByPositions = bjContext.getPlayerPositionStats();
				int id = seat.main.id.getId();
				int quantity = 0;
				if(playersByPositions !=null){
					quantity = playersByPositions.get(id);
				}
				Resources res = CommonApplication.getInstance().getResources();
				
				String string = seatTaken() ? GameContext.getInstance().getNickname(): 
					res.getString(R.string.seat) + " " + id;
				if (quantity > 0) {
					Drawable drawable = res.getDrawable(seatHighLighted() ? 
							R.drawable.icon_ubj_player_count_highlighted : R.drawable.icon_ubj_player_count);
					// The icon is sized to 80% of the seat height: with seatHeight 100 and
					// intrinsic height 40, scale is 2.0 and the bounds become twice the intrinsic
					// width by 80.
					float scale = 0.8f * seatHeight / drawable.getIntrinsicHeight();
					drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
					SpannableStringBuilder builder =
							new SpannableStringBuilder(String.format("( %d) %s", quantity, string));
					ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
					// In "( 3) label" the span covers index 1, the space after the bracket, so the
					// icon is drawn between "(" and the count.
					builder.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					caption = builder;
				} else {
					caption = string;
				}
			}
			return caption;
		}
		
		@Override
		public boolean canTakeSeat() {
			return !seatTaken() && canTakeLeaveSeatCommon();
		}
		
		@Override
		public boolean canLeaveSeat() {
			return seatTaken() && canTakeLeaveSeatCommon() && seat.main.getBet().isZero();
		}

		/**
		 * Once a confirmed bet exists, seats can change only while the betting round is still
		 * open.
		 */
		private boolean canTakeLeaveSeatCommon() {
			if(!bjContext.getBetManager().hasConfirmedBet()){
				return true;
			}
			return !(GameContext.getInstance().isBettingRoundOver());
		}
		
	}

}
