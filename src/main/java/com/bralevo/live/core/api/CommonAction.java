/*
 * Betting-bar actions as enum constants that also act as click and long-click listeners.
 * handleClick first checks the first-click tooltip preferences, then whether GameContext's betting
 * round is over. It then either posts a button event on the application event queue or, for
 * SPIN_DEAL, calls the live API directly and records a tracking event. A long press on UNDO clears
 * unconfirmed bets. ActionSetBuilder collects distinct GameActions in insertion order.
 */
package com.bralevo.live.core.api;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.GameAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum CommonAction implements GameAction, View.OnClickListener, View.OnLongClickListener {

	UNDO {
		@Override
		public int textId() {
			return R.string.undo;
		}

		@Override
		public int id() {
			return R.id.action_undo_clear;
		}
	},
	CLEAR {
		@Override
		public int textId() {
			return R.string.clear;
		}

		@Override
		public int id() {
			return R.id.action_clear;
		}
	},
	CONFIRM {
		@Override
		public int textId() {
			return R.string.confirm;
		}

		@Override
		public int id() {
			return R.id.action_confirm;
		}
	},
	REBET {
		@Override
		public int textId() {
			return R.string.rebet;
		}

		@Override
		public int id() {
			return R.id.action_rebet;
		}
	},
	DOUBLE {
		@Override
		public int textId() {
			return R.string.action_double_bet;
		}

		@Override
		public int id() {
			return R.id.action_double_bet;
		}
	},
	SPIN_DEAL {
		@Override
		public int textId() {
			// The label is chosen on each call from the currently selected game: Roulette shows
			// spin and any other category shows deal. It needs a selected game to be present.
			return GameContext.getInstance().getSelectedGame().category == GameCategory.Roulette ? R.string.spin : R.string.deal;
		}

		@Override
		public int id() {
			return R.id.action_spin_deal;
		}
	};

	abstract public int textId();

	/**
	 * Action handlers.
	 *
	 * @param v
	 * @return true if a button click event was posted, false otherwise
	 */
	public boolean handleClick(View v) {
		switch (this) {
			case UNDO:
				// When shouldShowTooltip is true, the click only shows the popup and returns
				// false; the undo is not posted on that click.
				if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.undo_first_click")) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP, new TooltipManager.TooltipState(TooltipManager.Tooltip.UNDO_POPUP, v));
					return false;
				} else if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.UNDO_LAST_BET);
					return true;
				}
				break;

			case CLEAR:
				//no tooltip
				if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CLEAR_ALL_BETS);
					return true;
				}
				break;

			case CONFIRM:
				if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CONFIRM_BETS);
					return true;
				}
				break;

			case REBET:
				if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.rebet_first_click")) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP, new TooltipManager.TooltipState(TooltipManager.Tooltip.REBET_POPUP, v));
					return false;
				} else if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.REBET_BET);
					return true;
				}
				break;

			case DOUBLE:
				if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.DOUBLE_BET);
					return true;
				}
				break;

			// This case always returns false, even when the request was sent, because no button
			// event is posted.
			case SPIN_DEAL:
				if (!GameContext.getInstance().isBettingRoundOver()) {
					CommonApplication.getInstance().getLiveAPI().requestSpinAndDeal();
					trackAction(ApplicationTracking.TAP_SPIN_DEAL);
				}
				break;
		}

		return false;
	}

	public void trackAction(ApplicationTracking.Event1<ApplicationTracking.Key<String>> event) {
		ApplicationTracking.track(event, GameContext.getInstance().getCurrentTableName());
	}

	@Override
	public void onClick(View v) {
		// The return value is ignored; it only matters to callers of handleClick.
		handleClick(v);
	}

	@Override
	public boolean onLongClick(View v) {
		boolean result = false;
		// Only UNDO consumes a long press, and it returns true even when the round is over. Every
		// other constant returns false.
		if (this == UNDO) {
			// Unlike the click path, showing this tooltip does not stop the clear; one long press
			// can do both.
			if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.clear_first_click")) {
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP, new TooltipManager.TooltipState(TooltipManager.Tooltip.CLEAR_POPUP, v));
			}
			// clear placed bets
			if (!GameContext.getInstance().isBettingRoundOver()) {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLEAR_UNCONFIRMED_BETS);
			}
			// consume
			result = true;
		}
		return result;
	}

	public static class ActionSetBuilder {

		/**
		 * The capacity of 5 is only an initial size; more actions can be added.
		 */
		List<GameAction> actions = new ArrayList<GameAction>(5);

		public ActionSetBuilder() {
		}

		/**
		 * Duplicates, judged by equals, are ignored and keep their first position. Returns this so
		 * calls can be chained.
		 */
		public ActionSetBuilder addAction(GameAction action) {
			if (!actions.contains(action)) {
				actions.add(action);
			}
			return this;
		}

		public Collection<GameAction> build() {
			// Returns a copy, so later addAction calls do not change collections that were already
			// built.
			return new ArrayList<GameAction>(actions);
		}
	}
}
