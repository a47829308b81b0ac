/*
 * Keeps the jackpot side bet in step with the regular bets of a BetManager. adjustJackpotBet
 * rewrites the jackpot entry of a new bet group from the sum of that group, the unconfirmed bets
 * and the confirmed bets. enableJackpot and disableJackpot switch the context state and add or
 * strip jackpot entries across the betting stack. onBetConfirmed warns about a missing jackpot
 * stake, and all feedback goes through getNotificationId, which maps an Action and Cause pair to a
 * string resource.
 */
package com.bralevo.live.logic.bets;

import android.databinding.BaseObservable;

import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Mutated;
import com.bralevo.live.ui.dialogs.ToastV2DialogFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.LinkedList;

public class JackpotBetManager<PlaceType extends Comparable<? super PlaceType>> extends BaseObservable {

    private final AbstractContext<?> context;
    private final BetManager<PlaceType, ?> betManager;

    public JackpotBetManager(AbstractContext<?> context, BetManager<PlaceType, ?> betManager) {
        this.context = context;
        this.betManager = betManager;
    }

    /**
     * Adjusts jackpot bet according to the current total bets and coverage
     *
     * @param bets - new bet to be adjusted
     * @return result of adjustment
     */
    public PlaceBetResult adjustJackpotBet(@Mutated BetGroup<PlaceType> bets) {
        return adjustJackpotBet(bets, true);
    }

	/**
	 * Adjusts jackpot bet according to the current total bets and coverage
	 *
	 * @param bets - new bet to be adjusted
	 * @return result of adjustment
	 */
	public PlaceBetResult adjustJackpotBet(@Mutated BetGroup<PlaceType> bets, boolean showNotifications) {
		// Tables without jackpot leave the bet untouched.
		if (!betManager.isJackpotSupported()) {
			return PlaceBetResult.OK;
		}

		if (context.isJackpotOn()) {
			// Deep copy, so adding the unconfirmed bets does not touch the caller's group; only
			// its jackpot entry is replaced below.
			BetGroup<PlaceType> totalBet = bets.deepCopy();
			BetGroup<PlaceType> unconfirmed = betManager.currentBets.getUnconfirmed();
			if (unconfirmed == null) {
				unconfirmed = new BetGroup<>(BetGroupType.REGULAR_BET);
			}
			totalBet.addAll(unconfirmed);
			JackpotBet result = calculateJackpotBetResult(totalBet);
			if (result.placeBetResult == PlaceBetResult.OK) {
				// The target is the jackpot stake still needed over the confirmed bets, minus what
				// the unconfirmed groups already hold, so the new group carries only the
				// difference. Example: target 10 and unconfirmed jackpot 4 give a new entry of 6.
				bets.set(betManager.getJackpotPosition(), new BalanceUnit(result.betAmount).subtract(unconfirmed.get(betManager.getJackpotPosition())));
				if (showNotifications) {
					if (result.adjusted) {
						showNotification(Action.ADJUST, Cause.MAX_LIMIT);
					}
					if (result.haveNoRealMoney) {
						showGCNotification();
					}
				}
			}
			// On JACKPOT_COVERAGE the group is returned unchanged.
			return result.placeBetResult;
		} else {
			// With jackpot off, any jackpot chips in the group are dropped.
			bets.remove(betManager.getJackpotPosition());
		}
		return PlaceBetResult.OK;

	}

    /**
     * Computes the jackpot stake for everything on the table, less the confirmed jackpot chips.
     * Coverage is counted without the jackpot position, and going past the max coverage gives
     * JACKPOT_COVERAGE. Otherwise, golden-only money gives no stake, a stake below the min limit
     * gives amount 0 with underMinLimit set, and a stake above the max is clamped with adjusted
     * set. Example: total 200, multiplier 0.1, max 15, confirmed jackpot 5; 20 is clamped to 15
     * and betAmount is 10.
     */
    private JackpotBet calculateJackpotBetResult(BetGroup<PlaceType> totalUnconfirmedBet) {
        JackpotBet result = new JackpotBet();
        JackpotInfo jackpotInfo = GameContext.getInstance().getJackpotInfo();

        BetGroup<PlaceType> total = new BetGroup<>(BetGroupType.REGULAR_BET);
        total.addAll(totalUnconfirmedBet);
        total.addAll(betManager.currentBets.getConfirmedBets());
        total.remove(betManager.getJackpotPosition());

        int coverage = betManager.calculateBetsCoverage(total);

        if (coverage > jackpotInfo.getMaxCoverage()) {
            result.placeBetResult = PlaceBetResult.JACKPOT_COVERAGE;
        } else {
            BalanceUnit totalSum = total.getBetSum();
            if (totalSum.getRegularBalance() == 0 && totalSum.hasGolden()) {
                result.haveNoRealMoney = true;
            } else {
                long jackpotBet = calculateJackpotBet(totalSum);
                if (jackpotBet < jackpotInfo.getMinLimit()) {
                    result.underMinLimit = true;
                } else {
                    if (jackpotBet > jackpotInfo.getMaxLimit()) {
                        jackpotBet = jackpotInfo.getMaxLimit();
                        result.adjusted = true;
                    }
					long confirmedJackpotBet = betManager.currentBets.getConfirmedBets().get(betManager.getJackpotPosition()).getTotalValue();
					result.betAmount = jackpotBet - confirmedJackpotBet;
                }
            }
        }

        return result;
    }

