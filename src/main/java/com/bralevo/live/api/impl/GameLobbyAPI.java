/*
 * Takes lobby data from the core and writes it into the shared GameContext and LobbyContext
 * singletons, posting UI events on the application queue. onLobbyConfig is the main path. For
 * every network config it applies the limits order, flags and custom orders, and it accepts one
 * network, whose report-issue flag, video settings, streams, logo URL and game list are copied.
 * The default network from the stored NetworksInfo is preferred, and otherwise the first network
 * with categories is used. onLobbyConfig and setLobbyVideoReplaced both read that
 * defaultNetworkId, so onNetworksInfo has to run before them. The other methods are thin setters
 * or event posts.
 */
package com.bralevo.live.api.impl;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.AvailableCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyConfig;
import com.bralevo.live.core.api.LobbyStreamsData;
import com.bralevo.live.core.api.LobbyTableHistoryInfo;
import com.bralevo.live.core.api.NetworksInfo;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.VRBackgroundsUtil;

import java.util.ArrayList;
import java.util.List;

public class GameLobbyAPI {
    /**
     * The game types of the accepted network are flattened into this list. It is cleared and
     * refilled on each non-empty update, and this list object itself is passed to
     * setAvailableGames.
     */
    private ArrayList<GameType> availableGames;
    private final CoreAPI mCoreAPI;

    @Deprecated
    GameLobbyAPI(CoreAPI mCoreAPI) {
        availableGames = new ArrayList<GameType>();
        this.mCoreAPI = mCoreAPI;
    }

