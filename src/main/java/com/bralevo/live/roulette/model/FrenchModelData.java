/*
 * Sets French table geometry from a fixed 871 by 366 image: a 100-wide zero column, thirteen equal
 * columns after it, three rows splitting the zero height, and top and bottom bands sharing the
 * leftover height.
 */
package com.bralevo.live.roulette.model;

public class FrenchModelData extends RegularModelData {
	
	public static final int TOP_OFFSET = 10;
	public static final int BOTTOM_OFFSET = 2;
	
	public FrenchModelData(ModelType modelType) {
		super(modelType);		
	}

	@Override
	protected void buildModel(ModelType modelType) {	
		imageWidth = 871;
		imageHeight = 366;

		imageStartX = 0;
		imageStartY = TOP_OFFSET;

		zeroRectWidth = 100.0f;
		zeroRectHeight = 220.0f;

		// Order matters, each size uses ones set above: regularRectWidth ≈ 59.31,
		// regularRectHeight ≈ 73.33, redBlackRectWidth ≈ 237.23, redBlackRectHeight = 73.
		regularRectWidth = (imageWidth - zeroRectWidth) / 13.0f;
		regularRectHeight = zeroRectHeight / 3.0f;
		twoToOneRectWidth = regularRectWidth;
		twoToOneRectHeight = regularRectHeight;

		redBlackRectWidth = (imageWidth - zeroRectWidth - twoToOneRectWidth) / 3.0f;
		redBlackRectHeight = (imageHeight - zeroRectHeight) / 2.0f;
		twelveGroupRectWidth = twoToOneRectWidth;
		twelveGroupRectHeight = redBlackRectHeight / 3.0f;

		bottomLineToDozenHeightOffset = regularRectHeight / 8.0f;

		chipWidth = Math.min(regularRectWidth, regularRectHeight) * 0.7f;
		
		switch (modelType) {
			case TABLET_LANDSCAPE:
				markerSize = Math.min(regularRectWidth, regularRectWidth) / 2.0f * 1.2f;
				break;
			case TABLET_PORTRAIT:
				markerSize = Math.min(regularRectWidth, regularRectWidth) / 2.0f;
				break;
			case SMARTPHONE:
				markerSize = Math.min(regularRectWidth, regularRectWidth) / 3.0f;
				break;
		}		
	}
}