    private long calculateJackpotBet(BetGroup<PlaceType> bets) {
        return calculateJackpotBet(bets.getBetSum());
    }

    private long calculateJackpotBet(BalanceUnit bet){
        // When there is regular money, the stake is the total value times the multiplier,
        // truncated by the long cast; otherwise it is 0.
        return bet.getRegularBalance() != 0 ? (long)(bet.getTotalValue() * GameContext.getInstance().getJackpotInfo().getStakeMultiplier()) : 0;
    }

    public boolean enableJackpot() {
		boolean success = false;
        betManager.checkIfJackpotSupported();
        if (context.isJackpotOn()) {
            // Both checks throw rather than return false, so callers may offer switching on only
            // when jackpot is off and the table lists ON among its states.
            throw new IllegalStateException("jackpot is already ON");
        }
        if (!GameContext.getInstance().getJackpotInfo().getSupportedStates().contains(JackpotState.ON)) {
            throw new UnsupportedOperationException("Jackpot can't be enabled on this table");
        }
		// Confirmed bets block switching; the user gets the confirmed-bets message and false is
		// returned.
		if (betManager.hasConfirmedBet()) {
			showNotification(Action.SWITCH_OFF, Cause.CONFIRMED_BETS);
		} else {
			LinkedList<BetGroup<PlaceType>> bettingStack = betManager.currentBets.getStack();
			if (bettingStack.isEmpty()) {
				context.setJackpotState(JackpotState.ON);
				success = true;
			} else {
				// Walks the stack from the top entry down, and only the top entry is validated.
				// Because that check happens before any entry is written, a failed check leaves
				// the whole stack unchanged and the state off. Lower entries get whatever amount
				// the calculation yields, which is 0 when it fails.
				for (int i = bettingStack.size() - 1; i >= 0; i--) {
					BetGroup<PlaceType> bets = bettingStack.get(i);
					JackpotBet result = calculateJackpotBetResult(bets);
					BalanceUnit jackpotBet = new BalanceUnit(result.betAmount);
					if (i == bettingStack.size() - 1) {
						if (result.placeBetResult == PlaceBetResult.JACKPOT_COVERAGE) {
							showNotification(Action.SWITCH_ON, Cause.COVERAGE);
							return success;
						}
						// The top entry's jackpot chip alone must fit within the regular balance.
						if (!betManager.checkRegularBalance(BetGroup.getSingleChipGroup(betManager.getJackpotPosition(), jackpotBet))) {
							showNotification(Action.SWITCH_ON, Cause.LOW_BALANCE);
							return success;
						}
						if (result.haveNoRealMoney) {
							showGCNotification();
						}
					}
					bets.set(betManager.getJackpotPosition(), jackpotBet);
				}
				context.setJackpotState(JackpotState.ON);
				success = true;
			}
		}
		return success;
	}

	private void showGCNotification() {
		U.eventQueue().postEvent(Event.EVENT_SHOW_TOAST_V2, ToastV2DialogFragment.build()
				.setMessage(getNotificationId(Action.SWITCH_ON, Cause.GC))
				.setIcon(R.drawable.ic_toast_v2_warning));
	}

