/*
 * Records one player position's hands and the dealer's hand for a blackjack round, with the bets,
 * wins and insurance booked against it. compareCards turns a player hand and the dealer hand into
 * a BjHandState, reading the seat's insurance and split flags through the context for the position
 * given to setPosition. getDealerState then derives the dealer's state from the first and second
 * hand states already stored. Bets and wins are kept per bet slot and summed for round totals, and
 * setCanceledState overwrites every stored state at once.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.GameRoundHistory;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.HashMap;
import java.util.Map;

public class BJHandHistory extends GameRoundHistory<BjPlayerType,BjHandState,BJPlayerCards> {
    /**
     * When true, compareCards reports LOST whatever the cards are.
     */
    private boolean folded;
    /**
     * compareCards uses this to look up the seat's insurance and split flags.
     */
    private PlayerPosition position;
    /**
     * Amounts per bet slot; a slot that was never set reads back as ZERO through getBet and
     * getWin.
     */
    private Map<PositionType, BalanceUnit> bets = new HashMap<PositionType, BalanceUnit>();
    private Map<PositionType, BalanceUnit> wins = new HashMap<PositionType, BalanceUnit>();
    private BalanceUnit insurance = BalanceUnit.ZERO;
    final BJContext bjContext;
    public final String gameCode;

    public BJHandHistory(BJContext bjContext, String gameCode) {
        super(BjPlayerType.class);
        this.bjContext = bjContext;
        this.gameCode = gameCode;
    }

    @Override
    protected BjPlayerType getDealerType() {
        return BjPlayerType.DEALER;
    }

    public boolean isSplit() {
        // A hand counts as split once the second hand has a cards entry.
        return cardsByPlayer.containsKey(BjPlayerType.SECOND_HAND );
    }

    public void setPosition(PlayerPosition position) {
        this.position = position;
    }

    @Override
    public BjHandState compareCards(BJPlayerCards player, BJPlayerCards dealer) {

        int playerPoints = player.getPoints();
        int dealerPoints = dealer.getPoints();

        // A null seat is treated as neither insured nor split.
        final Seat seat = bjContext.findPosition(position).getSeat();
        final boolean insured = seat != null && seat.isInsured();
        final boolean isInsuranceCase = insured && dealer.isBlackJack();
        // A split hand's two-card 21 is scored as a plain 21, so the blackjack branches below skip
        // it.
        final boolean isSplit = seat != null && seat.isPositionSplit();

        // The default covers a bust player and a dealer blackjack against a non-blackjack hand.
        // For example, player 23 against dealer 24 stays LOST, because the dealer-bust branch
        // needs the player at 21 or below.
        BjHandState result = BjHandState.LOST;

        if (folded) {
            result = BjHandState.LOST;
        } else if ((!isSplit && player.isBlackJack() && !dealer.isBlackJack()) || (dealerPoints > 21 && playerPoints <= 21)) {
            result = BjHandState.WON;
        } else if (!isSplit && player.isBlackJack() && dealer.isBlackJack()) {
            result = BjHandState.PUSH;
        } else if (playerPoints <= 21 && !dealer.isBlackJack()) {
            // Ten or more cards without busting wins outright, before any point comparison.
            if (player.size() >= 10) {
                result = BjHandState.WON;
            } else if (playerPoints == dealerPoints) {
                result = BjHandState.PUSH;
            } else if (playerPoints > dealerPoints) {
                result = BjHandState.WON;
            }
        }

        // With insurance taken against a dealer blackjack, a push or a loss is tagged with its
        // insurance variant, and a win is left as is.
        if (isInsuranceCase) {
            switch (result) {
                case WON:
                    break;
                case PUSH:
                    result = BjHandState.PUSH_INSURANCE;
                    break;
                case LOST:
                    result = BjHandState.LOST_INSURANCE;
                    break;
            }
        }


        return result;
    }

    public PlayerPosition getPosition() {
        return position;
    }

    @Override
    public BjHandState getDealerState() {
        final BJPlayerCards dealer = getCards(BjPlayerType.DEALER);
        final BjHandState state = getState(BjPlayerType.FIRST_HAND);
        final BjHandState splitState = getState(BjPlayerType.SECOND_HAND);
        // When the two hands ended differently, the dealer counts as WON if it stayed at 21 or
        // below, and LOST otherwise.
        if (splitState != null && state != splitState) {
            // special case for split
            if (dealer.getPoints() <= 21) {
                return BjHandState.WON;
            } else {
                return BjHandState.LOST;
            }
        } else {
            // Otherwise the dealer mirrors the first hand: a player win is a dealer LOST, and
            // every loss or push maps to dealer PUSH. CANCELED matches no case and yields null.
            switch (state) {
                case WON:
                    return BjHandState.LOST;
                case LOST:
                case LOST_INSURANCE:
                case PUSH:
                case PUSH_INSURANCE:
                    return BjHandState.PUSH;
            }
        }

        return null;
    }

    public void setBet(PositionType position, BalanceUnit bet) {
        bets.put(position, bet);
    }

    public void setWin(PositionType position, BalanceUnit win) {
        wins.put(position, win);
    }

    public BalanceUnit getBet(PositionType position) {
        return bets.containsKey(position) ? bets.get(position) : BalanceUnit.ZERO;
    }

    public BalanceUnit getWin(PositionType position) {
        return wins.containsKey(position) ? wins.get(position) : BalanceUnit.ZERO;
    }

    public BalanceUnit getInsurance() {
        return insurance;
    }

    public void setInsurance(BalanceUnit insurance) {
        this.insurance = insurance;
    }

    /**
     * Sums every booked slot; an empty map gives ZERO.
     */
    public BalanceUnit getTotalBet() {
        BalanceUnit sum = BalanceUnit.ZERO;
        for (BalanceUnit balance : bets.values()) {
            sum = sum.add(balance);
        }

        return sum;
    }

    public BalanceUnit getTotalWin() {
        BalanceUnit sum = BalanceUnit.ZERO;
        for (BalanceUnit balance : wins.values()) {
            sum = sum.add(balance);
        }

        return sum;
    }

    public void setFolded(boolean folded) {
        this.folded=folded;
    }

    public void setCanceledState() {
        // The dealer state is set after the loop so the dealer is cancelled even when it has no
        // cards entry.
        for(BjPlayerType type : cardsByPlayer.keySet()) {
            setState(type, BjHandState.CANCELED);
        }
        setState(getDealerType(), BjHandState.CANCELED);
    }

    /**
     * Bet slots that key the bets and wins maps: the main bet and two side bets.
     */
    public enum PositionType {
        MAIN,
        PLAYER_PAIR,
        SIDE_21P3
    }

}
