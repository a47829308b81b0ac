/*
 * A bet drop area for one baccarat position, whose highlight layer pulses while highlighted. The
 * background's second layer is the highlight, and an animator swings its alpha between 102 and 51.
 * setPlaceType fills the label with the position name and payout, choosing font size and colour by
 * position. The label is found in onFinishInflate, so setPlaceType needs a finished inflation.
 */
package com.bralevo.live.baccarat.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.ui.views.StyledTextView;
import com.bralevo.live.utils.Utils;

import java.text.DecimalFormat;

public class BaccaratSimpleDropRect extends RelativeLayout implements AbstractBetDeskView.DropRectHolder<BaccaratPlayerPosition> {

	/**
	 * calcAlpha turns FROM_ALPHA 0.4 into 102 and TO_ALPHA 0.2 into 51 on the 0–255 scale.
	 */
	public static final float FROM_ALPHA = 0.4f;

	public static final float TO_ALPHA = 0.2f;

	private ObjectAnimator animator;

	private StyledTextView positionNameTextView;

	private BaccaratPlayerPosition position;

	public BaccaratSimpleDropRect(Context context) {
		super(context);
		init();
	}

	public BaccaratSimpleDropRect(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaccaratSimpleDropRect(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		// The background must be a LayerDrawable with at least two layers, since
		// getHighLightDrawable casts it and takes layer 1.
		setBackgroundResource(R.drawable.sm_droprect_background);

		Drawable highLightBackground = getHighLightDrawable();
		// Animates the drawable's int alpha property via setAlpha(int).
		animator = ObjectAnimator.ofInt(highLightBackground, "alpha",
				calcAlpha(FROM_ALPHA), calcAlpha(TO_ALPHA));
		animator.setRepeatMode(Animation.REVERSE);
		animator.setRepeatCount(Animation.INFINITE);

		// Each direction takes 500 ms, so one full pulse lasts one second.
		animator.setDuration(500);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		positionNameTextView = (StyledTextView) findViewById(R.id.sm_position_name);
	}

	private static int calcAlpha(float alpha) {
		return Math.round(255 * alpha);
	}

	private Drawable getHighLightDrawable() {
		LayerDrawable bg = (LayerDrawable) getBackground();
		return bg.getDrawable(1);
	}

	public void setHighlighted(boolean highlighted) {
		if (highlighted) {
			// A running pulse is not restarted on repeated calls.
			if (!animator.isStarted()) {
				animator.start();
			}
		} else {
			clearAnimation();
			animator.cancel();
			// Zero alpha hides the highlight fully rather than leaving it at the value where the
			// animation stopped.
			getHighLightDrawable().setAlpha(0);

		}
	}

	@Override
	public BaccaratPlayerPosition getPlaceType() {
		return position;
	}

	@Override
	public void setPlaceType(BaccaratPlayerPosition position) {
		this.position = position;
		// The content description is the enum constant's name, not the localized text.
		super.setContentDescription(this.position.name());
		/* draw text */
		String separator = (position == BaccaratPlayerPosition.TIE) ? " "
				: "\n";
		// The payout is multiplier minus one, with at most two decimals: a multiplier of 2.0 gives
		// 1 : 1, and 1.95 gives 0.95 : 1; TIE stays on one line while every other position wraps.
		positionNameTextView.setText(getResources().getString(position.textRes)
				+ separator
				+ new DecimalFormat("#.##").format(position.multiplier - 1.0f)
				+ " : 1");

		int fontResId;
		// The three main positions get the main cell size; every other position gets the side
		// size.
		switch (position) {
		case PLAYER:
		case BANKER:
		case TIE:
			fontResId = R.dimen.bcr_main_cell_text_size;
			break;
		default:
			fontResId = R.dimen.bcr_side_cell_text_size;
			break;
		}

		positionNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(fontResId));

		int color;
		// PLAYER, TIE and PLAYER_PAIR are white; all other positions are yellow.
		switch (position) {
		case PLAYER:
		case TIE:
		case PLAYER_PAIR:
			color = R.color.baccarat_desk_white;
			break;

		default:
			color = R.color.baccarat_desk_yellow;
			break;
		}

		positionNameTextView.setTextColor(getResources().getColor(color));
	}

	@Override
	public BetPlace<BaccaratPlayerPosition> getBetPlace() {
		return Utils.getPlaceType(position);
	}

}
