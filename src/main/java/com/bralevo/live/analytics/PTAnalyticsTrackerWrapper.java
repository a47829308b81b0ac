/*
 * Constructing this tracker initialises PTAnalytics in REAL mode, and track forwards events only
 * while the config flag is on.
 */
package com.bralevo.live.analytics;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

import java.util.List;

public class PTAnalyticsTrackerWrapper extends TrackerWrapper{
    public PTAnalyticsTrackerWrapper(){
        PTAnalytics.init(PTAnalytics.Mode.REAL);
    }

    @Override
    public final void track(ApplicationTracking.Event event, List<Pair<String, String>> params){
        if (shouldLog(event))
            PTAnalytics.trackEvent(event, params);
    }
    @Override
    protected boolean shouldLog(ApplicationTracking.Event event) {
        return CommonApplication.getInstance().getConfig().integration.enablePTAnalytics;
    }
}
