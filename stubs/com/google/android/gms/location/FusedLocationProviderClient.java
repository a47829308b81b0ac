/*
 * Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location),
 * the device's location provider. The device's position is read from the system property
 * "stubs.location" ("latitude,longitude" or "latitude,longitude,accuracy in metres"), each time a
 * location is asked for; with no such setting the device has no location.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String TAG = FusedLocationProviderClient.class.getSimpleName();
    public static final String LOCATION_PROPERTY = "stubs.location";

    private final Map<LocationCallback, Delivery> updates = new HashMap<>();

    FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        // The system property is read afresh on each call, so no fix is remembered between calls.
        return Tasks.forResult(readLocation());
    }

    /** Delivers the device's location at once and then every request interval, until removed. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // A null looper falls back to the main looper here, while Play services delivers on the
        // calling thread's looper.
        Delivery delivery = new Delivery(request, callback, new Handler(looper != null ? looper : Looper.getMainLooper()));
        synchronized (updates) {
            Delivery previous = updates.put(callback, delivery);
            if (previous != null) {
                previous.handler.removeCallbacks(previous);
            }
        }
        delivery.handler.post(delivery);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (updates) {
            Delivery delivery = updates.remove(callback);
            if (delivery != null) {
                delivery.handler.removeCallbacks(delivery);
            }
        }
        return Tasks.forResult(null);
    }

    private static Location readLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            return null;
        }
        try {
            String[] parts = setting.split(",");
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                location.setAccuracy(Float.parseFloat(parts[2].trim()));
            }
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            return location;
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable " + LOCATION_PROPERTY + ": " + setting);
            return null;
        }
    }

    private class Delivery implements Runnable {
        final LocationRequest request;
        final LocationCallback callback;
        final Handler handler;

        Delivery(LocationRequest request, LocationCallback callback, Handler handler) {
            this.request = request;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            Location location = readLocation();
            if (location != null) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
            synchronized (updates) {
                if (updates.get(callback) == this) {
                    // Only the request's interval sets the pace here, and its fastest interval and
                    // priority are ignored; Play services can also deliver fixes that other
                    // requests cause, no faster than the fastest interval.
                    handler.postDelayed(this, request.getInterval());
                }
            }
        }
    }
}
