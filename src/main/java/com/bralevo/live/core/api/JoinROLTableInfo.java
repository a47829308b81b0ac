/*
 * Join data for a roulette table, adding table statistics to JoinTableInfo and applying the
 * server's leave-winning-chips setting to the user preferences while the object is built.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;

/**
 * Information, sent to client app on join to Roulette table
 */
@Core
public class JoinROLTableInfo extends JoinTableInfo {

    private Statistics statistics;

    @Core
    public JoinROLTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final Statistics statistics,
                            final boolean videoSyncEnabled, final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName,
                            final boolean multibetAllowed, final boolean fullWindow, final boolean autoConfirmAllowed,
                            final int leaveWinningChips, final String tableColor, final String videoReportingUrl, final int videoReportingPeriod) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
                dealerPhone, tableShortName, multibetAllowed, fullWindow, autoConfirmAllowed, parseTableColor(tableColor), videoReportingUrl, videoReportingPeriod);
        this.statistics = statistics;
        // -1 skips the preference update; 0 is stored as false and any other value as true.
        if (leaveWinningChips != -1) {
            Preferences userPrefereces = CommonApplication.getInstance().getUserPreferences();
            // The option key is updated on every join that sends a setting, but leave_chips is
            // seeded from the server only while the leave_chips_option_user key is absent, so once
            // that key exists leave_chips keeps its stored value.
            userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips_option", leaveWinningChips != 0);
            if (!userPrefereces.contains("com.bralevo.prefs.leave_chips_option_user")) {
                userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips", leaveWinningChips != 0);
            }
        }
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public String toString() {
        // Gson serialises the inherited JoinTableInfo fields as well as the statistics.
        return new Gson().toJson(this);
    }

}
