/*
 * Defines typed event keys: each Event pairs one EventType value with a payload type T that exists
 * only at compile time, and the static constants below are the whole set of instances, since the
 * constructor is private and only newInstance calls it. Code that handles an event with an untyped
 * Object payload can pass that payload to getValue on the matching constant and get it back as the
 * constant's declared type. Equality, hashing and the string form depend only on the EventType, so
 * two constants built from the same EventType compare equal. The nested enums supply sub-kinds or
 * parts of payloads for some of these events.
 */
package com.bralevo.live.logic;

import android.os.Bundle;

import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.game.JackpotWinnerNotification;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.roulette.model.Preset;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.ToastV2DialogFragment;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.model.TermsAndCondition;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The type parameter T is never stored; it only fixes the return type of getValue, so the only
 * state an instance holds is its EventType.
 */
public final class Event<T> {
	
	/**
	 * Kind of balance change, carried as the first element of the EVENT_BALANCE_ACTION payload
	 * together with a BalanceUnit.
	 */
	public enum Action {
		WIN,
		BET
	}
	
	/**
	 * Identity of an event; an Event's equals and hashCode go only by this value. Several values
	 * here have no matching constant in this class, and a few constants use a value whose name
	 * differs from the constant's, such as EVENT_ON_TABLE_JOIN_FAILED with ON_GAME_JOIN_FAILED.
	 */
	public enum EventType {
		NEW_MESSAGE,
		CLEAR_UNCONFIRMED_BETS,
		GIVE_TIP_SUCCESS,
		SET_DECISION_TIME,
		UPDATE_DEALER_INFO,
		UPDATE_DEALER_MESSAGE,
		ON_BETS_CONFIRMED,
		ON_BET_REJECTED,
		ON_ROUND_FINISHED,
		UPDATE_SELECTED_CHIP,
		OPEN_CHAT,
		GAME_TABLE_OPENED,
		FAVORITE_BAR_OPEN,
		FAVORITE_BAR_CLOSE,
		FAVORITE_BAR_HELP,
		GAME_TABLE_CLOSED,
		TIP_BAR_OPENED,
		TIP_BAR_CLOSE,
		ROUND_DESK_CLOSED,
		ROUND_DESK_OPENED,
		ON_USER_INTERACTION,
		GAME_LIMITS_UPDATED,
		ON_CASHIER_CLOSED,
		HISTORY_ADD_ITEM,
		HISTORY_ADD_ITEMS,
		DIALOG_ERROR_SHOW,
		GAME_NOTIFICATION,
		HIDE_GAME_NOTIFICATION,
		DIALOG_ERROR_SHOW_STRING,
		DIALOG_PROGRESS_SHOW,
		DIALOG_PROGRESS_HIDE,
		DIALOG_ERROR_LIMIT_SHOW,
		SHOW_GENERIC_DIALOG,
		HIDE_GENERIC_DIALOG,
		UPDATE_STATISTICS,
		STATISTICS_FULL_UPDATE,
		ON_ROUND_STARTED,
		ON_BETTING_TIME,
		UPDATE_AVAILABLE_ACTIONS,
		ON_EARLY_ACTIONS,
		ON_ACTIONS_PERCENTAGE,
		INSURANCE_ROUND_START,
		ACTION_ROUND_START,
		INSURANCE_ERROR,
		INSURANCE_CONFIRM,
		BROWSE_TO_TERMS_AND_CONDITIONS,
		ON_CARD_RECEIVED,
		ON_HILO_CARD_UPDATED,
		SHOW_STAKE_TIMEOUT,
		ON_TABLE_JOINED,
		ON_GAME_JOIN_FAILED,
		SERVER_TIME_UPDATED,
		ON_DIGITAL_OVERLAY,
		ON_DIGITAL_OVERLAY_MASK,
		AUTO_CONFIRM_ENABLED,
		TIMER_AUTOACTION_TIME,
		ON_BETTING_CHIPS_UPDATED,
		LBY_AVAILABLE_GAMES,
		ON_AVAILABLE_TABLES_UPDATED,
		BET_DESK_INITIALIZED,
		SHOW_LOW_BET_POPUP,
		SET_NAMES,
		PLAY_SOUND_DROP_CHIP,
		MENU_DLG_CLOSE,
		REGISTRATION_SUCCESSFUL,
		BJ_ACTION,
		BJ_SPLIT,
		UPDATE_PORTRAIT_GAME_TABLE,
		DEBUG_ROUND_FINISHED,
		LOGOUT_IF_POSSIBLE,
		ON_GAME_SELECTED,
		ON_CATEGORY_SELECTED,
		FLOATING_LOBBY_ON_GAME_SELECTED,
		FLOATING_LOBBY_ON_CATEGORY_SELECTED,
		ON_CLOSE_FLOATING_LOBBY,
		ON_OPEN_FLOATING_LOBBY,
		ON_BJ_PLAYER_ACTION,
		ON_PLAYER_ACTION_CONFIRMATION,
		ON_RNG_ACTION_CONFIRMATION,
		ON_PLAYER_ACTION_ERROR,
		CLOSE_GAME_IF_POSSIBLE,
		SHOW_TOOLTIP,
		HIDE_TOOLTIP,
		ON_TEMP_TOKEN,
		OPEN_BROKEN_GAME,
		ON_BROKEN_GAME_STATE,
		FINISH_BROKEN_GAME,
		ON_BROKEN_GAME_FINISHED,
		OPEN_SCREEN,
		RELOAD_LOGIN_PAGE,
		NETWORK_CONNECT,
		UMS_REQUEST_URL,
		GAME_SEND_BETS_TO_SERVER,
		COMMON_SET_LOADING_ANIMATION,
		UPDATE_TABS_WIN,
		DIALOG_PUSH_MESSAGE,
		UPDATE_LAST_BET,
		STOP_TIMER,
		ON_GAME_CLOSE_FAILED,
		SHOW_CARDS_OVERLAY,
		SHOW_BUBBLES,
		HIDE_BETS_FROM_OTHERS,
		GAME_ACTIVITY_CREATED,
		GAME_ACTIVITY_STARTED,
		GAME_ACTIVITY_STOPPED,
		GAME_REQUEST_SPIN_DEAL,
		SHOW_DIALOG_SPIN_DEAL,
		ON_BROKEN_GAME_STATE_RESTORED,
		
