/*
 * Opens a socket to the first server from a ServerInfoProvider that connects in time. Servers
 * already tried are kept in a static list shared by all calls, so each server is attempted at most
 * once until clearCachedServers empties the list. A provider with no untried server left ends in
 * ServerBlockedException. Each attempt runs on a helper thread through ImpatientTaskPerformer, and
 * a socket that connects after the wait gave up is closed.
 */
package com.bralevo.live.network;

import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.ServerBlockedException;
import com.bralevo.live.utils.Utils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.KeyManagerFactory;

public class SocketFactory {
    private static final String TAG = "TCP/Socket";

    /**
     * Entries are compared with equals. A server is added before its attempt, so servers that
     * failed are skipped as well.
     */
    private static List<ServerInfo> map = new ArrayList<>();

    public static void clearCachedServers() {
        map.clear();
    }

    public static ServerConnection createSocket(ServerInfoProvider serverInfoProvider, long timeout) throws IOException {
        // Example: with servers A and B, where A was tried in an earlier call, only B is
        // attempted; if B fails, the loop ends and ServerBlockedException is thrown.
        while (serverInfoProvider.hasNext()) {
            ServerInfo serverInfo = serverInfoProvider.getNextServer();
            if (!map.contains(serverInfo)) {
                map.add(serverInfo);
                try {
                    Socket socket = createSocket(serverInfo.getDomain(), serverInfo.getPort(), serverInfo.isUseSSL(), timeout);
                    Utils.logD(TAG, String.format("Successfully connected to %s", serverInfo));
                    return new ServerConnection(socket, serverInfo);
                } catch (IOException e) {
                    Utils.logError(TAG, String.format("Failed to connect to %s", serverInfo));
                }
            }
        }
        Utils.logError(TAG, "All servers failed to connect");
        throw new ServerBlockedException("Failed to establish connection with any of the provided servers");
    }

    /**
     * Returns a connected plain or SSL socket, or throws IOException when none is ready within
     * timeout.
     */
    public static Socket createSocket(final String address,
                                      final int port,
                                      final boolean useSSL,
                                      long timeout) throws IOException {
        ImpatientTaskPerformer<Socket> iftp = new ImpatientTaskPerformer<>();
        // lock, abandoned and created are shared with the worker thread, and one-element arrays
        // let the anonymous task write them. Whichever side takes lock second closes the socket: a
        // timeout handler that comes after the worker closes created[0], and a worker that comes
        // after the timeout closes its own socket.
        final Object lock = new Object();
        final boolean[] abandoned = {false};
        final Socket[] created = {null};
        Socket createdSocket = null;
        String error = "General failure";
        try {
            createdSocket = iftp.perform(new ImpatientTaskPerformer.UrgentTask<Socket>() {
                @Override
                public Socket perform() {
                    Socket socket  = null;
                    try {
                        // The socket is opened with no connect timeout of its own; the bound comes
                        // from the performer's wait.
                        if (useSSL) {
                            KeyStore trusted = KeyStore.getInstance("BKS");
                            trusted.load(null, "".toCharArray());
                            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                            kmf.init(trusted, "".toCharArray());
                            AISSLSocketFactory sslf = new AISSLSocketFactory(trusted);
                            socket =  sslf.createSocket(address, port);
                        } else {
                            socket = new Socket(address, port);
                        }
                    } catch (Exception e) {
                        Utils.logError("Connection", String.format("Failed to create a socket to %s:%d - %s", address, port, e.getMessage()));
                    }
                    synchronized (lock) {
                        if (abandoned[0]) {
                            closeQuietly(socket);
                            return null;
                        }
                        created[0] = socket;
                    }
                    return socket;
                }
            }, timeout);
        } catch (TimeoutException e1) {
            error = "Create socket timeout";
            synchronized (lock) {
                abandoned[0] = true;
                closeQuietly(created[0]);
            }
        }

        // A failed connect returns null, which the performer also reports as a timeout, so every
        // failure ends here with the timeout text.
        if (createdSocket == null) {
            throw new IOException("Socket was not created (" + address + ":" + port + ",ssl=" + useSSL + "): " + error);
        }
        return createdSocket;
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
