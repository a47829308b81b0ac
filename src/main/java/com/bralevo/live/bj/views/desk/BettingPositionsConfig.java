package com.bralevo.live.bj.views.desk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

@SuppressWarnings("CheckStyle")
public class BettingPositionsConfig {
    /** Relative position of center within [0..1]*/
    PointF center;

    /** Relative width/height of main circle. */
    float mainCircleWidth;
    /**
     * Main circle width used in broken game mode.
     */
    float mainCircleWidthBrokenGame;
    float circleAspectRatio;

    /** Relative distance of the side (bottom) bet from the center of the circle. */
    float sideCircleRelation;

    /** Relative distance of the dealer's side (perfect pair) bet from the center of the circle. */
    float dpCircleRelation;

    /** Relative distance of the chip with main bet from the center (0 - so centered in center, 1 - directly on circle),
     * percentage. */
    float chipRelation;

    /** Relative distance of the split chip with main bet from the center (0 - so centered in center, 1 - directly on circle),
     * percentage. */
    float splitChipRelation;

    /** Relative distance of the split chip from the center in broken game mode (0 - so centered in center,
     * 1 - directly on circle), percentage. */
    float splitChipRelationBrokenGame;

    /** Percentage of side bet circle total w/h with which it is offset to sides in respect to main bet rectangle.*/
    float sideCircleShiftX;

    /** Percentage of side bet circle total w/h with which it is offset vertically in respect to main bet circle.*/
    float sideCircleShiftY;

    /** Percentage of split divergence to the sides in respect to main bet split. */
    float splitShiftX;

    /**
     * Fraction read from attributes with a default of 1.
     */
    float backgroundInnerShadow;
    @ColorInt int backgroundInnerShadowColor;

    /** Main circle stroke width. */
    float mainCircleStrokeWidth;

    /** Side circle stroke width. */
    float sideCircleStrokeWidth;

    /** The color of the main circle. */
    @ColorInt int mainCircleStrokeColor;

    /** The color of the side circle. */
    @ColorInt int sideCircleStrokeColor;

    /** The default color of the text of the side bet. */
    @ColorInt int textColor;

    /**
     * The color of the main circle when it belongs to current player.
     */
    @ColorInt int mainCircleStrokeColorHighlighted;

    /**
     * The color of the side circle when it belongs to current player.
     */
    @ColorInt int sideCircleStrokeColorHighlighted;

    /**
     * The color of the text of the side bet when it belongs to current player.
     */
    @ColorInt int textColorHighlighted;

    /**
     * The font size of the player name text.
     */
    float playerTextSize;

    /**
     * The width percentage of the player name text.
     */
    float playerTextWidth;

    /**
     * The default color of the player name text.
     */
    @ColorInt int playerTextColor;

    /**
     * The color of the player name text when it belongs to current player.
     */
    @ColorInt int playerTextColorHighlighted;

    /**
     * Matrix shift horizontally.
     */
    float matrixShiftX;

    /**
     * Matrix shift vertically.
     */
    float matrixShiftY;

    /**
     * Bubble radius.
     */
    float bubbleRadius;

    /**
     * Bubble radius for broken game.
     */
    float bubbleRadiusBrokenGame;

    /**
     * Radius of the action/decision indicator.
     */
    float actionIndicatorRadius;

    /**
     * Bubbles center relative vertical shift to the cards.
     */
    float bubblesAnchorY;

    /**
     * Bubbles center relative vertical shift to the cards in BrokenGame mode.
     */
    float bubblesAnchorYBrokenGame;

    /**
     * Horizontal position of the split hand bubble, relative to the center.
     */
    float splitBubblesAnchorX;

    /**
     * Width and height of the decision and insurance icons
     */
    float decisionIconSize;

    /**
     * fillAttributes never sets this, so children are drawn after the view unless code changes it.
     */
    boolean drawChildrenBeforeSelf = false;

    ShadowConfig shadow = new ShadowConfig();

