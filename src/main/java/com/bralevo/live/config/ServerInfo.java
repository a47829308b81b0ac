/*
 * Holds a server's domains, port, SSL flag and ServerType as an immutable value. The four-argument
 * constructor defaults the type to LIVE1_OPENAPI. equals and hashCode use domain, port, useSSL and
 * serverType but leave out rootDomain, so instances that differ only in rootDomain are equal.
 * toString renders the fields as Gson JSON.
 */
package com.bralevo.live.config;

import com.google.gson.Gson;
import com.bralevo.live.config.enums.ServerType;

public class ServerInfo {
    private final String rootDomain;
    private final String domain;
    private final int port;
    private final boolean useSSL;
    private final ServerType serverType;

    public ServerInfo(String rootDomain, String domain, int port, boolean useSSL) {
        this.rootDomain = rootDomain;
        this.domain = domain;
        this.port = port;
        this.useSSL = useSSL;
        this.serverType = ServerType.LIVE1_OPENAPI;
    }

    public ServerInfo(String rootDomain, String domain, int port, boolean useSSL, ServerType serverType) {
        this.rootDomain = rootDomain;
        this.domain = domain;
        this.port = port;
        this.useSSL = useSSL;
        this.serverType = serverType;
    }

    public String getRootDomain() {
        return rootDomain;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public boolean isUseSSL() {
        return useSSL;
    }

    /**
     * Despite the "is" prefix, this returns the ServerType itself, not a boolean.
     */
    public ServerType isServerType() {
        return serverType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServerInfo that = (ServerInfo) o;

        // domain must be non-null, since calling equals on a null domain throws.
        return port == that.port && useSSL == that.useSSL && serverType == that.serverType && domain.equals(that.domain);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps equal instances at equal hash codes.
        int result = domain.hashCode();
        result = 31 * result + port;
        result = 31 * result + (useSSL ? 1 : 0);
        result = 31 * result + serverType.hashCode();
        return result;
    }
}
