/*
 * The process-wide Application singleton that owns the app's shared state. onCreate builds
 * everything in order: config, responsible-gaming manager, API factory, locale, crash reporting,
 * push, the native Core and the video player. Activities report start, resume and stop here, so it
 * can count foreground activities, keep a weak reference to the current one, and launch or defer
 * new screens. An EventQueue links the parts: listeners turn dialog events into DialogHelper calls
 * and take in the server time offset. It also holds login state, the server time offset, error
 * text and preference access.
 */
package com.bralevo.live;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.UiThread;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.otherlevels.android.sdk.OlAndroidLibrary;
import com.otherlevels.android.sdk.Options;
import com.bralevo.live.analytics.EventtrackingAshx;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.ErrorHandler;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GeneratedErrorHandler;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.navigation.GeneratedNavigationManager;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.network.SessionProperties;
import com.bralevo.live.rg.ResponsibleGamingManager;
import com.bralevo.live.service.InitializationService;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.activity.DoubleClickFakeActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.CertificateUtils;
import com.bralevo.live.utils.LanguageManager;
import com.bralevo.live.utils.ServerTimeFormatter;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CommonApplication extends MultiDexApplication {
    /**
     * Set at the very start of onCreate and never cleared, so static helpers such as
     * getServerTimestamp and saveUserData can reach the app from anywhere.
     */
    private static CommonApplication instance;

    private Bundle textErrorDialog;
    public static String TAG = "LiveCasino";
    public static final ServerTimeFormatter SERVER_FORMAT = new ServerTimeFormatter();
    /**
     * Offset in milliseconds added to the device clock to get server time. It is static so the
     * static time helpers can read it, and it stays 0 until the first ON_SERVER_TIME_DELTA event
     * arrives.
     */
    private static long serverTimeDifference;
    private volatile boolean isServerTimeUpdated;
    /**
     * Picks which Config.Server getServerConfig returns. It starts at DEFAULT, so the primary
     * server is used until setServerConfig switches it.
     */
    private CommonApplication.ServerConfig serverConfig = CommonApplication.ServerConfig.DEFAULT;
    private final DialogHelper dialogHelper = new DialogHelper();
    private Config config;
    private APIFactory apiFactory;
    private String errorMessage = null;
    private LoginState loginState = LoginState.LOGGED_OUT;
    private EventQueue eventQueue = new EventQueue();
    private LiveAPI liveAPI;
    private TableListManager tableListManager;
    private final NavigationManager navigationManager = new GeneratedNavigationManager();
    private InitializationState initializationState = InitializationState.DEFAULT;
    private int currentOrientation = Configuration.ORIENTATION_UNDEFINED;
    private volatile String creferrer = "";
    private final UserData userData = new UserData("", "");
    private int startCount;
    /**
     * Held weakly so a finished activity can be garbage collected. Readers must handle get()
     * returning null.
     */
    private WeakReference<AbstractLiveActivity> currentActivity;
    /**
     * At most one pending launch, stored while the app is in the background. A newer deferred
     * request replaces an older one, and onActivityResumed runs it once.
     */
    private Runnable startActivityDelayedRunnable = null;
    private ErrorHandler errorHandler;
    private ResponsibleGamingManager responsibleGamingManager;
    private boolean inUnitTesting;

    public enum DeviceAndOrientation {
        PHONE_LANDSCAPE, PHONE_PORTRAIT, TABLET_LANDSCAPE, TABLET_PORTRAIT
    }

    public enum ServerConfig {
        DEFAULT,
        ALTERNATIVE
    }

    public enum LoginState {
        LOGGED_OUT, LOGIN_REQUESTED, LOGGED_IN
    }

    public enum InitializationState {
        INITIALIZING, INITIALIZED, ERROR, DEFAULT
    }

    private final SessionProperties sessionProperties = new SessionProperties();
    private volatile boolean isVersionRestricted = false;
    private boolean isFirstLaunch = false;

    /**
     * The alias is set only under the same two conditions that made onCreate call
     * UAirship.takeOff, so PushManager is never touched unless Airship was started.
     */
    public void onLoggedIn() {
        setLoggedIn(true);

        if (config.integration.urbanAirshipEnabled
                && !TextUtils.isEmpty(AirshipConfigOptions.loadDefaultOptions(getApplicationContext()).productionAppKey)) {
            PushManager.shared().setAlias(getUserData().getLogin());
        }
    }

    /**
     * Sends dialog-related events to DialogHelper. It is registered in onAppStarted, after the
     * queue is cleared. Event types not listed here are ignored by this listener.
     */
    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case DIALOG_ERROR_SHOW:
                case DIALOG_ERROR_SHOW_STRING:
                case SHOW_GENERIC_DIALOG:
                    dialogHelper.enqueueDialog(event, eventData);
                    break;
                case SHOW_MESSAGE_NOTIFICATION: {
                    // Skips a message notification whose value DialogHelper already holds, so the
                    // same message is not queued twice.
                    if (dialogHelper.hasMessageNotification(Event.EVENT_SHOW_MESSAGE_NOTIFICATION.getValue(eventData)))
                        return;
                    dialogHelper.enqueueDialog(event, eventData);
                }
                break;
                case REMOVE_ALL_DIALOGS: {
                    dialogHelper.removeAllDialogs(Event.EVENT_REMOVE_ALL_DIALOGS.getValue(eventData));
                }
                break;
                case CHECK_DIALOGS: {
                    dialogHelper.checkDialogs();
                }
                break;
            }
        }
    };

    /**
     * Launch intents saved per activity class by pushAction. startNewActivity(class, gameType)
     * reads an entry without removing it, so the entry is reused until popAction takes it out.
     */
    private final Map<Class<? extends AbstractLiveActivity>, Intent> ACTIVITY_OPEN_ACTION = new HashMap<>();


    /**
     * One-shot listener. The first ON_SERVER_TIME_DELTA event stores the offset and time zone,
     * sets the updated flag, and then unregisters the listener. onActivityStarted adds it again on
     * every activity start, so later deltas are picked up too.
     */
    private EventQueue.EventListener serverUpdateTimeListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case ON_SERVER_TIME_DELTA: {
                    serverTimeDifference = Event.EVENT_ON_SERVER_TIME_DELTA.getValue(eventData).first;
                    SERVER_FORMAT.setTimeZone(Event.EVENT_ON_SERVER_TIME_DELTA.getValue(eventData).second);
                    isServerTimeUpdated = true;
                    getInstance().getEventQueue().removeListener(serverUpdateTimeListener);

                }
                break;

            }
        }
    };

    private Handler handler;


    /**
     * Any value other than ALTERNATIVE, including the default branch, falls back to the primary
     * server in config.
     */
    public Config.Server getServerConfig() {
        Config.Server server;
        switch (serverConfig) {
            case DEFAULT:
                server = config.getServer();
                break;
            case ALTERNATIVE:
                server = config.getNewServer();
                break;

            default:
                server = config.getServer();
        }
        return server;
    }

    public void setServerConfig(CommonApplication.ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    /**
     * Resets navigation so that the login flow starts from a fresh navigation state.
     */
    public void onLoginRequested() {
        loginState = LoginState.LOGIN_REQUESTED;
        navigationManager.reset();
    }

    public boolean isLoggedIn() {
        return loginState == LoginState.LOGGED_IN;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.loginState = isLoggedIn ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
    }

    public Config getConfig() {
        return config;
    }

    private LanguageManager languageManager;

    public LanguageManager getLanguageManager() {
        return this.languageManager;
    }

    /**
     * Phone portrait is checked first. Tablets are then split by orientation, and anything left is
     * treated as phone landscape.
     */
    public static DeviceAndOrientation getDeviceAndOrientation() {
        return UIConfigUtils.isPhonePortrait() ? DeviceAndOrientation.PHONE_PORTRAIT :
                UIConfigUtils.isTablet()
                        ? UIConfigUtils.isTabletPortrait() ? DeviceAndOrientation.TABLET_PORTRAIT : DeviceAndOrientation.TABLET_LANDSCAPE
                        : DeviceAndOrientation.PHONE_LANDSCAPE;
    }

    public boolean isVersionRestricted() {
        return isVersionRestricted;
    }

    public void setVersionRestricted(boolean versionRestricted) {
        isVersionRestricted = versionRestricted;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        updateLocale();
        if (currentOrientation != config.orientation) {
            currentOrientation = config.orientation;
            ApplicationTracking.track(ApplicationTracking.ORIENTATION_CHANGE, currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ApplicationTracking.OrientationValue.LANDSCAPE : ApplicationTracking.OrientationValue.PORTRAIT);
        }
        super.onConfigurationChanged(config);
    }

    public void updateLocale() {
        this.languageManager.updateLocale(this);
    }

    /**
     * Reloads error texts from the given context's resources, for example after a locale change,
     * so messages appear in the current language.
     */
    public void updateErrorHandler(Context context) {
        errorHandler.init(context.getResources());
    }

    public boolean isServerTimeUpdated() {
        return isServerTimeUpdated;
    }


    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before any other setup, because code run during
        // initialisation, such as trackFirstLaunch or preference access, calls getInstance().
        instance = this;
        super.onCreate();
        // The config must be parsed first, because almost every later step reads it.
        config = UIConfigUtils.defaultParser(this).parse("longsnake88.json");

        // Handler on the main looper, exposed through getHandler. It is null until this line runs.
        handler = new Handler(Looper.getMainLooper());

        if (config.features.wrappedGamesPreview == null) {
            config.features.wrappedGamesPreview = true;
        }

        responsibleGamingManager = new ResponsibleGamingManager(config);
        // Must run before trackApplicationRun, which reads isFirstLaunch to decide whether to send
        // the first-launch event.
        isFirstLaunch = getFirstLaunchInfoFromPrefs();
        trackApplicationRun();

        apiFactory = APIFactory.newInstance(getEventQueue());
        // Stores the factory, caches its LiveAPI and initialises navigation with it. The error
        // handler created further down also needs this factory's common API.
        setApiFactory(apiFactory);

        // Created before the Core config is built, because the Core receives the server language
        // from this manager.
        this.languageManager = new LanguageManager(getResources(), config);
        updateLocale();

        Fabric.with(this, new Crashlytics());

        if (!TextUtils.isEmpty(config.integration.otherLevelsAppKey))
            initOtherLevels();

        // initialize the Core
        JsonObject core_config = new JsonObject();
        // The Core is configured through one JSON document: identity fields from the server
        // config, device and platform descriptors, and a nested capabilities object. It is passed
        // to CoreWrapper.create as a string.
        core_config.addProperty("casinoName", U.serverConfig().casinoName);
        core_config.addProperty("systemId", U.serverConfig().systemId);
        core_config.addProperty("language", languageManager.getLanguageForServer());
        core_config.addProperty("openBetChannel", config.internal.openBetChannel);
        core_config.addProperty("multiDialogSupport", config.internal.enableMultiDialogSupport);
        core_config.addProperty("clientType", "casino");
        core_config.addProperty("clientPlatform", "mobile");
        core_config.addProperty("deliveryPlatform", "Native");
        core_config.addProperty("deviceFamily", UIConfigUtils.isTablet() ? "Tablet" : "Smartphone");
        core_config.addProperty("osName", "Android");
        core_config.addProperty("deviceId", Utils.getDeviceUID());
        core_config.addProperty("protocolVersion", "84");
        core_config.addProperty("realMode", true);
        core_config.addProperty("clientSkin", U.serverConfig().casinoName);

        JsonObject capabilities = new JsonObject();
        capabilities.addProperty("digital_overlay", 2);
        capabilities.addProperty("login_command_param", 1);
        capabilities.addProperty("rejected_bets_error", 1);
        capabilities.addProperty("branded_tables", 1);
        capabilities.addProperty("chinese_language_flag", 1);
        capabilities.addProperty("player_spin_deal", 1);
        capabilities.addProperty("show_cards_unlimited_blackjack", 2);
        capabilities.addProperty("bets_in_json", 1);
        capabilities.addProperty("lobby_protocol_version", 1);
        capabilities.addProperty("disable_bets", 1);
        core_config.add("capabilities", capabilities);

        CoreWrapper.create(core_config.toString());

        // Push is started only when the integration flag is on and a production app key is
        // present. onLoggedIn checks the same two conditions.
        if (config.integration.urbanAirshipEnabled) {
            AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
            if (!TextUtils.isEmpty(options.productionAppKey)) {
                UAirship.takeOff(this, options);
                PushManager.enablePush();
            }
        }

        //Clear current time for the last login to start timer from zero
        getUserPreferences().saveLong("login_timestamp", 0);
        // Resets the stored panic-button exclusion time in the app-wide preferences on every
        // process start.
        getPreferences().saveInt("panic_button_exclusion_time", 0);
        GameContext.init();

        errorHandler = new GeneratedErrorHandler(getResources(), apiFactory.getCommonAPI());

        // WebView.setWebContentsDebuggingEnabled exists only from API 19, hence the version check
        // before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(false);
        SERVER_FORMAT.initCustomFormatter(config);

        // Loads the native player libraries before the player singleton is first obtained on the
        // next lines.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        getPlayerInstance();
        Log.w("LOBBYCONTEXT", "common application create");
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Refreshes the first launch info and marks the application as already run in the preferences.
     */
    public void trackFirstLaunch() {
        // The flag is read before it is written, so isFirstLaunch keeps the state from before this
        // call. commit() writes synchronously, so the next read already sees the app as run.
        isFirstLaunch = getFirstLaunchInfoFromPrefs();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonApplication.getInstance().getApplicationContext());
        preferences.edit().putBoolean("com.bralevo.prefs.applicationFirstRun", true).commit();
    }

    private boolean getFirstLaunchInfoFromPrefs() {
        // Returns true when the stored flag is absent or false. A fresh install therefore counts
        // as a first launch until trackFirstLaunch writes true.
        return !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.bralevo.prefs.applicationFirstRun", false);
    }

    public static AVideoPlayer getPlayerInstance() {
        // A new main-looper Handler is built on each call and passed to the player's getInstance.
        return IjkVideoPlayerImpl.getInstance(new Handler(Looper.getMainLooper()));
    }


    public void tryInitialize() {
        InitializationService.start(this);
    }


    private void trackApplicationRun() {
        ApplicationTracking.track(ApplicationTracking.APPLICATION_LAUNCH);

        // Seeds currentOrientation so that onConfigurationChanged reports only real changes, not
        // the first configuration event.
        currentOrientation = getResources().getConfiguration().orientation;

        if (isFirstLaunch) {
            ApplicationTracking.track(ApplicationTracking.APPLICATION_FIRST_LAUNCH);

            String acquirerId = "longsnake88";
            if (acquirerId.equalsIgnoreCase("coral")) {
                EventtrackingAshx.track("5", null);
            }
        }
    }

    /**
     * Starts the initialisation service, empties the event queue, then registers the dialog
     * listener and the responsible-gaming manager. Navigation is initialised again with the
     * current API factory.
     */
    public void onAppStarted() {
        tryInitialize();
        eventQueue.clear();
        eventQueue.addListener(eventListener);
        eventQueue.addListener(responsibleGamingManager);
        navigationManager.initialize(apiFactory);
    }


    /**
     * Walks all installed applications and stops at the first one that validateApp accepts. It
     * returns false if none match.
     */
    private boolean isInstallerInstalled() {
        boolean installerInstalled = false;
        List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(0);

        for (ApplicationInfo app : apps) {
            installerInstalled = validateApp(app);
            if (installerInstalled) {
                break;
            }
        }
        return installerInstalled;
    }

    /**
     * A candidate must have a package name with the installer prefix. Its first signing signature
     * must match this app's first signature, compared as char strings. A NameNotFoundException for
     * either package counts as not valid.
     */
    private boolean validateApp(ApplicationInfo app) {
        boolean valid = false;
        if (app.packageName.startsWith("com.bralevo.live.installer.")) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_SIGNATURES);
                PackageInfo installerPackageInfo = getPackageManager().getPackageInfo(app.packageName,
                        PackageManager.GET_SIGNATURES);
                Utils.logD("Installer_verification", "installer app packageName -  " + installerPackageInfo.packageName
                        + " signature - " + CertificateUtils.getCertificateSHA1Fingerprint(installerPackageInfo.signatures[0].toByteArray()));
                Utils.logD("Installer", "live app packageName -  " + packageInfo.packageName
                        + " signature - " + CertificateUtils.getCertificateSHA1Fingerprint(packageInfo.signatures[0].toByteArray()));

                if (installerPackageInfo.signatures[0].toCharsString().equals(packageInfo.signatures[0].toCharsString())) {
                    valid = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                valid = false;
            }
        }
        return valid;
    }

    public void setErrorTextDialog(Bundle textErrorDialog) {
        this.textErrorDialog = textErrorDialog;
    }

    /**
     * One-shot: the stored bundle's "message" string is posted as an error dialog event, and the
     * bundle is dropped so it is not shown again.
     */
    public void pushErrorTextDialog() {
        if (textErrorDialog != null) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, textErrorDialog.getString("message"));
            textErrorDialog = null;
        }
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    /**
     * The rememberMe preference defaults to true, so user data is saved unless the user turned it
     * off. Otherwise the stored user data is cleared.
     */
    public static void saveUserData() {
        UserData userData = getInstance().getUserData();
        if (userData != null && getInstance().getPreferences().getBoolean("com.bralevo.prefs.rememberMe", true)) {
            userData.save();
        } else {
            UserData.clear();
        }
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    /**
     * Builds a new Preferences wrapper on every call, backed by the application context.
     */
    public Preferences getPreferences() {
        return new Preferences(getApplicationContext());
    }

    /**
     * Name of the UserPreferences file is generated basing on the current login name. This is preferences
     * are changed when user changes credentials
     *
     * @return user preferences for current user (based on login name)
     */
    public Preferences getUserPreferences() {
        // The login is URI-encoded before it is used as the preferences name. For example, the
        // login "a b" becomes "a%20b", which keeps odd characters out of the name.
        String userName = userData.getLogin();
        String encodedUsername = Uri.encode(userName);
        return new Preferences(getApplicationContext(), encodedUsername);
    }

    /**
     * Created lazily on first access and then reused.
     */
    public TableListManager getTableListManager() {
        if (tableListManager == null) {
            tableListManager = new TableListManager();
        }
        return tableListManager;
    }

    public NavigationManager getNavigationManager() {
        return navigationManager;
    }

    public ResponsibleGamingManager getResponsibleGamingManager() {
        return responsibleGamingManager;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    /**
     * Turns the DoubleClickFakeActivity manifest component on or off at runtime. DONT_KILL_APP
     * keeps the process alive while the change is made, and any exception is only printed.
     */
    public void setDoubleClickReceiverEnabled(boolean isEnabled) {
        try {
            PackageManager pm = getPackageManager();
            ComponentName component = new ComponentName(getInstance(), DoubleClickFakeActivity.class);
            pm.setComponentEnabledSetting(component, (!isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_ENABLED), PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new-task and clear-task flags remove the existing back stack, so LoginActivity becomes
     * the only screen. The receiver is then disabled until it is enabled again.
     */
    public void onDoubleClickEvent() {
        Intent logoutIntent = new Intent(this, LoginActivity.class);
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(logoutIntent);
        setDoubleClickReceiverEnabled(false);
    }

    public void startNewActivity(Class<? extends AbstractLiveActivity> activityClass, Intent data) {
        startNewActivity(activityClass, data, null);
    }

    public void startNewActivity(final Class<? extends AbstractLiveActivity> activityClass, final Intent data, GameType gameType) {
        startNewActivity(activityClass, data, false, gameType);
    }


    /**
     * A launch happens when the app is in the background, there is no live current activity, the
     * current activity is of a different class, or force is set. For example, asking for the class
     * already shown in the foreground without force does nothing. In the foreground the activity
     * starts at once and any pending launch is dropped; otherwise the launch waits for the next
     * onActivityResumed.
     */
    public void startNewActivity(final Class<? extends AbstractLiveActivity> activityClass, final Intent data, boolean force, final GameType gameType) {

        AbstractLiveActivity instance = null;
        if (currentActivity != null)
            instance = currentActivity.get();
        if (!isForeground() || instance == null || instance.getClass() != activityClass || force) {
            if (isForeground()) {
                startActivityDelayedRunnable = null;
                doStartActivity(activityClass, data, gameType);
            } else {
                // Deferred until the next activity resume
                startActivityDelayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doStartActivity(activityClass, data, gameType);
                    }
                };
            }
        }
    }

    @UiThread
    private void doStartActivity(Class<? extends AbstractLiveActivity> activityClass, Intent data, GameType gameType) {
        // The caller's intent is used only as a source of extras copied onto a new explicit intent
        // for the target class.
        final Intent intent = new Intent(this, activityClass);
        if (data != null)
            intent.putExtras(data);

        if (gameType != null)
            intent.putExtra("KEY_GAME_TYPE", gameType);

        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the Application
        // context, not on an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void startNewActivity(Class<? extends AbstractLiveActivity> activityClass, GameType gameType) {
        startNewActivity(activityClass, ACTIVITY_OPEN_ACTION.get(activityClass), gameType);
    }

    public void pushAction(Class<? extends AbstractLiveActivity> activity, Intent action) {
        ACTIVITY_OPEN_ACTION.put(activity, action);
    }

    public Intent popAction(Class<? extends AbstractLiveActivity> activity) {
        return ACTIVITY_OPEN_ACTION.remove(activity);
    }

    /**
     * Counts started-but-not-stopped activities through onActivityStarted and onActivityStopped.
     * Any positive count means the app is visible.
     */
    public boolean isForeground() {
        return startCount > 0;
    }


    public void onActivityStarted(AbstractLiveActivity context) {
        AbstractLiveActivity activity = null;
        if (currentActivity != null)
            activity = currentActivity.get();
        // When a different activity class starts, the previous current activity is finished, so
        // normally only one of these activities stays alive. Classes are compared by simple name.
        if (activity != null && !activity.getClass().getSimpleName().equals(context.getClass().getSimpleName())) {
            activity.finish();
        }
        getInstance().getEventQueue().addListener(serverUpdateTimeListener);

        currentActivity = new WeakReference<AbstractLiveActivity>(context);
        // The count must go up here and down in onActivityStopped in matched pairs, or
        // isForeground will report the wrong state.
        startCount++;
    }

    public void onActivityResumed() {
        if (startActivityDelayedRunnable != null) {
            // The runnable is cleared after it runs, so a deferred launch happens at most once.
            startActivityDelayedRunnable.run();
            startActivityDelayedRunnable = null;
        }

        // Each resume while logged in asks the server for a fresh time, which can produce a new
        // ON_SERVER_TIME_DELTA event.
        if (liveAPI != null && isLoggedIn())
            liveAPI.updateServerTime();
    }

    public void onActivityStopped(AbstractLiveActivity context) {
        startCount--;
    }

    public FragmentActivity getActivityContext() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public String getCasinoErrorText(Integer code) {
        return errorHandler.getCasinoErrorText(code);
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static Date getServerTime() {
        return new Date(getServerTimestamp());
    }

    public static long getServerTimestamp() {
        // Adds the stored offset to the device clock. For example, a device time of 1,000,000 ms
        // with an offset of -250 gives 999,750. Before the first delta the offset is 0, so this
        // returns device time.
        return System.currentTimeMillis() + serverTimeDifference;
    }

    public static long getSessionTime() {
        // Under UK regulation the session starts at login_timestamp in the user's preferences,
        // which onCreate resets to 0. Elsewhere it starts at the last table join. The result is
        // the elapsed time in milliseconds since that start.
        boolean uk = getInstance().config.regulations.regulation == Regulation.UK;
        long timestamp = uk
                ? getInstance().getUserPreferences().getLong("login_timestamp", 0)
                : GameContext.getInstance().getLastJoinTableTime();
        return System.currentTimeMillis() - timestamp;
    }

    public void setError(int textId) {
        // The error code is turned into casino error text through the error handler, so that
        // handler must already exist.
        setError(getInstance().getCasinoErrorText(textId));
    }

    public void setError(String message) {
        errorMessage = message;
    }

    /**
     * Posts the stored message only if it is non-empty, and always clears it afterwards, so each
     * message is shown at most once.
     */
    public void pushError() {
        if (!TextUtils.isEmpty(errorMessage)) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, errorMessage);
        }
        errorMessage = null;
    }

    /**
     * Also used from onCreate. It caches the factory's LiveAPI so onActivityResumed can refresh
     * server time, and it initialises navigation with the same factory.
     */
    public void setApiFactory(APIFactory apiFactory) {
        this.apiFactory = apiFactory;
        liveAPI = apiFactory.getLiveAPI();
        navigationManager.initialize(apiFactory);
    }

    public APIFactory getApiFactory() {
        return apiFactory;
    }

    public LiveAPI getLiveAPI() {
        return liveAPI;
    }

    /**
     * Clears the game context and the table list together, so that no table data from the previous
     * session remains.
     */
    public void reset() {
        GameContext.reset();
        tableListManager.clear();
    }

    public InitializationState getInitializationState() {
        return initializationState;
    }

    public void setInitializationState(InitializationState initializationState) {
        this.initializationState = initializationState;
    }

    public String getCreferrer() {
        return creferrer;
    }

    public void setCreferrer(String creferrer) {
        this.creferrer = creferrer;
    }

    public String getVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Utils.logError("Version", "Can't get app version");
        }
        // Returns an empty string when the package lookup fails, so callers never get null.
        return pInfo != null ? pInfo.versionName : "";
    }


    /**
     * Initializes OtherLevels with the app key and the optional GCM sender id from the config
     */
    private void initOtherLevels() {
        Options options = new Options();
        options.appKey = config.integration.otherLevelsAppKey;

        String senderId = config.integration.otherLevelsGcmSenderId;
        // The sender id is optional. It is copied only when it is non-empty, so OtherLevels keeps
        // its own default otherwise.
        if (!TextUtils.isEmpty(senderId))
            options.gcmSenderId = senderId;

        OlAndroidLibrary.init(this, options);
    }

    public void setUserData(String login, String password) {
        userData.setData(login, password);
    }

    public UserData getUserData() {
        return userData;
    }

    public String getUsername() {
        // Maps a null login to an empty string for display and comparison use.
        return userData.getLogin() != null ? userData.getLogin() : "";
    }

    public String getChatUsername() {
        return userData.getLobbyNickname();
    }

    public String getNickname() {
        String s = userData.getNickname();
        // Falls back to the login name when no nickname is set or the nickname is empty.
        return TextUtils.isEmpty(s) ? userData.getLogin() : s;
    }

    public boolean isInUnitTesting() {
        return inUnitTesting;
    }

    public void setInUnitTesting(boolean inUnitTesting) {
        this.inUnitTesting = inUnitTesting;
    }

    public Handler getHandler() {
        return handler;
    }

    public SessionProperties getSessionProperties() {
        return sessionProperties;
    }
}
