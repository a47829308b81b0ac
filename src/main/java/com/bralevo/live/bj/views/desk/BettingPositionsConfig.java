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
            float x = a.getFraction(7, 1, 1, 1F);
            float y = a.getFraction(8, 1, 1, 1F);

            config.center = new PointF(x, y);
            config.mainCircleWidth
                    = a.getFraction(21, 1, 1, 1);
            config.mainCircleWidthBrokenGame = a.getFraction(
                    22, 1, 1, 1);
            config.circleAspectRatio
                    = a.getFraction(10, 1, 1, 1);

            config.sideCircleRelation
                    = a.getFraction(34, 1, 1, 1);
            config.dpCircleRelation
                    = a.getFraction(12, 1, 1, 1);
            config.chipRelation
                    = a.getFraction(9, 1, 1, 1);
            config.splitChipRelation = a.getFraction(
                    41, 1, 1, 1);
            config.splitChipRelationBrokenGame = a.getFraction(
                    42, 1, 1, 1);

            config.sideCircleShiftX
                    = a.getFraction(35, 1, 1, 1);
            config.sideCircleShiftY
                    = a.getFraction(36, 1, 1, 1);
            config.splitShiftX
                    = a.getFraction(43, 1, 1, 1);

            // getDimension returns pixels, and a missing dimension becomes 1 px.
            config.mainCircleStrokeWidth
                    = a.getDimension(20, 1);
            config.sideCircleStrokeWidth
                    = a.getDimension(39, 1);
            // A missing colour becomes 0, fully transparent.
            config.mainCircleStrokeColor
                    = a.getColor(18, 0);
            config.sideCircleStrokeColor
                    = a.getColor(37, 0);
            config.textColor
                    = a.getColor(44, 0);

            config.mainCircleStrokeColorHighlighted
                    = a.getColor(19, 0);
            config.sideCircleStrokeColorHighlighted
                    = a.getColor(38, 0);
            config.textColorHighlighted
                    = a.getColor(45, 0);

            config.backgroundInnerShadow =
                    a.getFraction(1, 1, 1, 1F);
            config.backgroundInnerShadowColor =
                    a.getColor(2, 0);

            config.playerTextSize
                    = a.getDimension(27, 1);
            config.playerTextWidth
                    = a.getFraction(28, 1, 1, 1);
            config.playerTextColor
                    = a.getColor(25, 0);
            config.playerTextColorHighlighted
                    = a.getColor(26, 0);

            config.matrixShiftX
                    = a.getFraction(23, 1, 1, 1);
            config.matrixShiftY
                    = a.getFraction(24, 1, 1, 1);

            config.bubbleRadius
                    = a.getDimension(5, 1);
            config.bubbleRadiusBrokenGame
                    = a.getDimension(6, 1);

            config.actionIndicatorRadius
                = a.getDimension(0, 1);

            config.bubblesAnchorY
                    = a.getFraction(3, 1, 1, 1);
            config.bubblesAnchorYBrokenGame
                    = a.getFraction(4, 1, 1, 1);
            config.splitBubblesAnchorX
                    = a.getFraction(40, 1, 1, 1);

            config.decisionIconSize
                    = a.getDimension(11, 1);

            config.shadow.widthFactor
                    = a.getFraction(33, 1, 1, 1);
            config.shadow.heightFactor
                    = a.getFraction(30, 1, 1, 1);
            config.shadow.waveSize
                    = a.getFraction(32, 1, 1, 1);

            config.shadow.startColor
                    = a.getColor(31, 0);
            config.shadow.endColor
                    = a.getColor(29, 0);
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
