/*
 * Balance readout with an optional cashier button. It shows the client's regular balance,
 * refreshes it on each BALANCE or BETS update, and posts a CASHIER button click to the event queue
 * when the button is tapped. The inGame attribute chooses which client balance is read and, when
 * false, swaps in lobby drawables.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class CashierView extends RelativeLayout implements IUpdatable, View.OnClickListener {

	View cashierButton;
	TextView balanceText;

	private Set<State> states = EnumSet.of(State.BALANCE, State.BETS);
	private final boolean inGame;

	public CashierView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CashierView);
		try {
			// Defaults to false, so views without the attribute read the balance with inGame false
			// and use the lobby drawables.
			inGame = array.getBoolean(R.styleable.CashierView_inGame, false);
		} finally {
			array.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		cashierButton = findViewById(R.id.cashier_button);
		if (cashierButton != null) {
			cashierButton.setOnClickListener(this);
		}
		this.balanceText = ((TextView) findViewById(R.id.balance_text));
		// Skipped in the layout editor so the preview does not read the game context.
		if (!isInEditMode()) {
			updateBalance();
			if (cashierButton instanceof ImageButton) {
				alignBalanceText();
			}

			if (!inGame) {
				updateResources();
			}
		}
	}

	private void updateResources() {
		balanceText.setBackgroundResource(R.drawable.ref_balance_bg_lobby);
		if (cashierButton instanceof ImageButton) {
			((ImageButton) cashierButton).setImageResource(R.drawable.ref_cashier_btn_src_lobby);
			// Aligned again because the lobby image may have a different width.
			alignBalanceText();
		}
	}

	private void updateBalance() {
		if (balanceText != null) {
			balanceText.setText(Utils.formatMoneyString(GameContext.getInstance().getBalanceManager().getClientBalance(inGame).getRegularBalance(), false));
		}
	}

	private void alignBalanceText() {
		// A right padding of 80% of the button image's intrinsic width keeps the text clear of the
		// button; an image 100 px wide gives 80 px.
		int buttonWidth = (int) (((ImageButton) cashierButton).getDrawable().getIntrinsicWidth() * 0.8);
		int leftPadding  = getResources().getDimensionPixelSize(R.dimen.balance_padding_left);
		balanceText.setPadding(leftPadding, 0, buttonWidth, 0);
	}

	@Override
	public Set<State> getSupportedStates() {
		return states;
	}

	@Override
	public void update(State newState, Object stateValue) {
		// The new state is not checked; BALANCE and BETS both trigger the same refresh.
		updateBalance();
	}

	@Override
	public void onClick(View v) {
		performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
	}

}
