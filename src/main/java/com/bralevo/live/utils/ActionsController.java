/*
 * Keeps one button per game action in a container, then shows, hides, enables and animates those
 * buttons as betting state changes. addAction creates the buttons and registers them in mActions,
 * which every other method reads; actions never added are skipped. updateActions, run by update
 * for ALL, BETS and AVAILABLE_ACTIONS, asks the bet manager which actions apply and which are
 * allowed. setRemainingTime makes buttons blink as the countdown nears zero, with isBlinking and
 * early gating when blinking starts or stops.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.ui.activity.AbstractGameActivity;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActionsController implements IUpdatable{

    private final ViewGroup actionsContainer;
    /**
     * The key's equality decides whether addAction treats an action as a duplicate.
     */
    protected final Map<GameAction, View> mActions = new HashMap<>();
    private final Context context;
    private boolean mHideDisabledActions;
    private boolean isBlinking;
    /**
     * While true, blinking of the other actions at round end is suppressed, and setting it stops
     * any blinking already running.
     */
    private boolean early;

    public ActionsController(final ViewGroup actionsContainer) {
        this.actionsContainer = actionsContainer;
        context = actionsContainer.getContext();
    }

    public boolean addAction(final GameAction action, int iconId) {
        boolean result = false;

        // Null and already-added actions are rejected with false; getActionButton registers the
        // new button in mActions.
        if (action != null && !mActions.containsKey(action)) {
            actionsContainer.addView(getActionButton(action, iconId));
            result = true;
        }
        return result;
    }

    protected View getActionButton(final GameAction action, int iconId) {

        // The inflated layout's root must be a TextView, since it is cast here.
        final TextView button = (TextView) getButtonView();
        button.setText(action.textId());
        button.setContentDescription(action.toString());
        // The action object itself may serve as the click and long-click handler.
        if (action instanceof View.OnClickListener) {
            button.setOnClickListener((View.OnClickListener) action);
        }
        if (action instanceof View.OnLongClickListener) {
            button.setOnLongClickListener((View.OnLongClickListener) action);
        }

        Drawable icon = context.getResources().getDrawable(iconId);
        // setCompoundDrawables draws the icon at its own bounds, so the bounds are set from the
        // dimension resources first.
        setDimensionsToIcon(icon);
        button.setCompoundDrawables(null, icon, null, null);

        mActions.put(action, button);
        return button;
    }

    protected View getButtonView() {
        // Inflated with the container as parent only for layout params; addAction attaches the
        // view.
        return LayoutInflater.from(context).inflate(
            R.layout.action_button_with_text,
            actionsContainer,
            false
        );
    }

    protected void setDimensionsToIcon(Drawable icon) {
        icon.setBounds(
            0,
            0,
            (int) context.getResources().getDimension(R.dimen.action_icon_width),
            (int) context.getResources().getDimension(R.dimen.action_icon_height)
        );
    }

    public View getActionView(GameAction action) {
        return mActions.get(action);
    }

    public void setActionState(GameAction action, boolean enabled) {
        // Once the betting round is over, all blinking stops before the new state is applied.
        if (GameContext.getInstance().isBettingRoundOver()) {
            stopBlinking();
        }

        View actionView = mActions.get(action);
        if (actionView != null) {
            actionView.setEnabled(enabled);
            if (mHideDisabledActions)
                actionView.setVisibility(View.GONE);
        }

        // While still blinking, REBET and CONFIRM get the blink background again after their state
        // changes.
        if (isBlinking && (action == CommonAction.REBET || action == CommonAction.CONFIRM))
            startBlinking(action);
    }

    /**
     * Blinks every added action except CONFIRM, REBET and UNDO, compared by id; nothing blinks
     * while early is set.
     */
    private void startBlinking() {
        if (!early) {
            for (Map.Entry<GameAction, View> entry : mActions.entrySet()) {
                int actionId = entry.getKey().id();
                if (actionId != CommonAction.CONFIRM.id() && actionId != CommonAction.REBET.id() && actionId != CommonAction.UNDO.id())
                    startBlinking(entry.getKey());
            }
        }
    }

    private void startBlinking(Set<GameAction> actions) {
        for (GameAction action : actions)
            startBlinking(action);
    }

    private void startBlinking(GameAction action) {
        View actionView = mActions.get(action);

        // Actions without a button are skipped.
        if (actionView != null) {
            actionView.setBackgroundResource(R.drawable.btn_action_blink);
            Utils.tryStartAnimation(actionView);
        }
    }

    private void stopBlinking() {
        for (Map.Entry<GameAction, View> entry : mActions.entrySet()) {
            // An animated background is only stopped and left in place; any other background is
            // reset to the normal button drawable.
            if (entry.getValue().getBackground() instanceof AnimationDrawable)
                ((AnimationDrawable) entry.getValue().getBackground()).stop();
            else
                entry.getValue().setBackgroundResource(R.drawable.btn_action);

        }
        // Cleared even if nothing was blinking.
        isBlinking = false;
    }

    public void setAvailableActions(Collection<? extends GameAction> actions) {
        // Only actions that have buttons are touched. A button is hidden when its action is
        // missing from the collection, and entries with no button are ignored.
        for (Map.Entry<GameAction, View> entry : mActions.entrySet()) {

            GameAction action = entry.getKey();
            if (actions.contains(action)) {
                entry.getValue().setVisibility(View.VISIBLE);
            } else {
                entry.getValue().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Set<IUpdatable.State> getSupportedStates() {
        return EnumSet.of(
            IUpdatable.State.BETS,
            IUpdatable.State.AVAILABLE_ACTIONS
        );
    }

    public void setRemainingTime(long remainingTime) {
        // remaining time in milliseconds, rounded up to whole seconds
        if ((long) Math.ceil(remainingTime / 1000.0) <= 5L) {
            // Blinking starts once per countdown, since isBlinking stays true until stopBlinking
            // clears it.
            if (!isBlinking) {
                // After the round is over, the other actions blink unless the game is broken.
                // Before that, only CONFIRM and REBET blink. isBlinking is set in both cases.
                if (GameContext.getInstance().isBettingRoundOver()) {
                    if (!getGameContext().isInBrokenGame())
                        startBlinking();
                } else {
                    startBlinking(CommonAction.CONFIRM);
                    startBlinking(CommonAction.REBET);
                }

                isBlinking = true;
            }
        } else if (isBlinking) {
            stopBlinking();
        }
    }

    @Override
    public void update(IUpdatable.State state, Object params) {
        // Any other state is ignored.
        switch (state) {
            case ALL:
            case BETS:
            case AVAILABLE_ACTIONS:
                updateActions();
                break;
        }
    }

    public void setEarly(boolean early) {
        this.early = early;
        if (early)
            stopBlinking();
    }

    /**
     * The visible set is SPIN_DEAL when available, UNDO always, CONFIRM only without auto-confirm,
     * and DOUBLE or REBET but never both. Enabled states are then applied to all five, hidden ones
     * included.
     */
    public void updateActions() {

        GameContext gameContext = GameContext.getInstance();
        // The betting-round flags come from the static GameContext, while the bet manager comes
        // from the activity's context.
        BetManager<?, ?> betManager = getGameContext().getBetManager();

        CommonAction.ActionSetBuilder builder = new CommonAction.ActionSetBuilder();

        if (gameContext.isSpinDealAvailable()) {
            builder.addAction(CommonAction.SPIN_DEAL);
        }
        builder.addAction(CommonAction.UNDO);

        if (!betManager.isAutoConfirmBets()) {
            builder.addAction(CommonAction.CONFIRM);
        }

        boolean doublePossible = betManager.isDoublePossible();

        if (doublePossible) {
            builder.addAction(CommonAction.DOUBLE);
        } else {
            builder.addAction(CommonAction.REBET);
        }

        setAvailableActions(builder.build());

        setActionState(CommonAction.REBET, betManager.canRebet());
        setActionState(CommonAction.DOUBLE, betManager.canDouble());
        setActionState(CommonAction.CONFIRM, betManager.canConfirm());
        setActionState(CommonAction.UNDO, betManager.canUndo());
        setActionState(CommonAction.SPIN_DEAL, betManager.canDeal());

    }

    public AbstractContext getGameContext() {
        // Works only when the container's context is an AbstractGameActivity; otherwise the cast
        // throws ClassCastException.
        return ((AbstractGameActivity) context).getGameContext();
    }

}
