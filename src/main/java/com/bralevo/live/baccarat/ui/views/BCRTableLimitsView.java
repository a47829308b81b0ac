/*
 * A table-limits view for baccarat whose constructor sets the two player limit keys, for the
 * minimum and the maximum, through setLimitNames.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.ui.views.TableLimitsView;

public class BCRTableLimitsView extends TableLimitsView {
    public BCRTableLimitsView(Context context) {
        this(context, null);
    }

    public BCRTableLimitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLimitNames("KEY_BCR_PLAYER_MIN","KEY_BCR_PLAYER_MAX");
    }
}
