/*
 * Drives the four-slot blackjack action panel through three phases: betting, insurance and play.
 * The phase comes from the bet manager's betting flag and the context's insurance status.
 * initActionButtons retypes each slot for the phase, then prepareActionButton sets each button's
 * enabled state and visibility from what the bet manager or the current seat allows. When betting
 * or insurance has just ended, the old buttons are animated out and the new layout is applied 250
 * ms later on the game handler. panelState holds the phase set by the last init, so the next call
 * can tell that a phase has just ended.
 */
package com.bralevo.live.ui.action;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;

import java.util.List;
import java.util.Set;

public class BJActionPanelManager extends ActionPanelManager {
	
	/**
	 * Changed only by the init*State methods. initActionButtons compares it with the live state to
	 * see whether the phase shown last has just ended.
	 */
	private PanelState panelState = PanelState.BETTING;
	/**
	 * The same object as getBetManager(), cast once in the constructor; the cast throws if the
	 * context's bet manager is not a BlackjackBetManager.
	 */
	private BlackjackBetManager blackjackBetManager;
	
	public BJActionPanelManager(AbstractContext gameContext) {
		super(gameContext);
		blackjackBetManager = (BlackjackBetManager) getBetManager();
	}
	
	@Override
	public void initActionButtons(final IActionPanelView actionPanelView) {
		final LinearLayout parent = actionPanelView.getParent();
		final List<ActionButton> buttons = actionPanelView.getActionButtons();
		
		// On the immediate path the panel stays hidden while slots are retyped. On the delayed
		// path it is shown again at once, so the hide animations play before the delayed init
		// runs.
		parent.setVisibility(View.INVISIBLE);
		
		// Delays only when the panel was last in BETTING and betting time is over, or last in
		// INSURANCE and insurance is no longer visible. For example, panelState BETTING with
		// isBettingTime() false hides the buttons, then runs init 250 ms later. A panel last in
		// GAME is never delayed.
		if((panelState == PanelState.BETTING && !getBetManager().isBettingTime())
				|| (panelState == PanelState.INSURANCE && !isInsuranceActionsVisible())){
			animateHideButton(buttons);
			final Handler h = GameContext.getInstance().getHandler();
			// init reads the bet manager and context when the task runs, not when it is posted.
			h.postDelayed(() -> {
				init(buttons);
				}, 250);
		} else{
			init(buttons);
		}
		
		parent.setVisibility(View.VISIBLE);
	}

	private void animateHideButton(List<ActionButton> buttons){
		//animate all visible button
		for ( ActionButton button : buttons) {
			animateVisibility(button, false);
		}
	}
	
	private void init(List<ActionButton> buttonViews){
		// Betting time wins over insurance, and insurance wins over play, so an insurance offer
		// during betting time is not shown.
		if (getBetManager().isBettingTime()) {
			// в ставочном периоде
			initBettingState(buttonViews);

		} else if (isInsuranceActionsVisible()) {
			// если страховка и посчитали что страховые ходы активны
			// даже если они задизайбленые
			initInsuranceState(buttonViews);

		} else {
			// в периоде игры
			initGameState(buttonViews);
		}

		// Prepare Action button in current period
		prepareActionButton(buttonViews);
	}

	/**
	 * Initialize needful action button for betting period
	 * 
	 * @param buttons
	 */
	private void initBettingState(List<ActionButton> buttons) {
		panelState = PanelState.BETTING;
		// Reads slots 0 to 3, so the list needs at least four buttons. Slot 0 becomes NONE when
		// dealing is not allowed, and prepareActionButton then hides it.
		changeButtonTo(buttons.get(0), enableDeal() ? TypeActionButton.SPIN_DEAL : TypeActionButton.NONE);
		// Slots 1 and 2 get the same types in both branches. Only slot 3 differs: it is hidden
		// under auto-confirm and becomes CONFIRM otherwise.
		if ( isAutoConfirm() ) {
			changeButtonTo(buttons.get(1), TypeActionButton.UNDO);
			changeButtonTo(buttons.get(2), TypeActionButton.DOUBLE);
			setVisibility(buttons.get(3), false);
		} else {
			changeButtonTo(buttons.get(1), TypeActionButton.UNDO);
			changeButtonTo(buttons.get(2), TypeActionButton.DOUBLE);
			changeButtonTo(buttons.get(3), TypeActionButton.CONFIRM);
		}
	}

