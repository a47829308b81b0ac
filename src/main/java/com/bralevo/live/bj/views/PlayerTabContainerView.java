/*
 * Horizontal LinearLayout that fills its parent's width at a fixed height taken from a dimension
 * resource, with its children aligned to the bottom, and that exposes its host activity's game
 * context as a BJContext.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.ui.activity.AbstractGameActivity;

public class PlayerTabContainerView extends LinearLayout {
    public PlayerTabContainerView(Context context) {
        super(context);
        init();
    }

    public PlayerTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerTabContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        int tabHeightPx = getResources().getDimensionPixelSize(R.dimen.tab_container_height);

        setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeightPx));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public BJContext getGameContext() {
        // The view's Context must be an AbstractGameActivity whose game context is a BJContext;
        // otherwise the cast throws.
        return (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
    }
}
