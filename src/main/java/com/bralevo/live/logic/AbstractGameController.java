/*
 * Turns event-queue events into actions on one bet manager. These cover the round and betting
 * lifecycle hooks, the bet buttons, confirmation results, decision-time auto-action scheduling and
 * leaving the table. The constructor subscribes to the application event queue, and cleanup
 * unsubscribes exactly once. A decision-time event schedules a delayed handler message, which in
 * turn posts a timer auto-action event. The lifecycle hooks only log here; subclasses can override
 * them.
 */
package com.bralevo.live.logic;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

public class AbstractGameController<PlaceType extends Comparable<? super PlaceType>, DropRect extends BetPlace<PlaceType>> {
	private static final String TAG = "AbstractGameController";
	/**
	 * Because this is constant true, every log call in this class runs.
	 */
	private static final boolean debug = true;
	/**
	 * Set when a leave is requested while a confirmed bet is in play. onRoundFinished consumes it
	 * and then leaves.
	 */
	private boolean leaveTableOnRoundEnd;

	protected static final int MSG_AUTOEVENT = 5001;

	private void log(String msg) {
		Utils.logD(TAG, msg);
	}
	
	/**
	 * Static, so pending messages hold no reference to the controller. Handler's no-argument
	 * constructor binds it to the Looper of the constructing thread.
	 */
	private static class InternalHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUTOEVENT:
				CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_TIMER_AUTOACTION_TIME);
			break;

			}
		}

	}

	protected final Handler handler = new InternalHandler();

	protected final EventQueue eventQueue;

	protected final BetManager<PlaceType, DropRect> betManager;

	public AbstractGameController(BetManager<PlaceType, DropRect> betManager) {
		this.betManager = betManager;
		eventQueue = CommonApplication.getInstance().getEventQueue();
		// Called from the constructor, so a subclass override runs before the subclass's own
		// fields are initialized.
		initListeners();
	}

	protected void initListeners() {
		eventQueue.addListener(eventListener);

	}

	protected boolean cleaned = false;

	/**
	 * The cleaned flag makes repeated calls harmless; doCleanup runs at most once per controller.
	 */
	public void cleanup() {
		if (!cleaned) {
			cleaned = true;
			doCleanup();
		}
	}

	protected void doCleanup() {
		if (debug)
			log("cleanup");
		// Unsubscribing first and then dropping any pending auto-event message stops late events
		// from acting on bets that are about to be cleared.
		clearListeners();
		handler.removeMessages(MSG_AUTOEVENT);

		GameContext.getInstance().setBettingRoundOver(true);
		betManager.clearOnLogout();
		GameContext.getInstance().setCurrentStreamType(Stream.VideoViewType.BASE);
		// A null jackpot state reads as off. toggleJackpotState will throw until a state is set
		// again.
		GameContext.getInstance().getAbstractContext().setJackpotState(null);
	}

	protected void clearListeners() {
		eventQueue.removeListener(eventListener);

	}

	private final EventQueue.EventListener eventListener = new EventQueue.EventListener() {

		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			handleEvent(event, eventData);

		}
	};

	protected void handleEvent(Event<?> event, Object eventData) {
		switch (event.getType()) {
		case ON_ROUND_STARTED:
			// Uses the same video gate as AbstractContext.onRoundStarted. Without video the round
			// start is ignored here.
			if (GameContext.getInstance().isVideoPlaying() || !CommonApplication.getInstance().getConfig().debug.playWithVideo) {
				onRoundStarted(Event.EVENT_ON_ROUND_STARTED.getValue(eventData));
				onStartBetting();
			}
			break;
		case ON_ROUND_FINISHED:
			onRoundFinished(Event.EVENT_ON_ROUND_FINISHED.getValue(eventData));
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_POST_ROUND_FINISHED);
			// Any pending auto-action for the finished round is cancelled.
			handler.removeMessages(MSG_AUTOEVENT);
			break;
		case ON_START_BETTING:
			onStartBetting();
			break;
		case ON_END_BETTING:
			onEndBetting();
			break;
		case BUTTON_CLICKED:
			// Buttons not listed here are ignored.
			switch (Event.EVENT_BUTTON_CLICKED.getValue(eventData)) {
			case UNDO_LAST_BET:
				undoLastBet();
				trackAction(ApplicationTracking.TAP_UNDO);
				
				break;

			case CLEAR_ALL_BETS:
				// This button clears only unconfirmed bets; clearAllBets is not called.
				clearUnconfirmedBets();
				break;
				

			case REBET_BET:
				trackAction(ApplicationTracking.TAP_REBET);
				rebetBets();
				break;
			case DOUBLE_BET:
				trackAction(ApplicationTracking.TAP_DOUBLE_BET);
				doubleBets();
				break;
			case CONFIRM_BETS:
				trackAction(ApplicationTracking.TAP_CONRFIRM);
				
				betManager.confirmBet();
				break;

			default:
				break;
			}
			break;
		case CLEAR_UNCONFIRMED_BETS:
			clearUnconfirmedBets();
			break;
		// Example: time 10000 with an auto-event delay of 3000 fires after 7000 ms. A delay of
		// 12000 gives -2000, which is clamped to 0 and fires at once. sendMessageDelayed takes
		// milliseconds.
		case SET_DECISION_TIME:
			long time = Event.EVENT_SET_DECISION_TIME.getValue(eventData);
			long delay = time - getAutoEventDelay();

			if (delay < 0)
				delay = 0;

			// Removing earlier messages keeps at most one auto-action pending.
			handler.removeMessages(MSG_AUTOEVENT);
			handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTOEVENT), delay);
			break;
		case AUTO_CONFIRM_ENABLED: {
			eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
			// The toast is shown through GameContext's handler instead of running in the event
			// callback.
			GameContext.getInstance().getHandler().post(() -> Utils.showCenteredToastMessage(R.string.settings_changes_will_apply_in_next_round, R.drawable.custom_toast_bg));

			break;
		}
		case ON_BETS_CONFIRMED:
			betManager.onBetConfirmed();
			break;
		
		case ON_BET_REJECTED:
			betManager.onBetRejected();
			break;

			
		case GC_TOOLTIP:
			GameContext
					.getInstance()
					.setTooltip(Event
							.EVENT_SHOW_GC_TOOLTIP
							.getValue(eventData));
			break;
			
		case LEAVE_TABLE_ON_ROUND_END:
			// With a confirmed bet, leaving waits until the round finishes. Otherwise it happens
			// immediately.
			if (betManager.hasConfirmedBet())
				leaveTableOnRoundEnd = true;
			else
				CommonApplication.getInstance().getLiveAPI().leaveTable();
			break;

		case ON_TABLE_JOINED:
			JoinTableInfo joinTableInfo = Event.EVENT_ON_TABLE_JOINED.getValue(eventData);
			GameContext.getInstance().getAbstractContext().setMultibetAllowed(joinTableInfo.isMultibetAllowed());
			break;
			
		}
		
	}
	
	private long getAutoEventDelay() {
		return CommonApplication.getInstance().getLiveAPI().getAutoEventDelay();
	}

	protected void onRoundStarted(long roundId) {
		if (debug)
			log("onRoundStarted roundId=" + roundId);
	}

	protected void onRoundFinished(GameRoundResult result) {
		if (debug)
			log("onRoundFinished winNumber=" + result.getWinningNumber());

		// The bet manager settles the winning number before any deferred leave is carried out.
		betManager.roundFinished(result.getWinningNumber());
		if (leaveTableOnRoundEnd) {
			leaveTableOnRoundEnd = false;
			CommonApplication.getInstance().getLiveAPI().leaveTable();
		}
	}

	protected void onStartBetting() {
		if (debug)
			log("onStartBetting");
	}

	protected void onEndBetting() {
		if (debug)
			log("onEndBetting");
	}

	/**
	 * Undoes last bet placement
	 */
	protected void undoLastBet() {
		if (debug)
			log("undoLastBet");
		betManager.undoLastBet();

	}

	/**
	 * Clears all unconfirmed bets
	 */
	protected void clearUnconfirmedBets() {
		if (debug)
			log("clearUnconfirmedBets");
		betManager.clearUnconfirmedBets();
	}

	/**
	 * Clears all bets
	 */
	protected void clearAllBets() {
		if (debug)
			log("clearAllBets");
		betManager.clearBets();
	}

	protected boolean rebetBets() {
		if (debug)
			log("rebetBets");
		return betManager.rebet();
	}

	protected boolean doubleBets() {
		return betManager.doubleBets();
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	/**
	 * Each tracked action is tagged with the current table name.
	 */
	private void trackAction(ApplicationTracking.Event1<ApplicationTracking.Key<String>> action) {
		ApplicationTracking.track(action, GameContext.getInstance().getCurrentTableName());
	}

	public boolean hadBelowLimitBet() {
		return betManager.hadBelowLimitBet();
	}

}
