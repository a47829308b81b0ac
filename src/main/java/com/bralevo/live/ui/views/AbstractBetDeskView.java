/*
 * A base desk view that ties child views to bet place types and shows or hides each one depending
 * on whether the bet manager's place list holds its type. Views are registered through a ViewMap,
 * which records each view in its own list and lookup table and also in the desk-wide mGlobalList.
 * The map then assigns the view its place type, refreshes it and adds it as a child.
 * updateAllDropRects refreshes every registered view or only those of one type. The desk also
 * listens to the application event queue and passes each event to handleEvent, which subclasses
 * override.
 */
package com.bralevo.live.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.IUpdatable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ViewConstructor")
public abstract class AbstractBetDeskView<PlaceType extends Comparable<? super PlaceType>, DropRect extends BetPlace<PlaceType>, M extends BetManager<PlaceType, DropRect>>
		extends AbstractDeskView<M> implements IUpdatable {

	/**
	 * Contract for every view registered on the desk. getHolder casts views to it, so a registered
	 * view that does not implement it fails at that cast with a ClassCastException.
	 */
	public interface DropRectHolder<PlaceType> {

		PlaceType getPlaceType();

		void setPlaceType(PlaceType betPlace);

		BetPlace<PlaceType> getBetPlace();
	}

	/**
	 * Holds every view added by any ViewMap of this desk, in insertion order. updateAllDropRects
	 * walks this list, and ViewMap.clear removes only that map's own views from it.
	 */
	private final List<View> mGlobalList = new ArrayList<View>();

	@SuppressWarnings("unchecked")
	private DropRectHolder<PlaceType> getHolder(View view) {
		return (DropRectHolder<PlaceType>) view;
	}

	/**
	 * A view whose type is found in the manager's place list gets a full State.ALL update, but
	 * only if it implements IUpdatable. Otherwise the view is set GONE, and nothing here makes it
	 * visible again; AbstractChipsView.update does that itself.
	 */
	private void updateDropRect(View rect) {
		DropRectHolder<PlaceType> holder = getHolder(rect);
		DropRect dropRect = betManager.getPlacesList().findByType(holder.getPlaceType());
		if (dropRect != null) {
			if (rect instanceof IUpdatable) {
				((IUpdatable) rect).update(State.ALL, null);
			}
		} else {
			rect.setVisibility(GONE);
		}
	}

	public void updateAllDropRects(PlaceType placeType) {
		for (View rect : mGlobalList) {
			DropRectHolder<PlaceType> holder = getHolder(rect);
			// This is a reference comparison. A null type refreshes all views, while a non-null
			// type matches only the identical object, so an equal but distinct instance is
			// skipped.
			if (placeType == null || holder.getPlaceType() == placeType) {
				updateDropRect(rect);
			}
		}
	}

	private void addGlobal(PlaceType placeType, View rect) {
		mGlobalList.add(rect);
		DropRectHolder<PlaceType> holder = getHolder(rect);
		// The type must be set before updateDropRect, because that lookup reads the type back from
		// the holder.
		holder.setPlaceType(placeType);

		updateDropRect(rect);
		addView(rect);
	}

	/**
	 * A second add for the same type replaces the lookup entry for get, but both views stay in the
	 * iteration list and remain children of the desk.
	 */
	public class ViewMap<V extends View> implements Iterable<V> {

		private final List<V> mList = new ArrayList<V>();
		private final List<V> mUnmodifiableListView = Collections.unmodifiableList(mList);

		private final Map<PlaceType, V> mContainer = new HashMap<PlaceType, V>();

		public void add(PlaceType placeType, V view) {
			mContainer.put(placeType, view);
			mList.add(view);
			AbstractBetDeskView.this.addGlobal(placeType, view);
		}

		public V get(PlaceType placeType) {
			return mContainer.get(placeType);
		}

		@Override
		public Iterator<V> iterator() {
			return mUnmodifiableListView.iterator();
		}

		public void clear() {
			// Every view added through this map is removed, including one replaced by a later add
			// for the same type.
			mGlobalList.removeAll(mList);
			for (View rect : mList) {
				removeView(rect);
			}
			mContainer.clear();
			mList.clear();
		}
	}

	/**
	 * The bound makes V both a View and a DropRectHolder, so getHolder's cast succeeds for every
	 * view added through the returned map.
	 */
	protected <V extends View & DropRectHolder<PlaceType>> ViewMap<V> newViewMap() {
		return new ViewMap<V>();
	}

	public AbstractBetDeskView(Context context, AttributeSet attrs, int defStyle, M betManager) {
		super(context, attrs, defStyle, betManager);
		init();
	}

	private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			handleEvent(event, eventData);
		}
	};

	private void init() {
		// A ViewGroup skips onDraw by default, so this flag is needed for the invalidate call in
		// update to lead to drawing.
		setWillNotDraw(false);
		CommonApplication.getInstance().getEventQueue().addListener(eventListener);
	}

	/**
	 * By default every event is ignored.
	 */
	protected void handleEvent(Event<?> event, Object eventData) {
	}

	@Override
	protected void onAttachedToWindow() {
		if (!isInEditMode()) {
			CommonApplication.getInstance().getEventQueue().addListener(eventListener);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (!isInEditMode()) {
			CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public Set<State> getSupportedStates() {
		return Collections.<State>emptySet();
	}

	@Override
	public void update(State newState, Object payload) {
		// Any state change only schedules a redraw of the desk, whatever the state or payload.
		invalidate();
	}
}
