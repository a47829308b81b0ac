/*
 * Holds the lobby's shared state: the offered games grouped by category, the virtual rooms and
 * which one is current, the user's category or game choice, per-table result history, per-network
 * limit order and the lobby video link. One lazily created instance is reached through getInstance
 * and dropped by reset. Setters that change what the lobby shows recompute derived state in a
 * fixed order (selection, then stream link, then table filtering) and post an event on the
 * application's event queue so listeners can refresh. Game and category queries that take the room
 * into account narrow results to the current virtual room's games, and the common lobby room is
 * put back into the room map after every room update. joinTable picks a join handler by game type
 * and records it as the pending request.
 */
package com.bralevo.live.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.TableListManager;
import com.bralevo.live.core.api.Area;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyFlags;
import com.bralevo.live.core.api.LobbyStreamsData;
import com.bralevo.live.core.api.LobbyTableHistoryInfo;
import com.bralevo.live.core.api.LobbyVideoLink;
import com.bralevo.live.core.api.NetworksInfo;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.navigation.GameJoinRequestHandler;
import com.bralevo.live.navigation.HtmlLiveGameJoinRequestHandler;
import com.bralevo.live.navigation.LiveTableJoinRequestHandler;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LobbyContext {
    /**
     * Key under which the main lobby room model is stored in virtualRoomsMap, and the room used
     * whenever the requested one is unknown.
     */
    public static final String COMMON_LOBBY_VR = "commonLobbyVirtualRoom";

    /**
     * Created on the first getInstance call and cleared by reset.
     */
    private static LobbyContext instance;

    //Holds available games grouped by their category
    private Map<GameCategory, List<GameType>> gamesByCategory;
    /**
     * Unfiltered by room; getAvailableGames() returns this list itself, not a copy.
     */
    private List<GameType> availableGames;
    /**
     * Categories in the order first seen in availableGames, without Invalid; rebuilt on every
     * addAvailableGames call.
     */
    private List<GameCategory> availableCategories;
    private LobbyVideoLink lobbyVideoLink;

    private final EventQueue eventQueue;

    private boolean videoReplacedWithStaticImage = true;
    private int currLobbyUrlIndex;
    private FlashLobbyFragment.LobbyState lobbyState;
    /**
     * Table data of the join started by joinTable; read by prepareIntentData while that join is
     * pending.
     */
    private JoinTableData joinTableData;
    private GameJoinRequestHandler pendingGameJoinRequest;
    /**
     * Network id to order code; a missing code or 1 means ascending, see getLimitsOrder.
     */
    private HashMap<String, Integer> lobbyLimitsOrders;
    private NetworksInfo networksInfo;
    /**
     * Keyed by table id.
     */
    private Map<String, LobbyTableHistoryInfo> lobbyTableHistory;
    /** Holds selected/currently chosen category and/or game */
    private GameSelection currentSelection;
    private boolean otherRoomsOpened;
    private boolean firstPageSelected;
    private LobbyFlags lobbyFlags;
    /**
     * Rooms keyed by uniqueId, always including the main lobby under COMMON_LOBBY_VR.
     */
    private Map<String, VirtualRoomInfo> virtualRoomsMap;
    private String currentVirtualRoom;
    private String lobbyLogoUrl;
    private final TableListManager tableListManager;

    /**
     * Reads the event queue and table list manager from CommonApplication, so the application
     * instance must exist before the first getInstance call. Starts in the common lobby room with
     * nothing selected.
     */
    public LobbyContext() {
        otherRoomsOpened = false;
        firstPageSelected = true;

        pendingGameJoinRequest = null;
        lobbyLimitsOrders = new HashMap<String, Integer>();
        lobbyTableHistory  = new ConcurrentHashMap<String, LobbyTableHistoryInfo>();
        lobbyVideoLink = LobbyVideoLink.EMPTY;
        eventQueue = CommonApplication.getInstance().getEventQueue();
        availableGames = new ArrayList<GameType>();
        availableCategories = new ArrayList<GameCategory>();
        gamesByCategory = new EnumMap<GameCategory, List<GameType>>(GameCategory.class);
        virtualRoomsMap = new ConcurrentHashMap<String, VirtualRoomInfo>();
        virtualRoomsMap.put(COMMON_LOBBY_VR, VirtualRoomModel.MAIN_LOBBY);
        currentVirtualRoom = COMMON_LOBBY_VR;
        currentSelection = new GameSelection();
        tableListManager = CommonApplication.getInstance().getTableListManager();
    }

    public static LobbyContext getInstance() {
        if (instance == null) {
            instance = new LobbyContext();
        }
        return instance;
    }

    /**
     * Picks the video link for the selected game, or the default game of the selected category,
     * from the current room's stream data, falling back to LobbyVideoLink.EMPTY when the room has
     * no streams or none for that game.
     */
    public void updateStreamInfo() {
        GameType game = currentSelection.getOrDefault();//can be null
        lobbyVideoLink = LobbyVideoLink.EMPTY;
        LobbyStreamsData streamsData = virtualRoomsMap.get(currentVirtualRoom).lobbyStreamsData;

        if (streamsData != null && streamsData.videoLinks.get(game) != null) {
            lobbyVideoLink = streamsData.videoLinks.get(game);
        }
        // Rewinds the link's stream counter so nextLobbyStreamUrl starts again from the first
        // stream.
        lobbyVideoLink.reset();
        eventQueue.postEvent(Event.EVENT_LOBBY_VIDEO_URLS_UPDATED, null);
    }

    public void resetStreamCounter() {
        lobbyVideoLink.reset();
    }

    /**
     * Each call advances the link to its next stream before returning its URL.
     */
    public String nextLobbyStreamUrl() {
        return lobbyVideoLink.nextStream().streamUrl();
    }

    public String getCurrentStream() {
        return lobbyVideoLink.streamUrl();
    }

    public String getOverlayImageUrl() {
        return lobbyVideoLink.overlayUrl();
    }

    public String getLobbyImageUrl() {
        return lobbyVideoLink.staticImageUrl();
    }

    public List<Area> getLobbyClickableArea() {
        return lobbyVideoLink.overlayData();
    }

    public void setLobbyLogoUrl(String lobbyLogoUrl) {
        this.lobbyLogoUrl = lobbyLogoUrl;
        eventQueue.postEvent(Event.EVENT_ON_LOBBY_LOGO_URL, lobbyLogoUrl);
    }

    public String getLobbyLogoUrl() {
        return lobbyLogoUrl;
    }
    /**
     Returns a list of games for a given GameCategory
     which are available in the current virtual room
     */
    public List<GameType> getAvailableGames(GameCategory category) {
        // Copied so the removals below leave gamesByCategory untouched; the category must already
        // have an entry from addAvailableGames, since a null list is rejected by the copy
        // constructor.
        List<GameType> gameTypes = new ArrayList<GameType>(gamesByCategory.get(category));
        //filter out VR restricted games
        VirtualRoomInfo room = virtualRoomsMap.get(currentVirtualRoom);
        // Drops games the current room does not offer; if the category holds [g1, g2] and the room
        // offers only g2, the result is [g2].
        for (Iterator<GameType> iter = gameTypes.iterator();iter.hasNext();) {
            GameType gt = iter.next();
            if (!room.availableGames.contains(gt)) {
                iter.remove();
            }
        }
        return gameTypes;
    }

    public void addAvailableGames(List<GameType> games) {
        availableGames.addAll(games);
        //re-group in categories
        final ArrayList<GameCategory> categories = new ArrayList<GameCategory>();
        // A category's list is replaced by a new empty list the first time it appears in this
        // pass, so the grouping is rebuilt from the whole availableGames list rather than appended
        // to.
        for (GameType game : availableGames) {
            if (!categories.contains(game.category)) {
                categories.add(game.category);
                gamesByCategory.put(game.category, new ArrayList<GameType>());
            }
            gamesByCategory.get(game.category).add(game);
        }
        //copy the list before handing it to the common lobby VR
        final List<GameType> availableGameTypes = new ArrayList<GameType>();
        for (GameType game : availableGames) {
            availableGameTypes.add(game);
        }
        VirtualRoomModel.MAIN_LOBBY.setAvailableGames(availableGameTypes);

        // The selection is corrected before the stream is refreshed, because updateStreamInfo
        // reads the selection.
        updateSelectedCategory();
        updateStreamInfo();

        // Invalid leaves the category list only; its games stay grouped in gamesByCategory.
        availableCategories = categories;
        availableCategories.remove(GameCategory.Invalid);

        // Runs after the game list changed, so table filtering sees the new games.
        tableListManager.filterTables();

        eventQueue.postEvent(Event.EVENT_LBY_AVAILABLE_GAMES, availableGames);
    }

    public void setAvailableGames(final List<GameType> availableGames) {
        // Cleared first so the list holds only the new games; for input [g1, null, Invalid] only
        // g1 is added.
        this.availableGames.clear();
        //drops null and invalid game types
        Utils.Filter<GameType> InvalidFilter = type -> type != null && type != GameType.Invalid;
        addAvailableGames(Utils.<GameType>filter(availableGames, InvalidFilter));
    }

    public int[] getRltHistoryById(String gameTableId) {
        LobbyTableHistoryInfo historyInfo = lobbyTableHistory.get(gameTableId);
        // Null when no history has been stored for this table.
        return historyInfo != null ? historyInfo.getRltHistory() : null;
    }

    public BaccaratResult getBcrHistoryById(String gameTableId) {
        LobbyTableHistoryInfo historyInfo = lobbyTableHistory.get(gameTableId);
        return historyInfo != null ? historyInfo.getBcrHistory() : null;
    }


    /**
     Returns a list of GameCategories which the games in this LobbyContext make up,
     leaving out categories that have no games available in the current virtual room
     */
    public List<GameCategory> getAvailableCategories() {
        // A category stays only if the current room offers at least one of its games, checked
        // through getAvailableGames for each.
        final List<GameCategory> categories = new ArrayList<GameCategory>(availableCategories);
        for (Iterator<GameCategory> iter = categories.iterator(); iter.hasNext();) {
            final GameCategory gameCategory = iter.next();
            if (getAvailableGames(gameCategory).isEmpty()) {
                iter.remove();
            }
        }
        return categories;
    }

    /**
     *  Checks if the provided GameType is among the available games
     */
    public boolean isEnabled(GameType gameType) {
        // Linear scan of the unfiltered list; the current room is not considered.
        boolean found = false;
        for (GameType game : availableGames) {
            if (game == gameType) {
                found = true;
                break;
            }
        }
        return found;
    }


    public void updateLobbyTableHistory(LobbyTableHistoryInfo historyInfo) {
        // put returns the previous entry, so an event is posted only when the table had no entry
        // or the new one is not equal to it.
        if(!historyInfo.equals(lobbyTableHistory.put(historyInfo.getTableId(), historyInfo))){
            eventQueue.postEvent(Event.EVENT_ON_LOBBY_HISTORY_UPDATED, null);
        }
    }

    public void updateLobbyTableHistory(ArrayList<LobbyTableHistoryInfo> histories) {
        // Same rule as the single update, but at most one event for the whole batch.
        boolean historyUpdated = false;
        for (LobbyTableHistoryInfo historyInfo : histories) {
            if (!historyInfo.equals(lobbyTableHistory.put(historyInfo.getTableId(), historyInfo))) {
                historyUpdated = true;
            }
        }
        if (historyUpdated) {
            eventQueue.postEvent(Event.EVENT_ON_LOBBY_HISTORY_UPDATED, null);
        }
    }

    /**
     * Merges new results into a stored entry: roulette results are appended one by one, baccarat
     * history is replaced by the new contents. With no stored entry the incoming object is stored
     * as is. The event carries the table id and is posted even when nothing changed.
     */
    public void appendLobbyTableHistory(LobbyTableHistoryInfo historyInfo) {
        final String tableId = historyInfo.getTableId();
        LobbyTableHistoryInfo info = lobbyTableHistory.remove(tableId);
        if (info != null) {
            for (int i : historyInfo.getRltHistory())
                info.appendRltHistory(i);
            // A stored entry without baccarat history keeps none; the incoming baccarat history is
            // then not copied.
            if (info.getBcrHistory() != null) {
                info.getBcrHistory().clear();
                info.getBcrHistory().addAll(historyInfo.getBcrHistory());
            }
        }
        lobbyTableHistory.put(tableId, info == null ? historyInfo : info);
        eventQueue.postEvent(Event.EVENT_ON_LOBBY_HISTORY_UPDATED, tableId);
    }

    /**
     * Selecting a category clears the game; the stream is not refreshed here, unlike
     * gameSelectedByUser.
     */
    public void categorySelectedByUser(GameCategory category) {
        currentSelection.select(category);
    }

    public void gameSelectedByUser(GameType type) {
        currentSelection.select(type);
        updateStreamInfo();
    }

    public GameCategory getSelectedCategory() {
        return currentSelection.getCategory();
    }

    public GameType getSelectedGame() {
        return currentSelection.getType();
    }

    public void setNetworksInfo(NetworksInfo info) {
        networksInfo = info;
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_LOBBY_DATA_UPDATED);
    }

    public NetworksInfo getNetworksInfo() {
        return networksInfo;
    }

    public void setLobbyStreamData(LobbyStreamsData lobbyStreamData, String networkId) {
        // Stream data always goes to the main lobby model, but updateStreamInfo reads the current
        // room, so the link changes only if that room is the main lobby.
        VirtualRoomModel.MAIN_LOBBY.lobbyStreamsData = lobbyStreamData;
        VirtualRoomModel.MAIN_LOBBY.networkId = networkId;
        updateStreamInfo();
    }

    /**
     * Replaces every room; the main lobby is re-added after the loop, so a received room with the
     * same id is overwritten by it. If the current room no longer exists, switching to the common
     * lobby reselects a category, refreshes the stream and posts an event; otherwise no event is
     * posted.
     */
    public void setVirtualRooms(VirtualRoomInfo[] virtualRooms) {
        virtualRoomsMap.clear();
        for (int i = 0; i < virtualRooms.length; i++) {
            virtualRoomsMap.put(virtualRooms[i].uniqueId, virtualRooms[i]);
        }
        //if currentVirtualRoom is being removed from the list
        virtualRoomsMap.put(COMMON_LOBBY_VR,VirtualRoomModel.MAIN_LOBBY);
        if (!virtualRoomsMap.containsKey(currentVirtualRoom)) {
            setCurrentVirtualRoom(COMMON_LOBBY_VR);
        }
    }

    public List<VirtualRoomInfo> getVirtualRooms() {
        List<VirtualRoomInfo> roomInfoList = new ArrayList<VirtualRoomInfo>(virtualRoomsMap.values());
        Comparator<VirtualRoomInfo> comparator = new Comparator<VirtualRoomInfo>() {
            @Override
            public int compare(VirtualRoomInfo lhs, VirtualRoomInfo rhs) {
                // Ascending by order, ties broken by name: rooms (1,"B"), (1,"A"), (0,"C") sort as
                // C, A, B.
                return (lhs.order < rhs.order ? -1 : (lhs.order == rhs.order ? lhs.name.compareTo(rhs.name) : 1));
            }
        };
        Collections.sort(roomInfoList, comparator);
        return roomInfoList;
    }

    public VirtualRoomInfo getCurrentVRInfo() {
        return virtualRoomsMap.get(currentVirtualRoom);
    }

    /**
     * Returns to the main lobby and selects its default game if it has one; no stream refresh or
     * event follows.
     */
    public void resetVirtualRoom() {
        currentVirtualRoom = COMMON_LOBBY_VR;
        GameType defaultGameType = VirtualRoomModel.MAIN_LOBBY.getDefaultGameType();
        currentSelection = new GameSelection();
        if (defaultGameType != null) {
            currentSelection.select(defaultGameType);
        }
    }

    public void setCurrentVirtualRoom(String virtualRoomUniqueId) {
        // An unknown id falls back to the common lobby, so lookups of currentVirtualRoom elsewhere
        // always find a room.
        currentVirtualRoom = virtualRoomsMap.containsKey(virtualRoomUniqueId) ? virtualRoomUniqueId : COMMON_LOBBY_VR;
        //select default category which is available in this room
        selectDefaultCategory();
        //update streams
        updateStreamInfo();
        //post event
        eventQueue.postEvent(Event.EVENT_ON_LOBBY_VIRTUAL_ROOMS_UPDATED);
    }
    /**
     Ensures currently selected game is a part of VR either directly or indirectly
     by being a part of a selected category which is also a part of VR
     */
    private void updateSelectedCategory() {
        // When the selection is not part of the room, the category of the room's default game is
        // selected; that default game must not be null here.
        VirtualRoomInfo info = getCurrentVRInfo();
        if (!info.contains(currentSelection)) {
            //choose a default category
            currentSelection.select(info.getDefaultGameType().category);
        }
    }

    /**
     Selects the first of the available game categories, if there is any
     */
    private void selectDefaultCategory() {
        // Takes the first category in availableCategories order after room filtering; with none
        // the selection is left unchanged.
        List<GameCategory> availableCategories = getAvailableCategories();
        if (!availableCategories.isEmpty()) {
            currentSelection.select(availableCategories.get(0));
        }
    }

    public void setVideoReplacedWithStaticImage(boolean videoReplacedWithStaticImage) {
        this.videoReplacedWithStaticImage = videoReplacedWithStaticImage;
        eventQueue.postEvent(Event.EVENT_LOBBY_VIDEO_URLS_UPDATED, null);
    }

    public boolean isVideoReplacedWithStaticImage() {
        return videoReplacedWithStaticImage;
    }

    /**
     * Stores the code only; updateLimitsOrder tells the table list manager separately.
     */
    public void setLimitsOrder(String networkId, int lobbyLimitsOrder) {
        lobbyLimitsOrders.put(networkId, lobbyLimitsOrder);
    }

    public static enum LimitsOrder {
        ASCENDING,
        DESCENDING
    }

    public LimitsOrder getLimitsOrder(String networkId) {
        Integer order = lobbyLimitsOrders.get(networkId);
        // A network without its own code falls back to the default network's code.
        if (order == null && networksInfo != null) {
            order = lobbyLimitsOrders.get(networksInfo.getDefaultNetworkId().toString());
        }
        // A missing code or 1 gives ASCENDING; any other value, such as 0 or 2, gives DESCENDING.
        return order == null || order == 1 ? LimitsOrder.ASCENDING : LimitsOrder.DESCENDING;
    }

    public void updateLimitsOrder() {
       tableListManager.updateLimitsOrder();
    }

    public static void reset() {
        // The next getInstance builds a fresh context, reading the application's queue and manager
        // again.
        instance = null;
    }

    public boolean otherRoomsOpened() {
        return otherRoomsOpened;
    }

    public void setOtherRoomsOpened(boolean otherRoomsOpened) {
        this.otherRoomsOpened = otherRoomsOpened;
    }

    public boolean isFirstPageSelected() {
        return firstPageSelected;
    }

    public void setFirstPageSelected(boolean firstPageSelected) {
        this.firstPageSelected = firstPageSelected;
    }

    public FlashLobbyFragment.LobbyState getLobbyState() {
        return lobbyState;
    }

    public void setLobbyState(FlashLobbyFragment.LobbyState lobbyState) {
        this.lobbyState = lobbyState;
    }

    public String urlForLanguage(String lang) {
        // Null until lobby flags are set.
        return lobbyFlags == null ? null : lobbyFlags.urlForLanguage(lang);
    }

    public void setLobbyFlags(LobbyFlags lobbyFlags) {
        this.lobbyFlags = lobbyFlags;
    }

    public BJWaitingList getWaitingList() {
        return tableListManager.getWaitingList();
    }

    public void prepareIntentData(Intent data) {
        //set selected game and category
        if(hasPendingJoinRequest() && joinTableData != null){
            currentSelection.select(joinTableData.tableInfo.gameType);
        }
        data.putExtra("com.bralevo.live.SELECTED_GAME", currentSelection.getType());
        data.putExtra("com.bralevo.live.SELECTED_CATEGORY", currentSelection.getCategory());
    }

    public void updateCommonLobbyVRNetworkId(String networkId) {
        VirtualRoomModel.MAIN_LOBBY.networkId = networkId;
    }

    /**
     Determines whether we are joining a table now
     */
    public boolean hasPendingJoinRequest() {
        // A handler that has completed counts as no pending request.
        return pendingGameJoinRequest != null && !pendingGameJoinRequest.isCompleted();
    }

    /**
     Returns a currently pending join request
     or null if there is none
     */
    public GameJoinRequestHandler getPendingJoinRequest() {
        return pendingGameJoinRequest;
    }

    /**
     assigns this request as a currently "active" or "pending" one
     this call usually goes together with
     {@linkplain Event#EVENT_REQUEST_TABLE_JOIN}
     firing
     */
    public void setPendingJoinRequest(GameJoinRequestHandler request) {
        pendingGameJoinRequest = request;
        // Drops the previous join's table data; joinTable assigns the new data right after this
        // call.
        joinTableData = null;
    }

    /**
     General list of games (without additional filtering and restrictions)
     */
    public List<GameType> getAvailableGames() {
        return availableGames;
    }

    /**
     Performs all necessary checks and adjustments for a join table operation
     */
    public static void joinTable(JoinTableData tableData) {
        // Not wrapped and not HTML-only gives a live handler; wrapped with a configured
        // wrapped-game URL gives an HTML handler; any other case, a wrapped game without that URL
        // or an HTML-only game that is not wrapped, shows an error dialog and sets no pending
        // request.
        GameType gameType = tableData.tableInfo.gameType;
        final boolean wrapped = gameType.isWrapped();
        final boolean wrappedUrlSet = !TextUtils.isEmpty(U.WGconfig().getUrl());

        GameJoinRequestHandler<JoinTableData> joinRequest;
        if (!wrapped || !wrappedUrlSet) {
            if (!wrapped && !HtmlLiveGameJoinRequestHandler.HTML_ONLY_GAMES.contains(gameType)) {
                joinRequest = new LiveTableJoinRequestHandler(tableData);
            } else {
                DialogHelper.showNotificationDialog("wrapped_games_join_error", R.string.common_lobby_html5_join_error);
                return;
            }
        } else {
            joinRequest = new HtmlLiveGameJoinRequestHandler(tableData);
        }
        getInstance().setPendingJoinRequest(joinRequest);
        // Must follow setPendingJoinRequest, which clears joinTableData.
        getInstance().joinTableData = tableData;
        // The progress dialog is shown before the join event is posted.
        DialogHelper.setProgressDialog(true);
        U.eventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
    }

    /**
     * Holds either a category alone, with type null, or a game together with its category.
     */
    public static class GameSelection {
        private GameCategory category;
        private GameType type;

        public GameType getType() {
            return type;
        }

        public GameCategory getCategory() {
            return category;
        }

        void select(GameCategory g) {
            this.category = g;
            this.type = null;
        }

        void select(GameType g) {
            // g must not be null, since its category is read.
            this.type = g;
            this.category = g.category;
        }

        //can return type==null
        public GameType getOrDefault() {
            // Without a game, falls back to GameType.getGameType for the category's id; null when
            // nothing is selected.
            return type != null ? type : (category != null ? GameType.getGameType(category.id) : null);
        }

    }
}
