/*
 * Keeps one socket reader thread and passes raw JSON from it to the core API, while connection
 * events go to the callback given to connect. connect stores the callback, clears cached servers
 * and starts a new ReaderThread. In multi-domain mode a 10-second watchdog then shuts that thread
 * down unless accept, disconnect or a failed connect removes the watchdog first. A failure that is
 * not multi-domain-wide leads to reconnect. A disconnect whose recorded reason is NETWORK or
 * SYSTEM also reconnects when multi-domain is on.
 */
package com.bralevo.live.api.impl;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.logic.Consts;
import com.bralevo.live.logic.Event;
import com.bralevo.live.network.ReaderThread;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class ConnectionManager implements INetworkAPI, SocketCallbacks {
    private static final String TAG = "NetworkAPI";

    private ReaderThread readerThread;
    private ConnectionCallbacks callback;

    /**
     * Cause stored by disconnect for onSocketDisconnected to read; while it is null the event
     * reports NETWORK.
     */
    private Reason reason = null;

    /**
     * The watchdog runnable is set and cleared only inside the synchronized delayConnectionClose
     * and removeCallback.
     */
    private Runnable waitForResponseRunnable;

    private CoreAPI mCoreAPI;

    public ConnectionManager(CoreAPI core, Config.Server server) {
        mCoreAPI = core;
    }

    @Override
    public void reconnect() {
        // Outside multi-domain mode reconnect does nothing, so onConnectFailed(false) then leaves
        // no thread running.
        if (U.config().isMultiDomainEnabled()) {
            if (!readerThread.isInterrupted()) {
                readerThread.clearAll();
            }
            readerThread = new ReaderThread(Consts.SOCKET_CREATION_TIMEOUT, this);
            readerThread.start();

            delayConnectionClose();
        }
    }

    @Override
    public void accept() {
        removeCallback();
    }

    @Override
    public void connect(ConnectionCallbacks callback) {
        Utils.Log(Log.ERROR, TAG, "connect()");
        SocketFactory.clearCachedServers();
        this.callback = callback;
        readerThread = new ReaderThread(Consts.SOCKET_CREATION_TIMEOUT, this);
        readerThread.start();

        delayConnectionClose();
    }

    /**
     * The lambda reads the readerThread field when it runs after 10000 ms, so it shuts down
     * whichever thread is current at that moment.
     */
    private synchronized void delayConnectionClose() {
        if (U.config().isMultiDomainEnabled()) {
            waitForResponseRunnable = () -> readerThread.shutdown(false);
            U.handler().postDelayed(waitForResponseRunnable, 10000L);
        }
    }

    @Override
    public void disconnect(Reason reason) {
        Utils.Log(Log.ERROR, TAG, "disconnect()");
        this.reason = reason;
        removeCallback();
        readerThread.shutdown();
    }

    @Override
    public void send(String jsonMsg) {
        readerThread.write(jsonMsg);
    }

    @Override
    public void onSocketConnected(String server) {
        Utils.Log(Log.ERROR, TAG, "connected");
        if (callback != null) {
            callback.onSocketConnected(server);
        }
    }

    @Override
    public void onConnectFailed(boolean multidomainFailed) {
        Utils.Log(Log.ERROR, TAG, "Failed to connect.");
        removeCallback();
        readerThread.clearAll();

        // true passes the failure to the callback; false retries through reconnect instead of
        // telling the callback.
        if (multidomainFailed) {
            if (callback != null) {
                callback.onConnectFailed(multidomainFailed);
            }
        } else {
            reconnect();
        }
    }

    private synchronized void removeCallback() {
        if (U.config().isMultiDomainEnabled()) {
            U.handler().removeCallbacks(waitForResponseRunnable);
            waitForResponseRunnable = null;
        }
    }

    @Override
    public void onMessageReceived(String jsonMsg) {
        mCoreAPI.onReceive(jsonMsg);
    }

    @Override
    public void onSocketDisconnected() {
        Utils.Log(Log.ERROR, TAG, "disconnected");
        // The event is posted before any reconnect, with NETWORK standing in when reason is null.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_DISCONNECTED, reason != null ? reason : Reason.NETWORK);

        // Only a reason stored by disconnect is checked here, so a drop with reason null is
        // reported as NETWORK but does not reconnect at this point.
        if ((reason == Reason.NETWORK || reason == Reason.SYSTEM) && U.config().isMultiDomainEnabled()) {
            readerThread.clearAll();
            reconnect();
        }
        // Cleared so a later unrequested drop is not reported with this stale reason.
        reason = null;
    }
}
