/*
 * Defines how images are loaded. A caller either asks for a bitmap by url with a completion
 * callback, or builds an ImageInfo and hands it to loadImage. The ImageInfo names the target view,
 * cache use, fade, expiry check, placeholder and priority. Pending loads are cancelled by
 * destination view. ImageInfo can't be changed once built, and only its Builder makes one.
 */
package com.bralevo.live.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loader of background, texture and icon images (see UniversalImageLoader).
 */
public interface ImageLoader {

    /**
     * Where a delivered image came from, passed to Callback.onImageLoaded.
     */
    enum From {
        DISC,
        MEMORY,
        NETWORK
    }

    enum Priority {
        HIGH,
        LOW
    }

    interface SuccessCallback {
        void onCompleted(Bitmap image);
    }

    interface Callback {
        void onImageLoaded(From from);

        void onError();
    }

    interface PlaceHolder {
        void setupPlaceHolder(ImageView view);
    }

    /**
     * What to load and where to show it; made with {@link Builder}.
     */
    class ImageInfo {
        public final String url;
        public final ImageView dst;
        public final Callback callback;
        public final boolean useMemoryCache;
        public final boolean useDiskCache;
        public final boolean animate;
        public final boolean checkIfExpired;
        public final PlaceHolder placeholder;
        public final Priority priority;

        private ImageInfo(Builder builder) {
            url = builder.url;
            dst = builder.dst;
            callback = builder.callback;
            useMemoryCache = builder.useMemoryCache;
            useDiskCache = builder.useDiskCache;
            animate = builder.animate;
            checkIfExpired = builder.checkIfExpired;
            placeholder = builder.placeholder;
            priority = builder.priority;
        }

        public static class Builder {
            private final String url;
            private ImageView dst;
            private Callback callback;
            /**
             * Both caches are on by default; a request turns them off with the setters.
             */
            private boolean useMemoryCache = true;
            private boolean useDiskCache = true;
            private boolean animate;
            private boolean checkIfExpired;
            private PlaceHolder placeholder;
            /**
             * Stays null unless setPriority is called, and ImageInfo carries the null through as
             * it is.
             */
            private Priority priority;

            /**
             * The url is the one required value and can't be changed later. Until a setter is
             * called there is no view, callback, placeholder, fade or expiry check.
             */
            public Builder(String url) {
                this.url = url;
            }

            public Builder setDestination(ImageView dst) {
                this.dst = dst;
                return this;
            }

            public Builder setCallback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Builder setUseMemoryCache(boolean useMemoryCache) {
                this.useMemoryCache = useMemoryCache;
                return this;
            }

            public Builder setUseDiskCache(boolean useDiskCache) {
                this.useDiskCache = useDiskCache;
                return this;
            }

            public Builder setPriority(Priority priority) {
                this.priority = priority;
                return this;
            }

            /**
             * Cross-fades from the current image when the new one comes from the network.
             */
            public Builder animate() {
                this.animate = true;
                return this;
            }

            /**
             * Drops the cached copy when the server has a newer image.
             */
            public Builder checkIfExpired() {
                this.checkIfExpired = true;
                return this;
            }

            /**
             * Each call makes a new ImageInfo from the builder's current values. The builder can
             * then be changed and built again without affecting results already built.
             */
            public ImageInfo build() {
                return new ImageInfo(this);
            }
        }
    }

    void loadImage(String url, SuccessCallback callback);

    void loadImage(ImageInfo info);

    void cancelLoadingTask(ImageView dst);
}
