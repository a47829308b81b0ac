/*
 * Wraps the inherited error handling so that the base handleError always runs on the main looper
 * thread. It runs directly when the caller is already on that thread, and otherwise it is posted
 * through a Handler bound to the main looper.
 */
package com.bralevo.live.logic;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.core.api.ErrorInfo;

/**
 * Moves error handling onto the main thread, where the error dialogs are shown.
 */
public final class GeneratedErrorHandler extends ErrorHandler {
    private Handler handler;

    public GeneratedErrorHandler(Resources resources, CommonAPI commonAPI) {
        super(resources, commonAPI);
        handler = new Handler(Looper.getMainLooper());
    }

    private void runOnUIThread(Runnable r) {
        // On the main thread the error is handled before this call returns; from any other thread
        // it is only queued and handled later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void handleError(final ErrorInfo errorInfo, final String defaultText) {
        runOnUIThread(() -> super.handleError(errorInfo, defaultText));
    }
}
