/*
 * Tutorial view that reports itself as already shown whenever the tail-bet feature is off in the
 * app config, and otherwise defers to the base view.
 */
package com.bralevo.live.roulette.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ui.views.TutorialView;

public class TailBetTutorialView extends TutorialView {
	public TailBetTutorialView(final Context context) {
		super(context);
	}

	public TailBetTutorialView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean wasShown() {
		return !CommonApplication.getInstance().getConfig().features.tailBetEnabled || super.wasShown();
	}
}
