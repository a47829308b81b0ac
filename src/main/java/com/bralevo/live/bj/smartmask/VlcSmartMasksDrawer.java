/*
 * Draws a raw pixel array whose rows are canvasWidth wide, scaled by the player's width and height
 * factors.
 */
package com.bralevo.live.bj.smartmask;

import android.graphics.Canvas;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.videoplayer.AVideoPlayer;

public class VlcSmartMasksDrawer implements ISmartMasksDrawer{

	private int[] buffer;
	private int canvasWidth;


	public VlcSmartMasksDrawer(int canvasSize, int[] buffer) {
		super();
		Log.v("SmartOverlayBuffer","<<< saveBuffer: " + canvasSize + " buffer: "+buffer);
		canvasWidth = canvasSize;
		this.buffer = buffer;
	}

	public void draw(Canvas canvas) {
		if (buffer != null) {
			canvas.save();
			Log.v("SmartOverlayBuffer","<<< "+buffer);
			// Height is the row count, e.g. 230400 pixels at width 640 give 360 rows; a non-null
			// buffer needs a non-zero width, and clearSmartMasks passes width 0 only with a null
			// buffer.
			int canvasHeight = buffer.length / canvasWidth;
			AVideoPlayer videoPlayer = CommonApplication.getPlayerInstance();
			float sw = videoPlayer.getWidthScale();
			float sh = videoPlayer.getHeightScale();

			canvas.scale(sw, sh);
			canvas.drawBitmap(buffer, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight,
					true, null);

			// Restoring keeps the scale from applying to later drawing on the same canvas.
			canvas.restore();
		}
	}

	public boolean hasBuffer() {
		return buffer != null && buffer.length > 0;
	}


	public void clearBuffer() {
	}

}
