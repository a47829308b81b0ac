/*
 * Shows a single blackjack insurance button. initActionButtons sets slot 0 to INSURANCE, lays out
 * one button with initLayoutParam, then prepareActionButton shows and enables it only when
 * isInsuranceEnabled agrees; other types are left as they are. The decision uses the player's last
 * active seat and the context's actions state.
 */
package com.bralevo.live.ui.action;

import android.widget.LinearLayout;

import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.AbstractContext;

import java.util.List;
import java.util.Set;

public class InsuranceActionPanelManager extends ActionPanelManager {
	
	private BlackjackBetManager blackjackBetManager;

	public InsuranceActionPanelManager(AbstractContext gameContext) {
		super(gameContext);
		blackjackBetManager = (BlackjackBetManager) getBetManager();
	}
	
	@Override
	public void initActionButtons(IActionPanelView actionPanelView) {
		final LinearLayout parent = actionPanelView.getParent();
		final List<ActionButton> buttons = actionPanelView.getActionButtons();
		
		changeButtonTo(buttons.get(0), TypeActionButton.INSURANCE);
		initLayoutParam(parent, buttons, 1);

		prepareActionButton(buttons);
	}

	@Override
	public void prepareActionButton(List<ActionButton> buttons) {
		TypeActionButton type;
		for	(final ActionButton button : buttons){
			type = button.getType();
			switch (type) {
				case INSURANCE:
					setVisibility(button, isInsuranceEnabled());
					enabledForButton(button, isInsuranceEnabled());
					break;
				default:
					break;
			}
		}
	}
	
	private boolean isInsuranceEnabled(){
		boolean result=false;
		// Under the new insurance flow the result stays false, so the button is hidden and
		// disabled.
		if (!getGameContext().properties.isNewInsuranceFlow()) {
			boolean isAwailable = false;
			// Defaults for when there is no position or seat. Because isFinalized starts true,
			// both isAwailable and isEnabled come out false.
			boolean isFinalized = true;
			boolean isEarlyInsurance = false;
			boolean isInsuranced = false;
			final Position position = getGameContext().getMyLastActivePosition();
			if(position != null && position.getSeat() != null){
				isFinalized =  position.getSeat().isFinalized();
				isAwailable = (position.getSeat().getEarlyActions().contains(BlackJackAction.INSURANCE) && !isFinalized);
				isEarlyInsurance = position.getSeat().isEarlyInsurance();
				isInsuranced = position.getSeat().isInsured();
			}
			final Set<BlackJackAction> lastActions = getGameContext().getActionsState().getLastBjActions();
			final boolean isEnabled = lastActions.contains(BlackJackAction.INSURANCE) && !isFinalized && !isEarlyInsurance && !isInsuranced;
			final ActionsState state = getGameContext().getActionsState();
			// COMMON gives false. EARLY needs an empty last-action set, INSURANCE among the early
			// actions of a non-finalized seat, and no insurance yet. Every other type uses
			// isEnabled. For example, last actions {INSURANCE, STAND} on a live, uninsured seat in
			// DECISION give true.
			switch (state.getCurrentActionType()) {
			case COMMON:
				result = false;
				break;

			case EARLY:
				result = (lastActions.isEmpty() && isAwailable && !isInsuranced && !isEarlyInsurance);
				break;

			default:
				result = isEnabled;
				break;
			}
		}
		return result;
	}

	@Override
	public BJContext getGameContext(){
		return (BJContext) gameContext;
	}
}
