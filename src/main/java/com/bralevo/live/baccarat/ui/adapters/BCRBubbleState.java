/*
 * Tracks which of four bubble states applies; each state carries the drawable resource id to show
 * for it.
 */
package com.bralevo.live.baccarat.ui.adapters;

import com.bralevo.live.R;

public class BCRBubbleState {

    private STATES currentState;

    public BCRBubbleState() {
        // Starting INACTIVE means getCurrentState never returns null before the first explicit
        // set.
        setCurrentState(STATES.INACTIVE);
    }

    public STATES getCurrentState() {
        return currentState;
    }

    public void setCurrentState(STATES currentState) {
        this.currentState = currentState;
    }

    public enum STATES {
        ACTIVE(R.drawable.bjk_card_amount_popup_active),
        INACTIVE(R.drawable.bjk_card_amount_popup),
        WIN(R.drawable.bjk_card_amount_popup_bj),
        BUST(R.drawable.bjk_card_amount_popup_bust);

        /**
         * Drawable id that the view shows for this state.
         */
        public final int resourceID;

        STATES(int resourceID) {
            this.resourceID = resourceID;
        }
    }

}
