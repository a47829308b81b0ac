package com.bralevo.live.network;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ServerInfo;

/**
 * Holds what the current session learned about its connections: the Live1 server it reached.
 * Until a Live1 socket connects (never, in Live2-standalone mode), the first configured Live1
 * server stands for it.
 */
public class SessionProperties {
    private ServerInfo live1ServerInfo;

    public ServerInfo getLive1ServerInfo() {
        return live1ServerInfo != null ? live1ServerInfo
                : ConfigurationManager.getServerConfig().getLive1ServerInfoProvider().getNextServer();
    }

    public void setLive1ServerInfo(ServerInfo live1ServerInfo) {
        this.live1ServerInfo = live1ServerInfo;
    }
}
