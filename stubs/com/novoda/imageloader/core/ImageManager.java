/*
 * Stand-in for novoda image-loader's ImageManager (com.novoda.imageloader.core): hands the loading
 * on to a Universal Image Loader instance of its own, with its own disk cache (so cleaning it
 * leaves the app's other image cache alone). With disconnectOnEveryCall no connection is kept
 * alive after a download.
 */
package com.novoda.imageloader.core;

import android.content.Context;
import android.widget.ImageView;

import com.novoda.imageloader.core.cache.CacheManager;
import com.novoda.imageloader.core.loader.Loader;
import com.novoda.imageloader.core.model.ImageTag;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class ImageManager {
    private final ImageLoader imageLoader = new ImageLoader() {
    };

    private final CacheManager cacheManager = new CacheManager() {
        @Override
        public void clean() {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        }
    };

    private final Loader loader = new Loader() {
        @Override
        public void load(ImageView view) {
            if (!(view.getTag() instanceof ImageTag)) {
                return;
            }
            ImageTag tag = (ImageTag) view.getTag();
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(tag.getLoadingResourceId())
                    .showImageOnFail(tag.getErrorResourceId())
                    .showImageForEmptyUri(tag.getErrorResourceId())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            imageLoader.displayImage(tag.getUrl(), view, options);
        }
    };

    public ImageManager(Context context, final LoaderSettings settings) {
        // The disk cache folder is fixed here instead of taken from the settings, which in
        // novoda's library carry the cache directory.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiscCache(new File(context.getCacheDir(), "imagemanager")))
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
                        HttpURLConnection connection = super.createConnection(url, extra);
                        if (settings.getDisconnectOnEveryCall()) {
                            connection.setRequestProperty("Connection", "close");
                        }
                        return connection;
                    }
                })
                .build();
        imageLoader.init(configuration);
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public Loader getLoader() {
        return loader;
    }
}
