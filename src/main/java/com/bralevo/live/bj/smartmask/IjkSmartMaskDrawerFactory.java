/*
 * Builds smart masks from ijk player frames: updateSmartMasks asks the UI thread for a snapshot
 * and blocks until it is stored in the shared sm field. analyzeSnapshot then fills each configured
 * rectangle, cell by cell, with the most frequent colour around that cell, and the result goes to
 * the view as an IjkSmartMasksDrawer. A missing snapshot clears the masks; an analysis exception
 * or a uniformly black cell leaves the current drawer in place and reports false.
 */
package com.bralevo.live.bj.smartmask;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;

import java.util.concurrent.CountDownLatch;

public class IjkSmartMaskDrawerFactory extends SmartMaskDrawerFactory {
	public static final String TAG = IjkSmartMaskDrawerFactory.class.getSimpleName();
	/**
	 * Written on the UI thread and read by the waiting thread, both under this object's lock.
	 */
	Bitmap sm;

	public IjkSmartMaskDrawerFactory(SmartMasksView deskView,
			int[][] rects) {
		super(deskView, rects);
	}

	@Override
	protected void clearSmartMasks(SmartMasksView deskView) {
		deskView.clearSmartMasks();
		deskView.setSmartMasksDrawer(new IjkSmartMasksDrawer(null));
	}

	@Override
	protected boolean updateSmartMasks(final SmartMasksView deskView) {
		final AVideoPlayer vp = CommonApplication.getPlayerInstance();
		Bitmap sm = null;
		Log.d(TAG,"Getting snapshot... ");
		View vg = (View) deskView;
		// Calling this on the UI thread would block forever, since the posted task could not run
		// while await waits; the cast inside assumes the player is an IjkVideoPlayerImpl.
		final CountDownLatch latch = new CountDownLatch(1);
		// the snapshot is taken on the UI thread, this thread waits for it
		vg.post(new Runnable() {
			public void run() {
				Log.d(TAG,"Switching thread... ");
				synchronized (IjkSmartMaskDrawerFactory.this) {
					IjkSmartMaskDrawerFactory.this.sm = ((IjkVideoPlayerImpl) vp).getSnapshot();
				}
				Log.d(TAG,"Snapshot ready! Returning...");
				latch.countDown();
			}
		});
		try {
			Log.d(TAG,"Waiting... ");
			latch.await();
		} catch (InterruptedException e) {
			// The interrupt flag is restored and false returned, so run() records no update time.
			Thread.currentThread().interrupt();
			return false;
		}
		synchronized (this) {
			sm = this.sm;
		}
		Log.d(TAG,"Snapshot ready! Analyzing...");
		boolean result = false;
		if (sm == null) {
			clearSmartMasks(deskView);
		} else {
			long time = System.currentTimeMillis();
			try {
				sm = analyzeSnapshot(sm);
			} catch (Exception e) {
				Utils.logError(TAG, "==== Smart Mask Exception ====", e);
				sm = null;
			}
			Log.d(TAG,"Analysis took " + (System.currentTimeMillis()-time));
			if (sm != null) {
				deskView.clearSmartMasks();
				deskView.setSmartMasksDrawer(new IjkSmartMasksDrawer(sm));
				result = true;
			}
		}
		return result;
	}
	
	Bitmap analyzeSnapshot(Bitmap in){
		int len1 = rects.length;
		int width = in.getWidth();
		int height = in.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < len1; i++) {
			// Each rect is {left, top, width, height}; multiplying before dividing by 6 makes
			// cells tile the rect exactly: for {100, 50, 60, 30}, cell x=2, y=1 spans x 120 to 130
			// and y 55 to 60.
			int[] cords = rects[i];
			// each rect is split into a 6x6 grid of cells
			for(int x = 0; x < 6; x++) {
				for(int y = 0; y < 6; y++) {
					int x1 = cords[0] + cords[2]*x/6;
					int y1 = cords[1] + cords[3]*y/6;
					int x2 = cords[0] + cords[2]*(x+1)/6;
					int y2 = cords[1] + cords[3]*(y+1)/6;
					if(!cover(x1, y1, x2, y2, width, height, in, result)){
						return null;
					}
				}
			}
		}
		// The input is recycled only on success; a null return leaves it untouched.
		in.recycle();
		return result;
	}

	boolean cover(int x1, int y1, int x2, int y2, int width, int height, Bitmap in, Bitmap out) {
		// Colours are counted over the cell widened by space pixels on each side and clipped to
		// the image; size bounds the distinct colours, e.g. a 10 by 5 cell gives 21 by 16, 336
		// slots. On a tie the colour that reached the count first wins.
		int maxCount = -1;
		int commonColor = 0;
		int cnt = 0;
		int space = 5;
		int index;
		int size = (x2-x1+2*space+1)*(y2-y1+2*space+1);
		int[] clrs = new int[size];
		int[] counter = new int[size];
		for (int x = x1 - space; x <= x2 + space; x ++) {
			if (x < 0 || x >= width) {
				continue;
			}
			for (int y = y1 - space; y <= y2 + space; y ++) {
				if (y < 0 || y >= height) {
					continue;
				}
				int val = in.getPixel(x, y);
				index = -1;
				for(int i = 0; i < cnt; i++) {
					if(clrs[i] == val) {
						index = i;
						break;
					}
				}
				if (index == -1) {
					index = cnt;
					cnt++;
					clrs[index] = 0;
					counter[index] = 0;
				}
				counter[index]++;
				clrs[index] = val;
				if (maxCount < counter[index]) {
					maxCount = counter[index];
					commonColor = val;
				}
			}
		}
		
		// black window
		if (commonColor == 0xFF000000 && cnt == 1) {
			return false;
		}
		
		// Each pixel and its four neighbours get the colour, so the fill spreads one pixel past
		// the cell and later cells overwrite the overlap.
		for (int x = x1; x <= x2; x ++) {
			if (x < 0 || x >= width) {
				continue;
			}
			for (int y = y1; y <= y2; y ++) {
				if (y < 0 || y >= height) {
					continue;
				}
				// set area painting pixels
				setColor(out, width, x-1, y, commonColor);
				setColor(out, width, x+1, y, commonColor);
				setColor(out, width, x, y-1, commonColor);
				setColor(out, width, x, y+1, commonColor);
				setColor(out, width, x, y, commonColor);
			}
		}
		return true;
	}

	void setColor(Bitmap bitmap, int width, int x, int y, int val) {
		if (x < 0 || y< 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
			return;
		}
		bitmap.setPixel(x, y, val);
	}
}
