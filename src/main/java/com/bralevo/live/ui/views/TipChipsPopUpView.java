/*
 * Layout holding a chip selector whose clicks first close the tips bar and then run the caller's
 * listener. hide queues the given action on this view's message queue and then posts the
 * tip-bar-close event, so the click action runs later, after that event has been posted.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;

public class TipChipsPopUpView extends LinearLayout {

	public TipChipsPopUpView(Context context) {
		super(context);
	}

	public TipChipsPopUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void setOnChipClickListener(final OnClickListener _tipMenuListener) {

		final OnClickListener tipMenuListener = (View v) -> {
			hide(() -> _tipMenuListener.onClick(v));
		};

		// The inflated layout must contain a ChipSelector with this id, and the wrapped listener
		// is attached to that selector itself.
		ChipSelector tipChipSelector = (ChipSelector) findViewById(R.id.tips_chip_selector);
		tipChipSelector.setOnClickListener(tipMenuListener);
	}

	protected void hide(Runnable runnable){
		post(runnable);
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_TIP_BAR_CLOSE);
	}
}
