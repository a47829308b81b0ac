/*
 * Delivers typed events to listeners that are held only by weak references, so registering does
 * not keep a listener alive. postEvent first drops cleared main-listener references. It then calls
 * each pre-listener directly on the posting thread. Last, it hands each live main listener to
 * Utils.runOnUiThread as a separate task. scheduleEvent defers the same postEvent through a
 * Scheduler, and postUiUpdate wraps a state and its data in a Pair sent as EVENT_UPDATE. Both
 * lists are CopyOnWriteArrayList, so a listener can be added or removed while a post is iterating
 * without a ConcurrentModificationException.
 */
package com.bralevo.live.logic;

import android.util.Log;

import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Scheduler;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue {

    /**
     * The generic method lets one listener receive every kind of event, with the data typed by the
     * Event's type parameter.
     */
    public static interface EventListener {
        public <T> void onEvent(Event<T> eventName, T eventData);
    }

    // Listeners are held as weak references
    protected List<WeakReference<EventListener>> listeners = new CopyOnWriteArrayList<WeakReference<EventListener>>();
    /**
     * Filled only by addPreListener. cleanup() and clear() work on listeners alone, so entries
     * here stay for the queue's lifetime, even after their referent is collected.
     */
    protected List<WeakReference<EventListener>> preListeners = new CopyOnWriteArrayList<WeakReference<EventListener>>();

    /**
     * Skips the add when the same instance, compared by identity, is already registered. A
     * reference whose listener was collected returns null from get() and never matches a live
     * listener.
     */
    public void addListener(EventListener listener) {
        Utils.Log(Log.DEBUG, "EventQueue", "add listener: " + listener);
        boolean needToAdd = true;
        for (WeakReference<EventListener> ref : listeners) {
            if (listener == ref.get()) {
                needToAdd = false;
                break;
            }
        }
        if (needToAdd) {
            listeners.add(new WeakReference<EventListener>(listener));
        }
    }

    /**
     * Returns true only when the instance was registered.
     */
    public boolean removeListener(EventListener listener) {
        boolean result = false;
        Utils.Log(Log.DEBUG, "EventQueue", "remove listener: " + listener);
        if (listener != null) {
            WeakReference<EventListener> found = null;
            for (WeakReference<EventListener> ref : listeners) {
                if (listener == ref.get()) {
                    found = ref;
                    break;
                }
            }
            if (found != null) {
                Utils.Log(Log.DEBUG, "EventQueue", "remove listener finished: " + found);
                listeners.remove(found);
                // Clearing the reference makes any delivery task already queued for this listener
                // see null and skip the call.
                found.clear();
                result = true;
            }
        }
        return result;
    }

    /**
     * Unlike addListener, this does not check for duplicates, so adding the same listener twice
     * calls it twice per event.
     */
    @TestMethod
    public void addPreListener(EventListener listener) {
        preListeners.add(new WeakReference<EventListener>(listener));
    }

    public <T> void scheduleEvent(final Event<T> eventName, final T eventData, Scheduler scheduler, long delay) {
        Utils.Log(Log.DEBUG, "EventQueue", "scheduleEvent " + eventName + " "
                + (eventData instanceof Object[] ? Arrays.toString((Object[])eventData) : eventData));
        // The delay unit is whatever Scheduler.schedule uses; the event and data are captured now
        // and posted when it fires.
        scheduler.schedule(() -> EventQueue.this.postEvent(eventName, eventData), delay);
    }

    public <T> void postEvent(final Event<T> eventName, final T eventData) {
        Utils.Log(Log.DEBUG, "EventQueue", "postEvent " + eventName + " "
                + (eventData instanceof Object[] ? Arrays.toString((Object[])eventData) : eventData));
        cleanup();

        // Pre-listeners run synchronously and finish before any main-listener task is handed off.
        for (WeakReference<EventListener> l : preListeners) {
            if (l.get() != null) {
                l.get().onEvent(eventName, eventData);
            }
        }

        // Set as soon as one listener is live at post time, even though its actual call happens
        // later in a queued task.
        boolean eventDelivered = false;
        for (final WeakReference<EventListener> listenerRef : listeners) {
            EventListener listener = listenerRef.get();
            if (listener != null) {
                eventDelivered = true;
                Utils.runOnUiThread(() -> {
                    // Re-reads the reference inside the task, because the listener may be
                    // collected or removed between posting and running.
                    EventListener target = listenerRef.get();
                    if (target != null) {
                        target.onEvent(eventName, eventData);
                    }
                });
            }
        }

        if (!eventDelivered) {
            Utils.logD("EventQueue", "==== postEvent() no listeners found for " + eventName.getType());
        }
    }

    public void postEvent(final Event<Void> eventName) {
        postEvent(eventName, null);
    }

    /**
     * Collects stale references first and removes them in one removeAll. The list is allocated
     * only when something is stale, so a post with no dead listeners allocates nothing here.
     */
    private void cleanup() {
        List<WeakReference<EventListener>> toRemove = null;

        for (WeakReference<EventListener> listenerRef : listeners) {
            if (listenerRef.get() == null) {
                if (toRemove == null) {
                    toRemove = new ArrayList<WeakReference<EventListener>>();
                }
                toRemove.add(listenerRef);
            }
        }

        if (toRemove != null) {
            Utils.Log(Log.DEBUG, "EventQueue", "remove listeners: " + toRemove.toString());
            listeners.removeAll(toRemove);
        }
    }

    /**
     * Removes only main listeners; pre-listeners stay registered.
     */
    public void clear() {
        listeners.clear();
    }

    public void postUiUpdate(IUpdatable.State state) {
        postUiUpdate(state, null);
    }

    public void postUiUpdate(IUpdatable.State state, Object updateData) {
        // The one-argument form arrives here with updateData null, giving Pair(state, null).
        postEvent(Event.EVENT_UPDATE, Pair.create(state, updateData));
    }
}
