package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * The name is the "subtype" of the about page in the help url.
 */
public enum AboutSubtype {
    @SerializedName("default") DEFAULT("default");

    public final String name;

    AboutSubtype(String name) {
        this.name = name;
    }
}
