/*
 * Holds chip values in ascending order, each with a count. Counts are either finite, copied from a
 * map, or unlimited (INFINITY), when built from a list or varargs.
 */
package com.bralevo.live.ui.model;

import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeMap;

public class ChipData {
	public static Integer INFINITY = Integer.MAX_VALUE;
    final TreeMap<Long, Integer> chips = new TreeMap<Long, Integer>();
    final boolean finite;

    public ChipData(ChipData chipData) {
    	finite = chipData.finite;
		chips.putAll(chipData.chips);
	}

	public ChipData(List<Long> chips) {
		finite = false;
	    for (Long chip : chips) {
	    	this.chips.put(chip, INFINITY);
		}
	}

	public ChipData(Map<Long, Integer> chips) {
    	finite = true;
        this.chips.putAll(chips);
    }

	public ChipData(Long... chips) {
		finite = false;
	    for (Long chip : chips) {
	    	this.chips.put(chip, INFINITY);
		}
	}

	public void clear() {
		chips.clear();
	}

	public boolean finite() {
		return finite;
	}

	public int getAmount(Long value) {
		// With unlimited chips this returns INFINITY for any value, even one not held. With finite
		// chips an absent value returns 0.
		return finite ? chips.containsKey(value) ? chips.get(value) : 0 : INFINITY;
	}

	public void remove(Long value) {
		chips.remove(value);
	}
	
	public int size() {
		return chips.size();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public NavigableSet<Long> getChipValues() {
		// The set is a live, ascending view of the map's keys, so removing from it removes the
		// chip.
		return chips.navigableKeySet();
	}

	public int getTotalAmount() {
		// The sum is kept in a long and capped. For example, two unlimited chips (2 ×
		// Integer.MAX_VALUE) return Integer.MAX_VALUE instead of overflowing.
		long total = 0;
		for (int val : chips.values()) {
			total += val;
		}
		return (int) Math.min(total, INFINITY);
	}
}
