package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Side of a category button that its image is placed on; NONE shows no image.
 */
public enum Position {
    @SerializedName("left") LEFT,
    @SerializedName("top") TOP,
    @SerializedName("right") RIGHT,
    @SerializedName("bottom") BOTTOM,
    @SerializedName("none") NONE
}
