/*
 * start() fixes an end time on the elapsed-realtime clock and posts tickRunnable to the
 * main-thread handler. Each run reports the remaining time and reposts itself until that time is
 * used up. The time left is recomputed from the clock on each tick, so late callbacks do not add
 * up to drift.
 */
package com.bralevo.live.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread, calling back every tick with the time left and once with 0 at
 * the end. stop() ends it early and reports a cancel.
 */
public class CountdownTimer implements ICountdownTimer {

    private final long duration;
    private final long tick;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private boolean running;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long timeLeft = endTime - SystemClock.elapsedRealtime();
            if (timeLeft <= 0) {
                running = false;
                callback.onTimerUpdate(0);
            } else {
                callback.onTimerUpdate(timeLeft);
                // The last delay is cut to the time left: with 1000 ms ticks and 300 ms left, the
                // final 0 comes 300 ms later.
                handler.postDelayed(this, Math.min(tick, timeLeft));
            }
        }
    };

    public CountdownTimer(long duration, long tick, Callback callback) {
        this.duration = duration;
        this.tick = tick;
        this.callback = callback;
    }

    @Override
    public void start() {
        endTime = SystemClock.elapsedRealtime() + duration;
        running = true;
        // Removing any pending tick first lets a second start restart the countdown instead of
        // running two loops.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tickRunnable);
        if (running) {
            running = false;
            callback.onCanceled();
        }
    }
}
