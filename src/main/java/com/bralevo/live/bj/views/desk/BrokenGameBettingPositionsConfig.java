/*
 * Configures the betting-positions view for the broken-game layout: children are drawn before the
 * view itself, matrix shifts and player text offset are zero, the scaled center is null, and
 * bubble anchor, split chip relation, main circle width and bubble radius come from the base
 * class's broken-game fields.
 */
package com.bralevo.live.bj.views.desk;

import android.graphics.PointF;

public class BrokenGameBettingPositionsConfig extends BettingPositionsConfig {

    public BrokenGameBettingPositionsConfig() {
        super();
        drawChildrenBeforeSelf = true;
    }

    @Override
    public float getMatrixShiftX() {
        return 0;
    }

    @Override
    public float getMatrixShiftY() {
        return 0;
    }

    @Override
    public PointF getScaledCenter(int width, int height) {
        return null;
    }

    @Override
    public float getPlayerTextOffsetRatio() {
        return 0;
    }

    @Override
    public float getBubblesAnchorY() {
        return bubblesAnchorYBrokenGame;
    }

    @Override
    public float getSplitChipRelation() {
        return splitChipRelationBrokenGame;
    }

    @Override
    public float getMainCircleWidth() {
        return mainCircleWidthBrokenGame;
    }

    @Override
    public float getBubbleRadius() {
        return bubbleRadiusBrokenGame;
    }
}