		//events from composite events
		BUTTON_CLICKED,			//-> ButtonType
		FAVORITE_BAR_ACTION,	//-> FavBetAction
		VIDEO,					//-> VideoEvent
		MENU,					//-> MenuEvent
		
		//new event structure
		ON_ACCEPT_DIALOG_RESULT,	//-> na + Boolean
		REMOVE_ALL_DIALOGS,		
		CHECK_DIALOGS,			
		DISCONNECTED,			//-> Reason
		LIVE2_DISCONNECTED,		//-> Void
		OPEN_URL,				//-> URL
		DISPLAY_WIN,			//-> Integer + BalanceUnit
		UPDATE,					//-> IUpdatable.State + any param
		ON_START_BETTING,
		ON_END_BETTING,
		ON_BJ_PLAYER_UPDATED,	//-> BJPlayer
		ON_BJ_PLAYER_REMOVED,	//-> PlayerPosition
		/**
		 * The constants built from these seat values are typed PlayerPosition, except
		 * EVENT_ON_BJ_SEAT_CHANGED, which is Pair<PlayerPosition, PlayerPosition>, and
		 * EVENT_ON_BJ_SEAT_OCCUPY_ERROR, which is Void.
		 */
		BJ_CHANGE_SEAT,			//-> contains seat number for change
		ON_BJ_SEAT_CHANGED,		//-> contains [new seat, old seat]
		ON_BJ_SEAT_ADDED,		//-> contains seat number for add
		ON_BJ_SEAT_REMOVED,		//-> contains seat number for removal
		ON_BJ_SEAT_RESERVED,	//-> contains seat number for reservation
		ON_BJ_SEAT_OCCUPY_ERROR,
		BJ_BET_INFO,			//-> contains List<BJBetInfo>
		/**
		 * EVENT_ON_SERVER_TIME_DELTA, built from this value, is typed Pair<Long, Integer>, so the
		 * two parts of the payload arrive as separate elements.
		 */
		ON_SERVER_TIME_DELTA,	//-> contains [serverTime+timeDelta]
		BJ_WL_TAKE_SEAT_SINGLE_TABLE, 			//-> contains [gameVariationName, variant, dealerId]
		BJ_WL_TAKE_SEAT_MULTIPLE_TABLE,			//-> contains [title, internalTableId, dealerIds]
		BJ_WL_REMOVE_SINGLE_TABLE,				//-> contains [gameVariationName, variant, dealerId]
		BJ_WL_REMOVE_ALL_TABLES,				//-> contains [[gameVariationName, variant, dealerId], ...]
		/**
		 * The offer, take and cancel events built from these values all carry a long[] payload;
		 * the two take-seat and remove events below use String[], Pair<String, long[]> and
		 * String[][] instead.
		 */
		BJ_WL_ON_SEAT_OFFER,					//-> contains [leg, position, seatNumber]
		BJ_WL_ON_TAKE_OFFERED_SEAT,				//-> contains [leg, position, seatNumber]
		BJ_WL_ON_CANCEL_OFFERED_SEAT,			//-> contains [leg, position, seatNumber]
		ON_POST_ROUND_FINISHED,
		OPEN_GAME_LOBBY,
		LOBBY_STATE_CHANGED,					//-> FlashLobbyFragment.LobbyState
		SET_SPECIAL_BETS,                       //->Preset
		BUTTON_SELECTION_CHANGED,
		ROULETTE_TABLE_SWITCHED,
		ON_TABLE_ADDED,
		ON_TABLE_REMOVED,
		ON_LOBBY_VIDEO_URL,
		ON_LOBBY_LOGO_URL,
		ON_REPORT_ISSUE_ENABLED,
		ON_LOBBY_DATA_UPDATED,
		ITALIAN_TABLE_INFO_UPDATED,
		BALANCE_ACTION,
		BJ_TAB_CLICKED,
		JACKPOT_GAME_OFFER,
		JACKPOT_WINNER_NOTIFICATION,
		RESPONSIBLE_GAMING_NOTIFICATION,
		CLOSE_DIALOG_NOTIFICATION,
		SHOW_MESSAGE_NOTIFICATION,
		ON_LOBBY_OPENED,
		REQUEST_TABLE_JOIN,
		REQUEST_TABLE_SORTING,
		TABLE_TEXTURE_UPDATE,
		LOBBY_VIDEO_URLS_UPDATED,
		ON_LOBBY_TABLES_COUNT,
		ON_CHIP_SELECTED,
		ON_LOBBY_VIRTUAL_ROOMS_UPDATED,
		GET_TABLES_INFO_REQUEST,
		ON_LOBBY_HISTORY_UPDATED, //-> String
		ON_VIDEO_SIZE, // -> int[]
		DIALOG_ERROR_LOW_BALANCE,
		NEWLIVE_ON_LOGIN_RESPONSE,
		CHOOSE_NICKNAME,
		SET_NICKNAME,
		NICKNAME_ERROR,
		UPDATE_NICKNAME,
		/**
		 * The matching constant is named EVENT_CHANGE_PASSWORD_REQUESTED and carries no payload.
		 */
		CHANGE_PASSWORD_REQUIRED,  //on Login
		CHANGE_PASSWORD_ERROR,
		DISABLE_TIPS_PANEL,		
		CHANGE_PASSWORD_SUCCESS,
		INITIALIZATION,
		TRAIL_BET,
		LEAVE_TABLE_ON_ROUND_END,
		DIALOG_ROUND_IN_PROGRESS,
		SHOW_SIDE_BETS,
		SHOW_UNDERLIMIT_TOOLTIP,
		ON_TABLE_JOIN_RESTORE,
		INTERNET_CONNECTED,
		UPDATE_MODE,
		SIDE_21_PLUS_3_BET,
		LEAVE_CHIPS_OPTIONS,
		CANCEL_ROUND,
		MULTI_POSITION_BET,
		ANIMATE_CHIPS,
		SELECT_LAST_REGULAR_CHIP,
		GC_TOOLTIP,
		DISABLED_POSITION_NOTIFICATION,
		HIDE_UNDERLIMIT_TOOLTIP,
		/**
		 * Enum hashCode and equals are identity-based, so the order of these values has no effect
		 * on how Event instances compare or hash.
		 */
		SHOW_TOAST_V2;
	}

