package com.bralevo.live.analytics;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * HasOffers: logs each event it is given, when the HasOffers advertiser and key are set.
 */
public class HasOffersTrackerWrapper extends TrackerWrapper {

    private static final String TAG = "HasOffers";

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            Utils.logD(TAG, event.eventName + " " + params);
        }
    }

    @Override
    protected boolean shouldLog(Event event) {
        return UIConfigUtils.supportsHasoffers();
    }
}
