/*
 * Join data for an unlimited blackjack table: JoinTableInfo fields plus per-position player states
 * and the two side-bet flags. Both come from JoinBJTableInfo's static helpers, so the parsing
 * rules match the regular blackjack table.
 */
package com.bralevo.live.core.api;

@Core
public class JoinUBJTableInfo extends JoinTableInfo implements BJStatesInfo, BJSideBets {
    private final PlayerState[]      playerStates;
    

    private final boolean enablePlayerPair;
    private final boolean enable21plus3;

    @Core
    public JoinUBJTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean videoSyncEnabled,
                            final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName, final boolean multibetAllowed,
                            final boolean fullWindow, final boolean autoConfirmAllowed, final TableAction[] tableActions,
                            final String[] allowedSideBets, final String tableColor, final String videoReportingUrl, final int videoReportingPeriod) {

        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
                dealerPhone, tableShortName, multibetAllowed, fullWindow, autoConfirmAllowed, parseTableColor(tableColor), videoReportingUrl, videoReportingPeriod);
        // Null when tableActions is null, as actionsToStates returns null for it.
        this.playerStates = JoinBJTableInfo.actionsToStates(tableActions);

        // Index 0 holds the pair flag from "ppp" and index 1 the 21+3 flag from "bjp3"; both stay
        // false when no codes are sent.
        final boolean[] enabledSideBets = JoinBJTableInfo.initSideBets(allowedSideBets);
        this.enablePlayerPair = enabledSideBets[0];
        this.enable21plus3 = enabledSideBets[1];
    }    

    public PlayerState[] getPlayerStates() {
        return playerStates;
    }

    public boolean is21plus3Enabled() {
        return enable21plus3;
    }

    public boolean isPairSideBetsEnabled() {
        return enablePlayerPair;
    }

}
