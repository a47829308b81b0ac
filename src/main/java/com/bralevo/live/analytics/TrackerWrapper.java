/*
 * Base of the analytics trackers. The default shouldLog lets through only events in trackedEvents,
 * and because that set starts empty, no event passes unless a subclass fills it or overrides
 * shouldLog.
 */
package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * One analytics tracker. Subclasses list the events they send in trackedEvents.
 */
public abstract class TrackerWrapper {

    protected Collection<ApplicationTracking.Event> trackedEvents = new HashSet<>();

    public abstract void track(ApplicationTracking.Event event, List<Pair<String, String>> params);

    protected boolean shouldLog(ApplicationTracking.Event event) {
        return trackedEvents.contains(event);
    }
}
