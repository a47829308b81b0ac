/*
 * Keeps the lobby's live tables, each network's custom order, the slot games and the blackjack
 * waiting list. Server messages arrive through addTables, updateTables and removeTables; each
 * merges into or drops from one set of table objects, recomputes each table's order from the
 * stored per-network order lists, then posts an event on the application event queue and calls
 * every listener on the calling thread. Lookups and filters scan the whole set linearly and return
 * the stored objects themselves.
 */
package com.bralevo.live;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bralevo.live.casino.CasinoGame;
import com.bralevo.live.api.impl.TableLobbyAPI;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyCustomOrderInfo;
import com.bralevo.live.logic.BJWaitingList;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TableListManager {

	/**
	 * Told after every change of the list (tables added, updated or removed, waiting list changed).
	 */
	public interface Listener {
		void onTableListUpdated();
	}

	/**
	 * Membership follows AddTableInfo.equals/hashCode; an incoming table equal to a stored one is
	 * merged into the stored object rather than replacing it.
	 */
	private final Set<AddTableInfo> tableList = new HashSet<>();
	/**
	 * Copy-on-write lets a listener add or remove listeners while notifyChanged is iterating; that
	 * loop sees the list as it was when it started.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Kept so that tables arriving after addOrderInfo still get their order when addTables or
	 * updateTables re-sorts; keys are matched against facility.facilityCode.
	 */
	private final Map<String, List<LobbyCustomOrderInfo>> customOrderInfos = new HashMap<>();
	private final List<CasinoGame> slots = new ArrayList<>();
	private final BJWaitingList waitingList = new BJWaitingList(this);

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * The event is posted before the listeners run, and both happen synchronously on the caller's
	 * thread.
	 */
	private void notifyChanged(Event<Void> event) {
		CommonApplication.getInstance().getEventQueue().postEvent(event);
		for (Listener listener : listeners) {
			listener.onTableListUpdated();
		}
	}

	/**
	 * Tables already in the list are updated; blackjack tables are registered for the waiting list.
	 */
	public void addTables(AddTableInfo[] tables) {
		for (AddTableInfo tableInfo : tables) {
			// An equal table already present is merged in place, so repeating the same table never
			// adds a second entry.
			if (tableList.contains(tableInfo)) {
				update(tableInfo);
			} else {
				add(tableInfo);
			}
			// Blackjack tables are handed to the waiting list on every call, whether they were new
			// or already present.
			if (tableInfo.gameType == GameType.Blackjack) {
				waitingList.addTableInfo((int) tableInfo.physicalTableId, tableInfo.fullTableName, String.valueOf(tableInfo.gameTableId),
						tableInfo.facility.facilityCode, tableInfo.gameType.getType(), tableInfo.limits, tableInfo);
			}
		}
		// An empty array changes nothing, so no sorting is done and no event is posted.
		if (tables.length > 0) {
			implementCustomSorting(customOrderInfos);
			notifyChanged(Event.EVENT_ON_TABLE_ADDED);
		}
	}

	public void updateTables(AddTableInfo[] tables) {
		boolean displayDataChanged = false;
		for (AddTableInfo tableInfo : tables) {
			// The non-short-circuit |= makes every table get merged even after one has already
			// reported a display change.
			displayDataChanged |= update(tableInfo);
		}
		// Tables not already in the list make update return false and are dropped, so an update
		// that only holds unknown tables posts nothing.
		if (displayDataChanged) {
			implementCustomSorting(customOrderInfos);
			updateTableInfo();
		}
	}

	public void removeTables(String[] uniqueIds) {
		boolean removed = false;
		for (String uniqueId : uniqueIds) {
			// removeByUniqueId posts nothing itself, so one EVENT_ON_TABLE_REMOVED is sent after
			// the loop if any id matched.
			removed |= removeByUniqueId(uniqueId);
		}
		if (removed) {
			notifyChanged(Event.EVENT_ON_TABLE_REMOVED);
		}
	}

	public void addOrderInfo(String networkId, List<LobbyCustomOrderInfo> orderInfos) {
		// A null list is ignored; a non-null one replaces any earlier list for that network, and
		// every table's order is recomputed at once.
		if (orderInfos != null) {
			customOrderInfos.put(networkId, orderInfos);
			implementCustomSorting(customOrderInfos);
			updateTableInfo();
		}
	}

	/**
	 * Tells the lobby that the tables' shown data (e.g. waiting list state) changed.
	 */
	public void updateTableInfo() {
		notifyChanged(Event.EVENT_ON_AVAILABLE_TABLES_UPDATED);
	}

	/**
	 * Drops the tables that are no longer supported, e.g. once the available games are known.
	 */
	public void filterTables() {
		final TableLobbyAPI tableLobbyAPI = CommonApplication.getInstance().getApiFactory().getTableLobbyAPI();
		// removeBy posts EVENT_ON_TABLE_REMOVED if anything was dropped, and updateTableInfo then
		// always posts the available-tables event, so listeners can be called twice.
		removeBy(item -> !tableLobbyAPI.isTableSupported(item));
		updateTableInfo();
	}

	public BJWaitingList getWaitingList() {
		return waitingList;
	}

	public List<CasinoGame> getSlots() {
		// Callers get a copy, so changing it does not touch the stored slots.
		return new ArrayList<>(slots);
	}

	public void addSlots(List<CasinoGame> casinoGames) {
		// Replaces the whole slot list; no listener is told.
		slots.clear();
		slots.addAll(casinoGames);
	}

	/**
	 * Outside the common lobby only the tables of the current virtual room are kept.
	 */
	private static boolean isInCurrentVirtualRoom(AddTableInfo tableInfo) {
		String room = LobbyContext.getInstance().getCurrentVRInfo().uniqueId;
		// In the common lobby every table passes; elsewhere a table passes only if its
		// virtualRooms contain the current room's uniqueId.
		return LobbyContext.COMMON_LOBBY_VR.equals(room) || tableInfo.virtualRooms.contains(room);
	}


	public void add(AddTableInfo tableInfo) {
		// Null is ignored; a table equal to one already stored is not added again. No event is
		// posted here.
		if (tableInfo != null) {
			Utils.Log(Log.DEBUG, null, tableInfo.toString());
			tableList.add(tableInfo);
		}
	}

	/**
	 * The display check runs before existing.update merges, so it compares the old shown data with
	 * the incoming data. If no stored table is equal, nothing changes and false is returned.
	 */
	public boolean update(AddTableInfo tableInfo) {//ret:false if display data haven't been changed
		boolean displayDataChanged = false;
		for (AddTableInfo existing : tableList) {
			if (existing.equals(tableInfo)) {
				displayDataChanged = !existing.equalsDisplayInfo(tableInfo);
				existing.update(tableInfo);
				break;
			}
		}
		return displayDataChanged;
	}

	public List<AddTableInfo> filter(GameCategory gameCategory, boolean currentVirtualRoomOnly) {
		List<AddTableInfo> result = new ArrayList<>();
		for (AddTableInfo v : tableList) {
			if (currentVirtualRoomOnly && !isInCurrentVirtualRoom(v)) {
				continue;
			}
			if (v.gameType.category == gameCategory) {
				result.add(v);
			}
		}
		return result;
	}


	public List<AddTableInfo> filter(GameType gameType, boolean currentVirtualRoomOnly) {
		List<AddTableInfo> result = new ArrayList<>();
		for (AddTableInfo v : tableList) {
			if (currentVirtualRoomOnly && !isInCurrentVirtualRoom(v)) {
				continue;
			}
			// A jackpot-enabled table appears only under Jackpot, whatever its own type: e.g. a
			// Blackjack table with jackpot enabled is returned for GameType.Jackpot but not for
			// GameType.Blackjack.
			if (gameType == GameType.Jackpot && v.isJackpotEnabled()) {
				result.add(v);
			} else if (v.gameType == gameType && !v.isJackpotEnabled()) {
				result.add(v);
			}
		}
		return result;
	}


	/**
	 * Removes only the first table with that id and posts EVENT_ON_TABLE_REMOVED itself, unlike
	 * removeByUniqueId.
	 */
	public boolean removeByGameTableId(long gameTableId) {
		for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
			AddTableInfo oldValue = iter.next();
			if (oldValue.gameTableId == gameTableId) {
				iter.remove();
				notifyChanged(Event.EVENT_ON_TABLE_REMOVED);
				return true;
			}
		}
		return false;
    }

	/**
	 * Posts no event; callers that need one must post it, as removeTables does.
	 */
	public boolean removeByUniqueId(String uniqueId) {
		for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
			AddTableInfo oldValue = iter.next();
			if (oldValue.uniqueId.equals(uniqueId)) {
				iter.remove();
				return true;
			}
		}
		return false;
    }


	/**
	 * Returns the first match in the set's iteration order, which HashSet leaves unspecified, or
	 * null if none.
	 */
	@Nullable public AddTableInfo getByGameTableId(long gameTableId) {
		for (AddTableInfo table : tableList) {
			if (table.gameTableId == gameTableId) {
				return table;
			}
		}
		return null;
	}


	@Nullable public AddTableInfo getByPhysicalTableId(long physicalTableId) {
		for (AddTableInfo table : tableList) {
			if (table.physicalTableId == physicalTableId) {
				return table;
			}
		}
		return null;
	}


	@Nullable public AddTableInfo getByNetworkAndPhysicalTableId(String networkId, long physicalTableId) {
		for (AddTableInfo table : tableList) {
			// The network id is compared ignoring case.
			if (table.facility.facilityCode.equalsIgnoreCase(networkId) && table.physicalTableId == physicalTableId) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Posts no event and keeps the custom orders, slots and waiting list.
	 */
	public void clear() {
		tableList.clear();
	}

	public void removeBy(Utils.Filter<AddTableInfo> filter) {
        boolean removed = false;
        for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
            AddTableInfo element = iter.next();
            if (filter.apply(element)) {
                // Removing through the iterator is what allows dropping entries while the set is
                // being traversed.
                iter.remove(); 
                removed = true;
            }
        }
        if (removed) {
            notifyChanged(Event.EVENT_ON_TABLE_REMOVED);
        }
    }

	/**
	 * Returns a new list that holds the stored table objects themselves.
	 */
	public List<AddTableInfo> filter(Utils.Filter<AddTableInfo> filter) {
        List<AddTableInfo> res = new ArrayList<>();
        for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
        	AddTableInfo element = iter.next();
            if (filter.apply(element)) {
                res.add(element);
            }
        }
        return res;
    }


	@Nullable
	public AddTableInfo getByUniqueId(String uniqueId) {
		for (AddTableInfo table : tableList) {
			if (table.uniqueId.equals(uniqueId)) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Sorts by the map passed in, not by the stored customOrderInfos; each table's order field is
	 * overwritten.
	 */
	public void implementCustomSorting(Map<String, List<LobbyCustomOrderInfo>> customOrderInfos) {
		for (AddTableInfo addTableInfo : tableList) {
			if (addTableInfo != null) {
				addTableInfo.order = orderInfogetOrder(addTableInfo, customOrderInfos);
			}
		}
	}


	/**
	 * Returns the first entry whose game table id and live flag both match, else -1. Example: a
	 * network list holding {gameTableId 5, isLive2 false, order 3} gives 3 for table 5 with
	 * isNewLiveTable false, but -1 for table 5 with isNewLiveTable true.
	 */
	public static int orderInfogetOrder(AddTableInfo tableInfo, Map<String, List<LobbyCustomOrderInfo>> customOrderInfos) {
		// 1. try to get by network code
		// if order info for network not exists - don't sort
		if (!customOrderInfos.containsKey(tableInfo.facility.facilityCode)) {
			return -1;
		}

		List<LobbyCustomOrderInfo> orderInfos = customOrderInfos.get(tableInfo.facility.facilityCode);
		// 2. Search order info by table id and live state
		// if order info not found - sort by order -1
		for (LobbyCustomOrderInfo orderInfo : orderInfos) {
			if (orderInfo.gameTableId == tableInfo.gameTableId
			&& orderInfo.isLive2 == tableInfo.isNewLiveTable) {
				return orderInfo.order;
			}
		}
		return -1;
	}

	/**
	 * Resets every table's chosen limit to its default for its network and limits; no listener is
	 * told.
	 */
	public void updateLimitsOrder() {
		for (AddTableInfo addTableInfo : tableList) {
			addTableInfo.selectedLimitsIndex = AddTableInfo.getDefaultSelectedLimit(addTableInfo.isNewLiveTable,
																					addTableInfo.facility.facilityCode,
																					addTableInfo.limits);
		}
	}
	
}
