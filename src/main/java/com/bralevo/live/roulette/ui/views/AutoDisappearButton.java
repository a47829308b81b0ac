package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Button that is shown on demand and hides itself again after a while. A button that its layout
 * already shows is left shown by toggleVisibility.
 */
public class AutoDisappearButton extends ImageView {

    private static final long HIDE_DELAY_MS = 3000;

    /**
     * True while the button is shown by toggleVisibility and waits to hide.
     */
    private boolean shownForAWhile;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideButton();
        }
    };

    public AutoDisappearButton(Context context) {
        super(context);
    }

    public AutoDisappearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDisappearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A hidden button is shown and hides after a delay; a button shown that way hides at once.
     */
    public void toggleVisibility() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            shownForAWhile = true;
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else if (shownForAWhile) {
            hideButton();
        }
    }

    public void hideButton() {
        removeCallbacks(hideRunnable);
        shownForAWhile = false;
        setVisibility(View.GONE);
    }
}
