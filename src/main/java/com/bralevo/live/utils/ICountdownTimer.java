package com.bralevo.live.utils;

/**
 * A countdown that reports the time left at a fixed interval.
 */
public interface ICountdownTimer {

    interface Callback {
        /**
         * @param timeLeft milliseconds left, 0 at the end
         */
        void onTimerUpdate(long timeLeft);

        void onCanceled();
    }

    void start();

    void stop();
}
