/*
 * Queues most CoreAPI calls on the shared single-thread executor, so they leave the caller's
 * thread and run one at a time in the order submitted. Each override wraps a call to the matching
 * CoreAPI forwarder in a lambda. Methods this class does not override, such as start,
 * setAPIFactory, getHashedPassword, requestLoginTokenWithCallback,
 * requestLive2TempTokenWithCallback and requestReportIssuesData, still run on the caller's thread.
 * A Handler bound to the main looper is set up in the constructor.
 */
package com.bralevo.live.core;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

public final class GeneratedCoreAPI extends CoreAPI {
	private Handler handler;

	/**
	 * Uses Looper.getMainLooper(), so the handler is tied to the main thread whichever thread
	 * builds this object.
	 */
	public GeneratedCoreAPI() {
		init();
	}

	private void runOnUIThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
	@Override
	public void onReceive(String jsonMsg) {
		// Incoming messages join the same queue as outgoing requests, so they are handled in
		// strict order relative to user actions submitted around the same time.
		runOnBackground(() -> super.onReceive(jsonMsg));
	}
	@Override
	public void reset() {
		runOnBackground(() -> super.reset());
	}
	@Override
	public void onTermsAndCondition(boolean signed) {
		runOnBackground(() -> super.onTermsAndCondition(signed));
	}
	@Override
	public void logout(boolean type) {
		// Logout tracking also moves to the worker thread along with the request.
		runOnBackground(() -> super.logout(type));
	}
	@Override
	public void joinTable(String tableId, long min, long max, String type,
			boolean asWatcher) {
		runOnBackground(() -> super.joinTable(tableId, min, max, type, asWatcher));
	}
	@Override
	public void confirmBet(ConfirmBetInfo[] bets, boolean autoconfirm,
			boolean isFinal) {
		// The bets array is captured by reference, so changes the caller makes before the task
		// runs are what gets sent.
		runOnBackground(() -> super.confirmBet(bets, autoconfirm, isFinal));
	}
	@Override
	public void onAction(BlackJackAction action, PlayerPosition playerPosition) {
		runOnBackground(() -> super.onAction(action, playerPosition));
	}
	@Override
	public void sendChat(String chatMsg) {
		runOnBackground(() -> super.sendChat(chatMsg));
	}
	@Override
	public void sendTip(long tip) {
		runOnBackground(() -> super.sendTip(tip));
	}
	@Override
	public void onTimerEvent(int id) {
		runOnBackground(() -> super.onTimerEvent(id));
	}
	@Override
	public void openBrokenGame() {
		runOnBackground(() -> super.openBrokenGame());
	}
	@Override
	public void closeBrokenGame() {
		runOnBackground(() -> super.closeBrokenGame());
	}
	@Override
	public void requestToken(int context) {
		// The wallet configuration and UI setting are read when the task runs, not when this
		// method is called.
		runOnBackground(() -> super.requestToken(context));
	}
	@Override
	public void requestUrls(String[] types, String creferer) {
		runOnBackground(() -> super.requestUrls(types, creferer));
	}
	@Override
	public void requestSpinDeal() {
		runOnBackground(() -> super.requestSpinDeal());
	}
	@Override
	public void login(LoginData data) {
		runOnBackground(() -> super.login(data));
	}
	@Override
	public void onDialogAccept(boolean accept, String dialogId) {
		runOnBackground(() -> super.onDialogAccept(accept, dialogId));
	}
	@Override
	public void changeSeat(PlayerPosition newPosition) {
		runOnBackground(() -> super.changeSeat(newPosition));
	}
	@Override
	public void takeAdditionalSeat(PlayerPosition position) {
		runOnBackground(() -> super.takeAdditionalSeat(position));
	}
	@Override
	public void leaveSeat(PlayerPosition position) {
		runOnBackground(() -> super.leaveSeat(position));
	}
	@Override
	public void cancelSeat(String tableIdAlphaNumeric, String id,
			GameType type) {
		runOnBackground(() -> super.cancelSeat(tableIdAlphaNumeric, id, type));
	}
	@Override
	public void cancelMultiSeat(String waitingId, String inactiveTableId) {
		runOnBackground(() -> super.cancelMultiSeat(waitingId, inactiveTableId));
	}
	@Override
	public void requestOfferedSeat(String tableIdAlphaNumeric,
			boolean response, String waitingListId, long minBet, long maxBet,
			String tableNetId, int gameType) {
		// All seven arguments are captured at call time; the primitives are copied into the
		// lambda.
		runOnBackground(() -> super.requestOfferedSeat(tableIdAlphaNumeric, response, waitingListId, minBet, maxBet, tableNetId, gameType));
	}
	@Override
	public void takeSeatForMultiTable(long minBet, long maxBet,
			String category, GameType type) {
		runOnBackground(() -> super.takeSeatForMultiTable(minBet, maxBet, category, type));
	}
	@Override
	public void takeSeatForSingleTable(String tableIdAlphaNumeric,
			String id, GameType type) {
		runOnBackground(() -> super.takeSeatForSingleTable(tableIdAlphaNumeric, id, type));
	}
	@Override
	public void showBets(boolean show) {
		runOnBackground(() -> super.showBets(show));
	}
	@Override
	public void updateServerTime() {
		runOnBackground(() -> super.updateServerTime());
	}
	@Override
	public void addMoneyToTable(BalanceUnit amount) {
		runOnBackground(() -> super.addMoneyToTable(amount));
	}
	@Override
	public void closeGame() {
		runOnBackground(() -> super.closeGame());
	}
	@Override
	public void requestSelfExclusion() {
		runOnBackground(() -> super.requestSelfExclusion());
	}
	@Override
	public void extendSessionTimer(int count) {
		runOnBackground(() -> super.extendSessionTimer(count));
	}
	@Override
	public void freezeLobbyUpdating() {
		runOnBackground(() -> super.freezeLobbyUpdating());
	}
	@Override
	public void startLobbyUpdating() {
		runOnBackground(() -> super.startLobbyUpdating());
	}
	@Override
	public void requestChangePassword(String newPassword, String oldPassword) {
		runOnBackground(() -> super.requestChangePassword(newPassword, oldPassword));
	}
	@Override
	public void requestUMSLogout() {
		runOnBackground(() -> super.requestUMSLogout());
	}
	@Override
	public void reportIssue(ReportIssueRequest request) {
		// JSON serialisation and its error logging both happen on the worker thread.
		runOnBackground(() -> super.reportIssue(request));
	}
	@Override
	public void requestGoldenChipInfo() {
		runOnBackground(() -> super.requestGoldenChipInfo());
	}
	@Override
	public void sendRealityCheck(String dialogId, boolean selection) {
		runOnBackground(() -> super.sendRealityCheck(dialogId, selection));
	}
	@Override
	public void closeDialog(String dialogId) {
		runOnBackground(() -> super.closeDialog(dialogId));
	}
	@Override
	public void requestTempTokenWithCallback(int context,
			CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		runOnBackground(() -> super.requestTempTokenWithCallback(context, tempTokenCallback));
	}
	@Override
	public void requestTempTokenWithCallback(String type, String subtype,
			int context, CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		runOnBackground(() -> super.requestTempTokenWithCallback(type, subtype, context, tempTokenCallback));
	}
	
	/**
	 * submit returns a Future that is dropped here, so an exception thrown by a task is held in
	 * that Future and reaches neither the caller nor the thread's handler.
	 */
	private void runOnBackground(Runnable r) {
		executor.submit(r);
	}
	
	private void init() {
		this.handler = new Handler(Looper.getMainLooper());
	}
}
