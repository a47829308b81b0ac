/*
 * A tip button that opens a popup of chips, sends the clicked chip's amount when the regular
 * balance allows, and shows a thank-you popup on success. initViews rebuilds both popups; it runs
 * after inflation and again on every attach. The event listener is registered on attach and
 * removed on detach. A tip-success event shows the thanks message for three seconds, while a
 * tip-bar close or an opened menu hides the chip popup.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.databinding.TipsChipSelectorBinding;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

/**
 * Displays tips chips set and tips button.
 *
 * When "Thanks" message is invoked it is displayed for {@link #THANK_YOU_MESSAGE_DELAY} initially
 * After that, it is just hidden.
 */
public class TipsMenuButton extends RelativeLayout implements View.OnClickListener {

	public static final int THANK_YOU_MESSAGE_DELAY = 3000;

	private PopupWindow tipsPopup, thankYouPopup;
	private TipChipsPopUpView chipsLayout;
	private View thankYou, closeChipsBtn, tipBtn;
	private boolean useNewLiveChips = false;
	private EventQueue.EventListener eventListener;
	private int layoutTipsPanel, layoutThankYouMessage;

	/**
	 * showThankYou cancels this task before each new show, so repeated successes restart the full
	 * delay.
	 */
	private Runnable dismissPopupTask = new Runnable() {
		@Override
		public void run() {
			thankYouPopup.dismiss();
		}
	};

	public TipsMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		setFocusable(false);
		LayoutInflater.from(context).inflate(R.layout.cmn_tip_view, this, true);

