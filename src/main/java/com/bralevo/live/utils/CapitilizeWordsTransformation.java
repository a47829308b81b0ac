/*
 * Capitalizes only the displayed text via WordUtils.capitalize, which splits on whitespace and
 * leaves the other letters as they are.
 */
package com.bralevo.live.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Shows text with the first letter of each word in upper case.
 */
public class CapitilizeWordsTransformation implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The result is a plain String, so spans in the source are lost.
        return source == null ? null : WordUtils.capitalize(source.toString());
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
