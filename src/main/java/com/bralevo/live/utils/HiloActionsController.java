/*
 * Builds the Hilo action bar from the bet manager's state and supplies the Hilo button layout and
 * icon size to the base controller. updateActions first publishes which actions exist, then sets
 * each one's enabled state from the same bet flags.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.core.api.HiloAction;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.bets.HiloBetManager;

public class HiloActionsController extends ActionsController {

    private Context context;
    private ViewGroup actionsContainer;

    public HiloActionsController(ViewGroup actionsContainer) {
        super(actionsContainer);
        context = actionsContainer.getContext();
        this.actionsContainer = actionsContainer;
    }

    @Override
    public void updateActions() {
        // The local named context shadows the Context field; it is the game context cast to
        // HiloContext, so a game context of another type fails with ClassCastException.
        HiloContext context = (HiloContext) getGameContext();
        HiloBetManager betManager = context.getBetManager();

        boolean hasStakeOnStakePosition = betManager.hasStakeOnStakePosition();
        boolean stakeOnTable = betManager.hasStakeOnBettingPositions();
        betManager.hasConfirmedBet();
        boolean hasPendingBet = betManager.hasPendingBet();
        boolean autoconfirm = betManager.isAutoConfirmBets();
        boolean lastConfirmedIsStake = betManager.isLastConfirmedIsStake();

        CommonAction.ActionSetBuilder builder = new CommonAction.ActionSetBuilder()
                .addAction(HiloAction.COLLECT_SOME)
                .addAction(HiloAction.COLLECT_ALL);
        // SKIP takes CLEAR's place whenever a stake exists or a pending bet follows a confirmed
        // stake. Example: no stake anywhere, a pending bet, and the last confirmed bet was a
        // stake: SKIP is shown, but it is disabled below because stakeOnTable is false.
        if (stakeOnTable || hasStakeOnStakePosition || (hasPendingBet && lastConfirmedIsStake)) {
            builder.addAction(HiloAction.SKIP);
        } else {
            builder.addAction(CommonAction.CLEAR);
        }
        // With auto-confirm on, no CONFIRM button is offered.
        if (!autoconfirm) builder.addAction(CommonAction.CONFIRM);
        setAvailableActions(builder.build());

        setActionState(CommonAction.CONFIRM, betManager.canConfirm());
        setActionState(CommonAction.CLEAR, betManager.canUndo());

        setActionState(HiloAction.SKIP, stakeOnTable);
        // Both collect actions are enabled only while a stake sits on the stake position.
        setActionState(HiloAction.COLLECT_SOME, hasStakeOnStakePosition);
        setActionState(HiloAction.COLLECT_ALL, hasStakeOnStakePosition);
    }

    @Override
    protected View getButtonView() {
        // Passing the container lets the layout's root attributes resolve against it, while false
        // leaves attaching the button to the caller.
        return LayoutInflater.from(context).inflate(R.layout.hilo_action_button_with_text, actionsContainer, false);
    }

    @Override
    protected void setDimensionsToIcon(Drawable icon) {
        // getDimension returns pixels as a float, which is truncated here; these bounds set the
        // icon's drawn size.
        icon.setBounds(0, 0,
                (int)context.getResources().getDimension(R.dimen.hilo_action_icon_width),
                (int)context.getResources().getDimension(R.dimen.hilo_action_icon_height));
    }
}
