/*
 * Routes client actions either to the Live2 table API or to the older Live1 core and game APIs,
 * all reached through the APIFactory given to the constructor. Most methods choose the route with
 * isOnNewLiveTable, which asks the Live2 API whether a table is joined. That way the same call
 * goes to whichever server hosts the player's current table. A few methods choose instead by
 * configuration (Live2 standalone or Live2 disabled), by a flag on the data passed in, or by the
 * dialog source. Table entry methods reset shared GameContext state (chat, current table, selected
 * game) before sending their request. Seat methods mark a pending request in the Blackjack
 * context, so repeated calls send one request only.
 */
package com.bralevo.live.api.impl;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.bj.BJ7Context;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.ReportIssueRequest;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;

import java.util.List;

public class LiveAPI {

    public static final String TAG = LiveAPI.class.getSimpleName();

    /**
     * Pause applied before automatic events on Live1 tables; Live2 tables use none (see
     * getAutoEventDelay).
     */
    private static final long LIVE1_AUTOEVENT_DELAY = 1000; //ms

    /**
     * Every server API used here is looked up through this factory at each call; the class keeps
     * no other state.
     */
    private APIFactory apiFactory;

    @Deprecated
    LiveAPI(APIFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    public void requestSelfExclusion() {
        apiFactory.getCoreAPI().requestSelfExclusion();
    }

    /**
     * On a Live2 table the action id and code go with the extension; Live1 receives only the
     * extended time.
     */
    public void extendSessionTimer(int timeExtended, String actionId, String code) {
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().extendSessionTimer(timeExtended, actionId, code);
        } else {
            apiFactory.getCoreAPI().extendSessionTimer(timeExtended);
        }
    }

    public void sendBetsToServer(ConfirmBetInfo[] betsInfo, boolean autoconfirmEnabled,
            BetManager.BetType betType, long jackpotBet) {
        boolean isFinal;

        // Read once so that the isFinal choice and the route below agree on the same table state.
        final boolean live2Table = isOnNewLiveTable();
        if (live2Table) {
            // Live2 marks the bet final when autoconfirm is off or the type is DEFAULT, so only
            // autoconfirmed non-default bets stay provisional; e.g. autoconfirm off with a
            // non-default type gives true here.
            isFinal = !autoconfirmEnabled || autoconfirmEnabled && (betType == BetManager.BetType.DEFAULT);
        } else {
            // Live1 marks it final only when autoconfirm is on and the type is DEFAULT; the same
            // example (autoconfirm off, non-default type) gives false here.
            isFinal = autoconfirmEnabled && (betType == BetManager.BetType.DEFAULT);
        }
        if (live2Table) {
            // Only the Live2 call carries jackpotBet; the Live1 route ignores it.
            apiFactory.getNewLiveApi().confirmBet(betsInfo, autoconfirmEnabled, isFinal, jackpotBet);
        } else {
            apiFactory.getGameAPI().confirmBet(betsInfo, autoconfirmEnabled, isFinal);
        }

        // DEFAULT bets are logged at debug level, intermediate ones at verbose level.
        if (betType == BetManager.BetType.DEFAULT) {
            Log.d(TAG, String.format("sending bet: autoconfirm %s, betType %s, isFinal = %s",
                                            autoconfirmEnabled, betType.name(), isFinal));
        } else {
            Log.v(TAG, String.format("send non-final results: autoconfirm %s, betType %s, isFinal = %s",
                                            autoconfirmEnabled, betType.name(), isFinal));
        }
    }


    /**
     * Always goes to the Live2 API, whether or not a Live2 table is joined.
     */
    public void requestNickname(String quickId) {
        apiFactory.getNewLiveApi().requestNickname(quickId);
    }

    /**
     * Routing test for most methods here: true while the Live2 API reports a joined table.
     */
    public boolean isOnNewLiveTable() {
        return apiFactory.getNewLiveApi().isTableJoined();
    }

