/*
 * Shows the table limit range and the player's last bet sum as name/value rows inside the content
 * container, and rebuilds the whole list whenever either value may have changed. The limits row
 * looks up min and max values in the shared game limits, using the key names passed to
 * setLimitNames. The last-bet row reads the bet manager of the hosting game activity. Rebuilds
 * come from the event queue listener, from update calls and from setLimitNames. The listener is
 * added on construction and on attach, and removed on detach.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class TableLimitsView extends LinearLayout implements IUpdatable {

    /*
    fields
     */
    // layout
    protected ViewGroup content;

    private String minLimitName;
    private String maxLimitName;

    // event listeners
    private final EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        public <T> void onEvent(Event<T> event, T data) {
            switch (event.getType()){
                case UPDATE_LAST_BET:
                case GAME_LIMITS_UPDATED:
                    initContent();
                    break;
            }
        }
    };

    /**
     * BETS is the only state reported by getSupportedStates.
     */
    Set<State> states = EnumSet.of(State.BETS);

    /**
    constructors
     */

    public TableLimitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    private void init() {
        // Inflates whatever layout getLayoutResId returns into this view, so a subclass can swap
        // the layout as long as it still provides a content container.
        inflate(getContext(), getLayoutResId(), this);

        // In the layout editor the game lookups are skipped, so content stays null and no entries
        // are built.
        if(!isInEditMode()) {
            View gameTitle = findViewById(R.id.limits_game_name);
            if(gameTitle != null){
                ((TextView)gameTitle).setText(getGameNameResId());
            }
            content = (ViewGroup) findViewById(R.id.content);
            initContent();
        }
    }

    protected int getLayoutResId(){
        return R.layout.cmn_table_limits_bets_overlay;
    }


    protected void initContent(){
        // Clearing first keeps repeated rebuilds from stacking duplicate rows; the limits row
        // always comes before the last-bet row.
        content.removeAllViews();
        addEntry(R.string.table_limits_overlay_limits, new LimitsAdapter(minLimitName, maxLimitName));
        setLastBet();
    }

    protected void addEntry(int nameId, Adapter adapter){
        // Inflating with attachToRoot false gives the entry the layout params of content, but
        // leaves adding it to the single addView call below.
        ViewGroup entry = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.table_limits_slider_entry, content, false);
        ((TextView)entry.findViewById(R.id.name)).setText(nameId);
        ((TextView)entry.findViewById(R.id.value)).setText(adapter.getData());
        content.addView(entry);
    }

    protected void setLastBet(){

        addEntry(R.string.table_limits_overlay_last_bet, new Adapter() {
            @Override
            public String getData() {
                // Assumes the view's context is an AbstractGameActivity; any other context fails
                // this cast when the row is built.
                AbstractGameActivity gameActivity = (AbstractGameActivity)getContext();
                BalanceUnit lastBetSum = gameActivity.getGameContext().getBetManager().getLastBetSum();
                // A zero sum shows a dash instead of a formatted zero amount.
                return lastBetSum.isZero() ? "-" :  Utils.formatMoneyStringWithoutTrimming(lastBetSum.getTotalValue());
            }
        });
    }

    private int getGameNameResId(){
        // Stays 0 when the selected game matches none of the cases below.
        int nameId = 0;
        switch(GameContext.getInstance().getSelectedGame()){
            case UnlimitedBlackjack:
                nameId = GameType.UnlimitedBlackjack.stringNameRes;
                break;
            case Blackjack:
                nameId = R.string.bjk_name;
                break;
            case BaccaratMini:
                nameId = R.string.bcr_name;
                break;
            case HiLo:
                nameId = R.string.hi_lo;
                break;
        }
        return nameId;
    }

    /**
     * Stores the limit keys and rebuilds at once, so the limits row changes from empty text to the
     * formatted range as soon as both keys are set.
     */
    protected void setLimitNames(String min, String max){
        minLimitName = min;
        maxLimitName = max;
        initContent();
    }

    @Override
	public Set<IUpdatable.State> getSupportedStates() {
		return states;
	}

	@Override
	public void update(State state, Object data) {
		// Any state that ALL.check accepts rebuilds the list; the payload is ignored.
		if (IUpdatable.State.ALL.check(state)) {
			initContent();
		}
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow, so a view that is detached and then
        // reattached receives events again.
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onDetachedFromWindow();

    }


    public interface Adapter {
        String getData();
    }

    /**
     * Resolves the two limit keys against the current game limits each time getData runs, so the
     * text reflects the limits at the moment of the rebuild.
     */
    public class LimitsAdapter implements Adapter {

        private String minLimitKey;
        private String maxLimitKey;

        public LimitsAdapter(String min, String max) {
            maxLimitKey = max;
            minLimitKey = min;
        }

        @Override
        public String getData(){
            String limitsRange = "";
            // Returns an empty string when either key is null or getGameLimits returns null, which
            // leaves the value text blank.
            if(minLimitKey != null && maxLimitKey != null) {
                GameLimits limits = GameContext.getInstance().getGameLimits();
                if(limits != null) {
                    long minTableLimits = limits.getLimit(minLimitKey);
                    long maxTableLimits = limits.getLimit(maxLimitKey);

                    // Puts the min amount first and the max amount second, joined by " - ", with
                    // both passed through the same money formatter.
                    limitsRange = String.format("%s - %s", Utils.formatMoneyStringWithoutTrimming(minTableLimits),
                            Utils.formatMoneyStringWithoutTrimming(maxTableLimits));
                }
            }
            return limitsRange;
        }
    }
}
