/*
 * Holds the blackjack table state behind the live game screen and publishes changes to data
 * binding through notifyPropertyChanged. That state covers seats built once from the game type's
 * main hands, the dealer and dealer side-bet positions, insurance progress, canceled hands,
 * requested seats and round history. Incoming events in handleEvent and the lifecycle hooks (join,
 * start and end of betting, round start and finish) rebuild bet places, toggle side bets, drive
 * the view model and clear per-round state. Positions are resolved by identifier through
 * findPosition, which most lookups here depend on. Subclasses supply the seat count, the ownership
 * test, the auto action and the seat presenter factory.
 */
package com.bralevo.live.bj;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseIntArray;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.bj.model.ActionDecisionState;
import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.InsurancePosition;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.model.Side21p3Position;
import com.bralevo.live.bj.model.SidePairPosition;
import com.bralevo.live.bj.seats.BrokenGameSeatPresenterFactory;
import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.bj.views.desk.BubblesResultPresenter;
import com.bralevo.live.bj.views.desk.IBubblesPresenter;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BJSideBets;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

public abstract class BJContext extends AbstractContext<BlackjackBetManager> {
    /**
     * Set to null when ON_BROKEN_GAME_FINISHED arrives.
     */
    public BrokenGameState brokenGameState;

    /**
     * Last payload of UPDATE_AVAILABLE_ACTIONS, kept so it can be posted again after a broken game
     * state is restored; cleared when the broken game finishes.
     */
    private Triple<PlayerPosition, Set<BlackJackAction>, Integer> availableActions;

    @Bindable
    public Position activePosition;
    /**
     * Only ever assigned a position owned by the local player or null, so it survives
     * setActivePosition(null) and still marks where early-action navigation continues.
     */
    @Bindable
    public Position myLastActivePosition;
    protected final BlackjackViewModel viewModel = new BlackjackViewModel();

    /**
     * Used instead of the subclass seat presenter factory whenever that factory is not
     * single-seat, see getSeatPresenterFactory.
     */
    protected final MultipositionBetHelper multipositionBetHelper = new MultipositionBetHelper(this);
    final IBubblesPresenter bubblesResultsPresenter = new BubblesResultPresenter();
    protected final ISeatPresenterFactory brokenGamePresenterFactory = new BrokenGameSeatPresenterFactory(this);

    /**
     * Tracks the insurance phase of a round; every state change made through setState refreshes
     * the insuranceAvailable binding.
     */
    public static class InsuranceStatus extends BaseObservable {
        /**
         * In this class NOT_STARTED is set at the start of betting, DEALING at the end of betting
         * when a bet was confirmed, WAITING_USER_ACTION by onRoundStarted and ENDED by completed.
         */
        public enum State {NOT_STARTED, DEALING, WAITING_USER_ACTION, WAITING_SERVER_CONFIRMATION, ENDED}

        public State state = State.NOT_STARTED;
        private long endTime;
        private List<Integer> eligiblePositions = new ArrayList<>();

        public void onRoundStarted() {
            setState(State.WAITING_USER_ACTION);
        }

        public void completed() {
            setState(State.ENDED);
            endTime = 0;
        }

        /**
         * Assigns a new list instead of clearing the old one, so a list already returned by
         * getEligiblePositions keeps its contents.
         */
        public void reset() {
            eligiblePositions = new ArrayList<>();
            setState(State.NOT_STARTED);
            endTime = 0;
        }

        public State getState() {
            return state;
        }

        /**
         * Notifies insuranceAvailable rather than a state property, because the bound value is
         * derived from the state in isInsuranceAvailable.
         */
        public void setState(final State state) {
            this.state = state;
            notifyPropertyChanged(BR.insuranceAvailable);
        }

        @Bindable
        public List<Integer> getEligiblePositions() {
            return eligiblePositions;
        }

        public void setEligiblePositions(final List<Integer> eligiblePositions) {
            this.eligiblePositions = eligiblePositions;
            notifyPropertyChanged(BR.eligiblePositions);
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * True while the player may still act or the choice awaits the server; false in
         * NOT_STARTED, DEALING and ENDED.
         */
        @Bindable
        public boolean isInsuranceAvailable() {
            return state == State.WAITING_SERVER_CONFIRMATION || state == State.WAITING_USER_ACTION;
        }
    }

