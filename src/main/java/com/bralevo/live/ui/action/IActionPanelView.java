/*
 * Gives a manager the button container, the ordered button slots, the context and an actions-type
 * string.
 */
package com.bralevo.live.ui.action;

import android.widget.LinearLayout;

import com.bralevo.live.logic.AbstractContext;

import java.util.List;

public interface IActionPanelView {
	
	LinearLayout getParent();
	
	List<ActionButton> getActionButtons();
	
	AbstractContext getGameContext();
	
	String getActionsType();
}
