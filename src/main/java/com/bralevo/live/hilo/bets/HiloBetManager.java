/*
 * Manages chip placement, limits and payouts for a Hi-Lo table on top of the generic BetManager.
 * Each dropped chip is checked against odds that depend on the current card and against a payout
 * limit, may be trimmed, and is then added as a regular or stake bet group. Winnings of a finished
 * round go into a shared Stake, which later bets draw from in whole or in part. The stake is
 * restored when unconfirmed stake bets are cleared, and emptied on rejection, collection, logout
 * or expiry. Odds for HIGHER and LOWER come from the current card, so winnings are computed before
 * roundFinished moves the card on.
 */
package com.bralevo.live.hilo.bets;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.Stake;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.logic.bets.PlaceBetResult;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.Map;

public class HiloBetManager extends BetManager<HiloTablePosition, HiloDropRect> {
    /**
     * Fraction of the stake that findCollectedChip uses to pick the chip taken out by collectSome.
     */
    public static final float COLLECT_SOME_RATIO = 0.1f; // 10%

    // odds for HIGHER / LOWER, multiplied by 100 so payouts are calculated in integer arithmetic
    public static final long[] ODDSx100 = new long[]{
            105,
            115,
            128,
            144,
            165,
            192,
            231,
            289,
            385,
            578,
            1156
    };

    /**
     * Set in confirmBet to whether a stake existed at confirmation, and read through
     * isLastConfirmedIsStake.
     */
    private boolean lastConfirmedIsStake;

    /**
     * Pot of winnings carried between rounds: roundFinished adds wins, stake bets subtract from
     * it, clearUnconfirmedBets and onBetsConfirmSent put amounts back, and rejection, collection,
     * logout or expiry clear it.
     */
    private final Stake stake = new Stake();

    public HiloBetManager(HiloContext context) {
        super(context);

        // One drop rect per position with no screen area, so placesList follows the enum's
        // declaration order.
        for (HiloTablePosition pos : HiloTablePosition.ALL_PLACES) {
            placesList.add(new HiloDropRect(pos, null));
        }
    }

    @Override
    public void onDropChipOnBetTable(HiloDropRect rect, BalanceUnit chipValue) {
        // Drops are refused on HIGHER when the current card is an ace and on LOWER when it is a
        // two.
        if (!canPlaceBet(rect.id)) {
            return;
        }

        ApplicationTracking.track(ApplicationTracking.PLACE_CHIP, GameContext.getInstance().getCurrentTableName(), chipValue.getTotalValue());

        // Once any stake is involved, further chips join a STAKE group, so clearing or confirming
        // them gives the amounts back to the stake.
        final BetGroupType type = hasStakeOnStakePosition() || hasStakeOnBettingPositions()
                ? BetGroupType.STAKE
                : BetGroupType.REGULAR_BET
                ;
        final BetStrategy betStrategy = getBetStrategy(rect, chipValue);
        BalanceUnit adjusted = betStrategy.amount;

        // Checks the full strategy amount on top of what the position already holds.
        switch (canPlaceBet(rect.id, betStrategy.amount, getTotalBet(rect.id))) {
            case ALLOWED:
                break;
            case AUTO_ADJUST:
                // adjust the bet 
                BetGroup<HiloTablePosition> bg1 = new BetGroup<>(BetGroupType.REGULAR_BET);
                bg1.add(rect.id, betStrategy.amount);
                // Trims the bet to the headroom under the position limit, e.g. limit 5208 and
                // existing 5000 leave 208 of a 500 chip.
                adjust(bg1, getPositionLimit(rect.id) - getTotalBet(rect.id).getTotalValue());
                // nothing left after adjustment
                adjusted = bg1.getBetSum();
                if (adjusted.isZero()) {
                    showPayoutViolationMessage();
                    return;
                }
                Toast.makeText(Utils.getContext(), R.string.hilo_bet_autoadjusted_message, Toast.LENGTH_LONG).show();
                break;
            case PAYOUT_VIOLATION:
                showPayoutViolationMessage();
                return;
            default:
                return;
        }

        // The part cut off by auto-adjustment; zero when the bet was allowed as it was.
        BalanceUnit delta = betStrategy.amount.subtract(adjusted);
        BetGroup<HiloTablePosition> bg;

        // A stake bet takes its amount out of the stake itself, so it is not charged to the
        // balance as a new chip.
        if (betStrategy.betFromStake) {
            bg = buildBetFromStake(rect.id, adjusted);
        } else {
            // Moving bets to an empty position drops the old groups; if they came from the stake,
            // the trimmed part goes back to it.
            if(betStrategy.clearPrevBets){
                if (hasStakeOnBettingPositions()) {
                    stake.add(delta);
                }
                currentBets.clear();
            }

            bg = new BetGroup<>(type);
            bg.add(rect.id, adjusted);
        }

        boolean success = addChipBulk(bg) == PlaceBetResult.OK;
        if (success) {
            trackPlaceBet(bg.getBetSum(), rect.id);
        }
    }

