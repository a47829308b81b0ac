/*
 * Room image orientation, parsed from two fixed type strings.
 */
package com.bralevo.live.core.api;

public enum VirtualRoomImageType {
    Portrait,
    Landscape,
    Invalid;

    private static final String LANDSCAPE_TYPE = "mobile_landscape";
    private static final String PORTRAIT_TYPE = "mobile_portrait";

    /**
     * The match is exact and case-sensitive, and anything else yields Invalid. Switching on a null
     * string throws NullPointerException.
     */
    public static VirtualRoomImageType fromString (String type){
        switch (type){
            case PORTRAIT_TYPE:
                return Portrait;
            case LANDSCAPE_TYPE:
                return Landscape;
            default:
                return Invalid;
        }
    }


}
