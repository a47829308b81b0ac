/*
 * Turns user-level live2 server messages into calls on the APIs reached through apiFactory and on
 * application singletons such as GameContext and CommonApplication. A login reply configures the
 * lobby in standalone mode, then nickname, currency, URLs, broken games, jackpot wins and jackpot
 * configs; login errors lead to the terms page, a restricted-version screen or shutdown. The other
 * handlers cover balances, jackpot levels, nicknames, inactivity, messages and dialogs, offline
 * games, table closing, private tables and broken-game prompts. The only state is shutdownTask:
 * onLoginError creates it in standalone mode with a message condition that
 * onShowMessageNotification later satisfies, plus a 500 ms timeout condition.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.v4.util.ArrayMap;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.NetworksInfo;
import com.bralevo.live.dialogs.DialogFactory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.GoldenChipBonusInfo;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.JackpotInfo;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.user.BrokenGamePrompt;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.user.CloseDialogNotification;
import com.bralevo.live.proto.user.CloseTableNotification;
import com.bralevo.live.proto.user.JackpotLevelUpdateNotification;
import com.bralevo.live.proto.user.JoinPrivateTableNotification;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.OfflineGameInfo;
import com.bralevo.live.proto.user.OfflineGamesNotification;
import com.bralevo.live.proto.user.SaveClientSettingsRequest;
import com.bralevo.live.proto.user.SaveClientSettingsResponse;
import com.bralevo.live.proto.user.ShowDialogNotification;
import com.bralevo.live.proto.user.ShowMessageNotification;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionResponse;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.GameType;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class UserResponseHandler extends AbstractResponseHandler {

    private static final String TAG_SHOW_MESSAGE = "ShowMessageNotification";

    /**
     * Broken games of any other type are dropped from the list given to the navigation manager
     * after login.
     */
    public static final EnumSet<GameType> SUPPORTED_BROKEN_GAME_TYPES = EnumSet.of(
            GameType.GAME_TYPE_BJ
    );

    /**
     * Created only on a standalone login error; holds the deferred shutdown until its conditions
     * are met.
     */
    private ConditionalTask shutdownTask;

    public UserResponseHandler(APIFactory apiFactory) {
        super(apiFactory);
    }

    /**
     * In standalone mode the lobby is first filled with every core game type flagged as
     * live2-supported and fed fixed network info; the remaining steps run in every mode.
     */
    public void onLoginResponse(final LoginResponse response) {
        if (UIConfigUtils.isLive2Standalone()) {
            ApplicationTracking.track(ApplicationTracking.LOGIN_SUCCESS);
            apiFactory.getCommonAPI().stopLoadingAnimation();

            com.bralevo.live.core.api.GameType[] supportedNewliveGames = com.bralevo.live.core.api.GameType.values();

            List<com.bralevo.live.core.api.GameType> availableGames = new ArrayList<>();
            for (com.bralevo.live.core.api.GameType gameType: supportedNewliveGames) {
                if (gameType.isLive2Supported()) {
                    availableGames.add(gameType);
                }
            }

            LobbyContext.getInstance().setAvailableGames(availableGames);
            apiFactory.getGameLobbyAPI().onNetworksInfo(
                    new NetworksInfo("36",
                    "0",
                    "0",
                            new String[]{"36"}));
        }

        apiFactory.getNewLiveApi().onLoginSucceeded();
        apiFactory.getLiveAPI().setNickname(response.nickname, true);
        apiFactory.getCommonAPI().setCurrency(response.currencyCode);

        GameContext.getInstance().setNickname(response.nickname);
        // The video statistics URL and period are set only when the response carries that config.
        if (response.videoAnalyzerConfig != null) {
            GameContext.getInstance().setVideoStatisticsUrl(response.videoAnalyzerConfig.url, response.videoAnalyzerConfig.updatePeriod, true);
        }

        // When the server asks for a nickname choice, the flag is set and the nickname is pushed
        // through GameContext.
        if (response.chooseNickName) {
            GameContext.getInstance().setChooseNickName(true);
            GameContext.getInstance().pushNickname();
        }

        if (UIConfigUtils.isLive2Standalone()) {
            Urls.applyUMSUrls(response.serviceUrls);
        }

        CommonApplication app = CommonApplication.getInstance();
        app.updateErrorHandler(Utils.getContext());

        // A broken game is kept only if it was played on the native mobile platform, its client
        // type equals "casino" ignoring case, and its game type is in SUPPORTED_BROKEN_GAME_TYPES.
        List<BrokenGameInfo> supportedBrokenGameList = Utils.filter(response.brokenGames, new Utils.Filter<BrokenGameInfo>() {
            @Override
            public boolean apply(BrokenGameInfo item) {
                return item.clientPlatform == ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE
                        && item.clientType.equalsIgnoreCase("casino")
                        && SUPPORTED_BROKEN_GAME_TYPES.contains(item.gameType);
            }
        });

        List<LoginResponse.JackpotOfflineGame> supportedJackpotList = Utils.filter(response.jackpotWins, new Utils.Filter<LoginResponse.JackpotOfflineGame>() {
            @Override
            public boolean apply(LoginResponse.JackpotOfflineGame item) {
                return Live2Utils.jackpotTypeSupported(item.jackpotType);
            }
        });

        // Both filtered lists go to the navigation manager together, even when either one is
        // empty.
        app.getNavigationManager().onBrokenGamesList(supportedBrokenGameList, supportedJackpotList);

        // jackpotsInfo may be absent; only configs of supported jackpot types are parsed, with
        // their level states.
        if (response.jackpotsInfo != null) {
            for (JackpotInfo jackpotInfo : response.jackpotsInfo) {
                if (Live2Utils.jackpotTypeSupported(jackpotInfo.jackpotConfig.jackpotType)) {
                    Live2Utils.parseJackpotConfig(jackpotInfo.jackpotConfig, jackpotInfo.levelStates);
                }
            }
        }
    }

    /**
     * Three outcomes: additional authentication opens the terms page and returns early without
     * logging; an unsupported client shows the restricted-version screen and disconnects; any
     * other error shows a message and shuts down after conditions in standalone mode, or shuts
     * down at once otherwise.
     */
    public void onLoginError(LoginResponse.ErrorType error, LoginRequest request, LoginResponse response) {
        // This check reads the type from the response, while the branches below use the error
        // argument.
        if (response.errorType == LoginResponse.ErrorType.ADDITIONAL_AUTH_REQUIRED) {
            apiFactory.getLoginAPI().browseToTermsAndConditions(
                    new TermsAndCondition(response.additionalAuthentication.termsAndConditions.url,
                            response.additionalAuthentication.termsAndConditions.version,
                            true)
            );
            return;
        }

        if (error == LoginResponse.ErrorType.UNSUPPORTED_CLIENT) {
            AbstractLiveActivity activity = (AbstractLiveActivity) CommonApplication.getInstance().getActivityContext();
            activity.handleRestrictedVersion();
            CommonApplication.getInstance().getApiFactory().getLive1NetworkApi().disconnect(INetworkAPI.Reason.SERVER);
        } else if (UIConfigUtils.isLive2Standalone()) {
            ApplicationTracking.track(ApplicationTracking.LOGIN_ERROR);
            apiFactory.getCommonAPI().stopLoadingAnimation();

            String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
            // The localized message may contain the placeholder ${account}, which is replaced by
            // the username from the failed request.
            showError(errorMessage.replace("${account}", request.username));
            // Shutdown is not run now but tied to the arrival of a ShowMessageNotification and to
            // a 500 ms timeout condition.
            shutdownTask = new ConditionalTask(true, new Runnable() {
                @Override
                public void run() {
                    shutdown();
                }
            });
            shutdownTask.addCondition(TAG_SHOW_MESSAGE);
            shutdownTask.addTimeoutCondition(500);
        } else {
            // Outside standalone mode, broken-game processing is marked finished before shutdown.
            CommonApplication.getInstance().getNavigationManager().newLiveBrokenGamesProccessed();
            shutdown();
        }
        Utils.logD("live2 login", "login failed: " + error);
    }

    public void TermsAndConditionsDecisionResponse(TermsAndConditionsDecisionResponse response,
                                                   TermsAndConditionsDecisionRequest request) {
        // Accepting the terms resumes the paused login; declining logs out.
        if (request.accepted) {
            apiFactory.getNewLiveApi().resumeLoginRequest();
        } else {
            apiFactory.getNewLiveApi().logout();
        }
    }

    public void onJackpotLevelUpdateNotification(JackpotLevelUpdateNotification jpLevelUpdate) {
        // Looks up the locally held jackpot for this instance; level states update its levels in
        // place.
        com.bralevo.live.logic.bets.JackpotInfo individual = GameContext.getInstance().getJackpotInfo(jpLevelUpdate.jackpotInstance);

        for (JackpotLevelState levelState : jpLevelUpdate.levelStates) {
            // Null states or states without a level are skipped.
            if (levelState == null || levelState.level == null) {
                continue;
            }

            // Levels are matched by their aogLevel id; ids with no local level are ignored.
            com.bralevo.live.logic.bets.JackpotInfo.JackpotLevel level = individual.getLevelWithId(levelState.level.aogLevel);
            if (level != null) {
                level.setAmount(levelState.amount);
            }
        }
    }

    public void onBalanceChange(NotifyBalanceChange balanceChange) {
        // Balance notifications for other windows are ignored; the window id is compared as text.
        String currentWindowId = String.valueOf(apiFactory.getNewLiveApi().getWindowId());
        if(currentWindowId.equals(balanceChange.header.windowId)){
            long balance = 0;
            long playableBalance = 0;
            boolean totalBalanceChanged = false;
            boolean playableBalanceChanged = false;
            List<GoldenChipBonusInfo> gcBonusses = new ArrayList<>();
            // Updates of the same balance type are summed, and each flag records whether that type
            // appeared, so only types present trigger an update below.
            for(NotifyBalanceChange.BalanceUpdate update: balanceChange.balanceUpdates){
                switch (update.balanceType){
                    case GAMING_TOTAL_BALANCE:
                        balance += update.balance;
                        totalBalanceChanged = true;
                        break;
                    case GAMING_PLAYABLE_BALANCE:
                        playableBalance += update.balance;
                        playableBalanceChanged = true;
                        break;
                    case GOLDEN_CHIPS:
                        for(NotifyBalanceChange.GoldenChip gc : update.goldenChips){
                            // Golden chips with a zero count are not turned into bonus entries.
                            if(gc.count != 0) {
                                gcBonusses.add(new GoldenChipBonusInfo(gc.bonusId, gc.value, gc.count));
                            }
                        }
                        break;
                }
            }

            // Groups golden chip amounts by nominal value, e.g. two bonuses of nominal 5 with
            // amounts 3 and 2 yield {5: 5}; the same map goes with both balance updates.
            Map<Long, Integer> gcMap = new ArrayMap<>();
            for(GoldenChipBonusInfo chip : gcBonusses){
                if(chip.getAmount() != 0) {
                    Integer before = gcMap.get(chip.nominal);
                    gcMap.put(chip.nominal, chip.getAmount() + (before == null ? 0 : before));
                }
            }

            if(totalBalanceChanged) {
                apiFactory.getCommonAPI().onDynamicBalanceUpdated(new BalanceUnit(balance, gcMap), false, true);
            }
            if(playableBalanceChanged) {
                // The playable balance update passes true as the first flag, while the total
                // balance update passes false.
                apiFactory.getCommonAPI().onDynamicBalanceUpdated(new BalanceUnit(playableBalance, gcMap), true, true);
            }

            // Runs for every notification for this window, even when the bonus list is empty.
            GameContext.getInstance().getBalanceManager().updateGoldenBalance(gcBonusses);
        }
    }

    public void onNicknameResponse(ChooseNicknameResponse response) {
        CommonApplication.getInstance().getUserData().setNickname(response.nickName, true);
    }

    public void onNicknameError(ChooseNicknameResponse.ErrorType error, ChooseNicknameRequest request) {
        // Posts the error together with the nickname that was requested, so listeners know which
        // name was rejected.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_NICKNAME_ERROR, new Pair<>(error, request.nickName));
    }

    public void onSessionInactivityNotification(UserDisconnectNotification disconnectNotification) {
        // Only INACTIVITY_TIMEOUT leads to a forced logout; other disconnect types are ignored.
        switch (disconnectNotification.type) {
            case INACTIVITY_TIMEOUT:
                CommonApplication.getInstance().getLiveAPI().forceLogout();
                break;
        }
    }

    public void onShowMessageNotification(ShowMessageNotification messageNotification) {
        apiFactory.getCommonAPI().onShowMessageNotification(
                messageNotification.message,
                messageNotification.closeClient,
                messageNotification.type.getValue());

        // Satisfies the message condition of a pending login-error shutdown after the message has
        // been handed on.
        if (shutdownTask != null) {
            shutdownTask.onConditionSatisfied(TAG_SHOW_MESSAGE);
        }
    }

    public void onShowDialogNotification(ShowDialogNotification dialogNotification) {
        // Only responsible-gaming and bonus dialogs are handled; other types are ignored.
        switch (dialogNotification.type) {
            case RESPONSIBLE_GAMING:
                handleResponsibleGamingDialog(dialogNotification);
                break;
            case BONUSES:
                handleBonusDialog(dialogNotification);
                break;
        }
    }

    private void handleBonusDialog(final ShowDialogNotification notification) {
        ShowDialogNotification.BonusDialog dialogInfo = notification.bonusDialog;
        CustomDialog.Builder builder = null;

        // A confirmation dialog sends the bonus decision, true for accept and false for decline,
        // with the action and dialog ids; a message dialog only informs; other types leave builder
        // null so nothing is shown.
        switch (dialogInfo.dialogType) {
            case CONFIRMATION:
                builder = DialogFactory.getAcceptableBonusDialog(
                        CustomDialog.Source.LIVE2,
                        notification.message,
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog.DialogInterface dialogInterface) {
                                apiFactory.getNewLiveApi().sendBonusRequest(true, notification.actionId, notification.dialogId);
                                dialogInterface.dismiss();
                            }
                        }, new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog.DialogInterface dialogInterface) {
                                apiFactory.getNewLiveApi().sendBonusRequest(false, notification.actionId, notification.dialogId);
                                dialogInterface.dismiss();
                            }
                        });
                break;
            case MESSAGE:
                builder = DialogFactory.getNotificationBonusDialog(CustomDialog.Source.LIVE2, notification.message);
                break;
        }

        if (builder != null) {
            // Tags the dialog with its dialog and action ids before it is shown.
            builder.setTag(notification.dialogId, notification.actionId);
            CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
        }
    }

    private void handleResponsibleGamingDialog(ShowDialogNotification notification) {
        ShowDialogNotification.ResponsibleGamingDialog rgdialog = notification.responsibleGamingDialog;

        switch (rgdialog.dialogType) {
            case PROMPT:
                // With periods on offer, a session timer prompt is shown with each period divided
                // by 60 using integer division, e.g. 1800 becomes 30 and 90 becomes 1; without
                // periods a limit warning is shown with 0 instead.
                if (rgdialog.availablePeriods.size() > 0) {
                    int[] intervals = new int[rgdialog.availablePeriods.size()];

                    int cursor = 0;
                    for (int value : rgdialog.availablePeriods) {
                        intervals[cursor++] = value / 60;
                    }


                    apiFactory.getCommonAPI().onRGSessionTimerNotification(
                            notification.dialogId,
                            rgdialog.closeClient,
                            notification.message,
                            intervals,
                            notification.actionId
                    );
                } else {
                    apiFactory.getCommonAPI().onRGLimitWarning(
                            notification.dialogId,
                            rgdialog.closeClient,
                            notification.message,
                            0,
                            notification.actionId
                    );
                }
                break;
            case PENDING_DEPOSIT_LIMITS:
                requestDepositLimitsDialog(notification);
                break;
            case REALITY_CHECK:
                apiFactory.getCommonAPI().onRealityCheckNotification(
                        notification.dialogId,
                        notification.actionId,
                        notification.message
                );
                break;
        }
    }

    private void requestDepositLimitsDialog(final ShowDialogNotification notification) {
        // The dialog cannot be cancelled, so the user must accept or decline; each button sends
        // the choice with the action and dialog ids, then dismisses.
        CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.LIVE2)
                .setCancelable(false)
                .setTransitive(true)
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .setMessage(notification.message)
                .addButton(R.string.button_accept, CustomDialog.ButtonType.POSITIVE, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dialogInterface) {
                        apiFactory.getNewLiveApi().sendDepositLimitsAction(true, notification.actionId, notification.dialogId);
                        dialogInterface.dismiss();
                    }
                })
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEGATIVE, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dialogInterface) {
                        apiFactory.getNewLiveApi().sendDepositLimitsAction(false, notification.actionId, notification.dialogId);
                        dialogInterface.dismiss();
                    }
                })
                .setTag(notification.dialogId, notification.actionId);

        CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
    }

    public void onCloseDialogNotification(CloseDialogNotification notification) {
        // Only the action id identifies the dialog to close; the first argument is passed as null.
        apiFactory.getCommonAPI().onCloseDialogNotification(null, notification.actionId);
    }

    /**
     * Success and failure of saving client settings are only logged.
     */
    public void onSaveClientSettingsResponse(SaveClientSettingsResponse response) {
        Utils.logD("live2", "onSaveClientSettingsResponse");
    }

    public void onSaveClientSettingsError(SaveClientSettingsResponse.ErrorType errorType, SaveClientSettingsRequest request) {
        Utils.logD("live2", "onSaveClientSettingsError " + errorType);
    }

    public void onOfflineGamesNotification(OfflineGamesNotification notification) {
        // Nothing is shown when the list is null or empty.
        if (notification.offlineGames != null && !notification.offlineGames.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (OfflineGameInfo offlineGame : notification.offlineGames) {
                // Each code is prefixed with ", ", and substring(2) removes the first prefix, e.g.
                // codes A and B give ", A, B" and then "A, B".
                sb.append(", ").append(offlineGame.gameCode);
            }

            apiFactory.getCommonAPI().showError(
                    U.app().getString(R.string.offline_game_notification, sb.substring(2))
            );
        }
    }

    public void onCloseTableNotification(CloseTableNotification notification) {
        apiFactory.getGameAPI().onCloseTableNotification(notification.timestamp);
    }

    public void onJoinPrivateTableNotification(JoinPrivateTableNotification notification) {
        for (JoinPrivateTableNotification.GameTableInfo info : notification.gameTableInfos) {
            // Converts the server start time to client time; every table in the loop uses the same
            // start.
            long clientNotificationTime = apiFactory.getNewLiveApi().getSynchronizedTimestamp(notification.start);
            // A start still in the future gives a scheduled notice with the local time; otherwise
            // the session is reported as already started, using the table id.
            if (clientNotificationTime > System.currentTimeMillis()) {
                apiFactory.getGameAPI().onPrivateSessionNotification(
                        info.tableName, clientNotificationTime, true);
            } else {
                apiFactory.getGameAPI().onPrivateSessionStartedNotification(
                        info.id, info.tableName, true);
            }
        }
    }


    public void onBrokenGamePrompt(BrokenGamePrompt prompt) {
        if (prompt.brokenGameInfo != null) {
            // A missing broken game id leaves the placeholder in the prompt text empty; a prompt
            // without broken game info shows nothing.
            String brokenGameId = "";
            Long id = prompt.brokenGameInfo.brokenGameId;
            if (id != null) {
                brokenGameId = Long.toString(id);
            }

            apiFactory.getCommonAPI().showError(
                    U.app().getString(R.string.broken_game_prompt, brokenGameId)
            );
        }
    }
}
