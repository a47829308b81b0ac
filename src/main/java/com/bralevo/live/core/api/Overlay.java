/*
 * Mutable holder of one overlay's geometry: four texture corner points, one point per overlay
 * position, and a list of mask rectangles, all filled in by callers.
 */
package com.bralevo.live.core.api;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Contains all information for one overlay.
 */
public class Overlay {

    /**
     * The array always has length four, but its slots stay null until assigned.
     */
    public final Point[] textureCoordinates = new Point[4];

    public final Map<OverlayPosition, Point> texturePositions = new HashMap<OverlayPosition, Point>();

    public final List<Rect> smartMaskFrames = new ArrayList<Rect>();
}
