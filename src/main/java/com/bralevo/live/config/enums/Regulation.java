/*
 * Game regulations, each with a language code and a flag for whether that language is forced; Gson
 * reads them by the lowercase names.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum Regulation {
    /**
     * Only the non-UK regulations set forceLanguage; NONE and UK share English without forcing it.
     */
    @SerializedName("none") NONE("en", false),
    @SerializedName("uk") UK("en", false),
    @SerializedName("italian") ITALIAN("it", true),
    @SerializedName("spanish") SPANISH("es", true),
    @SerializedName("finnish") FINNISH("fi", true),
    @SerializedName("romanian") ROMANIAN("ro", true),
    @SerializedName("danish") DANISH("da", true);

    public final String language;
    public final boolean forceLanguage;

    Regulation(String language, boolean forceLanguage) {
        this.language = language;
        this.forceLanguage = forceLanguage;
    }
}
