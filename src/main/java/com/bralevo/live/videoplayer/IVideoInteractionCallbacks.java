package com.bralevo.live.videoplayer;

public interface IVideoInteractionCallbacks {
	void videoError();
	void playerStopped();
	void playbackStarted(String playbackErrorS);
	void notifyFrameChanged(int width, int height);
}
