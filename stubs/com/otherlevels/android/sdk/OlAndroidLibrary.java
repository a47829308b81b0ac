/*
 * Stand-in for the push-marketing SDK's OlAndroidLibrary (com.otherlevels.android.sdk): sends
 * nothing.
 */
package com.otherlevels.android.sdk;

import android.content.Context;
import android.content.Intent;

public class OlAndroidLibrary {
    private static final OlAndroidLibrary instance = new OlAndroidLibrary();

    public static void init(Context context, Options options) {
    }

    public static OlAndroidLibrary getInstance(Context context) {
        return instance;
    }

    public void registerIntent(Intent intent) {
    }
}
