/*
 * Join data for a baccarat table: the shared JoinTableInfo fields plus a result history, the cards
 * dealt so far to player and banker, a squeeze flag and the allowed side-bet codes. The first
 * constructor takes a string table colour with separate multibet and autoconfirm flags, and leaves
 * the cards null and squeeze off. The second takes a BettingMode, the cards and the squeeze flag,
 * and leaves the side bets null.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.proto.common.BettingMode;

import java.util.List;

@Core
public class JoinMBCTableInfo extends JoinTableInfo {

    private final BaccaratResult history;
    private final List<Card> player;
    private final List<Card> banker;
    private final boolean squeezeEnabled;
    /**
     * Set only by the first constructor; null when the BettingMode constructor is used.
     */
    private String[] allowedSideBets;

    @Core
    public JoinMBCTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean videoSyncEnabled,
                            final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName, final boolean multibetAllowed,
                            final boolean fullWindow, final boolean autoConfirmAllowed, final BaccaratResult history, final String[] allowedSideBets, final String tableColor,
                            final String videoReportingUrl, final int videoReportingPeriod) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
                dealerPhone, tableShortName, multibetAllowed, fullWindow, autoConfirmAllowed, parseTableColor(tableColor), videoReportingUrl, videoReportingPeriod);
        this.history = history;
        // No cards are given in this path, so getPlayer and getBanker return null, not empty
        // lists.
        this.player = null;
        this.banker = null;
        this.squeezeEnabled = false;
        this.allowedSideBets = allowedSideBets;
    }

    public JoinMBCTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean vidioSyncEnabled,
                            final String videoSyncMaxDelay, final String dealerPhone, final String tableshortName,
                            final boolean fullWindow, final BettingMode betMode, final BaccaratResult baccaratResult, final Integer tableColor,
                            final List<Card> player, final List<Card> banker, final boolean squeezeEnabled) {

        super(credit, sessionID, tableName, dealerName, vidioSyncEnabled, videoSyncMaxDelay, dealerPhone,
                tableshortName, fullWindow, betMode, tableColor, null, 0);

        this.history = baccaratResult;
        // The caller's lists are stored by reference, so later changes to them show through the
        // getters.
        this.player = player;
        this.banker = banker;
        this.squeezeEnabled = squeezeEnabled;

    }

    public BaccaratResult getHistory() {
        return history;
    }


    public List<Card> getPlayer() {
        return player;
    }

    public List<Card> getBanker() {
        return banker;
    }

    public boolean isSqueezeEnabled() {
        return squeezeEnabled;
    }

    public String[] getAllowedSideBets() {
        return allowedSideBets;
    }
}
