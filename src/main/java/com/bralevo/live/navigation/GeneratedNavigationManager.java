/*
 * NavigationManager that runs four of its callbacks on the Android main thread. Each override
 * wraps the superclass call in runOnUIThread. That method runs the call at once when it is already
 * on the main looper, and otherwise posts it to a main-looper Handler built in the constructor.
 */
package com.bralevo.live.navigation;

import android.os.Handler;
import android.os.Looper;

public final class GeneratedNavigationManager extends NavigationManager {
    private Handler handler;

    public GeneratedNavigationManager() {
        super();
        init();
    }

    private void runOnUIThread(Runnable r) {

        // Running inline keeps the call synchronous for main-thread callers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void onLive1LoginSuccess(String username, String token) {
        runOnUIThread(() -> super.onLive1LoginSuccess(username, token));
    }

    @Override
    public void goToGameLobby() {
        runOnUIThread(() -> super.goToGameLobby());
    }

    @Override
    public void goToLogin() {
        runOnUIThread(() -> super.goToLogin());
    }

    @Override
    public void onWaitingListAcceptOfferFailed() {
        runOnUIThread(() -> super.onWaitingListAcceptOfferFailed());
    }

    private void init() {
        handler = new Handler(Looper.getMainLooper());
    }

}