	/**
	 * Payload of EVENT_BUTTON_CLICKED; a receiver switches on this value to tell which button
	 * raised the single BUTTON_CLICKED event.
	 */
	public enum ButtonType {
		UNDO_LAST_BET,
		REBET_BET,
		DOUBLE_BET,
		CLEAR_ALL_BETS,
		CASHIER,
		DEPOSIT,
		CURTAIN_PROMOTION,
		SLOTS, //to lobby
		CONFIRM_BETS,
		COLLECT_SOME,
		COLLECT_ALL,
		MENU_LOBBY,
		MENU_GAME,
		REPORT_ISSUE,
		SKIP		
	}
	
	/**
	 * First element of the EVENT_FAVORITE_BAR_ACTION payload, paired with an Integer.
	 */
	public enum FavBetAction {
		SAVE,
		LOAD,
		ON_SAVE_SUCCESSFUL
	}
	
	/**
	 * Payload of EVENT_VIDEO, so the one VIDEO EventType covers every state change listed here.
	 */
	public enum VideoEvent {
		ON_START,
		ON_LOW_FPS,
		ON_STOP,
		ON_ERROR,
		ON_URLS_UPDATED,
		ON_LOBBY_URLS_UPDATED,
		ON_CURRENT_STREAM_TYPE_UPDATE
	}
	
	/**
	 * Payload of EVENT_MENU; both menu state changes and individual menu item clicks travel as
	 * this single event.
	 */
	public enum MenuEvent {
		ON_CLOSED,
		ON_OPENED,
		OPEN,
		LIMITS_CLICK,
		STATS_CLICK,
		SETTINGS_CLICK,
		HELP_CLICK,
		LOBBY_CLICK,
		CHAT_CLICK,
		TIPS_CLICK,
		BUY_IN_CLICK,
		HISTORY_CLICK,
		EXIT_CLICK,
		REPORT_ISSUE_CLICK,
		REPORT_ISSUE_CATEGORIES,
		MY_ACCOUNT_CLICK,
		WITHDRAW_CLICK,
		TERMS_CONDITIONS,
		HELP_CENTER_CLICK,
		COOKIIES_POLICY_CLICK
	}
	
	/**
	 * The second element is typed Object, so a receiver reading this payload still has to cast it
	 * after choosing a branch on the IUpdatable.State.
	 */
	public static final Event<Pair<IUpdatable.State, Object>> EVENT_UPDATE = newInstance(EventType.UPDATE);
	/**
	 * The payload is the INetworkAPI.Reason value for the disconnect.
	 */
	public static final Event<INetworkAPI.Reason> EVENT_ON_DISCONNECTED = newInstance(EventType.DISCONNECTED);
	/**
	 * Void events carry no data; the only value getValue can hand back for them without a
	 * ClassCastException is null.
	 */
	public static final Event<Void> EVENT_LIVE2_DISCONNECTED = newInstance(EventType.LIVE2_DISCONNECTED);
	
	/**
	 * Payload is a raw int array; its length and element order are set by the sender.
	 */
	public static final Event<int[]> EVENT_ON_VIDEO_SIZE = newInstance(EventType.ON_VIDEO_SIZE);
	public static final Event<ButtonType> EVENT_BUTTON_CLICKED = newInstance(EventType.BUTTON_CLICKED);
	/**
	 * Pairs the favourite-bar action with an Integer.
	 */
	public static final Event<Pair<FavBetAction, Integer>> EVENT_FAVORITE_BAR_ACTION = newInstance(EventType.FAVORITE_BAR_ACTION);
	public static final Event<Preset> EVENT_SET_SPECIAL_BETS = newInstance(EventType.SET_SPECIAL_BETS);
	public static final Event<VideoEvent> EVENT_VIDEO = newInstance(EventType.VIDEO);
	public static final Event<MenuEvent> EVENT_MENU = newInstance(EventType.MENU);
	/**
	 * Pairs a dialog builder with a String; the builder travels inside the event rather than being
	 * built by the receiver.
	 */
	public static final Event<Pair<CustomDialog.Builder, String>> EVENT_SHOW_GENERIC_DIALOG = newInstance(EventType.SHOW_GENERIC_DIALOG);
	public static final Event<Pair<String, Boolean>> EVENT_ON_ACCEPT_DIALOG_RESULT = newInstance(EventType.ON_ACCEPT_DIALOG_RESULT);
	/**
	 * Carries an EventType value rather than an Event, so a receiver gets the enum directly.
	 */
	public static final Event<EventType> EVENT_REMOVE_ALL_DIALOGS = newInstance(EventType.REMOVE_ALL_DIALOGS);
	public static final Event<Void> EVENT_CHECK_DIALOGS = newInstance(EventType.CHECK_DIALOGS);
	public static final Event<Boolean> EVENT_ITALIAN_TABLE_INFO_UPDATED = newInstance(EventType.ITALIAN_TABLE_INFO_UPDATED);
	public static final Event<JackpotGameOffer> EVENT_JACKPOT_GAME_OFFER = newInstance(EventType.JACKPOT_GAME_OFFER);
	public static final Event<JackpotWinnerNotification> EVENT_JACKPOT_WINNER_NOTIFICATION = newInstance(EventType.JACKPOT_WINNER_NOTIFICATION);
	public static final Event<ResponsibleGamingNotification> EVENT_RESPONSIBLE_GAMING_NOTIFICATION = newInstance(EventType.RESPONSIBLE_GAMING_NOTIFICATION);
	public static final Event<ShowMessageNotification> EVENT_SHOW_MESSAGE_NOTIFICATION = newInstance(EventType.SHOW_MESSAGE_NOTIFICATION);

	public static final Event<String> EVENT_CLOSE_DIALOG_NOTIFICATION = newInstance(EventType.CLOSE_DIALOG_NOTIFICATION);
	public static final Event<String> EVENT_DIALOG_ERROR_LOW_BALANCE = newInstance(EventType.DIALOG_ERROR_LOW_BALANCE);
	public static final Event<Void> EVENT_DIALOG_ROUND_IN_PROGRESS = newInstance(EventType.DIALOG_ROUND_IN_PROGRESS);
	
