/*
 * Shows one data-bound view per jackpot level in a ViewFlipper and lets each level set how long it
 * stays on screen. Every view carries its level as a tag. After each advance, showNext reads the
 * new current view's tag and resets the flip interval from that level's duration in seconds.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import com.bralevo.live.R;
import com.bralevo.live.databinding.JackpotItemLayoutBinding;
import com.bralevo.live.logic.bets.JackpotInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class JackpotLevelsFlipper extends ViewFlipper
{
	List<JackpotInfo.JackpotLevel> jackpotLevels;
	public JackpotLevelsFlipper(Context context)
	{
		super(context);

	}

	public JackpotLevelsFlipper(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public void setJackpotLevels(List<JackpotInfo.JackpotLevel> levels)
	{
		// A null or empty list leaves the flipper empty and keeps the previous interval.
		removeAllViews();
		this.jackpotLevels = levels;
		if (levels != null && levels.size() != 0)
		{
			for(JackpotInfo.JackpotLevel level: levels)
			{
				LayoutInflater inflater = LayoutInflater.from(getContext());
				JackpotItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.jackpot_item_layout, null, false);
				binding.setJackpotLevel(level);
				View root = binding.getRoot();
				root.setTag(R.id.jackpot_level, level);
				addView(root);
			}
			// The first level's duration is applied here because showNext has not yet run for the
			// view shown initially.
			setFlipIntervalFromLevel(levels.get(0));

		}
	}

	@Override
	public void showNext()
	{
		super.showNext();
		if (getCurrentView() != null)
		{
			// Views without a jackpot_level tag leave the current interval unchanged.
			JackpotInfo.JackpotLevel level = (JackpotInfo.JackpotLevel) getCurrentView().getTag(R.id.jackpot_level);
			if (level != null)
			{
				setFlipIntervalFromLevel(level);
			}
		}
	}

	private void setFlipIntervalFromLevel(JackpotInfo.JackpotLevel level)
	{
		// Duration is in seconds, so a duration of 5 gives an interval of 5000 ms.
		setFlipInterval((int) TimeUnit.SECONDS.toMillis(level.duration));
	}

}
