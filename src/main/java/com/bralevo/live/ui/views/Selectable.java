package com.bralevo.live.ui.views;

import android.graphics.drawable.Drawable;

/**
 * A row of items with one selected item.
 */
public interface Selectable {

    /**
     * @return position of the selected item
     */
    int getSelectionIndex();

    /**
     * @return drawable of the selected item, or null when nothing is selected
     */
    Drawable getSelectionDrawable();
}
