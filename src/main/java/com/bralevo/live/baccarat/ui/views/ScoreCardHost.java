/*
 * Hosts the baccarat scorecards and switches between a normal layout and one with a single
 * maximized scorecard. The maximized view id, or -1 for none, is kept in BaccaratContext, so a new
 * host starts in the stored mode. Clicking a scorecard calls toggleScorecard, which updates the
 * id, inflates the matching layout, binds its listeners, replaces the children and restores the
 * player/banker radio state.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;

public class ScoreCardHost extends FrameLayout {
    private LayoutInflater inflater;
    /**
     * Holds the id of the maximized scorecard, or -1 when none is maximized; it also chooses the
     * layout in inflateView.
     */
    private int maximizedId;

    public ScoreCardHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        BaccaratContext ctx = getGameContext();
        // This must be read before inflateView, which picks the layout by it.
        maximizedId = ctx.getMaximizedScorecard();
        addView(inflateView());
        bindScoreCardClickListeners(this);
    }

    public ScoreCardHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the maximized layout, any view already holding the chosen id is removed and
     * maximized_scorecard takes that id, so the later lookup binds the click listener to the
     * maximized view and clicking it minimizes.
     */
    private void bindScoreCardClickListeners(View root) {
        if (maximizedId != -1) {
            ScoreCardView maximizedView = (ScoreCardView) root.findViewById(R.id.maximized_scorecard);
            View existingView = root.findViewById(maximizedId);
            if (existingView != null) {
                ViewGroup parent = (ViewGroup) existingView.getParent();
                parent.removeView(existingView);
            }
            maximizedView.setId(maximizedId);
            // An id matching none of the cases leaves the BIG_ROAD type.
            int scoreCardType = BCRScoreCard.BIG_ROAD;
            switch (maximizedId) {
                case R.id.big_road:
                    scoreCardType = BCRScoreCard.BIG_ROAD;
                    break;
                case R.id.big_eye_road:
                    scoreCardType = BCRScoreCard.BIG_EYE_ROAD;
                    break;
                case R.id.small_road:
                    scoreCardType = BCRScoreCard.SMALL_ROAD;
                    break;
                case R.id.bead_road:
                    scoreCardType = BCRScoreCard.BEAD_ROAD;
                    break;
                case R.id.cockroach_road:
                    scoreCardType = BCRScoreCard.COCKROACH_ROAD;
                    break;
            }
            maximizedView.setScoreCardType(scoreCardType);
        }

        // Ids absent from the current layout are skipped by bindScorecardListener.
        bindScorecardListener(root, R.id.big_road);
        bindScorecardListener(root, R.id.big_eye_road);
        bindScorecardListener(root, R.id.small_road);
        bindScorecardListener(root, R.id.bead_road);
        bindScorecardListener(root, R.id.cockroach_road);

    }

    private void bindScorecardListener(View root, int viewId) {
        View view = root.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleScorecard((ScoreCardView) v);
                }
            });
        }
    }

    public void toggleScorecard(ScoreCardView sc) {
        BaccaratContext ctx = getGameContext();
        // Clicking the maximized scorecard minimizes it; clicking any other maximizes that one,
        // and either way the choice is saved to the context.
        if (maximizedId == sc.getId()) {
            ctx.setMaximizedScorecard(maximizedId = -1);
            ApplicationTracking.track(ApplicationTracking.SCORECARD_MINIMIZE);
        } else {
            ctx.setMaximizedScorecard(maximizedId = sc.getId());
            ApplicationTracking.track(ApplicationTracking.SCORECARD_EXPAND);
        }
        // The new tree is built and bound before the old children are removed.
        ViewGroup newState = (ViewGroup) inflateView();
        bindScoreCardClickListeners(newState);
        removeAllViews();
        addView(newState);
        setStatisticsButtonsState();
    }

    public View inflateView(){
        int layoutId = maximizedId == -1 ? R.layout.scorecards_layout : R.layout.scorecards_layout_maximized;
        // The root is not attached here; the caller adds it.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater,layoutId,this,false);
        return dataBinding.getRoot();
    }

    /**
     * Player takes precedence if both flags are set; with neither, the buttons keep their inflated
     * state.
     */
    public void setStatisticsButtonsState(){
        BaccaratContext context = getGameContext();

        final RadioGroup radioGroup = (RadioGroup)findViewById(R.id.bcr_stats_radio_group);

        if( radioGroup != null ){
            if( context.getHistory().getScoreCardButtons().isPlayerPressed ){
                final RadioButton playerChecked = (RadioButton)radioGroup.findViewById(R.id.bcr_stats_radio_button_player);
                playerChecked.setChecked( true );
            }else if(context.getHistory().getScoreCardButtons().isBankerPressed ){
                final RadioButton bankerChecked = (RadioButton)radioGroup.findViewById(R.id.bcr_stats_radio_button_banker);
                bankerChecked.setChecked( true );
            }
        }
    }

    protected BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

}
