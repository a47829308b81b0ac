/*
 * Draws the current bet total as chips, either one chip or a stack of three, and sizes itself to a
 * single chip. The mode set through setDrawingMode picks the branch in doDraw. The view is always
 * drawn opaque, accepts any drop area as valid and has no bet place, so getBetPlace throws.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.utils.ChipImages;

public class HiloStakeView extends HiloChipsView {
    public static final String DESCRIPTION = "STAKE";
    public static final float CHIP_SHIFT_COEFICIENT = 0.1f;
    private RectF position;

    private StakeDrawingMode drawingMode = StakeDrawingMode.SINGLE_CHIP;

    public void setDrawingMode(StakeDrawingMode drawingMode) {
        this.drawingMode = drawingMode;
        invalidate();
    }

    @SuppressWarnings("UnusedDeclaration")
    public HiloStakeView(Context context) {
        super(context);
        contentDescription = DESCRIPTION;
    }

    @SuppressWarnings("UnusedDeclaration")
    public HiloStakeView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        contentDescription = DESCRIPTION;
    }

    @Override
    protected boolean isDropRectsValid() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds 2.2 pixels of height above the chip height; for example, a chip height of 40.5
        // gives ceil(42.7) = 43 before resolveSize applies the parent's constraints.
        int w = (int) Math.ceil(chip_width);
        int h = (int) Math.ceil(chip_height + 2.2f);

        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void doDraw(Canvas canvas, float chip_width, float chip_height) {
        switch (drawingMode) {
            case SINGLE_CHIP:
                super.doDraw(canvas, chip_width, chip_height);
                break;
            case TRIPLE_CHIP:
                RectF drawingBounds = getDrawingBounds(chip_width, chip_height);
                // Uses the field chip_height rather than the parameter, so the offset follows the
                // view's chip size; a field value of 100 gives a shift of 10.
                float shift = this.chip_height * CHIP_SHIFT_COEFICIENT;

                // Trace with a shift of 10: the bottom chip spans top+20 to bottom, the middle one
                // top+10 to bottom-10 and the top one top to bottom-20. All three have the same
                // height, and each sits 10 higher than the one below.
                drawRect.set(drawingBounds);
                drawRect.top += shift * 2;

                ChipImages.draw(canvas, 0, drawRect, isTransparent(), false, false, false);

                drawRect.top -= shift;
                drawRect.bottom -= shift;

                ChipImages.draw(canvas, 0, drawRect, isTransparent(), false, false, false);

                drawRect.top -= shift;
                drawRect.bottom -= shift;

                // Only the topmost chip carries the bet total and the true flag; the two chips
                // beneath it are drawn with value 0.
                ChipImages.draw(canvas, bet.getTotalValue(), drawRect, isTransparent(), true, false, false);
        }
    }

    @Override
    protected boolean isTransparent() {
        return false;
    }

    @Override
    public BetPlace<HiloTablePosition> getBetPlace() {
        throw new UnsupportedOperationException("Stake doesn't have a bet place associated with it");
    }

    public RectF getPosition() {
        return position;
    }

    public void setPosition(RectF position) {
        this.position = position;
    }
}
