/*
 * Turns player callbacks into application video events on the shared event queue; stop, start and
 * error each post one event, and a started stream is also tracked with its URL.
 */
package com.bralevo.live.videoplayer;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.ApplicationTracking;

public class VideoInteractionCallbacks implements IVideoInteractionCallbacks{
    @Override
    public void playerStopped() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_STOP);
    }

    @Override
    public void playbackStarted(String playingNow) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_START);
        ApplicationTracking.track(ApplicationTracking.STREAM_STARTED, playingNow);
    }

    @Override
    public void videoError() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_ERROR);
    }

    @Override
    public void notifyFrameChanged(int videoWidth, int videoHeight) {
        // The frame size is posted twice, filling the visible-size slots too, to keep the
        // four-value layout that VideoParent.setVideoParams posts.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_VIDEO_SIZE,new int[]{videoWidth,videoHeight,videoWidth,videoHeight});
    }
}
