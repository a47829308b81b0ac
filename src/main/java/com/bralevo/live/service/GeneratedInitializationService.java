package com.bralevo.live.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves the outcome of the initialization onto the main thread; the steps before it stay on the
 * worker and socket threads.
 */
public final class GeneratedInitializationService extends InitializationService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    void showInitializationWarning(String errorText) {
        runOnUIThread(() -> super.showInitializationWarning(errorText));
    }

    @Override
    protected void onInitializationComplete(boolean initialized) {
        runOnUIThread(() -> super.onInitializationComplete(initialized));
    }
}
