package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.os.Parcelable;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.SparseArray;

/**
 * PercentRelativeLayout that keeps no saved state for its children, so a restore never carries
 * old values into its views (the card overlays are filled from the game state instead).
 */
public class ForgetfulPercentRelativeLayout extends PercentRelativeLayout {

    public ForgetfulPercentRelativeLayout(Context context) {
        super(context);
    }

    public ForgetfulPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForgetfulPercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
