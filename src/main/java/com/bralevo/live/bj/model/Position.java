/*
 * Models one betting spot of a blackjack seat (main hand, split hand, side bets, insurance) or the
 * dealer, holding its cards and reading its bet from the shared bet manager. A Seat points each of
 * its positions back at itself and gives the main and split positions their own card sets, while
 * the side and insurance positions share the main set, so a change to those cards is seen by all
 * of them. Card changes flow through changed(), which refreshes data binding, the view model and
 * the event queue. Payouts come from calculateWinWithGolden, which subclasses override for side
 * bets, and calculateWin passes that result to BetManager.subtractGoldenFromWin.
 */
package com.bralevo.live.bj.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.adapters.BjHandState;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.IUpdatable;

import java.util.List;

public class Position extends BaseObservable implements BJPlayerCards.Listener {

    public final PlayerPosition id;

    protected final BJContext bjContext;
    protected final BlackjackBetManager betManager;

    /**
     * Null until setupCards runs or a Seat assigns a shared set; the card methods below
     * dereference it without a check.
     */
    protected BJPlayerCards cards;
    /**
     * Assigned by the Seat constructor; positions outside a seat keep null, which the null checks
     * below guard against.
     */
    protected Seat seat;
    /**
     * True only for the Blackjack game type; it decides how isMyPosition finds ownership.
     */
    private boolean isBj7;
    private boolean branchPoints = true;

    public Position(PlayerPosition id, BJContext context) {
        this.id = id;
        this.bjContext = context;
        this.betManager = bjContext.getBetManager();
        isBj7 = bjContext.getGameType() == GameType.Blackjack;
    }

    @Bindable
    public BJPlayerCards getCards() {
        return cards;
    }

    /**
     * Appending a card can change the early actions offered, so the seat recomputes them before
     * listeners are told; both cards and seat must already be set.
     */
    public void addCard(Card c) {
        cards.addCard(c);
        seat.updateEarlyActions();
        changed(cards);
    }

    public void setCards(List<Card> cards) {
        clearCards();
        addCards(cards);
    }

    /**
     * addCard already notifies once per card; the final call notifies again, which also covers an
     * empty list.
     */
    public void addCards(List<Card> cards) {
        for (Card c : cards) {
            addCard(c);
        }
        changed(this.cards);
    }

    public void clearCards() {
        this.cards.clear();
        changed(this.cards);
    }

    /**
     * Gives this position its own card set and subscribes to its changes; the Seat constructor
     * does this only for main and split.
     */
    public void setupCards() {
        cards = new BJPlayerCards();
        cards.setListener(this);
    }

    /**
     * Shares the card set of the given position.
     * @param linked primary position
     */
    public void linkCards(Position linked) {
        // The same object is shared, so adding to or clearing either side shows on both, and no
        // listener is registered for this position.
        this.cards = linked.cards;
    }

    public BalanceUnit getBet() {
        return betManager.getTotalBet(id);
    }

    /**
     * Amount to draw in the chip stack: zero when the seat's main hand is canceled, otherwise the
     * total minus chips still animating toward this spot, e.g. total 50 with 20 animating draws
     * 30. If the animating sum exceeds the total, the full total is drawn.
     */
    public BalanceUnit getBetForDrawing() {
        if (seat != null && bjContext.handCanceled(seat.main.id)) {
            return BalanceUnit.ZERO;
        }
        // if there is animation for this position, subtract the animating sum from total
        BalanceUnit animationSum = bjContext.getViewModel().getAnimatingChipsMap().get(this.id);
        if (animationSum != null && !animationSum.greaterThan(getBet())) {
            return getBet().subtract(animationSum);
        } else {
            return getBet();
        }
    }

    public Seat getSeat() {
        return seat;
    }

    public boolean isMyPosition() {
        // In Blackjack ownership follows the seat's player being ME; in other game types it
        // depends on whether the seat is in the view model's list of taken seats.
        return seat != null && (isBj7 ? seat.isMyPosition() : bjContext.getViewModel().getUbjTakenSeats().contains(seat));
    }

    public boolean hasPlayer() {
        return seat != null && seat.getPlayer() != null;
    }

    public BalanceUnit calculateWin(BjHandState state) {
        final BalanceUnit win = calculateWinWithGolden(state);

        return BetManager.subtractGoldenFromWin(win, getBet());
    }