    @Override
    public int getAutoAdjustmentMessage() {
        return R.string.hilo_bet_autoadjusted_message;
    }

    @NonNull
    private BetStrategy getBetStrategy(BetPlace<HiloTablePosition> rect, BalanceUnit chipValue) {
        BetStrategy betStrategy;
        final HiloContext hiloContext = (HiloContext) context;

        if (hiloContext.isMultiplaceBetAllowed() || currentBets.isEmpty()) {
            betStrategy = createBetFromStakeOrSelectedChip(hiloContext, chipValue);

        } else {
            if (currentBets.getTotalBet(rect.id).isZero()) {
                // current bets should be moved to another place
                betStrategy = new BetStrategy(currentBets.getTotal().getBetSum(), true, false);
            }
            else {
                betStrategy = createBetFromStakeOrSelectedChip(hiloContext, chipValue);
            }
        }
        return betStrategy;
    }

    private BetStrategy createBetFromStakeOrSelectedChip( HiloContext hiloContext, BalanceUnit chipValue) {
        boolean betFromStake = false;
        BalanceUnit amount ;

        if (hasStakeOnStakePosition()) {
            betFromStake = true;

            // BET_ALL stakes everything, while BET_SOME stakes the selected chip capped at the
            // stake, e.g. stake 300 and chip 500 give 300.
            switch (hiloContext.getStakeBettingMode()) {

                case BET_ALL:
                    amount = stake.getAmount();
                    break;

                case BET_SOME:
                    amount = BalanceUnit.min(stake.getAmount(), chipValue.convertToRegular());
                    break;

                default:
                    // Only the two StakeBettingMode values are handled.
                    throw new AssertionError();
            }
        } else {
            amount = chipValue;
        }
        return new BetStrategy(amount, false, betFromStake);
    }

