/*
 * Table backdrop container that inflates its own children and then shows a solid table color, a
 * remote texture image or a default drawable. While a texture is loading, a loading animation
 * replaces the foreground, the overlay and the bet amount. The texture is read from the activity's
 * game context when the view is inflated or attached, and from TABLE_TEXTURE_UPDATE events while
 * it is attached. Layout attributes choose the overlay layout, the backgrounds, the foreground and
 * its scale type, the desk height and vertical shift, and whether the bet amount shows.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.TableTexture;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.ImageLoader;
import com.bralevo.live.utils.Utils;

public class  BrandedTextureRelativeLayout extends RelativeLayout implements EventQueue.EventListener {

	public static final String TAG = BrandedTextureRelativeLayout.class.getSimpleName();

	/**
	 * Ordered to match the integer values of android:scaleType, from 0 for matrix to 7 for
	 * centerInside, so the attribute value indexes the array directly.
	 */
	private static final ImageView.ScaleType[] sScaleTypeArray = {
			ImageView.ScaleType.MATRIX,
			ImageView.ScaleType.FIT_XY,
			ImageView.ScaleType.FIT_START,
			ImageView.ScaleType.FIT_CENTER,
			ImageView.ScaleType.FIT_END,
			ImageView.ScaleType.CENTER,
			ImageView.ScaleType.CENTER_CROP,
			ImageView.ScaleType.CENTER_INSIDE
	};

	private ViewStub overlayStub;
	private ImageView foregroundImageView;
	private ImageView backgroundImageView;
	private View amountText;
	private View loadingAnimation;

	private int defaultBackground;
	private int loadingBackground;
	private float deskVerticalShift;
	private float deskHeight;
	private boolean showBetAmount;

	public BrandedTextureRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BrandedTextureRelativeLayout(Context context) {
		super(context);
	}

	/**
	 * Only the attribute constructor runs this, and later methods expect the child views it finds.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflate(context, R.layout.branded_texture_container, this);
		foregroundImageView = (ImageView) findViewById(R.id.texture_foreground);
		backgroundImageView = (ImageView) findViewById(R.id.texture_background);
		overlayStub = (ViewStub) findViewById(R.id.overlay_stub);
		amountText = findViewById(R.id.amount_text);
		loadingAnimation = findViewById(R.id.loading_animation);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrandedTextureRelativeLayout);
		try {
			int overlayLayout = a.getResourceId(R.styleable.BrandedTextureRelativeLayout_overlayLayout, -1);
			// Resource ids are positive, so the -1 default means no overlay and the stub stays
			// uninflated.
			if (overlayLayout > 0) {
				overlayStub.setLayoutResource(overlayLayout);
				overlayStub.inflate();
			}
			defaultBackground = a.getResourceId(R.styleable.BrandedTextureRelativeLayout_defaultBackground, -1);
			loadingBackground = a.getResourceId(R.styleable.BrandedTextureRelativeLayout_loadingBackground, -1);
			int foreground = a.getResourceId(R.styleable.BrandedTextureRelativeLayout_foreground, -1);
			setImageViewResource(foreground, foregroundImageView);
			deskHeight = a.getDimension(R.styleable.BrandedTextureRelativeLayout_deskHeight, -1);
			deskVerticalShift = a.getDimension(R.styleable.BrandedTextureRelativeLayout_deskVerticalShift, -1);
			// A negative value means the attribute was not set, and the image view keeps its scale
			// type.
			int scaleType = a.getInt(R.styleable.BrandedTextureRelativeLayout_android_scaleType, -1);
			if (scaleType >= 0) {
				foregroundImageView.setScaleType(sScaleTypeArray[scaleType]);
			}
			showBetAmount = a.getBoolean(R.styleable.BrandedTextureRelativeLayout_showBetAmount, true);
		} finally {
			a.recycle();
		}
	}

	@Override
	public <T> void onEvent(Event<T> event, T eventData) {
		switch (event.getType()) {
			case TABLE_TEXTURE_UPDATE:
				updateBrandedImage(Event.EVENT_TABLE_TEXTURE_UPDATE.getValue(eventData));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final AbstractContext<?> context = ((AbstractGameActivity) getContext()).getGameContext();
		if (context.getTableTexture().isSet()) {
			updateBrandedImage(context.getTableTexture());
		} else {
			// With no texture yet, the loading state shows over the loading background; after 2000
			// ms the default texture is shown unless a texture was set in the meantime.
			setLoading(true);
			setBackgroundRes(loadingBackground);
			// fall back to the default texture if none arrives in time
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!context.getTableTexture().isSet()) {
						setDefaultBrandingTexture();
					}
				}
			}, 2000);
		}


		// Both attributes default to -1, so only positive values change the layout; the params are
		// edited in place ahead of the first layout pass.
		if (deskHeight > 0) {
			changeLayoutHeight(overlayStub, (int) deskHeight);
			changeLayoutHeight(foregroundImageView, (int) deskHeight);
		}
		if (deskVerticalShift > 0) {
			makeVerticalShift(overlayStub, (int) deskVerticalShift);
			makeVerticalShift(foregroundImageView, (int) deskVerticalShift);
		}
	}

	private void changeLayoutHeight(View view, int deskHeight) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.height = deskHeight;
	}

	private void makeVerticalShift(View view, int deskVerticalShift) {
		ViewGroup.MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
		params.topMargin = deskVerticalShift;
		// Raising the top margin and lowering the bottom margin by the same amount moves the view
		// down without changing its height; a 20 px shift gives margins of 20 and -20.
		params.bottomMargin = -deskVerticalShift;
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is registered only while attached and removed on detach; the texture is
		// read again here because updates sent while detached are not received.
		CommonApplication.getInstance().getEventQueue().addListener(this);
		final AbstractContext<?> context = ((AbstractGameActivity) getContext()).getGameContext();
		if (context.getTableTexture().isSet()) {
			updateBrandedImage(context.getTableTexture());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		CommonApplication.getInstance().getEventQueue().removeListener(this);
	}

	public void updateBrandedImage(TableTexture brandingTextureUrl) {
		Log.d(TAG, "updateBrandedImage " + brandingTextureUrl.toString());
		// A table color wins only in the new UI, and the image is cleared so the color shows.
		// Otherwise an image URL starts an asynchronous load behind the loading state, and
		// anything else falls back to the default.
		if (((AbstractGameActivity) getContext()).getGameContext().isNewUi() && brandingTextureUrl.hasColor()) {
			setLoading(false);
			backgroundImageView.setBackgroundColor(brandingTextureUrl.tableColor);
			backgroundImageView.setImageResource(0);
		} else if (brandingTextureUrl.hasImage()) {
			setLoading(true);
			setBackgroundRes(loadingBackground);
			loadTexture(brandingTextureUrl.getTextureUrl());
		} else {
			setDefaultBrandingTexture();
		}
	}

	private void setDefaultBrandingTexture() {
		setLoading(false);
		setBackgroundRes(defaultBackground);
	}

	private void loadTexture(String textureUrl) {
		ImageLoader imageLoader = Utils.getBackgroundsImageLoader();

		// Cached in memory only, not on disk; a successful load ends the loading state, and an
		// error shows the default background instead.
		imageLoader.loadImage(new ImageLoader.ImageInfo.Builder(textureUrl).setUseDiskCache(false).setUseMemoryCache(true)
				.setDestination(backgroundImageView).setCallback(new ImageLoader.Callback() {
						@Override
						public void onImageLoaded(ImageLoader.From from) {
							setLoading(false);

						}

						@Override
						public void onError() {
							setLoading(false);
							setBackgroundRes(defaultBackground);
						}
				}).build());
	}

	protected void setBackgroundRes(int resourceId) {
		setImageViewResource(resourceId, backgroundImageView);
	}

	private void setImageViewResource(int resourceId, ImageView imageView) {
		// Ids not above zero, including the -1 defaults, leave the current image untouched.
		if (resourceId > 0) {
			imageView.setImageResource(resourceId);
		}
	}

	private void setLoading(boolean loading) {
		Log.d(TAG, "loading: " + loading);
		setVisibility(foregroundImageView, !loading);
		setVisibility(amountText, !loading && showBetAmount);
		// After inflation, the stub passes its visibility on to the inflated overlay; without an
		// overlay layout it is left alone.
		if (overlayStub.getLayoutResource() > 0) {
			setVisibility(overlayStub, !loading);
		}
		setVisibility(loadingAnimation, loading);
	}

	private static void setVisibility(View view, boolean visible) {
		// GONE rather than INVISIBLE, so hidden children take no layout space.
		view.setVisibility(visible ? VISIBLE : GONE);
	}
}
