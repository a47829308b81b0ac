/*
 * Stand-in for the push SDK's Preferences (com.ralnevan.sdk), absent from the tree: the base of
 * SdkData, keeping its values in the SDK's own shared preferences.
 */
package com.ralnevan.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String PREFERENCES_NAME = "com.ralnevan.sdk";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    protected static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    protected static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    protected static int getInt(Context context, String key, int defaultValue) {
        return get(context).getInt(key, defaultValue);
    }

    protected static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    protected static long getLong(Context context, String key, long defaultValue) {
        return get(context).getLong(key, defaultValue);
    }

    protected static void setLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    protected static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    protected static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
