/*
 * Defines a typed catalogue of analytics events and sends each reported event to a list of tracker
 * wrappers. Parameter keys (Key) carry a label plus a compile-time value type. Event1 to Event3
 * store their keys in constructor order, so the matching track overload can pair each key label
 * with its value's toString() result. The static initializer builds the tracker list once, when
 * the class loads. After that, every track call goes through doTrack, which hands the same event
 * and parameter list to each tracker in list order.
 */
package com.bralevo.live.utils;

import com.bralevo.live.analytics.AppsflyerWrapper;
import com.bralevo.live.analytics.EventtrackingAshx;
import com.bralevo.live.analytics.FacebookTrackerWrapper;
import com.bralevo.live.analytics.HasOffersTrackerWrapper;
import com.bralevo.live.analytics.OtherLevelsWrapper;
import com.bralevo.live.analytics.PTAnalyticsTrackerWrapper;
import com.bralevo.live.analytics.SisalGoogleAnalyticsWrapper;
import com.bralevo.live.analytics.TrackerWrapper;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ApplicationTracking {

	/**
	 * Each constant's label is what trackers receive, because track turns values into text with
	 * toString(), which returns the label, not the constant name; UP is sent as "Up".
	 */
	public enum UpDown {
		UP("Up"),
		DOWN("Down");

		public final String name;

		private UpDown(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * get maps a boolean to a constant; for example, get(true) gives ON, which trackers receive as
	 * "On".
	 */
	public enum OnOff {
		ON("On"),
		OFF("Off");

		public final String name;

		private OnOff(String name) {
			this.name = name;
		}

		public static OnOff get(boolean on) {
			return on ? ON : OFF;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Used as the value of the ORIENTATION key, so trackers see "Portrait" or "Landscape".
	 */
	public enum OrientationValue {
		PORTRAIT("Portrait"),
		LANDSCAPE("Landscape");

		public final String name;

		private OrientationValue(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Reported under the RESULT key as "Success" or "Failure".
	 */
	public enum Result {
		SUCCESS("Success"),
		FAILURE("Failure");

		public final String name;

		private Result(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * get(true) gives FLOATING and get(false) gives GENERAL; getLobbyType below makes the same
	 * choice from the game state.
	 */
	public enum LobbyType {
		GENERAL("General"),
		FLOATING("Floating");

		public final String name;

		private LobbyType(String name) {
			this.name = name;
		}

		public static LobbyType get(boolean floating) {
			return floating ? FLOATING : GENERAL;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * get(true) gives ASCENDING and get(false) gives DESCENDING; the value is reported under
	 * SORT_ORDER.
	 */
	public enum SortOrder {
		ASCENDING("Ascending"),
		DESCENDING("Descending");

		public final String name;

		private SortOrder(String name) {
			this.name = name;
		}

		public static SortOrder get(boolean ascending) {
			return ascending ? ASCENDING : DESCENDING;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * The type parameter exists only at compile time: it ties a key to the value type that the
	 * track overloads accept for it. At runtime only the label is kept. Because the constructor is
	 * private, only code inside ApplicationTracking can create keys.
	 */
	public static class Key<T> {

		/**
		 * This label becomes the parameter name sent to trackers; for example, AMOUNT is sent as
		 * "value", not "Amount".
		 */
		public final String key;

		private Key(String name) {
			key = name;
		}
	}

	/**
	 * Subclass constructors fill keys in argument order, and the track overloads read it by index,
	 * so key 0 pairs with the first value, key 1 with the second, and so on. toString returns
	 * eventName.
	 */
	public static abstract class Event {

		public final List<Key> keys = new ArrayList<Key>();
		public final String eventName;
		public final int id;

		protected Event(String name, int id) {
			this.eventName = name;
			this.id = id;
		}

		@Override
		public String toString() {
			return eventName;
		}
	}

	/**
	 * An event with no parameters. Its protected constructor limits creation to this package and
	 * to subclasses.
	 */
	public static class Event0 extends Event {

		protected Event0(String name, int id) {
			super(name, id);
		}
	}

	/**
	 * The type parameter records the key's type, so track(Event1, T) can check at compile time
	 * that the value has the matching type.
	 */
	public static class Event1<T extends Key<?>> extends Event {

		public Event1(String name, int id, T key) {
			super(name, id);
			keys.add(key);
		}
	}

	/**
	 * Keys are stored in argument order, so key1 pairs with value1 and key2 with value2 in track.
	 */
	public static class Event2<T1 extends Key<?>, T2 extends Key<?>> extends Event {

		public Event2(String name, int id, T1 key1, T2 key2) {
			super(name, id);
			keys.add(key1);
			keys.add(key2);
		}
	}

	/**
	 * Three-key form; it uses the same positional pairing as Event2, extended to a third key.
	 */
	public static class Event3<T1 extends Key<?>, T2 extends Key<?>, T3 extends Key<?>> extends Event {

		public Event3(String name, int id, T1 key1, T2 key2, T3 key3) {
			super(name, id);
			keys.add(key1);
			keys.add(key2);
			keys.add(key3);
		}
	}

	// Tracker parameter keys
	public final static Key<String> TABLE_NAME = new Key<>("Table name");
	public final static Key<String> USER_NAME = new Key<>("User name");
	public final static Key<Long> AMOUNT = new Key<>("value");
	public final static Key<String> GAME_TYPE = new Key<>("Game type");
	public final static Key<Result> RESULT = new Key<>("Result");
	public final static Key<String> STREAM_NAME = new Key<>("Stream name");
	public final static Key<String> GAME_CATEGORY = new Key<>("Game category");
	public final static Key<Long> BET_LIMIT = new Key<>("Bet limit");
	public final static Key<String> SCORECARD_NAME = new Key<>("Scorecard name");
	public final static Key<String> BET_NAME = new Key<>("Bet name");
	public final static Key<UpDown> UP_DOWN = new Key<>("Up/Down");
	public final static Key<OnOff> ON_OFF = new Key<>("Status");
	public final static Key<OrientationValue> ORIENTATION = new Key<>("Orientation");
	public final static Key<String> TEXT = new Key<>("Text");
	public final static Key<String> URL = new Key<>("Url");
	public final static Key<LobbyType> LOBBY_TYPE = new Key<>("Lobby type");
	public final static Key<String> LIMITS = new Key<>("Limits");
	public final static Key<SortOrder> SORT_ORDER = new Key<>("Sort order");
	public final static Key<String> FILTER_SORT_NAME = new Key<>("Filter sort type");

	/**
	 * Ids are grouped by hundreds: 1xx launch and errors, 2xx login and cashier, 3xx lobby, 4xx
	 * table and stream, 5xx betting, 6xx menu and settings, 7xx scorecard, 8xx special bets, 9xx
	 * neighbor bets.
	 */
	public static final Event0 APPLICATION_FIRST_LAUNCH = new Event0("Application first launch", 101);
	public static final Event0 APPLICATION_LAUNCH = new Event0("Application launched", 102);
	public static final Event0 SHOW_INTRO = new Event0("Show intro", 103);
	public static final Event0 TAP_SKIP_INTRO = new Event0("Skip intro", 104);
	/**
	 * Takes an OrientationValue, so a caller cannot pass free text here.
	 */
	public static final Event1<Key<OrientationValue>> ORIENTATION_CHANGE = new Event1<>("Orientation change", 105, ORIENTATION);
	public static final Event1<Key<String>> GENERAL_ERROR = new Event1<>("General error", 106, TEXT);
	public static final Event1<Key<String>> NETWORK_ERROR = new Event1<>("Network error", 107, TEXT);

	public static final Event0 TAP_LOGIN = new Event0("Tap login", 201);
	public static final Event0 LOGIN_SUCCESS = new Event0("Login success", 202);
	public static final Event0 LOGIN_ERROR = new Event0("Login error", 203);
	public static final Event0 TAP_REGISTER = new Event0("Tap register", 204);
	public static final Event1<Key<String>> REGISTRATION_SUCCESS = new Event1<>("Registration success", 205, USER_NAME);
	public static final Event1<Key<String>> TAP_CASHIER = new Event1<>("Tap cashier", 206, TABLE_NAME);
	public static final Event0 CLOSE_CASHIER = new Event0("Close cashier", 207);
	public static final Event0 DEPOSIT_SUCCESS = new Event0("Deposit success", 208);
	public static final Event0 TAP_LOGOUT = new Event0("Tap logout", 209);
	public static final Event0 LOGOUT_SUCCESS = new Event0("Logout success", 210);

	public static final Event1<Key<String>> STATIC_IMAGE_DISPLAY = new Event1<>("Static image display", 301, URL);
	/**
	 * Lobby events carry a LobbyType, which getLobbyType() can supply, so general and floating
	 * lobby taps can be told apart.
	 */
	public static final Event2<Key<String>, Key<LobbyType>> TAP_CATEGORY = new Event2<>("Tap category", 302, GAME_CATEGORY, LOBBY_TYPE);
	public static final Event3<Key<String>, Key<String>, Key<LobbyType>> TAP_SUBCATEGORY = new Event3<>("Tap subcategory", 303, GAME_CATEGORY, GAME_TYPE, LOBBY_TYPE);
	public static final Event2<Key<String>, Key<LobbyType>> BACK_TO_CATEGORY = new Event2<>("Back to category", 304, GAME_CATEGORY, LOBBY_TYPE);
	/**
	 * The limits value is sent as a String under "Limits", even though a Long key named BET_LIMIT
	 * also exists.
	 */
	public static final Event2<Key<String>, Key<LobbyType>> BET_LIMIT_CHANGE = new Event2<>("Bet limit change", 305, LIMITS, LOBBY_TYPE);
	public static final Event3<Key<String>, Key<SortOrder>, Key<LobbyType>> TAP_ORDER = new Event3<>("Tap order", 306, GAME_CATEGORY, SORT_ORDER, LOBBY_TYPE);
	public static final Event1<Key<LobbyType>> TAP_FILTER = new Event1<>("Tap filter", 307, LOBBY_TYPE);
	public static final Event1<Key<LobbyType>> TAP_NETWORK = new Event1<>("Tap network", 308, LOBBY_TYPE);
	public static final Event3<Key<String>, Key<OnOff>, Key<LobbyType>> TAP_FULL_TABLES = new Event3<>("Tap full tables", 309, GAME_CATEGORY, ON_OFF, LOBBY_TYPE);
	public static final Event2<Key<String>, Key<LobbyType>> TAP_ROOM = new Event2<>("Tap room", 310, TEXT, LOBBY_TYPE);
	public static final Event1<Key<LobbyType>> TAP_PROMO = new Event1<>("Promo button tap", 311, LOBBY_TYPE);
	public static final Event1<Key<String>> FLOATING_LOBBY_GO_TO_LOBBY = new Event1<>("Open categories lobby", 312, TABLE_NAME);
	public static final Event1<Key<String>> FLOATING_LOBBY_CLOSE = new Event1<>("Close floating lobby", 313, TABLE_NAME);
	public static final Event3<Key<String>, Key<String>, Key<LobbyType>> TAP_TABLE = new Event3<>("Tap table", 314, GAME_CATEGORY, TABLE_NAME, LOBBY_TYPE);
	public static final Event3<Key<String>, Key<String>, Key<LobbyType>> TAP_FILTER_CHANGE = new Event3<>("Tap filter change", 315, GAME_CATEGORY, FILTER_SORT_NAME, LOBBY_TYPE);

	public static final Event1<Key<String>> GAME_LOADED = new Event1<>("Game loaded", 401, TABLE_NAME);
	public static final Event1<Key<String>> VIDEO_ERROR = new Event1<>("Video error", 402, TABLE_NAME);
	/**
	 * For example, track(TIP, "T1", 50L) sends ("Table name", "T1") and ("value", "50").
	 */
	public static final Event2<Key<String>, Key<Long>> TIP = new Event2<>("Tip dealer", 403, TABLE_NAME, AMOUNT);
	public static final Event1<Key<String>> TAP_CHAT = new Event1<>("Live chat", 404, TABLE_NAME);
	public static final Event1<Key<String>> STREAM_STARTED = new Event1<>("Stream started", 405, STREAM_NAME);
	public static final Event0 OPEN_LIMITS_SLIDER = new Event0("Open limits slider", 406);
	public static final Event0 CLOSE_LIMITS_SLIDER = new Event0("Close limits slider", 407);

	public static final Event2<Key<String>, Key<Long>> SELECT_CHIP = new Event2<>("Select chip", 501, TABLE_NAME, AMOUNT);
	public static final Event2<Key<String>, Key<Long>> PLACE_CHIP = new Event2<>("Place bet", 502, TABLE_NAME, AMOUNT);
	public static final Event2<Key<String>, Key<Long>> PLACE_BET_PP = new Event2<>("Place PP bet", 503, TABLE_NAME, AMOUNT);
	public static final Event2<Key<String>, Key<Long>> PLACE_BET_DP = new Event2<>("Place DP bet", 504, TABLE_NAME, AMOUNT);
	public static final Event1<Key<String>> TAP_UNDO = new Event1<>("Undo button tap", 505, TABLE_NAME);
	public static final Event1<Key<String>> TAP_DOUBLE_BET = new Event1<>("Double button tap", 506, TABLE_NAME);
	public static final Event1<Key<String>> TAP_REBET = new Event1<>("Rebet button tap", 507, TABLE_NAME);
	public static final Event1<Key<String>> TAP_CONRFIRM = new Event1<>("Confirm button tap", 508, TABLE_NAME);
	public static final Event2<Key<String>, Key<Long>> BET_CONFIRMED = new Event2<>("Bet confirmed", 509, TABLE_NAME, AMOUNT);
	/**
	 * The full sentence in parentheses is the event name that trackers receive.
	 */
	public static final Event1<Key<String>> BET_REJECTED_MINIMUM = new Event1<>("Bet rejected (Some of bets were below minimum limit)", 510, TABLE_NAME);
	public static final Event1<Key<String>> BET_REJECTED = new Event1<>("Bet rejected", 511, TABLE_NAME);
	public static final Event1<Key<String>> TAP_SPIN_DEAL = new Event1<>("Deal button tap", 512, TABLE_NAME);
	public static final Event2<Key<String>, Key<Long>> PLACE_BET_21P3 = new Event2<>("Place 21P3 bet", 513, TABLE_NAME, AMOUNT);

	public static final Event1<Key<String>> OPEN_MENU = new Event1<>("Open menu", 601, TABLE_NAME);
	public static final Event1<Key<String>> CLOSE_MENU = new Event1<>("Close menu", 602, TABLE_NAME);
	public static final Event1<Key<String>> OPEN_LIMITS = new Event1<>("Open limits", 603, TABLE_NAME);
	public static final Event1<Key<String>> OPEN_HISTORY = new Event1<>("Open history", 604, TABLE_NAME);
	public static final Event1<Key<String>> OPEN_SETTINGS = new Event1<>("Open settings", 605, TABLE_NAME);

	/**
	 * Settings toggles pair the table name with an OnOff value; for example, OnOff.get(false) is
	 * reported as "Off".
	 */
	public static final Event2<Key<String>, Key<OnOff>> ENABLE_CARDS_OVERLAY = new Event2<>("Show cards overlay", 606, TABLE_NAME, ON_OFF);
	public static final Event2<Key<String>, Key<OnOff>> ENABLE_AUTO_CONFIRM = new Event2<>("Auto confirm", 607, TABLE_NAME, ON_OFF);
	public static final Event2<Key<String>, Key<OnOff>> ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN = new Event2<>("Auto open table after spin", 608, TABLE_NAME, ON_OFF);
	public static final Event2<Key<String>, Key<OnOff>> ENABLE_HIDE_BETS_FROM_OTHERS = new Event2<>("Hide my bets from others", 609, TABLE_NAME, ON_OFF);

	public static final Event1<Key<String>> OPEN_HELP = new Event1<>("Open help", 610, TABLE_NAME);
	public static final Event1<Key<String>> SELECT_HELP = new Event1<>("Select help", 611, TABLE_NAME);
	public static final Event1<Key<String>> SELECT_RULES = new Event1<>("Select rules", 612, TABLE_NAME);
	public static final Event1<Key<String>> SELECT_ABOUT = new Event1<>("Select about", 613, TABLE_NAME);
	public static final Event1<Key<String>> TAP_EXIT_TABLE = new Event1<>("Leave table", 614, TABLE_NAME);

	public static final Event0 SCORECARD_EXPAND = new Event0("Expand scorecard", 701);
	public static final Event0 SCORECARD_MINIMIZE = new Event0("Minimize scorecard", 702);

	public static final Event1<Key<String>> OPEN_SPECIAL = new Event1<>("Open special bets", 801, TABLE_NAME);
	public static final Event1<Key<String>> CLOSE_SPECIAL = new Event1<>("Close special bets", 802, TABLE_NAME);
	public static final Event2<Key<String>, Key<Long>> PLACE_BET_SPECIAL = new Event2<>("Place special bet", 803, TABLE_NAME, AMOUNT);

	public static final Event1<Key<String>> OPEN_NEIGHBORS = new Event1<>("Open neighbors table", 901, TABLE_NAME);
	public static final Event1<Key<String>> CLOSE_NEIGHBORS = new Event1<>("Close neighbors table", 902, TABLE_NAME);
	public static final Event2<Key<String>, Key<Long>> PLACE_BET_NEIGHBORS = new Event2<>("Place neighbor bet", 903, TABLE_NAME, AMOUNT);

	// init trackers
	private static List<TrackerWrapper> trackers = new ArrayList<>();

	static {
		// The order of registration is the order in which doTrack calls the trackers.
		trackers.add(new PTAnalyticsTrackerWrapper());
		trackers.add(new HasOffersTrackerWrapper());
		trackers.add(new FacebookTrackerWrapper());
		// This tracker is registered only when WebViewerHelper.isGciSdkEnabled() returns false at
		// class-load time; a later change in that setting does not affect the list.
		if (!WebViewerHelper.isGciSdkEnabled()) {
			trackers.add(new AppsflyerWrapper());
		}
		if (!"longsnake88".equalsIgnoreCase("coral")) {
			trackers.add(new EventtrackingAshx());
		}
		trackers.add(new OtherLevelsWrapper());
	    if ("longsnake88".equalsIgnoreCase("sisal")) {
		trackers.add(new SisalGoogleAnalyticsWrapper());
	    }
	}

	/**
	 * Sends the event with an empty ArrayList, so trackers always get a non-null list.
	 */
	public static <T> void track(Event0 event) {
		doTrack(event, new ArrayList<Pair<String, String>>());
	}

	/**
	 * The compiler infers T from the event's key, so the value must match it; for example,
	 * GENERAL_ERROR accepts only a String. value must not be null, because its toString() supplies
	 * the parameter text. Arrays.asList returns a fixed-size list, so trackers cannot add or
	 * remove entries.
	 */
	public static <T> void track(Event1<? extends Key<T>> event, T value) {
		List<Pair<String, String>> params = Arrays.asList(new Pair<>(event.keys.get(0).key, value.toString()));
		doTrack(event, params);
	}

	/**
	 * Pairs the first key with value1 and the second with value2; for example, track(TAP_CATEGORY,
	 * "Roulette", LobbyType.GENERAL) sends ("Game category", "Roulette") and ("Lobby type",
	 * "General").
	 */
	public static <T1, T2> void track(Event2<? extends Key<T1>, ? extends Key<T2>> event, T1 value1, T2 value2) {
		List<Pair<String, String>> params = Arrays.asList(new Pair<>(event.keys.get(0).key, value1.toString()), new Pair<>(event.keys.get(1).key, value2.toString()));
		doTrack(event, params);
	}

	/**
	 * Same pairing for three keys; for example, track(TAP_TABLE, cat, table, LobbyType.FLOATING)
	 * sends ("Game category", cat), ("Table name", table) and ("Lobby type", "Floating").
	 */
	public static <T1, T2, T3> void track(Event3<? extends Key<T1>, ? extends Key<T2>, ? extends Key<T3>> event, T1 value1, T2 value2, T3 value3) {
		List<Pair<String, String>> params = Arrays.asList(new Pair<>(event.keys.get(0).key, value1.toString()), new Pair<>(event.keys.get(1).key, value2.toString()), new Pair<>(event.keys.get(2).key, value3.toString()));
		doTrack(event, params);
	}

	/**
	 * Every tracker gets the same event object and the same list instance. An exception thrown by
	 * one tracker is not caught here, so it ends the loop and reaches the caller.
	 */
	private static void doTrack(Event event, List<Pair<String, String>> params) {
		for (TrackerWrapper tracker : trackers) {
			tracker.track(event, params);
		}
	}

	/**
	 * Same result as LobbyType.get(GameContext.getInstance().isInGame()): inside a game the lobby
	 * counts as floating.
	 */
	public static LobbyType getLobbyType() {
		return GameContext.getInstance().isInGame() ? LobbyType.FLOATING : LobbyType.GENERAL;
	}
}
