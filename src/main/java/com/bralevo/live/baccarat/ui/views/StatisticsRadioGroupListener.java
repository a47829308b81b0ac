/*
 * Passes banker and player radio button changes to the score card buttons of the BaccaratMini
 * history, with the checked id mapped to the RED or BLUE score card color. Any other id, such as
 * the -1 that clearCheck reports, matches no case and is ignored.
 */
package com.bralevo.live.baccarat.ui.views;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;

public class StatisticsRadioGroupListener implements RadioGroup.OnCheckedChangeListener{

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton mRadioButton = (RadioButton) group.findViewById(checkedId);
		
		switch(checkedId){
		case R.id.bcr_stats_radio_button_banker: onChecked(mRadioButton.isChecked(), BCRScoreCard.ScoreCardColor.RED );break;
		case R.id.bcr_stats_radio_button_player: onChecked(mRadioButton.isChecked(), BCRScoreCard.ScoreCardColor.BLUE );break;
		}
	}
	
	private void onChecked(boolean isChecked, BCRScoreCard.ScoreCardColor color){	
		// The cast assumes the BaccaratMini context is a BaccaratContext.
		BaccaratContext bacContext = (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
		BaccaratResult history = bacContext.getHistory();
		
		history.getScoreCardButtons().handleButtonClick(isChecked, color);
	}

}
