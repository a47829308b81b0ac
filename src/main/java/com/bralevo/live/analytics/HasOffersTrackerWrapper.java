package com.bralevo.live.analytics;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

import static com.bralevo.live.utils.ApplicationTracking.*;

/**
 * HasOffers conversions (install and registration), when the HasOffers advertiser and key are set.
 */
public class HasOffersTrackerWrapper extends TrackerWrapper {

    private static final String TAG = "HasOffers";

    { trackedEvents.addAll(Arrays.asList(
            APPLICATION_FIRST_LAUNCH,
            REGISTRATION_SUCCESS
    ));}

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            Utils.logD(TAG, event.eventName + " " + params);
        }
    }

    @Override
    protected boolean shouldLog(Event event) {
        return super.shouldLog(event) && UIConfigUtils.supportsHasoffers();
    }
}
