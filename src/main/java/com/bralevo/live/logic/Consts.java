package com.bralevo.live.logic;

/**
 * Build switches and timings. Final primitives and strings are compile-time constants copied into
 * every class that reads them, so changing one means recompiling those classes. The non-final
 * flags are read at run time.
 */
public class Consts {
	//General
	public static boolean DEBUG_SERVER = false; //Use debug server
	public static final boolean DEBUG_AUTO_CONFIRM = false;

	public static final long DURATION_DECISION_ICON = 1000;//1sec
	//DELAY_SLIDE_NOTIFICATION - The delay between each notification when auto playing slide announcements.
	public static final long DELAY_SLIDE_NOTIFICATION = 3000; // Slide Auto; 3sec
	public static final long RLT_WIN_HIGHLIGHT_DELAY = 5000; // 5 sec

	//Log tags  
	public static final String APPLICATION_FLOW_LOG = "ApplicationFlow";
	public static final boolean DEBUG_LOG = false;

	//Files name for read resources  
	public static final String COMMON_CONFIG_FILE = "common.conf";
	public static final String DEFAULT_CONFIG_FILE = "default.conf";

	// Roulette related variables
	public static final boolean HIDE_BETS_FROM_OTHERS_DEFAULT = false;//Indicator of whether the bets should be hidden.

	public static final boolean WAITING_LIST_ENABLED = true;
	public static final String CLIENT_TYPE = "casino";
	public static final String CLIENT_PLATFORM = "0";

	//1*60*60 - 60 minutes
	public static final int LGA_DIALOG_INTERVAL_SECCONDS = 3600;

	public static final int SMART_MASK_UPDATE_TIME = 10000; // 10 seconds
	public static final int SOCKET_CREATION_TIMEOUT = 7000;

	public static final boolean BLACKJACK_NEW_DESIGN_ENABLED = true;

	public static final boolean SPECIAL_BETS = true;

	public static final boolean DEBUG_LOBBY_VIDEO = true;

	public static final boolean USE_TRANSPARENT_ROULETTE_BG = true;

	public static final boolean FLOATING_LOBBY = true;

	public static final boolean RED_IS_LEFT = false;

	public static final boolean CLEAN_CARDS_ON_ROUND_FINISH = false;

	public static final int DELAY_BEFORE_TOOLTIP_DISAPPEAR = 5000;

	/**
	 * Not final, so it can be switched while the app runs and readers see the current value.
	 */
	public static boolean EARLY_DECISION = true;

	public static boolean DEBUG_TURN_OFF_VIDEO = false;

	public static final boolean ADJUST_VIDEO_SIZE = false;
}
