/*
 * Enumerates the blackjack player decisions, each carrying a numeric code plus Android string and
 * view ids. parse maps a received numeric code back to a constant, and toLive2Action and
 * fromLive2Action convert to and from the protocol's BlackjackActionType. A constant bound as a
 * view's click listener posts EVENT_BJ_ACTION to the application event queue, with a Pair of that
 * constant and true. SET_ALL exposes every constant as a read-only set.
 */
package com.bralevo.live.core.api;

import android.util.Log;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum BlackJackAction implements GameAction, View.OnClickListener {

	STAND(3) {
		@Override
		public int textId() {
			return R.string.bjk_stand_button;
		}

		@Override
		public int id() {
			return R.id.action_stand;
		}
	},
	HIT(2) {
		@Override
		public int textId() {
			return R.string.bjk_hit_button;
		}

		@Override
		public int id() {
			return R.id.action_hit;
		}
	},
	SPLIT(5) {
		@Override
		public int textId() {
			return R.string.bjk_split_button;
		}

		@Override
		public int id() {
			return R.id.action_split;
		}
	},
	DOUBLE(4) {
		@Override
		public int textId() {
			return R.string.bjk_double_button;
		}

		@Override
		public int id() {
			return R.id.action_double;
		}
	},
	FOLD(12) {
		@Override
		public int textId() {
			return R.string.bjk_fold_button;
		}

		@Override
		public int id() {
			return R.id.action_fold;
		}
	},
	INSURANCE(8) {
		@Override
		public int textId() {
			return R.string.bjk_insurance_button;
		}

		@Override
		public int id() {
			return R.id.action_insurance;
		}
	},
	SKIP(666) {
		@Override
		public int textId() {
			return R.string.action_skip;
		}

		@Override
		public int id() {
			return R.id.action_skip;
		}
	};

	/**
	 * Holds all seven constants; any attempt to modify it throws UnsupportedOperationException.
	 */
	public final static Set<BlackJackAction> SET_ALL = Collections.unmodifiableSet(EnumSet.allOf(BlackJackAction.class));
	private final int mCode;

	BlackJackAction(int code) {
		mCode = code;
	}

	@Override
	abstract public int textId();

	/**
	 * Linear scan over the constants, comparing each code. For example, parse(2) returns HIT,
	 * while parse(7) matches nothing, logs a warning and returns null, so callers must handle
	 * null.
	 */
	public static BlackJackAction parse(int action) {
		for (BlackJackAction it : BlackJackAction.values()) {
			if (it.mCode == action) {
				return it;
			}
		}
		Utils.Log(Log.WARN, "BlackJackAction", "parse problem " + action);
		return null;
	}

	public int code() {
		return mCode;
	}

	@Override
	public void onClick(View v) {
		// Each click posts a new Pair naming this constant, so one enum instance can serve as the
		// listener for its button wherever it appears.
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_ACTION, new Pair<BlackJackAction, Boolean>(this, true));
	}

	/**
	 * FOLD and SKIP have no case here, so they return null.
	 */
	public BlackjackActionType toLive2Action() {
		BlackjackActionType result = null;
		switch (this) {
			case STAND:
				result = BlackjackActionType.BJ_ACTION_STAND;
				break;
			case HIT:
				result = BlackjackActionType.BJ_ACTION_HIT;
				break;
			case DOUBLE:
				result = BlackjackActionType.BJ_ACTION_DOUBLE;
				break;
			case SPLIT:
				result = BlackjackActionType.BJ_ACTION_SPLIT;
				break;
			case INSURANCE:
				result = BlackjackActionType.BJ_ACTION_INSURANCE;
				break;
		}
		return result;
	}

	/**
	 * Protocol values without a case here give null. A null argument throws NullPointerException
	 * in the switch, before any case is checked.
	 */
	public static BlackJackAction fromLive2Action(BlackjackActionType action) {
		BlackJackAction result = null;
		switch (action) {
			case BJ_ACTION_STAND:
				result = STAND;
				break;
			case BJ_ACTION_HIT:
				result = HIT;
				break;
			case BJ_ACTION_DOUBLE:
				result = DOUBLE;
				break;
			case BJ_ACTION_SPLIT:
				result = SPLIT;
				break;
			case BJ_ACTION_INSURANCE:
				result = INSURANCE;
				break;
		}
		return result;
	}
}
