/*
 * Builds one instance of each API facade used by the live client and hands them out through
 * getters. All of these facades share a single CoreAPI. The constructor gives the CoreAPI a
 * reference back to the factory first, then picks the network layer, then creates the per-area
 * APIs. NewLive2API and LiveAPI receive the factory itself and reach the other APIs through these
 * getters. setListenerEnabled attaches or detaches an ApiEventsListener, which routes queued UI
 * events into these APIs.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.GeneratedCoreAPI;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.utils.U;

public class APIFactory {
	
	/**
	 * Default entry point, wired to a fresh GeneratedCoreAPI; the protected constructor accepts
	 * any other CoreAPI.
	 */
	public static APIFactory newInstance(EventQueue eventQueue) {
        return new APIFactory(eventQueue, new GeneratedCoreAPI());
    }

	private INetworkAPI connectionManager;
	private ApiEventsListener eventsListener;

    private CoreAPI mCoreAPI;
    private LoginAPI mLoginAPI;
    private GameLobbyAPI mGameLobbyAPI;
    private TableLobbyAPI mTableLobbyAPI;
    private GameAPI mGameAPI;
    private CommonAPI mCommonAPI;
    private NewLive2API newLiveApi;
    private LiveAPI liveAPI;


    protected APIFactory(EventQueue eventQueue, CoreAPI coreAPI) {
        mCoreAPI = coreAPI;
        // The CoreAPI gets its reference to the factory before the connection manager and the APIs
        // below are built from it.
        mCoreAPI.setAPIFactory(this);
        
		Config.Server serverConfig = U.serverConfig();
        createConnectionManager(serverConfig);

        mLoginAPI = new GeneratedLoginAPI(mCoreAPI, eventQueue);
        mGameLobbyAPI = new GeneratedGameLobbyAPI(mCoreAPI);
        mTableLobbyAPI = new GeneratedTableLobbyAPI(mCoreAPI);
        mGameAPI = new GeneratedGameAPI(mCoreAPI, eventQueue);
        mCommonAPI = new GeneratedCommonAPI(mCoreAPI, eventQueue);
        // These two take the factory rather than the CoreAPI; fields are assigned in this order,
        // so liveAPI is still null while NewLive2API is being constructed.
        newLiveApi = new NewLive2API(this, eventQueue);
        liveAPI = new GeneratedLiveAPI(this);
    }

    public void createConnectionManager(Config.Server serverConfig) {
		// In Live2 standalone mode the shared INetworkAPI.STUB is used instead of a
		// ConnectionManager. Because this method is public, it can be called again to rebuild the
		// connection for another server config.
		connectionManager = UIConfigUtils.isLive2Standalone() ? INetworkAPI.STUB : new ConnectionManager(mCoreAPI, serverConfig);
	}

	/**
	 * Any listener this factory registered earlier is removed before a new one is added, so
	 * repeated calls leave at most one. Passing false only detaches. This uses the application's
	 * event queue, not the one given to the constructor.
	 */
	public void setListenerEnabled(boolean b) {
	    if (eventsListener != null) {
            CommonApplication.getInstance().getEventQueue().removeListener(eventsListener);
            eventsListener = null;
        }
	    if (b) {
            eventsListener = new ApiEventsListener(this);
            CommonApplication.getInstance().getEventQueue().addListener(eventsListener);
        }
	}

	public INetworkAPI getLive1NetworkApi() {
        return connectionManager;
    }
    
    public LoginAPI getLoginAPI() {
        return mLoginAPI;
    }

    public GameLobbyAPI getGameLobbyAPI() {
        return mGameLobbyAPI;
    }
    
    public TableLobbyAPI getTableLobbyAPI() {
    	return mTableLobbyAPI;
    }

    public GameAPI getGameAPI() {
        return mGameAPI;
    }
    
    public CommonAPI getCommonAPI() {
        return mCommonAPI;
    }

    public NewLive2API getNewLiveApi() {
        return newLiveApi;
    }

    public LiveAPI getLiveAPI() {
        return liveAPI;
    }

    public CoreAPI getCoreAPI() {
        return mCoreAPI;
    }

}
