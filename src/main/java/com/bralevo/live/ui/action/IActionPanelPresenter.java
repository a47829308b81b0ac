package com.bralevo.live.ui.action;

/** 
 * Business logic for action(betting) panel
 */
interface IActionPanelPresenter{
	/**
	 * Start listen commands from game
	 */
	void init();
	
	/**
	 * Stop listen commands from game
	 */
	void stop();
	
	/**
	 * Doing action that push button
	 * @param actionType
	 */
	void doAction(TypeActionButton actionType);

	/**
	 * Set params for another button, which in actionPanel
	 * @param startIndex
	 * @param actionButton
	 */
	void initActionViewParameters(int startIndex, ActionButton... actionButton);
	
}