    public void joinTable(JoinTableData joinTableData) {
        final GameContext gameContext = GameContext.getInstance();

        // Chat, current table info and selected game are reset before the seat request goes out.
        gameContext.getChatHandler().clearMessages();
        gameContext.setCurrentTableInfo(joinTableData);
        gameContext.setSelectedGame(joinTableData.tableInfo.gameType);

        // Only Blackjack tables with watching enabled are joined as a watcher; every other game
        // joins as a player.
        final boolean asWatcher = joinTableData.tableInfo.gameType == GameType.Blackjack
                && joinTableData.tableInfo.watchingEnabled;

        // The target table's own flag picks the server here, not the currently joined table.
        if (joinTableData.tableInfo.isNewLiveTable ) {
            apiFactory.getNewLiveApi().reserveSeat(joinTableData.tableInfo, joinTableData.getMinLimit(), joinTableData.getMaxLimit(), asWatcher);
        } else {
            // The lobby API's joinTable also clears stream URLs and stores the leave-chips
            // preferences before joining.
            apiFactory.getTableLobbyAPI().joinTable(joinTableData.tableInfo, joinTableData.getMinLimit(), joinTableData.getMaxLimit(), asWatcher);
        }
    }

    public void setNickname(String nickname, boolean sendToServer) {
        CommonApplication.getInstance().getUserData().setNickname(nickname, sendToServer);
    }

    /**
     * Prepares GameContext as joinTable does, and also clears the stream URLs, then accepts the
     * waiting-list seat offer through the core API.
     */
    public void acceptWaitingListOffer(final JoinTableData tableData) {
        final AddTableInfo addTableInfoFromRejectOffer = tableData.tableInfo;
        GameContext.getInstance().setStreamUrls((Stream[]) null);
        GameContext.getInstance().getChatHandler().clearMessages();
        GameContext.getInstance().setCurrentTableInfo(tableData);
        GameContext.getInstance().setSelectedGame(addTableInfoFromRejectOffer.gameType);

        final Preferences userPrefereces = CommonApplication.getInstance().getUserPreferences();
        // The table's leave-winning-chips option always overwrites the stored option. The
        // leave_chips value itself is set from it only while no leave_chips_option_user key
        // exists, so a choice the user made survives.
        userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips_option", addTableInfoFromRejectOffer.leaveWinningChips);
        if(!userPrefereces.contains("com.bralevo.prefs.leave_chips_option_user")){
            userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips", addTableInfoFromRejectOffer.leaveWinningChips);
        }

        Utils.logD("WL", "Request offered seat: "+addTableInfoFromRejectOffer.toString());
        // The true flag accepts the offer. Ids are sent as decimal strings, e.g. physical table id
        // 42 becomes "42".
        apiFactory.getCoreAPI().requestOfferedSeat(
                Long.toString(addTableInfoFromRejectOffer.physicalTableId), true,
                Long.toString(addTableInfoFromRejectOffer.gameTableId),
                tableData.getMinLimit(),
                tableData.getMaxLimit(),
                addTableInfoFromRejectOffer.facility.facilityCode, addTableInfoFromRejectOffer.gameType.getType()
        );
    }

    /**
     * Sends the same offered-seat request as acceptWaitingListOffer with the accept flag false,
     * and leaves GameContext and preferences untouched.
     */
    public void rejectWaitingListOffer(final JoinTableData tableData) {
        final AddTableInfo addTableInfo = tableData.tableInfo;
        Utils.logD("WL", "Seat offer rejected: " + addTableInfo.toString());
        apiFactory.getCoreAPI().requestOfferedSeat(
                Long.toString(addTableInfo.physicalTableId), false,
                Long.toString(addTableInfo.gameTableId),
                tableData.getMinLimit(),
                tableData.getMaxLimit(),
                addTableInfo.facility.facilityCode, addTableInfo.gameType.getType()
        );
    }

