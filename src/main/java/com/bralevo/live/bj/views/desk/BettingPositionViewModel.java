/*
 * Builds one immutable drawing snapshot per betting position for the blackjack desk.
 * createPlayerModel reads a seat's main, split and side positions from the BJContext, the bet
 * manager and the bubble presenter, then packs the results through the nested builder.
 * createDealerModel does the same for the dealer, giving it only a dealer side bet and one bubble.
 * The enums tie side bets to geometry in BettingPositionsConfig, split hands to signed offsets and
 * round results to drawables. The fields are final and package-private, so drawing code in this
 * package reads them directly.
 */
package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.ActionDecisionState;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class BettingPositionViewModel {

    /**
     * Each offset is a signed multiplier. MAIN and SPLIT move in opposite directions and NONE does
     * not move at all.
     */
    public enum SplitHand {
        MAIN(-1F), SPLIT(1F), NONE(0F);

        public float offset;

        SplitHand(float offset) {
            this.offset = offset;
        }
    }

    public enum SideBet {
        PP("PP", -1, -1),
        _21plus3("21+3", 1, -1),
        DP("DP", 0, 0);

        final String caption;

        /**
         * These are direction signs. PP (-1, -1) and 21+3 (1, -1) share the vertical sign but sit
         * on opposite horizontal sides. DP (0, 0) gets no directional offset.
         */
        final int directionX;
        final int directionY;

        SideBet(String caption, int directionX, int directionY) {
            this.caption = caption;
            this.directionX = directionX;
            this.directionY = directionY;
        }

        /**
         * Returns the relative distance of this side bet from the center of the circle.
         *
         * @param config configuration of betting positions
         * @return relative distance
         */
        float getRelation(BettingPositionsConfig config) {
            // PP and 21+3 share sideCircleRelation, while DP uses its own dpCircleRelation. The
            // default branch is reached only if a constant is added without a matching case here.
            switch (this) {
                case PP:
                case _21plus3:
                    return config.sideCircleRelation;
                case DP:
                    return config.dpCircleRelation;
                default:
                    throw new AssertionError();
            }
        }

        @Nullable
        public static SideBet fromPosition(Position position) {
            // The DP id is tested before isSide21p3, so the dealer's side bet never falls through
            // to PP. For example, a non-side id gives null, PP_DEALER_SIDE_BET_DP gives DP, a side
            // id with isSide21p3 gives _21plus3, and any other side id gives PP.
            return position.id.isSide()
                    ? position.id == PlayerPosition.PP_DEALER_SIDE_BET_DP
                            ? DP
                            : position.id.isSide21p3() ? _21plus3 : PP
                    : null;
        }
    }

    public enum RoundResult {
        WIN(R.drawable.round_result_win),
        LOSE(R.drawable.round_result_lose),
        TIE(R.drawable.round_result_tie),
        BJ(R.drawable.round_result_bj);

        public int resId;

        RoundResult(int resId) {
            this.resId = resId;
        }

    }

    /**
     * For players this is false whenever the seat presenter reports the seat can be taken. The
     * builder's default of true applies to the dealer model.
     */
    final boolean drawSpot;

    final boolean highlighted;

    final int backgroundColor;

    final BetDrawingInfo bet;
    final BetDrawingInfo splitBet;

    final Map<SideBet, BetDrawingInfo> sideBets;

    @Nullable
    final BubbleViewModel mainBubble;
    @Nullable
    final BubbleViewModel splitBubble;

    final BlackJackAction action;
    /**
     * This is -1 when no action or insurance icon should be shown for the position.
     */
    final float actionAnimationProgress;
    final boolean isSplitActive;

    BettingPositionViewModel(boolean drawSpot, boolean highlighted, int backgroundColor,
                             BetDrawingInfo bet, BetDrawingInfo splitBet, Map<SideBet, BetDrawingInfo> sideBets,
                             @Nullable BubbleViewModel mainBubble, @Nullable BubbleViewModel splitBubble,
                             BlackJackAction action, float actionAnimationProgress,
                             boolean isSplitActive) {
        this.drawSpot = drawSpot;
        this.highlighted = highlighted;
        this.backgroundColor = backgroundColor;
        this.bet = bet;
        this.splitBet = splitBet;
        this.sideBets = sideBets;
        this.mainBubble = mainBubble;
        this.splitBubble = splitBubble;
        this.action = action;
        this.actionAnimationProgress = actionAnimationProgress;
        this.isSplitActive = isSplitActive;
    }

    /**
     * The position argument is converted with PlayerPosition.valueOf, and the seat is taken from
     * the resolved Position. Action icons and their animation follow whichever hand, main or
     * split, is currently active.
     */
    static BettingPositionViewModel createPlayerModel(Context context, BJContext model,
                                                      int position, IBubblesPresenter bubblesController) {
        Position pos = model.findPosition(PlayerPosition.valueOf(position));
        Seat seat = pos.getSeat();
        final boolean highlighted = model.isMyPosition(pos.id);
        final boolean positionActive = pos == model.getActivePosition();
        // This is an identity comparison. When the seat's split hand is the active position, the
        // split hand becomes the actionPosition and the split bubble is drawn as active.
        final boolean splitActive = seat.split == model.getActivePosition();
        Position actionPosition = splitActive ? seat.split : seat.main;
        ActionDecisionState decisionState = model.getActionDecisionState();

        // Icons show when the hand is waiting for an action decision, or when a new insurance
        // offer covers this main position.
        final boolean showIcons = isActionsAvailable(model, actionPosition, decisionState)
                || isNewInsuranceAvailable(model, pos.id);

        BlackjackViewModel viewModel = model.getViewModel();
        // The -1F value marks the no-icon case, so an animation progress is queried only when
        // icons are shown.
        final float actionViewProgress = showIcons ? viewModel.getAnimatorProgress(
                BlackjackViewModel.ACTION_INDICATION_ANIMATION, actionPosition.id
        ) : -1F;

        BubbleViewModel mainBubble = bubblesController.getBubbleModel(
                model, pos.getCards(), pos.isMyPosition(), positionActive, pos.isSplit(), false, pos.isBranchPoints());

        ASeatPresenter presenter = model.getSeatPresenterFactory().createSeatPresenter(seat);

        // The spot is not drawn when the seat can still be taken, because the sit button occupies
        // that place instead.
        boolean drawSpot = !presenter.canTakeSeat();

        Map<SideBet, BetDrawingInfo> sideBets = new HashMap<>();

        BJPlayerCards cards = seat.split.getCards();
        // This stays null when the split hand has no cards, which is what isSplitBubbles reports.
        BubbleViewModel splitBubble = !cards.isEmpty()
                ? bubblesController.getBubbleModel(model, cards, pos.isMyPosition(),
                splitActive, true, false, pos.isBranchPoints()) : null;

        BalanceUnit mainBet = seat.main.getBetForDrawing();
        BalanceUnit splitBet = seat.split.getBetForDrawing();
        BlackjackBetManager betMan = model.getBetManager();
        // The illegal-bet flag is raised only on the current player's own position. For example,
        // highlighted true with no legal bet gives true, while any other player's position always
        // gives false. The split bet never gets this flag and checks the hidden state by the split
        // hand's id.
        BetDrawingInfo playerBet = new BetDrawingInfo(mainBet,
                highlighted && !betMan.hasLegalBet(pos.id),
                betMan.isHiddenBet(pos.id));
        BetDrawingInfo splitPlayerBet = new BetDrawingInfo(splitBet, false, betMan.isHiddenBet(pos.id.getSplitHand()));

        // Each side bet is added only when the view shows side bets and its game option is
        // enabled. Otherwise the map stays empty, not null.
        if (viewModel.isShowSideBets()) {
            if (model.isPairSideBetsEnabled()) {
                sideBets.put(SideBet.PP,
                        new BetDrawingInfo(seat.sidePair.getBetForDrawing(),
                                highlighted && !betMan.hasLegalBet(seat.sidePair.id),
                                betMan.isHiddenBet(seat.sidePair.id)));
            }
            if (model.is21plus3Enabled()) {
                sideBets.put(SideBet._21plus3,
                        new BetDrawingInfo(seat.side21p3.getBetForDrawing(),
                                highlighted && !betMan.hasLegalBet(seat.side21p3.id),
                                betMan.isHiddenBet(seat.side21p3.id)));
            }
        }

        BlackJackAction action = seat.getConfirmedAction();

        // The background colour is fixed at 0 for every player position.
        return new BettingPositionViewModelBuilder()
                .setDrawSpot(drawSpot)
                .setHighlighted(highlighted)
                .setBackgroundColor(0)
                .setBet(playerBet)
                .setSplitBet(splitPlayerBet)
                .setSideBets(sideBets)
                .setMainBubble(mainBubble)
                .setSplitBubble(splitBubble)
                .setAction(action)
                .setActionAnimationProgress(actionViewProgress)
                .setSplitHandAsActive(splitActive)
                .createBettingPositionViewModel();
    }

    /**
     * Insurance must be offered overall, and this position's id must also be in the eligible set.
     */
    private static boolean isNewInsuranceAvailable(BJContext bjModel, PlayerPosition pos) {
        return bjModel.getInsuranceStatus().isInsuranceAvailable()
                && bjModel.getInsuranceStatus().getEligiblePositions().contains(pos.id);
    }

    /**
     * The position must be the next non-final position. In addition, either a decision with
     * actions is pending for it under a current action type other than NONE, or an early action is
     * pending. Because && binds tighter than ||, the early-action check skips only the three
     * decision conditions.
     */
    private static boolean isActionsAvailable(
            BJContext model, Position pos, ActionDecisionState decisionState) {
        Position nextNonfinalPos = model.getNextNonFinalPosition();
        return nextNonfinalPos != null && nextNonfinalPos == pos
                && (decisionState.playerPosition == nextNonfinalPos.id
                        && decisionState.actions != null
                        && model.getActionsState().getCurrentActionType() != ActionsState.Type.NONE
                || model.isEarlyActionPending(pos));
    }

    /**
     * Creates {@link BettingPositionViewModel}
     * for dealer.
     *
     * @param model the {@link BJContext}
     * @param bubblesController the {@link IBubblesPresenter}
     *
     * @return the created {@link BettingPositionViewModel}
     */
    static BettingPositionViewModel createDealerModel(
            BJContext model, IBubblesPresenter bubblesController) {

        // The dealer's DP bet is flagged illegal without a highlight check and is never drawn as
        // hidden.
        HashMap<SideBet, BetDrawingInfo> sideBets = new HashMap<>();

        if (model.getViewModel().isShowSideBets() && model.isPairSideBetsEnabled()) {
            sideBets.put(SideBet.DP,
                    new BetDrawingInfo(model.getDealerSide().getBetForDrawing(),
                            !model.getBetManager().hasLegalBet(
                                    model.getDealerSide().id), false));
        }

        // The builder's defaults apply here: bet, splitBet and action stay null, highlighted is
        // false, progress is 0 and drawSpot is true.
        return new BettingPositionViewModelBuilder()
                .setSideBets(sideBets)
                .setMainBubble(bubblesController.getBubbleModel(model,
                        model.getDealer().getCards(), true,
                        false, false, true, model.getDealer().isBranchPoints()))
                .createBettingPositionViewModel();
    }

    /**
     * This is true only when the split hand had cards at model creation.
     */
    boolean isSplitBubbles() {
        return splitBubble != null;
    }

    /**
     * Unset fields keep Java defaults (null, false, 0), except drawSpot and sideBets, which are
     * set in the constructor.
     */
    public static class BettingPositionViewModelBuilder {
        private boolean drawSpot;
        private boolean highlighted;
        private int backgroundColor;
        private BetDrawingInfo bet;
        private BetDrawingInfo splitBet;
        private Map<SideBet, BetDrawingInfo> sideBets;
        private BubbleViewModel mainBubble;
        private BubbleViewModel splitBubble;
        private BlackJackAction action;
        private float actionAnimationProgress;
        private boolean isSplitActive;

        public BettingPositionViewModelBuilder() {
            drawSpot = true;
            // The default is an immutable empty map, so side bets can be read without null checks.
            sideBets = Collections.emptyMap();
        }

        public BettingPositionViewModelBuilder setDrawSpot(boolean drawSpot) {
            this.drawSpot = drawSpot;
            return this;
        }

        public BettingPositionViewModelBuilder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public BettingPositionViewModelBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public BettingPositionViewModelBuilder setBet(BetDrawingInfo bet) {
            this.bet = bet;
            return this;
        }

        public BettingPositionViewModelBuilder setSplitBet(BetDrawingInfo splitBet) {
            this.splitBet = splitBet;
            return this;
        }

        public BettingPositionViewModelBuilder setSideBets(Map<SideBet, BetDrawingInfo> sideBets) {
            this.sideBets = sideBets;
            return this;
        }

        public BettingPositionViewModelBuilder setMainBubble(BubbleViewModel mainBubble) {
            this.mainBubble = mainBubble;
            return this;
        }

        public BettingPositionViewModelBuilder setSplitBubble(BubbleViewModel splitBubble) {
            this.splitBubble = splitBubble;
            return this;
        }

        public BettingPositionViewModelBuilder setAction(BlackJackAction action) {
            this.action = action;
            return this;
        }

        public BettingPositionViewModelBuilder setActionAnimationProgress(float actionAnimationProgress) {
            this.actionAnimationProgress = actionAnimationProgress;
            return this;
        }

        public BettingPositionViewModelBuilder setSplitHandAsActive(boolean splitHandAsActive) {
            isSplitActive = splitHandAsActive;
            return this;
        }

        /**
         * No validation is done, and the side-bet map reference is passed through as given.
         */
        public BettingPositionViewModel createBettingPositionViewModel() {
            return new BettingPositionViewModel(drawSpot, highlighted, backgroundColor,
                    bet, splitBet, sideBets, mainBubble, splitBubble, action, actionAnimationProgress,
                    isSplitActive);
        }
    }
}
