/*
 * Keeps betting places in two views: an ordered copy-on-write list for iteration and hit testing,
 * and a map from id to place for lookup. add, remove and clear update both views together.
 * findByPosition caches the last place it hit, so repeated touches inside the same zone skip the
 * scan.
 */
package com.bralevo.live.logic.bets;

import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Container class to handle betting table zones
 * 
 */
public class BetPlaceList<PlaceType, T extends BetPlace<PlaceType>> implements
        Iterable<T> {

    /**
     * Volatile because sortBetPlaces swaps in a new list; iterators already taken keep walking the
     * old snapshot.
     */
    private volatile List<T> mContainer = new CopyOnWriteArrayList<T>();
    private final Map<PlaceType, T> mPlaceMap = new HashMap<PlaceType, T>();
    private T lastItem;

    /**
     * A second place with the same id replaces the map entry, but both places stay in the list.
     */
    public void add(T chipsPlace) {
    	mContainer.add(chipsPlace);
    	mPlaceMap.put(chipsPlace.id, chipsPlace);
    }

    
    public void sortBetPlaces(Comparator<T> comparator) {
    	ArrayList<T> list = new ArrayList<T>( mContainer );
		Collections.sort(list, comparator);
		mContainer = new CopyOnWriteArrayList<T>( list );
    }
    
    public void remove(T chipsPlace) {
    	mContainer.remove(chipsPlace);
    	mPlaceMap.remove(chipsPlace.id);
    	lastItem = null;
    }

    public void clear() {
        mContainer.clear();
        mPlaceMap.clear();
        lastItem = null;
    }

    public int size() {
        return mContainer.size();
    }

    /**
     * Find chips place by type
     */
    public T findByType(PlaceType poker) {
        return mPlaceMap.get(poker);
    }

    /**
     * Find chips place by screen coordinate.
     */
    public T findByPosition(int x, int y) {
        // check last found item
        if (lastItem != null && lastItem.contains(x, y)) {
            return lastItem;
        }

        // search over all items
        for (T chipsPlace : mContainer) {
            if (chipsPlace.contains(x, y)) {
                lastItem = chipsPlace;
                return chipsPlace;
            }
        }

        return null;
    }
    
    @Override
    public Iterator<T> iterator() {
        return mContainer.iterator();
    }

    public BetPlaceList<PlaceType, T> filter(Utils.Filter<? super PlaceType> filter) {
        BetPlaceList<PlaceType, T> out = new BetPlaceList<PlaceType, T>();
        // Walks the map keys, so the result follows hash order rather than list order.
        for (PlaceType type : mPlaceMap.keySet()) {
            if (filter.apply(type)) {
                out.add(mPlaceMap.get(type));
            }
        }

        return out;
    }

    /**
     * Throws when the list is empty.
     */
    public T peek() {
        return mContainer.get(0);
    }

    @Override
    public String toString() {
        return mPlaceMap.toString();
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Collection<PlaceType> allPositions() {
        return mPlaceMap.keySet();
    }

}