    public void goToGameLobby() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_OPEN_SCREEN, GameState.LOBBY_SCREEN);
    }

    public void onLobbyConfig(LobbyConfig[] lobbyConfig, APIFactory api) {
        LobbyConfig availableLobbyConfig = null;
        // Every config is visited, accepted or not, so the per-network settings below reach all
        // networks in array order.
        for (LobbyConfig config : lobbyConfig) {
            // the default network is accepted first when it has games
            if (config.networkId.equals(GameContext.getInstance().getLobbyContext().getNetworksInfo().defaultNetworkId) &&
                    !config.availableCategories.isEmpty()) {

                availableLobbyConfig = config;
                acceptNetwork(availableLobbyConfig);
            }
            setLimitsOrder(config.networkId, config.lobbyLimitsOrder);
            if (config.flags != null) {
                // Called once for each config that has non-null flags, in array order.
                LobbyContext.getInstance().setLobbyFlags(config.flags);
            }
            if (config.customOrders != null) {
                api.getTableLobbyAPI().addCustomInfo(config.networkId, config.customOrders);
            }
        }

        // otherwise the first network that has some games is used
        if (availableLobbyConfig == null) {
            // Example: configs [A with no categories, B with games, C with games] and no default
            // match gives B accepted, and C is only used for its limits order.
            for (LobbyConfig config : lobbyConfig) {
                if (!config.availableCategories.isEmpty()) {

                    acceptNetwork(config);
                    // Only the first network with games is accepted; updateLimitsOrder below
                    // still runs.
                    break;
                }
            }
        }
        // Runs once, after every network's limits order has been stored by the loop above.
        LobbyContext.getInstance().updateLimitsOrder();
    }

    /**
     * Applies the settings of one network; the game list is set last, after the streams and logo
     * are stored.
     */
    private void acceptNetwork(LobbyConfig lobbyConfig) {
        onReportIssueEnabled(lobbyConfig.reportIssueEnabled);
        setLobbyVideoReplaced(lobbyConfig.networkId, lobbyConfig.replaceLobbyVideo);
        onLobbyVideoStreams(lobbyConfig.lobbyStreams, lobbyConfig.networkId);
        onLobbyLogoUrl(lobbyConfig.casinoBannerUrl);
        Log.v("Core: ", "availableCategory" + lobbyConfig.availableCategories);
        availableCategories(lobbyConfig.availableCategories);
    }

    public void onReportIssueEnabled(boolean reportIssueEnabled) {
        GameContext.getInstance().setReportIssueEnabled(reportIssueEnabled);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REPORT_ISSUE_ENABLED, reportIssueEnabled);
    }

    public void availableCategories(List<AvailableCategory> availableCategories) {
        // An empty category list keeps the previous availableGames and skips setAvailableGames
        // entirely.
        if (!availableCategories.isEmpty()) {
            availableGames.clear();
            for (AvailableCategory category : availableCategories) {
                for (GameType gameType : category.games) {
                    // Duplicates across categories are kept, which is why the Live2 filter below
                    // has to remove repeatedly.
                    availableGames.add(gameType);
                }
            }

            if (UIConfigUtils.isLive2Disabled()) {
                // Example: [X, L, Y, L] with L marked isLive2Only becomes [X, Y] when Live2 is
                // disabled.
                for (GameType gameType : GameType.values()) {
                    if (gameType.isLive2Only) {
                        // Every occurrence of each Live2-only type is dropped.
                        while (availableGames.remove(gameType)) { }
                    }
                }
            }
            GameContext.getInstance().getLobbyContext().setAvailableGames(availableGames);
        }
    }

    public void onLobbyVideoStreams(LobbyStreamsData lobbyStreamsData, String networkId) {
        GameContext.getInstance().getLobbyContext().setLobbyStreamData(lobbyStreamsData, networkId);
    }

    public void onLobbyLogoUrl(String lobbyUrl) {
        GameContext.getInstance().getLobbyContext().setLobbyLogoUrl(lobbyUrl);
    }

    /**
     * Only posts the casino type as an event; no lobby state is changed here.
     */
    public void onLobbyTablesCount(int casinoType) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_LOBBY_TABLES_COUNT, casinoType);
    }

    public void onLobbyTableHistoryUpdate(LobbyTableHistoryInfo lobbyTableHistoryInfo) {
        // A null update is ignored rather than passed to the lobby context.
        if (lobbyTableHistoryInfo != null) {
            GameContext.getInstance().getLobbyContext().updateLobbyTableHistory(lobbyTableHistoryInfo);
        }
    }

    public void onLobbyTableHistoryAppend(LobbyTableHistoryInfo lobbyTableHistoryInfo) {
        if (lobbyTableHistoryInfo != null) {
            GameContext.getInstance().getLobbyContext().appendLobbyTableHistory(lobbyTableHistoryInfo);
        }
    }

    public void onNetworksInfo(NetworksInfo networksInfo) {
        GameContext.getInstance().getLobbyContext().setNetworksInfo(networksInfo);
        // Uses the default network id just stored, so the virtual-room network follows each new
        // NetworksInfo.
        GameContext.getInstance().getLobbyContext().updateCommonLobbyVRNetworkId(networksInfo.defaultNetworkId);
    }

    public void closeFloatingLobby() {
        // Passes the request to the core, which freezes lobby updating.
        mCoreAPI.freezeLobbyUpdating();
    }

    public void onLobbyVirtualRooms(VirtualRoomInfo[] virtualRooms) {
        GameContext.getInstance().getLobbyContext().setVirtualRooms(virtualRooms);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_LOBBY_VIRTUAL_ROOMS_UPDATED);
        // The rooms are stored and listeners are told before the backgrounds start loading into
        // the cache.
        VRBackgroundsUtil.loadVRBackgroundsIntoCache();
    }

    public void setLimitsOrder(String networkId, int limitsOrder) {
        GameContext.getInstance().getLobbyContext().setLimitsOrder(networkId, limitsOrder);
    }

    public void setLobbyVideoReplaced(String networkId, boolean replaced) {
        // Example: with default "n1", setLobbyVideoReplaced("n2", true) changes nothing, and only
        // a call for "n1" sets the static-image flag.
        if (GameContext.getInstance().getLobbyContext().getNetworksInfo().defaultNetworkId.equals(networkId)) {
            GameContext.getInstance().getLobbyContext().setVideoReplacedWithStaticImage(replaced);
        }
    }
}
