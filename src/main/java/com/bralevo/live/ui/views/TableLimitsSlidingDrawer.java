package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sliding drawer holding the table limits panel of a game screen.
 */
public class TableLimitsSlidingDrawer extends CommonSlidingDrawer {

    public TableLimitsSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TableLimitsSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
