/*
 * Groups the five positions of one table seat (main, split, sidePair, side21p3 and insurance) with
 * the player sitting there and per-round state such as fold, split, insurance and the early action
 * choices. The constructor points every position back at this seat, gives main and split their own
 * card sets and makes the other three share the main set. Changing the player notifies both this
 * object and the BJContext bindings for seat counts, watcher status and the local player's index.
 * reset() clears round state and every position between rounds, while an inactivity counter lets
 * callers expire the local player's seat.
 */
package com.bralevo.live.bj.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Seat extends BaseObservable {

    @Bindable
    private Player player;
    /**
     * Kept non-null: it starts empty, reset() sets it back to an empty set, and updateEarlyActions
     * fills it once per round.
     */
    private Set<BlackJackAction> earlyActions = Collections.emptySet();
    @Bindable
    private BlackJackAction selectedEarlyAction;
    /**
     * Plain state with no binding notification when it changes.
     */
    private BlackJackAction confirmedAction;
    private boolean folded;
    private boolean isSplit;
    private boolean finalized;
    @Bindable
    private boolean insured;

    public void setEarlyInsurance(boolean earlyInsurance) {
        this.earlyInsurance = earlyInsurance;
        notifyPropertyChanged(BR.earlyInsurance);
    }

    public boolean isEarlyInsurance() {
        return earlyInsurance;
    }

    @Bindable
    private boolean earlyInsurance;

    /**
     * Only counted while the local player sits here; lastActiveAt stays 0 until the first idle
     * round is recorded.
     */
    private int inactivityRounds;
    private long lastActiveAt;

    public enum LinkedPosition {
        MAIN, SPLIT, INSURANCE, PP, _21p3
    }

    public final Position main, split, sidePair, side21p3, insurance;
    final BJContext bjContext;

    public Seat(BJContext context,
                Position main,
                Position split,
                Position sidePair,
                Position side21p3,
                Position insurance) {
        bjContext = context;
        this.main = main;
        this.split = split;
        this.sidePair = sidePair;
        this.side21p3 = side21p3;
        this.insurance = insurance;

        // Every position must know its seat before any card arrives, because addCard calls
        // seat.updateEarlyActions.
        insurance.seat = split.seat = side21p3.seat = sidePair.seat = main.seat = this;

        main.setupCards();
        split.setupCards();

        // Side and insurance positions read the main hand's cards, so their payouts evaluate it
        // and their card changes notify through the main position's listener.
        BJPlayerCards parentCards = main.cards;
        insurance.cards = side21p3.cards = sidePair.cards = parentCards;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /**
     * Clears inactivity and round state as well, so the next player starts fresh.
     */
    public void clearPlayer() {
        setPlayer(null);
        resetInactivity();
        reset();
    }

    public void setPlayer(Player newPlayer) {
        // Fires the BJContext properties that depend on occupancy; clearing the player also drops
        // this seat's round result from the view model.
        player = newPlayer;
        notifyPropertyChanged(BR.player);
        bjContext.notifyPropertyChanged(BR.occupiedSeatsCount);
        bjContext.notifyPropertyChanged(BR.isWatcher);
        bjContext.notifyPropertyChanged(BR.myPositionIndex);
        bjContext.notifyPropertyChanged(BR.freeSeatsCount);

        if (newPlayer == null) {
            bjContext.getViewModel().removeRoundResult(this);
        }
    }

    @Nullable
    public BlackJackAction getSelectedEarlyAction() {
        return selectedEarlyAction;
    }

    public void setSelectedEarlyAction(BlackJackAction selectedEarlyAction) {
        this.selectedEarlyAction = selectedEarlyAction;
        notifyPropertyChanged(BR.selectedEarlyAction);
    }

    public BlackJackAction getConfirmedAction() {
        return confirmedAction;
    }

    public void setConfirmedAction(BlackJackAction confirmedAction) {
        this.confirmedAction = confirmedAction;
    }

    public void reset() {
        // Player and inactivity are left untouched; only the early-action setters and insured
        // notify bindings, and earlyInsurance is cleared without a notification.
        setSelectedEarlyAction(null);
        setConfirmedAction(null);
        setEarlyActions(Collections.<BlackJackAction>emptySet());
        for (Position p : allPositions()) {
            p.reset();
        }
        folded = false;
        isSplit = false;
        finalized = false;
        insured = false;
        earlyInsurance = false;
        notifyPropertyChanged(BR.insured);
    }

    @NonNull
    public Set<BlackJackAction> getEarlyActions() {
        return earlyActions;
    }

    public void setEarlyActions(Set<BlackJackAction> earlyActions) {
        this.earlyActions = earlyActions;
    }

    public boolean isInsured() {
        return insured;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
        notifyPropertyChanged(BR.insured);
    }

    public boolean isMyPosition() {
        // Identity comparison with the Player.ME singleton, so a Player built with the local
        // nickname does not count.
        return player == Player.ME;
    }

    public void updateInactivity() {
        // Called for each idle round of the local player; the time of the first idle round is kept
        // so isExpired can also measure elapsed time.
        if (isMyPosition()) {
            inactivityRounds++;
            if (lastActiveAt == 0) {
                lastActiveAt = System.currentTimeMillis();
            }
        }
    }

    public void resetInactivity() {
        inactivityRounds = 0;
        lastActiveAt = 0;
    }

    /**
     * Expired if the round limit is enabled and reached, or if idle time since lastActiveAt
     * reaches expiredMs; with limits 3 and 60000, two idle rounds that began 61 seconds ago
     * already expire.
     */
    public boolean isExpired(int expiredRounds, int expiredMs) {
        // if expiredRounds is zero, that means that this feature is disabled
        return (expiredRounds > 0 && inactivityRounds >= expiredRounds)
                || (lastActiveAt > 0 && System.currentTimeMillis() - lastActiveAt >= expiredMs);
    }

    @Override
    public int hashCode() {
        // Hashes by the main position's id; equals is not overridden, so equality stays by
        // identity.
        return main.id.id;
    }

    public boolean isFinalized() {
        return finalized;
    }

    public void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }

    public List<Position> allPositions() {
        // Fixed order main, split, sidePair, side21p3, insurance, which reset, getLinkedPosition
        // and getTotalBet iterate.
        return Collections.unmodifiableList(Arrays.asList(main, split, sidePair, side21p3, insurance));
    }

    public void reserveSeat() {
        // Assigns the field directly, so none of the notifications fired by setPlayer are sent,
        // then clears round state.
        player = Player.RESERVED;
        reset();
    }

    public boolean isEarlyActionsPossible() {
        // Needs the local player, a non-empty computed action set, no split and exactly two cards
        // in the main hand.
        return isMyPosition()
                // buttons are mandatory
                && !earlyActions.isEmpty()
                && !isSplit
                // and cards
                && main.getCards().size() == 2;
    }

    public void updateEarlyActions() {
        // Computes the set at most once per round: while it is non-empty, later cards leave it
        // alone until reset() empties it. The calculation uses the main hand, the dealer's first
        // card, the insurance flow setting and whether the main bet holds golden chips.
        if (isMyPosition() && earlyActions.isEmpty()) {
            final Set<BlackJackAction> actions = BlackjackUtils.calculateActions(
                    main.getCards().asList(),
                    bjContext.getDealer().cards.first(),
                    false,
                    false,
                    bjContext.getProperties().isNewInsuranceFlow(),
                    main.getBet().hasGolden());
            setEarlyActions(actions);
        }
    }

    public static List<LinkedPosition> getLinkedSidePositions() {
        return Arrays.asList(LinkedPosition.PP, LinkedPosition._21p3);
    }

    public Position getLinkedPosition(LinkedPosition kind) {
        // Returns the first position whose getKind equals the requested kind and throws
        // AssertionError when none does.
        for (Position pos : allPositions()) {
            if (pos.getKind() == kind) {
                return pos;
            }
        }
        throw new AssertionError();
    }

    public boolean isFolded() {
        return this.folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;

        // A fold counts as forced when the regular balance is below the main bet's total value;
        // Position.calculateWinWithGolden returns golden chips as regular only then. Unfolding
        // leaves forceFolded as it was.
        if (folded) {
            forceFolded = GameContext.getInstance().getBalanceManager().getBalance().getRegularBalance()
                    < main.getBet().getTotalValue();
        }
    }

    boolean forceFolded;

    public BalanceUnit getTotalBet() {
        // Sums the bets of all five positions, starting from zero.
        BalanceUnit result = BalanceUnit.ZERO;
        for (Position p : allPositions()) {
            result = result.add(p.getBet());
        }
        return result;
    }

    public boolean isPositionSplit() {
        return isSplit;
    }

    public void setSplit(boolean split) {
        this.isSplit = split;
    }

    public boolean isForceFolded() {
        return forceFolded;
    }
}
