/*
 * Draws a card back. When a back image resource is set, it fills a rounded shape with that image,
 * scaled exactly to the view; it always strokes the border using the colors and widths from the
 * CardConfig. Scaled images are cached as shaders in a static map keyed by resource and size, so
 * views of the same size share a single decoded bitmap. The two paints are static as well and are
 * reconfigured on every draw.
 */
package com.bralevo.live.ui.views.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.utils.DrawUtils;

import java.util.HashMap;
import java.util.Map;

public class CardBackView extends View {

	private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final Paint BORDER_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Keyed by resource and pixel size, so each new view size decodes and caches another bitmap.
	 */
	private static final Map<ImageKey, BitmapShader> IMAGES_MAP = new HashMap<ImageKey, BitmapShader>();

	private CardConfig config;
	
	/**
	 * Leaves config null, and onDraw reads config without a check.
	 */
	public CardBackView(Context context) {
		super(context);
	}
	
	public CardBackView(Context context, AttributeSet attrs) {
		this(context, CardsUtils.parseCardConfig(context, attrs));
	}
	
	public CardBackView(Context context, CardConfig config) {
		this(context);
		this.config = config;
	}
	
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// A resource id of 0, the builder default, skips the image fill.
		if(config.cardBackResource > 0) {
			PAINT.setShader(getBackCardBitmapShader(canvas, getWidth(), getHeight()));
			PAINT.setStyle(Paint.Style.FILL);
			
			// Uses the same shape arguments as the border call, so the fill and the stroke share
			// one outline.
			CardsUtils.drawBackground(canvas, PAINT, config.cornerRadius, getWidth(), getHeight(), config.borderWidth / 2);
		}
		
		BORDER_PAINT.setStyle(Paint.Style.STROKE);
		BORDER_PAINT.setColor(config.borderColor);
		BORDER_PAINT.setStrokeWidth(config.borderWidth);
		
		CardsUtils.drawBackground(canvas, BORDER_PAINT, config.cornerRadius, getWidth(), getHeight(), config.borderWidth / 2);
		
	}

	private BitmapShader getBackCardBitmapShader(Canvas canvas, int width, int height) {
		ImageKey key = new ImageKey(config.cardBackResource, width, height);
		BitmapShader result = IMAGES_MAP.get(key);
		if(result == null) {
			// The sampled decode is only roughly sized, so it is scaled exactly to the view and
			// the intermediate bitmap is released.
			Bitmap bitmap = DrawUtils.decodeSampledBitmapFromResource(getResources(), config.cardBackResource, width, height);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
			// createScaledBitmap can return the source itself when the size already matches;
			// recycling it then would break the shader.
			if (scaledBitmap != bitmap) bitmap.recycle();
			// The bitmap already matches the view size, so CLAMP never has to stretch edge pixels
			// over the drawn area.
			result = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			IMAGES_MAP.put(key, result);
		}
		return result;
	}

	private static class ImageKey {
		
		final int res;
		final int width;
		final int height;

		private ImageKey(int res, int width, int height) {
			this.res = res;
			this.width = width;
			this.height = height;
		}
		
		@Override
		public boolean equals(Object o) {
			if(o == this) {
				return true;
			}
			if(!(o instanceof ImageKey)) {
				return false;
			}
			
			ImageKey key = (ImageKey)o;
			return res == key.res && width == key.width && height == key.height;
		}
		
		@Override
		public int hashCode() {
			// Combines the same three fields that equals compares, so equal keys always hash
			// alike.
			return ((res + 17 * 31) * 31 + width) * 31 + height;
		}
	}
}
