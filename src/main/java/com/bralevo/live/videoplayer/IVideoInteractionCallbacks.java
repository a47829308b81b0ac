/*
 * Reports video errors, stops, playback start and frame size changes.
 */
package com.bralevo.live.videoplayer;

public interface IVideoInteractionCallbacks {
	void videoError();
	void playerStopped();
	void playbackStarted(String playingNow);
	void notifyFrameChanged(int width, int height);
}
