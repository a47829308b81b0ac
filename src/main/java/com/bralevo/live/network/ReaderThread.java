/*
 * Runs one line-based server connection on its own thread: run connects through SocketFactory and
 * hands each non-empty incoming line to SocketCallbacks. Outgoing messages go through an
 * AsyncWriter, whose write errors come back through onWriteError. The loop ends when the stream
 * ends, an exception occurs or shutdown clears isRunning. Every exit from run passes through
 * shutdown, which reports onSocketDisconnected or onConnectFailed.
 */
package com.bralevo.live.network;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logging.RemoteLogger;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.ServerBlockedException;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ReaderThread extends Thread implements AsyncWriter.ErrorListener {

    private static final String TAG = "TCP";

    protected PrintWriter out;
    protected BufferedReader in;
    protected Socket socket;
    protected SocketCallbacks listener;
    /**
     * Set at the start of run and cleared by the first shutdown; it stops the read loop and makes
     * shutdown act only once.
     */
    protected volatile boolean isRunning = false;
    protected long timeout;
    protected boolean multidomainFailed = false;
    protected AsyncWriter asyncWriter;
    /**
     * Set only after onSocketConnected returns; shutdown uses it to choose between the
     * disconnected and connect-failed callbacks.
     */
    protected volatile boolean connectionEstablished;

    public ReaderThread(long timeout, SocketCallbacks l) {
        this.timeout = timeout;
        listener = l;
    }

    @Override
    public void run() {
        connectionEstablished = false;
        isRunning = true;
        multidomainFailed = false;
        try {
            ServerConnection connectionDetails =
                    SocketFactory.createSocket(ConfigurationManager.getServerConfig().getLive1ServerInfoProvider(), timeout);
            U.handler().post(()-> CommonApplication.getInstance().getSessionProperties().setLive1ServerInfo(connectionDetails.getServerInfo()));
            socket = connectionDetails.getSocket();
            out = new PrintWriter(socket.getOutputStream(), true);
            asyncWriter = new AsyncWriter(out, this);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            listener.onSocketConnected(connectionDetails.getServerInfo().getDomain());
            connectionEstablished = true;
            while (isRunning) {
                String dataIn = in.readLine();
                // The end of the stream ends this loop; an empty line is skipped after a 10 ms
                // pause.
                if (dataIn == null) break;
                if (!TextUtils.isEmpty(dataIn)) {
                    Utils.logD(TAG, "Got Message: " + dataIn);
                    // Checked again because shutdown may run while readLine blocks, so a line read
                    // after that is not delivered.
                    if (isRunning) {
                        listener.onMessageReceived(dataIn);
                    }
                } else SystemClock.sleep(10);
            }
        } catch (ServerBlockedException e) {
            multidomainFailed = true;
        } catch (Exception ex) {
            // A null stream means the failure came while connecting, and only then is it reported
            // remotely.
            if(out==null || in==null) {
                RemoteLogger.logConnectivityIssue(LogRequestFactory.System.LIVE1, ex.getMessage());
            }
            Utils.logError(TAG, ex.getMessage(), ex);
        } finally {
            // Runs on every exit; if shutdown already ran, for example after it closed the socket,
            // this call does nothing.
            shutdown(multidomainFailed);
        }
    }

    public void onWriteError() {
        Utils.Log(Log.ERROR, TAG, "onWriteError");
        shutdown(false);
    }

    /**
     * Acts only on the first call after run starts, because isRunning guards it. interrupt does
     * not unblock readLine, but closing the socket does, and that makes run leave its loop. The
     * close and the listener call run on a new thread, so the caller does not wait for them. With
     * no socket, onConnectFailed is called on the caller's thread.
     */
    public synchronized void shutdown(final boolean multidomainFailed) {
        if (isRunning) {
            isRunning = false;
            interrupt();
            if (socket != null) {
                if (asyncWriter != null)
                    asyncWriter.shutdown();
                new Thread() {
                    @Override
                    public void run() {
                        close(out);
                        if (connectionEstablished) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                Utils.Log(Log.ERROR, TAG, "Socket closing failed");
                            }
                            listener.onSocketDisconnected();
                        } else {
                            listener.onConnectFailed(multidomainFailed);
                        }
                    }
                }.start();
            } else {
                listener.onConnectFailed(multidomainFailed);
            }
        }
    }

    /**
     * Passes on the stored ServerBlockedException flag, then clears it.
     */
    public synchronized void shutdown() {
        shutdown(multidomainFailed);
        multidomainFailed = false;
    }

    /**
     * Until run has connected, asyncWriter is null and the message is logged but not sent.
     */
    public void write(String message) {
        Utils.logD(TAG, "Sending: " + message);
        if (asyncWriter != null)
            asyncWriter.write(message, this);
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Utils.logError("network", "failed to close " + c, e);
            }
        }
    }

    private static void close(Socket c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Utils.logError("network", "failed to close socket" + c, e);
            }
        }
    }

    /**
     * Closes everything without clearing isRunning or calling the listener. If run is blocked in
     * readLine, the closed socket makes it fail, and its finally block still runs shutdown and the
     * listener callback.
     */
    public void clearAll() {
        close(socket);
        close(out);
        close(in);
        if (asyncWriter != null) {
            asyncWriter.shutdown();
        }
        interrupt();
    }
}
