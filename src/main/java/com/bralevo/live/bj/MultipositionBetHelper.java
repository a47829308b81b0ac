/*
 * Spreads one chip across every seat the player holds, so a chip dropped on a main or side
 * position lands on the same kind of position at each taken seat. Before new chips go out, a
 * completion bet copies the bets of a seat that already has a main bet onto taken seats that have
 * none. Everything goes out as one group through the bet manager's addChipBulk, and handleResult
 * turns the result into dialogs, history entries and chip animations. Seat presenters are wrapped
 * so taking a seat first places its completion bet, and onSeatTaken extends the existing history
 * groups to cover the new seat. previouslyTakenSeats, set at the end of betting, lets canRebet
 * compare the seat set.
 */
package com.bralevo.live.bj;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetHistory;
import com.bralevo.live.logic.bets.BettingResultHandler;
import com.bralevo.live.logic.bets.CommonBettingResultHandler;
import com.bralevo.live.logic.bets.PlaceBetResult;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
 * On new seat taken we should:
 * 1) go through all bet groups in the history and add the second bet for this new seats (or create it 
 * as a copy of the bet from seat were we are betting now)
 * 
 * On "place bet" we should:
 * 1) check if we have any bet on the table
 *    1.1) If yes - place completion bet
 *    1.2) if it didn't go OK, don't put this bet and show an error. Place regular bet with all new seats otherwise
 * 
 * On completion bet we should:
 * 1) create it as a copy of the bet from the seat where we are betting now
 */
public class MultipositionBetHelper implements ISeatPresenterFactory, DiscoBallView.PositionProvider
{
    private final BJContext bjContext;
    private final BlackjackBetManager betManager;
    
    /**
     * Seats held when betting last ended with something in history; while it is null, canRebet
     * always answers true.
     */
    private List<Seat> previouslyTakenSeats;

    public MultipositionBetHelper(BJContext bjContext)
    {
        this.bjContext = bjContext;
        betManager = bjContext.getBetManager();
    }

    /**
     * A null positionKind places the chip only on the dealer side position. Otherwise one chip
     * goes on that kind of linked position at every taken seat, plus the completion bet. Example:
     * seat A has main 10, seat B is empty, and 5 is dropped on PP. The completion bet gives B main
     * 10, and the multi bet gives A PP 5 and B PP 5; all three entries are sent as one group.
     */
    public PlaceBetResult placeBet(final BalanceUnit bet, final Seat.LinkedPosition positionKind)
    {
        PlaceBetResult result;

        // multibetAllowed shows its own error dialog, so only the result code is set here.
        if (!multibetAllowed())
            result = PlaceBetResult.HAS_PENDING_BET;
        else
        {
            if (positionKind == null)
            {
                BetGroup<PlayerPosition> dp = new BetGroup<>(BetGroupType.REGULAR_BET);
                dp.add(PlayerPosition.PP_DEALER_SIDE_BET_DP, bet);
                
                result = placeBet(dp);
            }
            else
            {
                List<Seat> takenSeats = getTakenSeats();
    
                final BetGroup<PlayerPosition> completionBet = getCompletionBet();
                BetGroup<PlayerPosition> multiBet = new BetGroup<>(BetGroupType.REGULAR_BET);
                for (Seat seat : takenSeats)
                    multiBet.add(seat.getLinkedPosition(positionKind).id, bet);
    
                BetGroup<PlayerPosition> wholeBet = new BetGroup<>(BetGroupType.REGULAR_BET);
                // The completion entries go into the same request so the whole placement succeeds
                // or fails together.
                wholeBet.addAll(completionBet); 
                wholeBet.addAll(multiBet);  
    
                result = placeBet(wholeBet, (bets) -> {
                        betManager.requestPlayDropChipSound();
                        // On OK the completion bet is stored as its own history group ahead of the
                        // user's chips and taken out of the group before that group is stored,
                        // tracked and animated.
                        if (!completionBet.isEmpty())
                        {
                            betManager.getBetsHistory().add(completionBet);
                            bets.removeAll(completionBet);
                        }
    
                        betManager.getBetsHistory().add(bets);
    
                        betManager.notifyListeners();
                        trackPlaceBet(bets, positionKind);
                        
                        animateChips(bets);
    
                        // Returning true reports the OK result as handled by this class.
                        return true;
                    });
            }            
        }

        return result;
    }

