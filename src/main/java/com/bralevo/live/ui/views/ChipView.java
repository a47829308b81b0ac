/*
 * Sizes itself to the small chip dimension by default and draws a non-zero BalanceUnit through
 * ChipImages. setValue stores the amount and requests a redraw. The chip goes into a square at the
 * top-left corner whose side is the smaller of width and height, so a non-square view still gets a
 * square chip.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ChipImages;

/**
 * Draws the chip stack of a bet amount, with its value; nothing for no or a zero amount.
 */
public class ChipView extends View {

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private BalanceUnit value;

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(BalanceUnit value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this default unless the parent's spec is exact, or is an upper bound
        // smaller than it.
        int size = getResources().getDimensionPixelSize(R.dimen.small_chip_size);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (value != null && !value.isZero()) {
            float size = Math.min(getWidth(), getHeight());
            rect.set(0, 0, size, size);
            ChipImages.draw(canvas, value, rect, false, true, false);
        }
    }
}
