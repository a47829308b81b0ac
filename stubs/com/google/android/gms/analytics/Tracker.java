/*
 * Stand-in for Google Play services' analytics Tracker (com.google.android.gms.analytics): keeps
 * and logs the hits it is given and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        synchronized (hits) {
            hits.add(new HashMap<>(params));
        }
        Log.d(TAG, trackingId + " hit " + params);
    }
}
