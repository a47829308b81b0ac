/*
 * Tracks blackjack bets per player position on top of the generic bet manager. The local player's
 * own bets go through currentBets, while other seats' bets sit in otherPlayerBets or, when flagged
 * hidden, in hiddenBets as zero amounts. getTotalBet picks among these three stores by ownership
 * and hidden state, and doubling, splitting, insurance, legality checks and sums all read through
 * it. Drop rects in placesList decide which positions exist; main, dealer, side-bet and split
 * places are added or removed as the game type and round change. startBetting wipes bets and
 * places before the superclass starts, and endBetting re-highlights only places that still hold a
 * bet.
 */
package com.bralevo.live.bj;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class BlackjackBetManager extends BetManager<PlayerPosition, BJDropRect> {
	
	private static final String TAG = BlackjackBetManager.class.getSimpleName();

	/**
	 * Visible bets of positions not owned by the local player, keyed by position; rebuilt by
	 * setBetInfos and extended by doubles and splits.
	 */
	private BetGroup<PlayerPosition> otherPlayerBets = new BetGroup<PlayerPosition>(BetGroupType.REGULAR_BET);
	/**
	 * Positions whose bets are hidden; entries hold zero, so isHiddenBet relies on key membership
	 * rather than on the stored amount.
	 */
	private BetGroup<PlayerPosition> hiddenBets = new BetGroup<PlayerPosition>(BetGroupType.REGULAR_BET);

	/**
	 * Extra amount added by each double, keyed by the doubled position.
	 */
	final Map<PlayerPosition, BalanceUnit> doubledAmounts = new EnumMap<PlayerPosition, BalanceUnit>(PlayerPosition.class);
	/**
	 * Amount copied to the split hand, keyed by the original position, not by the split hand.
	 */
	final Map<PlayerPosition, BalanceUnit> splitAmounts = new EnumMap<PlayerPosition, BalanceUnit>(PlayerPosition.class);

	protected BlackjackBetManager(BJContext context) {
		super(context);
	}

	/**
	 * Appends one place per main hand of the game type plus the dealer and dealer side-bet places,
	 * without the duplicate check that add21plus3Places does, so calling it twice duplicates
	 * places.
	 */
	public void addMainPlaces(final GameType gameType) {
		for (PlayerPosition pos : PlayerPosition.getMainGameHands(gameType)) {

			placesList.add(new BJDropRect(pos, null));

		}

		placesList.add(new BJDropRect(PlayerPosition.PP_DEALER, null));
		placesList.add(new BJDropRect(PlayerPosition.PP_DEALER_SIDE_BET_DP, null));
	}

	public void addPairSideBetPlaces(final GameType gameType) {
		for (PlayerPosition pos : PlayerPosition.getSidePPGameHands(gameType)) {
			placesList.add(new BJDropRect(pos, null));
		}
	}

	/**
	 * Skips positions that already have a place, so repeated calls leave a single place per 21+3
	 * position.
	 */
	public void add21plus3Places(final GameType gameType) {
		for (PlayerPosition pos : PlayerPosition.getSide21P3GameHands(gameType)) {
			if (placesList.findByType(pos) == null) {
				placesList.add(new BJDropRect(pos, null));
			}
		}
	}

	/**
	 * Removes only the 21+3 places that exist; absent ones are ignored.
	 */
	protected void remove21plus3Places(final GameType gameType) {
		for (PlayerPosition pos : PlayerPosition.getSide21P3GameHands(gameType)) {
			BJDropRect dropRect = placesList.findByType(pos);
			if (dropRect != null) {
				placesList.remove(dropRect);
			}
		}
	}

	protected void clearPlaces() {
		placesList.clear();
	}

	@Override
	protected Integer getId(final PlayerPosition id) {
		return id.id;
	}

	/**
	 * Undoing can make a main bet illegal, so side bets that depend on it are cleared afterwards
	 * rather than left orphaned.
	 */
	@Override
	public void undoLastBet() {
		super.undoLastBet();
		// drop side bets that are no longer allowed after the undo
		if (getContext().isPairSideBetsEnabled()) {
			for (PlayerPosition p: PlayerPosition.getSidePPGameHands(GameContext.getInstance()
					.getSelectedGame())) {
				if (!canBetOnPosition(p)) {
					clearBets(p);
				}
			}
		}
		if (getContext().is21plus3Enabled()) {
			for (PlayerPosition p: PlayerPosition.getSide21P3GameHands(GameContext.getInstance().getSelectedGame())) {
				if (!canBetOnPosition(p)) {
					clearBets(p);
				}
			}
		}

		// The dealer side bet depends on hasLegalBet, which is rechecked after the undo.
		if (!canBetOnPosition(PlayerPosition.PP_DEALER_SIDE_BET_DP)) {
			clearBets(PlayerPosition.PP_DEALER_SIDE_BET_DP);
		}

	}

	@Override
	public void startBetting() {
		// Bets and places are wiped before the superclass starts betting, so a new round never
		// sees the previous round's amounts.
		clearBetsAndPlaces();
		super.startBetting();
	}

	@Override
	protected void highlightPositions() {
		for (BJDropRect dropRect : placesList) {
			if (canBetOnPosition(dropRect.id)) {
				dropRect.setHighlightType(AbstractDropRectView.HighlightType.BETTING);
			}
		}
	}

	public void clearBetsAndPlaces() {
		otherPlayerBets.clear();
		hiddenBets.clear();
		clearUnconfirmedBets();
		clearBets();

		getContext().resetSeatsState();

		resetBetPlaces();
	}

	@Override
	public void endBetting() {
		super.endBetting();
		for (BJDropRect dropRect : placesList) {
			// A place keeps the betting highlight only when it asks for it after betting and its
			// total is non-zero; every other place is cleared.
			if (dropRect.getHighlightAfterBetting() && !getTotalBet(dropRect.id).isZero()) {
				dropRect.setHighlightType(AbstractDropRectView.HighlightType.BETTING);
			} else {
				dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
			}
		}
		eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
		
		getContext().getMultipositionBetHelper().onEndBetting();
	}

	@Override
	public void roundFinished(int winNumber) {
			super.roundFinished(winNumber);
	}

	/**
	 * Split places are removed from the list and reset, each posting EVENT_BJ_SPLIT with false so
	 * listeners drop that split hand; main and dealer places are only reset in place.
	 */
	private void resetBetPlaces() {
		for (int i = 0; i < PlayerPosition.SPLIT_HANDS.length; i++) {
			BJDropRect place = placesList.findByType(PlayerPosition.SPLIT_HANDS[i]);
			if (place != null) {// split places are removed and reset
				placesList.remove(place);
				place.reset();
				eventQueue.postEvent(Event.EVENT_BJ_SPLIT, new Pair<>(place.id, false));
			}
		}
		for (int i = 0; i < PlayerPosition.MAIN_HANDS.length; i++) {
			BJDropRect place = placesList.findByType(PlayerPosition.MAIN_HANDS[i]);
			if (place != null) {
				place.reset();
			}
		}
		BJDropRect place = placesList.findByType(PlayerPosition.PP_DEALER);
		if (place != null) {
			place.reset();
		}
		eventQueue.postUiUpdate(IUpdatable.State.CARDS);

		((BJContext) context).getViewModel().setCardBublesVisible(false, false);
	}

    /**
     * Adds the totals of the local player's positions among all hands of the selected game that
     * have a place.
     */
    protected BalanceUnit getBetSum() {
        BalanceUnit result = BalanceUnit.ZERO;
        BJContext context = getContext();
        for (PlayerPosition position : PlayerPosition.getAllGameHands(GameContext.getInstance().getSelectedGame())) {
            for (BetPlace<PlayerPosition> betPlace : placesList) {
                if (betPlace != null && betPlace.id == position && context.isMyPosition(position)) {
                    result = result.add(getTotalBet(betPlace.id));
                }
            }
        }
        return result;
    }


	public boolean canDouble(PlayerPosition cellId) {
		// In a broken game doubling is always permitted; otherwise it needs a non-zero bet and
		// loaded game limits.
		return getContext().isInBrokenGame() || (!getTotalBet(cellId).isZero() && GameContext.getInstance().getGameLimits() != null);
	}

	/**
	 * Adds the current total once more, so a 10 bet becomes 20 and 10 is returned; returns ZERO
	 * when canDouble fails.
	 */
	public BalanceUnit doubleHand(PlayerPosition position) {
		if (!canDouble(position)) {
			return BalanceUnit.ZERO;
		}
		BJDropRect place = placesList.findByType(position);
		BalanceUnit chipsSum = getTotalBet(place.id).convertToRegular();

		if (isMyPosition(position)) {
			currentBets.addConfirmed(position, chipsSum);
		} else {
			// For another player's hand, a zero total is stored as a hidden bet instead of a
			// visible one.
			if(!chipsSum.isZero())
				otherPlayerBets.add(position, chipsSum);
			else
				hiddenBets.add(position, chipsSum);
		}
		doubledAmounts.put(position, chipsSum);
		notifyListeners();
		return chipsSum;
	}

		/**
		 * BJDropRect.split yields the new split place or null; on null nothing is added, posted or
		 * recorded.
		 */
		public void splitByPosition(final PlayerPosition position) {
				BJDropRect place = placesList.findByType(position);
				place = place.split();
				if (place != null) {
						placesList.add(place);

						eventQueue.postEvent(Event.EVENT_BJ_SPLIT, new Pair<>(place.id, true));

						// The split hand receives the same amount as the original hand, e.g. 10 on
						// the main hand puts 10 on its split hand.
						BalanceUnit chipSum = getTotalBet(position).convertToRegular();
						PlayerPosition splitPosition = position.getSplitHand();
						if (isMyPosition(position)) {
								currentBets.addConfirmed(splitPosition, chipSum);
						} else {
								// Hidden status is taken from the original position and carried
								// over to the split hand.
								if (!isHiddenBet(position)) {
									otherPlayerBets.set(splitPosition, chipSum);
								} else {
									hiddenBets.set(splitPosition, chipSum);
								}
						}
						splitAmounts.put(position, chipSum);

						notifyListeners();
				}
		}

	/**
	 * Marks the seat insured and clears any early-insurance flag; insurance is half the hand's
	 * total, e.g. 20 gives 10, returned for any position but booked as a confirmed bet only on the
	 * player's own.
	 */
	public BalanceUnit setInsurance(PlayerPosition position) {
		Seat seat = getContext().findPosition(position).getSeat();
		if (seat != null) {
			seat.setInsured(true);
			seat.setEarlyInsurance(false);
		}
		BalanceUnit amount = getTotalBet(position).divide(2);
		if (isMyPosition(position)) {
			currentBets.addConfirmed(PlayerPosition.getInsurancePosition(position), amount);
		}
		notifyListeners();
		return amount;
	}

	public void setEarlyInsurance(PlayerPosition position) {
		Seat seat = getContext().findPosition(position).getSeat();
		if (seat != null) {
			seat.setEarlyInsurance(true);
		}
	}

	/**
	 * Rebuilds other players' bets from the server list; an own position counts as own only with a
	 * positive amount, otherwise it falls through to the visible or hidden store.
	 */
	public void setBetInfos(List<BJBetInfo> betInfos) {
		otherPlayerBets.clear();
		hiddenBets.clear();

		for (BJBetInfo bi : betInfos) {
			if (bi != null) {
				if (isMyPosition(bi.position) && bi.betAmount.getTotalValue() > 0) {
					currentBets.setConfirmedBet(bi.position, new BalanceUnit(bi.betAmount));
				} else {
					if(!bi.hidden)
						otherPlayerBets.set(bi.position, new BalanceUnit(bi.betAmount));
					else
						hiddenBets.set(bi.position, BalanceUnit.ZERO);
				}
				// Listeners are notified once per non-null entry, not once per call.
				notifyListeners();
			}
		}
	}

	private boolean isMyPosition(PlayerPosition position) {
		return getContext().isMyPosition(position);
	}

	/**
	 * Lists the positions that have a place and a non-zero total from whichever store getTotalBet
	 * picks.
	 */
	public List<PlayerPosition> getPositionsWithBets() {
		ArrayList<PlayerPosition> res = new ArrayList<PlayerPosition>();
		for (BetPlace<PlayerPosition> p : placesList) {
			if (!getTotalBet(p.id).isZero()) {
				res.add(p.id);
			}
		}
		return res;
	}

    @Override
    public BalanceUnit getTotalBet(PlayerPosition position) {
        return isMyPosition(position) ?
				currentBets.getTotalBet(position) : (
					isHiddenBet(position) ? hiddenBets.get(position) : otherPlayerBets.get(position)
				);
    }

	/**
	 * Clears the seat's main, pair and 21+3 positions; for the player's own seat only unconfirmed
	 * amounts go, and hidden markers are left untouched.
	 */
	public void clearSeatBets(PlayerPosition position) {
		if (isMyPosition(position)) {
			currentBets.clearUnconfirmedPosition(position);
			currentBets.clearUnconfirmedPosition(position.getSidePair());
			currentBets.clearUnconfirmedPosition(position.getSide21p3());
		} else {
			otherPlayerBets.remove(position);
			otherPlayerBets.remove(position.getSidePair());
			otherPlayerBets.remove(position.getSide21p3());
		}
		notifyListeners();
	}

	public void clearUnconfirmedBets(PlayerPosition position) {
		currentBets.clearUnconfirmedPosition(position);
		notifyListeners();
	}

	public void clearDuplicationInStack() {
		currentBets.removeDuplicateStackItem();
	}

	/**
	 * Betting is allowed only when multiple bets are permitted or nothing is confirmed yet; then
	 * an own main hand is always open, the dealer side bet needs a legal own main bet somewhere,
	 * and pair or 21+3 bets need a legal bet on their own main hand.
	 */
	public boolean canBetOnPosition(PlayerPosition placeType) {
		boolean result = false;
		BJContext bjContext = getContext();
		if (placeType != null && ( isMultibetAllowed() || !hasConfirmedBet() ) ) {
			boolean myMainPosition = placeType.isMainHand() && bjContext.isMyPosition(placeType);
			boolean dpPositionWithBetOnMain = placeType == PlayerPosition.PP_DEALER_SIDE_BET_DP && hasLegalBet();
			boolean checkLegalBet = !placeType.isDealer() && bjContext.isMyPosition(placeType) && placesList.findByType(placeType.getMainHand())
					.isLegalBet(getTotalBet(placeType.getMainHand()));
			boolean ppPositionWithBetOnMain = placeType.isSidePair() && checkLegalBet;
			boolean side21p3WithBetOnMain = placeType.isSide21p3() && checkLegalBet;

			if (myMainPosition || dpPositionWithBetOnMain || ppPositionWithBetOnMain || side21p3WithBetOnMain) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * True as soon as any seat's main hand holds a legal bet from the local player; other players'
	 * bets count as zero.
	 */
	public boolean hasLegalBet() {
		boolean result = false;
		for (Seat seat: getContext().seats) {
			if (hasMyLegalBet(seat.main.id)) {
				result = true;
				break;
			}
		}
		return result;
	}

	private boolean hasMyLegalBet(PlayerPosition id) {
		return placesList.findByType(id).isLegalBet(getMyTotalBet(id));
	}

	private BalanceUnit getMyTotalBet(PlayerPosition id) {
		return isMyPosition(id) ? currentBets.getTotalBet(id) : BalanceUnit.ZERO;
	}

	public boolean hasLegalBet(PlayerPosition pos){
		return placesList.findByType(pos).isLegalBet(getTotalBet(pos));
	}

	/**
	 * Within the side-pair branch the dealer side bet is reported under its own event; all other
	 * positions fall back to the plain chip event.
	 */
	@Override
	protected void trackPlaceBet(final BalanceUnit chipValue, final PlayerPosition position) {
		ApplicationTracking.Event2<ApplicationTracking.Key<String>, ApplicationTracking.Key<Long>> event;
		if (position.isSidePair()) {
			event = position == PlayerPosition.PP_DEALER_SIDE_BET_DP ? ApplicationTracking.PLACE_BET_DP : ApplicationTracking.PLACE_BET_PP;
		} else if (position.isSide21p3()) {
			event = ApplicationTracking.PLACE_BET_21P3;
		} else {
			event = ApplicationTracking.PLACE_CHIP;
		}
		ApplicationTracking.track(event, GameContext.getInstance().getCurrentTableName(), chipValue.getTotalValue());
	}

	@Override
	public boolean hasConfirmedBet(PlayerPosition position) {
		return !currentBets.getConfirmedBet(position).isZero();
	}

	/**
	 * Pending amounts count as unconfirmed too.
	 */
	public boolean hasUnconfirmedBet(PlayerPosition position) {
		return ( !currentBets.getUnconfirmedBet(position).isZero() || !currentBets.getPendingBet(position).isZero() );
	}

	void onChangeSeat(PlayerPosition oldPosition, PlayerPosition newPosition) {
	}

	void onChangeSeatError() {
	}

	/**
	 * Returns zero when none of the player's main hands keeps an uncanceled bet; otherwise
	 * subtracts each own canceled seat's main, 21+3 and pair bets, e.g. 60 total minus a canceled
	 * seat of 10+5+5 gives 40. Expects the seat count not to exceed MAIN_HANDS.
	 */
	@Override
	public BalanceUnit getSum() {
		boolean allHandsAreCanceled = true;
		for (int i = 0; i < getContext().getSeatsCount(); i++) {
			PlayerPosition pos = PlayerPosition.MAIN_HANDS[i];
			if (getContext().isMyPosition(pos)) {
				if (!getTotalBet(pos).isZero() && !getContext().canceledHands.contains(pos)) {
					allHandsAreCanceled = false;
				}
			}
		}

		BalanceUnit sum = BalanceUnit.ZERO;
		if (allHandsAreCanceled) {
			sum = BalanceUnit.ZERO;
		} else {
			sum = super.getSum();
			for (PlayerPosition pos : getContext().canceledHands) {
				Position position = getContext().findPosition(pos);
				if (position.isMyPosition()) {
					Seat seat = position.getSeat();
					sum = sum.subtract(seat.main.getBet().add(seat.side21p3.getBet()).add(seat.sidePair.getBet()));
				}
			}
		}
		return sum;
	}

	@Override
	public boolean isHiddenBet(PlayerPosition playerPosition) {
		return hiddenBets.keySet().contains(playerPosition);
	}

	/**
	 * Copies the three seat amounts and moves hidden markers to the new seat before clearSeatBets
	 * wipes the old one; reversing the order would copy empty values.
	 */
	public void moveOtherPlayerBets(PlayerPosition oldOne, PlayerPosition newOne) {
		otherPlayerBets.set(newOne, otherPlayerBets.get(oldOne));
		otherPlayerBets.set(newOne.getSidePair(), otherPlayerBets.get(oldOne.getSidePair()));
		otherPlayerBets.set(newOne.getSide21p3(), otherPlayerBets.get(oldOne.getSide21p3()));
		if(hiddenBets.has(oldOne)) {
			hiddenBets.remove(oldOne);
			hiddenBets.add(newOne, BalanceUnit.ZERO);
		}
		if(hiddenBets.has(oldOne.getSidePair())) {
			hiddenBets.remove(oldOne.getSidePair());
			hiddenBets.add(newOne.getSidePair(), BalanceUnit.ZERO);
		}
		if(hiddenBets.has(oldOne.getSide21p3())) {
			hiddenBets.remove(oldOne.getSide21p3());
			hiddenBets.add(newOne.getSide21p3(), BalanceUnit.ZERO);
		}
		clearSeatBets(oldOne);
	}

	@Override
	public boolean canRebet() {
		BJContext bjContext = (BJContext) context;
		if (!CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.show_side_bets", true)) {
			if(hasSideBet()) return false;
		}
		if(bjContext.isNewUi() && !bjContext.getMultipositionBetHelper().canRebet()) {
			return false;
		}
		return super.canRebet();
	}

	public boolean hasSideBet() {
		for(PlayerPosition position :  rebetData.keySet()) {
			if(position.isSide()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Concrete managers supply the blackjack context that every check here reads seats and
	 * ownership from.
	 */
	public abstract BJContext getContext();
}
