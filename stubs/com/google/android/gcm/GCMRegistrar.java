/*
 * Stand-in for the old GCM client's GCMRegistrar (com.google.android.gcm) and for the push service
 * behind it: register() gives this app installation a registration id (made once, then kept in
 * the app's preferences) and answers with the REGISTRATION broadcast to the app's own receivers.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class GCMRegistrar {
    private static final String TAG = "GCMRegistrar";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null) {
            throw new IllegalArgumentException("No senderIds");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String registrationId = prefs.getString(PROPERTY_REG_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            prefs.edit().putString(PROPERTY_REG_ID, registrationId).apply();
        }
        Log.v(TAG, "Registering app " + context.getPackageName() + " of senders " + String.join(",", senderIds));
        Intent intent = new Intent(GCMConstants.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(GCMConstants.EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }
}
