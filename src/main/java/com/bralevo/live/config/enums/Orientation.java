/*
 * Orientation values that Gson maps from the JSON strings landscape and portrait.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum Orientation {
    @SerializedName("landscape") LANDSCAPE,
    @SerializedName("portrait") PORTRAIT
}
