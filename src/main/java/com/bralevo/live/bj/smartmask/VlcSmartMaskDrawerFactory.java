/*
 * Builds smart masks from a LibVLC snapshot of the configured rectangles, wrapping the returned
 * pixel array, with the player's visible width as row width, in a VlcSmartMasksDrawer.
 */
package com.bralevo.live.bj.smartmask;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.videoplayer.AVideoPlayer;

import org.videolan.libvlc.LibVLC;

public class VlcSmartMaskDrawerFactory extends SmartMaskDrawerFactory {

	public VlcSmartMaskDrawerFactory(SmartMasksView deskView,
			int[][] rects) {
		super(deskView, rects);
	}


	@Override
	protected void clearSmartMasks(SmartMasksView deskView) {
		deskView.setSmartMasksDrawer(new VlcSmartMasksDrawer(0, null));
	}

	@Override
	protected boolean updateSmartMasks(SmartMasksView deskView) {
		AVideoPlayer player = CommonApplication.getPlayerInstance();
		int[] thumbnail = null;
		LibVLC mLibVLC = LibVLC.getExistingInstance();
		if (mLibVLC == null ) {
			clearSmartMasks(deskView);
			return false;
		}
		thumbnail = mLibVLC.takeSnapshot(player.getVisibleWidth(), rects);
		if (thumbnail != null) {
			deskView.setSmartMasksDrawer(new VlcSmartMasksDrawer(player
					.getVisibleWidth(), thumbnail));
		}
		// A null snapshot still returns true, so the previous drawer stays and run() waits the
		// full interval before trying again unless the view reports no buffer.
		return true;
	}

}