    public void updateServerTime() {
        // Either it's a live2 application or Live1 on a live2 table:
        // take the server time from the Live2 table
        if (UIConfigUtils.isLive2Standalone() || isOnNewLiveTable()) {
            // Live2 route: the client-server delta already measured by the Live2 API is handed to
            // the common API with a second argument of 0. The Live1 route instead asks the core to
            // refresh the time.
            apiFactory.getCommonAPI().onServerTimeDelta(apiFactory.getNewLiveApi().getClientServerTimeDelta(), 0);
        } else {
            apiFactory.getCoreAPI().updateServerTime();
        }
    }

    /**
     * notify the server that all chips have been collected
     */
    public void sendCollectAllNotification() {
        // Sent to Live2 regardless of which table is joined.
        apiFactory.getNewLiveApi().collectAll();
    }


    /**
     * Only the regular-balance part of the tip is sent, on either route.
     */
    public void sendTip(BalanceUnit tipAmount) {
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().sendTip(tipAmount.getRegularBalance());
        } else {
            apiFactory.getGameAPI().sendTip(tipAmount.getRegularBalance());
        }
    }

    public void sendChatMessage(String message) {
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().sendChatMessage(message);
        } else {
            apiFactory.getGameAPI().sendChat(message);
        }
    }

    public void restartTimeSync() {
        apiFactory.getNewLiveApi().restartTimeSync();
    }

    /**
     * opens the broken game on the Live2 or Live1 server
     */
    @SuppressWarnings("deprecation")
    public void startBrokenGame(BrokenGameData data) {
        // Live2 is told the broken game opened before it is asked to start it; the Live1 route
        // uses nothing from data beyond the isLive2 flag.
        if (data.isLive2) {
            apiFactory.getNewLiveApi().onBrokenGameOpened();
            apiFactory.getNewLiveApi().startBrokenGame(data);
        } else {
            apiFactory.getCoreAPI().openBrokenGame();
        }
    }

    /**
     * request to change password
     */
    @SuppressWarnings("deprecation")
    public void requestChangePassword(String oldPassword, String newPassword) {
        // Ignored in Live2 standalone mode.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory.getCoreAPI().requestChangePassword(newPassword, oldPassword);
        }
    }

    /**
     * A forced logout also closes an open Live1 game before logging out.
     */
    public void forceLogout() {
        logout(true);
    }

    public void logout() {
        logout(false);
    }

    public void logout(boolean force) {
        // Reset last login timestamp
        CommonApplication.getInstance().getUserPreferences().saveLong("login_timestamp", 0);
        // The virtual room is reset on every logout, forced or not.
        LobbyContext.getInstance().resetVirtualRoom();
        // Live1 logout is skipped in Live2 standalone mode and Live2 logout is skipped when Live2
        // is disabled; with neither option set, both servers receive a logout.
        if (!UIConfigUtils.isLive2Standalone()) {
            if (force && GameContext.getInstance().isInGame()) {
                //close game if forced to logout
                apiFactory.getGameAPI().closeGame();
            }

            //send logout request to live
            apiFactory.getLoginAPI().logout(force);
        }
        if (!UIConfigUtils.isLive2Disabled()) {
            apiFactory.getNewLiveApi().logout();
        }
    }

    /**
     * request to logout of UMS brand
     */
    @SuppressWarnings("deprecation")
    public void umsLogout() {
        apiFactory.getCoreAPI().requestUMSLogout();
    }

    @SuppressWarnings("deprecation")
    public void requestSpinAndDeal() {
        apiFactory.getCoreAPI().requestSpinDeal();
    }

    @SuppressWarnings("deprecation")
    public long getAutoEventDelay() {
        // Live1 tables get the 1000 ms delay before automatic events; Live2 tables get none.
        return isOnNewLiveTable() ? 0 : LIVE1_AUTOEVENT_DELAY;
    }

    /**
     * Marks the seat as requested and asks the server to add it,
     * if the seat is free and the table still has room.
     */
    @SuppressWarnings("deprecation")
    public void takeSeat(PlayerPosition position) {
        // The cast requires the current game context to be the Blackjack one; any other context
        // throws ClassCastException.
        BJ7Context bj7 = (BJ7Context) GameContext.getInstance().getAbstractContext();
        // If the seat is already the player's or already has a pending request, nothing is sent,
        // so repeated taps produce one request.
        if (bj7.isMyPosition(position) || bj7.isSeatRequested(position)) {
            return;
        }

        // Pending requests count as taken so that outstanding requests cannot exceed the table
        // size; e.g. with 7 max seats, 5 occupied plus 2 requested gives 7, which is not below 7,
        // so nothing is requested.
        int occupiedOrRequestedSeatsCount = bj7.getOccupiedSeatsCount() + bj7.getRequestedSeatCount();

        if (occupiedOrRequestedSeatsCount < bj7.getMaxSeats()) {
            // The flag is set before sending so the guard above blocks duplicates while the
            // request is pending.
            bj7.setSeatRequested(position, true);
            if (isOnNewLiveTable()) {
                apiFactory.getNewLiveApi().takeSeat(position);
            } else {
                ((IBlackjackApi)apiFactory.getGameAPI().getGameApi(GameType.Blackjack)).addSeat(position);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void leaveSeat(PlayerPosition position) {
        BJ7Context bj7 = (BJ7Context) GameContext.getInstance().getAbstractContext();
        // Only a seat the player holds that has no pending request can be left.
        if (!bj7.isMyPosition(position) || bj7.isSeatRequested(position)) {
            return;
        }

        // The seat is flagged as pending even when no request is sent below.
        bj7.setSeatRequested(position, true);
        if (isOnNewLiveTable()) {
            // On a Live2 table during a broken game, the leave request is not sent.
            if (!bj7.isInBrokenGame()) {
                apiFactory.getNewLiveApi().leaveSeat(position);
            }
        } else {
            ((IBlackjackApi)apiFactory.getGameAPI().getGameApi(GameType.Blackjack)).removeSeat(position);
        }
    }

    @SuppressWarnings("deprecation")
    public void changeSeat(PlayerPosition position) {
        BJ7Context bj7 = (BJ7Context) GameContext.getInstance().getAbstractContext();
        // Expects at least one own position, because get(0) throws on an empty list; the first own
        // seat is the one being moved.
        List<PlayerPosition> myPositions = bj7.getMyPositions();

        PlayerPosition oldPosition = myPositions.get(0);

        if (bj7.isSeatRequested(oldPosition)) {
            return;
        }

        bj7.setSeatRequested(oldPosition, true);

        if (isOnNewLiveTable()) {
            // Live2 receives the move only when the player holds exactly one seat; with more seats
            // only the pending flag is set. Live1 receives just the target seat.
            if (myPositions.size() == 1) {
                apiFactory.getNewLiveApi().changeSeat(oldPosition, position);
            }
        } else {
            ((IBlackjackApi)apiFactory.getGameAPI().getGameApi(GameType.Blackjack)).changeSeat(position);
        }
    }

    public void leaveTable() {
        leaveTable(false);
    }

    /**
     * A user action skips the canLeaveTable check; the no-argument overload passes false, so that
     * check applies there.
     */
    public void leaveTable(boolean isUserAction) {
        if (isUserAction || GameContext.getInstance().getAbstractContext().canLeaveTable()) {
            // The Italian table session is reset before leaving, on either route.
            if (UIConfigUtils.isItalianRegulationEnabled()) {
                GameContext.getInstance().getItalianTableInfo().resetTableSession();
            }

            // Live2 handles the leave itself; on Live1 the game is closed and the app navigates to
            // the game lobby locally.
            if (isOnNewLiveTable()) {
                apiFactory.getNewLiveApi().leaveTable(true);
            } else {
                apiFactory.getGameAPI().closeGame();
                CommonApplication.getInstance().getNavigationManager().goToGameLobby();
            }
        } else {
            // When leaving is refused, an event reports the failed close and a localized error is
            // shown.
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_GAME_CLOSE_FAILED);
            apiFactory.getCommonAPI().showLocalizedError(520);
        }
    }

    @SuppressWarnings("deprecation")
    public void closeBrokenGame() {
        Utils.logD("Broken game", "finishBrokenGame");
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().closeBrokenGame();
        } else {
            apiFactory.getGameAPI().closeBrokenGame();
        }
    }

    @SuppressWarnings("deprecation")
    public void reportIssue(ReportIssueRequest issue) {
        apiFactory.getCoreAPI().reportIssue(issue);
    }

    @SuppressWarnings("deprecation")
    public void requestReportIssueData() {
        apiFactory.getCoreAPI().requestReportIssuesData();
    }

    public void requestCloseDialog(String dialogId) {
        // Does nothing when no Live2 table is joined.
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().requestCloseDialog(dialogId);
        }
    }

    public void closeDialog(CustomDialog.Source source, String actionId, String code) {
        // Routes by where the dialog came from, not by the joined table: Live1 needs the action
        // id, Live2 the code. Any other source does nothing, and a null source makes the enum
        // switch throw NullPointerException.
        switch (source) {
        case LIVE1:
            apiFactory.getCoreAPI().closeDialog(actionId);
            break;
        case LIVE2:
            apiFactory.getNewLiveApi().requestCloseDialog(code);
            break;
        }
    }


    public void sendRealityCheck(String realityCheck, String code, boolean confirmLimits) {
        // Live2 receives the reality-check text, Live1 the code instead.
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().sendRealityCheck(realityCheck, confirmLimits);
        } else {
            apiFactory.getCoreAPI().sendRealityCheck(code, confirmLimits);
        }

    }

    public void requestTempTokenWithCallback(int restrictionId, final CoreWrapper.OnTokenReceivedCallback callback){
        apiFactory.getCoreAPI().requestTempTokenWithCallback(restrictionId, callback);
    }

    public void requestTempTokenWithCallback(String gameId, String functionaryId, int restrictionTag, CoreWrapper.OnTokenReceivedCallback callback) {
        apiFactory.getCoreAPI().requestTempTokenWithCallback(gameId, functionaryId, restrictionTag, callback);
    }

    public void requestLoginTokenWithCallback(final CoreWrapper.OnTokenReceivedCallback callback) {
        apiFactory.getCoreAPI().requestLoginTokenWithCallback(callback);
    }

    @SuppressWarnings("deprecation")
    public void requestTempToken(int restriction) {
        // Stored token info is cleared before the request, so no earlier token remains in
        // GameContext.
        GameContext.getInstance().setTokenInfo(null, null);
        apiFactory.getCoreAPI().requestToken(restriction);
    }

    public void requestLive2TempTokenWithCallback(final CoreWrapper.OnTokenReceivedCallback callback) {
        apiFactory.getCommonAPI().requestLive2TempTokenWithCallback(callback);
    }

    public void termsAndConditionAccepted(boolean agreed, TermsAndCondition terms) {
        // The terms object chooses the server, and the Live2 route also sends the terms version.
        if (terms.isLive2()) {
            apiFactory.getNewLiveApi().onTermsAndCondition(agreed, terms.getVersion());
        } else {
            apiFactory.getCoreAPI().onTermsAndCondition(agreed);
        }
    }

    public void addMoneyToTable(BalanceUnit money) {
        // Live2 receives only the regular balance; Live1 receives the whole BalanceUnit.
        if (isOnNewLiveTable()) {
            apiFactory.getNewLiveApi().addMoneyToTable(money.getRegularBalance());
        } else {
            apiFactory.getCoreAPI().addMoneyToTable(money);
        }
    }

    public void sendInsuranceAction(List<Integer> params) {
        // Insurance parameters go to Live2 unchanged.
        apiFactory.getNewLiveApi().requestInsurance(params);
    }

    public void resolveJackpot() {
        apiFactory.getNewLiveApi().resolveJackpot();
    }
}
