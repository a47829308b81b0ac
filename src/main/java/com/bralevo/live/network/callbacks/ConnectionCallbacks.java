/*
 * Reports either the server that was reached or a connection failure.
 */
package com.bralevo.live.network.callbacks;

/**
 * Outcome of INetworkAPI.connect.
 */
public interface ConnectionCallbacks {
    void onSocketConnected(String server);

    void onConnectFailed(boolean multidomainFailed);
}
