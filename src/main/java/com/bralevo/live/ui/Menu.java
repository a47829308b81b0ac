/*
 * Shows menu items in a grid and turns clicks into app events. Each cell's tag, a
 * MenuAdapter.MenuItem, selects a MENU event or a button event, and some clicks also record
 * tracking. An event listener registered only while the view is attached to a window keeps the
 * adapter's new-message flag in step: it is set on dealer messages while chat is closed and
 * cleared on a chat click. The same listener rebuilds the items when the tips panel is disabled.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.Event.MenuEvent;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.MenuAdapter;
import com.bralevo.live.utils.ApplicationTracking;

public class Menu extends GridView implements AdapterView.OnItemClickListener {

	private MenuAdapter menuAdapter;

	public Menu(Context context) {
		super(context);
		init(context);
	}

	public Menu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Menu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public void init(Context context) {
		menuAdapter = new MenuAdapter(context);
		// The starting flag reflects any unread message, not only dealer ones.
		menuAdapter.setHasNewMessage(GameContext.getInstance().getChatHandler().getUnreadMessageCount()>0);
		setAdapter(menuAdapter);

		setOnItemClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		// The listener's lifetime follows window attachment, so a detached menu gets no events.
		CommonApplication.getInstance().getEventQueue().addListener(eventListener);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
		super.onDetachedFromWindow();
	}

	private EventQueue.EventListener eventListener = new EventQueue.EventListener()
	{
		@Override
		public <T> void onEvent(Event<T> event, T eventData)
		{
			switch (event.getType())
			{
				case NEW_MESSAGE:
					// Only dealer messages light the indicator, and only while chat is closed.
					if (!GameContext.getInstance().getChatHandler().isChatOpened())
						if (Event.EVENT_NEW_MESSAGE.getValue(eventData).isDealer())
							menuAdapter.setHasNewMessage(true);
					break;
				case MENU:
					switch (Event.EVENT_MENU.getValue(eventData))
					{
						// A chat click posted from anywhere clears the indicator, not only one
						// from this grid.
						case CHAT_CLICK:
							menuAdapter.setHasNewMessage(false);
							break;
					}
					break;
				case DISABLE_TIPS_PANEL: {
					// Items are rebuilt first, then the grid is told to refresh.
					menuAdapter.initializeItems();
					menuAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	};

	private void postMenuEvent(Event.MenuEvent menuEvent) {
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU, menuEvent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		
		// Relies on the adapter tagging each cell with its MenuItem, since the switch dispatches
		// on that tag.
		MenuAdapter.MenuItem diff = (MenuAdapter.MenuItem) view.getTag();
		
		switch (diff) {
			case LOBBY:
				postMenuEvent(MenuEvent.LOBBY_CLICK);
				break;
			case LIMITS:
				postMenuEvent(MenuEvent.LIMITS_CLICK);
				ApplicationTracking.track(ApplicationTracking.OPEN_LIMITS, GameContext.getInstance().getCurrentTableName());
				break;
			case HISTORY:
				postMenuEvent(MenuEvent.HISTORY_CLICK);
				ApplicationTracking.track(ApplicationTracking.OPEN_HISTORY, GameContext.getInstance().getCurrentTableName());
				break;
			case STATS:
				postMenuEvent(MenuEvent.STATS_CLICK);
				break;
			case SETTINGS:
				postMenuEvent(MenuEvent.SETTINGS_CLICK);
				ApplicationTracking.track(ApplicationTracking.OPEN_SETTINGS, GameContext.getInstance().getCurrentTableName());
				break;
			case HELP:
				postMenuEvent(MenuEvent.HELP_CLICK);
				ApplicationTracking.track(ApplicationTracking.OPEN_HELP, GameContext.getInstance().getCurrentTableName());
				break;
			case REPORT:
				postMenuEvent(MenuEvent.REPORT_ISSUE_CLICK);
				break;
			case DEPOSIT:
				// Deposit posts a button event rather than a menu event, and the config flag
				// switches it to the cashier button.
				if (!CommonApplication.getInstance().getConfig().features.useCashierUrlInsteadDeposit) {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.DEPOSIT);
				} else {
					CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
				}
				break;
			case TIPS:
				postMenuEvent(MenuEvent.TIPS_CLICK);
				break;
			case ADD_MONEY:
				postMenuEvent(MenuEvent.BUY_IN_CLICK);
				break;
			case CHAT:
				postMenuEvent(MenuEvent.CHAT_CLICK);
				// Cleared at once here, and again through the listener when the CHAT_CLICK event
				// comes back.
				menuAdapter.setHasNewMessage(false);
				ApplicationTracking.track(ApplicationTracking.TAP_CHAT, GameContext.getInstance().getCurrentTableName());
				break;
		}
	}
}
