package com.bralevo.live.utils;

import android.widget.ImageView;

/**
 * Image load callback that does nothing; subclasses override the events they need.
 */
public class DefaultLoadImageCallback implements ILoadImageCallback {

    @Override
    public void onStartLoading(ImageView imageView, String url) {

    }

    @Override
    public void onImageLoaded(ImageView imageView, String url) {

    }

    @Override
    public void onImageError(ImageView imageView, String url, Throwable error) {

    }
}
