/*
 * A single-layer LayerDrawable that tints its layer with translucent black while state_pressed is
 * in the state set and clears the tint otherwise.
 */
package com.bralevo.live.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Wraps a background and darkens it while the view is pressed, so a plain image gets a pressed
 * state.
 */
public class AutoPressedBackgroundDrawable extends LayerDrawable {

    private static final int PRESSED_FILTER = Color.argb(0x60, 0, 0, 0);

    public AutoPressedBackgroundDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    @Override
    public boolean isStateful() {
        // Always reporting stateful makes the view pass state changes here, even when the wrapped
        // drawable has none.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        if (pressed) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        invalidateSelf();
        // Returns true on every state change so the caller redraws.
        return true;
    }
}
