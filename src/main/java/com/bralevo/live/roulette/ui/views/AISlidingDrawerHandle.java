/*
 * Provides a drawer handle that holds rebet and double buttons, a bet amount label and a history
 * strip. It listens for game-state updates and decides which of the two buttons is visible and
 * whether it is enabled. Because the handle itself can receive a touch, onTouchEvent hit-tests the
 * raw screen point against the visible button and treats a hit as a click. Everything else goes to
 * normal RelativeLayout handling. Rebet clicks are delegated to CommonAction.REBET, while double
 * clicks post a button event on the application event queue. update reads the shared GameContext
 * singleton and its bet manager each time it runs.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class AISlidingDrawerHandle extends RelativeLayout implements View.OnClickListener, IUpdatable {

    private final static String TAG = "AISlidingDrawerHandle";
    /**
     * The states this view subscribes to through IUpdatable; update checks the same three again
     * before acting.
     */
    private final Set<State> states = EnumSet.of(State.AVAILABLE_ACTIONS, State.BETS, State.GAME_STAGE);
    public final ImageView handleButton;
    private final ImageView handleRebetButton;
    private final ImageView handleDoubleButton;
    private TextView amountText;

    public AISlidingDrawerHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.rlt_drawer_handle, this, true);
        handleButton = (ImageView) findViewById(R.id.handle_button);
        handleRebetButton = (ImageView) findViewById(R.id.handle_rebet_button);
        handleRebetButton.setOnClickListener(this);
        handleDoubleButton = (ImageView) findViewById(R.id.handle_double_button);
        handleDoubleButton.setOnClickListener(this);
        amountText = (TextView) findViewById(R.id.amount_text);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.rlt_handle_bg_st));
        // Exclusive roulette swaps only the inner background panel; the handle keeps the default
        // background set just above.
        if (GameContext.getInstance().getSelectedGame() == GameType.ExclusiveRoulette) {
            findViewById(R.id.rlt_handle_background).setBackgroundResource(R.drawable.gm_rodl_panels_bg);
        }
        RouletteHistoryView historyView = (RouletteHistoryView) findViewById(R.id.handle_history_view);
        historyView.setHorizontalFadingEdgeEnabled(true);
        // The dimension is truncated to whole pixels.
        historyView.setFadingEdgeLength((int)getResources().getDimension(R.dimen.history_view_fade_length));
    }

    /**
     * Returns the visible handle button (rebet or double) if the event is an enabled
     * ACTION_DOWN strictly inside its screen bounds, otherwise null.
     *
     * @param event - motion event.
     * @return view
     */
    public View onButtonHitTest(MotionEvent event) {
        // setButtonState keeps at most one of the two visible, so the rebet button is tested when
        // shown and the double button otherwise.
        ImageView button = handleRebetButton.getVisibility() == VISIBLE ? handleRebetButton:
                handleDoubleButton;
        int[] l = new int[2];
        button.getLocationOnScreen(l);
        int x1 = l[0];
        int y1 = l[1];
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        // Edges are excluded. For a 50x40 button at screen (100,200), rawX must be 101..149 and
        // rawY 201..239. Only the initial ACTION_DOWN counts, so the rest of the gesture falls
        // through to the layout.
        if (!(rawX > x1 &&
                rawX < x1 + button.getWidth() &&
                rawY > y1 &&
                rawY < y1 + button.getHeight()
        ) || (event.getAction() != MotionEvent.ACTION_DOWN) || !button.isEnabled()) button = null;
        return button;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View b;
        boolean res = false;
        Utils.Log(Log.DEBUG, TAG, "onTouchEvent()");
        // A hit is consumed according to onHandleButtonClick, which is always true for double and
        // the handler's result for rebet. A miss goes to RelativeLayout's own handling.
        if ((b = onButtonHitTest(event)) != null) res = onHandleButtonClick(b);
        else  res = super.onTouchEvent(event);
        return res;
    }

    /**
     * When the table is not enabled, a disabled rebet button is shown and double is hidden.
     * Otherwise exactly one is visible: rebet if it is enabled, else double with its own enabled
     * flag. INVISIBLE keeps each button's layout space.
     */
    private void setButtonState(boolean tableEnabled, boolean rebetEnabled, boolean doubleEnabled) {
        if (!tableEnabled) {
            handleDoubleButton.setVisibility(INVISIBLE);
            handleRebetButton.setVisibility(VISIBLE);
            handleRebetButton.setEnabled(false);
        } else {
            handleDoubleButton.setVisibility(rebetEnabled ? INVISIBLE : VISIBLE);
            handleDoubleButton.setEnabled(doubleEnabled);
            handleRebetButton.setVisibility(rebetEnabled ? VISIBLE : INVISIBLE);
            handleRebetButton.setEnabled(rebetEnabled);
        }
    }

    public boolean onHandleButtonClick(View v) {
        boolean result = true;
        if (v == handleRebetButton) {
            result = CommonAction.REBET.handleClick(v);
        } else if (v == handleDoubleButton) {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED,
                    Event.ButtonType.DOUBLE_BET);
        } else result = false;
        // True for double, the handler's result for rebet, and false for any other view.
        return result;
    }

    @Override
    public void onClick(View v) {
        // Same path as a hit from onTouchEvent; the result is dropped because onClick returns
        // nothing.
        onHandleButtonClick(v);
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State what, Object extra) {
        BetManager<?, ?> betManager = GameContext.getInstance().getAbstractContext().getBetManager();
        if (State.AVAILABLE_ACTIONS.check(what) || State.GAME_STAGE.check(what) || State.BETS.check(what)) {
            // The value logged as "enabled" is isBettingRoundOver itself, while the button state
            // below uses its negation. The log shows isRebetPossible, but canRebet drives the
            // buttons.
            Utils.logD(TAG, "update" +
                    " enabled=" + GameContext.getInstance().isBettingRoundOver() +
                    " isBetPresent=" + betManager.isBetPresent() +
                    " isRebetPossible=" + betManager.isRebetPossible()
            );
            setButtonState(!GameContext.getInstance().isBettingRoundOver(), betManager.canRebet(), betManager.isDoublePossible());
            // The amount is the bet manager's current sum, formatted as money. Later updates
            // overwrite it.
            if (amountText != null)
                amountText.setText(Utils.formatMoneyString(betManager.getSum()));
        }
    }
}
