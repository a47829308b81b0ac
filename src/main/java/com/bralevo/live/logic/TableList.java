package com.bralevo.live.logic;

import android.support.annotation.Nullable;

import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyCustomOrderInfo;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableList {

	private final Set<AddTableInfo> tableList = new HashSet<>();


	public void add(AddTableInfo tableInfo) {
		if (tableInfo != null) {
			Utils.Log(3, null, tableInfo.toString());
			tableList.add(tableInfo);
		}
	}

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

	public List<AddTableInfo> filter(GameCategory gameCategory) {
		List<AddTableInfo> result = new ArrayList<>();
		for (AddTableInfo v : tableList) {
			if (v.gameType.category == gameCategory) {
				result.add(v);
			}
		}
		return result;
	}


	public List<AddTableInfo> filter(GameType gameType) {
		List<AddTableInfo> result = new ArrayList<>();
		for (AddTableInfo v : tableList) {
			if (gameType == GameType.Jackpot && v.isJackpotEnabled()) {
				result.add(v);
			} else if (v.gameType == gameType && !v.isJackpotEnabled()) {
				result.add(v);
			}
		}
		return result;
	}


	public boolean removeByGameTableId(long gameTableId) {
		for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
			AddTableInfo oldValue = iter.next();
			if (oldValue.gameTableId == gameTableId) {
				iter.remove();
				return true;
			}
		}
		return false;
    }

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
			if (table.facility.facilityCode.equalsIgnoreCase(networkId) && table.physicalTableId == physicalTableId) {
				return table;
			}
		}
		return null;
	}

	public void clear() {
		tableList.clear();
	}

	public void remove(Utils.Filter<AddTableInfo> filter) {
        for (Iterator<AddTableInfo> iter = tableList.iterator(); iter.hasNext(); ) {
            AddTableInfo element = iter.next();
            if (filter.apply(element)) {
                iter.remove(); 
            }
        }
    }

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

	public void implementCustomSorting(Map<String, List<LobbyCustomOrderInfo>> customOrderInfos) {
		for (AddTableInfo addTableInfo : tableList) {
			if (addTableInfo != null) {
				addTableInfo.order = orderInfogetOrder(addTableInfo, customOrderInfos);
			}
		}
	}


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

	public void updateLimitsOrder() {
		for (AddTableInfo addTableInfo : tableList) {
			addTableInfo.selectedLimitsIndex = AddTableInfo.getDefaultSelectedLimit(addTableInfo.isNewLiveTable,
																					addTableInfo.facility.facilityCode,
																					addTableInfo.limits);
		}
	}
	
}
