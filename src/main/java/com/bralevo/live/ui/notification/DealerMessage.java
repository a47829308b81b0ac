/*
 * Maps each dealer message to a string resource id and resolves it to text through the application
 * instance only when getText is called. EMPTY holds id 0 and gets an empty string without any
 * resource lookup.
 */
package com.bralevo.live.ui.notification;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

/**
 * Message line shown under the dealer on a game screen.
 */
public enum DealerMessage {
    /**
     * Id 0 is not a valid resource id, so it marks the one message without text.
     */
    EMPTY(0),
    PLACE_BETS(R.string.dealer_message_place_bets),
    LAST_BETS(R.string.dealer_message_last_bets),
    NO_MORE_BETS(R.string.dealer_message_no_more_bets),
    WAIT_NEXT_ROUND(R.string.dealer_message_wait_next_round),
    TABLE_FULL(R.string.dealer_message_table_full),
    TAKE_SEAT(R.string.dealer_message_take_seat),
    MAKE_DECISION(R.string.dealer_message_make_decision),
    INSURANCE(R.string.dealer_message_insurance),
    SHOE_CHANGE(R.string.dealer_message_shoe_change),
    DEALER_OFFLINE(R.string.dealer_message_dealer_offline);

    private final int stringId;

    DealerMessage(int stringId) {
        this.stringId = stringId;
    }

    /**
     * @return the localized message, empty for EMPTY
     */
    public String getText() {
        return stringId == 0 ? "" : CommonApplication.getInstance().getString(stringId);
    }
}
