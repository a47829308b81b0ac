/*
 * Holds the observable action state for the blackjack UI: the current action Type, published to
 * data binding through notifyPropertyChanged, and the last set of blackjack actions offered.
 * setBlackjackActions records both. resetEarly drops only the action set, which makes
 * isActionRequired false and getLastBjActions return an empty set.
 */
package com.bralevo.live.bj;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.core.api.BlackJackAction;

import java.util.EnumSet;
import java.util.Set;

public class ActionsState extends BaseObservable {
	
	private Set<BlackJackAction> bjActions;
	
	@Bindable
	private Type currentActionType = Type.NONE;
	
	public ActionsState() {
	}

	public boolean isActionRequired() {
		return bjActions != null;
	}
	
	public Type getCurrentActionType() {
		return currentActionType;
	}
	
	public void disableActions() {
		setType(Type.NONE);
	}
	
	public void setupCommonActions() {
		setType(Type.COMMON);
	}
	
	public void setBlackjackActions(Set<BlackJackAction> actions, Type type) {
		setType(type);
		bjActions = actions;
	}
	
	public void setType(Type type) {
		// This check skips only a repeated EARLY. Any other type, even the current one, still
		// fires a change notification.
		if (type != currentActionType || type != Type.EARLY) {
			currentActionType = type;
			notifyPropertyChanged(BR.currentActionType);
		}
	}

	public void resetEarly() {
		bjActions = null;
	}
	
	public Set<BlackJackAction> getLastBjActions() {
		return bjActions == null? EnumSet.noneOf(BlackJackAction.class) : bjActions;
	}
	
	public enum Type {
		NONE,
		COMMON,
		DECISION,
		EARLY,
		INSURANCE,
	}
}
