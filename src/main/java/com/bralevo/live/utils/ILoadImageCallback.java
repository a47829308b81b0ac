/*
 * Adds a start-of-loading hook to the image loader callback; STUB implements all three methods as
 * no-ops for callers that want no notifications.
 */
package com.bralevo.live.utils;

import android.widget.ImageView;

import com.google.android.imageloader.ImageLoader;

public interface ILoadImageCallback extends ImageLoader.Callback {
    void onStartLoading(ImageView imageView, String url);

    ILoadImageCallback STUB = new ILoadImageCallback() {
        @Override
        public void onStartLoading(ImageView imageView, String url) {

        }

        @Override
        public void onImageLoaded(ImageView imageView, String url) {

        }

        @Override
        public void onImageError(ImageView imageView, String url, Throwable error) {

        }
    };
}
