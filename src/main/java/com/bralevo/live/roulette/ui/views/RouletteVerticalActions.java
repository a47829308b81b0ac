/*
 * A vertical column of the five betting action buttons, whose appearance follows the game state.
 * Each constructor creates an ActionsController bound to this layout. After XML inflation the
 * actions are registered with their drawables, and IUpdatable state queries and updates are passed
 * straight to that controller.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.ui.views.VerticalSpacingLayout;
import com.bralevo.live.utils.ActionsController;
import com.bralevo.live.utils.IUpdatable;

import java.util.Set;

public class RouletteVerticalActions extends VerticalSpacingLayout implements IUpdatable 
{
	private ActionsController controller;

	public RouletteVerticalActions(Context context)
	{
		super(context);
		controller = new ActionsController(this);
	}
	
	public RouletteVerticalActions(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		controller = new ActionsController(this);
	}
	
	@Override
	protected void onFinishInflate()
	{
		// onFinishInflate runs only after XML inflation, so a view created in code with new gets
		// no actions registered.
		super.onFinishInflate();
		controller.addAction(CommonAction.SPIN_DEAL,    R.drawable.btn_spin);
		controller.addAction(CommonAction.UNDO,         R.drawable.btn_undo);
		controller.addAction(CommonAction.CONFIRM,      R.drawable.btn_confirm);
		controller.addAction(CommonAction.DOUBLE,       R.drawable.btn_double);
		controller.addAction(CommonAction.REBET,        R.drawable.btn_rebet);
	}

	@Override
	public Set<State> getSupportedStates() 
	{
		return controller.getSupportedStates();
	}

	@Override
	public void update(State newState, Object payload) 
	{
		controller.update(newState, payload);
	}

}