	/**
	 * Initialize action button for insurance period
	 * 
	 * @param buttons
	 */
	private void initInsuranceState(List<ActionButton> buttons) {
		panelState = PanelState.INSURANCE;
		changeButtonTo(buttons.get(0), TypeActionButton.SKIP);
		changeButtonTo(buttons.get(1), TypeActionButton.INSURANCE);
		// NONE slots are hidden later by prepareActionButton.
		changeButtonTo(buttons.get(2), TypeActionButton.NONE);
		changeButtonTo(buttons.get(3), TypeActionButton.NONE);
	}

	/**
	 * Initialize action button for game period
	 * 
	 * @param buttons
	 */
	private void initGameState(List<ActionButton> buttons) {
		panelState = PanelState.GAME;
		changeButtonTo(buttons.get(0), TypeActionButton.DOUBLE_GAME);
		ActionButton actionButton = buttons.get(1);
		// A slot already set to FOLD keeps that type here. prepareActionButton swaps it to STAND
		// if fold is not allowed.
		if (actionButton.getType() != TypeActionButton.FOLD) {
			changeButtonTo(actionButton, TypeActionButton.STAND);
		}
		changeButtonTo(buttons.get(2), TypeActionButton.HIT);
		changeButtonTo(buttons.get(3), TypeActionButton.SPLIT);
	}
	
	@Override
	public void changeButtonTo(ActionButton actionButton, TypeActionButton typeActionButton){
		// When the type already matches, nothing is changed. Otherwise the three-argument overload
		// is called with the button's current visibility.
		if(actionButton.getType() != typeActionButton){
			changeButtonTo(actionButton, typeActionButton, actionButton.getVisibility());
		}
	}
	/**
	 * Shows the button when it gets enabled and sets its enabled state
	 */
	@Override
	public void enabledForButton(final ActionButton button, boolean isEnable){
		if(isEnable){
			// open button only if his need
			button.changeAnimateVisibility( View.VISIBLE);
		}
		// Disabling never hides the button; callers hide it through animateVisibility or
		// setVisibility.
		button.setEnabled(isEnable);
	}
	
	@Override
	public void prepareActionButton(List<ActionButton> buttons) {
		TypeActionButton type;
		for	(final ActionButton button : buttons){
			type = button.getType();
			switch (type) {
				case UNDO:
					enabledForButton(button, getBetManager().canUndo());
					animateVisibility(button, true);
					break;
				// REBET and DOUBLE share one slot and swap to whichever is possible. If neither is
				// possible, a REBET slot becomes a disabled DOUBLE and a DOUBLE slot stays a
				// disabled DOUBLE.
				case REBET:
					if (getBetManager().canRebet()) {
						enabledForButton(button, true);
						animateVisibility(button, true);
					} else if (getBetManager().canDouble()) {
						changeButtonTo(button, TypeActionButton.DOUBLE);
						enabledForButton(button, true);
					} else {
						changeButtonTo(button, TypeActionButton.DOUBLE);
						enabledForButton(button, false);
					}
					break;
				case DOUBLE:
					if (getBetManager().canDouble()) {
						enabledForButton(button, true);
						animateVisibility(button, true);
					} else if (getBetManager().canRebet()) {
						changeButtonTo(button, TypeActionButton.REBET);
						enabledForButton(button, true);
					} else {
						enabledForButton(button, false);
						animateVisibility(button, true);
					}
					break;
				case CONFIRM:
					enabledForButton(button, getBetManager().canConfirm());
					animateVisibility(button, !isAutoConfirm());
					break;
				case CLEAR:
					enabledForButton(button, getBetManager().canClear());
					animateVisibility(button, true);
					break;
				case SPIN_DEAL:
					// Deal is enabled only when enableDeal() is true and one of these holds:
					// auto-confirm is on, a bet is confirmed, or nothing is unconfirmed. For
					// example, a pending unconfirmed chip with no confirmed bet and no
					// auto-confirm disables it.
					enabledForButton(button, enableDeal() && (isAutoConfirm()
							|| blackjackBetManager.hasConfirmedBet() || blackjackBetManager.getUnconfirmed().isZero()));
					animateVisibility(button, true);
					break;

				case FOLD:
					// When enableAction returns true it also enables the button and sets its hint.
					// FOLD and STAND share slot 1 and swap to whichever is allowed.
					if (enableAction(BlackJackAction.FOLD, button)) {
						animateVisibility(button, true);
					} else if (enableAction(BlackJackAction.STAND, button)) {
						changeButtonTo(button, TypeActionButton.STAND);
						animateVisibility(button, true);
					} else {
						animateVisibility(button, false);
					}
					break;
				case HIT:
					animateVisibility(button, enableAction(BlackJackAction.HIT, button));
					break;
				case STAND:
					if (enableAction(BlackJackAction.STAND, button)) {
						animateVisibility(button, true);
					} else if (enableAction(BlackJackAction.FOLD, button)) {
						changeButtonTo(button, TypeActionButton.FOLD);
						animateVisibility(button, true);
						updateHint(button, BlackJackAction.FOLD);
					} else {
						animateVisibility(button, false);
					}
					break;
				case SPLIT:
					animateVisibility(button, enableAction(BlackJackAction.SPLIT, button));
					break;
				case DOUBLE_GAME:
					animateVisibility(button, enableAction(BlackJackAction.DOUBLE, button));
					break;
				case INSURANCE:
					// Insurance and skip are shown while an offer has eligible positions, but can
					// be pressed only while the status is WAITING_USER_ACTION.
					enabledForButton(button, isInsuranceActionsEnabled());
					animateVisibility(button, isInsuranceActionsVisible());
					break;
				case SKIP:
					enabledForButton(button, isInsuranceActionsEnabled());
					animateVisibility(button, isInsuranceActionsVisible());
					break;
				case NONE:
					// NONE slots are hidden at once, without animation.
					setVisibility(button, false);
					break;

				default:
					break;
			}
		}
	}
	
