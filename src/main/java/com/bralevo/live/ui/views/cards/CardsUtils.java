/*
 * Builds card drawing settings and draws rounded card backgrounds. Sizes, paddings and the corner
 * radius are percentages of a card dimension, turned into pixels by scale. parseCardConfig reads
 * XML attributes one by one and falls back to DEFAULT_CONFIG for each missing one. drawBackground
 * draws a rounded rectangle: its corner radii are scaled from the ideal size and its edges are
 * inset from the current size.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bralevo.live.R;

public class CardsUtils {
	public static final CardConfig DEFAULT_CONFIG;

	static {
        // Sizes, paddings and the corner radius are percentages. The border width is used directly
        // as a stroke width in pixels. Any value not set here comes from the builder's own
        // defaults.
        DEFAULT_CONFIG = new CardConfig.Builder()
            .setBigSuiteSize(32, 32)
            .setFaceSize(20, 24)
            .setSmallSuiteSize(20, 20)
            .setPaddings(10, 8)
            .setFaceSuitePadding(3)
            .setCornerRadius(20)
            .setBorderWidth(5)
            .build();
	}
	
	/**
	 * The horizontal and vertical paddings fall back to the default left and top padding. The
	 * border width is read as a dimension, so the resource system converts it to pixels, while the
	 * other sizes are read as plain ints. A missing card back resource gives 0, and a missing font
	 * gives null.
	 */
	static CardConfig parseCardConfig(Context context, AttributeSet attrs) {
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CardConfig);
		
		try {
			return new CardConfig.Builder()
				.setBigSuiteSize(arr.getInt(R.styleable.CardConfig_cmn_bigSuiteWidth, DEFAULT_CONFIG.bigSuiteSize.width), 
						arr.getInt(R.styleable.CardConfig_cmn_bigSuiteHeight, DEFAULT_CONFIG.bigSuiteSize.height))
				.setFaceSize(arr.getInt(R.styleable.CardConfig_cmn_faceWidth, DEFAULT_CONFIG.faceSize.width), 
						arr.getInt(R.styleable.CardConfig_cmn_faceHeight, DEFAULT_CONFIG.faceSize.height))
				.setSmallSuiteSize(arr.getInt(R.styleable.CardConfig_cmn_smallSuiteWidth, DEFAULT_CONFIG.smallSuiteSize.width), 
						arr.getInt(R.styleable.CardConfig_cmn_smallSuiteHeight, DEFAULT_CONFIG.smallSuiteSize.height))
				.setPaddings(arr.getInt(R.styleable.CardConfig_cmn_paddingHorizontal, DEFAULT_CONFIG.padding.left), 
						arr.getInt(R.styleable.CardConfig_cmn_paddingVertical, DEFAULT_CONFIG.padding.top))
				.setFaceSuitePadding(arr.getInt(R.styleable.CardConfig_cmn_faceSuitePadding, DEFAULT_CONFIG.faceSuitePadding))
				.setRedColor(arr.getColor(R.styleable.CardConfig_cmn_redColor, DEFAULT_CONFIG.redColor))
				.setBlackColor(arr.getColor(R.styleable.CardConfig_cmn_blackColor, DEFAULT_CONFIG.blackColor))
				.setBorderColor(arr.getColor(R.styleable.CardConfig_cmn_borderColor, DEFAULT_CONFIG.borderColor))
				.setBorderWidth(arr.getDimension(R.styleable.CardConfig_cmn_borderWidth, DEFAULT_CONFIG.borderWidth))
				.setCornerRadius(arr.getInt(R.styleable.CardConfig_cmn_cornerRadius, DEFAULT_CONFIG.cornerRadius))
				.setBackgroundColor(arr.getColor(R.styleable.CardConfig_cmn_backgroundColor, DEFAULT_CONFIG.backgroundColor))
				.setCardBackResource(arr.getResourceId(R.styleable.CardConfig_cmn_cardBackResource, 0))
			    .setFont(arr.getString(R.styleable.CardConfig_cmn_font))
				.build();
		}
		finally {
			// The finally block releases the TypedArray even if building the config throws.
			arr.recycle();
		}
	}
	
	public static int scale(int relativeSize, int ideal) {
		// Dividing by 100f keeps the fraction until rounding. For example, scale(20, 150) gives
		// 30, and scale(10, 155) rounds 15.5 up to 16.
		return Math.round(relativeSize * ideal / 100f);
	}
	
	public static void drawBackground(Canvas canvas, Paint paint, int cornerRadius_percents,
			int measuredWidth, int measuredHeight, float inset) {
		// Uses the measured size as both the current size and the ideal size.
		drawBackground(canvas, paint, cornerRadius_percents,
				new CardConfig.Size(measuredWidth, measuredHeight), measuredWidth, measuredHeight, inset);
	}

	/*
	 * @param cornerRadius_percents - relative size in % 
	 */
	public static void drawBackground(Canvas canvas, Paint paint, int cornerRadius_percents, 
			CardConfig.Size currentSize, int idealWidth, int idealHeight, float inset) {
		// The radii scale separately on each axis, so a 20% radius on a 100x150 ideal size gives
		// rx 20 and ry 30, which makes the corners elliptical.
		int rx = scale(cornerRadius_percents, idealWidth);
		int ry = scale(cornerRadius_percents, idealHeight);
		canvas.drawRoundRect(new RectF(inset, inset, currentSize.width - inset, currentSize.height - inset), rx, ry, paint);
	}
}