    /**
     * Used for the dealer side chip: it only animates and reports the OK result as not handled
     * here.
     */
    private PlaceBetResult placeBet(BetGroup<PlayerPosition> bets)
    {
        return placeBet(bets, (finalBets) -> {
            animateChips(finalBets);
            return false;
        });
    }

    private PlaceBetResult placeBet(BetGroup<PlayerPosition> bet, SuccessResultHandler successResultHandler)
    {
        return placeBet(bet, PlaceBetSource.USER, successResultHandler);
    }

    /**
     * The source decides which insufficient-balance message handleResult shows.
     */
    private PlaceBetResult placeBet(BetGroup<PlayerPosition> bet, PlaceBetSource source, SuccessResultHandler successResultHandler)
    {
        return betManager.addChipBulk(bet, createResultHandler(source, successResultHandler));
    }

    /**
     * Returns true only when a dialog or notification was shown here, or when the success handler
     * claims the OK result; other results, and the cases skipped below, are reported as not
     * handled.
     */
    private boolean handleResult(final BetGroup<PlayerPosition> bets, PlaceBetResult result, PlaceBetSource source, SuccessResultHandler successResultHandler)
    {
        boolean handled = false;
        
        switch (result)
        {
            case GC_AMOUNT_RESTRICTION:
                // The golden-chip restriction is handled here only for completion bets or groups
                // spanning more than one position; a single-position regular bet is left
                // unhandled.
                if (bets.type == BetGroupType.COMPLETION_BET || bets.keySet().size() > 1)
                {
                    boolean goldenBetsOnSamePositions = this.betManager.getTotalBet(bets.keySet()).hasGolden();
                    boolean goldenBetsAlreadyPlaced = this.betManager.getTotalBet().hasGolden();
                    // If the target positions already hold golden chips, only the restriction
                    // notification is shown.
                    if (!goldenBetsOnSamePositions)
                    {
                        // A regular multi-position bet while golden chips are elsewhere on the
                        // table only offers to switch the selected chip to a regular one.
                        if (bets.type != BetGroupType.COMPLETION_BET && goldenBetsAlreadyPlaced)
                        {
                            DialogHelper.showChoiceDialog("switch_to_regular_all1", R.string.gc_restriction_use_regular, () ->
                            {
                                U.eventQueue().postEvent(Event.EVENT_SELECT_LAST_REGULAR_CHIP);
                            });
                        }
                        else
                        {
                            DialogHelper.showChoiceDialog("replace_rest_with_regular_all2", R.string.gc_restriction_replace_with_regular, () -> 
                            {
                                final EventQueue eventQueue = U.eventQueue();
                                // Otherwise the group is rebuilt so golden chips beyond the
                                // remaining allowance become regular, and it is placed only if the
                                // balance covers its sum.
                                final BetGroup<PlayerPosition> bet = makeBetThatFitGCRestriction(bets);
                                if (BalanceUnit.isBalanceEnoughToBet(GameContext.getInstance().getBalanceManager().getBalance(), bet.getBetSum()))
                                {
                                	// The retry goes out with USER source even when the original
                                	// was a take-seat completion bet, but it keeps the same
                                	// success handler, so a pending seat take still completes.
                                	placeBet(bet, successResultHandler);
                                	eventQueue.postEvent(Event.EVENT_SELECT_LAST_REGULAR_CHIP);
                                }
                                else
                                	eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.bj_insufficient_balance);
                            });
                        }
                    }
                    else
                        this.betManager.showGCRestrictionNotification();
                    
                    handled = true;
                }
                break;
            case INSUFFICIENT_BALANCE:
                // A single-position user bet with too little balance is left unhandled;
                // multi-position user bets and take-seat completion bets each get their own
                // message.
                if (source == PlaceBetSource.USER && bets.keySet().size() > 1)
                {
                    U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.multipos_bet_not_enough_money_to_place);
                    handled = true;
                }
                else if (source == PlaceBetSource.TAKE_SEAT)
                {
                    U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.multipos_bet_not_enough_money_to_take);
                    handled = true;
                }
                break;
            case OK:
                if (successResultHandler != null)
                    handled = successResultHandler.onSuccess(bets);
                break;
        }

        return handled;
    }

    private BettingResultHandler<PlayerPosition> createResultHandler(PlaceBetSource source, SuccessResultHandler successHandler)
    {
        // Binds source and success handler to this one placement and composes handleResult with
        // the common handler.
        return new CommonBettingResultHandler<PlayerPosition>(betManager).compose((bets, result) -> handleResult(bets, result, source, successHandler));
    }

    /**
     * Only called with a non-null kind. PP and 21+3 get their own events, and those two plus MAIN
     * also log PLACE_CHIP, using the total value of the group after the completion entries were
     * removed.
     */
    private void trackPlaceBet(BetGroup<PlayerPosition> bet, Seat.LinkedPosition positionKind)
    {
        switch (positionKind)
        {
            case PP:
                ApplicationTracking.track(ApplicationTracking.PLACE_BET_PP, GameContext.getInstance().getCurrentTableName(), bet.getBetSum().getTotalValue());
                break;
            case _21p3:
                ApplicationTracking.track(ApplicationTracking.PLACE_BET_21P3, GameContext.getInstance().getCurrentTableName(), bet.getBetSum().getTotalValue());
                break;
        }
        
        if (Utils.in(new Seat.LinkedPosition[] { Seat.LinkedPosition._21p3, Seat.LinkedPosition.PP, Seat.LinkedPosition.MAIN }, positionKind))
            ApplicationTracking.track(ApplicationTracking.PLACE_CHIP, GameContext.getInstance().getCurrentTableName(), bet.getBetSum().getTotalValue());
    }

    private void animateChips(BetGroup<PlayerPosition> bets)
    {
        // Each position's amount is registered on the view model before the event carrying the
        // whole group is posted.
        for (Map.Entry<PlayerPosition, BalanceUnit> entry : bets.entrySet())
            bjContext.getViewModel().addChipAnimation(entry.getKey(), entry.getValue());
        
        U.eventQueue().postEvent(Event.EVENT_ANIMATE_CHIPS, bets);
    }

    @NonNull
    private BetGroup<PlayerPosition> getCompletionBet(Seat additionalSeat)
    {
        List<Seat> takenSeats = getTakenSeats();
        // getTakenSeats returns a new list, so adding the seat about to be taken changes nothing
        // outside this call.
        takenSeats.add(additionalSeat);
        return getCompletionBet(takenSeats);
    }

    @NonNull
    private BetGroup<PlayerPosition> getCompletionBet()
    {
        return getCompletionBet(getTakenSeats());
    }

    @NonNull
    private BetGroup<PlayerPosition> getCompletionBet(List<Seat> seats)
    {
        // Totals include chips not yet confirmed.
        return getCompletionBet(seats, (history, betGroup, position) -> // get total bets
        {
            return history.getTotalBet(position.id);
        });
    }

    @NonNull
    private BetGroup<PlayerPosition> getConfirmedCompletionBet()
    {
        // Only confirmed bets count when choosing the source seat.
        return getCompletionBet(getTakenSeats(), (history, betGroup, position) -> // get confirmed bets
        {
            return history.getConfirmedBet(position.id);
        });
    }

    /**
     * The source seat is the last taken seat whose main bet is non-zero, unless a seat's main bet
     * holds golden chips; then the last such seat wins. Every taken seat whose main total is zero
     * gets that seat's main and side bets. Example: A main 10, B main 20 with golden chips, C
     * empty, so the source is B and C receives B's bets. With no main bet anywhere the group stays
     * empty.
     */
    @NonNull
    private BetGroup<PlayerPosition> getCompletionBet(List<Seat> takenSeats, BetsGetter getter)
    {
        BetHistory<PlayerPosition> betsHistory = betManager.getBetsHistory();

        BetGroup<PlayerPosition> completionBet = new BetGroup<>(BetGroupType.COMPLETION_BET);

        Seat completeBetSeat = null;
        Seat seatWithGC = null;
        for (Seat seat : takenSeats)
        {
            BalanceUnit bet = getter.getBet(betsHistory, null, seat.main);
            if (!bet.isZero())
                completeBetSeat = seat;
            if (bet.hasGolden())
                seatWithGC = seat;
        }
        if (seatWithGC != null)
            completeBetSeat = seatWithGC;

        if (completeBetSeat != null)
        {
            for (Seat seat : takenSeats)
                if (betManager.getTotalBet(seat.main.id).isZero())
                    copyBetsFromHistory(completeBetSeat, seat, completionBet);
        }

        return completionBet;
    }

    /**
     * Copies the main bet and each linked side bet to the matching position of the target seat;
     * zero amounts are skipped so the group gets no empty entries.
     */
    private void copyBetsFrom(Seat from, Seat to, BetGroup<PlayerPosition> betGroup, BetsGetter getter)
    {
        BetHistory<PlayerPosition> betsHistory = betManager.getBetsHistory();

        BalanceUnit mainBet = getter.getBet(betsHistory, betGroup, from.main);
        if (!mainBet.isZero())
            betGroup.add(to.main.id, mainBet);

        for (Seat.LinkedPosition sidePositionKind : Seat.getLinkedSidePositions())
        {
            Position sidePosition = from.getLinkedPosition(sidePositionKind);

            BalanceUnit sideBet = getter.getBet(betsHistory, betGroup, sidePosition);
            if (!sideBet.isZero())
                betGroup.add(to.getLinkedPosition(sidePositionKind).id, sideBet);
        }
    }

    private void copyBetsFromHistory(Seat from, Seat to, BetGroup<PlayerPosition> betGroup)
    {
        copyBetsFrom(from, to, betGroup, (history, bg, position) -> history.getTotalBet(position.id));
    }

    private void copyBetsInsideBetGroupConvertedToRegular(Seat from, Seat to, BetGroup<PlayerPosition> betGroup)
    {
        // Reads amounts from the group itself and converts them to regular, so copied bets never
        // carry golden chips.
        copyBetsFrom(from, to, betGroup, (history, bg, position) -> bg.get(position.id).convertToRegular());
    }

    @Override
    public @Nullable PlayerPosition getPlayerPositionForBetPosition(DiscoBallView.BetPosition betPosition)
    {
        // The dealer bet position maps straight to the dealer side. For other positions, the order
        // is a seat whose total holds golden chips, then the first seat with a main bet, then the
        // first taken seat. The result is null when no seat is taken.
        PlayerPosition id;
        if (betPosition == DiscoBallView.BetPosition.DP)
            id = bjContext.dealerSide.id;
        else
        {
            List<Seat> seats = getTakenSeats();
            if (!seats.isEmpty())
            {
                for (Seat seat : seats)
                    if (seat.getTotalBet().hasGolden())
                        return seat.getLinkedPosition(betPosition.kind).id;

                for (Seat seat : seats)
                    if (!seat.main.getBet().isZero())
                        return seat.getLinkedPosition(betPosition.kind).id;

                return seats.get(0).getLinkedPosition(betPosition.kind).id;
            }
            else
                id = null;
        }

        return id;
    }

    public void tryTakeSeat(Seat requiredSeat, Runnable successCallback)
    {
        // The success callback runs at once when there is nothing to complete. Otherwise it runs
        // only after the completion bet is accepted. A shortfall shows the take-seat message, and
        // the seat is not taken.
        BetGroup<PlayerPosition> completionBet = getCompletionBet(requiredSeat);
        if (!completionBet.isEmpty())
            placeBet(completionBet, PlaceBetSource.TAKE_SEAT, (bets) -> {
                successCallback.run();
                return true;
            });
        else
            successCallback.run();
    }

    private BetGroup<PlayerPosition> makeBetThatFitGCRestriction(BetGroup<PlayerPosition> bets)
    {
    	// Positions are sorted so the positions that keep their golden chips are chosen in a fixed
    	// order.
    	List<PlayerPosition> sortedPositions = new ArrayList<>();
    	sortedPositions.addAll(bets.keySet());
    	Collections.sort(sortedPositions);

    	BetGroup<PlayerPosition> newBet = new BetGroup<>(BetGroupType.REGULAR_BET);
    	// Allowance left on the table: for example a maximum of 5 with 2 already placed leaves 3.
    	int availableGCCount = bjContext.maxGCAmount() - (betManager.getTotalBet()).getGoldenChipsCount(); 

    	for (PlayerPosition position: sortedPositions)
		{
			BalanceUnit bet = bets.get(position);
			int goldenChipsCountOnPosition = bet.getGoldenChipsCount();
			// Conversion is all or nothing per position: with 3 left and golden counts 2 then 2,
			// the first keeps its chips (1 left) and the second becomes entirely regular.
			if (goldenChipsCountOnPosition <= availableGCCount)
				availableGCCount -= goldenChipsCountOnPosition;
			else
				bet = bet.convertToRegular(); 
			
			newBet.add(position, bet);
		}
    	
		return newBet;
	}

	public void onSeatTaken(final Seat newSeat)
    {
        // Acts only during betting time and when at least one held seat already has a main bet;
        // multibetAllowed may show its dialog here.
        if (multibetAllowed() && betManager.isBettingTime())
        {
            Seat seat = null;
            for (Seat s : getTakenSeats())
                if (!betManager.getTotalBet(s.main.id).isZero())
                {
                    seat = s;
                    break;
                }

            if (seat != null)
            {
                // The history stack is changed in place, so later history use sees the new seat's
                // bets.
                final LinkedList<BetGroup<PlayerPosition>> stack = betManager.getBetsHistory().getStack();
                final BetGroup<PlayerPosition> completionBet = getConfirmedCompletionBet().convertToRegular();
                
                boolean hasConfirmed = !completionBet.isEmpty();
                // A COMPLETION_BET group at the head of the stack marks history as already
                // extended. This keeps a second seat take from inserting a second group or adding
                // the confirmed bets again.
                boolean historyWasExtended = !stack.isEmpty() ? stack.getFirst().type == BetGroupType.COMPLETION_BET : false;
                
                if (hasConfirmed && !historyWasExtended)
                    stack.addFirst(new BetGroup<>(BetGroupType.COMPLETION_BET));

                for (BetGroup<PlayerPosition> bets : stack)
                {
                    Seat seatForCopy = null;
                    for (Map.Entry<PlayerPosition, BalanceUnit> entry : bets.entrySet())
                    {
                        // The last non-zero main hand in each group decides which seat's bets that
                        // group copies.
                        if (entry.getKey().isMainHand() && !entry.getValue().isZero())
                        {
                            seatForCopy = bjContext.findPosition(entry.getKey()).getSeat();
                        }
                    }

                    // When freshly extended, every group, including the empty one just inserted,
                    // receives the confirmed completion bets as regular chips.
                    if (hasConfirmed && !historyWasExtended)
                    	bets.addAll(completionBet);

                    if (seatForCopy != null)
                        copyBetsInsideBetGroupConvertedToRegular(seatForCopy, newSeat, bets);
                }

                betManager.notifyListeners();
            }
        }
    }
    
    private List<Seat> getTakenSeats()
    {
        List<Seat> seats;
        // Unlimited Blackjack takes the view model's list; other games filter the context seats by
        // ownership. A new list is returned each time, so callers may modify it.
        if (betManager.getContext().getGameType() == GameType.UnlimitedBlackjack)
            seats = new ArrayList<>(bjContext.viewModel.getUbjTakenSeats());
        else
        {
            seats = new ArrayList<>();
            for (Seat seat : betManager.getContext().seats)
                if (seat.isMyPosition())
                    seats.add(seat);
        }
        
        return seats;
    }

    public void onEndBetting()
    {
        // A round that ended with empty history keeps the earlier seat set.
        if (!betManager.getBetsHistory().getTotal().isEmpty()) 
            previouslyTakenSeats = getTakenSeats();
    }

    public boolean canRebet()
    {
        // Rebet is allowed when nothing was recorded, or when the current seats match the recorded
        // ones in count and each current seat appears in the recorded list.
        boolean result = true;
        if (previouslyTakenSeats != null)
        {
            final List<Seat> takenSeats = getTakenSeats();
            if (takenSeats.size() == previouslyTakenSeats.size())
            {
                for (final Seat seat : takenSeats)
                {
                    if (!previouslyTakenSeats.contains(seat))
                    {
                        result = false;
                        break;
                    }
                }
            }
            else
                result = false;
        }
        
        return result;
    }

    private boolean multibetAllowed()
    {
        boolean allowed = true;
        
        // Blocks only when multibet is disabled and a confirmed bet exists, and it shows the wait
        // dialog itself.
        if (!betManager.isMultibetAllowed() && betManager.hasConfirmedBet())
        {
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_wait_until_next_round);
            allowed = false;
        }
        
        return allowed;
    }

    @Override
    public ASeatPresenter createSeatPresenter(final Seat seat)
    {
        // Only takeSeat and onSeatTaken change behaviour; onSeatTaken runs this class's handling
        // instead of the wrapped presenter's, and the remaining calls delegate unchanged.
        final ASeatPresenter seatPresenter = bjContext.getSeatPresenterFactoryImpl().createSeatPresenter(seat);
        
        // create a decorator for seatPresenter
        return new ASeatPresenter(bjContext, seat)
        {

            @Override
            public void takeSeat()
            {
                tryTakeSeat(seat, seatPresenter::takeSeat);
            }

            @Override
            public void onSeatTaken()
            {
                MultipositionBetHelper.this.onSeatTaken(seat);
            }

            @Override
            public void leaveSeat()
            {
                seatPresenter.leaveSeat();
            }

            @Override
            public boolean canTakeSeat()
            {
                return seatPresenter.canTakeSeat();
            }

            @Override
            public boolean canLeaveSeat()
            {
                return seatPresenter.canLeaveSeat();
            }

            @Override
            public CharSequence getSeatCaptionImpl(float avaiableDimension)
            {
                return seatPresenter.getSeatCaptionImpl(avaiableDimension);
            }

            @Override
            public void markSeatAsMine()
            {
                seatPresenter.markSeatAsMine();
            }
            
        };
    }

    @Override
    public boolean singleSeat()
    {
        return bjContext.getSeatPresenterFactoryImpl().singleSeat();
    }
    
    private enum PlaceBetSource
    {
        USER,
        TAKE_SEAT
    }

    private interface BetsGetter
    {
        /**
         * betGroup is null when the getter is used only to choose the source seat.
         */
        BalanceUnit getBet(BetHistory<PlayerPosition> history, BetGroup<PlayerPosition> betGroup, Position position);
    }

    private interface SuccessResultHandler
    {
        /**
         * @return true if the result is handled
         */
        boolean onSuccess(BetGroup<PlayerPosition> bets);
    }
}