    public BlackjackTableProperties properties = new BlackjackTableProperties();
    public final InsuranceStatus insuranceStatus = new InsuranceStatus();
    /**
     * Set from the join info and then toggled by SIDE_21_PLUS_3_BET events; decides whether 21+3
     * bet places exist.
     */
    private boolean is21plus3Enabled = false;
    private boolean isPairSideBetsEnabled = false;
    private JoinTableInfo joinTableInfo;

    private List<BJBetInfo> betInfos;
    protected Seat[] seats;
    protected Position dealer;
    protected Position dealerSide;
    /**
     * Newest round first, because addHistoryItem inserts at the head.
     */
    private final LinkedList<BJRoundHistory> historyItems = new LinkedList<BJRoundHistory>();
    public final ActionsState actionsState = new ActionsState();

    /**
     * Holds main hands only, since handCanceled maps any id to its main hand before the lookup;
     * emptied on table join and at round start.
     */
    @Bindable
    final Set<PlayerPosition> canceledHands = new HashSet<>();

    /**
     * First-in-first-out: removeRequestedSeat drops the oldest request. Cleared at round start and
     * round finish.
     */
    protected Queue<PlayerPosition> requestedPositions = new LinkedBlockingQueue<>();
    SparseIntArray playerPositionStats;

    private ActionDecisionState actionDecisionState = new ActionDecisionState();

    private boolean isInBrokenGame = false;

    /**
     * Stays -1 until setMaxSeats is called, in which case isMultiSeat is false and
     * getMaxOccupiedSeats yields -1.
     */
    private int maxSeats = -1;

    public BJContext() {
        // Runs during this superclass constructor, so getGameType() is evaluated before any
        // subclass field initializer has run.
        initSeats();
    }

    public void setMyLastActivePosition(final Position myLastActivePosition) {
        this.myLastActivePosition = myLastActivePosition;
        notifyPropertyChanged(BR.myLastActivePosition);
    }

    public InsuranceStatus getInsuranceStatus() {
        return insuranceStatus;
    }

    public Seat[] getSeats() {
        return seats;
    }

    public abstract int getSeatsCount();

    public void setMaxSeats(int max){
        maxSeats = max;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public boolean isMultiSeat() {
        return maxSeats > 1;
    }

    /**
     * Collects main-hand ids of seats the local player owns, in seat array order; empty for a
     * watcher.
     */
    public List<PlayerPosition> getMyPositions() {
        List<PlayerPosition> controlledPositions = new ArrayList<>();
        for (Seat s : seats) {
            if (s.isMyPosition())
                controlledPositions.add(s.main.id);
        }
        return controlledPositions;
    }

    public Position getDealerSide() {
        return dealerSide;
    }

    public Position getDealer() {
        return dealer;
    }

    public void setActivePositionId(final PlayerPosition activePosition) {
        setActivePosition(findPosition(activePosition));
    }

    /**
     * A null or foreign position clears the active position but leaves myLastActivePosition
     * unchanged; the last-active notification fires before the active one.
     */
    public void setActivePosition(final Position activePosition) {
        this.activePosition = activePosition;
        if (activePosition != null && activePosition.isMyPosition()) {
            setMyLastActivePosition(activePosition);
        }
        notifyPropertyChanged(BR.activePosition);
    }

    @Bindable
    public int getRequestedSeatCount() {
        return 0;
    }

    /**
     * Counts seats whose main position belongs to the local player; split and side positions are
     * not counted separately.
     */
    @Bindable
    public int getOccupiedSeatsCount() {
        int count = 0;
        for (Seat seat : seats) {
            count += seat.main.isMyPosition() ? 1 : 0;
        }
        return count;
    }

    /**
     * A seat is free when its main position has no player, whoever owns it.
     */
    @Bindable
    public int getFreeSeatsCount() {
        int count = 0;
        for (Seat seat : seats) {
            count += seat.main.hasPlayer() ? 0 : 1;
        }
        return count;
    }

    public abstract boolean isMyPosition(PlayerPosition position);

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(BlackjackActivity.class, getGameType());
    }

    @Override
    public void onJoinTable() {
        // Canceled hands from an earlier table must not carry over, so they are cleared before the
        // base join handling runs.
        clearCanceledHands();
        super.onJoinTable();
    }

    @Override
    protected void onRoundStarted() {
        super.onRoundStarted();
        requestedPositions.clear();
        clearCanceledHands();
    }

    public void addHistoryItem(BJRoundHistory item) {
        historyItems.addFirst(item);
    }

    public void clearHistoryItems() {
        historyItems.clear();
    }

    public List<BJRoundHistory> getHistoryItems() {
        return historyItems;
    }

