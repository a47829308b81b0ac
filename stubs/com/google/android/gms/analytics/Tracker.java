/*
 * Stand-in for Google Play services' analytics Tracker (com.google.android.gms.analytics): logs
 * the hits it is given and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.d(TAG, trackingId + " hit " + params);
    }
}