    public boolean disableJackpot() {
		boolean success = true;
        betManager.checkIfJackpotSupported();
        if (!context.isJackpotOn()) {
            throw new IllegalStateException("jackpot is already OFF");
        }
        if (!GameContext.getInstance().getJackpotInfo().getSupportedStates().contains(JackpotState.OFF)) {
            throw new UnsupportedOperationException("Jackpot is configured to be ALWAYS ON on this table");
        }
		// success starts true and only confirmed bets turn it false; otherwise jackpot entries are
		// stripped from every stacked group before the state goes off.
		if (betManager.hasConfirmedBet()) {
			showNotification(Action.SWITCH_OFF, Cause.CONFIRMED_BETS);
			success = false;
		} else {
			for (BetGroup<PlaceType> bets : betManager.currentBets.getStack()) {
				bets.remove(betManager.getJackpotPosition());
			}
			context.setJackpotState(JackpotState.OFF);
		}
		return success;
	}

    /**
     * Result of one stake calculation; the defaults mean OK with amount 0.
     */
    private static class JackpotBet {
        boolean adjusted, underMinLimit, haveNoRealMoney;
        PlaceBetResult placeBetResult = PlaceBetResult.OK;
		long betAmount = 0;
    }

    public enum Action {
        BET, REBET, SWITCH_ON, SWITCH_OFF, ADJUST
    }

    public enum Cause {
        MIN_LIMIT, MAX_LIMIT, COVERAGE, LOW_BALANCE, CONFIRMED_BETS, GC
    }

    /**
     * Unmatched pairs, such as ADJUST with COVERAGE or SWITCH_OFF with LOW_BALANCE, leave id at 0
     * and throw IllegalArgumentException, so callers must pass only mapped pairs.
     */
    public static int getNotificationId(Action action, Cause cause) {
        if (action == Action.ADJUST && cause == Cause.MAX_LIMIT) {
            return R.string.jp_adjusted_to_max;
        }

        int id = 0;
        switch (cause) {
            case MIN_LIMIT:
                id = R.string.jp_min_bet_notification;
                break;
            case CONFIRMED_BETS:
                switch (action) {
                    case SWITCH_ON:
                    case SWITCH_OFF:
                        id = R.string.jp_unable_to_switch_due_to_confirmed;
                        break;
                }
                break;
            case COVERAGE: {
                // The table counts as always-on when OFF is not among its supported states, which
                // selects a separate message for both BET and REBET.
                boolean alwaysOn = !GameContext.getInstance().getJackpotInfo().getSupportedStates().contains(JackpotState.OFF);
                switch (action) {
                    case BET:
                    case REBET:
                        if (!alwaysOn) {
                            id = (action == Action.BET) ? R.string.jp_unable_to_bet_due_to_coverage : R.string.jp_unable_to_rebet_due_to_coverage;
                        } else {
                            id = R.string.jp_unable_to_bet_due_to_coverage_always_on;
                        }
                        break;
                    case SWITCH_ON:
                        id = R.string.jp_unable_to_enable_due_to_coverage;
                        break;
                }
            }
            break;
            case LOW_BALANCE:
                switch (action) {
                    case BET:
                    case REBET:
                        id = R.string.jp_insufficient_balance_to_bet;
                        break;
                    case SWITCH_ON:
                        id = R.string.jp_insufficient_balance_to_enable;
                        break;
                }
                break;
            case GC:
                switch (action) {
                    case BET:
                    case SWITCH_ON:
                        id = R.string.jp_no_real_money;
                        break;
                }
                break;
        }
        if (id != 0) return id;
        throw new IllegalArgumentException(String.format("There is no message for action %s with cause %s", action, cause));
    }

    public void showNotification(Action action, Cause cause) {
        U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, getNotificationId(action, cause));
    }

    /**
     * Formats the resource with args and posts the finished string; calls without args resolve to
     * the fixed-arity overload above.
     */
    public void showNotification(Action action, Cause cause, Object ... args) {
        U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getString(getNotificationId(action, cause), args));
    }

    public void onBetConfirmed(BetGroup<PlaceType> bets) {
        if (!betManager.isJackpotSupported()) {
            return;
        }
        BalanceUnit jackpotBet = bets.get(betManager.getJackpotPosition());
        // Warns only when jackpot is on and the confirmed group has regular money but its jackpot
        // entry is zero, as happens when the computed stake falls under the min limit.
        if (context.isJackpotOn() && bets.getBetSum().getRegularBalance() > 0 && jackpotBet.isZero()) {
            showNotification(Action.BET, Cause.MIN_LIMIT, Utils.formatMoneyString(GameContext.getInstance().getJackpotInfo().getMinLimit()));
        }
    }
}
