/*
 * Base for menu views that listen on the application event queue while attached and forward each
 * event to the overridable onEvent hook. Subclasses supply enter and exit. setOpened reports the
 * open or closed state as a menu event rather than storing it.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;

public abstract class MainMenuView extends LinearLayout {
	
	protected EventQueue eventQueue;
	protected EventQueue.EventListener _eventListener;

	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor no queue or listener is created, so attach and detach skip
		// registration.
		if (!isInEditMode()) {
			eventQueue = CommonApplication.getInstance().getEventQueue();
		    _eventListener = new EventQueue.EventListener() {
			    @Override
			    public <T> void onEvent(Event<T> event, T eventData) {
				    MainMenuView.this.onEvent(event, eventData);
    	        }
            };
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
	        super.onAttachedToWindow();
        if (eventQueue != null) {
            eventQueue.addListener(_eventListener);
        }
	}

	@Override
	protected void onDetachedFromWindow() {
		if (eventQueue != null) {
			eventQueue.removeListener(_eventListener);
		}
		super.onDetachedFromWindow();
	}

	public abstract void enter();

	public abstract void exit();
	
	/**
	 * Open means actually shown: the view and every ancestor are visible and it is attached to a
	 * window.
	 */
	public boolean isOpened() {
		return isShown();
	}
	
	public void setOpened(boolean _isOpened) {
		eventQueue.postEvent(Event.EVENT_MENU, _isOpened? Event.MenuEvent.ON_OPENED : Event.MenuEvent.ON_CLOSED);
	}
	
	protected void onEvent(Event<?> event, Object eventData) {}


}
