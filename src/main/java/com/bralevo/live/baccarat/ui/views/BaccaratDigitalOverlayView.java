/*
 * Shows a mask image and a texture image over the baccarat video once both images have loaded and
 * the video is playing. State is kept as bits in a BitSet, fed from three sources: values read at
 * attach time, events from the application event queue, and image-loader callbacks.
 * updateCondition is the single place that records a bit, starts loadImages when the video plays
 * and the URL map is known but the images are not both loaded, and switches both images between
 * VISIBLE and INVISIBLE. onLayout places the texture at the overlay rectangle scaled to this view
 * and sizes the mask to the visible part of the video.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ImageLoader;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;

import java.util.BitSet;
import java.util.Map;

public class BaccaratDigitalOverlayView extends ViewGroup implements EventQueue.EventListener {

    public static final String TAG = BaccaratDigitalOverlayView.class.getSimpleName();

    /**
     * Both mask keys are substrings matched against the map's keys by getMaskUrl; getMaskKey picks
     * one from the stream type.
     */
    public static final String KEY_MASK_360 = "mobile_360";
    public static final String KEY_MASK_480 = "mobile_480";
    /**
     * Unlike the mask keys, the texture key is looked up as an exact map key.
     */
    public static final String KEY_TEXTURE = "mob_baccarat_BettingMask_overlay_480";

    private ImageView mask;
    private ImageView texture;
    /**
     * Stays null until a map arrives from the game context at attach or from an
     * ON_DIGITAL_OVERLAY_MASK event; loadImages returns early while it is null.
     */
    private Map<String, String> maskUrlsMap;

    /**
     * Each constant's ordinal is its bit index in conditions.
     */
    private enum Condition {
        VIDEO_PLAYING, MASK_LOADED, TEXTURE_LOADED, MASK_URL_MAP_RECEIVED
    }

    /**
     * All bits start clear, and both images stay GONE until the first updateCondition call makes
     * them VISIBLE or INVISIBLE.
     */
    private final BitSet conditions = new BitSet();

    public BaccaratDigitalOverlayView(Context context) {
        super(context);
        init(context);
    }

    public BaccaratDigitalOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The texture is added after the mask, so with default child order it is drawn above it.
     */
    private void init(Context context) {
        mask = createImageView(context);
        texture = createImageView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here means no events are handled before attach; the context's overlay is
        // read next so a map delivered earlier is still used.
        CommonApplication.getInstance().getEventQueue().addListener(this);
        DigitalOverlay overlay = getGameContext().getDigitalOverlay();
        if (overlay != null && overlay.maskUrlsMap != null) {
            maskUrlsMap = overlay.maskUrlsMap;
            updateCondition(Condition.MASK_URL_MAP_RECEIVED);
        }
        // Seeds VIDEO_PLAYING from the player; if it is playing and the map is already known, this
        // call starts loadImages.
        updateCondition(Condition.VIDEO_PLAYING, CommonApplication.getPlayerInstance().isPlaying());
    }

    private BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Conditions are not reset on detach, so a later attach resumes from the same bits.
        CommonApplication.getInstance().getEventQueue().removeListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no overlay in the context, neither child is laid out at all.
        DigitalOverlay digitalOverlay = getGameContext().getDigitalOverlay();
        if (digitalOverlay != null) {
            Rect overlayPosition = getOverlayPosition(digitalOverlay);
            if (overlayPosition != null) {
                texture.layout(overlayPosition.left, overlayPosition.top,
                        overlayPosition.right, overlayPosition.bottom);
            }

            AVideoPlayer player = CommonApplication.getPlayerInstance();

            // Mask covers only the visible part of the video
            mask.layout(0, 0,
                    r - l - (int) (player.getWidthScale() * (player.getWidth() - player.getVisibleWidth())),
                    b - t - (int) (player.getHeightScale() * (player.getHeight() - player.getVisibleHeight())));
        }
    }

    /**
     * FIT_XY stretches each image to exactly the bounds set in onLayout.
     */
    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        imageView.setVisibility(GONE);
        return imageView;
    }

    /**
     * A newly received map does not clear MASK_LOADED or TEXTURE_LOADED, so images that are
     * already loaded are not reloaded from the new map.
     */
    @SuppressWarnings({"unchecked", "VariableUseBeforeAssigned"})
    @Override
    public <T> void onEvent(Event<T> event, T params) {
        switch (event.getType()) {
            case ON_DIGITAL_OVERLAY_MASK: {
                maskUrlsMap = Event.EVENT_ON_DIGITAL_OVERLAY_MASK.getValue(params);
                updateCondition(Condition.MASK_URL_MAP_RECEIVED);
                break;
            }

            case VIDEO: {
                switch (Event.EVENT_VIDEO.getValue(params)) {
                    case ON_START: {
                        updateCondition(Condition.VIDEO_PLAYING);
                        break;
                    }

                    case ON_STOP:
                    case ON_ERROR: {
                        // Clearing MASK_LOADED makes the next ON_START run loadImages again;
                        // TEXTURE_LOADED stays set.
                        updateCondition(Condition.VIDEO_PLAYING, false);
                        updateCondition(Condition.MASK_LOADED, false);
                        break;
                    }

                }
                break;
            }

            case ON_VIDEO_SIZE: {
                // onLayout reads the player's sizes and scales, so a size change needs a new
                // layout pass.
                requestLayout();
                break;
            }
        }
    }

    protected void loadImages() {
        if (maskUrlsMap == null) {
            return;
        }

        Log.d(TAG, "loadImages " + maskUrlsMap);

        final String maskKey = getMaskKey();
        String maskUrl = getMaskUrl(maskKey);
        String textureUrl = maskUrlsMap.get(KEY_TEXTURE);

        // Without a mask URL the texture is not loaded either, and both images stay hidden.
        if (TextUtils.isEmpty(maskUrl)) {
            Log.e(TAG, "no mask url for key: " + maskKey);
            return;
        }

        loadImage(maskUrl, mask, Condition.MASK_LOADED);
        if (!TextUtils.isEmpty(textureUrl)) {
            loadImage(textureUrl, texture, Condition.TEXTURE_LOADED);
        } else {
            // The bundled texture is set synchronously and its bit set at once; this cannot
            // recurse into loadImages, because only VIDEO_PLAYING and MASK_URL_MAP_RECEIVED
            // trigger loading.
            texture.setImageResource(R.drawable.bcr_digital_overlay_texture);
            updateCondition(Condition.TEXTURE_LOADED);
        }

    }

    /**
     * Returns an empty key when there is no stream, no stream type, or neither 360 nor 480 in it;
     * 360 is tested first, so a type containing both yields KEY_MASK_360.
     */
    private static String getMaskKey() {
        final Stream stream = GameContext.getInstance().getCurrentStream();
        if (stream == null) {
            return "";
        }
        String streamType = stream.streamType;
        if (TextUtils.isEmpty(streamType)) {
            return "";
        }
        if (streamType.contains("360")) {
            return KEY_MASK_360;
        }
        if (streamType.contains("480")) {
            return KEY_MASK_480;
        }
        return "";
    }

    /**
     * Returns the value of the first key, in map iteration order, that contains maskKey, e.g. any
     * key containing mobile_480 for a 480 stream; null for an empty key or no match.
     */
    private String getMaskUrl(final String maskKey) {
        if (TextUtils.isEmpty(maskKey)) {
            return null;
        }
        for (final String key : maskUrlsMap.keySet()) {
            if (key.contains(maskKey)) {
                return maskUrlsMap.get(key);
            }
        }
        return null;
    }

    /**
     * Maps the overlay rectangle from player coordinates to this view, truncating to ints: a view
     * 540 wide over a player 1080 wide gives scaleX 0.5, so left 201 becomes 100.
     */
    private Rect getOverlayPosition(DigitalOverlay overlay) {
        RectF overlayRect = overlay.getOverlayRect();
        if (overlayRect == null) {
            return null;
        }

        AVideoPlayer player = CommonApplication.getPlayerInstance();
        float scaleX = (float) getWidth() / player.getWidth();
        float scaleY = (float) getHeight() / player.getHeight();

        return new Rect((int) (overlayRect.left * scaleX), (int) (overlayRect.top * scaleY),
                (int) (overlayRect.right * scaleX), (int) (overlayRect.bottom * scaleY));
    }

    private void updateCondition(Condition index) {
        updateCondition(index, true);
    }

    private void updateCondition(Condition index, boolean value) {
        conditions.set(index.ordinal(), value);

        // Loading starts only when a trigger bit turns true, both trigger bits are set, and at
        // least one image is not yet loaded.
        if (value && (index == Condition.VIDEO_PLAYING || index == Condition.MASK_URL_MAP_RECEIVED)) {
            if (!conditionsSatisfied(Condition.MASK_LOADED, Condition.TEXTURE_LOADED)
                    && conditionsSatisfied(Condition.VIDEO_PLAYING, Condition.MASK_URL_MAP_RECEIVED)) {
                loadImages();
            }
        }

        boolean ready = conditionsSatisfied(
                Condition.MASK_LOADED,
                Condition.TEXTURE_LOADED,
                Condition.VIDEO_PLAYING);

        // INVISIBLE keeps the children in layout, unlike the initial GONE.
        final int visibility = ready ? VISIBLE : INVISIBLE;
        mask.setVisibility(visibility);
        texture.setVisibility(visibility);

        if (ready) {
            // A fresh layout places the images using the current player dimensions.
            requestLayout();
        }
        Log.d(TAG, String.format("update condition %s, %s, ready to show: %s", index, value, ready));
    }

    private boolean conditionSatisfied(Condition index) {
        return conditions.get(index.ordinal());
    }

    /**
     * Logical AND that returns at the first clear bit; with no arguments it returns true.
     */
    private boolean conditionsSatisfied(Condition... forWhom) {
        boolean total = true;
        for (Condition index : forWhom) {
            total &= conditionSatisfied(index);
            if (!total) {
                return total;
            }
        }
        return total;
    }

    /**
     * Uses the memory cache only, never the disk cache; a failed load clears the bit, which hides
     * both images.
     */
    private void loadImage(String url, ImageView imageView, final Condition index) {
        Log.d(TAG, "loadImage " + url);
        Utils.getBackgroundsImageLoader().loadImage(new ImageLoader.ImageInfo.Builder(url)
                .setDestination(imageView)
                .setUseDiskCache(false)
                .setUseMemoryCache(true)
                .setCallback(new ImageLoader.Callback() {
                    @Override
                    public void onImageLoaded(ImageLoader.From from) {
                        updateCondition(index);
                    }

                    @Override
                    public void onError() {
                        updateCondition(index, false);
                    }
                })
                .build());
    }
}
