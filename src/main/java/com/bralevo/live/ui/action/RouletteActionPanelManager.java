/*
 * Sets up three roulette bet buttons: UNDO, REBET, and either CONFIRM or, under auto-confirm, a
 * CLEAR slot created as GONE. prepareActionButton then enables each button from the bet manager's
 * undo, rebet, double and confirm checks. It changes no visibility except to hide CLEAR and NONE.
 */
package com.bralevo.live.ui.action;

import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.roulette.RouletteContext;

import java.util.List;

public class RouletteActionPanelManager extends ActionPanelManager {

	public RouletteActionPanelManager(AbstractContext gameContext) {
		super(gameContext);
	}
	
	@Override
	public void initActionButtons(IActionPanelView actionPanelView) {
		final LinearLayout parent = actionPanelView.getParent();
		final List<ActionButton> buttons = actionPanelView.getActionButtons();
		// The layout is sized for three buttons before the slots are typed.
		initLayoutParam(parent, buttons, 3);
		
		if( isAutoConfirm() ) {
			changeButtonTo(buttons.get(0), TypeActionButton.UNDO);
			changeButtonTo(buttons.get(1), TypeActionButton.REBET);
			changeButtonTo(buttons.get(2), TypeActionButton.CLEAR, View.GONE);
		} else {
			changeButtonTo(buttons.get(0), TypeActionButton.UNDO);
			changeButtonTo(buttons.get(1), TypeActionButton.REBET);
			changeButtonTo(buttons.get(2), TypeActionButton.CONFIRM);
		}

		prepareActionButton(buttons);
	}

	@Override
	public void prepareActionButton(List<ActionButton> buttons) {
		TypeActionButton type;
		for	( final ActionButton button : buttons) {
			type = button.getType();
			switch (type) {
				case UNDO:
					enabledForButton(button, getBetManager().canUndo());
					break;
				case REBET:
					// REBET and DOUBLE share a slot and swap to whichever is possible. If neither
					// is possible, the slot ends as a disabled REBET whichever type it started as.
					if (getBetManager().canRebet()) {
						enabledForButton(button, true);
					} else if (getBetManager().canDouble()) {
						changeButtonTo(button, TypeActionButton.DOUBLE);
						enabledForButton(button, true);
					} else {
						enabledForButton(button, false);
					}
					break;
				case DOUBLE:
					if (getBetManager().canDouble()) {
						enabledForButton(button, true);
					} else if (getBetManager().canRebet()) {
						changeButtonTo(button, TypeActionButton.REBET);
						enabledForButton(button, true);
					} else {
						changeButtonTo(button, TypeActionButton.REBET);
						enabledForButton(button, false);
					}
					break;
				case CONFIRM:
					enabledForButton(button, getBetManager().canConfirm());
					break;
				case CLEAR:
					// CLEAR is hidden whatever the bet manager allows, so under auto-confirm the
					// third slot never shows.
					setVisibility(button, false);
					break;
				case NONE:
					setVisibility(button, false);
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public RouletteContext getGameContext(){
		return (RouletteContext) gameContext;
	}
}
