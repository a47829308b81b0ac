/*
 * Decides which lobby tables are shown and in what order. compare gives first place to an explicit
 * order value: tables that have one come before tables that don't. When both orders are equal or
 * both unset, compareTables applies a fixed chain of tie-breakers. If every one of those ties, it
 * falls back to the user's chosen sort key. isSuitable filters tables using the same SortingParams
 * that drive that last sort key, and updateSortingSettings replaces those params for both.
 */
package com.bralevo.live.ui;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.Facility;
import com.bralevo.live.logic.SortingParams;

import java.util.Comparator;

public class TableComparator implements Comparator<AddTableInfo> {
	private SortingParams sortingParams = new SortingParams();
	private int dedicatedFlag = 1;

	public TableComparator() {
		// The reverse-dedicated setting is read only here, so it is fixed for the lifetime of this
		// comparator.
		dedicatedFlag = CommonApplication.getInstance().getConfig().features.reverseDedicated ? -1 : 1;
	}
	
	@Override
	public int compare(AddTableInfo lhs, AddTableInfo rhs) {
		int result = -1;

		// An order of -1 means unset. If both orders are set and equal, e.g. 2 and 2, neither
		// return fires and the tables reach compareTables.
		if (lhs.order != -1 && rhs.order != -1) {
			if (lhs.order < rhs.order) {
				return result;
			} else if (lhs.order > rhs.order) {
				return 1;
			}
		}

		// A table with an order sorts before one without. If both are unset, the tie-breaker chain
		// decides.
		if (lhs.order == -1 && rhs.order != -1) {
			result = 1;
		} else if (rhs.order == -1 && lhs.order != -1) {
			result = -1;
		} else {
			result = compareTables(lhs, rhs);
		}

		return result;
	}
	
	private int compareTables(AddTableInfo lhs, AddTableInfo rhs) {
		int gameTypesCompare = 1;
		// A table with an early notification sorts after one without.
		if (lhs.earlyNotification != null && rhs.earlyNotification == null) {
			gameTypesCompare = 1;
		} else if (lhs.earlyNotification == null && rhs.earlyNotification != null) {
			gameTypesCompare = -1;
		} else if (lhs.isPrivate && !rhs.isPrivate) {
			gameTypesCompare = -1;
		} else if (!lhs.isPrivate && rhs.isPrivate) {
			gameTypesCompare = 1;
		} else if (lhs.isDedicated && !rhs.isDedicated) {
			// With reverseDedicated off, the flag is 1 and a dedicated left table gives -1, so
			// dedicated tables come first. Turning it on flips that.
			gameTypesCompare = -dedicatedFlag;
		} else if (!lhs.isDedicated && rhs.isDedicated) {
			gameTypesCompare = dedicatedFlag;
		} else if (lhs.isPriority() && (!rhs.isPriority() || lhs.priority() < rhs.priority())) {
			gameTypesCompare = -1;
		} else if (rhs.isPriority() && (!lhs.isPriority() || rhs.priority() < lhs.priority())) {
			gameTypesCompare = 1;
		} else if (lhs.dealerLanguage.contains("CH") && !rhs.dealerLanguage.contains("CH")) {
			gameTypesCompare = 1;
		} else if (!lhs.dealerLanguage.contains("CH") && rhs.dealerLanguage.contains("CH")) {
			gameTypesCompare = -1;
		} else if (lhs.isExclusive && !rhs.isExclusive) {
			gameTypesCompare = 1;
		} else if (!lhs.isExclusive && rhs.isExclusive) {
			gameTypesCompare = -1;
		} else {
			// Game type sortOrder ascending, which the user's direction does not affect.
			gameTypesCompare = Integer.valueOf(lhs.gameType.sortOrder).compareTo(Integer.valueOf(rhs.gameType.sortOrder));
			/*
			 * if game types are equal, use the sort order selected by the user
			 */
			if (gameTypesCompare == 0) {
				int compareResult = 0;

				// An unknown sort type leaves the result 0, so the table-name fallback below
				// decides.
				switch (sortingParams.getSortType()) {
				case 0: // table name
					compareResult = lhs.fullTableName.compareToIgnoreCase(rhs.fullTableName);
					break;
				case 1: // minimum bet
					/* check lower limit */
					compareResult = Long.valueOf(lhs.getMinLimits()).compareTo(Long.valueOf(rhs.getMinLimits()));
					/* if limits the same check higher limit */
					if (compareResult == 0) {
						compareResult = Long.valueOf(lhs.getMaxLimits()).compareTo(Long.valueOf(rhs.getMaxLimits()));
					}
					break;
				case 2: // dealer name
					compareResult = lhs.dealerName.compareToIgnoreCase(rhs.dealerName);
					break;
				case 3: // free seats
					compareResult = Integer.valueOf(lhs.getAvailableSeats()).compareTo(Integer.valueOf(rhs.getAvailableSeats()));
					break;
				default:
					break;
				}

				// Table name breaks ties, so equal keys still get a stable, deterministic order.
				if (compareResult == 0) {
					compareResult = lhs.fullTableName.compareToIgnoreCase(rhs.fullTableName);
				}

				// Only this user-chosen tier is scaled by the direction multiplier. Every earlier
				// tier keeps its fixed direction.
				gameTypesCompare = compareResult * sortingParams.getComparatorDirectionMultiplier();
			}
		}
		return gameTypesCompare;
	}
	
	public void updateSortingSettings(SortingParams params) {
		this.sortingParams = params;
	}
	
	/**
	 * A table with no free seats passes only when hiding full tables is off. FACILITY_ALL then
	 * always passes. Otherwise, e.g. an Asian facility with isAsia false is excluded.
	 */
	public boolean isSuitable(AddTableInfo table) {
		boolean suitable = false;
		if (table.getAvailableSeats() != 0 || !sortingParams.isHideFullTable()) {
			if (table.facility == Facility.FACILITY_ALL) {
				suitable = true;
			} else {
				suitable = (sortingParams.isAsia() || !table.facility.isAsian()) && (sortingParams.isEurope() || !table.facility.isEuropean()) ? true : false;
			}
		}
		return suitable;
	}
}
