/*
 * Stand-in for the push service SDK's UAirship (com.urbanairship): takes off and sends nothing.
 */
package com.urbanairship;

import android.app.Application;

public class UAirship {

    public static void takeOff(Application application, AirshipConfigOptions options) {
    }
}
