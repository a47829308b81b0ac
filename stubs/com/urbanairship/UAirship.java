/*
 * Stand-in for the push service SDK's UAirship (com.urbanairship): keeps the application and
 * options it is started with and sends nothing.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship sharedAirship;

    private final Application application;
    private final AirshipConfigOptions options;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        if (sharedAirship == null) {
            sharedAirship = new UAirship(application, options);
        }
    }
}
