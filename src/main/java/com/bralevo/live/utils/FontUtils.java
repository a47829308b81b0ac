/*
 * Caches typefaces by file name under the assets directory "fonts/". Each one is created from the
 * application context's assets on its first request, and the same object is returned after that.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the assets folder "fonts/", each loaded once.
 */
public class FontUtils {

    private static final String FONTS_DIR = "fonts/";

    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same uncached name don't both create it and store
     * it.
     */
    public static synchronized Typeface getFonts(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONTS_DIR + name);
            fonts.put(name, typeface);
        }
        return typeface;
    }
}
