package com.bralevo.live.ui.action;

import java.util.List;

/**
 * UI controller for action(betting) panel
 */
public interface IActionPanelManager {
	
	/**
	 * Connect action buttons and set they params
	 */
    void initActionButtons(IActionPanelView actionPanelView);
    
    /**
     * Set visibility and enabling state
     */
    void prepareActionButton(List<ActionButton> buttons);
    
	/**
	 * Switches type while keeping the button's current visibility.
	 */
	void changeButtonTo(ActionButton button, TypeActionButton typeActionButton);
	
	/**
	 * Switches type and applies the given View visibility constant.
	 */
	void changeButtonTo(ActionButton button, TypeActionButton typeActionButton, int visibility);
	
	void setVisibility(ActionButton button, boolean visibility);
	
	void enabledForButton(ActionButton button, boolean isEnabled);
}
