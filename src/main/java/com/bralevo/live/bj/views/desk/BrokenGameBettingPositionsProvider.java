/*
 * Supplies betting positions from fixed fractions of the view size instead of from overlay data;
 * the video size and overlay arguments are ignored. Orientation picks the landscape or portrait
 * table of seven seat points plus a dealer cards point, and in portrait every y fraction is
 * reduced by PORT_SHIFT, moving points up, before scaling. The dealer side bet, dealer and seven
 * seats are stored by PlayerPosition id, and the dealer bubble sits below the dealer cards by the
 * cards' height.
 */
package com.bralevo.live.bj.views.desk;

import android.content.res.Resources;
import android.graphics.PointF;
import android.util.SparseArray;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.U;

public class BrokenGameBettingPositionsProvider extends BettingPositionsProvider {

    /**
     * One eighth of the height, 0.125; in portrait a y of 0.9 becomes 0.775.
     */
    public static final float PORT_SHIFT = 128.0f/1024f;
    public static final PointF PR_DEALER_CARDS_L = new PointF(0.5f, 0.25f);
    public static final PointF PR_DEALER_CARDS_P = new PointF(0.5f, 0.35f);
    public static final PointF PR_DEALER_SIDEBET = new PointF(0.65f, 0.5f);
    public static final PointF PR_BJ7_P1_L = new PointF(0.81f, 0.37f);
    public static final PointF PR_BJ7_P2_L = new PointF(0.77f, 0.63f);
    public static final PointF PR_BJ7_P3_L = new PointF(0.66f, 0.79f);
    public static final PointF PR_BJ7_P4_L = new PointF(0.5f, 0.85f);
    public static final PointF PR_BJ7_P5_L = new PointF(0.34f, 0.79f);
    public static final PointF PR_BJ7_P6_L = new PointF(0.23f, 0.63f);
    public static final PointF PR_BJ7_P7_L = new PointF(0.19f, 0.37f);
    public static final PointF PR_BJ7_P1_P = new PointF(0.86f, 0.35f);
    public static final PointF PR_BJ7_P2_P = new PointF(0.84f, 0.6f);
    public static final PointF PR_BJ7_P3_P = new PointF(0.77f, 0.79f);
    public static final PointF PR_BJ7_P4_P = new PointF(0.5f, 0.9f);
    public static final PointF PR_BJ7_P5_P = new PointF(0.23f, 0.79f);
    public static final PointF PR_BJ7_P6_P = new PointF(0.16f, 0.6f);
    public static final PointF PR_BJ7_P7_P = new PointF(0.14f, 0.35f);

    /**
     * Index order is seat order: element 0 goes to player 1 and element 6 to player 7.
     */
    private static final PointF[] POSITIONS_LAND = {PR_BJ7_P1_L, PR_BJ7_P2_L, PR_BJ7_P3_L, PR_BJ7_P4_L, PR_BJ7_P5_L, PR_BJ7_P6_L, PR_BJ7_P7_L};
    private static final PointF[] POSITIONS_PORT = {PR_BJ7_P1_P, PR_BJ7_P2_P, PR_BJ7_P3_P, PR_BJ7_P4_P, PR_BJ7_P5_P, PR_BJ7_P6_P, PR_BJ7_P7_P};
    private final Resources res;

    public BrokenGameBettingPositionsProvider(Resources res) {
        this.res = res;
    }

    @Override
    public BettingPositionsPoints getBettingPositions(int width, int height, BlackjackViewModel.VideoSize videoSize, BJDigitalOverlay overlay) {
        SparseArray<PointF> bettingPositions = new SparseArray<>();
        final PointF[] positions;
        final PointF dealerCards;

        if (U.isPort()) {
            positions = POSITIONS_PORT;
            dealerCards = PR_DEALER_CARDS_P;
        } else {
            positions = POSITIONS_LAND;
            dealerCards = PR_DEALER_CARDS_L;
        }

        // Bubble drawing position depends on card's height
        float cardsHeight = res.getFraction(R.fraction.bj_broken_game_cards_height, 1, 1) * height;
        // The cards height is a fraction resource applied to the view height; in portrait with
        // height 1000 and a fraction of 0.2, the bubble y is 1000 × (0.35 − 0.125) + 200 = 425.
        PointF dealerBubble = new PointF(width * dealerCards.x, height * shiftY(dealerCards) + cardsHeight);

        // Never returns null: the nine put calls below run on every call, whatever the overlay
        // holds.
        bettingPositions.put(PlayerPosition.PP_DEALER_SIDE_BET_DP.id, scalePoint(PR_DEALER_SIDEBET, width, height));
        bettingPositions.put(PlayerPosition.PP_DEALER.id, scalePoint(dealerCards, width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_1.id, scalePoint(positions[0], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_2.id, scalePoint(positions[1], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_3.id, scalePoint(positions[2], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_4.id, scalePoint(positions[3], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_5.id, scalePoint(positions[4], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_6.id, scalePoint(positions[5], width, height));
        bettingPositions.put(PlayerPosition.PP_PLAYER_7.id, scalePoint(positions[6], width, height));
        return new BettingPositionsProvider.BettingPositionsPoints(bettingPositions, dealerBubble);
    }

    /**
     * Converts a fractional point to view pixels after the portrait shift, e.g. the landscape seat
     * 4 point (0.5, 0.85) in a 2000 × 1000 view becomes (1000, 850).
     */
    protected PointF scalePoint(PointF point, int width, int height) {
        float y = shiftY(point);
        return new PointF(width * point.x, height * y);
    }

    private float shiftY(PointF point) {
        float y = point.y;
        if (U.isPort()) {
            y -= PORT_SHIFT;
        }
        return y;
    }
}
