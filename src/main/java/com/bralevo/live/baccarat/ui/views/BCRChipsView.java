/*
 * Sizes the chips on one baccarat bet place by scaling base chip width and height with a
 * perspective factor, recomputed on every update from the desk mode, the place id and the screen
 * orientation.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.baccarat.BCRDeskModel;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.ui.views.AbstractChipsView;
import com.bralevo.live.utils.IUpdatable;

public class BCRChipsView extends AbstractChipsView<BaccaratPlayerPosition> {

    public BCRChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void update(IUpdatable.State newState, Object payload) {
        setupScalePerspective();
    }

    /**
     * Simple desk mode uses 0.85. Otherwise places with id above 20 use 0.68, dropping to 0.61 for
     * PLAYER_PAIR, BIG and BANKER_PAIR when not on a portrait tablet; the rest keep 1.0. A medium
     * chip is therefore 68% of CHIP_WIDTH.
     */
    void setupScalePerspective() {
        Scale scalePerspective = Scale.CLOSE;

        if(BCRDeskModel.useSimpleModeDeskModel()) {
            scalePerspective = Scale.SIMPLE;
        } else if(getPlaceType().getId() > 20 && !BCRDeskModel.useSimpleModeDeskModel()) {
            scalePerspective = Scale.MEDIUM;

            if(!UIConfigUtils.isTabletPortrait()
                    && (getPlaceType() == BaccaratPlayerPosition.PLAYER_PAIR
                    || getPlaceType() == BaccaratPlayerPosition.BIG
                    || getPlaceType() == BaccaratPlayerPosition.BANKER_PAIR)) {
                scalePerspective = Scale.FAR;
            }
        }

        chip_height = CHIP_HEIGHT * scalePerspective.multiplier;
        chip_width = CHIP_WIDTH * scalePerspective.multiplier;
    }

    @SuppressWarnings("MagicNumber")
    enum Scale {
        FAR(0.61F),
        MEDIUM(0.68F),
        SIMPLE(0.85F),
        CLOSE(1.0F);

        public final float multiplier;

        Scale(float multiplier) {
            this.multiplier = multiplier;
        }
    }
}
