/*
 * Periodic task that keeps smart masks in step with playback: each run skips a missing view or
 * finishing activity and clears masks when the player is absent, stopped or has any zero
 * dimension. Otherwise it asks the subclass for fresh masks when the view has none or 10 seconds
 * have passed.
 */
package com.bralevo.live.bj.smartmask;

import android.app.Activity;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.videoplayer.AVideoPlayer;

public abstract class SmartMaskDrawerFactory implements Runnable {
	
	public final int[][] rects;
	protected SmartMasksView deskView;
	protected long prevTime = 0;
	
	public SmartMaskDrawerFactory(SmartMasksView deskView,
			int[][] rects) {
		super();
		this.rects = rects;
		this.deskView = deskView;
	}



	@Override
	public void run() {
		if (deskView == null) {
			return;
		}
		// The view must be a View whose context is an Activity.
		Activity act = (Activity) ((View)deskView).getContext();
		if (act.isFinishing()) {
			return;
		}
		AVideoPlayer player = CommonApplication.getPlayerInstance();
		if (player == null || !player.isPlaying() || 
				player.getWidth()*player.getHeight()*player.getVisibleWidth()*player.getVisibleHeight() == 0) {
			clearSmartMasks(deskView);
			return;
		}
		if (!deskView.hasBuffer() || System.currentTimeMillis()-prevTime > 1000*10) {
			if (!updateSmartMasks(deskView)) {
				return;
			}
			// prevTime moves only after a successful update, so a failed one is retried on the
			// next run; its initial 0 forces the first update.
			prevTime = System.currentTimeMillis();
		}
	}



	protected abstract void clearSmartMasks(SmartMasksView deskView);



	protected abstract boolean updateSmartMasks(SmartMasksView deskView);


}
