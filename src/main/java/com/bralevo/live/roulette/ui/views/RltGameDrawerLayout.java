/*
 * Drawer layout that closes itself for the listed menu clicks and hands every other event,
 * including other menu values, to the superclass.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.GameDrawerLayout;

public class RltGameDrawerLayout extends GameDrawerLayout {


	public RltGameDrawerLayout(final Context context) {
		super(context);
	}

	public RltGameDrawerLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public RltGameDrawerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onEvent(final Event<?> eventType, final Object data) {
		switch (eventType.getType()) {
			case MENU: {
				switch (Event.EVENT_MENU.getValue(data)) {
					case LOBBY_CLICK:
					case SETTINGS_CLICK:
					case LIMITS_CLICK:
					case BUY_IN_CLICK:
					case CHAT_CLICK:
					case TIPS_CLICK:
					case HISTORY_CLICK:
					case REPORT_ISSUE_CLICK: {
						// These clicks only close the drawer and return, so the superclass never
						// sees them.
						closeDrawer();
					}
					return;

					default: {
						super.onEvent(eventType, data);
					}
					return;
				}
			}
		}
		// Events of any type other than MENU reach here.
		super.onEvent(eventType, data);
	}
}
