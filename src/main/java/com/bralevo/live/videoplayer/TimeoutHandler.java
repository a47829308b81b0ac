/*
 * Gives each video start a deadline. setupTimeout queues one delayed message unless one is already
 * pending, and resetTimeout removes it. If the message fires while the shared player is not
 * playing, the failure is tracked and error events are posted. In the playWithVideo configuration
 * the game is also asked to close.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;
import android.os.Message;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.U;

final class TimeoutHandler extends Handler {

    private static final int TIMEOUT_REACHED = 201;
    private static final int TIMEOUT_CANCELED = 202;
    public static final int TIMEOUT = 15000;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so messages
     * are handled there.
     */
    public TimeoutHandler() {}

    @Override
    @SuppressWarnings("all")
    public void handleMessage(Message inputMessage) {
        switch (inputMessage.what) {
            case TIMEOUT_REACHED:
                // A stream that started in time simply lets the timeout expire.
                if (CommonApplication.getPlayerInstance().isPlaying()) return;
                ApplicationTracking.track(ApplicationTracking.VIDEO_ERROR,GameContext.getInstance().getCurrentTableName());
                if (CommonApplication.getInstance().getConfig().debug.playWithVideo) {
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_timeout_reached);
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
                } else {

                    if (U.config().debug.showVideoErrors) {
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_timeout_reached_no_quit);
                    }
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_ERROR);
                }
                break;
        }
    }

    public void resetTimeout() {
        removeCallbacksAndMessages(null);
    }

    public void setupTimeout() {
        // Repeated calls do not push the deadline back; it stays fifteen seconds after the first
        // call.
        if (!hasMessages(TIMEOUT_REACHED)) {
            sendEmptyMessageDelayed(TIMEOUT_REACHED, TIMEOUT);
        }
    }
}
