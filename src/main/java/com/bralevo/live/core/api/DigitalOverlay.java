/*
 * Holds digital overlay data, namely mask URLs and overlay geometry keyed by stream and then by
 * version, and turns it into the overlay for the game and stream currently selected in
 * GameContext. ensureOverlaySent picks the builder for baccarat, blackjack or hi-lo and posts the
 * result as EVENT_ON_DIGITAL_OVERLAY; other games post nothing. Every lookup reads the current
 * stream through getOverlay, so results follow stream changes. The JSON constructor fills both
 * maps through DigitalOverlayFactory.
 */
package com.bralevo.live.core.api;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class DigitalOverlay {
    /**
     * Fraction of the way from a main seat toward the derived dealer point where side bets are
     * drawn.
     */
    static final float SIDE_BET_OFFSET = 0.25f;

    public Map<String, String> maskUrlsMap;
    public Map<String, Map<String, Overlay>> overlaysMap;

    public DigitalOverlay() {
        maskUrlsMap = new HashMap<>();
        overlaysMap = new HashMap<>();
    }

    public DigitalOverlay(String overlayJsonString, String maskJsonString) {
        maskUrlsMap = new HashMap<>();
        overlaysMap = new HashMap<>();

        // Masks are built first, and buildMaskUrlsMap posts the mask map as an event while this
        // object is still under construction.
        DigitalOverlayFactory.buildMaskUrlsMap(maskJsonString, this);
        DigitalOverlayFactory.buildOverlaysMap(overlayJsonString, this);
    }

    /**
     * Keeps the given maps themselves, so later changes the caller makes to them show in this
     * overlay.
     */
    public DigitalOverlay(Map<String, String> maskUrlsMap, Map<String, Map<String, Overlay>> overlaysMap) {
        this.maskUrlsMap = maskUrlsMap;
        this.overlaysMap = overlaysMap;
    }

    public static void ensureOverlaySent(DigitalOverlay digitalOverlay) {
        if (digitalOverlay != null) {
            DigitalOverlay tableOverlay = null;
            switch (GameContext.getInstance().getSelectedGame()) {
                case BaccaratMini:
                    tableOverlay = digitalOverlay.makeBCRDigitalOverlay();
                    break;
                case Blackjack:
                case UnlimitedBlackjack:
                    tableOverlay = digitalOverlay.makeBJDigitalOverlay();
                    break;
                case HiLo:
                    tableOverlay = digitalOverlay.makeHiloDigitalOverlay();
                    break;
            }

            if(tableOverlay != null) {
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_DIGITAL_OVERLAY, tableOverlay);
            }
        }
    }

    public BCRDigitalOverlay makeBCRDigitalOverlay() {
        Overlay overlay = getOverlay();
        return (overlay != null) ? new BCRDigitalOverlay(overlay, maskUrlsMap, overlaysMap) : null;
    }

    protected Overlay getOverlay() {
        Stream stream = GameContext.getInstance().getCurrentStream();
        if(stream == null) {
            return null;
        }

        // Overlay stream keys are looked up with a "stream_" prefix, and version keys are passed
        // in the order ver_5 down to ver_2.
        Map<String, Overlay> map = overlaysMap.get("stream_" + stream.name);
        if(map == null) {
            return null;
        }

        return Utils.getValueForFirstKey(map, "ver_5", "ver_4", "ver_3", "ver_2");
    }

    public String getMaskUrl() {
        Stream stream = GameContext.getInstance().getCurrentStream();
        return stream == null ? null : maskUrlsMap.get(stream.name);
    }

    public BJDigitalOverlay makeBJDigitalOverlay() {
        Stream stream = GameContext.getInstance().getCurrentStream();
        if(stream == null) return null;

        String imgMask = "";

        // Takes the first mask whose key is a prefix of the stream type; HashMap iteration order
        // is unspecified, so overlapping prefixes may match either; no match leaves an empty mask
        // URL.
        for (Map.Entry<String, String> entry : maskUrlsMap.entrySet()) {
            String streamType = entry.getKey();
            if (stream.streamType.startsWith(streamType)) {
                imgMask = entry.getValue();
                break;
            }
        }
        Map<BJDigitalOverlay.Position, Point> positions = new HashMap<>();
        Overlay overlay = getOverlay();

        if(overlay == null)return null;

        // Each main position is copied, and the computed side-bet point is stored under its
        // side-pair id and its 21+3 id when these exist, so both side bets share one point.
        for (Map.Entry<OverlayPosition, Point> entry : overlay.texturePositions.entrySet()) {
            BJDigitalOverlay.Position main = BJDigitalOverlay.Position.valueOf(entry.getKey().toInt());
            Point mainPosition = entry.getValue();
            positions.put(main, mainPosition);
            BJDigitalOverlay.Position positionId;
            positionId = BJDigitalOverlay.Position.getSidePair(main);
            if(positionId!=null) {
                Point sidePairBet = getSideBetPosition(overlay.texturePositions, main, mainPosition);
                positions.put(positionId, sidePairBet);
            }
            positionId = BJDigitalOverlay.Position.getSide21p3(main);
            if(positionId!=null) {
                Point side21p3 = getSideBetPosition(overlay.texturePositions, main, mainPosition);
                positions.put(positionId, side21p3);
            }
        }

        BJDigitalOverlay digitalOverlay = new BJDigitalOverlay(positions,
                new BJDigitalOverlay.UrlBitmapLoader(imgMask), imgMask);

        // Each smart mask rect becomes {left, top, width, height}; with no frames the overlay gets
        // null.
        int[][] smartMasks = null;
        if(overlay.smartMaskFrames != null && overlay.smartMaskFrames.size() > 0) {
            smartMasks = new int[overlay.smartMaskFrames.size()][];
            for(int i = 0; i < overlay.smartMaskFrames.size(); i++) {
                Rect frame =  overlay.smartMaskFrames.get(i);
                int[] pos = {frame.left, frame.top, frame.width(), frame.height()};
                smartMasks[i] = pos;
            }
        }
        digitalOverlay.setSmartMasks(smartMasks);
        return digitalOverlay;
    }

    /**
     * Mirrors the P3 seat (UnlimitedBlackjack) or P4 seat across P1's y to get a dealer point,
     * then moves a quarter of the way toward it; e.g. main (100,400), P1 (200,300), P3/P4
     * (300,400) give dealer (300,200) and side bet (150,350); non-main ids return null, and a
     * missing reference seat throws NullPointerException.
     */
    private Point getSideBetPosition(Map<OverlayPosition, Point> positions, BJDigitalOverlay.Position mainPositionId, Point mainPosition) {
        Point sideBetPosition = null;
        if (mainPositionId.isMainPlayerPosition()) {
            Point player2Position = positions.get(OverlayPosition.POS_P1_PLAYER);
            Point player3Position = positions.get(GameContext.getInstance().getSelectedGame() ==  GameType.UnlimitedBlackjack
                    ? OverlayPosition.POS_P3_PLAYER : OverlayPosition.POS_P4_PLAYER);
            Point dealerPosition = new Point(player3Position.x, player2Position.y * 2 - player3Position.y);
            sideBetPosition =  new Point((int)(mainPosition.x  * (1-SIDE_BET_OFFSET) + dealerPosition.x * SIDE_BET_OFFSET), (int)(mainPosition.y * (1-SIDE_BET_OFFSET) + dealerPosition.y * SIDE_BET_OFFSET));
        }
        return sideBetPosition;
    }

    /**
     * Hi-lo needs no conversion: returns this object when a current stream and its overlay exist,
     * otherwise null.
     */
    public DigitalOverlay makeHiloDigitalOverlay() {
        Stream stream = GameContext.getInstance().getCurrentStream();
        if(stream == null) return null;

        Overlay overlay = getOverlay();
        if(overlay == null) return null;

        return this;
    }

    /**
     * Bounding box of the four texture corners, null if any corner was never parsed.
     */
    public RectF getOverlayRect() {
        Overlay overlay = getOverlay();

        if (overlay == null) {
            return null;
        }

        Point[] corners = overlay.textureCoordinates;
        if(corners[0] == null || corners[1] == null || corners[2] == null || corners[3] == null) {
            return null;
        }
        float[] xCoords = {corners[0].x, corners[1].x, corners[2].x, corners[3].x};
        float[] yCoords = {corners[0].y, corners[1].y, corners[2].y, corners[3].y};
        return new RectF(Utils.MathUtil.min(xCoords), Utils.MathUtil.min(yCoords), Utils.MathUtil.max(xCoords), Utils.MathUtil.max(yCoords));
    }
}