    /**
     * Multipliers handed to BalanceUnit.calculateWinForMultiplier with the position's total bet:
     * ODDS_WIN for a win, ODDS_BJ for a blackjack and ODDS_FOLD for a fold without golden chips.
     */
    static final double ODDS_WIN = 2;
    static final double ODDS_BJ = 2.5;
    static final double ODDS_INSURANCE = 3;
    static final double ODDS_FOLD = 0.8;

    /**
     * Fold is checked before the hand state: a folded bet with golden chips comes back converted
     * to regular only when the fold was forced, otherwise it pays zero; a folded bet without
     * golden chips gets ODDS_FOLD.
     */
    BalanceUnit calculateWinWithGolden(BjHandState state) {
        final BalanceUnit bet = getBet();
        if(seat != null && seat.isFolded()) {
            if (bet.hasGolden()) {
                // the game does not return golden chip to Bet Area if player folds
                // EXCEPT fold happened because of not enough regular chips
                return seat.forceFolded ? bet.convertToRegular() : BalanceUnit.ZERO;
            } else {
                return BalanceUnit.calculateWinForMultiplier(bet, ODDS_FOLD);
            }
        }

        // A null state means there is no result yet, so nothing is paid.
        if (state == null) {
            return BalanceUnit.ZERO;
        }

        switch (state) {
          case WON:
              // ODDS_BJ applies only to an unsplit hand; a winning split hand is always paid
              // ODDS_WIN even if its cards form a blackjack.
              final boolean isSplit = (seat!=null && seat.isPositionSplit());
              if(!isSplit && getCards().isBlackJack()) {
                  return BalanceUnit.calculateWinForMultiplier(bet, ODDS_BJ);
              } else {
                  return BalanceUnit.calculateWinForMultiplier(bet, ODDS_WIN);
              }
          // Both push states return the stake, with any golden chips converted to regular.
          case PUSH:
          case PUSH_INSURANCE:
                  return bet.convertToRegular();
          // Every other state pays zero.
          default:
              return BalanceUnit.ZERO;

        }
    }

    public boolean isSplit() {
        return seat!=null && seat.isPositionSplit();
    }

    /**
     * Clears the card set, which for side and insurance positions is the shared main set; unlike
     * clearCards, it sends no change notification itself.
     */
    public void reset() {
        cards.clear();
        branchPoints = true;
    }

    public boolean isSplitPosition() {
        return seat != null && seat.split == this;
    }

    public boolean isMainPosition() {
        return seat != null && seat.main == this;
    }

    /**
     * A position outside a seat is treated as its own main position.
     */
    public Position getMainPosition() {
        return seat != null ? seat.main : this;
    }

    public boolean isDealer() {
        return id == PlayerPosition.PP_DEALER;
    }

    // ----------------- CARDS LISTENER --------------------

    @Override
    public void changed(BJPlayerCards cards) {
        // Reached both from the card set's listener hook and directly from the card methods;
        // refreshes the cards binding and the view model's card and point displays, then posts a
        // CARDS UI update tagged with this position's id.
        notifyPropertyChanged(BR.cards);

        bjContext.getViewModel().notifyCardsUpdate();
        bjContext.getViewModel().notifyCardPointsUpdate();

        CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.CARDS, id);
    }

    public Seat.LinkedPosition getKind() {
        // Maps the id to its role in a seat, checked in this order; the dealer pair side-bet id is
        // kept out of PP, and an id matching no branch gives null, which Seat.getLinkedPosition
        // relies on when searching by kind.
        return  id.isMainHand()?      Seat.LinkedPosition.MAIN:
                id.isSplitHand()?     Seat.LinkedPosition.SPLIT:
                id.isSidePair()
                        && id != PlayerPosition.PP_DEALER_SIDE_BET_DP?    Seat.LinkedPosition.PP:
                id.isSide21p3()?      Seat.LinkedPosition._21p3:
                id.isInsurance()?     Seat.LinkedPosition.INSURANCE:
                                      null;
    }

    @Override
    public boolean equals(Object object) {
        // Two positions are equal when they have the same class and the same PlayerPosition id,
        // matching hashCode, which returns that id's numeric value.
        boolean result = this == object;

        if (!result && object != null && getClass() == object.getClass()) {
            Position other = (Position) object;

            result = id == other.id;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return id.id;
    }

    public boolean isBranchPoints()
    {
        return branchPoints;
    }

    public void setBranchPoints(boolean branchPoints)
    {
        this.branchPoints = branchPoints;
    }
}
