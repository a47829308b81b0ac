/*
 * Walks a private copy of the given server list once, in list order. getNextServer throws
 * NoSuchElementException once hasNext is false, and the cursor is never reset.
 */
package com.bralevo.live.session;

import com.bralevo.live.config.ServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ServerInfoProvider {
    private final List<ServerInfo> servers;
    private ListIterator<ServerInfo> iterator;

    public ServerInfoProvider(final List<ServerInfo> servers) {
        this.servers = new ArrayList<>(servers);
        this.iterator = this.servers.listIterator();
    }

    public ServerInfo getNextServer() {
        return iterator.next();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public int size() {
        return servers.size();
    }
}
