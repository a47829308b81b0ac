/*
 * Common base for video players. It keeps the rendering view and an optional factory for FPS
 * checkers. Subclasses supply playback, size and FPS-check control. The default scale methods
 * compare the view's on-screen size to the visible video size.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;
import android.view.View;

import com.bralevo.live.newlive2.statistic.StatisticEventListener;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class AVideoPlayer {
	protected View videoView;
	protected IFpsCheckerFactory fpsCheckerFactory;
	protected AFPSCheckRunnable fpsCheckRunnable;
	/**
	 * Lets callers replace the FPS checker that a player builds for its IjkMediaPlayer.
	 */
	public interface IFpsCheckerFactory {
		AFPSCheckRunnable newFpsChecker(final IjkMediaPlayer mp, final Handler handler);
	}

	public void setFpsCheckerFactory(final IFpsCheckerFactory fpsCheckerFactory) {
		this.fpsCheckerFactory = fpsCheckerFactory;
	}

	public void destroy(){
	}

	public abstract int getVisibleWidth();

	public abstract int getVisibleHeight();

	/**
	 * When playing, the view width over visible video width, e.g. 1920/1280 = 1.5; otherwise 1.
	 */
	public float getWidthScale() {
		if (isPlaying() && videoView != null) {
			return (float) videoView.getWidth() / getVisibleWidth();
		} else {
			return 1f;
		}
	}

	public float getHeightScale() {
		if (isPlaying() && videoView != null) {
			return (float) videoView.getHeight() / getVisibleHeight();
		} else {
			return 1f;
		}
	}

	public abstract boolean isPlaying();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void detachVideoParent();

	public abstract String getCurrentlyPlaying();

	public abstract void playStream(String streamUrl, boolean playWithTimeout);

	public abstract void stop();

	public abstract void startFpsCheck();

	public abstract void resetFpsCheck();

	public abstract void setStatisticEventListener(StatisticEventListener listener);
}
