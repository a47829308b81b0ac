/*
 * Turns each PlaceBetResult into user feedback. The first three cases only log; the others post
 * error events or toasts, or hand off to BetManager and its jackpot manager. OK plays the chip
 * sound and records the bets in history. handleResult always returns true, so when it is chained
 * through compose it ends the chain.
 */
package com.bralevo.live.logic.bets;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.ui.dialogs.ToastDialogFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

/**
 * standard {@link BettingResultHandler} which is common among all games
 */
public class CommonBettingResultHandler<PlaceType extends Comparable<? super PlaceType>>
		implements BettingResultHandler<PlaceType> {
	
	public static final String TAG = "betting_error_tag";

	public static final int DELAY_BETTING_ROUND_MESSAGE = 3000;
	
	private final BetManager<PlaceType, ?> betManager;
	private final EventQueue eventQueue;

	public CommonBettingResultHandler( BetManager<PlaceType, ?> betManager ) {
		this.betManager = betManager;
		this.eventQueue = CommonApplication.getInstance().getEventQueue();
	}

	@Override
	public boolean handleResult( BetGroup<PlaceType> bets, PlaceBetResult result ) {
		switch ( result ) {
		case INVALID_BET:
			Log.e(TAG, "Trying to place empty bet");
			break;
		case NO_LIMITS_SET:
			Log.e(TAG, "PLacing bet while limits == null");
			break;
		case HAS_PENDING_BET:
			Log.e(TAG, "Trying place bet, while one is confirming (waiting for server response)");
			break;
		case BETTING_NOT_ALLOWED:
			int messageId = R.string.message_wait_until_next_round;
			CommonApplication app = U.app();
			// The new UI shows a timed toast only when an activity is available, and otherwise
			// shows nothing; the old UI posts the generic error dialog event.
			if ( betManager.context.isNewUi() ) {
				if ( app != null && app.getActivityContext()!=null ) {
					ToastDialogFragment.show(app.getActivityContext().getSupportFragmentManager(), messageId,
							R.drawable.custom_dialog_bg_new, DELAY_BETTING_ROUND_MESSAGE);
				}
			} else {
				app.getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, messageId);
			}
			break;
		case ALREADY_ADJUSTED:
			eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.error_already_adjusted);
			break;
		case TABLE_LIMIT:
			eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW, betManager.getTableLimit());
			break;
		case INSUFFICIENT_BALANCE:
			betManager.showInsufficientBalanceNotification();
			break;
		case MIXED_BET_RESTRICTION:
			betManager.onMixedBetRestriction();
			break;
		case INSUFFICIENT_GC:
			betManager.onGoldenBalanceInsufficient( bets );
			break;
		case GC_AMOUNT_RESTRICTION:
			betManager.onGoldenChipsRestriction( bets );
			break;
		case JACKPOT_COVERAGE:
			// Rebet groups get the rebet coverage message, and every other group type gets the bet
			// one.
			JackpotBetManager.Action action = bets.type == BetGroupType.REBET ? JackpotBetManager.Action.REBET : JackpotBetManager.Action.BET;
			betManager.jackpotManager.showNotification(action, JackpotBetManager.Cause.COVERAGE);
			break;
		case OK:
			Utils.Log( Log.DEBUG, BetManager.class.getSimpleName(), "ADD CHIP BULK " + bets );
			betManager.requestPlayDropChipSound();
			betManager.addToHistory( bets );
			break;
		default:
			break;
		}

		return true;
	}
	
	/**
	 * Passes the given handler as the child, so it runs first and this common handler runs only
	 * when it returns false.
	 */
	public BettingResultHandler<PlaceType> compose( BettingResultHandler<PlaceType> parent ) {
		return compose( CommonBettingResultHandler.this, parent );
	}
	
	/**
	 * Short-circuit or: parent is called only if child returns false, and the combined result is
	 * true if either one handled it. Example: child returns false for OK, so parent plays the
	 * sound and returns true.
	 */
	public static <T> BettingResultHandler<T> compose( final BettingResultHandler<T> parent, final BettingResultHandler<T> child ) {
		return ( bulk, result ) -> {
			return child.handleResult( bulk, result ) || parent.handleResult( bulk, result );
		};
	}

}
