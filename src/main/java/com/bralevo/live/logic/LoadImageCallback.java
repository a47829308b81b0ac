/*
 * Keeps two optional loading views in step with an image request, and on failure puts a fixed
 * drawable into the image view.
 */
package com.bralevo.live.logic;

import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.utils.ILoadImageCallback;

/**
 * Shows the loading views while an image loads, hides them when it is loaded or fails,
 * and sets a fallback texture on error.
 */
public class LoadImageCallback implements ILoadImageCallback {

    /**
     * A drawable id that callers can pass as textureId; this class does not read it itself.
     */
    public static final int DEFAULT_LOADING_TEXTURE = R.drawable.lby_cmn_bg;

    /**
     * Either view may be null; each callback checks both before changing visibility.
     */
    private View loadingView;
    private View loadingMessage;
    private int textureId;

    public LoadImageCallback(View loadingView, View loadingMessage, int textureId) {
        super();
        this.loadingView = loadingView;
        this.loadingMessage = loadingMessage;
        this.textureId = textureId;
    }

    @Override
    public void onStartLoading(ImageView imageView, String url) {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (loadingMessage != null)
            loadingMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageLoaded(ImageView imageView, String url) {
        // GONE rather than INVISIBLE, so the hidden views also release their layout space.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (loadingMessage != null)
            loadingMessage.setVisibility(View.GONE);
    }

    @Override
    public void onImageError(ImageView imageView, String url, Throwable ex) {
        // Unlike the loading views, imageView is used without a null check here.
        imageView.setImageResource(textureId);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (loadingMessage != null)
            loadingMessage.setVisibility(View.GONE);
    }

}
