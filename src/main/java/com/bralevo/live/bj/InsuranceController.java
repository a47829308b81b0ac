/*
 * Drives the insurance phase of a blackjack round from events on the shared event queue, doing
 * nothing unless the context's bet manager holds a confirmed bet. Round start records the eligible
 * positions and end time in the context's insurance status and shows the insurance actions.
 * sendInsuranceAction then checks the balance and sends the chosen positions to the server. A
 * confirmation applies insurance to those bets and posts the cost. An error either shows the
 * actions again or auto-skips near the deadline, and a timer auto-action skips in the new flow.
 */
package com.bralevo.live.bj;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.List;

public class InsuranceController implements EventQueue.EventListener {
	private final BJContext context;
	private final BlackjackBetManager betManager;
	private final EventQueue eventQueue;

	public InsuranceController(BJContext context, BlackjackBetManager betManager) {
		this.context = context;
		this.betManager = betManager;
		eventQueue = CommonApplication.getInstance().getEventQueue();
	}

	private void showInsuranceActions() {
		context.getActionsState().setBlackjackActions(
				BlackjackUtils.getInsuranceActions(), ActionsState.Type.INSURANCE);
		eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
	}

	/**
	 * INSURANCE sends every eligible position and SKIP an empty list. Cost is half the total bet
	 * on the chosen positions, e.g. bets of 10 and 30 give 20. If the balance cannot cover it, an
	 * error dialog is shown and an empty list is sent instead.
	 */
	void sendInsuranceAction(BlackJackAction action) {
		List<Integer> positions = null;
		switch (action) {
		case INSURANCE:
			positions = context.getInsuranceStatus().getEligiblePositions();
			break;
		case SKIP:
			positions = Collections.emptyList();
			break;
		default:
			break;
		}
		BalanceUnit insuranceBet = betManager
				.getTotalBet(Utils.map(positions, id -> PlayerPosition.valueOf(id))).divide(2);
		if (!BalanceUnit.isBalanceEnoughToBet(GameContext.getInstance().getBalanceManager().getBalance(),
				insuranceBet)) {
			eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING,
					(CommonApplication.getInstance().getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_BALANCE_INSURANCE)));
			positions = Collections.emptyList();
		}
		// The state changes before the UI update, so the refreshed actions reflect the pending
		// server reply.
		context.getInsuranceStatus().setState(BJContext.InsuranceStatus.State.WAITING_SERVER_CONFIRMATION);
		eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
		CommonApplication.getInstance().getLiveAPI().sendInsuranceAction(positions);
	}

	@Override
	public <T> void onEvent(Event<T> event, T eventData) {
		switch (event.getType()) {
		case INSURANCE_ROUND_START:
			if (hasBets()) {
				Pair<Integer, List<Integer>> data = Event.EVENT_INSURANCE_ROUND_START.getValue(eventData);
				int remainingTime = data.first;
				List<Integer> positions = data.second;
				context.getInsuranceStatus().setEligiblePositions(positions);
				context.getInsuranceStatus().onRoundStarted();
				showInsuranceActions();
				// The decision timer is only set outside a broken game.
				if (!context.isInBrokenGame()) {
					GameContext.getInstance().setCurrentDecisionTime(remainingTime);
				}
				GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.INSURANCE);
				for (Integer pos : positions) {
					context.getViewModel().startAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, PlayerPosition.valueOf(pos),
							BlackjackViewModel.activeHandIndicatorAnimator, false);
				}
				// remainingTime is added to the current time in milliseconds; INSURANCE_ERROR
				// compares against this end time.
				context.getInsuranceStatus().setEndTime(System.currentTimeMillis() + remainingTime);
			}
			break;
		// The action round marks insurance complete even if no confirmation arrived.
		case ACTION_ROUND_START:
			if (hasBets()) {
				context.getInsuranceStatus().completed();
				eventQueue.postEvent(Event.EVENT_ON_EARLY_ACTIONS);
			}
			break;
		case INSURANCE_CONFIRM:
			if (hasBets()) {
				List<Integer> positions = Event.EVENT_INSURANCE_CONFIRM.getValue(eventData);
				for (Integer pos : positions) {
					betManager.setInsurance(PlayerPosition.valueOf(pos));
				}
				// Indicators stop on all eligible positions, not only the insured ones.
				for (Integer pos : context.getInsuranceStatus().getEligiblePositions()) {
					context.getViewModel().stopAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, PlayerPosition.valueOf(pos));
				}
				context.getInsuranceStatus().completed();
				GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.EMPTY);
				TimerUtils.stopTimer();
				eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
				BalanceUnit insuranceCost = betManager
						.getTotalBet(Utils.map(positions, id -> PlayerPosition.valueOf(id))).divide(2);
				// A skip confirms an empty list, giving a zero cost, so no balance event is
				// posted.
				if (!BalanceUnit.ZERO.equals(insuranceCost)) {
					eventQueue.postEvent(Event.EVENT_BALANCE_ACTION,
							new Pair<Event.Action, BalanceUnit>(Event.Action.BET, insuranceCost));
				}
			}
			break;
		case INSURANCE_ERROR:
			if (hasBets()) {
				long currentTime = System.currentTimeMillis();
				// Within 1000 ms of the end time, outside a broken game, the action is skipped
				// rather than offered again.
				if (context.getInsuranceStatus().getEndTime() - currentTime <= 1000 && !context.isInBrokenGame()) {
					/**
					 * timer was over at the moment of error. skip insurance
					 */
					sendInsuranceAction(BlackJackAction.SKIP);
				} else {
					/**
					 * error happened, showInsurance actions,
					 */
					showInsuranceActions();
					context.getInsuranceStatus().setState(BJContext.InsuranceStatus.State.WAITING_USER_ACTION);
				}
			}
			break;
		case TIMER_AUTOACTION_TIME:
			// Requiring WAITING_USER_ACTION means no skip is sent once an action is already
			// awaiting server confirmation.
			if (hasBets() && context.properties.isNewInsuranceFlow()
					&& context.insuranceStatus.state == BJContext.InsuranceStatus.State.WAITING_USER_ACTION) {
				sendInsuranceAction(BlackJackAction.SKIP);
				TimerUtils.stopTimer();
				GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.EMPTY);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the bet manager from the context, not the betManager field.
	 */
	private boolean hasBets() {
		return context.getBetManager().hasConfirmedBet();
	}
}
