package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView that lowers its text size until the text fits on one line in its width. At the
 * smallest size, text that still does not fit is ellipsized unless that is turned off.
 */
public class ShrinkingTextView extends StyledTextView {

    private static final float MIN_TEXT_SIZE_PX = 8;

    private float maxTextSize;
    private boolean addEllipsis = true;

    public ShrinkingTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public ShrinkingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public ShrinkingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
        resizeText();
    }

    /**
     * The given size becomes the largest size the text is fitted from.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            resizeText();
        }
    }

    /**
     * Fits the text into the current width, from the last size set (or the layout's) down.
     */
    public void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (width <= 0 || maxTextSize <= 0 || text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(text, 0, text.length()) > width) {
            size--;
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setEllipsize(addEllipsis ? TextUtils.TruncateAt.END : null);
    }
}
