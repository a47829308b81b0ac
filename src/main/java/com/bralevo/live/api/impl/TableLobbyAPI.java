/*
 * Filters table lists from the server down to tables this client can show, keeps TableListManager
 * in sync with them, and forwards join and seat requests to the core API. Adds and updates pass
 * through isTableSupported by way of a shared filter. Removals and custom order info go straight
 * to the manager without filtering.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.TableListManager;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyCustomOrderInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class TableLobbyAPI {
    private final TableListManager tableListManager;
    private final CoreAPI mCoreAPI;

    /**
     * Wraps isTableSupported so that Utils.filter drops unsupported tables from add and update
     * batches.
     */
    private final Utils.Filter<AddTableInfo> SUPPORTED_TABLE_FILTER = new Utils.Filter<AddTableInfo>() {
        @Override
        public boolean apply(AddTableInfo item) {
            return isTableSupported(item);
        }
    };

    @Deprecated
    TableLobbyAPI(CoreAPI mCoreAPI) {
        // The table list manager is taken from the application at construction, so the application
        // must provide it by then.
        this.tableListManager = CommonApplication.getInstance().getTableListManager();
        this.mCoreAPI = mCoreAPI;
    }

    public void addTables(AddTableInfo[] tables) {
        AddTableInfo[] supportedTables = Utils.filter(AddTableInfo.class, tables, SUPPORTED_TABLE_FILTER);
        tableListManager.addTables(supportedTables);
    }

    public void addCustomInfo(String networkId, List<LobbyCustomOrderInfo> customInfo) {
        tableListManager.addOrderInfo(networkId, customInfo);
    }

    public void updateTables(AddTableInfo[] tables) {
        AddTableInfo[] supportedTables = Utils.filter(AddTableInfo.class, tables, SUPPORTED_TABLE_FILTER);
        tableListManager.updateTables(supportedTables);
    }

    public void removeByGameTableId(long tableId) {
        tableListManager.removeByGameTableId(tableId);
    }

    public void removeTables(String[] tableIds) {
        tableListManager.removeTables(tableIds);
    }

    @SuppressWarnings("deprecation")
    public void joinTable(AddTableInfo tableInfo, long minLimit, long maxLimit, boolean asWatcher) {
        // Stream URLs left from a previous table are cleared before joining.
        GameContext.getInstance().setStreamUrls((Stream[]) null);

        // save the table's leave_chips_option, and use it as the leave_chips value
        // if the user has not set the option before
        Preferences userPrefereces = CommonApplication.getInstance().getUserPreferences();
        userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips_option", tableInfo.leaveWinningChips);
        if(!userPrefereces.contains("com.bralevo.prefs.leave_chips_option_user")){
            userPrefereces.saveBoolean("com.bralevo.prefs.leave_chips", tableInfo.leaveWinningChips);
        }

        // Joins by the table's unique id with a null fourth argument; the watcher flag comes from
        // the caller.
        mCoreAPI.joinTable(tableInfo.uniqueId, minLimit, maxLimit, null, asWatcher);
    }

    public void cancelSeat(String physicalTableId, String gameTableId, GameType gameType) {
        mCoreAPI.cancelSeat(physicalTableId, gameTableId, gameType);
    }

    public void cancelMultiSeat(String waitingId, String message) {
        mCoreAPI.cancelMultiSeat(waitingId, message);
    }

    public void takeSeatForMultiTable(long minLimit, long maxLimit, String multiTableId, GameType gameType) {
        mCoreAPI.takeSeatForMultiTable(minLimit, maxLimit, multiTableId, gameType);
    }

    public void takeSeatForSingleTable(String physicalTableId, String gameTableId, GameType gameType) {
        mCoreAPI.takeSeatForSingleTable(physicalTableId, gameTableId, gameType);
    }

    public boolean isTableSupported(AddTableInfo addTableInfo) {
        // Null info is never supported.
        if (addTableInfo == null) {
            return false;
        }

        final GameType type = addTableInfo.gameType;

        boolean hasGameSupport = true;

        // An empty list of available games means no game restriction; otherwise the game type must
        // be in the list.
        if (!LobbyContext.getInstance().getAvailableGames().isEmpty()) {
            hasGameSupport = LobbyContext.getInstance().getAvailableGames().contains(type);
        }

        // Every check must hold: mobile support, an Italian table when Italian regulation is on, a
        // non-null game type, Live2 support for Live2 tables, and at least one limit. E.g. with
        // available games [Blackjack], a Roulette table fails even if all other checks pass.
        return addTableInfo.isMobileClientSupported &&
               (!UIConfigUtils.isItalianRegulationEnabled() || addTableInfo.isItalianTable) &&
               (type != null) &&
               (!addTableInfo.isNewLiveTable || type.isLive2Supported()) &&
               (addTableInfo.limits != null && !addTableInfo.limits.isEmpty()) && hasGameSupport;
    }

}
