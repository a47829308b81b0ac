/*
 * Holds the drawing settings for cards in final package-private fields, which classes in the cards
 * package read directly; only the two suit colors have public getters. Instances come only from
 * the nested Builder. Its build step throws IllegalStateException unless bigSuiteSize,
 * smallSuiteSize and faceSize have all been set; every other setting has a default. The setters
 * return the builder so calls can be chained, and build copies each field into the new CardConfig.
 */
package com.bralevo.live.ui.views.cards;

import android.graphics.Color;
import android.graphics.Rect;

public class CardConfig {

	public static class Builder {
		Size bigSuiteSize;
		Size smallSuiteSize;
		Size faceSize;
		/**
		 * The default empty Rect means zero padding on all four sides.
		 */
		Rect padding = new Rect();
		int faceSuitePadding;
		int redColor = Color.RED;
		int blackColor = Color.BLACK;
		int borderColor = Color.GRAY;
		float borderWidth = 2f;
		int cornerRadius = 10;
		int backgroundColor = Color.WHITE;
		/**
		 * Defaults to 0, which CardBackView treats as no back image.
		 */
		int cardBackResource;
		String font;
		
		public Builder setBigSuiteSize(int w, int h) {
			this.bigSuiteSize = new Size(w, h);
			return this;
		}
		
		public Builder setSmallSuiteSize(int w, int h) {
			this.smallSuiteSize = new Size(w, h);
			return this;
		}
		
		public Builder setFaceSize(int w, int h) {
			this.faceSize = new Size(w, h);
			return this;
		}
		
		/**
		 * The horizontal value is used for left and right, and the vertical value for top and
		 * bottom.
		 */
		public Builder setPaddings(int horizontal, int vertical) {
			return setPaddings(horizontal, vertical, horizontal, vertical);
		}
		
		public Builder setPaddings(int left, int top, int right, int bottom) {
			// Assigns a new Rect instead of changing the old one, so configs already built keep
			// their padding.
			this.padding = new Rect(left, top, right, bottom);
			return this;
		}
		
		public Builder setFaceSuitePadding(int suitePadding) {
			this.faceSuitePadding = suitePadding;
			return this;
		}
		
		public Builder setRedColor(int redColor) {
			this.redColor = redColor;
			return this;
		}

		public Builder setBlackColor(int blackColor) {
			this.blackColor = blackColor;
			return this;
		}

		public Builder setBorderColor(int borderColor) {
			this.borderColor = borderColor;
			return this;
		}

		public Builder setBorderWidth(float borderWidth) {
			this.borderWidth = borderWidth;
			return this;
		}

		public Builder setCornerRadius(int cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}
		
		public Builder setCardBackResource(int cardBackResource) {
			this.cardBackResource = cardBackResource;
			return this;
		}
		
		public Builder setFont(String font) {
			this.font = font;
			return this;
		}
		
		/**
		 * Only the three sizes are validated; any colors, widths or resource ids are accepted as
		 * given.
		 */
		public CardConfig build() {
			if(bigSuiteSize == null || smallSuiteSize == null || faceSize == null) {
				throw new IllegalStateException("you should specify bigSuiteSize, smallSuiteSize, faceSize");
			}
			return new CardConfig(this);
		}
	}
	
	/**
	 * Plain width and height pair, with package-private fields read by the card drawing code.
	 */
	public static class Size {
		final int width;
		final int height;
		
		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
	
	final Size bigSuiteSize;
	final Size smallSuiteSize;
	final Size faceSize;
	final Rect padding;
	final int faceSuitePadding;
	final int redColor;
	final int blackColor;
	final int borderColor;
	final float borderWidth;
	final int cornerRadius;
	final int backgroundColor;
	final int cardBackResource;
	final String font;
	
	private CardConfig(Builder builder) {
		this.bigSuiteSize = builder.bigSuiteSize;
		this.smallSuiteSize = builder.smallSuiteSize;
		this.faceSize = builder.faceSize;
		// Shares the builder's Rect object; later setPaddings calls replace the builder's Rect, so
		// this config is unaffected.
		this.padding = builder.padding;
		this.faceSuitePadding = builder.faceSuitePadding;
		this.redColor = builder.redColor;
		this.blackColor = builder.blackColor;
		this.borderColor = builder.borderColor;
		this.borderWidth = builder.borderWidth;
		this.cornerRadius = builder.cornerRadius;
		this.backgroundColor = builder.backgroundColor;
		this.cardBackResource = builder.cardBackResource;
		this.font = builder.font;
	}

	/**
	 * Public, unlike the other fields, so code outside the package can read the suit colors.
	 */
	public int getRedColor() {
		return redColor;
	}

	public int getBlackColor() {
		return blackColor;
	}
}
