/*
 * Draws a prepared mask image onto a canvas and reports or releases the buffer behind it.
 */
package com.bralevo.live.bj.smartmask;

import android.graphics.Canvas;

public interface ISmartMasksDrawer {
	
	public void draw(Canvas canvas);
	
	public boolean hasBuffer();
	
	public void clearBuffer();
	

}
