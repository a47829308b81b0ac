/*
 * Forwards tracked events to AppsFlyer with their parameters as event values, and logs install
 * attribution and attribution failures.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends each event it is given to AppsFlyer, when an AppsFlyer key is configured.
 */
public class AppsflyerWrapper extends TrackerWrapper {

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            // Parameters are copied into a map, so a key that appears twice keeps only its last
            // value.
            Map<String, Object> eventValues = new HashMap<String, Object>();
            for (Pair<String, String> pair : params) {
                eventValues.put(pair.first, pair.second);
            }
            AppsFlyerLib.getInstance().trackEvent(CommonApplication.getInstance(), event.eventName, eventValues);
        }
    }

    /**
     * Ignores trackedEvents: when the AppsFlyer key is non-empty every event is sent, and when it
     * is empty none is.
     */
    @Override
    protected boolean shouldLog(Event event) {
        return !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.appsflyerKey);
    }

    /**
     * Install attribution of this device, as AppsFlyer reports it.
     */
    public static void getAppsFlyerTrackingData(Map<String, String> conversionData, String appsFlyerUID) {
        // Only writes each attribution key and value to the debug log, tagged with the AppsFlyer
        // uid.
        for (Map.Entry<String, String> entry : conversionData.entrySet()) {
            Utils.logD(AppsFlyerLib.LOG_TAG, "uid " + appsFlyerUID + " attribute: " + entry.getKey() + " = " + entry.getValue());
        }
    }

    public static void conversionFailed(String errorMessage) {
        Utils.logD(AppsFlyerLib.LOG_TAG, "error getting conversion data: " + errorMessage);
    }
}
