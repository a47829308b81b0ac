/*
 * Chooses the dealer message from the game flow state, the seat counts and the last-bets flag. It
 * then publishes the message to data-binding views and to the application event queue. TAKE_SEAT
 * is sticky: unforced updates are ignored while it shows, and only forced updates replace it.
 * Delayed updates run through a Scheduler and still pass the sticky check when they fire.
 */
package com.bralevo.live.ui.notification;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Scheduler;

/**
 * Dealer info manager.
 * Used to store dealer info and message that should be displayed on a game screen.
 * Also can notify the listeners - widgets that display game dealer data - to update the UI.
 */
public class DealerInfoManager extends BaseObservable {

    /**
     * The delay given to the scheduler before NO_MORE_BETS is replaced by EMPTY.
     */
    public static final int NO_MORE_BETS_DELAY = 5000;

    private DealerInfo dealerInfo;

    /**
     * Set when the last-bets window starts and cleared on GAME. While it is set, BETTING shows
     * LAST_BETS instead of PLACE_BETS.
     */
    private boolean isLastBets = false;
    private DealerMessage dealerMessage;

    private Scheduler scheduler = new Scheduler();

    public DealerInfoManager() {
        this.dealerInfo = DealerInfo.EMPTY;
        this.dealerMessage = DealerMessage.EMPTY;
    }

    public void updateDealerMessage(DealerMessage dealerMessage) {
        updateDealerMessage(dealerMessage, false);
    }

    public void updateDealerMessage(DealerMessage dealerMessage, boolean force) {
        // While TAKE_SEAT is showing, only forced updates replace it; unforced updates are
        // dropped.
        if (force || this.dealerMessage != DealerMessage.TAKE_SEAT) {
            this.dealerMessage = dealerMessage;
            notifyListeners();
        }
    }

    public void updateDealerMessage(final DealerMessage dealerMessage, final int delay) {
        // The delayed call uses the unforced overload, so it is dropped if TAKE_SEAT is showing
        // when it runs.
        scheduler.schedule(() -> updateDealerMessage(dealerMessage), delay);
    }

    @Bindable
    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    @Bindable
    public String getDealerMessageText() {
        return dealerMessage.getText();
    }

    public void setDealerInfo(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
        notifyPropertyChanged(BR.dealerInfo);
        // Besides the binding update, an event is posted so that non-bound listeners also learn of
        // the new dealer.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_UPDATE_DEALER_INFO);
    }

    public static String getDealerNameMessageText(Context context, DealerInfo dealerInfo, String dealerMessageText) {
        return String.format(context.getString(R.string.game_dealer_message_new_ui), dealerMessageText);
    }

    public static String getDealerMessageText(Context context, DealerInfo dealerInfo, String dealerMessageText) {
        // An empty message gives an empty string. Otherwise the template receives the dealer
        // nickname and the message.
        return TextUtils.isEmpty(dealerMessageText) ? "" : context.getString(R.string.game_dealer_message_nl, dealerInfo.getDealerNickName(), dealerMessageText);
    }

    public void updateDealerMessage(GameContext.GameFlowState gameFlowState, boolean hasValidBet, boolean force) {
        DealerMessage dealerMessage;
        DealerMessage delayedDealerMessage = null;
        int delay = 0;
        // Example: GAME with a valid bet shows NO_MORE_BETS at once and schedules EMPTY after
        // NO_MORE_BETS_DELAY. GAME without a valid bet shows WAIT_NEXT_ROUND.
        switch (gameFlowState) {
            case BETTING:
                if (isLastBets) {
                    dealerMessage = DealerMessage.LAST_BETS;
                } else {
                    dealerMessage = DealerMessage.PLACE_BETS;
                }
                break;
            case GAME:
                isLastBets = false;
                if (hasValidBet) {
                    dealerMessage = DealerMessage.NO_MORE_BETS;
                    delayedDealerMessage = DealerMessage.EMPTY;
                    delay = NO_MORE_BETS_DELAY;
                } else {
                    dealerMessage = DealerMessage.WAIT_NEXT_ROUND;
                }
                break;
            case JOINED_TABLE:
                // Joining a table always forces the update, so WAIT_NEXT_ROUND replaces a sticky
                // TAKE_SEAT.
                force = true;
            /* FALL THROUGH */
            default:
                dealerMessage = DealerMessage.WAIT_NEXT_ROUND;
                break;
        }
        updateDealerMessage(dealerMessage, force);
        if (delayedDealerMessage != null) {
            updateDealerMessage(delayedDealerMessage, delay);
        }
    }

    public void updateBJDealerMessage(int occupiedSeatsCount, int seatsCount, GameContext.GameFlowState gameFlowState, boolean hasValidBet) {
        switch (gameFlowState) {
            case GAME:
                // The last-bets flag is cleared for GAME before the seat checks, even when a seat
                // message is chosen below.
                isLastBets = false;
                break;
            default:
                break;
        }

        // Zero seats with zero occupied shows TABLE_FULL. Zero occupied alone shows TAKE_SEAT.
        // Otherwise the state-based message is chosen, and every branch forces it.
        if (seatsCount == 0 && occupiedSeatsCount == 0) {
            updateDealerMessage(DealerMessage.TABLE_FULL, true);
        } else if (occupiedSeatsCount == 0) {
            updateDealerMessage(DealerMessage.TAKE_SEAT, true);
        } else {
            updateDealerMessage(gameFlowState, hasValidBet, true);
        }
    }

    public void notifyListeners() {
        // Both bound properties are refreshed, and the text is posted on the event queue.
        notifyPropertyChanged(BR.dealerMessageText);
        notifyPropertyChanged(BR.dealerMessage);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_UPDATE_DEALER_MESSAGE, dealerMessage.getText());
    }

    public void setLastBets(boolean lastBets) {
        isLastBets = lastBets;
        // LAST_BETS is shown unforced, so a showing TAKE_SEAT keeps priority.
        updateDealerMessage(DealerMessage.LAST_BETS);
    }

    @Bindable
    public DealerMessage getDealerMessage() {
        return dealerMessage;
    }

    public void setLastBetsIfNeeded(long bettingTimer) {
        // The timer is divided by 1000 and rounded up, so values from 4001 to 5000 give 5. The
        // flag makes this fire once per round, and it is skipped once betting is over.
        if ((long)Math.ceil(bettingTimer / 1000.0) == 5 && !isLastBets && !GameContext.getInstance().isBettingRoundOver()) {
            setLastBets(true);
        }
    }
}
