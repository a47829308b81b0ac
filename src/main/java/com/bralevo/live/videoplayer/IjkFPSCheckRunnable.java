/*
 * FPS checker that reads the rendered output frame rate from an IjkMediaPlayer.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkFPSCheckRunnable extends AFPSCheckRunnable {
    final IjkMediaPlayer mediaPlayer;

    public IjkFPSCheckRunnable(final IjkMediaPlayer mediaPlayer, final Handler handler) {
        super(handler);
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    protected float getFps() {
        return mediaPlayer.getVideoOutputFramesPerSecond();
    }
}
