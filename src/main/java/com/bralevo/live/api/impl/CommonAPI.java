/*
 * Receives callbacks from the CoreAPI and turns them into application state or events. Currency
 * and balances go to GameContext and its BalanceManager. Dialogs and notifications are posted on
 * the event queue or shown through the dialog helper, and waiting-list changes update the lobby's
 * BJWaitingList. It also forwards some requests to the CoreAPI and runs repeating timers whose
 * ticks go back through CoreAPI.onTimerEvent. It holds one UMS URL callback at a time, from
 * requestUrls until the matching result or error arrives.
 */
package com.bralevo.live.api.impl;

import android.util.Log;
import android.util.SparseArray;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.api.DynamicBalanceInfo;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.dialogs.DialogFactory;
import com.bralevo.live.logic.BJWaitingList;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.GoldenChipBonusInfo;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * API for common service related commands
 */
public class CommonAPI {
	
    /**
     * Receives the outcome of requestUrls. At most one of its methods runs per stored callback,
     * after which CommonAPI drops the reference.
     */
    public static interface UmsUrlsCallback {

        public void onUmsUrls(UMSUrl[] urls);

        public void onUmsUrlsError();

    }
	
    private final EventQueue eventQueue;

	private final CoreAPI mCoreAPI;

    @Deprecated
	CommonAPI(CoreAPI coreAPI, EventQueue eventQueue){
        this.eventQueue = eventQueue;
		mCoreAPI = coreAPI;
    }

	/**
	 * Both buttons report to the CoreAPI with the same dialog id and then dismiss the dialog. The
	 * id is also set as the builder's tag.
	 */
	public void showAcceptDeclineDialog(String text, final String dialogId) {
		CustomDialog.Builder builder = DialogFactory.getAcceptableBonusDialog(CustomDialog.Source.LIVE2, text, dialog -> {
			mCoreAPI.onDialogAccept(true, dialogId);
			dialog.dismiss();
		}, dialog -> {
			mCoreAPI.onDialogAccept(false, dialogId);
			dialog.dismiss();
		}).setTag(dialogId);
		CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
	}

