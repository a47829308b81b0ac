/*
 * Draws the highlight for one blackjack bet position and picks its drawables by position type and
 * orientation. Pair and 21+3 side bets get circle images in portrait and oval ones in landscape,
 * with no open-state image. Main positions use the seat selection overlays and also get a painted
 * oval behind them. setPlaceType stores the position, and setPortraitMode reuses it to rebuild
 * drawables and stroke when the orientation changes.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bralevo.live.R;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.views.ResourceDropRectView;
import com.bralevo.live.utils.Utils;

public class BJDropRectView extends ResourceDropRectView<PlayerPosition> {

    /**
     * Reused for every draw so onDrawBackground allocates nothing.
     */
    private final RectF mRectF = new RectF();
    /**
     * Table-coloured fill drawn only in landscape; the stroke width set on it has no effect with
     * the FILL style.
     */
    private final Paint mFillPaint;
    private final Paint mStrokePaint;
    private PlayerPosition position;
    /**
     * True in portrait, which selects circle drawables and the thicker stroke, and turns off the
     * fill.
     */
    private boolean mPortraitModePaining;

    public BJDropRectView(Context context) {
        super(context, R.drawable.bjk_seat_selection_overlay, R.drawable.bcr_seat_selection_overlay);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStrokeWidth(2.0f);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(getResources().getColor(R.color.bjk_table_color));

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        updateStrokePaint();

    }

    @Override
    public void setPlaceType(PlayerPosition placeType) {
        super.setPlaceType(placeType);
        // The current orientation is applied at once, so setPortraitMode later only has to handle
        // a change.
        updateResources(placeType, mPortraitModePaining);
    }

    private void updateResources(PlayerPosition type, boolean portrait) {
        position = type;
        // A switch on a null enum throws NullPointerException, so a position must be set before
        // setPortraitMode flips the orientation.
        switch (type) {
            case PP_PLAYER_1_SIDE_BET_PP:
            case PP_PLAYER_2_SIDE_BET_PP:
            case PP_PLAYER_3_SIDE_BET_PP:
            case PP_PLAYER_4_SIDE_BET_PP:
            case PP_PLAYER_5_SIDE_BET_PP:
            case PP_PLAYER_6_SIDE_BET_PP:
            case PP_PLAYER_7_SIDE_BET_PP:
                bettingResId = portrait ? R.drawable.bj_highlight_pp_circle : R.drawable.bj_highlight_pp_ellipse;
                // Zero means side bets have no open-state drawable.
                openResId = 0;
                break;

            case PP_PLAYER_1_SIDE_BET_21P3:
            case PP_PLAYER_2_SIDE_BET_21P3:
            case PP_PLAYER_3_SIDE_BET_21P3:
            case PP_PLAYER_4_SIDE_BET_21P3:
            case PP_PLAYER_5_SIDE_BET_21P3:
            case PP_PLAYER_6_SIDE_BET_21P3:
            case PP_PLAYER_7_SIDE_BET_21P3:
                bettingResId = portrait ? R.drawable.bj_21p3_circle : R.drawable.bj_21p3_oval;
                openResId = 0;
                break;
            case PP_DEALER_SIDE_BET_DP:
                bettingResId = portrait ? R.drawable.bj_highlight_dp_circle : R.drawable.bj_highlight_dp_ellipse;
                openResId = 0;
                break;

            default:
                bettingResId = R.drawable.bjk_seat_selection_overlay;
                openResId = R.drawable.bcr_seat_selection_overlay;
                break;
        }
    }

    @Override
    protected void onDrawBackground(Canvas canvas) {
        final BetPlace<PlayerPosition> dropRect = Utils.getPlaceType(getPlaceType());
        // Side positions are skipped because their look comes entirely from the drawables chosen
        // above; the bet place, its area and its rect must all exist to know where to draw.
        if (dropRect != null
                && dropRect.getArea() != null
                && dropRect.getArea().getRect() != null
                && !getPlaceType().isSide()) {
            mRectF.set(dropRect.getArea().getRect());
            canvas.save();
            // The bet place rect is in table coordinates, so shifting the canvas by its top-left
            // corner puts the oval at this view's origin; save and restore keep the shift out of
            // later drawing.
            canvas.translate(-mRectF.left, -mRectF.top);

            if (!mPortraitModePaining) {
                canvas.drawOval(mRectF, mFillPaint);
            }
            // A stroke is centred on its path, so insetting by the full width keeps the outline
            // inside the rect: with the 2px landscape stroke, a 100x60 rect becomes 96x56.
            mRectF.inset(mStrokePaint.getStrokeWidth(), mStrokePaint.getStrokeWidth());
            canvas.drawOval(mRectF, mStrokePaint);
            canvas.restore();
        }
    }

    private void updateStrokePaint() {
        if (mPortraitModePaining) {
            mStrokePaint.setStrokeWidth(4.0f);
            mStrokePaint.setColor(0xffd1b695);
        } else {
            mStrokePaint.setStrokeWidth(2.0f);
            mStrokePaint.setColor(Color.rgb(255, 244, 125));
        }
    }

    public void setPortraitMode(boolean portrait) {
        // Nothing happens when the orientation is unchanged. Otherwise drawables and stroke are
        // rebuilt first, and update(null, null) then refreshes the view with them.
        if (mPortraitModePaining != portrait) {
            mPortraitModePaining = portrait;
            updateResources(position, mPortraitModePaining);
            updateStrokePaint();
            update(null, null);
        }
    }

    public PlayerPosition getPosition() {
        return position;
    }
}
