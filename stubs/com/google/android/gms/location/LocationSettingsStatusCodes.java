/*
 * Stand-in for Google Play services' LocationSettingsStatusCodes (com.google.android.gms.location).
 */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
}
