/*
 * Inflates the data-bound Android controls of one seat into BettingPositionsView. These are the
 * sit button, a caption with decision and insurance icons beside it, and the leave button,
 * followed by the addCards hook. addCards and addTableBackground are empty here, leaving them for
 * subclasses. Each view is attached to the host on inflation, and its
 * BettingPositionsView.LayoutParams is tagged with a position id, a relation to another view, a
 * width limit or an anchor, which the host uses for placement.
 */
package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.databinding.BjLeaveButtonBinding;
import com.bralevo.live.databinding.BjSitButtonBinding;
import com.bralevo.live.databinding.LayoutDecisionIconBinding;
import com.bralevo.live.databinding.LayoutInsuranceIconBinding;
import com.bralevo.live.databinding.LayoutSeatCaptionBinding;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Pair;

/**
 * Creates native child views of {@link BettingPositionsView} representing UI controls.
 */
public class BettingPositionsChildViewProducer {
    /**
     * These are captured once from the host, so config is the host's own config object.
     */
    protected final BettingPositionsView host;
    protected final Context context;
    protected final LayoutInflater li;
    protected final BettingPositionsConfig config;

    public BettingPositionsChildViewProducer(BettingPositionsView host) {
        this.host = host;
        context = host.getContext();
        li = LayoutInflater.from(context);
        config = host.config;
    }

    /**
     * Adds all necessary children views
     *
     * @param bjContext blackjack context
     * @param seat seat model
     * @param center seat position, used to place the seat caption
     */
    public void addChildViews(BJContext bjContext, Seat seat, PointF center) {
        // A fresh presenter is created for each call, and addPositionCaption asks the factory for
        // another one for the same seat.
        ASeatPresenter seatPresenter = bjContext.getSeatPresenterFactory().createSeatPresenter(seat);
        // Attaching on inflation makes getLayoutParams return the host's params. The casts below
        // assume the host hands out its own LayoutParams type.
        BjSitButtonBinding seatButtonBinding = BjSitButtonBinding.inflate(li, host, true);

        seatButtonBinding.setPresenter(seatPresenter);
        seatButtonBinding.setModel(bjContext.getViewModel());
        seatButtonBinding.setSeat(seat);
        seatButtonBinding.setBjContext(bjContext);
        seatButtonBinding.setGameContext(GameContext.getInstance());

        View seatButton = seatButtonBinding.getRoot();

        BettingPositionsView.LayoutParams sitLp = (BettingPositionsView.LayoutParams) seatButton.getLayoutParams();
        // The sit and leave buttons both carry the main position's id, so they are tied to the
        // same seat.
        sitLp.positionId = seat.main.id.id;
        // For a main position id of 3, this gives "sit_3". The leave button follows the same
        // pattern with "leave_".
        seatButton.setContentDescription("sit_" + seat.main.id.id);

        // The caption must come after the sit button exists, because it is laid out below that
        // view.
        addPositionCaption(bjContext, seat, seatButton, center);

        BjLeaveButtonBinding leaveButtonBinding = BjLeaveButtonBinding.inflate(li, host, true);
        leaveButtonBinding.setPresenter(seatPresenter);
        leaveButtonBinding.setModel(bjContext.getViewModel());
        leaveButtonBinding.setSeat(seat);
        leaveButtonBinding.setBjContext(bjContext);
        leaveButtonBinding.setBalanceManager(GameContext.getInstance().getBalanceManager());

        View leaveButton = leaveButtonBinding.getRoot();
        leaveButton.setContentDescription("leave_" + seat.main.id.id);

        BettingPositionsView.LayoutParams leaveLp = (BettingPositionsView.LayoutParams) leaveButton.getLayoutParams();
        leaveLp.positionId = seat.main.id.id;

        // The sit button is passed as the anchor for the cards.
        addCards(seat.main, seat.split, seatButton);
    }

    /**
     * Adds the cards of the main and split hands. Does nothing by default.
     *
     * @param mainSeat main hand seat model
     * @param splitSeat split hand seat model
     * @param seatButton anchor view
     */
    public void addCards(Position mainSeat, Position splitSeat, View seatButton) {

    }

    /**
     * Adds the table background. Does nothing by default.
     */
    public void addTableBackground() {

    }

    /**
     * Adds {@link LayoutSeatCaptionBinding seat caption}
     *
     * @param bjContext blackjack context
     * @param seat seat model
     * @param seatButton anchor view
     * @param center seat position
     */
    public void addPositionCaption(BJContext bjContext, Seat seat, View seatButton, PointF center) {
        // The caption is limited to playerTextWidth of the host. Its horizontal anchor comes from
        // the seat center and the host's current visible width.
        LayoutSeatCaptionBinding binding = LayoutSeatCaptionBinding.inflate(li, host, true);

        binding.setBjContext(bjContext);
        binding.setConfig(config);
        binding.setSeat(seat);
        binding.setPresenter(bjContext.getSeatPresenterFactory().createSeatPresenter(seat));

        BettingPositionsView.LayoutParams lp = (BettingPositionsView.LayoutParams)
                binding.getRoot().getLayoutParams();
        lp.maxWidthPercent = config.playerTextWidth;
        lp.viewRelation = new Pair<>(seatButton, BettingPositionsView.Relation.BELOW);
        Rect visRect = new Rect();
        host.getLocalVisibleRect(visRect);
        lp.anchorX = BettingPositionsView.getPlayerTextOffset(center, visRect.width(), config);

        View chatCaption = binding.getRoot();
        LayoutDecisionIconBinding decisionBinding = LayoutDecisionIconBinding.inflate(li, host, true);
        // The decision icon sits to the right of the caption and the insurance icon to its left.
        // Both are square and decisionIconSize wide, truncated to int, so 23.7 becomes 23.
        decisionBinding.setAction(bjContext.getViewModel().getDecisionIcon(seat));

        lp = (BettingPositionsView.LayoutParams) decisionBinding.getRoot().getLayoutParams();
        lp.width = lp.height = (int) config.decisionIconSize;
        lp.viewRelation = new Pair<>(chatCaption, BettingPositionsView.Relation.TO_RIGHT_OF);

        LayoutInsuranceIconBinding insuranceBinding = LayoutInsuranceIconBinding.inflate(li, host, true);
        insuranceBinding.setSeat(seat);

        lp = (BettingPositionsView.LayoutParams) insuranceBinding.getRoot().getLayoutParams();
        lp.width = lp.height = (int) config.decisionIconSize;
        lp.viewRelation = new Pair<>(chatCaption, BettingPositionsView.Relation.TO_LEFT_OF);
    }
}
