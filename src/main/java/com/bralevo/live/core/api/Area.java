package com.bralevo.live.core.api;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * A clickable table area on the lobby video overlay. The filter is the colour it is tinted with;
 * transparent means no tint.
 */
public class Area {
    public final long id;
    public final Rect rect;
    public int filter = Color.TRANSPARENT;

    public Area(long id, double x, double y, double height, double width) {
        this.id = id;
        this.rect = new Rect((int) x, (int) y, (int) (x + width), (int) (y + height));
    }
}
