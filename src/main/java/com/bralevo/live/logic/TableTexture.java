package com.bralevo.live.logic;

import android.text.TextUtils;

/**
 * Branding of the joined table: a table colour, a texture image URL, or neither.
 */
public class TableTexture {

    /**
     * Null when the table has no colour.
     */
    public Integer tableColor;
    private String textureUrl;

    public void setTableColor(Integer tableColor) {
        this.tableColor = tableColor;
    }

    public void setTextureUrl(String textureUrl) {
        this.textureUrl = textureUrl;
    }

    public String getTextureUrl() {
        return textureUrl;
    }

    public boolean hasColor() {
        return tableColor != null;
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(textureUrl);
    }

    public boolean isSet() {
        return hasColor() || hasImage();
    }

    @Override
    public String toString() {
        return "TableTexture{tableColor=" + tableColor + ", textureUrl=" + textureUrl + "}";
    }
}
