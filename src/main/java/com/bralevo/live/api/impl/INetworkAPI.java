/*
 * Defines the contract a live connection follows: connect with callbacks, send JSON text, accept,
 * reconnect, and disconnect with a reason.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.utils.U;

/**
 * Network level API. STUB reports an immediate connection and shuts down the live API on disconnect.
 */
public interface INetworkAPI {
    INetworkAPI STUB = new INetworkAPI() {
        @Override
        public void reconnect() {

        }

        @Override
        public void accept() {

        }

        @Override
        public void send(String jsonMsg) {

        }

        @Override
        public void disconnect(Reason reason) {
            // Ignores the reason, so every disconnect shuts down the live API taken from the
            // application's factory.
            CommonApplication.getInstance().getApiFactory().getNewLiveApi().shutdown();
        }

        @Override
        public void connect(ConnectionCallbacks callback) {
            // Calls back synchronously inside connect, passing the configured live server address.
            callback.onSocketConnected(U.config().getLive1ServerAddress());
        }
    };

    /**
     * Cause given to disconnect.
     */
    enum Reason {
        SYSTEM,
        NETWORK,
        USER,
        SERVER,
    }

    void reconnect();

    void accept();

    void send(String jsonMsg);
    void disconnect(Reason r);

    void connect(ConnectionCallbacks callback);
}
