/*
 * Callbacks that NetworkSource raises for connection, disconnection, connection errors and each
 * received message frame.
 */
package com.bralevo.live.newlive2;

public interface NetworkEventsHandler {
    void onSocketConnected(NetworkSource source);
    void onSocketDisconnected();
    void onConnectionError();
    void onReceived(byte[] data);
}
