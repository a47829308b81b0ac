/*
 * Scales a fixed desk image's layout data to the real view size and builds the desk helper that
 * lays out drop spots from it. The constructor picks the layout data for smartphone, tablet
 * portrait or tablet landscape. initializeScale must run before initializeDropSpots, because the
 * helper receives the scale values when it is built and later changes do not reach it.
 */
package com.bralevo.live.roulette.model;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.roulette.TableBetManager;

/**
 * Source for drawing betspots and for coordinate calculations.
 */
public class BetsDeskModel {
    
    /**
     * Fixed ids of the outside-bet drop spots: columns, dozens, low and high, red and black, odd
     * and even.
     */
    public static final int TOP_COLUMN_DROPSPOT_ID = 154;
    public static final int MIDDLE_COLUMN_DROPSPOT_ID = 153;
    public static final int BOTTOM_COLUMN_DROPSPOT_ID = 152;
    public static final int FIRST_DOZEN_DROPSPOT_ID = 155;
    public static final int SECOND_DOZEN_DROPSPOT_ID = 156;
    public static final int THIRD_DOZEN_DROPSPOT_ID = 157;
    public static final int LOW_DROPSPOT_ID = 158;
    public static final int HIGH_DROPSPOT_ID = 159;
    public static final int RED_DROPSPOT_ID = 160;
    public static final int BLACK_DROPSPOT_ID = 161;
    public static final int ODD_DROPSPOT_ID = 162;
    public static final int EVEN_DROPSPOT_ID = 163;
    
    
    protected RegularModelData modelData;
    protected RouletteDeskHelper deskHelper;
    protected float scaleX, scaleY;
    protected float chipWidth;
    protected float markerSize;
    
    public BetsDeskModel() {
        modelData = new RegularModelData(getModelType());
    }

    protected RegularModelData.ModelType getModelType() {
        return UIConfigUtils.isTablet() 
            ?  UIConfigUtils.isTabletPortrait() ? RegularModelData.ModelType.TABLET_PORTRAIT : RegularModelData.ModelType.TABLET_LANDSCAPE
            : RegularModelData.ModelType.SMARTPHONE;
    }
    
    public void initializeDropSpots(TableBetManager manager) {
        deskHelper = getDeskHelper( manager );
        deskHelper.initializeDropspots();
    }
    
    protected RouletteDeskHelper getDeskHelper(TableBetManager manager) {
        return new RegularDeskHelper( manager.getPlacesList(), scaleX, scaleY, modelData );
    }
    
    public void initializeScale(int width, int height) {
        // Each axis scales on its own. A 1000 by 300 view over a 500 by 300 image gives scaleX 2
        // and scaleY 1. Chip width follows scaleX only, while the marker uses the smaller factor,
        // 1.
        scaleX = width / modelData.getImageWidth();
        scaleY = height / modelData.getImageHeight();
        chipWidth = modelData.getChipWidth() * scaleX;
        markerSize = modelData.getMarkerSize() * Math.min(scaleX, scaleY);        
    }
    
    
    public float getChipWidth() {
        return chipWidth;
    }
    


    public float getMarkerSize() {
        return markerSize;
    }

}
