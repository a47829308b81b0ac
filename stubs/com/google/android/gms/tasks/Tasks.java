/*
 * Stand-in for Google Play services' Tasks (com.google.android.gms.tasks): makes finished tasks.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A listener scoped to an activity is dropped once the activity is gone.
                        if (!activity.isDestroyed()) {
                            listener.onSuccess(result);
                        }
                    }
                });
                return this;
            }
        };
    }
}
