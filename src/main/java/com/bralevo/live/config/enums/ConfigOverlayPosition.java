package com.bralevo.live.config.enums;

import android.view.Gravity;

import com.google.gson.annotations.SerializedName;

/**
 * Corner of the login screen that the config overlay is shown in.
 */
public enum ConfigOverlayPosition {
    @SerializedName("topLeft") TOP_LEFT(Gravity.TOP | Gravity.LEFT),
    @SerializedName("topRight") TOP_RIGHT(Gravity.TOP | Gravity.RIGHT),
    @SerializedName("bottomLeft") BOTTOM_LEFT(Gravity.BOTTOM | Gravity.LEFT),
    @SerializedName("bottomRight") BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.RIGHT);

    public final int gravity;

    ConfigOverlayPosition(int gravity) {
        this.gravity = gravity;
    }
}