	public static final Event<Void> EVENT_UPDATE_MODE = newInstance(EventType.UPDATE_MODE);
	/**
	 * ChatHandler resolves without an import, so it belongs to this package.
	 */
	public static final Event<ChatHandler.ChatMessage> EVENT_NEW_MESSAGE = newInstance(EventType.NEW_MESSAGE);
	public static final Event<Void> EVENT_CLEAR_UNCONFIRMED_BETS = newInstance(EventType.CLEAR_UNCONFIRMED_BETS);
	public static final Event<Void> EVENT_GIVE_TIP_SUCCESS = newInstance(EventType.GIVE_TIP_SUCCESS);
	public static final Event<Long> EVENT_SET_DECISION_TIME = newInstance(EventType.SET_DECISION_TIME);
	public static final Event<Void> EVENT_UPDATE_DEALER_INFO = newInstance(EventType.UPDATE_DEALER_INFO);
	/**
	 * The next constant is built from the same UPDATE_DEALER_MESSAGE value, so the two are equal
	 * under equals, share a hashCode and print the same toString; a map or set keyed by Event
	 * holds them as one key.
	 */
	public static final Event<String> EVENT_UPDATE_DEALER_MESSAGE = newInstance(EventType.UPDATE_DEALER_MESSAGE);
	public static final Event<String> EVENT_UPDATE_DEALER_WIN_MESSAGE = newInstance(EventType.UPDATE_DEALER_MESSAGE);
	/**
	 * Pairs the Action above with the BalanceUnit it applies to.
	 */
	public static final Event<Pair<Action, BalanceUnit>> EVENT_BALANCE_ACTION = newInstance(EventType.BALANCE_ACTION);
	public static final Event<String> EVENT_ON_BETS_CONFIRMED = newInstance(EventType.ON_BETS_CONFIRMED);
	public static final Event<Void> EVENT_ON_BET_REJECTED = newInstance(EventType.ON_BET_REJECTED);
	/**
	 * GameRoundResult resolves without an import, so it belongs to this package.
	 */
	public static final Event<GameRoundResult> EVENT_ON_ROUND_FINISHED = newInstance(EventType.ON_ROUND_FINISHED);
	public static final Event<Void> EVENT_OPEN_CHAT = newInstance(EventType.OPEN_CHAT);
	public static final Event<Void> EVENT_GAME_TABLE_OPENED = newInstance(EventType.GAME_TABLE_OPENED);
	public static final Event<Void> EVENT_FAVORITE_BAR_OPEN = newInstance(EventType.FAVORITE_BAR_OPEN);
	public static final Event<Void> EVENT_ROULETTE_TABLE_SWITCHED = newInstance(EventType.ROULETTE_TABLE_SWITCHED);
	public static final Event<Void> EVENT_FAVORITE_BAR_CLOSE = newInstance(EventType.FAVORITE_BAR_CLOSE);
	public static final Event<Void> EVENT_FAVORITE_BAR_HELP = newInstance(EventType.FAVORITE_BAR_HELP);
	public static final Event<Void> EVENT_GAME_TABLE_CLOSED = newInstance(EventType.GAME_TABLE_CLOSED);
	public static final Event<Void> EVENT_TIP_BAR_CLOSE = newInstance(EventType.TIP_BAR_CLOSE);
	public static final Event<Void> EVENT_ON_USER_INTERACTION = newInstance(EventType.ON_USER_INTERACTION);
	public static final Event<Void> EVENT_GAME_LIMITS_UPDATED = newInstance(EventType.GAME_LIMITS_UPDATED);
	public static final Event<Void> EVENT_ON_CASHIER_CLOSED = newInstance(EventType.ON_CASHIER_CLOSED);
	public static final Event<Void> EVENT_RELOAD_LOGIN = newInstance(EventType.RELOAD_LOGIN_PAGE);
	public static final Event<Void> EVENT_ON_TOKEN = newInstance(EventType.ON_TEMP_TOKEN);
	

	/**
	 * Typed Object, so getValue performs no narrowing for this event and the receiver must check
	 * or cast the item itself.
	 */
	public static final Event<Object> EVENT_HISTORY_ADD_ITEM = newInstance(EventType.HISTORY_ADD_ITEM);
	public static final Event<Void> EVENT_HISTORY_ADD_ITEMS = newInstance(EventType.HISTORY_ADD_ITEMS);
	/**
	 * The Integer payload is passed as is; what it identifies is up to the sender and the
	 * receiver.
	 */
	public static final Event<Integer> EVENT_DIALOG_ERROR_SHOW = newInstance(EventType.DIALOG_ERROR_SHOW);
	public static final Event<Notification> EVENT_GAME_NOTIFICATION = newInstance(EventType.GAME_NOTIFICATION);
	/**
	 * Carries only a Notification.Type, so the notification to hide is picked by its type, while
	 * the show event above carries a full Notification.
	 */
	public static final Event<Notification.Type> EVENT_HIDE_GAME_NOTIFICATION = newInstance(EventType.HIDE_GAME_NOTIFICATION);
	public static final Event<String> EVENT_DIALOG_ERROR_SHOW_STRING = newInstance(EventType.DIALOG_ERROR_SHOW_STRING);
	public static final Event<String> EVENT_DIALOG_PROGRESS_SHOW = newInstance(EventType.DIALOG_PROGRESS_SHOW);
	public static final Event<Void> EVENT_DIALOG_PROGRESS_HIDE = newInstance(EventType.DIALOG_PROGRESS_HIDE);
	/**
	 * Payload is a Long, while the other error dialogs above take an Integer or a String.
	 */
	public static final Event<Long> EVENT_DIALOG_ERROR_LIMIT_SHOW = newInstance(EventType.DIALOG_ERROR_LIMIT_SHOW);
	/**
	 * The unqualified GameState is the class from this package. The two broken-game events further
	 * down name com.bralevo.live.bj.GameState explicitly because it is a different class.
	 */
	public static final Event<GameState> EVENT_OPEN_SCREEN = newInstance(EventType.OPEN_SCREEN);
	
	//lobby
	public static final Event<Integer> EVENT_ON_LOBBY_TABLES_COUNT = newInstance(EventType.ON_LOBBY_TABLES_COUNT);	
	/**
	 * Void payload: receivers act on the signal alone and read any room data elsewhere.
	 */
	public static final Event<Void> EVENT_ON_LOBBY_VIRTUAL_ROOMS_UPDATED = newInstance(EventType.ON_LOBBY_VIRTUAL_ROOMS_UPDATED);
	public static final Event<String> EVENT_ON_LOBBY_HISTORY_UPDATED = newInstance(EventType.ON_LOBBY_HISTORY_UPDATED);
	
