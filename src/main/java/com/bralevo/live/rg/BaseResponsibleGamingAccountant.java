/*
 * Supplies empty default hooks that the regulation-specific accountants override, so
 * ResponsibleGamingManager can call them whatever regulation applies.
 */
package com.bralevo.live.rg;

import android.support.annotation.NonNull;

import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;

public class BaseResponsibleGamingAccountant {
    void onActivityStarted(@NonNull AbstractGameActivity activity) {
    }

    void processAction(Event.Action action, BalanceUnit sum) {
    }
}