    public boolean isMyPosition(Seat s) {
        return isMyPosition(s.main.id);
    }

    public void setBrokenGame(boolean brokenGame) {
        isInBrokenGame = brokenGame;
    }

    public BJPlayer[] getPlayers() {
        return new BJPlayer[0];
    }

    @Nullable
    public Position getActivePosition() {
        return activePosition;
    }

    @Nullable
    public Position getMyLastActivePosition() {
        return myLastActivePosition;
    }

    /**
     * Prefers the last active position when it is owned, even if its seat is already finalized;
     * otherwise returns the first owned seat that is not finalized, in seat order, or null when
     * there is none.
     */
    @Nullable
    public Position getNextNonFinalPosition() {
        if (myLastActivePosition != null && myLastActivePosition.isMyPosition()) {
            return myLastActivePosition;
        }
        for (Seat seat : seats) {
            if (seat.isMyPosition() && !seat.isFinalized())
                return seat.main;
        }
        return null;
    }

    /**
     * Numbers owned main positions by seat order. Example: owned seats at indexes 1 and 3 are
     * labelled "1" and "2", so with last active on seat 3 (or its split, via getMainPosition) the
     * result is "2". Fewer than two owned seats give an empty string, and an unmatched or null
     * last position gives null.
     */
    @Bindable
    public String getMyPositionIndex() {
        if(getOccupiedSeatsCount() < 2){
            return "";
        }
        Map<Position, String> keys = new HashMap<>();
        for (int i = 0; i < seats.length; i++) {
            if (seats[i].main.isMyPosition()) {
                keys.put(seats[i].main, String.valueOf(keys.size() + 1));
            }

        }
        return keys.get((getMyLastActivePosition() != null ? getMyLastActivePosition().getMainPosition() : null));
    }

    public abstract BlackJackAction getAutoAction();

    @Nullable
    public PlayerPosition getActivePositionId() {
        return activePosition == null ? null : activePosition.id;
    }

    public abstract boolean shouldShowPlayingUi();

    /**
     * Pending means the seat offers early actions and none has been selected yet; null positions
     * or seatless positions such as the dealer are never pending.
     */
    public boolean isEarlyActionPending(Position pos) {
        return pos != null && pos.getSeat() != null && !pos.getSeat().getEarlyActions().isEmpty() && pos.getSeat().getSelectedEarlyAction() == null;
    }

    public boolean hasPendingEarlyActions() {
        boolean hasPendingEarly = false;
        for (Seat seat : seats) {
            if (isEarlyActionPending(seat.main)) {
                hasPendingEarly = true;
                break;
            }
        }
        return hasPendingEarly;
    }

    @Override
    protected <T> void handleEvent(Event<T> event, T eventData) {
        super.handleEvent(event, eventData);
        // The base handling runs first, so every case below sees its updates.
        switch (event.getType()) {
            case BJ_BET_INFO:
                betInfos = Event.EVENT_BJ_BET_INFO.getValue(eventData);
                break;
            case SHOW_SIDE_BETS:
                // Side bets are shown with the flag from checkPlayerSideBets; available actions
                // are refreshed only while betting is open.
                viewModel.updateShowSideBets(checkPlayerSideBets(), true);
                if(betManager.isBettingTime()) {
                    eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
                }
                break;
            case UPDATE_AVAILABLE_ACTIONS:
                availableActions = Event.EVENT_UPDATE_AVAILABLE_ACTIONS.getValue(eventData);
                break;
            case ON_ROUND_FINISHED:
                // Ends the round by dropping early-action choices, refreshing bet places and
                // clearing position stats, which also posts a PLAYERS update.
                actionsState.resetEarly();
                eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
                setPlayerPositionStats(null);
                break;
            case ON_START_BETTING:
                viewModel.updateShowSideBets(checkPlayerSideBets(), false);
                notifyPropertyChanged(BR.hideChips);
                viewModel.setDiscoballVisible(true);
                viewModel.setCardBublesVisible(false, false);
                viewModel.setDiscoballPortraitVisible(true);
                // Passing true makes the view model clean the card bubbles for the new round.
                updateCards(true);
                break;
            case ON_END_BETTING:
                viewModel.setDiscoballVisible(false);
                notifyPropertyChanged(BR.hideChips);
                break;
            case ON_BROKEN_GAME_FINISHED:
                Utils.logD("Broken game", "BJContext.ON_BROKEN_GAME_FINISHED");
                brokenGameState = null;

                // Dropped here so a later ON_BROKEN_GAME_STATE_RESTORED cannot repost actions from
                // the finished broken game.
                availableActions = null;

                break;
            case ON_BROKEN_GAME_STATE_RESTORED:
                Utils.logD("Broken game", "BJContext.ON_BROKEN_GAME_STATE_RESTORED");
                if (availableActions != null) {
                    // Reposting the cached triple through the application queue sends it back
                    // through handleEvent, which stores it again, before the full UI refresh below
                    // is queued.
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_UPDATE_AVAILABLE_ACTIONS, availableActions);
                }
                CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.ALL);
                break;
            case ON_TABLE_JOINED:
                // Joining resets bets, then rebuilds places from the join info: main places
                // always, pair and 21+3 places only when enabled. The join info is cast to
                // BJSideBets, so it must implement that type or a ClassCastException is thrown.
                betManager.clearBetsAndPlaces();
                joinTableInfo = (JoinTableInfo) event.getValue(eventData);
                multibetAllowed = joinTableInfo.isMultibetAllowed();
                isPairSideBetsEnabled = ((BJSideBets) joinTableInfo).isPairSideBetsEnabled();
                is21plus3Enabled = ((BJSideBets) joinTableInfo).is21plus3Enabled();

