package com.bralevo.live.utils;

import java.util.Set;

/**
 * A view or part that is refreshed by the UI updates posted through EventQueue.postUiUpdate.
 */
public interface IUpdatable {

    enum State {
        ALL,
        BETS,
        CARDS,
        HISTORY,
        GAME_STAGE,
        AVAILABLE_ACTIONS,
        ACTIVE_BET_PLACES,
        BALANCE,
        BETTING_CHIPS,
        GAME_CODE_UPDATED,
        PLAYERS,
        POSITION,
        ROUND_STARTED,
        ROUND_FINISHED,
        SCORE_CARD_BLINK,
        TRAIL_BET,
        ACTIONS_PERCENTAGE,
        ACTION_CONFIRM;

        /**
         * @return true when the given update concerns this state: it is this state or ALL
         */
        public boolean check(State state) {
            return state == this || state == ALL;
        }
    }

    Set<State> getSupportedStates();

    void update(State state, Object data);
}
