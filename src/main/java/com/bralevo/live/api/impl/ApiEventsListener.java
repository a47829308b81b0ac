/*
 * Turns events from the application event queue into calls on the APIs held by an APIFactory. It
 * switches on the event type and unpacks each typed payload through the matching Event constant's
 * getValue. Several cases choose between the NewLive2 path and the classic game API by asking
 * LiveAPI whether the current table is a new-live one. Events without a case are ignored.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;

class ApiEventsListener implements EventQueue.EventListener {
	
	private APIFactory factory;

	public ApiEventsListener(APIFactory factory) {
		this.factory = factory;
	}

	@Override
	public <T> void onEvent(Event<T> event, T eventData) {

		switch (event.getType()) {
		
		// There is no break here. After marking the user logged in, control falls through into
		// ON_OPEN_FLOATING_LOBBY, so a full lobby open also starts lobby updating and subscribes
		// to lobby events. Only the floating variant sets the floating flag.
		case OPEN_GAME_LOBBY:
            CommonApplication app = CommonApplication.getInstance();
            if (!app.isLoggedIn()) {
				app.onLoggedIn();
            }
        case ON_OPEN_FLOATING_LOBBY:
            factory.getCoreAPI().startLobbyUpdating();
            factory.getNewLiveApi().subscribeLobbyEvents();
            if (event.getType() == Event.EventType.ON_OPEN_FLOATING_LOBBY) {
                GameContext.getInstance().setInFloatingLobby(true);
            }
        	break;
		case ON_CLOSE_FLOATING_LOBBY:
            // The GameLobbyAPI call is skipped in Live2 standalone mode; the floating flag is
            // cleared either way.
            if (!UIConfigUtils.isLive2Standalone()) {
                factory.getGameLobbyAPI().closeFloatingLobby();
            }
            GameContext.getInstance().setInFloatingLobby(false);
			break;

		case BJ_WL_TAKE_SEAT_SINGLE_TABLE:
			// Elements 0 and 1 become the two table arguments. A payload with fewer than two
			// elements throws ArrayIndexOutOfBoundsException.
			String[] waitSingleInfo = Event.EVENT_BJ_WL_TAKE_SEAT_SINGLE_TABLE.getValue(eventData);
			factory.getTableLobbyAPI().takeSeatForSingleTable(waitSingleInfo[0], waitSingleInfo[1], GameType.Blackjack);
			break;
		case BJ_WL_TAKE_SEAT_MULTIPLE_TABLE:
			Pair<String, long[]> waitMultipleInfo = Event.EVENT_BJ_WL_TAKE_SEAT_MULTIPLE_TABLE.getValue(eventData);
			// second holds the two join limits. They are sent with the seat request and then also
			// stored on the waiting list.
			factory.getTableLobbyAPI().takeSeatForMultiTable(waitMultipleInfo.second[0], waitMultipleInfo.second[1], waitMultipleInfo.first, GameType.Blackjack);
			LobbyContext.getInstance().getWaitingList().setMultiTableJoinLimits(waitMultipleInfo.second[0], waitMultipleInfo.second[1]);
			break;

		case BJ_WL_REMOVE_SINGLE_TABLE:
			String[] leaveWLSingle = Event.EVENT_BJ_WL_REMOVE_SINGLE_TABLE.getValue(eventData);
			// Both strings are parsed as integers for the local waiting-list update first. A
			// non-numeric id therefore throws NumberFormatException before the cancel request is
			// sent. The table list is refreshed afterward.
			factory.getCommonAPI().onLeaveSingleWL(Integer.valueOf(leaveWLSingle[0]), Integer.valueOf(leaveWLSingle[1]));
			factory.getTableLobbyAPI().cancelSeat(leaveWLSingle[0], leaveWLSingle[1], GameType.Blackjack);
			CommonApplication.getInstance().getTableListManager().updateTableInfo();
			break;
		case BJ_WL_REMOVE_ALL_TABLES:
			String[][] waitingListInfo = Event.EVENT_BJ_WL_REMOVE_ALL_TABLES.getValue(eventData);
			// Each row is one waiting entry. entry[0] is parsed as a Long base id and entry[1] as
			// an int, local state is updated, and then a multi-seat cancel is sent. The table list
			// is refreshed once, after the loop.
			for (String[] entry : waitingListInfo) {
				factory.getCommonAPI().onLeaveMultipleWL(Long.valueOf(entry[0]), Integer.valueOf(entry[1]));
				factory.getTableLobbyAPI().cancelMultiSeat(entry[0], entry[1]);
			}
			CommonApplication.getInstance().getTableListManager().updateTableInfo();
			break;
		case CLOSE_GAME_IF_POSSIBLE:
			factory.getLiveAPI().leaveTable();
			break;
		case UMS_REQUEST_URL:
			Pair<String, CommonAPI.UmsUrlsCallback> value = Event.EVENT_UMS_REQUEST_URL.getValue(eventData);
			// The single requested type is wrapped in a one-element array. CommonAPI keeps the
			// callback until onGetUmsUrls or onGetUmsUrlsError answers it.
			factory.getCommonAPI().requestUrls(new String[]{value.first}, value.second);
			break;
		case COMMON_SET_LOADING_ANIMATION:
			if (Event.EVENT_COMMON_SET_LOADING_ANIMATION.getValue(eventData)) {
				factory.getCommonAPI().showLoadingAnimation();
			} else {
				factory.getCommonAPI().stopLoadingAnimation();
			}
			break;
		case ON_BJ_PLAYER_ACTION:
			Pair<PlayerPosition, BlackJackAction> pair = Event.EVENT_ON_BJ_PLAYER_ACTION.getValue(eventData);
			// New-live tables receive the action through NewLive2API; any other table gets it from
			// the UnlimitedBlackjack game API, cast to IUnlimtedBlackjackApi.
			if (factory.getLiveAPI().isOnNewLiveTable()) {
				factory.getNewLiveApi().onPlayerAction(pair.first, pair.second);
				break;
			}
			//in other case go to classical bj actions
			((IUnlimtedBlackjackApi)factory.getGameAPI().getGameApi(GameType.UnlimitedBlackjack)).onPlayerAction(pair.first, pair.second);
			break;
		case ON_ACCEPT_DIALOG_RESULT:
			Pair<String, Boolean> resultpair = Event.EVENT_ON_ACCEPT_DIALOG_RESULT.getValue(eventData);
			// In the payload, first is the dialog id and second is the accepted flag;
			// onDialogAccept takes them in the opposite order.
			factory.getGameAPI().onDialogAccept(resultpair.second, resultpair.first);
			break;
		case BJ_CHANGE_SEAT:
			factory.getLiveAPI().changeSeat(Event.EVENT_BJ_CHANGE_SEAT.getValue(eventData));
			break;
			case HIDE_BETS_FROM_OTHERS:
				// The event carries no payload, so the stored preference is read, defaulting to
				// false. On a new-live table it is sent as a client setting; otherwise the classic
				// Blackjack API gets showBets(!hide).
				boolean hide = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.bjk_hide_bets_from_others", false);
				if (factory.getLiveAPI().isOnNewLiveTable()) {
					factory.getNewLiveApi().sendSaveClientSettingsRequest(hide);
					break;
				}
				//in other case go classical
				((IBlackjackApi)factory.getGameAPI().getGameApi(GameType.Blackjack)).showBets(!hide);
				break;
			case GAME_ACTIVITY_CREATED:
					// The new-live table is joined only when the game context does not report a
					// broken game.
					if (factory.getLiveAPI().isOnNewLiveTable() && !GameContext.getInstance().getAbstractContext().isInBrokenGame()) {
						factory.getNewLiveApi().joinTable();
					}

				break;
			case LEAVE_CHIPS_OPTIONS:
				// Copies the current leave-chips preference, defaulting to true, into the separate
				// user-option key.
				boolean leaveOption = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.leave_chips", true);
				CommonApplication.getInstance().getUserPreferences().saveBoolean("com.bralevo.prefs.leave_chips_option_user", leaveOption);
				break;

		default:
			break;
		}
	}
}
