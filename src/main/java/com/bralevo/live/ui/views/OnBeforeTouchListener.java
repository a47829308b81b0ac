package com.bralevo.live.ui.views;

import android.view.MotionEvent;

/**
 * Told of a touch event before the view handles it.
 */
public interface OnBeforeTouchListener {
    void onBeforeTouch(MotionEvent event);
}