	/**
	 * The incremental update and the full update carry the same List<Integer> shape; only the
	 * EventType tells them apart.
	 */
	public static final Event<List<Integer>> EVENT_UPDATE_STATISTICS = newInstance(EventType.UPDATE_STATISTICS);
	public static final Event<List<Integer>> EVENT_STATISTICS_FULL_UPDATE = newInstance(EventType.STATISTICS_FULL_UPDATE);
	public static final Event<Long> EVENT_ON_ROUND_STARTED = newInstance(EventType.ON_ROUND_STARTED);
	/**
	 * Triple of the player position, the set of allowed actions for it and an Integer.
	 */
	public static final Event<Triple<PlayerPosition, Set<BlackJackAction>, Integer>> EVENT_UPDATE_AVAILABLE_ACTIONS = newInstance(EventType.UPDATE_AVAILABLE_ACTIONS);
	/**
	 * Pairs an Integer with a List<Integer>; INSURANCE_CONFIRM below carries only the list.
	 */
	public static final Event<Pair<Integer, List<Integer>>> EVENT_INSURANCE_ROUND_START = newInstance(EventType.INSURANCE_ROUND_START);
	public static final Event<Void> EVENT_ACTION_ROUND_START = newInstance(EventType.ACTION_ROUND_START);
	public static final Event<Void> EVENT_INSURANCE_ERROR = newInstance(EventType.INSURANCE_ERROR);
	public static final Event<List<Integer>> EVENT_INSURANCE_CONFIRM = newInstance(EventType.INSURANCE_CONFIRM);
	/**
	 * Each pair links one action to an Integer value.
	 */
	public static final Event<List<Pair<BlackJackAction, Integer>>> EVENT_ON_ACTIONS_PERCENTAGE = newInstance(EventType.ON_ACTIONS_PERCENTAGE);
	public static final Event<Void> EVENT_ON_EARLY_ACTIONS = newInstance(EventType.ON_EARLY_ACTIONS);
	/**
	 * Pairs an action with a Boolean flag; EVENT_BJ_SPLIT below uses the same Boolean second
	 * element but keyed by PlayerPosition.
	 */
	public static final Event<Pair<BlackJackAction, Boolean>> EVENT_BJ_ACTION = newInstance(EventType.BJ_ACTION);
	public static final Event<Boolean> EVENT_DISABLE_TIPS_PANEL = newInstance(EventType.DISABLE_TIPS_PANEL);
	public static final Event<Pair<PlayerPosition, Boolean>> EVENT_BJ_SPLIT = newInstance(EventType.BJ_SPLIT);
	public static final Event<TermsAndCondition> EVENT_BROWSE_TO_TERMS_AND_CONDITIONS = newInstance(EventType.BROWSE_TO_TERMS_AND_CONDITIONS);
	/**
	 * Pairs an Integer with the received Card.
	 */
	public static final Event<Pair<Integer, Card>> EVENT_ON_CARD_RECEIVED = newInstance(EventType.ON_CARD_RECEIVED);
	public static final Event<Card> EVENT_ON_HILO_CARD_UPDATED = newInstance(EventType.ON_HILO_CARD_UPDATED);
	public static final Event<Integer> EVENT_SHOW_STAKE_TIMEOUT = newInstance(EventType.SHOW_STAKE_TIMEOUT);
	/**
	 * A Triple of two Integers and a Boolean; the RNG confirmation below drops the Boolean.
	 */
	public static final Event<Triple<Integer, Integer, Boolean>> EVENT_ON_PLAYER_ACTION_CONFIRMATION = newInstance(EventType.ON_PLAYER_ACTION_CONFIRMATION);
	public static final Event<Pair<Integer, Integer>> EVENT_ON_RNG_ACTION_CONFIRMATION = newInstance(EventType.ON_RNG_ACTION_CONFIRMATION);
	public static final Event<Void> EVENT_ON_PLAYER_ACTION_ERROR = newInstance(EventType.ON_PLAYER_ACTION_ERROR);
	
	public static final Event<JoinTableInfo> EVENT_ON_TABLE_JOINED = newInstance(EventType.ON_TABLE_JOINED);
	/**
	 * Built from ON_GAME_JOIN_FAILED; there is no separate table-join-failed EventType.
	 */
	public static final Event<Void> EVENT_ON_TABLE_JOIN_FAILED = newInstance(EventType.ON_GAME_JOIN_FAILED);
	/**
	 * Built from SIDE_21_PLUS_3_BET with a Boolean payload.
	 */
	public static final Event<Boolean> EVENT_21_PLUS_3_BETS_STATE_CHANGE = newInstance(EventType.SIDE_21_PLUS_3_BET);

	public static final Event<Void> EVENT_ON_LOBBY_OPENED = newInstance(EventType.ON_LOBBY_OPENED);
	/**
	 * SortingParams resolves without an import, so it belongs to this package.
	 */
	public static final Event<SortingParams> EVENT_REQUEST_TABLE_SORTING = newInstance(EventType.REQUEST_TABLE_SORTING);
	public static final Event<Void> EVENT_REQUEST_TABLE_JOIN = newInstance(EventType.REQUEST_TABLE_JOIN);
	/**
	 * Server time travels as a String here, while EVENT_ON_SERVER_TIME_DELTA carries numbers.
	 */
	public static final Event<String> EVENT_SERVER_TIME_UPDATED = newInstance(EventType.SERVER_TIME_UPDATED);
	public static final Event<DigitalOverlay> EVENT_ON_DIGITAL_OVERLAY = newInstance(EventType.ON_DIGITAL_OVERLAY);
	/**
	 * A String-to-String map; getValue does not check the key and value types because of erasure.
	 */
	public static final Event<Map<String, String> > EVENT_ON_DIGITAL_OVERLAY_MASK = newInstance(EventType.ON_DIGITAL_OVERLAY_MASK);
	
	/**
	 * TableTexture resolves without an import, so it belongs to this package.
	 */
	public static final Event<TableTexture> EVENT_TABLE_TEXTURE_UPDATE = newInstance(EventType.TABLE_TEXTURE_UPDATE);
	public static final Event<Void> EVENT_LOBBY_VIDEO_URLS_UPDATED = newInstance(EventType.LOBBY_VIDEO_URLS_UPDATED);
	
