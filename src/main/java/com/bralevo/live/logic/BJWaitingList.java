/*
 * Tracks pending seat requests: each waiting id maps to an Entry holding the table ids it waits
 * on, the limits chosen for a multi-table join and the network id of its first table. Table
 * metadata registered through addTableInfo is kept by physical table id, and addWaitingTables
 * accepts only ids found there, so tables must be registered before they are queued. Every change
 * to the waiting map calls back into the table list manager to refresh its table info. The pending
 * limits from setMultiTableJoinLimits are consumed by the next multi-table add.
 */
package com.bralevo.live.logic;

import android.util.SparseArray;

import com.bralevo.live.TableListManager;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameLimits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BJWaitingList {
	/**
	 * Pending limits for the next multi-table join; -1 means unset.
	 */
	private long minLimit = -1;
	private long maxLimit = -1;
    private HashMap<Long, Entry> waitingList = new HashMap<Long, Entry>();
	private TableListManager tableListManager;
	private SparseArray<TableBasicInfo> bjTables = new SparseArray<TableBasicInfo>();

	public BJWaitingList(TableListManager mgr) {
		tableListManager = mgr;
	}

	/**
	 * With more than one id the pending limits are taken and reset to -1; with one or none the
	 * entry gets -1 limits and the pending ones stay. Example: after setMultiTableJoinLimits(10,
	 * 500), adding [3, 7] stores 10/500 and the next multi add sees -1/-1.
	 */
	public void addWaitingTables(long waitingId, Integer[] tableIds) {
		long minLimit = -1, maxLimit = -1;
		if (tableIds.length > 1) {
			minLimit = this.minLimit;
			maxLimit = this.maxLimit;
			this.minLimit = -1;
			this.maxLimit = -1;
		}
		List<Long> ids = new ArrayList<Long>();
		// Unregistered ids are dropped, which keeps Entry's constructor from looking up a missing
		// table.
		for (int tableId : tableIds) {
			if (getTableInfo(tableId) != null) {
				ids.add((long) tableId);
			}
		}

		// An existing entry only gains ids and keeps its first limits; a new entry needs at least
		// one surviving id because Entry reads the first one.
		if (waitingList.containsKey(waitingId)) {
			waitingList.get(waitingId).tableIds.addAll(ids);
		} else if (!ids.isEmpty()) {
			waitingList.put(waitingId, new Entry(ids, minLimit, maxLimit));
		}
		tableListManager.updateTableInfo();
	}

	/**
	 * Takes a long so contains receives a Long, matching the stored boxed ids; an Integer would
	 * never be equal.
	 */
	public boolean isInWaitingList(long tableId) {
		boolean isInWaitingList = false;
		Iterator<Entry> iter = waitingList.values().iterator();
		
		while (iter.hasNext()) {
			Entry e = iter.next();
			
			if (e.tableIds != null && e.tableIds.contains(tableId)) {
				isInWaitingList = true;
				break;
			}
		}
		return isInWaitingList;
	}

	/**
	 * Returns the first waiting id whose entry holds the table, or -1; a table under several ids
	 * resolves in HashMap iteration order.
	 */
	public long getWaitingId(long tableId) {
		Iterator<Long> iter = waitingList.keySet().iterator();
		
		while (iter.hasNext()) {
			long wId = iter.next();
			
			if (waitingList.get(wId).tableIds != null && waitingList.get(wId).tableIds.contains(tableId))	return wId;
		}

		return -1;
	}
	
	/**
	 * One row per waiting id as {id as text, entry network id}, in HashMap iteration order.
	 */
	public String[][] getWaitingIds(){
		String[][] warray = new String[waitingList.size()][];

		int count = 0;
		for(long k : waitingList.keySet()){
			warray[count++] = new String[] { Long.toString(k), waitingList.get(k).networkId };
		}		

		return warray;
	}

	public void removeMultipleFromWaiting(long waitingId) {
		waitingList.remove(waitingId);
		tableListManager.updateTableInfo();
	}

	public void clearWaiting() {
		waitingList.clear();
		tableListManager.updateTableInfo();
	}

	public boolean isEmpty() {
		return waitingList.size() == 0;
	}

	/**
	 * Removes the table from every entry and drops entries left empty.
	 */
	public void removeSingleFromWaiting(int tableId) {
		
		Iterator<Long> iter = waitingList.keySet().iterator();
		Set<Long> toDelete = new HashSet<Long>();
		
		while (iter.hasNext()) {
			long wId = iter.next();
			Set<Long> ids = waitingList.get(wId).tableIds;
			
			if(ids != null){
				// The cast boxes a Long; an Integer would match nothing in the set.
				ids.remove((long) tableId);
				if (ids.isEmpty())
					toDelete.add(wId);
			}
		}
		
		// Removal happens after the loop because changing the map while iterating its key set
		// throws ConcurrentModificationException.
		for (long id : toDelete) {
			waitingList.remove(id);
		}
		tableListManager.updateTableInfo();
	}

	@Override
	public String toString() {
		String res = "";
		Iterator<Long> iter = waitingList.keySet().iterator();
		
		while (iter.hasNext()) {
			long wId = iter.next();
			res += ("\nWaitingId: ");
			res += (wId);
			res += ("\n");
			Set<Long> values = waitingList.get(wId).tableIds;
			res += ("Tables: " + values); 
		}
		return res;
	}

	public String getTableInfoString() {
		String res = "";
		for (int i = 0; i < bjTables.size(); i++) {
			res += ("\nTableName: " + bjTables.valueAt(i).tableName);
			res += ("\nTableId: " + bjTables.valueAt(i).gameTableId);
			res += ("\nTableType: " + bjTables.valueAt(i).gameType);
		}
		return res;
	}

    /**
     * Removes the whole entry holding the offered table, all of its tables, and returns it; if
     * none holds it, the id -1 is used and the result is null unless something was queued under
     * -1.
     */
    public Entry onSeatOffered(int physicalTableId){
    	long waitingId = getWaitingId(physicalTableId);
    	Entry e = getWLEntry(waitingId);
    	removeMultipleFromWaiting(waitingId);
    	tableListManager.updateTableInfo();
    	return e;
    }
    
    private Entry getWLEntry(long waitingId){
    	return waitingList.get(waitingId);
    }
    
	/**
	 * Attached only to the next addWaitingTables call with more than one table.
	 */
	public void setMultiTableJoinLimits(long minLimit, long maxLimit) {
		this.minLimit = minLimit;
		this.maxLimit = maxLimit;
	}
	
	public void addTableInfo(int physicalTableId, String tableName, String GameTableId, String NetworkId, int gameType, ArrayList<GameLimits> limits,AddTableInfo addTableInfo) {		
		TableBasicInfo basicInfo = new TableBasicInfo(String.valueOf(physicalTableId), GameTableId, tableName, NetworkId, gameType, limits,addTableInfo);
		bjTables.put(physicalTableId, basicInfo); 
	}
	
	public TableBasicInfo getTableInfo(int physicalTableId) {
		return bjTables.get(physicalTableId);
	}

    
	public class TableBasicInfo {
		public final String physicalTableId;
		public final String gameTableId;
		public final String tableName;
		public final String networkId;
		public final int gameType;
		public final ArrayList<GameLimits> limits;
		public final AddTableInfo tableInfo;
		
		public TableBasicInfo(String physicalTableId, String gameTableId, String tableName, String networkId, int gameType, ArrayList<GameLimits> limits,AddTableInfo addTableInfo) {
			super();
			this.physicalTableId = physicalTableId;
			this.gameTableId = gameTableId;
			this.tableName = tableName;
			this.networkId = networkId;
			this.gameType = gameType;
			this.limits = limits;
			this.tableInfo = addTableInfo;
		}
	}
	
	/**
	 * A waiting request: table ids, limits fixed at creation and the network id of the first table
	 * in the constructor's list.
	 */
	public class Entry {
        public Set<Long> tableIds;
        public long minLimit;
        public long maxLimit;
        public String networkId;
        
        /**
         * Needs a non-empty list whose first id is registered; otherwise get(0) throws or the info
         * lookup yields null.
         */
        Entry(List<Long> tableIds, long minLimit, long maxLimit) {
        	this.tableIds = new HashSet<Long>(tableIds);
        	this.minLimit = minLimit;
        	this.maxLimit = maxLimit;
			networkId = getTableInfo((int) (long) tableIds.get(0)).networkId;
        }

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Entry other = (Entry) obj;
			// Equal means same limits and same table ids, checked by containment both ways;
			// networkId is ignored.
			if (other.minLimit != this.minLimit || other.maxLimit != this.maxLimit)
				return false;
			
			for (Long id : this.tableIds) {
				if (!other.tableIds.contains(id)) {
					return false;
				}
			}
			for (Long id : other.tableIds) {
				if (!this.tableIds.contains(id)) {
					return false;
				}
			}
			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Limits are truncated to int and each id adds its low 32 bits, folded with multiplier
			// 31.
			result = prime * result + (int) minLimit;
			result = prime * result + (int) maxLimit;
			for (Long id : this.tableIds) {
				result = prime * result + id.intValue();
			}
			return result;
		}

    }

}