    private void showPayoutViolationMessage() {
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_passed_the_payout);
        ApplicationTracking.track(ApplicationTracking.BET_REJECTED, GameContext.getInstance().getCurrentTableName());
    }

    public boolean hasStakeOnBettingPositions() {
        // Only the unconfirmed group decides whether bets on the table came from the stake.
        BetGroup<HiloTablePosition> current = currentBets.getUnconfirmed();
        return hasStakeOnBettingPositions(current);
    }

    public boolean hasStakeOnBettingPositions(BetGroup<HiloTablePosition> betGroup) {
        return betGroup != null && betGroup.type == BetGroupType.STAKE;
    }

    public boolean hasStakeOnStakePosition() {
        return stake.exists();
    }

    @Override
    protected Integer getId(HiloTablePosition id) {
        return id.betPosition;
    }

    @Override
    public void startBetting() {
        super.startBetting();
        notifyListeners();
    }

    public void updateHighlights() {
        // Outside betting time highlights are left as they are; endBetting clears them.
        if (!isBettingTime()) {
            return;
        }

        for (HiloDropRect dropRect : placesList) {
            BalanceUnit selectedChip = GameContext.getInstance().getBalanceManager().getSelectedChip();
            BetStrategy betStrategy = getBetStrategy(dropRect, selectedChip);

            // Each place is judged with the amount the selected chip would really add there, so a
            // place whose bet can be trimmed still lights up.
            switch (canPlaceBet(dropRect.id, betStrategy.amount, getTotalBet(dropRect.id))) {

                case AUTO_ADJUST:
                case ALLOWED:
                    dropRect.setHighlightType(AbstractDropRectView.HighlightType.BETTING);
                    break;

                case BET_PLACE_DISABLED:
                case PAYOUT_VIOLATION:
                    dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
                    break;
            }
        }
        eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
    }

    private BetCheck canPlaceBet(HiloTablePosition position, BalanceUnit additionalBet, BalanceUnit existingBet) {
        final HiloContext context = getCurrentContext();

        // After confirmation, further bets need multi-bet support, and without multi-place support
        // only already confirmed positions can take more.
        if (hasConfirmedBet()) {
            // no additional bets after confirmation
            if (!context.isMultiBetAllowed()) {
                return BetCheck.BET_PLACE_DISABLED;
            }

            // additional bets only on already confirmed places
            if (!context.isMultiplaceBetAllowed()) {
                if (currentBets.getConfirmedBet(position).isZero()) {
                    return BetCheck.BET_PLACE_DISABLED;
                }
            }
        }

        BalanceUnit sumBet = existingBet.add(additionalBet);

        if (!canPlaceBet(position)) {
            return BetCheck.BET_PLACE_DISABLED;
        }

        long payoutLimit = GameContext.getInstance().getGameLimits().getLimit("KEY_HILO_PAYOUT");
        long winRatiox100 = getWinRatiox100(position);
        // The projected payout covers what is already on the position plus the new amount.
        BalanceUnit payout = BalanceUnit.calculateIntegerOddWin(sumBet, winRatiox100);

        if (payout.getTotalValue() > payoutLimit) {
            // A position already at its limit has no room left to trim into.
            if (getTotalBet(position).getTotalValue() == getPositionLimit(position)) {
                return BetCheck.PAYOUT_VIOLATION;
            }

            // Only bets without a golden part can be trimmed; others are refused outright.
            if (!additionalBet.hasGolden()) {
                return BetCheck.AUTO_ADJUST;
            }

            return BetCheck.PAYOUT_VIOLATION;
        }

        return BetCheck.ALLOWED;
    }

    @Override
    protected boolean exceedsPositionLimit(BalanceUnit currentBet, BetGroup<HiloTablePosition> betsOnPosition, HiloDropRect betPlace) {
        long totalValue = currentBet.getTotalValue();
        // Allows the existing bets plus the new chip to reach the position limit exactly, but not
        // to pass it.
        return betsOnPosition.getBetSum().getTotalValue() + totalValue > getPositionLimit(betPlace.id);
    }

    protected long getPositionLimit(HiloTablePosition position) {
        long winRatiox100 = getWinRatiox100(position);
        // largest bet whose payout stays within the payout limit, rounded down
        long payoutLimit = GameContext.getInstance().getGameLimits().getLimit("KEY_HILO_PAYOUT");
        // Largest bet whose payout stays within the payout limit, e.g. limit 10000 at 192 gives
        // 10000 / 192 * 100 = 5208.33, cast down to 5208; a ratio of 0 divides to Infinity, which
        // the cast turns into Long.MAX_VALUE.
        return (long) (((double) payoutLimit) / winRatiox100 * 100);
    }

    private boolean canPlaceBet(HiloTablePosition position) {
        boolean result = false;
        switch (position) {
            case HIGHER:
                HiloContext context = getCurrentContext();
                GameCard currentCard = context.getCurrentCard();

                // Without a current card both HIGHER and LOWER stay open.
                if (currentCard == null || currentCard.value != CardValue.ACE) {
                    result = true;
                }
                break;
            case LOWER:
                context = getCurrentContext();
                currentCard = context.getCurrentCard();

                if (currentCard == null || currentCard.value != CardValue.TWO) {
                    result = true;
                }
                break;
            default:
                result = true;
        }
        return result;
    }

    private HiloContext getCurrentContext() {
        return (HiloContext) context;
    }

    @Override
    public void endBetting() {
        super.endBetting();

        // The stake only ages in rounds where no bet from it was confirmed or pending.
        if ((!stake.isEmpty()) && (!currentBets.hasConfirmed()) && (!currentBets.hasPendingBet())) {
            stake.onBettingEnded();

            if (stake.isExpired()) {
                stake.clear();
                eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_stake_is_removed);
            } else
                eventQueue.postEvent(Event.EVENT_SHOW_STAKE_TIMEOUT, stake.getRemainingRounds());
        }

        for (HiloDropRect dropRect : placesList) {
            dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
        }

        eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
        notifyListeners();
    }

    @Override
    public void clearUnconfirmedBets() {
        if (hasStakeOnBettingPositions()) {
            // getUnconfirmed adds the remaining stake to the unconfirmed bets, so the stake gets
            // back what was bet from it before super clears the bets.
            stake.set(getUnconfirmed());
        }
        super.clearUnconfirmedBets();
    }

    @Override
    public void confirmBet() {
        GameLimits limits = GameContext.getInstance().getGameLimits();
        BalanceUnit sum = getSum();
        // A nonzero bet below the minimum is cleared first, so the remaining checks and the base
        // confirmation see no unconfirmed bet.
        if (!sum.isZero() && !sum.greaterOrEqual(limits.getLimit("KEY_MINBET"))) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_lower_than_min_bet);
            clearUnconfirmedBets();
        }

        if (canConfirm()) {
            lastConfirmedIsStake = hasStakeOnStakePosition();
        }

        super.confirmBet();
    }

    @Override
    public BalanceUnit getUnconfirmed() {
        // Counts the stake as unconfirmed money, as clearUnconfirmedBets relies on.
        return super.getUnconfirmed().add(stake.getAmount());
    }

    @Override
    public void onBetRejected() {
        super.onBetRejected();
        stake.clear();
    }

    public void collectAll() {
        CommonApplication.getInstance().getLiveAPI().sendCollectAllNotification();
        stake.clear();
        notifyListeners();
    }

    @Override
    public void roundFinished(int winNumber) {
        super.roundFinished(winNumber);

        // An undecodable result, a negative value or a card without suit or value, is recorded as
        // a void history entry and leaves the current card unchanged.
        GameCard card = Live2Utils.Cards.fromInt(winNumber);

        if (winNumber < 0 || card.suit == null || card.value == null) {
            JoinResponse.HiloPayload.HiloHistoryResult historyResult = new JoinResponse.HiloPayload.HiloHistoryResult(null, true);

            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM, historyResult);
            HiloContext ctx = getCurrentContext();
            ctx.addHistoryItem(historyResult);
        } else {
            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM, new JoinResponse.HiloPayload.HiloHistoryResult(card, false));
            // Computed before updateCurrentCard, because isBetWon and the HIGHER and LOWER odds
            // compare against the previous card.
            BalanceUnit winAmount = calculateWin(card);
            if (!winAmount.isZero()) {
                eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair<>(Event.Action.WIN, winAmount));
                eventQueue.postEvent(Event.EVENT_DISPLAY_WIN, new Pair<>(winNumber, winAmount));
            }

            // Wins only feed the stake in rounds where bets were on the table.
            if (!currentBets.isEmpty()) {
                stake.add(winAmount);
                stake.updateBetOnStakeLimit();
            }

            HiloContext context = getCurrentContext();
            context.updateCurrentCard(card, true);
        }

        // Runs on both paths, so no bet carries into the next round.
        clearBets();
    }

    private BetGroup<HiloTablePosition> buildBetFromStake(HiloTablePosition position, BalanceUnit amount) {
        BetGroup<HiloTablePosition> bg = new BetGroup<HiloTablePosition>(BetGroupType.STAKE);
        bg.add(position, amount);

        // The amount leaves the stake as soon as it is put on the table; clearing or sending the
        // group may give some back.
        stake.subtract(amount);
        return bg;
    }

    protected BalanceUnit calculateWin(GameCard card) {
        BalanceUnit totalWin = BalanceUnit.ZERO;

        for (Map.Entry<HiloTablePosition, BalanceUnit> item : currentBets.getTotal().entrySet()) {
            HiloTablePosition id = item.getKey();
            if (isBetWon(card, id)) {
                // The regular part of the bet times the odds over 100, e.g. 200 on BLACK at 192
                // gives 384, before subtractGoldenFromWin adjusts it for the bet's golden part.
                BalanceUnit win = item.getValue().convertToRegular().multiply(getWinRatiox100(id)).divide(100);
                BalanceUnit bet = item.getValue();
                win = subtractGoldenFromWin(win, bet);
                totalWin = totalWin.add(win);
            }
        }

        return totalWin;
    }

    public void collectSome() {
        BalanceUnit val = stake.getAmount();
        BalanceUnit chip = findCollectedChip(val);
        val = val.subtract(chip);
        stake.subtract(chip);
        // If what would remain in the stake falls below the minimum bet, the whole stake is
        // collected instead.
        if (!val.greaterOrEqual(GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET"))) {
            collectAll();
        } else {
            notifyListeners();
        }
    }

    public void skip() {
        clearUnconfirmedBets();
    }

    public BalanceUnit findCollectedChip(BalanceUnit stake) {
        // Picks the first regular chip value that is not below the stake times COLLECT_SOME_RATIO;
        // if no chip reaches it, the whole stake is returned.
        BalanceUnit winLimit = BalanceUnit.calculateWinForMultiplier(stake, COLLECT_SOME_RATIO);

        BalanceUnit selected = stake;

        ChipData chipValues = GameContext.getInstance().getBalanceManager().getRegularChips();

        for (Long value : chipValues.getChipValues()) {
            if (winLimit.getTotalValue() <= value) {
                selected = new BalanceUnit(value);
                break;
            }
        }

        return selected;
    }

    /**
     * HIGHER, LOWER and SNAP compare the drawn card with the context's current card; the other
     * positions look only at the drawn card.
     */
    protected boolean isBetWon(GameCard winCard, HiloTablePosition cellId) {
        boolean won = false;
        HiloContext context = getCurrentContext();
        GameCard card = context.getCurrentCard();

        switch (cellId) {
            case HIGHER:
                won = Live2Utils.Cards.isHigher(winCard, card);
                break;
            case LOWER:
                won = Live2Utils.Cards.isLower(winCard, card);
                break;
            case SNAP:
                won = Live2Utils.Cards.isSameValue(winCard, card);
                break;
            case A:
                won = winCard.value == CardValue.ACE;
                break;
            case KA:
                won = winCard.value == CardValue.ACE || winCard.value == CardValue.KING;
                break;
            case BLACK:
                won = winCard.suit == CardSuit.CLUBS || winCard.suit == CardSuit.SPADES;
                break;
            case RED:
                won = winCard.suit == CardSuit.DIAMONDS || winCard.suit == CardSuit.HEARTS;
                break;
            case _2345:
                won = winCard.value == CardValue.TWO || winCard.value == CardValue.THREE || winCard.value == CardValue.FOUR || winCard.value == CardValue.FIVE;
                break;
            case _6789:
                won = winCard.value == CardValue.SIX || winCard.value == CardValue.SEVEN || winCard.value == CardValue.EIGHT || winCard.value == CardValue.NINE;
                break;
            case JQKA:
                won = winCard.value == CardValue.JACK || winCard.value == CardValue.QUEEN || winCard.value == CardValue.KING || winCard.value == CardValue.ACE;
                break;
        }
        return won;
    }

    /**
     * @return odd multiplied by 100
     */
    protected long getWinRatiox100(HiloTablePosition cellID) {
        long multiplier;

        if (cellID == null) {
            multiplier = 0;
        } else {
            multiplier = cellID.multiplier;

            // HIGHER and LOWER carry no fixed odds; with no current card they pay 100 (even
            // money), and otherwise they read the table from opposite ends, e.g. an offset of 1
            // gives HIGHER ODDSx100[1] = 115 and LOWER ODDSx100[10] = 1156. HIGHER on an ace and
            // LOWER on a two keep 0.
            if (!(multiplier > 0)) {
                HiloContext context = getCurrentContext();
                GameCard card = context.getCurrentCard();
                if (card == null) {
                    multiplier = 100;
                } else {
                    int offset = Live2Utils.Cards.getOffset(card.value);

                    if (cellID == HiloTablePosition.HIGHER) {
                        if (card.value != CardValue.ACE) {
                            multiplier = ODDSx100[offset];
                        }
                    } else if (cellID == HiloTablePosition.LOWER) {
                        if (card.value != CardValue.TWO) {
                            multiplier = ODDSx100[ODDSx100.length - offset];
                        }
                    }
                }
            }
        }
        return multiplier;
    }

    @Override
    protected void onBetsConfirmSent(BetGroup<HiloTablePosition> betForConfirmation, BalanceUnit belowLimit) {
        // Only stake groups get back the belowLimit amount, since their money came out of the
        // stake.
        boolean betsFromStake = hasStakeOnBettingPositions(betForConfirmation);
        if (betsFromStake) {
            stake.add(belowLimit);
        }
    }

    @Override
    public void onBettingChanges() {
        updateHighlights();
    }

    @Override
    public void clearOnLogout() {
        super.clearOnLogout();
        stake.clear();
    }

    public Stake getStake() {
        return stake;
    }

    @Override
    public boolean canConfirm() {
        // Confirmation also needs the betting round to still be open.
        return existsValidUnconfirmedBet() && !GameContext.getInstance().isBettingRoundOver();
    }

    @Override
    public boolean canUndo() {
        return !GameContext.getInstance().isBettingRoundOver() && hasUnconfirmedBet();
    }

    public boolean isLastConfirmedIsStake() {
        return lastConfirmedIsStake;
    }

    /**
     * Result of canPlaceBet: AUTO_ADJUST means the bet fits once trimmed to the position limit.
     */
    public static enum BetCheck {
        ALLOWED,
        BET_PLACE_DISABLED,
        PAYOUT_VIOLATION,
        AUTO_ADJUST
    }

    /**
     * Amount to place, whether existing bets are moved (clearPrevBets) and whether the amount
     * comes out of the stake.
     */
    static class BetStrategy {
        final BalanceUnit amount;
        final boolean clearPrevBets;
        final boolean betFromStake;

        BetStrategy(BalanceUnit amount, boolean clearPrevBets, boolean betFromStake) {
            this.amount = amount;
            this.clearPrevBets = clearPrevBets;
            this.betFromStake = betFromStake;
        }
    }
}
