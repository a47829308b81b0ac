/*
 * Preloads the background images of every virtual room into the disk cache: landscape images
 * always, and portrait ones too on tablets. Loads are queued on a single-thread executor, so they
 * run one at a time at low priority. The method returns without waiting for them.
 */
package com.bralevo.live.utils;

import android.text.TextUtils;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.VirtualRoomBackground;
import com.bralevo.live.core.api.VirtualRoomImageType;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.logic.LobbyContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utility class loading VRs into cache
 */

public class VRBackgroundsUtil {

	/**
	 * Loading VR images into cache
	 */
	public static void loadVRBackgroundsIntoCache() {
    	final ExecutorService execs = Executors.newSingleThreadExecutor();
		final ImageLoader imageLoader = Utils.getBackgroundsImageLoader();
		List<VirtualRoomInfo> vrs = LobbyContext.getInstance().getVirtualRooms();
		Set<VirtualRoomImageType> neededTypes = new HashSet<VirtualRoomImageType>();
		neededTypes.add(VirtualRoomImageType.Landscape);
		if(UIConfigUtils.isTablet()) {
			neededTypes.add(VirtualRoomImageType.Portrait);
		}
		for(VirtualRoomInfo vr : vrs) {
			// Backgrounds of unneeded types, or with empty picture URLs, are skipped.
			for(VirtualRoomBackground vrb: vr.backgrounds) {
				if(neededTypes.contains(vrb.type)) {
					String url = vrb.picture;
					if(!TextUtils.isEmpty(url)) {
						execs.submit(new Runnable() {
							@Override
							public void run() {
								// Any exception from a load is discarded.
								try {
		                            imageLoader.loadImage(new ImageLoader.ImageInfo.Builder(url)
		                            	.setUseDiskCache(true)
		                                .setUseMemoryCache(false)
		                                .setPriority(ImageLoader.Priority.LOW)
		                                .checkIfExpired()
		                                .build());
								} catch (Exception e) {}
							}
						});
					}
				}
			}
		}
		// Lets the queued loads finish while accepting no new tasks, so the worker thread ends
		// after the last one.
		execs.shutdown();
	}
}
