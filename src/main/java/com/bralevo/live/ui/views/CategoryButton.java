/*
 * Radio button that can lay out its text as if it had no compound drawables. While the
 * position-independent flag is set, each of the four compound padding getters returns only the
 * view's own padding, so the drawable's size and drawable padding no longer push the text inward;
 * otherwise the inherited values apply.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class CategoryButton extends StyledRadioButton {
    

    /**
     * Off by default, so the button behaves like its parent until a caller sets it.
     */
    private boolean mPositionIndependentImage = false;
    
    
    public CategoryButton (Context context) {
        super(context);
    }
    
    
    public CategoryButton (Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    public CategoryButton (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    
    public boolean isPositionIndependentImage () {
        return mPositionIndependentImage;
    }
    
    /**
     * Only stores the flag; nothing here requests a new layout.
     */
    public void setPositionIndependentImage (boolean positionIndependentImage) {
        mPositionIndependentImage = positionIndependentImage;
    }
    
    
    @Override
    public int getCompoundPaddingLeft() {
        return isPositionIndependentImage() ? getPaddingLeft() : super.getCompoundPaddingLeft();
    }
    
    
    @Override
    public int getCompoundPaddingRight() {
        return isPositionIndependentImage() ? getPaddingRight() : super.getCompoundPaddingRight();
    }

    
    @Override
    public int getCompoundPaddingTop() {
        return isPositionIndependentImage() ? getPaddingTop() : super.getCompoundPaddingTop();
    }
    
    
    @Override
    public int getCompoundPaddingBottom() {
        return isPositionIndependentImage() ? getPaddingBottom() : super.getCompoundPaddingBottom();
    }
}
