/*
 * Table state for the seven-seat blackjack variant. It reacts to server events about players,
 * seats and rounds, updates the Seat and Position models, and keeps the bet manager and UI in step
 * by posting updates. Own seat requests are tracked in seatRequests and in the inherited
 * requestedPositions, and are cleared when a seat is added, removed or fails. At round end it asks
 * the server to leave expired seats. If the balance cannot cover a minimum bet on every remaining
 * seat, it also leaves further own seats from the highest index down.
 */
package com.bralevo.live.bj;

import android.support.annotation.NonNull;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.BJ7PresenterFactory;
import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinBJTableInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.IUpdatable.State;
import com.bralevo.live.utils.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJ7Context extends BJContext {
	
	public static final int SEATS_COUNT = 7;
	
	/**
	 * Holds the value given to onMultiseatParams multiplied by 1000, e.g. 30 becomes 30000.
	 */
	private int maxInactivityTime = 0;
	private int maxInactivityRounds = 0;
	
	/**
	 * Per-position flag for an own seat request. Entries set to false stay in the map, so
	 * getRequestedSeatCount counts only true values.
	 */
	Map<PlayerPosition, Boolean> seatRequests = new HashMap<>();

	private final BJ7PresenterFactory presenterFactory = new BJ7PresenterFactory(this);

	/**
	 * Defaults both inactivity limits to 1000, which stores the time limit as 1000000.
	 */
	public BJ7Context() {
		onMultiseatParams(1000, 1000);
	}

	@Override
	public BJ7BetManager initBetManager(){
		return new BJ7BetManager(this);
	}

	@Override
	public boolean isMyPosition(PlayerPosition position) {
		return findPosition(position).isMyPosition() || (position == PlayerPosition.PP_DEALER_SIDE_BET_DP);
	}
	
	public void onMultiseatParams(int maxInactivityRounds, int maxInactivityTime) {
		this.maxInactivityTime = maxInactivityTime * 1000;
		this.maxInactivityRounds = maxInactivityRounds;
	}
	
	@Override
	public GameType getGameType() {
		return GameType.Blackjack;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected <T> void handleEvent(Event<T> event, T eventData) {
		// The base class sees each event first; the cases below add only the seven-seat handling.
		super.handleEvent(event, eventData);
		
		switch (event.getType()) {
		
		case ON_TABLE_JOINED : {
			// Each listed player is seated first, and then the own position is set to Player.ME,
			// replacing any entry listed for it.
			JoinBJTableInfo tableInfo = (JoinBJTableInfo) event.getValue(eventData);
			if (tableInfo != null) {
				BJPlayer [] players = tableInfo.getPlayersInfo();
				for (BJPlayer bjp : players) {
					setPlayer(bjp);
				}
				addMySeat(tableInfo.getMyPosition());
				updateDealerMessage();
				eventQueue.postUiUpdate(State.PLAYERS);
				eventQueue.postUiUpdate(State.POSITION);
				eventQueue.postEvent(Event.EVENT_HIDE_BETS_FROM_OTHERS);
			}
			
			break;
		}
			
		case ON_BJ_PLAYER_UPDATED : {
			BJPlayer player = (BJPlayer) event.getValue(eventData);
			setPlayer(player);
			eventQueue.postUiUpdate(State.PLAYERS);
			updateDealerMessage();
			break;
		}
		
		case ON_BJ_SEAT_RESERVED: {
			PlayerPosition pp = Event.EVENT_ON_BJ_SEAT_RESERVED.getValue(eventData);
			// resetSeat clears the bets and hand state of the main and split positions before the
			// seat is marked reserved.
			Position position = resetSeat(pp);
			position.getSeat().reserveSeat();

			updateDealerMessage();
			eventQueue.postUiUpdate(State.PLAYERS);
			break;
		}
			
		case ON_BJ_PLAYER_REMOVED : {

			PlayerPosition pp = Event.EVENT_BJ_PLAYER_REMOVED.getValue(eventData);
			Position mainPosition = resetSeat(pp);
			mainPosition.getSeat().clearPlayer();

			updateDealerMessage();
			eventQueue.postUiUpdate(State.PLAYERS);
			break;
		}
		
		case ON_BJ_SEAT_CHANGED : {
			Pair<PlayerPosition, PlayerPosition> positionChange = (Pair<PlayerPosition, PlayerPosition>) event.getValue(eventData);
			PlayerPosition oldOne = positionChange.first;
			PlayerPosition newOne = positionChange.second;

			Seat oldSeat = findPosition(oldOne).getSeat();
			Seat newSeat = findPosition(newOne).getSeat();
			
			Player player;
			// If the old seat holds another player, only their bets and player object move.
			// Otherwise the move is the user's own: the new seat gets Player.ME, own bets move,
			// and onSeatRemoved clears the old seat. A null old seat also takes this branch.
			if (oldSeat != null && (player = oldSeat.getPlayer()) != null && !player.itsMe) {
				betManager.moveOtherPlayerBets(oldOne, newOne);
				newSeat.setPlayer(player);
				oldSeat.clearPlayer();
			}
			else {
				addMySeat(newOne);
				betManager.onChangeSeat(oldOne, newOne);
				onSeatRemoved(oldOne);
			}
			eventQueue.postUiUpdate(State.POSITION);
			eventQueue.postUiUpdate(State.PLAYERS);

			
			break;
		}

		case ON_BJ_SEAT_ADDED: {
			PlayerPosition additionalPosition = Event.EVENT_ON_BJ_SEAT_ADDED.getValue(eventData);
			addMySeat(additionalPosition);
			eventQueue.postUiUpdate(State.ALL);

			Seat addedSeat = findPosition(additionalPosition).getSeat();
			// A presenter is built for the new seat to run its seat-taken handling.
			getSeatPresenterFactory().createSeatPresenter(addedSeat).onSeatTaken();

			updateDealerMessage();
			setSeatRequested(additionalPosition, false);
			
			notifyPropertyChanged(BR.betManager);
			break;
		}

		case ON_BJ_SEAT_REMOVED: {
			PlayerPosition pp = Event.EVENT_ON_BJ_SEAT_REMOVED.getValue(eventData);
			onSeatRemoved(pp);
			setSeatRequested(pp, false);
			eventQueue.postUiUpdate(State.ALL);
			updateDealerMessage();
			break;
		}

		case ON_BJ_SEAT_OCCUPY_ERROR: {
			removeRequestedSeat();
			break;
		}
		
		case ON_ROUND_STARTED: {
			// Pending seat requests are dropped at the start of each round, and every seat updates
			// its inactivity count.
			requestedPositions.clear();

			for (Seat s : seats) {
				s.updateInactivity();
			}

			break;
		}
			
		case ON_BETS_CONFIRMED: {
			// Seats holding confirmed bets reset their inactivity, so only seats without bets move
			// toward expiry.
			List<PlayerPosition> betPositions = betManager.getPositionsWithBets();
			for (PlayerPosition playerPosition : betPositions) {
				Seat seat = findPosition(playerPosition).getSeat();
				if (seat != null) {
					seat.resetInactivity();
				}
			}
			break;
		}

		case ON_ROUND_FINISHED: {
			// toExpire is capped at the occupied count. For example, with 3 occupied seats and 1
			// expired, toExpire is 1 and seatsTaken is 2. If the balance covers one minimum bet,
			// placesToBeLeft is 1, so one more own seat is left.
			int toExpire = 0;
			int occupiedSeatsCount = getOccupiedSeatsCount();

			for (Seat s : seats)
				if (s.isExpired(maxInactivityRounds, maxInactivityTime) && toExpire < occupiedSeatsCount) {
					CommonApplication.getInstance().getLiveAPI().leaveSeat(s.main.id);
					++toExpire;
				}
			
			GameContext gameContext = GameContext.getInstance();
			int betsCanBePlaced = gameContext.getBalanceManager().getBalance().betsCanBePlacedForMinLimit(
					gameContext.getGameLimits().getLimit("KEY_MINBET")
			);
				
			int seatsTaken = occupiedSeatsCount - toExpire;
			if (betsCanBePlaced < seatsTaken) {
				int placesToBeLeft = seatsTaken - betsCanBePlaced;
				// At least one seat is kept. For example, with 3 occupied seats, none expired and
				// no minimum bet affordable, placesToBeLeft is 3, which is lowered to 2.
				if (placesToBeLeft >= occupiedSeatsCount)
					placesToBeLeft = occupiedSeatsCount - 1;

				// The scan runs from the highest seat index and skips expired seats, since the
				// loop above already sent their leave request.
				for (int i = seats.length - 1; i >= 0 && placesToBeLeft > 0; --i) {
					if (seats[i].isMyPosition() && !seats[i].isExpired(maxInactivityRounds, maxInactivityTime)) {
						CommonApplication.getInstance().getLiveAPI().leaveSeat(seats[i].main.id);			
						--placesToBeLeft;
					}
				}
			}
				
			break;
		}
		}
	}

	/**
	 * Clears the seat's bets and place entry and resets both its main and split-hand positions. It
	 * returns the main position so the caller can update the seat.
	 */
	private Position resetSeat(PlayerPosition pp) {
		betManager.clearSeatBets(pp);

		betManager.getPlacesList().findByType(pp).reset();
		
		Position mainPosition = findPosition(pp);
		mainPosition.reset();
		findPosition(pp.getSplitHand()).reset();
		return mainPosition;
	}

	protected void onSeatRemoved(PlayerPosition position) {
		// The dealer pair bet is also cleared when betting on it is no longer allowed. The seat is
		// then emptied, and clearDuplicationInStack runs last.
		betManager.clearSeatBets(position);
		
		if (! betManager.canBetOnPosition(PlayerPosition.PP_DEALER_SIDE_BET_DP)) {
			betManager.clearUnconfirmedBets(PlayerPosition.PP_DEALER_SIDE_BET_DP);
		}
		
		findPosition(position).getSeat().clearPlayer();
		betManager.clearDuplicationInStack();
	}
	
	private void setPlayer(@NonNull BJPlayer bjp) {
		// Positions without a seat are ignored.
		Seat seat = findPosition(bjp.getPosition()).getSeat();
		if (seat != null) {
			seat.setPlayer(new Player(bjp.getName()));
		}
	}

	private void addMySeat(PlayerPosition position) {
		// A null position does nothing. Otherwise the seat gets Player.ME and the pending request
		// is cleared.
		if (position != null) {
			findPosition(position).getSeat().setPlayer(Player.ME);
			removeRequestedSeat();
		}
	}

	@Override
	public int getSeatsCount() {
		return SEATS_COUNT;
	}

	@Override
	public BlackJackAction getAutoAction() {
		return BlackJackAction.STAND;
	}
	
	/**
	 * Each change notifies requestedSeatCount so that bound views recount.
	 */
	public void setSeatRequested(PlayerPosition playerPosition, boolean requested) {
		seatRequests.put(playerPosition, Boolean.valueOf(requested));
		notifyPropertyChanged(BR.requestedSeatCount);
	}
	
	public void cleanRequestedSeats() {
		seatRequests.clear();
		notifyPropertyChanged(BR.requestedSeatCount);
	}
		
	@Override
	public boolean isSeatRequested(PlayerPosition playerPosition) {
		Boolean requested = seatRequests.get(playerPosition);
		return requested != null && requested.booleanValue();
	}
	
	@Override
	public ISeatPresenterFactory getSeatPresenterFactoryImpl() {
		// Broken-game mode swaps in the inherited broken-game presenter factory.
		return isInBrokenGame() ? brokenGamePresenterFactory : presenterFactory;
	}

	@Override
	public boolean shouldShowPlayingUi() {
		return true;

	}

	/**
	 * Counts only entries flagged true, e.g. {P1=true, P2=false} gives 1.
	 */
	@Override
	public int getRequestedSeatCount() {
		int count = 0;
		for (Map.Entry<PlayerPosition, Boolean> entry : seatRequests.entrySet()) {
			if (entry.getValue().booleanValue()) {
				count++;
			}
		}
		return count;
	}
}
