/*
 * Runs one login session as an Android service. onCreate caches the application's APIFactory in a
 * static field. Each start command then resets application state, enables the API listeners,
 * registers the event listener, prepares the credentials and connects Live2. Unless Live2 runs
 * standalone, it also connects Live1 and logs in once that socket is up. Disconnect events lead to
 * shutdown, which reports network errors, returns to the login screen and stops the service, after
 * which onDestroy clears the factory.
 */
package com.bralevo.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.util.Date;

public class LiveService extends Service {
    private static final String TAG = "LiveCasino";
    public static final String EXTRA_LOGIN = "EXTRA_LOGIN";
    public static final String EXTRA_PASS_TOKEN = "EXTRA_PASS_TOKEN";
    public static final String EXTRA_USE_OXY = "EXTRA_USE_OXY";
    public static final String EXTRA_LOGIN_WITH_TOKEN = "EXTRA_LOGIN_WITH_TOKEN";

    /**
     * Set in onCreate and cleared in onDestroy, so getApiFactory returns null before creation and
     * after destruction. The connection callbacks check it for that reason.
     */
    private static APIFactory apiFactory;

    /**
     * Added in onStartCommand and removed in shutdown and again in onDestroy. Every event type
     * except the three below is ignored.
     */
    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {

        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                // In standalone Live2 mode, losing Live2 ends the whole session. Otherwise only
                // the Live2 tables are dropped, after leaving the table and showing an error if a
                // game screen is open and Live2 was not closed by the player's logout.
                case LIVE2_DISCONNECTED:
                    if (UIConfigUtils.isLive2Standalone()) {
                        shutdown(null);
                        break;
                    }
                    if (GameContext.getInstance().getGameState() == GameState.GAME_SCREEN
                            && !apiFactory.getNewLiveApi().getGameState().isLogoutRequested()) {
                        apiFactory.getNewLiveApi().leaveTable(true);
                        DialogHelper.showCommunicationError();
                    }
                    CommonApplication.getInstance().getTableListManager().removeBy(item -> item.isNewLiveTable);
                    break;
                case DISCONNECTED:
                    // Only a NETWORK reason makes shutdown show an error.
                    INetworkAPI.Reason reason = Event.EVENT_ON_DISCONNECTED.getValue(eventData);
                    shutdown(reason);
                    break;
                case OPEN_SCREEN:
                    // Keeps GameContext in step with the opened screen; the LIVE2_DISCONNECTED
                    // case reads it to see whether a game screen is open.
                    GameState state = Event.EVENT_OPEN_SCREEN.getValue(eventData);
                    GameContext.getInstance().setGameState(state);
                    break;
                default:
                    break;
            }
        }
    };

    public class LiveServiceBinder extends Binder {
        public LiveServiceBinder getService() {
            return LiveServiceBinder.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg) {
        return new LiveServiceBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Android can restart a START_STICKY service with a null intent after killing its process.
        // With no credentials to log in with, the service asks not to be restarted.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }

        CommonApplication.getInstance().reset();

        Utils.logD(TAG, "onStartCommand");
        onStartJob();
        getEventQueue().addListener(eventListener);

        String login = intent.getStringExtra(EXTRA_LOGIN);
        String passOrToken = intent.getStringExtra(EXTRA_PASS_TOKEN);
        final Config config = CommonApplication.getInstance().getConfig();

        // Fund-transfer wallets send a hashed password. Hashing uses the login as received, before
        // the uppercasing below, or an empty string in its place when the config says to ignore
        // it.
        if (GameContext.getInstance().getWalletConfig() == WalletConfiguration.FUND_TRANSFER) {
            passOrToken = apiFactory.getLoginAPI()
                    .getHashedPassword(config.internal.ignoreLoginOnHashingPwd ? "" : login, passOrToken,
                            config.internal.hashingType);
        }

        final boolean useOxy = intent.getBooleanExtra(EXTRA_USE_OXY, false);
        final boolean useToken =
                intent.getBooleanExtra(EXTRA_LOGIN_WITH_TOKEN, false);
        // Stores the login in its original case with the hashed or raw password, but an empty
        // password for oxy logins; the login calls below still receive the password.
        CommonApplication.getInstance().setUserData(login, useOxy ? "" : passOrToken);

        Preferences userPreferences = CommonApplication.getInstance().getUserPreferences();
        userPreferences.saveLong("login_timestamp", new Date().getTime());

        // Affects only what is sent to the servers, not the stored user data. With uppercaseUser
        // on, the login extra must not be null here.
        if (config.features.uppercaseUser) {
            login = login.toUpperCase();
        }

        final String finalLogin = login;
        final String finalPass = passOrToken;

        apiFactory.getCommonAPI().showLoadingAnimation();

        apiFactory.getNewLiveApi().connect();

        if (UIConfigUtils.isLive2Standalone()) {
            apiFactory.getNewLiveApi().requestLogin(login, passOrToken);
        } else {
            apiFactory.getLive1NetworkApi().connect(new ConnectionCallbacks() {
                @Override
                public void onSocketConnected(String server) {
                    // Exactly one login call runs per connected socket, picked in this order:
                    // token, oxy, UMS, plain. With both the token and oxy flags set, the token
                    // login runs. Starts made by the static login method never set the token
                    // extra.
                    if (useToken) {
                        apiFactory.getLoginAPI().loginWithTempToken(finalLogin, finalPass);
                    } else if (useOxy) {
                        apiFactory.getLoginAPI().loginWithOxi(finalLogin, finalPass);
                    } else if (config.internal.loginToUMS) {
                        apiFactory.getLoginAPI().loginToUMS(finalLogin, finalPass);
                    } else {
                        apiFactory.getLoginAPI().login(finalLogin, finalPass);
                    }

                }

                @Override
                public void onConnectFailed(boolean isMultiDomainConnReq) {
                    // A failed multi-domain connect ends the session: the spinner stops, casino
                    // error text 11 is posted as a dialog, and shutdown runs with NETWORK. Any
                    // other failure retries through reconnect. The null checks cover callbacks
                    // that arrive after onDestroy has cleared the factory.
                    if (isMultiDomainConnReq) {
                        if (apiFactory != null) {
                            apiFactory.getCommonAPI().stopLoadingAnimation();
                        }
                        CommonApplication.getInstance().getEventQueue()
                                .postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING,
                                        CommonApplication.getInstance()
                                                .getCasinoErrorText(Integer.valueOf(11)));
                        if (apiFactory != null) {
                            shutdown(INetworkAPI.Reason.NETWORK);
                        }
                    } else if (apiFactory != null) {
                        apiFactory.getLive1NetworkApi().reconnect();
                    }
                }
            });
        }
        return Service.START_STICKY;
    }

    public static APIFactory getApiFactory() {
        return apiFactory;
    }

    @Override
    public void onCreate() {
        Utils.logD(TAG, "LiveService created");
        apiFactory = CommonApplication.getInstance().getApiFactory();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        getEventQueue().removeListener(eventListener);
        if (apiFactory != null) {
            apiFactory.setListenerEnabled(false);
            apiFactory = null;
        }
        super.onDestroy();
        CommonApplication.getPlayerInstance().destroy();
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE);
        Utils.logD(TAG, "LiveService destroyed");
    }

    private EventQueue getEventQueue() {
        return CommonApplication.getInstance().getEventQueue();
    }

    private void onStartJob() {
        apiFactory.setListenerEnabled(true);
    }

    /**
     * Marks the login as requested and starts the service. If the service already runs, Android
     * delivers another onStartCommand, which resets the application and logs in again.
     */
    public static void login(String login, String password, boolean useOxi) {
        CommonApplication.getInstance().onLoginRequested();
        Context appContext = CommonApplication.getInstance();
        Intent serviceIntent = new Intent(appContext, LiveService.class);
        serviceIntent.putExtra(LiveService.EXTRA_LOGIN, login);
        serviceIntent.putExtra(LiveService.EXTRA_PASS_TOKEN, password);
        serviceIntent.putExtra(LiveService.EXTRA_USE_OXY, useOxi);
        appContext.startService(serviceIntent);
    }

    private void shutdown(INetworkAPI.Reason reason) {
        Utils.logD(TAG, "shutdown(" + reason + ")");
        // The session ends here: the Live2 socket that onShutdown closes must not show the
        // communication error of a lost Live2 connection.
        getEventQueue().removeListener(eventListener);
        // The null reason from a lost standalone Live2 connection skips the error.
        if (reason == INetworkAPI.Reason.NETWORK) {
            String messageText = CommonApplication.getInstance().getCasinoErrorText(6);
            apiFactory.getCommonAPI().showError(messageText);
            ApplicationTracking.track(ApplicationTracking.NETWORK_ERROR, messageText);
        }
        // The common API is reset only when Live1 is in use.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory.getCommonAPI().reset();
        }
        apiFactory.getNewLiveApi().onShutdown();

        CommonApplication.getInstance().setLoggedIn(false);
        CommonApplication.getInstance().getNavigationManager().goToLogin();
        GameContext.getInstance().setUmsLoginResponseInfo(null);
        // stopSelf leads to onDestroy, which disables the API listeners and clears the static
        // factory.
        stopSelf();
    }
}
