/*
 * Maps the overlay's reference points, given in video pixels, onto a view of the given size. It
 * splits them into per-seat betting points and one dealer bubble point. An entry is kept only when
 * its player position is set and it is a main hand, the dealer side-bet position or the dealer
 * cards entry; DEALER_CARDS becomes the bubble and the rest are keyed by position id.
 */
package com.bralevo.live.bj.views.desk;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.SparseArray;

import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.logic.PlayerPosition;

import java.util.Map;

public class BettingPositionsProvider {

    public BettingPositionsPoints getBettingPositions(int width, int height, BlackjackViewModel.VideoSize videoSize, BJDigitalOverlay overlay) {

        // Returns null rather than an empty result when the video size or overlay data is missing.
        if (videoSize == null || overlay == null || overlay.positions == null) {
            return null;
        }

        SparseArray<PointF> bettingPositions = new SparseArray<> ();
        PointF dealerBubble = null;
        int id;
        // Separate x and y factors stretch the video frame to the view: a 1920-wide video in a
        // 1080-wide view gives 0.5625, so an overlay x of 960 maps to 540.
        float xScale = ((float)width)/videoSize.width;
        float yScale = ((float)height)/videoSize.height;


        for (Map.Entry<BJDigitalOverlay.Position, Point> entry : overlay.positions.entrySet()) {

            PlayerPosition perspective = entry.getKey().playerPosition;
            if (perspective != null && ((perspective.isMainHand()) || perspective==PlayerPosition.PP_DEALER_SIDE_BET_DP || entry.getKey() == BJDigitalOverlay.Position.DEALER_CARDS)) {

                Point point = entry.getValue();
                PointF dest = new PointF(point.x*xScale, point.y*yScale);

                if (entry.getKey() == BJDigitalOverlay.Position.DEALER_CARDS) {
                    dealerBubble = dest;
                } else {
                   id = perspective.id;
                    bettingPositions.put(id, dest);
                }
            }
        }

        return new BettingPositionsPoints(bettingPositions, dealerBubble);

    }

    public static class BettingPositionsPoints {

        public BettingPositionsPoints(SparseArray<PointF> bettingPositions, PointF dealerBubble) {
            this.bettingPositions = bettingPositions;
            this.dealerBubble = dealerBubble;
        }

        SparseArray<PointF> bettingPositions;
        PointF dealerBubble;

    }

}