                betManager.clearPlaces();
                betManager.addMainPlaces(getGameType());
                if (isPairSideBetsEnabled) {
                    betManager.addPairSideBetPlaces(getGameType());
                }
                if (is21plus3Enabled) {
                    betManager.add21plus3Places(getGameType());
                }
                updateDealerMessage();
                break;
            case SIDE_21_PLUS_3_BET:
                // Adds or removes the 21+3 places to match the new flag; pair places are not
                // affected.
                is21plus3Enabled = Event.EVENT_21_PLUS_3_BETS_STATE_CHANGE.getValue(eventData);
                if (is21plus3Enabled) {
                    betManager.add21plus3Places(getGameType());
                } else {
                    betManager.remove21plus3Places(getGameType());
                }
                break;
            case GAME_ACTIVITY_STOPPED:
                joinTableInfo = null;
                betInfos = null;
                break;
        }
    }

    /**
     * True only if some position with a non-zero total bet is a side position owned by the local
     * player; stops at the first match.
     */
    public boolean checkPlayerSideBets() {
        boolean hasSdBet = false;
        for (PlayerPosition position : betManager.getPositionsWithBets()) {
            if (!betManager.getTotalBet(position).isZero() && position.isSide()) {
                if (isMyPosition(position)) {
                    hasSdBet = true;
                    break;
                }
            }
        }
        return hasSdBet;
    }

    /**
     * Compares ids by reference, checking the dealer, then the dealer side bet, then every
     * position of each seat in order. Never returns null: an id with no position throws
     * IllegalArgumentException, so callers passing unknown ids must expect that.
     */
    @NotNull
    public final Position findPosition(PlayerPosition id) {
        if (id == dealer.id) {
            return dealer;
        }
        if (id == dealerSide.id) {
            return dealerSide;
        }

        for (Seat seat : seats) {
            for (Position position : seat.allPositions()) {
                if (position.id == id) {
                    return position;
                }
            }
        }

        throw new IllegalArgumentException("There is no position for: " + id);
    }

    public abstract ISeatPresenterFactory getSeatPresenterFactoryImpl();

    /**
     * Builds one seat per main hand of the game type, each with main, split, pair side, 21+3 side
     * and insurance positions derived from that main hand. The dealer sets up its cards before the
     * dealer side bet links to it.
     */
    private void initSeats() {
        PlayerPosition[] mainHands = PlayerPosition.getMainGameHands(getGameType());
        seats = new Seat[mainHands.length];

        for (int i = 0; i < mainHands.length; i++) {
            PlayerPosition mainHand = mainHands[i];
            seats[i] = new Seat(this, new Position(mainHand, this),
                    new Position(mainHand.getSplitHand(), this),
                    new SidePairPosition(mainHand.getSidePair(), this),
                    new Side21p3Position(mainHand.getSide21p3(), this),
                    new InsurancePosition(mainHand.getInsurancePosition(), this));
        }

        dealer = new Position(PlayerPosition.PP_DEALER, this);
        dealerSide = new SidePairPosition(PlayerPosition.PP_DEALER_SIDE_BET_DP, this);

        dealer.setupCards();
        dealerSide.linkCards(dealer);
    }

    /**
     * Resets every seat and the dealer and clears both active pointers, but keeps the players in
     * their seats.
     */
    void resetSeatsState() {
        for (Seat seat : seats) {
            seat.reset();
        }
        dealer.reset();
        setActivePosition(null);
        setMyLastActivePosition(null);
    }

    public boolean hasPlayers() {
        boolean hasPlayer = false;
        for (Seat seat : this.seats) {
            if (seat.getPlayer() != null) {
                hasPlayer = true;
                break;
            }
        }
        return hasPlayer;
    }

    /**
     * Unlike resetSeatsState alone, also removes every player from its seat.
     */
    @Override
    protected void reset() {
        viewModel.reset(this);
        resetSeatsState();
        for (Seat seat : this.seats) {
            seat.setPlayer(null);
        }
    }

    public void setCurrentSeatFinalized(boolean finalized) {
        if (activePosition != null) {
            activePosition.getSeat().setFinalized(finalized);
        }
    }

    /**
     * Returns false only when the last active position has a seat with no early action chosen, is
     * not finalized and its hand is not canceled; with no last active position it returns true.
     */
    public boolean shouldMoveToNextPosition() {
        boolean shouldMoveToNext = true;
        if (myLastActivePosition != null) {
            Seat s = myLastActivePosition.getSeat();
            if (myLastActivePosition.getSeat() != null && s.getSelectedEarlyAction() == null && !s.isFinalized()
                    && !handCanceled(myLastActivePosition.id)) {
                shouldMoveToNext = false;
            }
        }
        return shouldMoveToNext;
    }

    @Override
    protected void onStartBetting() {
        super.onStartBetting();
        // Join info and bet infos are dropped at the start of each betting phase, and insurance
        // goes back to NOT_STARTED.
        joinTableInfo = null;
        betInfos = null;
        insuranceStatus.reset();
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
        // Insurance moves to DEALING only when the player has a confirmed bet; otherwise it stays
        // NOT_STARTED.
        if (betManager.hasConfirmedBet()) {
            insuranceStatus.setState(InsuranceStatus.State.DEALING);
        }
    }

    @Override
    protected void onRoundFinished(final GameRoundResult gameRoundResult) {
        super.onRoundFinished(gameRoundResult);
        requestedPositions.clear();
        playerPositionStats = null;
    }

    private void clearCanceledHands() {
        canceledHands.clear();
        notifyPropertyChanged(BR.canceledHands);
    }

    @Override
    public boolean isInBrokenGame() {
        return isInBrokenGame;
    }

    public ActionsState getActionsState() {
        return actionsState;
    }

    public JoinTableInfo getJoinTableInfo() {
        return joinTableInfo;
    }

    public boolean is21plus3Enabled() {
        return is21plus3Enabled;
    }

    public boolean isPairSideBetsEnabled() {
        return isPairSideBetsEnabled;
    }

    @Override
    @Bindable
    public boolean getHideChips() {
        return GameContext.getInstance().isBettingRoundOver();
    }

    public void setPlayerPositionStats(final SparseIntArray stats) {
        this.playerPositionStats = stats;
        notifyPropertyChanged(BR.playerPositionStats);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYERS);
    }

    @Bindable
    public SparseIntArray getPlayerPositionStats() {
        return playerPositionStats;
    }

    @Override
    public boolean isMultiBetAllowed() {
        // Both conditions must hold: the join info allowed multibet and the current table is
        // flagged isNewLiveTable.
        return multibetAllowed && GameContext.getInstance().getCurrentTableInfo().tableInfo.isNewLiveTable;
    }

    /**
     * Caps seats by how many minimum bets the balance covers. Example: max seats 3 and a balance
     * covering 2 bets at the blackjack minimum gives 2.
     */
    public int getMaxOccupiedSeats() {
        long min = GameContext.getInstance().getGameLimits().getLimit("KEY_BJK_BLACKJACK_MIN");
        return Math.min(getMaxSeats(), GameContext.getInstance().getBalanceManager().getBalance().betsCanBePlacedForMinLimit(min));
    }

    public List<BJBetInfo> getBetInfos() {
        return betInfos;
    }

    public boolean isSeatRequested(final PlayerPosition playerPosition) {
        return false;
    }

    /**
     * Counts as a watcher when no main position belongs to the local player.
     */
    @Bindable
    public boolean getIsWatcher() {
        return getOccupiedSeatsCount() == 0;
    }

    public boolean isRequested(PlayerPosition id) {
        return requestedPositions.contains(id);
    }

    public void addRequestedSeat(PlayerPosition id) {
        requestedPositions.add(id);
    }

    /**
     * Drops the oldest request; poll makes this a no-op on an empty queue.
     */
    public void removeRequestedSeat() {
        requestedPositions.poll();
    }

    /**
     * Scans only seats after the last active seat, without wrapping, for the first owned seat with
     * a non-zero main bet, offered early actions, none selected and no canceled hand. When none is
     * found, including when the last active seat is not in the array, the action indication
     * animation is cleared.
     */
    public void moveToNextEarlyPosition() {
        if (myLastActivePosition == null) {
            Log.e("moveToNextEarlyPosition", "active position is null");
        } else {
            boolean next = false;
            for (int i = 0; i < seats.length; i++) {
                Seat s = seats[i];
                if (!next) {
                    if (s == myLastActivePosition.getSeat()) {
                        next = true;
                    }
                } else {
                    if (s.isMyPosition() && !s.main.getBet().isZero() && !s.getEarlyActions().isEmpty() && s.getSelectedEarlyAction() == null && !handCanceled(s.main.id)) {
                        setMyLastActivePosition(s.main);
                        viewModel.setCleanCardBubles(false);
                        return;
                    }
                }
            }
            viewModel.clearAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION);
        }
    }

    @Override
    public boolean canLeaveTable() {
        return !betManager.isPlaying();
    }

    /**
     * True for positions without a seat, such as the dealer, or for seats occupied by a player
     * other than ME; empty seats and own seats give false. An unknown id throws from findPosition.
     */
    public boolean anotherPlayerPosition(PlayerPosition id) {
        Seat position = findPosition(id).getSeat();
        return position == null || position.getPlayer() != null && (position.getPlayer() != Player.ME);
    }

    @Override
    public boolean isNewUi() {
        return true;
    }

    public BlackjackViewModel getViewModel() {
        return viewModel;
    }

    public void updateCards(boolean clean) {
        viewModel.setCleanCardBubles(clean);
    }

    public ISeatPresenterFactory getSeatPresenterFactory() {
        ISeatPresenterFactory seatPresenterFactory = getSeatPresenterFactoryImpl();
        // isNewUi is always true here, so only a single-seat factory from the subclass is used as
        // is.
        if (isNewUi() && !seatPresenterFactory.singleSeat()) {
            seatPresenterFactory = multipositionBetHelper;
        }
        return seatPresenterFactory;
    }

    private boolean isDeelerCardDealed() {
        return dealer != null && !dealer.getCards().isEmpty();
    }

    /**
     * The break leaves only the inner loop, but once set the flag stays true, so the result is
     * whether any owned position has cards.
     */
    private boolean isPlayerCardDealed() {
        boolean playerCardDealed = false;
        for (Seat seat : seats) {
            for (Position position : seat.allPositions()) {
                if (isMyPosition(position.id) && !findPosition(position.id).getCards().isEmpty()) {
                    playerCardDealed = true;
                    break;
                }
            }
        }
        return playerCardDealed;
    }

    /**
     * Any split or side id counts as canceled when its main hand is canceled; null gives false.
     */
    public boolean handCanceled(PlayerPosition id) {
        return id != null && canceledHands.contains(id.getMainHand());
    }

    public Set<PlayerPosition> getCanceledHands() {
        return canceledHands;
    }

    public ActionDecisionState getActionDecisionState() {
        return actionDecisionState;
    }

    public MultipositionBetHelper getMultipositionBetHelper() {
        return multipositionBetHelper;
    }

    @Override
    public void updateDealerMessage() {
        // The dealer message depends on occupied and free seat counts, the current game flow state
        // and whether a valid bet exists.
        GameContext.getInstance().getDealerInfoManager().updateBJDealerMessage(getOccupiedSeatsCount(), getFreeSeatsCount(), GameContext.getInstance().getGameFlowState(), hasValidBet());
    }

    /**
     * True as soon as the dealer holds cards; otherwise checks every position of every seat,
     * whoever owns it.
     */
    public boolean anyCardDealt() {
        if (dealer.getCards().isEmpty()) {
            boolean playerCardDealed = false;
            for (Seat seat : seats) {
                for (Position position : seat.allPositions()) {
                    if (!position.getCards().isEmpty()) {
                        playerCardDealed = true;
                        break;
                    }
                }
            }
            return playerCardDealed;
        } else {
            return true;
        }
    }

    public BlackjackTableProperties getProperties() {
        return properties;
    }

    /**
     * Replaces the properties without notifying bindings.
     */
    public void setProperties(BlackjackTableProperties properties) {
        this.properties = properties;
    }
}