	private void updateHint(final ActionButton actionButton, final BlackJackAction blackjackAction){
		// Only a UBJContext gives percentages; otherwise the value text is left unchanged. A
		// negative value is shown as 0%, so -1 becomes "0%".
		if ( blackjackBetManager.getContext() instanceof UBJContext ) {
			int percentage = ((UBJContext)blackjackBetManager.getContext()).getPercentageForAction(blackjackAction);
			if (percentage < 0) {
				percentage = 0;
			}
			actionButton.setValueText( percentage + "%");
		}
	}
	
	private boolean enableAction(final BlackJackAction action, final ActionButton button){
		boolean result=false;
		final ActionsState state = blackjackBetManager.getContext().getActionsState();
		// Uses the context's next non-final position. No position, no seat or a finalized seat
		// returns false and leaves the button untouched.
		Position activePosition = blackjackBetManager.getContext().getNextNonFinalPosition();
		if (activePosition == null || activePosition.getSeat() == null) {
			return result;
		}
		if (activePosition.getSeat().isFinalized()) {
			return result;
		}
		
		// In EARLY the seat's early actions decide. In DECISION the last action set decides, and
		// an empty set allows every action. Any other action type gives false.
		switch (state.getCurrentActionType()) {
		case EARLY:
			result = activePosition.getSeat().getEarlyActions().contains(action);
			break;

		case DECISION:
			final Set<BlackJackAction> lastActions = blackjackBetManager.getContext().getActionsState().getLastBjActions();
			result = lastActions.contains(action) || lastActions.isEmpty();
			break;

		default:
			break;
		}
		// Only a true result changes the button. On false its enabled state stays as it was, and
		// callers hide it.
		if (result) {
			enabledForButton(button, true);
			updateHint(button, action);
		}
		return result;
		
	}
	
	@Override
	public BJContext getGameContext(){
		// Casts the inherited context; this throws if the panel was built with a context that is
		// not a BJContext.
		return (BJContext) gameContext;
	}

	public boolean isInsuranceActionsVisible() {
		final BJContext.InsuranceStatus insuranceStatus = getGameContext().getInsuranceStatus();
		// Needs both the available flag and at least one eligible position.
		return insuranceStatus.isInsuranceAvailable() && !insuranceStatus.getEligiblePositions().isEmpty();
	}

	public boolean isInsuranceActionsEnabled() {
		final BJContext.InsuranceStatus.State insuranceState = getGameContext().getInsuranceStatus().getState();
		return insuranceState == BJContext.InsuranceStatus.State.WAITING_USER_ACTION;
	}

	private enum PanelState {
		BETTING,
		INSURANCE,
		GAME
	}
}
