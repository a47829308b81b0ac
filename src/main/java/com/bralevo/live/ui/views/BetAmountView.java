/*
 * Text view showing the total of the current bets after a label from a string resource. It reads
 * the sum from the game context's bet manager when attached and again on each BETS update.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class BetAmountView extends TextView implements IUpdatable {
	private static final Set<State> supportedStates = EnumSet.of(State.BETS);

	public BetAmountView(Context context) {
		super(context);
	}

	public BetAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BetAmountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAmount(BalanceUnit sum) {
		String amount = getResources().getString(R.string.bet_ammount_view) + " " + Utils.formatMoneyString(sum, false);
		// Parsed as HTML, so the label resource may carry markup.
		setText(Html.fromHtml(amount));
	}

	@Override
	public Set<State> getSupportedStates() {
		return supportedStates;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateBetAmount();
	}

	@Override
	public void update(State newState, Object stateValue) {
		// Other states are ignored even if they are delivered.
		if (State.BETS.check(newState)) {
			updateBetAmount();
		}
	}

	protected void updateBetAmount() {
		GameContext gameContext = GameContext.getInstance();
		BetManager<?, ?> betManager = gameContext.getAbstractContext().getBetManager();
		// The sum comes from whichever bet manager the current abstract context holds, so no bet
		// type is assumed.
		setAmount(betManager.getSum());
	}
}
