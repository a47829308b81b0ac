/*
 * A desk model variant that replaces the regular layout data built by the base constructor with
 * French layout data, and builds a French desk helper from it.
 */
package com.bralevo.live.roulette.model;

import com.bralevo.live.roulette.TableBetManager;

public class FrenchBetsDeskModel extends BetsDeskModel {
    
    public static final short FIRST_DOZEN_ALIAS_ID = 201;
    public static final short SECOND_DOZEN_ALIAS_ID = 202;
    public static final short THIRD_DOZEN_ALIAS_ID = 203;
    
    
    public FrenchBetsDeskModel() {
        super();
        modelData = new FrenchModelData(getModelType());
    }
    
    @Override
    protected RouletteDeskHelper getDeskHelper(TableBetManager manager) {
        return new FrenchDeskHelper( manager.getPlacesList(), scaleX, scaleY, modelData );
    }
    
    
    @Override
    public void initializeScale(int width, int height) {
        scaleX = width / modelData.getImageWidth();
        // The height divisor is 12 units larger than the image height: for an image height of 300,
        // a 624-pixel view gives scaleY 2.
        scaleY = height / (modelData.getImageHeight() + 10.0F + 2.0F); //layedown offset added
        chipWidth = modelData.getChipWidth() * scaleX;
        markerSize = modelData.getMarkerSize() * Math.min(scaleX, scaleY);        
    }
    
}
