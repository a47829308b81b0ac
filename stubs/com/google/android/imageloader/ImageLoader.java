/*
 * Stand-in for libs-for-android's ImageLoader (com.google.android.imageloader): binds an image URL
 * to an ImageView, handing the loading on to Universal Image Loader (its shared instance, set up
 * with defaults if the app has not set it up yet). bind() answers OK or ERROR when the outcome is
 * known at once (then the callback is not called), else LOADING and the callback follows on the
 * main thread.
 */
package com.google.android.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

public final class ImageLoader {

    public enum BindResult {
        OK, LOADING, ERROR
    }

    public interface Callback {
        void onImageLoaded(ImageView view, String url);

        void onImageError(ImageView view, String url, Throwable error);
    }

    public BindResult bind(final ImageView view, final String url, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return BindResult.ERROR;
        }
        com.nostra13.universalimageloader.core.ImageLoader loader = universalImageLoader(view);
        final BindResult[] immediate = new BindResult[1];
        final boolean[] binding = {true};
        loader.displayImage(url, view, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                if (binding[0]) {
                    immediate[0] = BindResult.OK;
                } else if (callback != null) {
                    callback.onImageLoaded(view, url);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                if (binding[0]) {
                    immediate[0] = BindResult.ERROR;
                } else if (callback != null) {
                    Throwable cause = failReason.getCause();
                    callback.onImageError(view, url, cause != null ? cause : new IOException(failReason.getType().toString()));
                }
            }
        });
        binding[0] = false;
        return immediate[0] != null ? immediate[0] : BindResult.LOADING;
    }

    public void unbind(ImageView view) {
        universalImageLoader(view).cancelDisplayTask(view);
    }

    private static com.nostra13.universalimageloader.core.ImageLoader universalImageLoader(View view) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        return loader;
    }
}
