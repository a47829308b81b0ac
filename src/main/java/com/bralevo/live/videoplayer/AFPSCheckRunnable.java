/*
 * Checks video frame rate once per FPS_CHECK_INTERVAL on a Handler. Subclasses only say how to
 * read the current fps. Each run feeds FPSTracker, which averages the last fifteen readings. It
 * reposts itself while the average stays above the threshold. Otherwise it posts a low-fps video
 * event and stops posting itself.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;

import java.util.Deque;
import java.util.LinkedList;

public abstract class AFPSCheckRunnable implements Runnable {
    public static final int FPS_CHECK_INTERVAL = 1000;

    public static class FPSTracker {
        public static final int MAX_FPS_FAILURES_STREAK = 15;
        static final String TAG = FPSTracker.class.getSimpleName();

        static final float FPS_MIN_FACTOR = 0.6f;
        Deque<Float> queue = new LinkedList<>();
        public int videoRenderFailures = 0;

        /**
         * Returns false when the moving average is below 0.6 of the configured expected fps; with
         * 25 expected, anything under 15 fails. No verdict is given until a sixteenth reading
         * arrives, since the queue must exceed fifteen before the oldest is dropped and the
         * average taken.
         */
        public boolean addMeasurement(final float fps) {
            boolean result = true;
            int fps_expected = CommonApplication.getInstance().getConfig().debug.debugFPS;
            queue.addLast(fps);
            if (queue.size() > MAX_FPS_FAILURES_STREAK) {
                queue.removeFirst();
                float avg = 0;
                for (Float val : queue) {
                    avg += val;
                }

                float current_fps = avg / queue.size();
                if (current_fps < (fps_expected * FPS_MIN_FACTOR)) {
                    videoRenderFailures++;
                    Log.w(TAG, "Framerate failure: " + videoRenderFailures + " with frame rate: " + current_fps);
                    videoRenderFailures = 0;
                    result = false;
                } else {
                    Log.d(TAG, "Avg Framerate: " + current_fps);
                    videoRenderFailures = 0;
                }
            }
            return result;
        }
    }

    FPSTracker tracker = new FPSTracker();

    protected abstract float getFps();

    protected Handler handler;

    public AFPSCheckRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean isFpsFailure = !tracker.addMeasurement(getFps());

        // After a failure the runnable is not reposted, so the check stays off until someone
        // starts a new one.
        if (isFpsFailure) {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_LOW_FPS);
        } else {
            // continue tracking
            handler.postDelayed(this, FPS_CHECK_INTERVAL);
        }
    }
}
