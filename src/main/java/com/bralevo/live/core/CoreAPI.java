/*
 * Forwards each game, lobby, seat, token and account request to the static CoreWrapper methods,
 * turning domain objects into the plain values they take: action codes, position ids, game type
 * values and regular balance. Every method runs on the caller's thread. The single-thread executor
 * declared here is used by subclasses to queue these same calls. A few methods add logic of their
 * own: requestToken picks the token kind, reportIssue serialises the request to JSON, and logout
 * records a tracking event.
 */
package com.bralevo.live.core;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.IssueReport;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class CoreAPI {

	/**
	 * One worker thread, so queued tasks run one at a time in submission order; the field is
	 * static and package-private, so every instance and subclass shares the same queue.
	 */
	static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public void setAPIFactory(APIFactory apiFactory) {
		CoreWrapper.setAPIFactory(apiFactory);
	}

	public void onReceive(String jsonMsg) {
		CoreWrapper.onRecieve(jsonMsg);
	}

	public void reset() {
		CoreWrapper.reset();
	}

	public void onTermsAndCondition(boolean signed) {
		CoreWrapper.onTermsAndCondition(signed);
	}

	/**
	 * The logout event is tracked as soon as the request is forwarded, not when any reply arrives.
	 */
	public void logout(boolean type) {
		CoreWrapper.requestLogout(type);
		ApplicationTracking.track(ApplicationTracking.LOGOUT_SUCCESS);
	}

	public void joinTable(String tableId, long min, long max, String type, boolean asWatcher) {
		CoreWrapper.joinTable(tableId, min, max, type, asWatcher);
	}

	public void start(String configFileAsString) {
		CoreWrapper.create(configFileAsString);
	}

	public void confirmBet(ConfirmBetInfo[] bets, boolean autoconfirm, boolean isFinal) {
		CoreWrapper.confirmBet(bets, autoconfirm, isFinal);
	}

	public void onAction(BlackJackAction action, PlayerPosition playerPosition) {
		// Only the action's code and the position's id cross into CoreWrapper.
		CoreWrapper.onAction(action.code(), playerPosition.id);
	}

	public void sendChat(String chatMsg) {
		CoreWrapper.sendChat(chatMsg);
	}

	public void sendTip(long tip) {
		CoreWrapper.sendTip(tip);
	}

	public void onTimerEvent(int id) {
		CoreWrapper.onTimerEnd(id);
	}

	public void openBrokenGame() {
		Utils.logD("Broken game", "CoreWrapper.openBrokenGame()");
		// Always opens with the same fixed game identifier; callers cannot choose another.
		CoreWrapper.openBrokenGame("bj_mh5");
	}

	public void closeBrokenGame() {
		CoreWrapper.closeBrokenGame();
	}

	/**
	 * A fund-transfer wallet or the cashier login-token setting selects a login token and ignores
	 * context; otherwise a temp token is requested for that context.
	 */
	public void requestToken(int context) {
		if (GameContext.getInstance().getWalletConfig() == WalletConfiguration.FUND_TRANSFER
				|| UIConfigUtils.isUseLoginTokenForCashier()) {
			CoreWrapper.requestLoginToken();
		} else {
			CoreWrapper.requestTempToken(context);
		}
	}

	public void requestUrls(String[] types, String creferer) {
		CoreWrapper.UMSGetUrls(types, creferer);
	}

	public void requestSpinDeal() {
		CoreWrapper.requestSpinDeal();
	}

	/**
	 * The only forwarder here that returns a value; it does so synchronously from CoreWrapper.
	 */
	public String getHashedPassword(String login, String oldPassword, int randomNumber) {
		return CoreWrapper.getHashedPassword(login, oldPassword, randomNumber);
	}

	public void login(LoginData data) {
		CoreWrapper.login(data);
	}

	public void onDialogAccept(boolean accept, String dialogId) {
		CoreWrapper.onDialogAccept(accept, dialogId);
	}

	public void changeSeat(PlayerPosition newPosition) {
		CoreWrapper.changeSeat(newPosition.id);
	}

    public void takeAdditionalSeat(PlayerPosition position) {
        // Taking and leaving an extra seat share one wrapper call, told apart by this flag (true
        // here, false in leaveSeat).
        CoreWrapper.takeAdditionalSeat(position.id, true);
    }

    public void leaveSeat(PlayerPosition position) {
        CoreWrapper.takeAdditionalSeat(position.id, false);
    }

    public void cancelSeat(String tableIdAlphaNumeric, String id, GameType type) {
        // GameType is sent as its getType() value.
        CoreWrapper.waitingListLeaveSingleTable(tableIdAlphaNumeric, id, type.getType());
    }

    public void cancelMultiSeat(String waitingId, String inactiveTableId) {
        CoreWrapper.waitingListLeaveMultiTable(waitingId, inactiveTableId);
    }

    public void requestOfferedSeat(String tableIdAlphaNumeric, boolean response, String waitingListId, long minBet, long maxBet, String tableNetId, int gameType) {
        CoreWrapper.waitingListSeatOfferNotificationResponse(tableIdAlphaNumeric, response, waitingListId, minBet, maxBet, tableNetId, gameType);
    }

    public void takeSeatForMultiTable(long minBet, long maxBet, String category, GameType type) {
        CoreWrapper.waitingListJoinMultiTable(minBet, maxBet, category, type.getType());
    }

    public void takeSeatForSingleTable(String tableIdAlphaNumeric, String id, GameType type) {
        CoreWrapper.waitingListJoinSingleTable(tableIdAlphaNumeric, id, type.getType());
    }

	public void showBets(boolean show) {
		CoreWrapper.showBets(show);
	}

	public void updateServerTime() {
		CoreWrapper.updateServerTime();
	}

	public void addMoneyToTable(BalanceUnit amount) {
		// Only the regular balance part of the amount is sent.
		CoreWrapper.italianRegulationsTableMoneyTransaction(amount.getRegularBalance());
	}

	public void closeGame() {
		CoreWrapper.closeGame();
	}

	public void requestSelfExclusion() {
		// Self-exclusion is carried out through the wrapper's panic-button call.
		CoreWrapper.usePanicButton();
	}

	public void extendSessionTimer(int count) {
		CoreWrapper.extendSessionTime(count);
	}

	public void freezeLobbyUpdating() {
		CoreWrapper.freezeLobbyUpdating();
	}

	public void startLobbyUpdating() {
		CoreWrapper.startLobbyUpdating();
	}

	public void requestChangePassword(String newPassword, String oldPassword) {
		CoreWrapper.requestChangePassword(newPassword, oldPassword);
	}

	public void requestUMSLogout() {
		CoreWrapper.requestUMSLogout();
	}

	public void reportIssue(ReportIssueRequest request) {
		// When serialising fails, the error is logged and nothing is sent.
		try {
			CoreWrapper.reportIssue(request.jsonRepresentation().toString());
		} catch (JSONException e) {
			Utils.logError("JSONException", e.getMessage(), e);
		}
	}

	public void requestReportIssuesData() {
		// Builds a submission-form request (no Report) from the current location and network id;
		// the reportIssue call dispatches to any subclass override, so in GeneratedCoreAPI the
		// send is queued on the executor.
		IssueReport.ReportIssueRequestHelper helper = IssueReport.prepareRequest();
		reportIssue(new ReportIssueRequest(helper.location, helper.networkId));
	}

	public void requestGoldenChipInfo() {
		CoreWrapper.requestAllBonuses();
	}

	public void sendRealityCheck(String dialogId, boolean selection) {
		CoreWrapper.realityCheckDecision(dialogId, selection);
	}

	public void closeDialog(String dialogId) {
		CoreWrapper.dialogDismissed(dialogId);
	}

	public void requestTempTokenWithCallback(int context, CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		CoreWrapper.requestTempTokenWithCallback(context, tempTokenCallback);
	}

	public void requestTempTokenWithCallback(String type, String subtype, int context, CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		CoreWrapper.requestTempTokenWithCallback(type, subtype, context, tempTokenCallback);
	}

	public void requestLoginTokenWithCallback(CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		CoreWrapper.requestLoginTokenWithCallback(tempTokenCallback);
	}

	/**
	 * Unlike the other token requests, this one has no context argument.
	 */
	public void requestLive2TempTokenWithCallback(CoreWrapper.OnTokenReceivedCallback tempTokenCallback) {
		CoreWrapper.requestLive2TempTokenWithCallback(tempTokenCallback);
	}
}
