/*
 * Gson maps each constant to and from its annotated string name.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Represents type of backend server
 */
public enum ServerType {
    @SerializedName("OpenAPI")
    LIVE1_OPENAPI,

    @SerializedName("Frontend")
    LIVE1_FRONTEND,

    @SerializedName("Live2")
    LIVE2
}
