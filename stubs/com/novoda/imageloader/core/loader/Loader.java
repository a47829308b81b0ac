/*
 * Stand-in for novoda image-loader's Loader (com.novoda.imageloader.core.loader): loads into an
 * ImageView the image its ImageTag tag names.
 */
package com.novoda.imageloader.core.loader;

import android.widget.ImageView;

public interface Loader {
    void load(ImageView view);
}
