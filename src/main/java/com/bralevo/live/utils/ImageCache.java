/*
 * A lazily created single image loader whose placeholder and error image are both transparent, so
 * a pending or failed image leaves the view see-through.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.widget.ImageView;

import com.novoda.imageloader.core.ImageManager;
import com.novoda.imageloader.core.LoaderSettings;
import com.novoda.imageloader.core.model.ImageTag;
import com.novoda.imageloader.core.model.ImageTagFactory;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class ImageCache {
    private static ImageCache instance;

    private ImageManager imageManager;
    private ImageTagFactory imageTagFactory;

    private ImageCache() {
        Context context = CommonApplication.getInstance().getApplicationContext();
        imageTagFactory = new ImageTagFactory(context, R.color.transparent);
        imageTagFactory.setErrorImageId(R.color.transparent);

        final LoaderSettings loaderSettings =
                new LoaderSettings.SettingsBuilder()
                        .withDisconnectOnEveryCall(true).build(context);
        imageManager = new ImageManager(context, loaderSettings);

        // Cleans the loader's cache each time the singleton is built, which happens once per
        // process.
        imageManager.getCacheManager().clean();
    }

    public static ImageCache getInstance() {
        if (instance == null)
            instance = new ImageCache();

        return instance;
    }

    public void loadImage(ImageView view, String url) {

        ImageTag tag = imageTagFactory.build(url);

        // The loader reads the URL from the view's tag, so the tag must be set before load is
        // called.
        view.setTag(tag);

        imageManager.getLoader().load(view);
    }

}
