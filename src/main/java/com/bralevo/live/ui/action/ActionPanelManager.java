/*
 * Abstract base for the managers that configure the action buttons. It switches a button's type
 * together with its icon, label, badge background, pulse drawable and content description. It also
 * toggles visibility and enabled state and trims the outer margins of end buttons. Bet state is
 * read through the stored context, while deal availability comes from the GameContext singleton.
 */
package com.bralevo.live.ui.action;

import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;

import java.util.List;

public abstract class ActionPanelManager implements IActionPanelManager {

    protected AbstractContext gameContext;

    public ActionPanelManager(AbstractContext gameContext) {
        this.gameContext = gameContext;
    }

    public void changeButtonTo(ActionButton button, TypeActionButton type) {
        changeButtonTo(button, type, 0);
    }

    /**
     * isVisible is a View visibility constant, where 0 is View.VISIBLE. Both the visibility and
     * the type change are ignored while the button is fading.
     */
    public void changeButtonTo(ActionButton button, TypeActionButton type, int isVisible) {//=View.VISIBLE
        button.setVisibility(isVisible);
        button.setType(type);
        setBackgroundResource(button, type);
        button.setText(type.messageId);
        button.setBackgroundForValue(type.hintBackgroundId);
        button.setAnimationBackground(type.animateBackground);
        button.setContentDescription(type.name());
    }

    public void enabledForButton(ActionButton button, boolean isEnable) {
        // Enabling also shows the button; disabling leaves its visibility as it is.
        if (isEnable) {
            button.setVisibility(View.VISIBLE);
        }
        button.setEnabled(isEnable);
    }

    public void setVisibility(ActionButton button, boolean isVisible) {
        button.setVisibility(isVisible ? 0 : View.GONE);
    }

    public void animateVisibility(ActionButton button, boolean isVisible) {
        // 0 is View.VISIBLE; hiding always ends as GONE once the fade finishes.
        button.changeAnimateVisibility(isVisible ? 0 : View.GONE);
    }

    protected BetManager<?, ?> getBetManager() {
        return gameContext.getBetManager();
    }

    protected boolean isAutoConfirm() {
        return getBetManager().isAutoConfirmBets();
    }

    protected boolean enableDeal() {
        return GameContext.getInstance().isSpinDealAvailable();
    }

    protected void initLayoutParam(LinearLayout parent, List<ActionButton> actionButtons, int positionButton) {
        boolean isVertical = parent.getOrientation() == LinearLayout.VERTICAL;
        alignActions(actionButtons, positionButton, isVertical);
    }


    /**
     * positionButton counts from 1. That button's trailing margin is zeroed, and its leading
     * margin too when it is first. Vertical position 1 loses top and bottom margins; position 3
     * loses only its bottom margin.
     */
    protected void alignActions(List<ActionButton> actionButtons, int positionButton, boolean isVertical) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButtons.get(positionButton - 1).getLayoutParams();
        if (isVertical) {
            params.bottomMargin = 0;
            if (positionButton == 1) {
                params.topMargin = 0;
            }
        } else {
            params.rightMargin = 0;
            if (positionButton == 1) {
                params.leftMargin = 0;
            }
        }
    }

    public void setBackgroundResource(ActionButton button, TypeActionButton type){
        button.setBackgroundResource(type.iconId);
    }

    public AbstractContext getGameContext() {
        return gameContext;
    }
}
