package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ChipImages;

/**
 * A button showing the selected golden chip, followed by the golden chip selector
 * (golden_chip_selector) that the button expands and collapses.
 */
public class SpinnerView extends LinearLayout {

    protected View selectionButton;
    private View dropDown;
    private boolean expanded;

    public SpinnerView(Context context) {
        super(context);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ImageView button = new ImageView(getContext());
        button.setImageResource(R.drawable.chip_dummy);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectionButtonClicked();
            }
        });
        selectionButton = button;
        addView(selectionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        dropDown = LayoutInflater.from(getContext()).inflate(R.layout.golden_chip_selector, this, false);
        dropDown.setVisibility(View.GONE);
        addView(dropDown);
    }

    protected void onSelectionButtonClicked() {
        toggle(expanded);
    }

    /**
     * @param collapse true to collapse, false to expand
     */
    public void toggle(boolean collapse) {
        if (collapse) {
            collapse();
        } else {
            expand();
        }
    }

    protected void expand() {
        expanded = true;
        dropDown.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the selector; the button then shows the chip selected in it, if any.
     */
    protected void collapse() {
        expanded = false;
        dropDown.setVisibility(View.GONE);
        if (dropDown instanceof Selectable) {
            Drawable selection = ((Selectable) dropDown).getSelectionDrawable();
            if (selection != null) {
                ((ImageView) selectionButton).setImageDrawable(selection);
            }
        }
    }

    /**
     * Shows the given chip on the button.
     *
     * @param stateless true to draw the chip's halo without a pressed state
     */
    public void updateSelection(BalanceUnit chip, boolean stateless) {
        ((ImageView) selectionButton).setImageDrawable(ChipImages.getDrawableWithHalo(chip, true, stateless));
        selectionButton.setSelected(true);
    }

    public void clearSelection() {
        ((ImageView) selectionButton).setImageResource(R.drawable.chip_dummy);
        selectionButton.setSelected(false);
    }
}
