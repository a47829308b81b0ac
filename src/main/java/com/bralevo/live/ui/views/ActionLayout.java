/*
 * Container of game action buttons that hands all its work to an ActionsController built over
 * itself; adding actions, state updates, the early flag and the remaining time are forwarded
 * unchanged.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bralevo.live.utils.ActionsController;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.IUpdatable;

import java.util.Set;

public class ActionLayout extends LinearLayout implements IUpdatable {

	static private final String TAG = ActionLayout.class.getSimpleName();
	
	protected ActionsController controller;
	

	public ActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initActionsController();
	}
	
	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers and must not rely on them.
	 */
	protected void initActionsController() {
		controller = new ActionsController(this);
	}

	public ActionLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Refreshes the actions each time the layout joins a window.
		controller.updateActions();
	}
	
	public boolean addAction(GameAction action,int drawableId){
		return controller.addAction(action, drawableId);
		
	}

	@Override
	public Set<State> getSupportedStates() {
		return controller.getSupportedStates();
			
	}

	@Override
	public void update(State newState, Object stateValue) {
		controller.update(newState, stateValue);
	}

	protected void setEarly(boolean early){
		controller.setEarly(early);
	}

	/**
	 * Sets the remaining time for the actions
	 */
	public void setRemainingTime(long time){
		controller.setRemainingTime(time);
	}
}
