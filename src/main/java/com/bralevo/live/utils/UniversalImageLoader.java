/*
 * Wraps the Universal Image Loader library behind the app's ImageLoader interface and sets up the
 * library's global loader once, on the first getInstance call. Setup picks a disk cache size from
 * the storage size and wraps the cache so that each successful save or remove also updates a
 * SharedPreferences record of save times keyed by URI. loadImage either displays into an ImageView
 * through a displayer that reports where the image came from and can cross-fade network images, or
 * loads synchronously when no view is given. When a request asks for an expiry check, the decoder
 * compares the server's Last-Modified header with the recorded save time and refreshes stale
 * cached copies before decoding.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class UniversalImageLoader implements ImageLoader {
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50 Mb
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5 Mb
    /**
     * Created lazily by getInstance; later calls return it and ignore the context they pass.
     */
    private static UniversalImageLoader instance;
    /**
     * Cross-fade duration in milliseconds, read from the platform's long animation time.
     */
    private final int animTime;
    /**
     * After construction this always holds a DiskCacheDecorator around either an LRU or an
     * unlimited cache.
     */
    private DiskCache diskCache;

    /**
     * Passed as the downloader extra of a request; the decoder checks for it by identity to decide
     * whether to run the expiry check.
     */
    private enum Extra {
        CHECK_IF_EXPIRED
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new UniversalImageLoader(context);
        }
        return instance;
    }

    /**
     * The steps run in a fixed order: choose the cache size, build the cache, wrap it, then hand
     * it to the library's global loader, which must be initialised before any load call.
     */
    private UniversalImageLoader(Context context) {
        animTime = context.getResources().getInteger(android.R.integer.config_longAnimTime);
        // The same preferences file is shared by the decorator, which writes save times, and the
        // decoder, which reads them.
        SharedPreferences prefs = context.getSharedPreferences("img_tms_cache", Context.MODE_PRIVATE);
        final File cacheDir = getCacheDir(context);
        long cacheMaxSize = calculateDiskCacheSize(cacheDir);
        // Each failure halves the size, so a 50 MB request is retried at 25 MB and then 12.5 MB
        // before giving up.
        int tries = 3;

        while (diskCache == null && tries > 0) {
            try {
                this.diskCache = new LruDiscCache(cacheDir, new HashCodeFileNameGenerator(), cacheMaxSize);
            } catch (IOException e) {
                cacheMaxSize /= 2;
                --tries;
            }
        }
        // Reached only after all three LRU attempts threw.
        if (diskCache == null) {
            diskCache = new UnlimitedDiscCache(cacheDir);
        }
        // Wrapping happens after the fallback so that save times are recorded whichever cache was
        // chosen.
        diskCache = new DiskCacheDecorator(diskCache, prefs);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(diskCache)
                .imageDownloader(new CustomImageDownloader(context))
                .imageDecoder(new CustomImageDecoder(prefs))
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @Override
    public void loadImage(String url, final SuccessCallback callback) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                //not implemented
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onCompleted(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                //not implemented
            }
        });
    }

    @Override
    public void loadImage(final ImageInfo info) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(info.useMemoryCache)
                .cacheOnDisk(info.useDiskCache);
        // Without a destination or callback the library's default displayer is kept.
        if (info.dst != null || info.callback != null) {
            builder.displayer(new BitmapDisplayer() {
                @Override
                public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                    // The callback learns the image's origin before the bitmap is set on the view.
                    if (info.callback != null) {
                        info.callback.onImageLoaded(convert(loadedFrom));
                    }
                    if (info.dst != null) {
                        // The fade runs only for network loads with animation requested and an
                        // existing drawable to fade from; getCurrent takes the drawable a stateful
                        // drawable is actually showing.
                        if (loadedFrom == LoadedFrom.NETWORK && info.animate && info.dst.getDrawable() != null) {
                            final Drawable previousDrawable = info.dst.getDrawable().getCurrent();
                            final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                                    previousDrawable,
                                    new BitmapDrawable(info.dst.getResources(), bitmap)
                            });
                            imageAware.setImageDrawable(td);
                            td.startTransition(animTime);
                        } else {
                            imageAware.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }
        // Marks the request so CustomImageDecoder compares the server copy with the cached one
        // before decoding.
        if (info.checkIfExpired) {
            builder.extraForDownloader(Extra.CHECK_IF_EXPIRED);
        }
        DisplayImageOptions options = builder.build();
        if (info.dst != null) {
            // The placeholder is applied only when the view is attached to a parent.
            if (info.placeholder != null && info.dst.getParent() != null) {
                info.placeholder.setupPlaceHolder(info.dst);
            }
            // Failures reach the callback through from; success is reported by the displayer
            // above.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(info.url, info.dst, options, from(info.callback));
        } else {
            // Blocks the calling thread, and the returned bitmap is discarded.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(info.url, options);
        }
    }

    /**
     * Forwards only failures, as onError; a null callback is allowed and simply ignored.
     */
    private static ImageLoadingListener from(final Callback callback) {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };
    }

    /**
     * Maps the library's origin to the app's: DISC_CACHE gives DISC, MEMORY_CACHE gives MEMORY,
     * and NETWORK or any other value gives NETWORK.
     */
    private static From convert(LoadedFrom loadedFrom) {
        switch (loadedFrom) {
            case DISC_CACHE:
                return From.DISC;
            case MEMORY_CACHE:
                return From.MEMORY;
            default:
                return From.NETWORK;
        }
    }

    @Override
    public void cancelLoadingTask(ImageView dst) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(dst);
    }

    /**
     * Uses the "bg" subdirectory of the app cache directory; the result of mkdir is not checked.
     */
    private static File getCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "bg");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    /**
     * For example, 8 GB of storage gives 1.6 GB, clamped down to 50 MB, while 16 MB gives 3.2 MB,
     * raised to the 5 MB minimum. If StatFs throws IllegalArgumentException, the size stays at the
     * minimum.
     */
    private static long calculateDiskCacheSize(final File cacheDir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            final StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            final long available;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                //noinspection deprecation
                available = ((long) statFs.getBlockCount() * statFs.getBlockSize());
            } else {
                available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            }
            // Target 20% of the total space.
            size = available / 5;
        } catch (final IllegalArgumentException ignored) {

        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    /**
     * Forwards every call to the wrapped cache and keeps the preferences in step, writing a save
     * time only after a save succeeds and deleting it only after a remove succeeds.
     */
    private static class DiskCacheDecorator implements DiskCache {
        private final DiskCache diskCache;
        private final SharedPreferences prefs;

        private DiskCacheDecorator(DiskCache diskCache, SharedPreferences prefs) {
            this.diskCache = diskCache;
            this.prefs = prefs;
        }

        @Override
        public File getDirectory() {
            return diskCache.getDirectory();
        }

        @Override
        public File get(String imageUri) {
            return diskCache.get(imageUri);
        }

        @Override
        public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
            final boolean saved = diskCache.save(imageUri, imageStream, listener);
            if (saved) {
                // Stores the local time of the save, which the decoder later compares with the
                // server's Last-Modified time; commit writes it before save returns.
                prefs.edit().putLong(imageUri, System.currentTimeMillis()).commit();
            }
            return saved;
        }

        @Override
        public boolean save(String imageUri, Bitmap bitmap) throws IOException {
            final boolean saved = diskCache.save(imageUri, bitmap);
            if (saved) {
                prefs.edit().putLong(imageUri, System.currentTimeMillis()).commit();
            }
            return saved;
        }

        @Override
        public boolean remove(String imageUri) {
            final boolean removed = diskCache.remove(imageUri);
            if (removed) {
                prefs.edit().remove(imageUri).commit();
            }
            return removed;
        }

        @Override
        public void close() {
            diskCache.close();
        }

        @Override
        public void clear() {
            diskCache.clear();
            // The underlying cache is emptied first; apply then clears all recorded times in the
            // background.
            prefs.edit().clear().apply();
        }
    }

    /**
     * createConnection is declared public here so that CustomImageDecoder can open a connection
     * for the expiry check.
     */
    private static class CustomImageDownloader extends BaseImageDownloader {
        public CustomImageDownloader(Context context) {
            super(context);
        }

        @Override
        public HttpURLConnection createConnection(String url, Object extra) throws IOException {
            return super.createConnection(url, extra);
        }
    }

    public static class CustomImageDecoder extends BaseImageDecoder {
        private final SharedPreferences prefs;

        public CustomImageDecoder(SharedPreferences prefs) {
            // Passing false disables the base decoder's logging.
            super(false);
            this.prefs = prefs;
        }

        @Override
        public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
            final Bitmap result;
            // Requests without the CHECK_IF_EXPIRED extra decode exactly as the base decoder
            // would.
            if (decodingInfo.getExtraForDownloader() != Extra.CHECK_IF_EXPIRED) {
                result = super.decode(decodingInfo);
            } else {
                final String imageUri = decodingInfo.getOriginalImageUri();
                final DiskCache diskCache = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache();
                final File imageFile = diskCache.get(imageUri);
                // The check runs only when a cached file exists; otherwise the normal download and
                // decode path proceeds.
                if (imageFile != null && imageFile.exists()) {
                    // This cast relies on the constructor having configured CustomImageDownloader
                    // as the library's downloader.
                    final CustomImageDownloader downloader = (CustomImageDownloader) decodingInfo.getDownloader();
                    HttpURLConnection conn = null;
                    try {
                        conn = downloader.createConnection(imageUri, null);
                        // A missing header yields -1, which can never exceed a positive cached
                        // time, so no refresh happens.
                        final long incomingImageLastModifiedTime = conn.getHeaderFieldDate("Last-Modified", -1);
                        // For example, an image saved at time 1000 whose server reports
                        // Last-Modified 2000 counts as stale. A missing record (-1), such as after
                        // clear, skips the refresh.
                        final long cachedTime = prefs.getLong(imageUri, -1);
                        if (cachedTime > 0 && incomingImageLastModifiedTime > cachedTime) {
                            // the remote image is newer than the cached one, so drop the cached copies
                            DiskCacheUtils.removeFromCache(imageUri, diskCache);
                            // The memory copy is also dropped so the stale bitmap is not served
                            // from memory.
                            MemoryCacheUtils.removeFromCache(imageUri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
                            // store the newer image so the decode below reads it from the cache
                            final InputStream imageStream = conn.getInputStream();
                            try {
                                diskCache.save(imageUri, imageStream, null);
                            } finally {
                                IoUtils.closeSilently(imageStream);
                            }
                        }
                    } catch (final IOException e) {
                        //is not important
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
                // Decoding always runs, reading either the refreshed file or the untouched cached
                // one.
                result = super.decode(decodingInfo);
            }
            return result;
        }
    }
}
