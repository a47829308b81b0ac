package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of build a config file is meant for.
 */
public enum Type {
    @SerializedName("production") PRODUCTION,
    @SerializedName("test") TEST
}
