/*
 * Keeps Spanish-regulation session totals (bet, win) and a status code in user preferences. It
 * also shows a summary dialog built from those totals. The add methods read the stored total and
 * write back the sum. showSpanishDialogIfNeed shows the dialog only under SPANISH regulation when
 * either total is nonzero. Showing the dialog resets both totals to 0 and the status to
 * SR_STATUS_EMPTY. One shared instance is created lazily on the first getInstance call, although
 * the constructor is public as well.
 */
package com.bralevo.live.ui.dialogs.spanish;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.utils.Utils;

public class SpanishManager {

	private static final String TAG_SPANISH_DIALOG = "spanish_dialog";

	private Preferences prefs;

	public static final int SR_STATUS_EMPTY = 0;
	public static final int SR_STATUS_QUITED = 1;

	public SpanishManager() {
		prefs = CommonApplication.getInstance().getUserPreferences();
	}
	
	private static SpanishManager instance;
	public static SpanishManager getInstance() {
		if(instance == null) {
			instance = new SpanishManager();
		}
		return instance;
	}
	
	public long getSessionBet() {
		return prefs.getLong("com.bralevo.prefs.sr_total_session_bet", 0);
	}

	public void setSessionBet(long currentTotalSessionBet) {
		prefs.saveLong("com.bralevo.prefs.sr_total_session_bet", currentTotalSessionBet);
	}

	/**
	 * Read-then-write: with 500 stored and 200 added, 700 is saved.
	 */
	public void addSessionBet(long sessionBet) {
		prefs.saveLong("com.bralevo.prefs.sr_total_session_bet", getSessionBet() + sessionBet);
	}

	public long getWinSessionBet() {
		return prefs.getLong("com.bralevo.prefs.sr_total_session_win", 0);
	}

	public void setWinSessionBet(long currentTotalWinSessionBet) {
		prefs.saveLong("com.bralevo.prefs.sr_total_session_win", currentTotalWinSessionBet);
	}

	public void addWinSessionBet(long sessionBet) {
		prefs.saveLong("com.bralevo.prefs.sr_total_session_win", getWinSessionBet() + sessionBet);
	}

	public int getStatus() {
		return prefs.getInt("com.bralevo.prefs.sr_status", 0);
	}

	public void setStatus(int status) {
		prefs.saveInt("com.bralevo.prefs.sr_status", status);
	}

	public void cleanData() {
		setSessionBet(0);
		setWinSessionBet(0);
		setStatus(SR_STATUS_EMPTY);
	}

	public void showSpanishDialog(FragmentManager fm) {
		new CustomDialog.Builder(CustomDialog.Source.CLIENT)
		.setMessage(getMessageForDialog(getSessionBet(), getWinSessionBet()))
		.addButton(R.string.button_ok)
		.build()
		.show(fm, TAG_SPANISH_DIALOG);
		// The message is built before this reset, so the dialog still shows the old totals while
		// the stored values are already zero.
		cleanData();
	}
	
	public void showSpanishDialogIfNeed(FragmentManager fm) {
		if(checkRequire()) {
			showSpanishDialog(fm);
		}
	}


	/**
	 * Under any regulation other than SPANISH, the stored status is left as it is.
	 */
	public void init() {
		Regulation regulations = CommonApplication.getInstance().getConfig().regulations.regulation;
		if (regulations == Regulation.SPANISH) {
			setStatus(SpanishManager.SR_STATUS_QUITED);
		}
	}
	
	private boolean checkRequire() {
		Regulation regulations = CommonApplication.getInstance().getConfig().regulations.regulation;

		boolean onlyAllowedRegulations = regulations == Regulation.SPANISH;
		// Any nonzero total counts, including a negative one.
		boolean userBetOrUserWin = getSessionBet() != 0 || getWinSessionBet() != 0;
		return (onlyAllowedRegulations && userBetOrUserWin); 
	}
	
	/**
	 * Builds three lines: the returned title, the total bet and the total win, each amount passed
	 * through formatMoneyString.
	 */
	private String getMessageForDialog(long currentTotalBalanceBet, long currentTotalWinBet) {
		
		Context context = Utils.getContext();

		String def = context.getString(R.string.sr_dialog_title_returned) + "\n";

		Resources res = context.getResources();
		def += res.getString(R.string.sr_total_bet) + " " + Utils.formatMoneyString(currentTotalBalanceBet) + "\n";
		def += res.getString(R.string.sr_total_win) + " " + Utils.formatMoneyString(currentTotalWinBet) + "";

		return def;
	}

}
