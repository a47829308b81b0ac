/*
 * Receives the drawer that paints smart masks and reports, clears or refreshes its mask buffer.
 */
package com.bralevo.live.bj.smartmask;

public interface SmartMasksView {
	
	public void setSmartMasksDrawer(ISmartMasksDrawer smasDrawer);
	
	public boolean hasBuffer();
	
	public void clearSmartMasks();
	
	public void updateSmartMasks();

}
