/*
 * Join data for a Hilo table, built on the BettingMode constructor of JoinTableInfo with no video
 * reporting URL and a period of 0.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.PlaceBetsRequest;

public class JoinHiloTableInfo extends JoinTableInfo {

    public JoinHiloTableInfo(long credit, String sessionID, String tableName, String dealerName,
                             boolean videoSyncEnabled, String videoSyncMaxDelay, String dealerPhone,
                             String tableShortName, boolean fullWindow, BettingMode bettingMode, Integer tableColor) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
                dealerPhone, tableShortName, fullWindow, bettingMode, tableColor, null, 0);
        // Replaces the multibet flag the superclass derived through Live2Utils with whether
        // NewLive2API maps the mode to PlaceBetsRequest MULTI.
        this.multibetAllowed = multibetAllowed(bettingMode);
    }

    private boolean multibetAllowed(BettingMode bettingMode) {
        return NewLive2API.getBettingMode(bettingMode, false) == PlaceBetsRequest.BettingMode.MULTI;
    }
}
