/*
 * Table limits panel for blackjack that hands the main hand keys to the base view and lists main,
 * dealer pair and player pair limits. A 21+3 row is added only when that side bet is enabled.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.TableLimitsView;

public class BJTableLimitsView extends TableLimitsView {

    public BJTableLimitsView(Context context) {
        this(context, null);
    }

    public BJTableLimitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLimitNames("KEY_BJK_BLACKJACK_MIN", "KEY_BJK_BLACKJACK_MAX");
    }

    @Override
    protected void initContent() {
        // Rebuilding starts from an empty container, so repeated calls do not duplicate rows.
        content.removeAllViews();
        addEntry(R.string.table_limits_overlay_limits,
                new LimitsAdapter("KEY_BJK_BLACKJACK_MIN", "KEY_BJK_BLACKJACK_MAX"));

        addEntry(R.string.table_limits_overlay_limits_dp,
                new LimitsAdapter("KEY_BJK_SIDE_BET_DEALER_MIN", "KEY_BJK_SIDE_BET_DEALER_MAX"));

        addEntry(R.string.table_limits_overlay_limits_pp,
                new LimitsAdapter("KEY_BJK_SIDE_BET_PLAYER_MIN", "KEY_BJK_SIDE_BET_PLAYER_MAX"));

        // The abstract context must be a BJContext here, or the cast throws ClassCastException.
        if (((BJContext) GameContext.getInstance().getAbstractContext()).is21plus3Enabled()) {
            addEntry(R.string._21_plus_3_limits,
                    new LimitsAdapter("KEY_BJK_SIDE_BET_21P3_MIN", "KEY_BJK_SIDE_BET_21P3_MAX"));
        }
        setLastBet();
    }

}
