/*
 * Stand-in for novoda image-loader's ImageTagFactory (com.novoda.imageloader.core.model): makes
 * ImageTags with the given default (loading) and error images.
 */
package com.novoda.imageloader.core.model;

import android.content.Context;

public class ImageTagFactory {
    private final int defaultImageResId;
    private int errorImageResId;

    public ImageTagFactory(Context context, int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
        this.errorImageResId = defaultImageResId;
    }

    public void setErrorImageId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    public ImageTag build(String url) {
        return new ImageTag(url, defaultImageResId, errorImageResId);
    }
}