	/**
	 * Carries the GameType of the game to open.
	 */
	public static final Event<GameType> EVENT_OPEN_BROKEN_GAME = newInstance(EventType.OPEN_BROKEN_GAME);
	/**
	 * This and the next constant name com.bralevo.live.bj.GameState in full because the simple
	 * name GameState in this file refers to the class in this package.
	 */
	public static final Event<com.bralevo.live.bj.GameState> EVENT_ON_BROKEN_GAME_STATE = newInstance(EventType.ON_BROKEN_GAME_STATE);
	public static final Event<com.bralevo.live.bj.GameState> EVENT_ON_TABLE_JOIN_RESTORE = newInstance(EventType.ON_TABLE_JOIN_RESTORE);
	public static final Event<Void> EVENT_ON_BROKEN_GAME_STATE_RESTORED = newInstance(EventType.ON_BROKEN_GAME_STATE_RESTORED);
	public static final Event<Void> EVENT_FINISH_BROKEN_GAME = newInstance(EventType.FINISH_BROKEN_GAME);
	public static final Event<Void> EVENT_ON_BROKEN_GAME_FINISHED = newInstance(EventType.ON_BROKEN_GAME_FINISHED);
	/**
	 * Built from AUTO_CONFIRM_ENABLED and carries no payload.
	 */
	public static final Event<Void> EVENT_AUTO_CONFIRM = newInstance(EventType.AUTO_CONFIRM_ENABLED);
	
	public static final Event<Void> EVENT_SHOW_CARDS_OVERLAY = newInstance(EventType.SHOW_CARDS_OVERLAY);
	public static final Event<Void> EVENT_SHOW_BUBBLES = newInstance(EventType.SHOW_BUBBLES);
	public static final Event<Void> EVENT_HIDE_BETS_FROM_OTHERS = newInstance(EventType.HIDE_BETS_FROM_OTHERS);
	public static final Event<Void> EVENT_SHOW_SIDE_BETS = newInstance(EventType.SHOW_SIDE_BETS);
	/**
	 * Void payload: this event carries no time value of its own.
	 */
	public static final Event<Void> EVENT_TIMER_AUTOACTION_TIME = newInstance(EventType.TIMER_AUTOACTION_TIME);
	
	public static final Event<Void> EVENT_ON_BETTING_CHIPS_UPDATED = newInstance(EventType.ON_BETTING_CHIPS_UPDATED);
	public static final Event<Void> EVENT_ON_CHIP_SELECTED = newInstance(EventType.ON_CHIP_SELECTED);
	/**
	 * The list of GameType values is handed to receivers as the sender built it.
	 */
	public static final Event<List<GameType>> EVENT_LBY_AVAILABLE_GAMES = newInstance(EventType.LBY_AVAILABLE_GAMES);
	public static final Event<Void> EVENT_ON_AVAILABLE_TABLES_UPDATED = newInstance(EventType.ON_AVAILABLE_TABLES_UPDATED);
	public static final Event<Void> EVENT_ON_TABLE_ADDED = newInstance(EventType.ON_TABLE_ADDED);
	public static final Event<Void> EVENT_ON_TABLE_REMOVED = newInstance(EventType.ON_TABLE_REMOVED);
	
	/**
	 * long[] payload.
	 */
	public static final Event<long[]> EVENT_BJ_WL_ON_SEAT_OFFER = newInstance(EventType.BJ_WL_ON_SEAT_OFFER);
	public static final Event<String[]> EVENT_SET_NAMES = newInstance(EventType.SET_NAMES);

	public static final Event<Void> EVENT_PLAY_SOUND_DROP_CHIP = newInstance(EventType.PLAY_SOUND_DROP_CHIP);
	public static final Event<Void> EVENT_MENU_DLG_CLOSE = newInstance(EventType.MENU_DLG_CLOSE);
	public static final Event<String> EVENT_REGISTRATION_SUCCESSFUL = newInstance(EventType.REGISTRATION_SUCCESSFUL);
	
	//wl
	public static final Event<Pair<String, long[]>> EVENT_BJ_WL_TAKE_SEAT_MULTIPLE_TABLE = newInstance(EventType.BJ_WL_TAKE_SEAT_MULTIPLE_TABLE);
	/**
	 * The single-table take and remove events carry a String[], while remove-all carries a
	 * String[][] with one inner array per table.
	 */
	public static final Event<String[]> EVENT_BJ_WL_TAKE_SEAT_SINGLE_TABLE = newInstance(EventType.BJ_WL_TAKE_SEAT_SINGLE_TABLE);
	public static final Event<String[]> EVENT_BJ_WL_REMOVE_SINGLE_TABLE = newInstance(EventType.BJ_WL_REMOVE_SINGLE_TABLE);
	/**
	 * One inner String array per table, in the same shape as the single-table events.
	 */
	public static final Event<String[][]> EVENT_BJ_WL_REMOVE_ALL_TABLES = newInstance(EventType.BJ_WL_REMOVE_ALL_TABLES);
	public static final Event<long[]> EVENT_BJ_WL_ON_TAKE_OFFERED_SEAT = newInstance(EventType.BJ_WL_ON_TAKE_OFFERED_SEAT);
	public static final Event<long[]> EVENT_BJ_WL_ON_CANCEL_OFFERED_SEAT = newInstance(EventType.BJ_WL_ON_CANCEL_OFFERED_SEAT);
	
	
	public static final Event<Void> EVENT_ON_POST_ROUND_FINISHED = newInstance(EventType.ON_POST_ROUND_FINISHED);
	public static final Event<Void> EVENT_OPEN_GAME_LOBBY = newInstance(EventType.OPEN_GAME_LOBBY);
	/**
	 * The lobby state value is the fragment's nested LobbyState enum.
	 */
	public static final Event<FlashLobbyFragment.LobbyState> EVENT_LOBBY_STATE_CHANGED = newInstance(EventType.LOBBY_STATE_CHANGED);
	
