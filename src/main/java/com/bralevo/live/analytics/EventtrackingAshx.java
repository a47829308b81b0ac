/*
 * Logs events by their numeric id when the eventTrackingAshxEnabled integration flag is on,
 * otherwise drops them.
 */
package com.bralevo.live.analytics;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * Event tracking by event id (when integration.eventTrackingAshxEnabled is set); every event
 * goes by its id.
 */
public class EventtrackingAshx extends TrackerWrapper {

    private static final String TAG = "EventtrackingAshx";

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            // The id is turned into a string and passed with the whole parameter list to the
            // static overload.
            track(String.valueOf(event.id), params);
        }
    }

    @Override
    protected boolean shouldLog(Event event) {
        return CommonApplication.getInstance().getConfig().integration.eventTrackingAshxEnabled;
    }

    /**
     * A null payload logs only the id, e.g. "event 12"; otherwise the payload's toString follows.
     */
    public static <T> void track(String eventId, T data) {
        Utils.logD(TAG, "event " + eventId + (data != null ? " " + data : ""));
    }
}
