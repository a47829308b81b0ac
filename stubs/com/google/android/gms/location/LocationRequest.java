/*
 * Stand-in for Google Play services' LocationRequest (com.google.android.gms.location).
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 60 * 60 * 1000;
    private long fastestInterval = interval / 6;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        // The fastest interval keeps its default here, while Play services resets it to a sixth of
        // the new interval unless it was set explicitly.
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + " interval=" + interval + " fastest=" + fastestInterval + "]";
    }
}
