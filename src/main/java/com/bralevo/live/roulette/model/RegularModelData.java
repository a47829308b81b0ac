/*
 * Holds the fixed layout of the table image in image units and derives every cell size from a few
 * base values when the constructor runs buildModel. The 749-unit strip between the zero cell and
 * the 2-to-1 cells is split into 12 number columns, 3 dozens and 6 even-money boxes. The
 * even-money height is whatever remains of the 366-unit image after the grid and the dozen row.
 * Only the marker size depends on the device type.
 */
package com.bralevo.live.roulette.model;

public class RegularModelData {

	public enum ModelType {
		SMARTPHONE,
		TABLET_LANDSCAPE,
		TABLET_PORTRAIT;
	}

	public static final float CHIP_WIDTH_FACTOR = 0.7f;

	protected float imageWidth;
	protected float imageHeight;

	protected float imageStartX;
	protected float imageStartY;

	protected float zeroRectWidth;
	protected float zeroRectHeight;

	protected float twoToOneRectWidth;
	protected float twoToOneRectHeight;

	protected float twelveGroupRectWidth;
	protected float twelveGroupRectHeight;

	protected float redBlackRectWidth;
	protected float redBlackRectHeight;

	protected float regularRectWidth;
	protected float regularRectHeight;

	protected float bottomLineToDozenHeightOffset;

	protected float chipWidth;

	protected float markerSize;

	public RegularModelData(ModelType modelType) {
		buildModel(modelType);
	}

	protected void buildModel(ModelType modelType) {
		imageWidth = 871;
		imageHeight = 366;

		imageStartX = 0;
		imageStartY = 0;

		zeroRectWidth = 71;
		zeroRectHeight = 257;

		twoToOneRectWidth = 51;
		// The 2-to-1 cells and the number rows split the zero cell's height in three, about 85.67
		// units each, so their rows line up with it.
		twoToOneRectHeight = zeroRectHeight / 3;

		twelveGroupRectHeight = 51;
		twelveGroupRectWidth = (imageWidth - zeroRectWidth - twoToOneRectWidth) / 3;

		redBlackRectHeight = imageHeight - zeroRectHeight - twelveGroupRectHeight;
		redBlackRectWidth = (imageWidth - zeroRectWidth - twoToOneRectWidth) / 6;

		regularRectWidth = (imageWidth - zeroRectWidth - twoToOneRectWidth) / 12;
		regularRectHeight = zeroRectHeight / 3;

		// About 10.7 units; RegularDeskHelper trims this much off the top of each dozen drop area.
		bottomLineToDozenHeightOffset = regularRectHeight / 8;

		// min(62.42, 85.67) × 0.7 ≈ 43.7 units.
		chipWidth = Math.min(regularRectWidth, regularRectHeight) * CHIP_WIDTH_FACTOR;

		// With a 71 × 257 zero cell, the marker is 42.6 units on a landscape tablet, 35.5 in
		// portrait and about 23.7 on a smartphone; a null modelType makes the switch throw
		// NullPointerException.
		switch (modelType) {
		case TABLET_LANDSCAPE:
			markerSize = Math.min(zeroRectWidth, zeroRectHeight) / 2f * 1.2f;
			break;
		case TABLET_PORTRAIT:
			markerSize = Math.min(zeroRectWidth, zeroRectHeight) / 2f;
			break;
		case SMARTPHONE:
			markerSize = Math.min(zeroRectWidth, zeroRectHeight) / 3f;
			break;
		}

	}

	public float getImageWidth() {
		return imageWidth;
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public float getImageStartX() {
		return imageStartX;
	}

	public float getImageStartY() {
		return imageStartY;
	}

	public float getZeroRectWidth() {
		return zeroRectWidth;
	}

	public float getZeroRectHeight() {
		return zeroRectHeight;
	}

	public float getTwoToOneRectWidth() {
		return twoToOneRectWidth;
	}

	public float getTwoToOneRectHeight() {
		return twoToOneRectHeight;
	}

	public float getRegularRectWidth() {
		return regularRectWidth;
	}

	public float getRegularRectHeight() {
		return regularRectHeight;
	}

	public float getTwelveGroupRectWidth() {
		return twelveGroupRectWidth;
	}

	public float getTwelveGroupRectHeight() {
		return twelveGroupRectHeight;
	}

	public float getRedBlackRectHeight() {
		return redBlackRectHeight;
	}

	public float getRedBlackRectWidth() {
		return redBlackRectWidth;
	}

	public float getBottomLineToDozenHeightOffset() {
		return bottomLineToDozenHeightOffset;
	}

	public float getChipWidth() {
		return chipWidth;
	}

	public float getMarkerSize() {
		return markerSize;
	}
}
