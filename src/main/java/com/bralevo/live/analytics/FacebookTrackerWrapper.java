package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

import static com.bralevo.live.utils.ApplicationTracking.*;

/**
 * Facebook app events: launch and the account events.
 */
public class FacebookTrackerWrapper extends TrackerWrapper {

    private static final String TAG = "Facebook";

    { trackedEvents.addAll(Arrays.asList(
            APPLICATION_LAUNCH,
            REGISTRATION_SUCCESS,
            DEPOSIT_SUCCESS
    ));}

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            Utils.logD(TAG, event.eventName + " " + params);
        }
    }
}