    @SuppressWarnings("ResourceType")
    static void fillAttributes(BettingPositionsConfig config, Context ctx, AttributeSet attrs) {
        TypedArray a = null;
        try {
            a = ctx.obtainStyledAttributes(attrs, R.styleable.BettingPositionsView);
            // With base and pbase of 1, both "50%" and "50%p" read as 0.5. When the attribute is
            // absent, center defaults to (1, 1) and every other fraction to 1.
            float x = a.getFraction(R.styleable.BettingPositionsView_centerX, 1, 1, 1F);
            float y = a.getFraction(R.styleable.BettingPositionsView_centerY, 1, 1, 1F);

            config.center = new PointF(x, y);
            config.mainCircleWidth
                    = a.getFraction(R.styleable.BettingPositionsView_mainCircleWidth, 1, 1, 1);
            config.mainCircleWidthBrokenGame = a.getFraction(
                    R.styleable.BettingPositionsView_mainCircleWidthBrokenGame, 1, 1, 1);
            config.circleAspectRatio
                    = a.getFraction(R.styleable.BettingPositionsView_circleAspectRatio, 1, 1, 1);

            config.sideCircleRelation
                    = a.getFraction(R.styleable.BettingPositionsView_sideCircleRelation, 1, 1, 1);
            config.dpCircleRelation
                    = a.getFraction(R.styleable.BettingPositionsView_dpCircleRelation, 1, 1, 1);
            config.chipRelation
                    = a.getFraction(R.styleable.BettingPositionsView_chipRelation, 1, 1, 1);
            config.splitChipRelation = a.getFraction(
                    R.styleable.BettingPositionsView_splitChipRelation, 1, 1, 1);
            config.splitChipRelationBrokenGame = a.getFraction(
                    R.styleable.BettingPositionsView_splitChipRelationBrokenGame, 1, 1, 1);

            config.sideCircleShiftX
                    = a.getFraction(R.styleable.BettingPositionsView_sideCircleShiftX, 1, 1, 1);
            config.sideCircleShiftY
                    = a.getFraction(R.styleable.BettingPositionsView_sideCircleShiftY, 1, 1, 1);
            config.splitShiftX
                    = a.getFraction(R.styleable.BettingPositionsView_splitShiftX, 1, 1, 1);

            // getDimension returns pixels, and a missing dimension becomes 1 px.
            config.mainCircleStrokeWidth
                    = a.getDimension(R.styleable.BettingPositionsView_mainCircleStrokeWidth, 1);
            config.sideCircleStrokeWidth
                    = a.getDimension(R.styleable.BettingPositionsView_sideCircleStrokeWidth, 1);
            // A missing colour becomes 0, fully transparent.
            config.mainCircleStrokeColor
                    = a.getColor(R.styleable.BettingPositionsView_mainCircleStrokeColor, 0);
            config.sideCircleStrokeColor
                    = a.getColor(R.styleable.BettingPositionsView_sideCircleStrokeColor, 0);
            config.textColor
                    = a.getColor(R.styleable.BettingPositionsView_textColor, 0);

            config.mainCircleStrokeColorHighlighted
                    = a.getColor(R.styleable.BettingPositionsView_mainCircleStrokeColorHighlighted, 0);
            config.sideCircleStrokeColorHighlighted
                    = a.getColor(R.styleable.BettingPositionsView_sideCircleStrokeColorHighlighted, 0);
            config.textColorHighlighted
                    = a.getColor(R.styleable.BettingPositionsView_textColorHighlighted, 0);

            config.backgroundInnerShadow =
                    a.getFraction(R.styleable.BettingPositionsView_backgroundInnerShadow, 1, 1, 1F);
            config.backgroundInnerShadowColor =
                    a.getColor(R.styleable.BettingPositionsView_backgroundInnerShadowColor, 0);

            config.playerTextSize
                    = a.getDimension(R.styleable.BettingPositionsView_playerTextSize, 1);
            config.playerTextWidth
                    = a.getFraction(R.styleable.BettingPositionsView_playerTextWidth, 1, 1, 1);
            config.playerTextColor
                    = a.getColor(R.styleable.BettingPositionsView_playerTextColor, 0);
            config.playerTextColorHighlighted
                    = a.getColor(R.styleable.BettingPositionsView_playerTextColorHighlighted, 0);

            config.matrixShiftX
                    = a.getFraction(R.styleable.BettingPositionsView_matrixShiftX, 1, 1, 1);
            config.matrixShiftY
                    = a.getFraction(R.styleable.BettingPositionsView_matrixShiftY, 1, 1, 1);

            config.bubbleRadius
                    = a.getDimension(R.styleable.BettingPositionsView_bubblesRadius, 1);
            config.bubbleRadiusBrokenGame
                    = a.getDimension(R.styleable.BettingPositionsView_bubblesRadiusBrokenGame, 1);

            config.actionIndicatorRadius
                = a.getDimension(R.styleable.BettingPositionsView_actionIndicatorRadius, 1);

            config.bubblesAnchorY
                    = a.getFraction(R.styleable.BettingPositionsView_bubblesAnchorY, 1, 1, 1);
            config.bubblesAnchorYBrokenGame
                    = a.getFraction(R.styleable.BettingPositionsView_bubblesAnchorYBrokenGame, 1, 1, 1);
            config.splitBubblesAnchorX
                    = a.getFraction(R.styleable.BettingPositionsView_splitBubblesAnchorX, 1, 1, 1);

            config.decisionIconSize
                    = a.getDimension(R.styleable.BettingPositionsView_decisionIconSize, 1);

            config.shadow.widthFactor
                    = a.getFraction(R.styleable.BettingPositionsView_shadowWidthFactor, 1, 1, 1);
            config.shadow.heightFactor
                    = a.getFraction(R.styleable.BettingPositionsView_shadowHeightFactor, 1, 1, 1);
            config.shadow.waveSize
                    = a.getFraction(R.styleable.BettingPositionsView_shadowWaveSize, 1, 1, 1);

            config.shadow.startColor
                    = a.getColor(R.styleable.BettingPositionsView_shadowStartColor, 0);
            config.shadow.endColor
                    = a.getColor(R.styleable.BettingPositionsView_shadowEndColor, 0);
        } finally {
            // a stays null only if obtainStyledAttributes throws; otherwise it is always recycled,
            // even when a read fails.
            if (a != null) {
                a.recycle();
            }
        }
    }

