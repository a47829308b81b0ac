/*
 * Chip stack view for hilo bet places; it adds a device-dependent game scale and a settable
 * maximum chip height to the shared chips view.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.ui.views.AbstractChipsView;

public class HiloChipsView extends AbstractChipsView<HiloTablePosition>{

    public static final float chipTextHeightScale = 1.3f;
    /**
     * Evaluated once, when the class loads: 1 on tablets and 1.1 on other devices.
     */
    public static final float SCALE_FACTOR = UIConfigUtils.isTablet() ? 1f : 1.1f;


    public HiloChipsView(Context context) {
        super(context);
    }

    public HiloChipsView(Context context, AttributeSet attrs) {
        super(context, attrs, SCALE_FACTOR);
    }

    @Override
    protected float getGameScaleFactor() {
        return HiloChipsView.SCALE_FACTOR;
    }

    /**
     * Writes the inherited maxChipHeight. The desk sets it to 90% of the area height of this
     * chip's bet place.
     */
    public void setMaxHeight(float maxHeight){
        this.maxChipHeight = maxHeight;
    }
}