	public void showError(String text) {
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, text);
	}
	
	public void showLowBalanceDialog(String text) {
		eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_LOW_BALANCE, text);
	}
	
	public void showLoadingAnimation() {
        // The text comes from resources through Utils.getContext, so a context must be available
        // when this is called.
        eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_SHOW, Utils.getContext().getString(R.string.message_loading));
	}
	
	public void stopLoadingAnimation() {
		eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE);
	}
	
	public void setCurrency(String value) {
		GameContext gameContext = GameContext.getInstance();
		gameContext.setCurrency(value);
	}

	public void onBalanceUpdated(long value, String currency, String location, long minimumOverheadAmount) {
        // The golden chip map from the current balance is carried over, so a plain numeric update
        // keeps the existing golden bonuses.
        onBalanceUpdated(new BalanceUnit(value, GameContext.getInstance().getBalanceManager().getBalance().getGoldenMap()), currency, location, minimumOverheadAmount);
	}

    public void onBalanceUpdated(BalanceUnit value, String currency, String location, long minimumOverheadAmount) {
        GameContext gameContext = GameContext.getInstance();
        // The currency is set first, and the value is then stored as the TOTAL balance with the
        // Live2 flag false.
        gameContext.setCurrency(currency);

        onBalanceUpdated(value);
    }

	private void onBalanceUpdated(BalanceUnit balance) {
		BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
		balanceManager.setBalance(balance, BalanceManager.BalanceType.TOTAL, false);
	}

	public void onGoldenBalanceUpdated(GoldenChipBonus[] goldenChipBonuses) {
		// Each bonus is copied into a GoldenChipBonusInfo, and the whole list goes to the
		// BalanceManager in one call. An empty array passes an empty list.
		ArrayList<GoldenChipBonusInfo> goldenBalances = new ArrayList<GoldenChipBonusInfo>();
		for (GoldenChipBonus goldenChipBonus : goldenChipBonuses) {
			goldenBalances.add(new GoldenChipBonusInfo(goldenChipBonus.bonusId, goldenChipBonus.value, goldenChipBonus.gameTypes, goldenChipBonus.amount));
		}
		BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
		balanceManager.updateGoldenBalance(goldenBalances);
	}

    public void onDynamicBalanceUpdated(DynamicBalanceInfo info) {
        GameContext gameContext = GameContext.getInstance();
        gameContext.setCurrency(info.currency);

		BalanceUnit balanceUnit;
		// A game balance keeps the current golden chip map and is stored as PLAYABLE. Any other
		// balance is built without that map and stored as TOTAL.
		if (info.gameBalance) {
			balanceUnit = new BalanceUnit(info.balance, gameContext.getBalanceManager().getBalance().getGoldenMap());
		} else {
			balanceUnit = new BalanceUnit(info.balance);
		}

        onDynamicBalanceUpdated(balanceUnit, info.gameBalance, false);
    }

	public void onDynamicBalanceUpdated(final BalanceUnit balance, final boolean gameBalance, boolean isLive2) {
		BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
        balanceManager.setBalance(balance, gameBalance ?
				BalanceManager.BalanceType.PLAYABLE :
				BalanceManager.BalanceType.TOTAL, isLive2);
	}

	/**
	 * A cancelled Timer cannot schedule again, so the field is nulled and the next startTimer
	 * creates a new one.
	 */
	public void reset() {
        mCoreAPI.reset();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
	
	public void onLog(String text) {
	    Utils.Log(Log.VERBOSE, "Core", text);
	}
	
	public void showLocalizedError(int code) {
        String text = CommonApplication.getInstance().getCasinoErrorText(code);
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, text);
    }
	
	/**
	 * Created lazily by startTimer; a single Timer thread runs every scheduled task.
	 */
	private Timer timer;
    /**
     * Maps each timer id to its task so that stopTimer can cancel it.
     */
    private SparseArray<TimerTask> timerTasks = new SparseArray<>();

    private class CustomTimerTask extends TimerTask {

        public final int id;

        public CustomTimerTask(int id) {
            this.id = id;
        }

        @Override
        public void run() {
            onTimerEnd(id);
        }
    }

    /**
     * Schedules a repeating task. The first run comes after period milliseconds and then every
     * period milliseconds, each calling mCoreAPI.onTimerEvent(id) on the Timer thread. For
     * example, startTimer(1000, 5) reports id 5 at about 1s, 2s and 3s until stopTimer(5). A
     * period of zero or less makes Timer.schedule throw IllegalArgumentException.
     */
    public void startTimer(long period, int id) {
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask task = new CustomTimerTask(id);
        timerTasks.put(id, task);
        timer.schedule(task, period, period);
    }
    /**
     * An unknown id cancels nothing. The purge only removes cancelled tasks from the timer queue,
     * and the id stays mapped in timerTasks.
     */
    public void stopTimer(int id) {
        TimerTask task = timerTasks.get(id);
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.purge();
        }
    }

    private void onTimerEnd(int id) {
        mCoreAPI.onTimerEvent(id);
    }

    public void onPanicButtonNotification(boolean isOn, int exclusionTime) {
		Preferences prefs = CommonApplication.getInstance().getPreferences();
		// Saves the exclusion time while the panic button is on and 0 when it is off.
		prefs.saveInt("panic_button_exclusion_time", isOn ? exclusionTime : 0);
	}

	public void onShowMessageNotification(String message, boolean closeCasino, int expireTimeMillis) {
        ShowMessageNotification mn = new ShowMessageNotification(message, closeCasino, expireTimeMillis);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_MESSAGE_NOTIFICATION, mn);
	}

    public void onResponsibleGamingNotification(long sessionTimeLeftSeconds, boolean closeClient, String message) {
        onResponsibleGamingNotification(new ResponsibleGamingNotification(sessionTimeLeftSeconds, closeClient, message));
    }

	public void onResponsibleGamingNotification(ResponsibleGamingNotification n) {
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_RESPONSIBLE_GAMING_NOTIFICATION, n);
	}

	public void onRGSessionTimerNotification(String dialogId, boolean closeTable, String message, int options[], String continueHoldAction) {
		// Session-timer, limit-warning and reality-check notifications all become the same
		// RESPONSIBLE_GAMING event. They differ only in which ResponsibleGamingNotification
		// constructor is used and which ids are set.
		onResponsibleGamingNotification(new ResponsibleGamingNotification(closeTable, message, options).setDialogId(dialogId).setActionId(continueHoldAction));
    }

	public void onRGLimitWarning(String dialogId, boolean closeTable, String message, long limit, String continueHoldAction) {
		onResponsibleGamingNotification(new ResponsibleGamingNotification(limit, closeTable, message).setDialogId(dialogId).setActionId(continueHoldAction));
    }

	public void onSessionTimerNotification(long sessionLimit, long currentSessionTime) {
		// Only logged at debug level; no event is posted and no state changes.
		String text = String.format("limit %d, current %d", sessionLimit, currentSessionTime);
		Utils.logD("finnish session timer", text);
	}

	public void onRealityCheckNotification(String dialogId, String continueHoldAction, String message) {
		onResponsibleGamingNotification(new ResponsibleGamingNotification(message).setActionId(continueHoldAction).setDialogId(dialogId));
    }

    public void scheduleJoinTable(String uniqueId, long minBet, long maxBet, String sessionId) {
        mCoreAPI.joinTable(uniqueId, minBet, maxBet, sessionId, false);
    }

    public void requestLive2TempTokenWithCallback(CoreWrapper.OnTokenReceivedCallback tempTokenCallback){
        mCoreAPI.requestLive2TempTokenWithCallback(tempTokenCallback);
    }

    private UmsUrlsCallback callback;

    /**
     * A newer request overwrites the held callback, so only the latest caller receives the answer.
     */
    public void requestUrls(String[] type, UmsUrlsCallback callback) {
    	this.callback = callback;
    	mCoreAPI.requestUrls(type, CommonApplication.getInstance().getCreferrer());
    }

    public void onToken(String token, String userName) {
        GameContext.getInstance().setTokenInfo(token, userName);
        eventQueue.postEvent(Event.EVENT_ON_TOKEN);
    }

    public void onGetUmsUrls(UMSUrl[] urls) {
        // The callback is cleared after use, so a second result arriving without a new request is
        // ignored.
        if (callback != null) {
        	callback.onUmsUrls(urls);
        	callback = null;
        }
    }

    public void onGetUmsUrlsError() {
        if (callback != null) {
        	callback.onUmsUrlsError();
        	callback = null;
        }
    }

    public void onTakeSeat(Integer[] physicalTableIds, long waitingTableBaseId) {
        GameContext.getInstance().getLobbyContext().getWaitingList().addWaitingTables(waitingTableBaseId, physicalTableIds);
    }

    public void onLeaveMultipleWL(Long waitingTableBaseId, int uid) {
        GameContext.getInstance().getLobbyContext().getWaitingList().removeMultipleFromWaiting(waitingTableBaseId);
    }

    public void onLeaveSingleWL(int physicalTableId, int uid) {
        GameContext.getInstance().getLobbyContext().getWaitingList().removeSingleFromWaiting(physicalTableId);
    }

    public void onSeatOffer(int physicalTableId, int gameTableId, int seatOfferTimeout, int uid) {
        // Offers for tables not on the waiting list are dropped. Otherwise the entry's limits are
        // appended, and the posted array is [physicalTableId, gameTableId, seatOfferTimeout, uid,
        // minLimit, maxLimit].
        if(GameContext.getInstance().getLobbyContext().getWaitingList().getTableInfo(physicalTableId) != null){
            BJWaitingList.Entry e = GameContext.getInstance().getLobbyContext().getWaitingList().onSeatOffered(physicalTableId);
            long[] vals = {(long)physicalTableId, (long)gameTableId, (long)seatOfferTimeout, (long)uid,e.minLimit,e.maxLimit};
            eventQueue.postEvent(Event.EVENT_BJ_WL_ON_SEAT_OFFER, vals);
        }
    }

    public void onServerTimeDelta(long delta, int timeZone) {
        // Delta and time zone are posted together as one Pair, with delta first.
        eventQueue.postEvent(Event.EVENT_ON_SERVER_TIME_DELTA, new Pair<>(delta, timeZone));
    }

    public void updateServerTime() {
        mCoreAPI.updateServerTime();
    }

	public void onCloseDialogNotification(String dialogId, String continueHoldAction) {
		// The event carries only the continue action, while the dialog helper receives both the
		// dialog id and the action.
		eventQueue.postEvent(Event.EVENT_CLOSE_DIALOG_NOTIFICATION, continueHoldAction);
		CommonApplication.getInstance().getDialogHelper().onDismissNotification(dialogId, continueHoldAction);
	}

}
