/*
 * Logs each event's name and parameter list under the Facebook tag; it never consults shouldLog,
 * so every event is logged.
 */
package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * Facebook app events: logs each event it is given.
 */
public class FacebookTrackerWrapper extends TrackerWrapper {

    private static final String TAG = "Facebook";

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        Utils.logD(TAG, event.eventName + " " + params);
    }
}
