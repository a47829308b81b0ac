/*
 * Draws an analysed mask bitmap scaled by the player's width and height factors; a null bitmap
 * gives empty rectangles, a no-op draw and no buffer.
 */
package com.bralevo.live.bj.smartmask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.videoplayer.AVideoPlayer;

public class IjkSmartMasksDrawer implements ISmartMasksDrawer {
	
	final Rect src;
	final Rect dst;
	final Bitmap bitmap;
	
	public IjkSmartMasksDrawer(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			
			AVideoPlayer player = CommonApplication.getPlayerInstance();
			// The scale factors are read once here, e.g. a 640 by 360 bitmap at scale 1.5 maps to
			// 960 by 540 from the origin.
			dst = new Rect(0, 0, (int)(bitmap.getWidth()*player.getWidthScale()), 
					(int)(bitmap.getHeight()*player.getHeightScale()));
		} else {
			src = new Rect();
			dst = new Rect();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, src, dst, null);
		}
	}

	@Override
	public boolean hasBuffer() {
		return bitmap != null;
	}

	@Override
	public void clearBuffer() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

}
