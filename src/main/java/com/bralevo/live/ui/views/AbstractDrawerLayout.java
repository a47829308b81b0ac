/*
 * A drawer layout that opens, closes or toggles its start drawer in response to application
 * events. The listener is created in each constructor, registered when the view is attached and
 * removed when it is detached, and it forwards every event to onEvent. Subclasses supply the menu
 * button that toggles the drawer, and loadConfig runs once inflation finishes.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;

public abstract class AbstractDrawerLayout extends DrawerLayout {

	public AbstractDrawerLayout(Context context) {
		super(context);
		initListeners();
	}

	public AbstractDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public AbstractDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	private EventQueue.EventListener eventListener;
	private EventQueue eventQueue;

	protected void initListeners() {
		eventQueue = CommonApplication.getInstance().getEventQueue();
		eventListener = new EventQueue.EventListener() {
			@Override
			public <T> void onEvent(Event<T> event, T eventData) {
				AbstractDrawerLayout.this.onEvent(event, eventData);
			}
		};
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		eventQueue.addListener(eventListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		eventQueue.removeListener(eventListener);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		loadConfig();
	}

	protected void updateDrawer() {
		// A start drawer that is locked closed never toggles, and every other lock mode lets it
		// flip between open and closed.
		if (getDrawerLockMode(GravityCompat.START) != LOCK_MODE_LOCKED_CLOSED) {
			if (isDrawerOpen(GravityCompat.START)) {
				closeDrawer(GravityCompat.START);
			} else {
				openDrawer(GravityCompat.START);
			}
		}
	}

	protected void closeDrawer() {
		// Calling this on a drawer that is already closed does nothing.
		if (isDrawerOpen(GravityCompat.START)) {
			closeDrawer(GravityCompat.START);
		}
	}

	protected void onEvent(Event<?> event, Object eventData) {
		switch (event.getType()) {
		case BUTTON_CLICKED:
			final Event.ButtonType button = Event.EVENT_BUTTON_CLICKED.getValue(eventData);
			// The menu button is compared by identity, so it toggles the drawer, while CASHIER
			// only closes it and any other button is ignored.
			if (button == getMenuButton()) {
				updateDrawer();
			} else if (button == Event.ButtonType.CASHIER) {
				closeDrawer();
			}
			break;
		case OPEN_CHAT:
		case SHOW_TOOLTIP:
			closeDrawer();
			break;
		case MENU:
			// Of the menu events, only LOBBY_CLICK closes the drawer.
			switch (Event.EVENT_MENU.getValue(eventData)) {
			case LOBBY_CLICK:
				closeDrawer();
				break;
			default:
				break;
			}
			break;
		case ON_CLOSE_FLOATING_LOBBY:
			closeDrawer();
			break;
		default:
			break;
		}
	}

	protected abstract Event.ButtonType getMenuButton();

	protected abstract void loadConfig();
}
