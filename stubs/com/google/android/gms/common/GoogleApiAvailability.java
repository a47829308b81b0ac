/*
 * Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common). The
 * stand-in Play services are always present on this device.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here, whatever the device holds, while Play services checks the installed
        // services app and can return other codes.
        return ConnectionResult.SUCCESS;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Play services error " + errorCode)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
