/*
 * Runs application start-up on a worker thread and reports the outcome. It loads configuration,
 * optionally fetches root domains, connects the network API, fetches URL templates, then loads
 * regulation and wrapped-game settings. The steps chain through callbacks: run calls
 * initMultidomains, whose onFinish calls requestServerConfiguration. That either connects with
 * this service as ConnectionCallbacks, leading to onSocketConnected, or in standalone mode goes
 * straight to onServerConfigurationReceived. Success and failure both go through
 * onInitializationComplete, which records the state in CommonApplication, posts
 * EVENT_INITIALIZATION and stops the service.
 */
package com.bralevo.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.multidomain.MultidomainDispatcher;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class InitializationService extends Service implements Runnable, ConnectionCallbacks {

    /**
     * Both fields are read from the application singleton when the service object is constructed,
     * so CommonApplication must be set up first.
     */
    private APIFactory apiFactory = CommonApplication.getInstance().getApiFactory();
    private EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

    public static void start(Context ctx) {
        // The intent targets GeneratedInitializationService, not this class.
        ctx.startService(new Intent(ctx, GeneratedInitializationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.logD("ApplicationFlow", "Initialization started");
        // The state is set to INITIALIZING before the worker starts. START_NOT_STICKY means a
        // killed process does not recreate the service, so initialization runs only when start is
        // called.
        CommonApplication.getInstance().setInitializationState(CommonApplication.InitializationState.INITIALIZING);
        new Thread(this).start();
        return Service.START_NOT_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSocketConnected(String server) {
        Utils.logD("ApplicationFlow", "Requesting URL templates");
        // Runs after the network API connects. On success the URLs are applied before
        // onServerConfigurationReceived so later steps see them, and that step completes
        // initialization before the error handler is updated and accept is called. On error,
        // initialization is marked failed but accept is still called.
        apiFactory.getCommonAPI().requestUrls(Urls.ALL_URL_TYPES, new CommonAPI.UmsUrlsCallback() {
            @Override
            public void onUmsUrls(UMSUrl[] urls) {
                Utils.logD("ApplicationFlow", "Done.");
                Urls.applyUMSUrls(urls);

                // Notify the next step
                onServerConfigurationReceived();

                // Update error handler
                CommonApplication.getInstance().updateErrorHandler(Utils.getContext());

                apiFactory.getLive1NetworkApi().accept();
            }

            @Override
            public void onUmsUrlsError() {
                onInitializationComplete(false);
                apiFactory.getLive1NetworkApi().accept();
            }
        });
    }

    @Override
    public void onConnectFailed(boolean multiDomainFailed) {
        onInitializationComplete(false);
    }

    @Override
    public void run() {
        ConfigurationManager.init();
        Utils.logD("ApplicationFlow", "Initialized configuration manager");
        initMultidomains(this::requestServerConfiguration);
    }

    private void initMultidomains(final Runnable onFinish) {
        final MultidomainDispatcher multidomainDispatcher = new MultidomainDispatcher();
        if (U.config().features.multidomainEnabled) {
            Utils.logD("ApplicationFlow", "Requesting root domains from server");
            MultidomainDispatcher.MultiDomainRequestCallback callback = new MultidomainDispatcher.MultiDomainRequestCallback() {
                @Override
                public void onSuccess(final List<String> rootDomains) {
                    ConfigurationManager.getServerConfig().initServerConfig(rootDomains);
                    Utils.logD("Multidomain", "Root domain list from server: " + rootDomains);
                    Utils.logD("ApplicationFlow", "Received root domain list from server: " + rootDomains);
                    onFinish.run();
                }

                @Override
                public void onFailure(final MultidomainDispatcher.MultidomainError err) {
                    // Connection and server errors fall back to the debug root domains when those
                    // are configured, and continue either way. SERVER_BLOCKED only moves the
                    // dispatcher to its next domain and does not run onFinish here.
                    switch (err) {
                        case CONNECTION_FAILURE:
                        case SERVER_ERROR:
                            Utils.logError("Multidomain", "Failed to retrieve root domains list: " + err.message);
                            Utils.logD("ApplicationFlow", "Failed to retrieve root domain list: " + err.message);
                            List<String> debugRootDomains = U.config().debug.debugRootDomains;
                            if (debugRootDomains != null && !debugRootDomains.isEmpty()) {
                                ConfigurationManager.getServerConfig().initServerConfig(debugRootDomains);
                            }
                            onFinish.run();
                            break;
                        case SERVER_BLOCKED:
                            multidomainDispatcher.goToNextDomain();
                            break;
                    }
                }
            };
            multidomainDispatcher.requestRootDomains(callback);
        } else {
            Utils.logD("ApplicationFlow", "Skipping root domains initialization (disabled in config)");
            onFinish.run();
        }
    }

    private void requestServerConfiguration() {
        // In standalone mode no connection is opened, so onSocketConnected and its URL request
        // never run and configuration loading follows at once.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory.getLive1NetworkApi().connect(this);
        } else {
            onServerConfigurationReceived();
        }
    }

    public void onServerConfigurationReceived() {
        // Each loader has its own try, so a failure in regulations still lets wrapped games load.
        // Failures are only logged, and initialization still completes with true.
        try {
            Utils.logD("ApplicationFlow", "Initializing regulations config...");
            ConfigurationManager.initRegulations();
            Utils.logD("ApplicationFlow", "Done.");
        } catch (InitializationException e) {
            Utils.logError("ApplicationFlow", "Failed");
            String errorText = String.format("Failed to load application configuration for %s: %s", e.getEntity().name(), e.getReason());
            Utils.logError("Configuration", errorText);
        }
        try {
            Utils.logD("ApplicationFlow", "Initializing wrapped games...");
            ConfigurationManager.initWrappedGames();
            Utils.logD("ApplicationFlow", "Done.");
        } catch (InitializationException e) {
            Utils.logError("ApplicationFlow", "Failed");
            String errorText = String.format("Failed to load application configuration for %s: %s", e.getEntity().name(), e.getReason());
            Utils.logError("Configuration", errorText);
        }
        onInitializationComplete(true);
    }

    void showInitializationWarning(String errorText) {
        Toast.makeText(CommonApplication.getInstance(), errorText, Toast.LENGTH_LONG).show();
    }

    protected void onInitializationComplete(final boolean initialized) {
        // The stored state and the posted event carry the same boolean, and stopSelf ends the
        // service after either outcome.
        CommonApplication.getInstance().setInitializationState(initialized ? CommonApplication.InitializationState.INITIALIZED : CommonApplication.InitializationState.ERROR);
        eventQueue.postEvent(Event.EVENT_INITIALIZATION, initialized);
        Utils.logD("ApplicationFlow", initialized ? "Initialized application" : "Failed to initialize application");
        stopSelf();
    }
}