	/**
	 * The regular and floating lobby selections carry the same GameType payload but are separate
	 * events because their EventTypes differ.
	 */
	public static final Event<GameType> EVENT_ON_GAME_SELECTED = newInstance(EventType.ON_GAME_SELECTED);
	public static final Event<GameType> EVENT_FLOATING_LOBBY_ON_GAME_SELECTED = newInstance(EventType.FLOATING_LOBBY_ON_GAME_SELECTED);
	public static final Event<Void> EVENT_ON_CLOSE_FLOATING_LOBBY = newInstance(EventType.ON_CLOSE_FLOATING_LOBBY);
	public static final Event<Void> EVENT_ON_OPEN_FLOATING_LOBBY = newInstance(EventType.ON_OPEN_FLOATING_LOBBY);

	/**
	 * Pairs the position with the action taken there.
	 */
	public static final Event<Pair<PlayerPosition, BlackJackAction>> EVENT_ON_BJ_PLAYER_ACTION = newInstance(EventType.ON_BJ_PLAYER_ACTION);
	public static final Event<Void> EVENT_CLOSE_GAME_IF_POSSIBLE = newInstance(EventType.CLOSE_GAME_IF_POSSIBLE);
	
	/**
	 * TooltipManager resolves without an import, so it belongs to this package.
	 */
	public static final Event<TooltipManager.TooltipState> EVENT_SHOW_TOOLTIP = newInstance(EventType.SHOW_TOOLTIP);
	public static final Event<Void> EVENT_HIDE_TOOLTIP = newInstance(EventType.HIDE_TOOLTIP);
	public static final Event<Pair<Long, Integer>> EVENT_ON_SERVER_TIME_DELTA = newInstance(EventType.ON_SERVER_TIME_DELTA);
	/**
	 * The payload includes a callback object, so the receiver is expected to call back through it
	 * rather than post another event.
	 */
	public static final Event<Pair<String, CommonAPI.UmsUrlsCallback>> EVENT_UMS_REQUEST_URL = newInstance(EventType.UMS_REQUEST_URL);
	public static final Event<Boolean> EVENT_COMMON_SET_LOADING_ANIMATION = newInstance(EventType.COMMON_SET_LOADING_ANIMATION);
	/**
	 * Carries an Android Bundle as is.
	 */
	public static final Event<Bundle> EVENT_DIALOG_PUSH_MESSAGE = newInstance(EventType.DIALOG_PUSH_MESSAGE);
	public static final Event<Void> EVENT_UPDATE_LAST_BET = newInstance(EventType.UPDATE_LAST_BET);
	
	public static final Event<Void> EVENT_ON_GAME_CLOSE_FAILED = newInstance(EventType.ON_GAME_CLOSE_FAILED);
	public static final Event<Void> EVENT_GAME_ACTIVITY_CREATED = newInstance(EventType.GAME_ACTIVITY_CREATED);
	/**
	 * The activity is wrapped in a WeakReference, so holding this payload does not keep the
	 * activity from being garbage collected; get() may return null once it is gone.
	 */
	public static final Event<WeakReference<AbstractGameActivity> > EVENT_GAME_ACTIVITY_STARTED = newInstance(EventType.GAME_ACTIVITY_STARTED);
	public static final Event<Void> EVENT_SHOW_DIALOG_SPIN_DEAL = newInstance(EventType.SHOW_DIALOG_SPIN_DEAL);
	public static final Event<Void> EVENT_GAME_ACTIVITY_STOPPED = newInstance(EventType.GAME_ACTIVITY_STOPPED);
	public static final Event<String> EVENT_OPEN_URL = newInstance(EventType.OPEN_URL);
	/**
	 * Pairs an Integer with the BalanceUnit the win is shown in.
	 */
	public static final Event<Pair<Integer, BalanceUnit>> EVENT_DISPLAY_WIN = newInstance(EventType.DISPLAY_WIN);
	public static final Event<Void> EVENT_ON_START_BETTING = newInstance(EventType.ON_START_BETTING);
	public static final Event<Void> EVENT_ON_END_BETTING = newInstance(EventType.ON_END_BETTING);
	/**
	 * The update carries the whole BJPlayer, while removal carries only its PlayerPosition.
	 */
	public static final Event<BJPlayer> EVENT_BJ_PLAYER_UPDATED = newInstance(EventType.ON_BJ_PLAYER_UPDATED);
	public static final Event<PlayerPosition> EVENT_BJ_PLAYER_REMOVED = newInstance(EventType.ON_BJ_PLAYER_REMOVED);
	public static final Event<Pair<PlayerPosition, PlayerPosition>> EVENT_ON_BJ_SEAT_CHANGED = newInstance(EventType.ON_BJ_SEAT_CHANGED);
	/**
	 * Request to move to the given position; the resulting change arrives as
	 * EVENT_ON_BJ_SEAT_CHANGED with two positions.
	 */
	public static final Event<PlayerPosition> EVENT_BJ_CHANGE_SEAT = newInstance(EventType.BJ_CHANGE_SEAT);
	

