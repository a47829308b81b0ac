/*
 * Stand-in for the push-marketing SDK's OlAndroidLibrary (com.otherlevels.android.sdk): keeps the
 * options it is started with and the opened-push intents it is given, and sends nothing.
 */
package com.otherlevels.android.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OlAndroidLibrary {
    private static OlAndroidLibrary instance;

    private Options options;
    private final List<Intent> registeredIntents = new ArrayList<>();

    public static synchronized void init(Context context, Options options) {
        getInstance(context).options = options;
    }

    public static synchronized OlAndroidLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new OlAndroidLibrary();
        }
        return instance;
    }

    public synchronized void registerIntent(Intent intent) {
        registeredIntents.add(intent);
    }
}
