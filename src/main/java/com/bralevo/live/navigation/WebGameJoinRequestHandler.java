/*
 * Base join request for games shown in a web view: it asks for a temporary token, builds the game
 * URL from it through the subclass, and opens the web view on the GameContext handler. Token
 * failure marks the lobby's pending join request as failed.
 */
package com.bralevo.live.navigation;

import android.support.annotation.NonNull;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public abstract class WebGameJoinRequestHandler<T> extends GameJoinRequestHandler<T> {
    public WebGameJoinRequestHandler(T data) {
        super(data);
    }

    @Override
    public void joinGame(LiveAPI liveApi) {
        super.joinGame(liveApi);
        final CoreWrapper.OnTokenReceivedCallback tokenCallback = new CoreWrapper.OnTokenReceivedCallback() {

            @Override
            public void onTokenReceived(String token) {
                // The URL is built on the callback's thread; only the web view launch is posted to
                // the GameContext handler.
                final String url = getUrl(token);
                GameContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        launchWebview(url);
                    }
                });
            }

            @Override
            public void onTokenAcquiringFailed() {
                // Fails the lobby's current pending request, which is the one this handler joined
                // through when it was set as pending.
                LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
                Utils.logError(getClass().getSimpleName(), "Failed to acquire authentication token");
            }
        };

        requestToken(liveApi, tokenCallback);
    }

    /**
     * The method can be overridden in the subclasses to modify Live password credentials or switch to unauthenticated mode
     * or passing token from parameters
     *
     * @param liveApi
     * @param tokenCallback
     */
    protected void requestToken(LiveAPI liveApi, CoreWrapper.OnTokenReceivedCallback tokenCallback) {
        // By default the token is requested for the server config's system id.
        liveApi.requestTempTokenWithCallback(U.app().getServerConfig().systemId, tokenCallback);
    }

    public abstract void launchWebview(String url);

    @NonNull
    public abstract String getUrl(String token);
}