	public static final Event<PlayerPosition> EVENT_ON_BJ_SEAT_ADDED = newInstance(EventType.ON_BJ_SEAT_ADDED);
	public static final Event<PlayerPosition> EVENT_ON_BJ_SEAT_REMOVED = newInstance(EventType.ON_BJ_SEAT_REMOVED);
	public static final Event<PlayerPosition> EVENT_ON_BJ_SEAT_RESERVED = newInstance(EventType.ON_BJ_SEAT_RESERVED);
	public static final Event<Void> EVENT_ON_BJ_SEAT_OCCUPY_ERROR = newInstance(EventType.ON_BJ_SEAT_OCCUPY_ERROR);
	public static final Event<PlayerPosition> EVENT_BJ_TAB_CLICKED = newInstance(EventType.BJ_TAB_CLICKED);
	/**
	 * List of bet infos for the blackjack table.
	 */
	public static final Event<List<BJBetInfo>> EVENT_BJ_BET_INFO = newInstance(EventType.BJ_BET_INFO);
	public static final Event<String> EVENT_ON_LOBBY_VIDEO_URL = newInstance(EventType.ON_LOBBY_VIDEO_URL);
	public static final Event<String> EVENT_ON_LOBBY_LOGO_URL = newInstance(EventType.ON_LOBBY_LOGO_URL);
	/**
	 * Built from ON_REPORT_ISSUE_ENABLED with a Boolean payload.
	 */
	public static final Event<Boolean> EVENT_REPORT_ISSUE_ENABLED = newInstance(EventType.ON_REPORT_ISSUE_ENABLED);
	public static final Event<Void> EVENT_ON_LOBBY_DATA_UPDATED = newInstance(EventType.ON_LOBBY_DATA_UPDATED);
	/**
	 * Built from CHANGE_PASSWORD_REQUIRED.
	 */
	public static final Event<Void> EVENT_CHANGE_PASSWORD_REQUESTED = newInstance(EventType.CHANGE_PASSWORD_REQUIRED);
	public static final Event<Integer> EVENT_CHANGE_PASSWORD_ERROR = newInstance(EventType.CHANGE_PASSWORD_ERROR);
	public static final Event<Void> EVENT_CHANGE_PASSWORD_SUCCESS = newInstance(EventType.CHANGE_PASSWORD_SUCCESS);
	/**
	 * Boolean payload for the INITIALIZATION EventType.
	 */
	public static final Event<Boolean> EVENT_INITIALIZATION = newInstance(EventType.INITIALIZATION);
	public static final Event<Void> EVENT_TRAIL_BET = newInstance(EventType.TRAIL_BET);
	public static final Event<Void> EVENT_LEAVE_TABLE_ON_ROUND_END = newInstance(EventType.LEAVE_TABLE_ON_ROUND_END);
	/**
	 * Carries the PlayerPosition the cancel applies to.
	 */
	public static final Event<PlayerPosition> EVENT_CANCEL_ROUND = newInstance(EventType.CANCEL_ROUND);
	public static final Event<RouletteViewModel.PopupInfo> EVENT_SHOW_UNDERLIMIT_TOOLTIP = newInstance(EventType.SHOW_UNDERLIMIT_TOOLTIP);
	public static final Event<Void> EVENT_HIDE_UNDERLIMIT_TOOLTIP = newInstance(EventType.HIDE_UNDERLIMIT_TOOLTIP);
	/**
	 * Named without the EVENT_ prefix and built from LEAVE_CHIPS_OPTIONS; it shares the PopupInfo
	 * payload type with the under-limit tooltip.
	 */
	public static final Event<RouletteViewModel.PopupInfo> UPDATE_LEAVE_CHIPS_OPTION = newInstance(EventType.LEAVE_CHIPS_OPTIONS);
	public static final Event<Pair<Seat.LinkedPosition, BalanceUnit>> EVENT_MULTI_POSITION_BET = newInstance(EventType.MULTI_POSITION_BET);
	/**
	 * The payload's generic argument is erased at run time, so getValue cannot check that the
	 * group is keyed by PlayerPosition.
	 */
	public static final Event<BetGroup<PlayerPosition>> EVENT_ANIMATE_CHIPS = newInstance(EventType.ANIMATE_CHIPS);
	public static final Event<GoldenChipTooltipType> EVENT_SHOW_GC_TOOLTIP = newInstance(EventType.GC_TOOLTIP);
	public static final Event<Void> EVENT_SELECT_LAST_REGULAR_CHIP = newInstance(EventType.SELECT_LAST_REGULAR_CHIP);
	public static final Event<ToastV2DialogFragment.Builder> EVENT_SHOW_TOAST_V2 = newInstance(EventType.SHOW_TOAST_V2);
	/**
	 * Integer payload for the disabled-position notification.
	 */
	public static final Event<Integer> EVENT_DISABLED_POSITION_NOTIFICATION = newInstance(EventType.DISABLED_POSITION_NOTIFICATION);
	
	/**
	 * Unlike the constants above, these three fields are not final and can be reassigned; because
	 * equality goes only by EventType, a replacement built here with the same type would still
	 * compare equal to the old instance.
	 */
	public static Event<String> EVENT_CHOOSE_NICKNAME = newInstance(EventType.CHOOSE_NICKNAME);
	public static Event<Pair<ChooseNicknameResponse.ErrorType, String>> EVENT_NICKNAME_ERROR = newInstance(EventType.NICKNAME_ERROR);
	public static Event<Void> EVENT_UPDATE_NICKNAME = newInstance(EventType.UPDATE_NICKNAME);
	
	/**
	 * The only instance state; every call in this class passes an enum literal, and hashCode and
	 * equals still handle null.
	 */
	private final EventType type; 
	/**
	 * Private, so the set of events is fixed to the static fields of this class and no other code
	 * can add one.
	 */
	private Event(EventType type) {
		this.type = type;
	}
	
	/**
	 * Gives receivers the enum to switch on; two constants sharing a type return the same value.
	 */
	public EventType getType() {
		return type;
	}
	
	/**
	 * The generic factory lets the compiler take T from the declared type of the field being set;
	 * for the field declared Event<Long> EVENT_SET_DECISION_TIME, T becomes Long with no type
	 * argument written.
	 */
	private static <T> Event<T> newInstance(EventType type) {
		return new Event<T>(type);
	}
	
	/**
	 * The cast is unchecked and erased, so it does no run-time check here;
	 * EVENT_SET_DECISION_TIME.getValue("x") returns without error, and the ClassCastException
	 * appears only where the caller stores the result as a Long. A null payload always passes
	 * through as null.
	 */
	@SuppressWarnings("unchecked")
	public T getValue(Object data) {
		// The data argument is returned as the same object, not copied.
		return (T)data;
	}

	@Override
	public String toString() {
		// Shows only the EventType, so EVENT_SET_DECISION_TIME prints as Event(SET_DECISION_TIME)
		// and two constants sharing a type print the same.
		return "Event(" + type + ")";
	}

	@Override
	public int hashCode() {
	    // Uses only the EventType so it agrees with equals: a null type gives 31, any other gives
	    // 31 plus the enum's identity hash, which can differ between runs and should not be
	    // stored.
	    return 31 + ((type == null) ? 0 : type.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
	    // Identity shortcut; with only static constants, most equal pairs are the same object.
	    if (this == obj) {
	        return true;
	    }
	    if (obj == null) {
	        return false;
	    }
	    // The class is final, so this matches only Event; the type argument is erased and not
	    // compared, so an Event<String> and an Event<Long> with the same EventType are equal.
	    if (getClass() != obj.getClass()) {
	        return false;
	    }
	    @SuppressWarnings("rawtypes")
		Event other = (Event) obj;
	    // Null-safe comparison of the types; both null counts as equal, and two non-null enum
	    // values match only when they are the same constant.
	    if (type == null) {
	        if (other.type != null) {
	            return false;
	        }
	    } else if (!type.equals(other.type)) {
	        return false;
	    }
	    return true;
	}
}
