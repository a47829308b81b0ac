/*
 * Pairs the socket that SocketFactory opened with the server entry it was opened to, so
 * ReaderThread can use the socket and report that server.
 */
package com.bralevo.live.network;

import com.bralevo.live.config.ServerInfo;

import java.net.Socket;

public class ServerConnection {
    private Socket socket;
    private ServerInfo serverInfo;

    public ServerConnection(Socket socket, ServerInfo serverInfo) {
        this.socket = socket;
        this.serverInfo = serverInfo;
    }

    public Socket getSocket() {
        return socket;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
