package com.bralevo.live.network.callbacks;

/**
 * Events of one text socket (Live1 or frontend), reported by its ReaderThread.
 */
public interface SocketCallbacks {
    void onSocketConnected(String server);

    void onConnectFailed(boolean multidomainFailed);

    void onMessageReceived(String msg);

    void onSocketDisconnected();
}
