/*
 * Compound view that shows a table's bet limits one at a time in a TextSwitcher, with arrows that
 * cycle through them with an animation. onFinishInflate looks up the child views and adds the
 * switcher's two text views, so it must run before setTableInfo. The selected position is stored
 * in the given AddTableInfo's selectedLimitsIndex rather than in this view. That keeps the choice
 * with the table object, and the grid's join click reads it. Each arrow click also reports the
 * newly selected limit for tracking.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;

public class TableLimitsSelector extends LinearLayout {

	enum Direction {
		LEFT, RIGHT
	}

	private AddTableInfo tableInfo;
	private ArrayList<String> limits;
	private TextSwitcher limitsView;
	private Animation inAnimationLeft, outAnimationLeft, inAnimationRight, outAnimationRight;
	private View leftButton, rightButton;

	public TableLimitsSelector(Context context) {
		super(context);
	}

	public TableLimitsSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TableLimitsSelector(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		limitsView = (TextSwitcher) findViewById(R.id.limits_content);
		leftButton = findViewById(R.id.lobby_limit_arrow_left);
		rightButton = findViewById(R.id.lobby_limit_arrow_right);

		inAnimationLeft = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_in_toleft);
		inAnimationRight = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_in_toright);

		outAnimationLeft = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_out_toleft);
		outAnimationRight = AnimationUtils.loadAnimation(getContext(), R.anim.scroll_out_toright);

		// A TextSwitcher alternates between two child views, so exactly two items are added.
		for (int i = 0; i < 2; i++) {
			TextView limitsItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flash_lobby_limits_item, null);
			limitsView.addView(limitsItem);
		}

		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				scroll(Direction.LEFT);
				// Tracking runs after scroll so it reports the newly selected limit.
				trackLimitsChange();
			}
		});
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				scroll(Direction.RIGHT);
				trackLimitsChange();
			}
		});
	}
	
	private void trackLimitsChange() {
    	ApplicationTracking.track(
    			ApplicationTracking.BET_LIMIT_CHANGE, 
    			limits.get(tableInfo.selectedLimitsIndex), 
    			GameContext.getInstance().isInGame() ? ApplicationTracking.LobbyType.FLOATING : ApplicationTracking.LobbyType.GENERAL);
	}

	/**
	 * Moves the index with wraparound. With 3 limits, LEFT from 0 goes to 2 and RIGHT from 2 goes
	 * to 0. Animations are set before setText so the switch uses the matching direction.
	 */
	private void scroll(Direction direction) {
		int newIndex = tableInfo.selectedLimitsIndex;

		switch (direction) {
		case LEFT:
			if (newIndex > 0) {
				newIndex--;
			} else {
				newIndex = limits.size() - 1;
			}
			limitsView.setInAnimation(inAnimationLeft);
			limitsView.setOutAnimation(outAnimationLeft);
			break;
		case RIGHT:
			if (newIndex < limits.size() - 1) {
				newIndex++;
			} else {
				newIndex = 0;
			}
			limitsView.setInAnimation(inAnimationRight);
			limitsView.setOutAnimation(outAnimationRight);
			break;
		}

		tableInfo.selectedLimitsIndex = newIndex;
		limitsView.setText(limits.get(newIndex));
	}

	public void setTableInfo(AddTableInfo source) {
		tableInfo = source;
		limits = Utils.createStringArrayFromLimits(tableInfo.limits);

		// With one limit or none, both arrows are disabled.
		boolean enabled = limits.size() > 1;
		leftButton.setEnabled(enabled);
		rightButton.setEnabled(enabled);
		
		updateCurrentLimit();
	}

	private void updateCurrentLimit() {
		int index = tableInfo.selectedLimitsIndex;
		// An out-of-range index leaves the displayed text unchanged. A valid one is written
		// straight into the current view, so no animation runs.
		if (index >= 0 && index < limits.size()) {
			final String currentLimit = limits.get(tableInfo.selectedLimitsIndex);
			
			((TextView)limitsView.getCurrentView()).setText(currentLimit);
		}
	}
}
