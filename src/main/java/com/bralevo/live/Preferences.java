/*
 * Reads and writes key-value settings through one SharedPreferences instance chosen at
 * construction. Each getter returns its default when the key is absent. Each save, remove or clear
 * opens its own editor and applies it, so no two changes are batched together.
 */
package com.bralevo.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences wrapper: the application's default preferences, or a named file (one per user).
 */
public class Preferences {

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Preferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after sees the new value but a failed write is not reported.
     */
    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Empties only the file this instance was built on; with the one-argument constructor that is
     * the app's default preferences.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