    public enum Colors {
        MAIN_CIRCLE_STROKE,
        SIDE_CIRCLE_STROKE,
        SIDE_BET_TEXT,
        PLAYER_TEXT
    }

    /**
     * Returns the color by type and position.
     *
     * @param c color type
     * @param highlight whether we need to return highlighted color
     *                  (current player) or not
     *
     * @return the color as int
     */
    public int getColor(Colors c, boolean highlight) {
        // Every Colors constant has a case, so the default branch only catches a constant added
        // without one.
        switch (c) {
            case MAIN_CIRCLE_STROKE:
                return highlight ? mainCircleStrokeColorHighlighted
                        : mainCircleStrokeColor;
            case SIDE_CIRCLE_STROKE:
                return highlight ? sideCircleStrokeColorHighlighted
                        : sideCircleStrokeColor;
            case SIDE_BET_TEXT:
                return highlight ? textColorHighlighted
                        : textColor;
            case PLAYER_TEXT:
                return highlight ? playerTextColorHighlighted
                        : playerTextColor;
            default:
                throw new AssertionError("no such color type: " + c);
        }
    }

    public float getPlayerTextSize() {
        return playerTextSize;
    }

    public float getMatrixShiftX() {
        return matrixShiftX;
    }

    public float getMatrixShiftY() {
        return matrixShiftY;
    }

    /**
     * center is relative, so a 1080x600 viewport with center (0.5, 0.8) gives (540, 480). center
     * must be set first or this throws.
     */
    public PointF getScaledCenter(int viewportWidth, int viewportHeight) {
        return new PointF(viewportWidth * center.x, viewportHeight * center.y);
    }

    public float getPlayerTextOffsetRatio() {
        return U.isTablet4x3() ? 0 : playerTextWidth;
    }

    public float getBubblesAnchorY() {
        return bubblesAnchorY;
    }

    public boolean drawChildrenBeforeSelf() {
        return drawChildrenBeforeSelf;
    }

    /**
     * Always the opposite of drawChildrenBeforeSelf, so exactly one of the two is true.
     */
    public boolean drawChildrenAfterSelf() {
        return !drawChildrenBeforeSelf;
    }

    public float getSplitChipRelation() {
        return splitChipRelation;
    }

    public float getMainCircleWidth() {
        return mainCircleWidth;
    }

    public float getBubbleRadius() {
        return bubbleRadius;
    }

    /**
     * Filled by fillAttributes: three fractions with default 1 and two colours with default 0.
     */
    static class ShadowConfig {
        float widthFactor, heightFactor, waveSize;
        @ColorInt int startColor, endColor;
    }
}
