/*
 * Web view client kinds, each carrying the same string that Gson uses for its JSON name.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum WebViewClientType {
    @SerializedName(Constants.GENERIC) GENERIC(Constants.GENERIC),
    @SerializedName(Constants.PADDY_POWER) PADDY_POWER(Constants.PADDY_POWER);

    public final String name;

    WebViewClientType(String name) {
        this.name = name;
    }

    /**
     * The nested holder lets one set of constant strings serve as both the annotation values and
     * the constructor arguments of the constants above.
     */
    private static class Constants {
        static final String GENERIC = "generic";
        static final String PADDY_POWER = "paddyPower";
    }
}
