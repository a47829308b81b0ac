/*
 * Stand-in for Google Play services' LocationSettingsStates (com.google.android.gms.location): which
 * location providers the device has and which are switched on.
 */
package com.google.android.gms.location;

/**
 * Unlike the library class, which has getters such as isGpsUsable, this stub shows the flags only
 * in toString.
 */
public final class LocationSettingsStates {
    private final boolean gpsPresent;
    private final boolean gpsUsable;
    private final boolean networkLocationPresent;
    private final boolean networkLocationUsable;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean gpsPresent, boolean networkLocationPresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
    }

    @Override
    public String toString() {
        return "LocationSettingsStates{gps present=" + gpsPresent + " usable=" + gpsUsable
                + ", network present=" + networkLocationPresent + " usable=" + networkLocationUsable + "}";
    }
}
