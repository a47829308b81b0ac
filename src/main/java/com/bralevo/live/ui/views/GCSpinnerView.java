/*
 * Spinner for golden-chip selection that is usable only during the betting round. Its expand and
 * collapse set the chip panel model's golden-panel-expanded flag. It refreshes on window attach
 * and on each update call, dimming itself or just its selection button outside betting and
 * collapsing then. Selecting a chip clears the selection when the chip has no golden form;
 * otherwise the selection is updated only while the panel is collapsed.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class GCSpinnerView extends SpinnerView implements IUpdatable {

    public static final long TOOLTIP_LENGTH = 3000L;

    Runnable pendingDismiss;

    /**
     * Read from XML (default false); chooses whether update dims the whole view or only the
     * selection button.
     */
    boolean dimBgOnBettingRoundEnd;

    public GCSpinnerView(Context context) {
        super(context);
    }

    public GCSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GCSpinnerView);
        try {
            dimBgOnBettingRoundEnd = a.getBoolean(R.styleable.GCSpinnerView_dimBgOnBettingRoundEnd, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public Set<State> getSupportedStates() {
        return EnumSet.of(State.GAME_STAGE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change runs any pending dismissal so no tooltip stays up across it.
        dismissTooltip();
    }

    private void dismissTooltip() {
        if (pendingDismiss != null) {
            pendingDismiss.run();
        }
    }

    @Override
    protected void onSelectionButtonClicked() {
        // While a dismissal is pending, a click only runs it and doesn't reach the base handler.
        if(pendingDismiss == null)
            super.onSelectionButtonClicked();

        dismissTooltip();
    }

    public void setSelectedChip(BalanceUnit selectedChip) {
        if (null == selectedChip || !selectedChip.hasGolden()) {
            clearSelection();
        } else if (!GameContext.getInstance().getChipPanelModel().isGoldenPanelExpanded()) {
            updateSelection(selectedChip, true);
        }
    }

    @Override
    public void update(State newState, Object payload) {
        update();
    }

    /**
     * In the betting round: alpha 1 and a clickable button. Otherwise: alpha 0.5, no clicks, and a
     * collapse that also clears the expanded flag in the model.
     */
    protected void update() {
        boolean isBettingRound = Utils.inBettingRound();
        selectionButton.setClickable(isBettingRound);
        float newAlpha;
        if (isBettingRound) {
            newAlpha = 1f;
        } else {
            newAlpha = 0.5f;
        }
        if (dimBgOnBettingRoundEnd) {
            setAlpha(newAlpha);
        } else {
            selectionButton.setAlpha(newAlpha);
        }
        if (!isBettingRound) {
            collapse();
        }
    }

    /**
     * The model flag is set before the base call; setSelectedChip reads it.
     */
    @Override
    protected void expand() {
        GameContext.getInstance().getChipPanelModel().setGoldenPanelExpanded(true);
        super.expand();
    }

    @Override
    protected void collapse() {
        GameContext.getInstance().getChipPanelModel().setGoldenPanelExpanded(false);
        super.collapse();
    }
}
