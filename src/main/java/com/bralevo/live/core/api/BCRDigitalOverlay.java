/*
 * Baccarat overlay that maps integer position ids, the DGE_ constants among them, to screen
 * points. It is built either from parallel id and point arrays or from an Overlay's
 * texturePositions, whose keys are converted to ints. getPosition then looks up a player position
 * by its dgePosition.
 */
package com.bralevo.live.core.api;

import android.graphics.Point;
import android.util.SparseArray;

import com.bralevo.live.logic.BaccaratPlayerPosition;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BCRDigitalOverlay extends DigitalOverlay {

	
	public static final int DGE_WIN_PLACE = 1000;
	public static final int DGE_PLAYER_PAIR = 1001;
	public static final int DGE_PLAYER = 100;
	public static final int DGE_BANKER = 101;
	public static final int DGE_TIE = 102;
	public static final int DGE_PLAYER_NAME = 103;
    public static final int DGE_BIG = 1002;
    public static final int DGE_BANKER_PAIR = 1003;
    public static final int DGE_PERFECT_PAIR = 1004;
    public static final int DGE_SMALL = 1005;
    public static final int DGE_EITHER_PAIR = 1006;

	private final SparseArray<Point> positions;
	
	/**
	 * positionCoordinates must have at least as many entries as positionIds; entry i of each array
	 * forms one id-to-point pair.
	 */
	public BCRDigitalOverlay(int[] positionIds, Point[] positionCoordinates) {
		positions = new SparseArray<Point>(positionIds.length);
		for (int i = 0; i < positionIds.length; i++) {
			positions.append(positionIds[i], positionCoordinates[i]);
		}
	}

	public BCRDigitalOverlay(Overlay overlay, Map<String, String> urlsMap,
			Map<String, Map<String, Overlay>> overlaysMap) {
		super(urlsMap, overlaysMap);
		positions = new SparseArray<Point>(overlay.texturePositions.size());
		Set<Entry<OverlayPosition, Point>> entrySet = overlay.texturePositions.entrySet();
		for (Entry<OverlayPosition, Point> entry : entrySet) {
			positions.append(entry.getKey().toInt(), entry.getValue());
		}
	}

	/**
	 * Returns null when no point was stored for that position's id.
	 */
	public Point getPosition(BaccaratPlayerPosition playerPair) {
		return positions.get(playerPair.dgePosition);
	}

	/**
	 * Overrides the base method by returning this same instance.
	 */
	@Override
	public BCRDigitalOverlay makeBCRDigitalOverlay() {
		return this;
	}
}
