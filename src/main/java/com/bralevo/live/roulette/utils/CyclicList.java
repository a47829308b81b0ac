/*
 * Extends ArrayList so that get wraps any int index into range by modulo on the current size, and
 * subList reads through that wrapping get.
 */
package com.bralevo.live.roulette.utils;

import java.util.ArrayList;
import java.util.List;

public class CyclicList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	public void addAll(T... e) {
		for (T item : e) {
			add(item);
		}
	}

	@Override
	public T get(int i) {
		
		if(size() == 0)
			throw new IndexOutOfBoundsException("The CyclicList is empty!");
		
		T nodeToReturn = null;
		
		if(i >= 0 && i < size())
			nodeToReturn =  super.get(i);
		else {
			// Size 5: i=7 gives 2, i=-1 gives delta 1 and index (5-1)%5=4, and i=-5 gives delta 0
			// and index 0.
			int delta = Math.abs(i%size());
			
			if(i>0)
				nodeToReturn = super.get(delta);
			else 
				nodeToReturn = super.get((size()-delta) % size());
		}
		
		return nodeToReturn;
	}

	@Override
	public List<T> subList(int start,int end) {
		
		ArrayList<T> list = new ArrayList<T>();
			
		// Both bounds are inclusive and indices wrap, so on a size-5 list subList(3,6) returns
		// elements 3, 4, 0, 1 in a new list.
		for(int i = start;i<=end;i++) {
			list.add(get(i));
		}
		
		return list;
	}
	
}
