/*
 * Fades a MediaPlayer in by raising its volume in equal steps on a Handler until it reaches full
 * volume. start posts a self-rescheduling Runnable and stop removes it. The ramp also ends as soon
 * as the system music-stream volume differs from the value read when the helper was created.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.bralevo.live.CommonApplication;

public class VolumeIncreaseHelper {
	private final Handler handler = new Handler();
	/**
	 * Read once at construction; the runnable compares against it so a user volume change stops
	 * the ramp.
	 */
	private final AudioManager audioManager = (AudioManager) CommonApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
	private final int initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	private final MediaPlayer mediaPlayer;
	private final int periods; // number of iterations to raise the volume
	private final int interval; // time in milliseconds between each iteration
	private int count; // current iteration
    private Runnable volumeChangeRunnable;

	public VolumeIncreaseHelper(final MediaPlayer mediaPlayer, final int time, final int intervalTime) {
		this.mediaPlayer = mediaPlayer;
		interval = intervalTime;
		// An intervalTime of zero makes this division throw. For example, time 3000 and interval
		// 1000 give 4 periods, so the volume steps are 0.25, 0.5, 0.75 and 1.0.
		periods = time / intervalTime + 1;
	}

	public void start() {
        volumeChangeRunnable = new Runnable() {	
			@Override
			public void run() {
				count++;
				// The runnable reschedules itself only inside this branch, so the ramp ends once
				// count passes periods or the stream volume has changed.
				if (count <= periods && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == initialVolume) {
				    try {
				        float volume = (float)count / (float)periods;
				        mediaPlayer.setVolume(volume, volume);
						handler.postDelayed(this, interval);
					} catch (IllegalStateException e) {
						stop();
					}
				}
			}
		};
        handler.post(volumeChangeRunnable);
	}

	public void stop(){
        handler.removeCallbacks(volumeChangeRunnable);
	}
}