		// Kept in a field so detach removes the exact instance that attach added.
		eventListener = new EventQueue.EventListener() {
			@Override
			public <T> void onEvent(Event<T> event, T eventData) {
				switch (event.getType()) {
					case GIVE_TIP_SUCCESS:
						showThankYou();
						break;
					case TIP_BAR_CLOSE:
						hideTipsMenu();
						break;
					case MENU:
						// Only the opened state of the menu closes the chip popup; other menu
						// events are ignored.
						if (eventData == Event.MenuEvent.ON_OPENED) {
							hideTipsMenu();
						}
						break;
					default:
						break;
				}
			}
		};

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipsMenuButton);
		try {
			// Absent attributes default to the new chip style and resource id 0. initViews
			// inflates both layout ids, so the XML must supply them.
			useNewLiveChips = a.getBoolean(R.styleable.TipsMenuButton_useNewLiveChips, true);
			layoutTipsPanel = a.getResourceId(R.styleable.TipsMenuButton_layoutTipsPanel, 0);
			layoutThankYouMessage = a.getResourceId(R.styleable.TipsMenuButton_layoutThankYouMessage, 0);
		}
		finally {
			a.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		if (!isInEditMode()) {
			// Outside edit mode, the hosting context must be an AbstractGameActivity for this cast
			// to hold.
			AbstractContext currentContext = ((AbstractGameActivity) getContext()).getGameContext();
			if (!CommonApplication.getInstance().getConfig().features.showTipsButton ||
					currentContext.isInBrokenGame()) {
				// Invisible rather than gone, so the button keeps its space in the layout.
				setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!isInEditMode()) {
			CommonApplication.getInstance().getEventQueue().addListener(eventListener);
		}

		// Runs after the listener is registered and replaces the popups and chip layout built
		// during inflation.
		initViews();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (!isInEditMode()) {
			CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
		}
		// Both popups are closed before detaching so neither outlives its anchor view.
		hideTipsMenu();
		thankYouPopup.dismiss();
		super.onDetachedFromWindow();
	}

	private void initViews() {
		final LayoutInflater inflater = LayoutInflater.from(getContext());

		// chips layout
		chipsLayout = (TipChipsPopUpView) inflater.inflate(layoutTipsPanel, null);

		View viewToBind = chipsLayout.findViewById(R.id.tips_chip_selector);
		TipsChipSelectorBinding binding = DataBindingUtil.bind(viewToBind);
		// The chip selector binds against the shared balance manager, which the click handler
		// below also checks.
		binding.setBalanceManager(GameContext.getInstance().getBalanceManager());

		chipsLayout.setOnChipClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's tag carries the amount as a Long; a view without a tag sends
				// nothing.
				final Long value = (Long) v.getTag();
				if (value != null) {
					final BalanceUnit tipAmount = new BalanceUnit(value);
					if (GameContext.getInstance().getBalanceManager().getBalance().regularBalanceSufficient(tipAmount)) {
						CommonApplication.getInstance().getLiveAPI().sendTip(tipAmount);
						CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_PLAY_SOUND_DROP_CHIP);
						ApplicationTracking.track(ApplicationTracking.TIP, GameContext.getInstance().getCurrentTableName(), tipAmount.getTotalValue());
					}
					else {
						CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_insufficient_balance_for_tip);
					}
				}
			}

		});

		tipsPopup = new PopupWindow(chipsLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Outside-touchable, so touches beyond the popup reach the interceptor as ACTION_OUTSIDE.
		tipsPopup.setOutsideTouchable(true);
		tipsPopup.setTouchInterceptor((v, event) -> {
			boolean handled = false;
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				// Coordinates are relative to the popup. A touch above it and right of its left
				// edge, such as x 40 and y -10, keeps it open, while x -5 or y 20 dismisses it.
				// Either way the outside touch is consumed.
				if (!(event.getX() > 0) || !(event.getY() < 0)) { // to avoid capturing touches of tips panel
					tipsPopup.dismiss();
				}
				handled = true;
			}
			return handled;
		});

		tipsPopup.setAnimationStyle(R.anim.cmn_grow_fade_in);
		tipsPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

		chipsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsPopup.dismiss();
			}
		});

		// button layout
		tipBtn = findViewById(R.id.dealer_tips);
		tipBtn.setOnClickListener(this);
		tipBtn.bringToFront();

		thankYou = inflater.inflate(layoutThankYouMessage, null);

		// The thanks popup takes focus and closes on outside touches only for the older chip
		// style; showThankYou later makes it outside-touchable regardless.
		boolean focusable = useNewLiveChips == false;
		thankYouPopup = new PopupWindow(thankYou, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
		thankYouPopup.setOutsideTouchable(focusable);
		thankYouPopup.setBackgroundDrawable(new BitmapDrawable());

		thankYou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				thankYouPopup.dismiss();
			}
		});

		closeChipsBtn = findViewById(R.id.closBtn);
		if (closeChipsBtn != null) {
			closeChipsBtn.setOnClickListener(this);
		}
	}

	private void showTipsMenu() {
		final int menuWidth = getResources().getDimensionPixelSize(R.dimen.tips_popup_x_offset);
		// Shifts the drop-down left of the button by the tips_popup_x_offset dimension.
		tipsPopup.showAsDropDown(tipBtn, menuWidth * (-1), 0);
	}

	public void hideTipsMenu() {
		// An IllegalArgumentException from dismissing is only logged, so event handlers and detach
		// can call this at any time.
		try {
			tipsPopup.dismiss();
		}
		catch (IllegalArgumentException e) {
			Utils.logD("TipsMenuButton", "tipsPopup " + e.getMessage());

		}

	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reopens the chip popup after a configuration change only when the saved flag says it was
		// shown.
		restoreTipsPanelState();
	}

	public void setUseNewLiveChips(boolean useNewLiveChips) {
		this.useNewLiveChips = useNewLiveChips;
	}

	@Override
	public void onClick(View v) {
		// Every click gives haptic feedback and hides any current tooltip before the
		// button-specific action.
		v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_HIDE_TOOLTIP);
		switch (v.getId()) {
			case R.id.dealer_tips:
				prepareTooltip(v);

				// The tip button toggles, so a second tap closes the open popup.
				if (tipsPopup.isShowing()) {
					hideTipsMenu();
				}
				else {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP, null);
					showTipsMenu();
				}
				break;
			case R.id.closBtn:
				hideTipsMenu();
				break;
			default:
				break;
		}
	}

	private void prepareTooltip(View v) {
		// The first-click tooltip is posted only while TooltipManager reports it due for this key.
		if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.tips_first_click")) {
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SHOW_TOOLTIP,
					new TooltipManager.TooltipState(TooltipManager.Tooltip.TIPS_POPUP, v));
		}

		// Keeps the popup from taking focus or showing the soft keyboard, and applies fullscreen
		// flags to its content so opening it keeps the status and navigation bars hidden.
		tipsPopup.setFocusable(false);
		tipsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		tipsPopup.getContentView().setFocusableInTouchMode(false);
		tipsPopup.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		tipsPopup.getContentView().clearFocus();
	}

	private void showThankYou() {
		removeCallbacks(dismissPopupTask);
		// Measured with unspecified specs because the popup is not laid out yet and its size is
		// needed for the offsets.
		thankYou.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		final int offsetX;
		int offsetY;
		if (useNewLiveChips) {
			// The new chip style right-aligns the message to this view: a width of 300 and a
			// message width of 200 give offsetX 100.
			offsetX = getWidth() - thankYou.getMeasuredWidth();
			offsetY = 0;

		}
		else {
			offsetX = ((getWidth() - thankYou.getMeasuredWidth()) / 2);
			// The older style centers the message and lifts it above the button. A height of 100
			// and a message height of 80 give popupY (40-100)/2 = -30 and offsetY -70, with 10dp
			// added on tablets.
			int popupY = (thankYou.getMeasuredHeight() / 2 - getHeight()) / 2;
			offsetY = -getHeight() - popupY;
			if (UIConfigUtils.isTablet()) {
				offsetY += Utils.getPixelsFromDip(10.0f);
			}
		}
		thankYouPopup.setOutsideTouchable(true);
		thankYouPopup.showAsDropDown(tipBtn, offsetX, offsetY);
		postDelayed(dismissPopupTask, THANK_YOU_MESSAGE_DELAY);
	}

	public boolean isTipsPopupShown() {
		return tipsPopup.isShowing();
	}

	private void restoreTipsPanelState() {
		if (CommonApplication.getInstance().getUserPreferences().getBoolean("tips_panel_shown", false)) {
			showTipsMenu();
			// The flag is cleared after use, so each saved show restores the panel only once.
			CommonApplication.getInstance().getUserPreferences().saveBoolean("tips_panel_shown", false);
		}
	}

}
