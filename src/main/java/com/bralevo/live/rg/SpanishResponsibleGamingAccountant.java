/*
 * Routes Spanish-regulation duties to SpanishManager. It initialises that manager, offers its
 * dialog when a game activity starts, and adds bet and win amounts to the session totals.
 */
package com.bralevo.live.rg;

import android.support.annotation.NonNull;

import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.dialogs.spanish.SpanishManager;
import com.bralevo.live.utils.U;

public class SpanishResponsibleGamingAccountant extends BaseResponsibleGamingAccountant {

    public SpanishResponsibleGamingAccountant() {
        // SpanishManager is initialised here at construction and again on every activity start.
        SpanishManager.getInstance().init();
    }

    @Override
    void onActivityStarted(@NonNull AbstractGameActivity activity) {
        SpanishManager.getInstance().init();
        // Whether a dialog actually appears is decided inside SpanishManager; this only supplies
        // the activity's support fragment manager.
        SpanishManager.getInstance().showSpanishDialogIfNeed(activity.getSupportFragmentManager());
    }

    @Override
    public void processAction(Event.Action action, BalanceUnit sum) {
        // Session bookkeeping runs on the main thread.
        switch (action) {
            case BET:
                // The lambda captures sum, so getTotalValue is read when the posted task runs
                // rather than at the time of the call.
                U.handler().post(() -> SpanishManager.getInstance().addSessionBet(sum.getTotalValue()));
                break;
            case WIN:
                U.handler().post(() ->SpanishManager.getInstance().addWinSessionBet(sum.getTotalValue()));
                break;
            default:
                break;
        }
    }
}
