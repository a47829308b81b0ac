/*
 * Vertical panel that shows baccarat win, tie, pair and total counts from the BaccaratMini history
 * statistics, and hosts the banker/player radio group. It refreshes on attach and on HISTORY or
 * ALL updates. Each refresh also sets the radio button backgrounds' drawable level from the count
 * of filled leading big-road cells. A SCORE_CARD_BLINK update with false clears the radio
 * selection.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.BaccaratStatistics;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

public class StatisticsView extends LinearLayout implements IUpdatable{

	private Set<State> states = EnumSet.of(State.HISTORY, State.SCORE_CARD_BLINK);
	
	TextView player;
	TextView banker;
	TextView total;
	TextView tie;
	TextView bankerPair;
	TextView playerPair;

	public StatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// The children are inflated here, so they exist by the time onFinishInflate looks them up.
		LayoutInflater.from(context).inflate(R.layout.bcr_statistics_layout, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		player = (TextView)findViewById(R.id.statistic_player);
		banker = (TextView)findViewById(R.id.statistic_banker);
		total = (TextView)findViewById(R.id.statistic_total);		
		playerPair = (TextView)findViewById(R.id.statistic_player_pair);
		bankerPair = (TextView)findViewById(R.id.statistic_banker_pair);
		tie = (TextView)findViewById(R.id.statistic_tie);
		
		// The listener is attached once, after the views have been found.
		initRadioGroupListener();
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateData();
	}
	
	@Override
	public void update(State newState, Object payload) {
		switch (newState) {
			case ALL:
			case HISTORY:
				updateData();
				break;
			
			case SCORE_CARD_BLINK:
				// Only an explicit false payload clears the selection; true or a non-Boolean
				// payload leaves it as it is.
				if(payload instanceof Boolean && !(Boolean)payload){
					RadioGroup mRadioGroup = (RadioGroup)findViewById(R.id.bcr_stats_radio_group);
					mRadioGroup.clearCheck();
				}				
				break;
		}
	}
	
	private void updateData(){
		
		GameContext gameContext = GameContext.getInstance();
		BaccaratContext context = (BaccaratContext)gameContext.getContext(GameType.BaccaratMini);
		BaccaratResult history = context.getHistory();
		BaccaratStatistics statistics = history.getStatistics();
		
		updateField(player, R.string.bcr_player_stats, statistics.player);
		updateField(banker, R.string.bcr_banker_stats, statistics.banker);
		updateField(tie, R.string.bcr_tie_stats, statistics.tie);
		updateField(playerPair, R.string.bcr_player_pair_stats, statistics.playerPair);
		updateField(bankerPair, R.string.bcr_banker_pair_stats, statistics.bankerPair);
		updateField(total, R.string.bcr_total_stats, statistics.getTotal());

		initRadioGroupState(getPredictionLevel());
	}

	/**
	 * Changes level of RadioButton's background
	 */
	private void initRadioGroupState(int level){
		RadioGroup mRadioGroup = (RadioGroup)findViewById(R.id.bcr_stats_radio_group);
		
		// Child 0 is taken as the banker (red) button and child 1 as the player (blue) button;
		// both get the same level.
		Drawable red = mRadioGroup.getChildAt(0).getBackground();
		Drawable blue = mRadioGroup.getChildAt(1).getBackground();
		
		red.setLevel(level);
		blue.setLevel(level);
	}
	

	private void updateField(TextView textView, int id, int data) {
		// Null fields are skipped, for example when onFinishInflate has not run.
		if(textView != null) {
			textView.setText(getResources().getString(id, Integer.toString(data)));
		}
	}
	
	private void initRadioGroupListener() {
		
		RadioGroup group = (RadioGroup)findViewById(R.id.bcr_stats_radio_group);
		group.setOnCheckedChangeListener(new StatisticsRadioGroupListener());
	}
	
	/**
	 * Calculates prediction level from the filled cells (up to four) in the first row of score card type 1
	 */
	public int getPredictionLevel() {
		GameContext gameContext = GameContext.getInstance();
		BaccaratContext context = (BaccaratContext)gameContext.getContext(GameType.BaccaratMini);
		BaccaratResult history = context.getHistory();
		int[][] data = history.getScoreCard().getScoreCardByType(BCRScoreCard.BIG_ROAD);
    	int len = Math.min(data[0].length, 4);
    	
		int level;
		for (level = 0; level < len; level++) {
			if (data[0][level] == 0) {
				break;
			}
		}
		
		return level == 0 ? level : level - 1;
	}	
	
}
