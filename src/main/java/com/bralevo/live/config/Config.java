/*
 * Holds the app's configuration as one serializable tree: Config owns a Server read from the
 * "server" key, a second Server read from "newserver", and Regulations, Urls, Features, Internal,
 * Integration and Debug groups, each mapped to its JSON key through Gson's SerializedName. Most
 * options are public final fields carrying ConfigOption metadata (display name, description,
 * tags), so callers read the groups directly rather than through getters. Config derives a few
 * answers. It combines Features and Regulations flags with the installer package reported by the
 * Android PackageManager to decide Google Play distribution and location restriction, and it
 * passes Features.multidomainEnabled into Server to build the Live1 and frontend addresses. The
 * credentials array is the only Config value assigned after construction, through setCredentials.
 */
package com.bralevo.live.config;

import com.google.gson.annotations.SerializedName;
import com.bralevo.live.config.enums.AboutSubtype;
import com.bralevo.live.config.enums.ConfigOverlayPosition;
import com.bralevo.live.config.enums.Orientation;
import com.bralevo.live.config.enums.Position;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.enums.Type;
import com.bralevo.live.config.enums.UMSInfo;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.config.enums.WebViewClientType;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.utils.U;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Root of the configuration. Its eight group references are final and set only by the private
 * constructor, while credentials stays mutable through setCredentials. Every group type implements
 * Serializable because Java serialization of a Config also writes out each non-transient field it
 * holds. The derived checks below read several groups at once, so features, regulations and server
 * must be non-null before any of them is called.
 */
public class Config implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization matching this class across builds as long
	 * as the value is left unchanged. Changing it makes previously serialized Config objects fail
	 * to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = -8292358798378658844L;
	/**
	 * Formats to the literal token "[superdomain]". Server.getLive1ServerAddress and
	 * getFrontendServerAddress search for this token in a configured placeholder string and
	 * replace it with the base root domain.
	 */
	public static final String ROOT_DOMAIN_PLACEHOLDER = String.format("[%s]", "superdomain");

	/**
	 * Unlike the other Config fields, this is neither final nor set by the constructor. It stays
	 * null until setCredentials is called.
	 */
	private CredentialsProvider[] credentials;

	/**
	 * The Server whose Live1 and frontend address methods are used by getLive1ServerAddress and
	 * getFrontendServerAddress below. It is private and exposed through getServer.
	 */
	@SerializedName("server")
	private final Server server;
	
	/**
	 * A second Server instance read from the "newserver" key. It has the same fields as server,
	 * but none of Config's address helpers consult it, so callers must read it explicitly through
	 * getNewServer.
	 */
	@SerializedName("newserver")
	private final Server newServer;

	/**
	 * Source of locationRestricted, googlePlayLocationRestricted and the regulation type used by
	 * isLocationRestricted and Regulations.enabled.
	 */
	@SerializedName("regulations")
	public final Regulations regulations;

	@SerializedName("urls")
	public final Urls urls;

	/**
	 * Read by isGooglePlayApp, isMultiDomainEnabled and both address helpers, so a null here makes
	 * each of those calls throw NullPointerException.
	 */
	@SerializedName("features")
	public final Features features;

	@SerializedName("internal")
	public final Internal internal;

	@SerializedName("integration")
	public final Integration integration;

	@SerializedName("debug")
	public final Debug debug;

	/**
	 * Private, so no other class can build a Config through it. Each group is stored exactly as
	 * passed, including null, and credentials is left unset.
	 */
	private Config(Server server, Server newServer, Regulations regulations, Urls urls, Features features, Internal internal,
			Integration integration, Debug debug) {
		super();
		this.server = server;
		this.newServer = newServer;
		this.regulations = regulations;
		this.urls = urls;
		this.features = features;
		this.internal = internal;
		this.integration = integration;
		this.debug = debug;
	}

	/**
	 * Returns the stored array itself. Changes a caller makes to its elements are visible through
	 * this Config, and the result is null until setCredentials has run.
	 */
	public CredentialsProvider[] getCredentials() {
		return credentials;
	}

	public Server getServer() {
		return server;
	}

	public Server getNewServer() {
		return newServer;
	}

	/**
	 * A varargs setter. Calling it with no arguments stores an empty array rather than null. A
	 * later call replaces the previous array entirely instead of appending to it.
	 */
	public void setCredentials(CredentialsProvider... credentials) {
		this.credentials = credentials;
	}

	/**
	 * Decides Google Play distribution from two sources: the explicit googlePlayDistribution flag,
	 * or an implicit check of the installer package when enableImplicitGooglePlayCheck is on.
	 * Because && binds tighter than ||, the expression reads googlePlayDistribution ||
	 * (enableImplicitGooglePlayCheck && installer != null && installer equals
	 * "com.android.vending" ignoring case). The null test guards against installers that report no
	 * package, such as a sideloaded APK.
	 */
	public boolean isGooglePlayApp() {
		// The installer lookup runs on every call and before the flags are looked at, so it
		// happens even when googlePlayDistribution is already true. It queries this app's own
		// package.
		String installerPackageName = U.app().getPackageManager().getInstallerPackageName(U.app().getPackageName());
		// Example: googlePlayDistribution=false, enableImplicitGooglePlayCheck=true, installer
		// "com.android.vending" gives true. Installer null gives false without calling
		// equalsIgnoreCase. If enableImplicitGooglePlayCheck=false, the result is false whatever
		// the installer is.
		return features.googlePlayDistribution || features.enableImplicitGooglePlayCheck && installerPackageName != null
				&& installerPackageName.equalsIgnoreCase("com.android.vending");
	}

	/**
	 * Reports the same flag that getLive1ServerAddress and getFrontendServerAddress pass to
	 * Server, so a caller can tell in advance whether those calls will use the placeholder branch.
	 */
	public boolean isMultiDomainEnabled() {
		return features.multidomainEnabled;
	}

	/**
	 * A brand is restricted when locationRestricted is set, or when the app counts as a Google
	 * Play install and googlePlayLocationRestricted is set.
	 */
	public boolean isLocationRestricted() {
		// Short-circuiting matters here: when locationRestricted is true, isGooglePlayApp is not
		// called at all, so the PackageManager lookup is skipped. Example:
		// locationRestricted=false, googlePlayLocationRestricted=true, installer
		// "com.android.vending" with the implicit check enabled gives true. The same flags for a
		// sideloaded install give false.
		return regulations.locationRestricted || isGooglePlayApp() && regulations.googlePlayLocationRestricted;
	}

	/**
	 * Delegates to the primary server with the Features multidomain flag. With multidomain on and
	 * a missing placeholder or root domain, the ConfigException thrown by Server propagates to the
	 * caller.
	 */
	public String getLive1ServerAddress() {
		return server.getLive1ServerAddress(features.multidomainEnabled);
	}

	/**
	 * Returns null whenever multidomainEnabled is false, because Server only fills the frontend
	 * address in the multidomain branch. Callers must handle that null.
	 */
	public String getFrontendServerAddress() {
		return server.getFrontendServerAddress(features.multidomainEnabled);
	}
	
	/**
	 * UI and behaviour switches for the lobby, login, games and web views. Its fields are public
	 * and final, and the constructor sets every one except umsInfo, which keeps its initializer,
	 * and wrappedGamesPreview, which is left at null. The last eight fields are not constructor
	 * parameters and receive fixed defaults at the end of the constructor.
	 */
	public static class Features implements Serializable {
		private static final long serialVersionUID = -7076419803394611506L;

		/**
		 * Declared as the boxed Boolean, so it can be null as well as true or false. No
		 * constructor in this class assigns it, so it is null unless a deserializer sets it. Code
		 * that unboxes it directly will throw NullPointerException in that case.
		 */
		@ConfigOption(description = "Indicates whether the wrapped game is developer preview", displayName = "Wrapped games PREVIEW flag", tags = Tag.WEB_CLIENT)
		public Boolean wrappedGamesPreview;
		
		/**
		 * Initialized to Collections.emptySet(), which is immutable, and never reassigned by the
		 * constructor. Calling add on the default value throws UnsupportedOperationException.
		 */
		@ConfigOption(componentType = UMSInfo.class, displayName = "UMS info in lobby menu", explicitViewType = ExplicitTypes.MULTI_CHOICE_LIST, tags = {Tag.INTERNAL,
				Tag.LOBBY, Tag.MENU})
		public final Set<UMSInfo> umsInfo = Collections.emptySet();

		@ConfigOption(displayName = "Show Registration button", tags = {Tag.FEATURE, Tag.UI, Tag.LOGIN})
		public final boolean showRegistrationButton;

		@ConfigOption(description = "If set to true - 'Welcome, %nickname%' text will be displayed in top panel", displayName = "Show welcome message in lobby", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean showNickname;

		@ConfigOption(description = "If set to true - 'Welcome, %nickname%' text will be displayed in top panel in portrait mode", displayName = "Show welcome message in lobby in portrait mode", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean showNicknameInPortrait;

		@ConfigOption(description = "If set to true - 'about' section will be displayed in help dialog", displayName = "Show 'about' in help", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean aboutSectionEnabled;

		@ConfigOption(description = "If set to true - 'rules' section will be displayed in help dialog", displayName = "Show 'rules' in help", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean rulesSectionEnabled;

		/**
		 * Stored as given by the constructor, with no copy and no null check. The two placement
		 * fields below only take effect for an orientation that appears in this list.
		 */
		@ConfigOption(componentType = Orientation.class, description = "List of orientations where category icons should be displayed", displayName = "Category icons configuration", explicitViewType = ExplicitTypes.MULTI_CHOICE_LIST, tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final List<Orientation> categoriesImageFor;

		@ConfigOption(description = "If set to true - promotions button will be visible in portrait mode in top panel in lobby", displayName = "Promotions button in portrait", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY, Tag.GAME})
		public final boolean showPromotionButtonGameLobbyPortrait;

		@ConfigOption(description = "If set to true - login will be available for both landscape and portrait", displayName = "Enable portrait orientation for login", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean enablePortraitInLogin;

		@ConfigOption(description = "If set to true - digits keyboard will be displayed when entering username", displayName = "Digits keyboard for username input field", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean userNameNumberOnly;

		/**
		 * Paired with categoriesImagePlacementLandscape. Each orientation has its own Position
		 * value, and both are stored exactly as passed, including null.
		 */
		@ConfigOption(description = "Placement for image in categories' buttons, lobby portrait<br>Works if Option <b>Category icons configuration</b> contains <b>portrait</b> value", displayName = "Categories image placement (port)", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final Position categoriesImagePlacementPortrait;

		@ConfigOption(description = "Placement for image in categories' buttons, lobby landscape<br>Works if Option <b>Category icons configuration</b> contains <b>landscape</b> value", displayName = "Categories image placement (land)", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final Position categoriesImagePlacementLandscape;

		@ConfigOption(description = "If set to true - splash screen is displayed when game is loaded", displayName = "Splash screen for games", tags = {Tag.FEATURE,
				Tag.UI, Tag.GAME})
		public final boolean showGameSplashScreen;

		@ConfigOption(description = "If set to true - Acme logo would be shown on native Login screen<br>(if <b>Login url</b> option is empty)", displayName = "Show Acme logo", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean showBralevoLogo;

		@ConfigOption(description = "If set to true - bottom panel (with table sorting options etc.) will be displayed in lobby", displayName = "Show bottom panel in lobby", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final boolean enableLobbyBottomPanel;

		@ConfigOption(description = "If set to true - intro video will be played on first application launch", displayName = "Show intro video", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showIntro;

		@ConfigOption(description = "If set to true - intro video will be played on each application launch. Use in conjunction with 'showIntro'", displayName = "Show intro video always", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showIntroAlways;

		@ConfigOption(description = "If set to true - second intro video will be played on each application launch", displayName = "Show second intro video", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showSplash;

		@ConfigOption(description = "If set to true - web login page will be loaded instead of native screen", displayName = "Enable web login", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN, Tag.WEB_CLIENT})
		public final boolean webLoginEnabled;

		/**
		 * Measured in seconds of user inactivity in the lobby. The constructor stores it with no
		 * range check, so zero or negative values pass through unchanged to whatever reads it.
		 */
		@ConfigOption(description = "In case user doesn't perform any actions for this number of seconds in lobby - video is stopped", displayName = "Lobby video timeout", tags = {Tag.FEATURE,
				Tag.LOBBY})
		public final int lobbyTimeoutSec;
		
		@ConfigOption(description = "If set to true - tips button will be available in game", displayName = "Show tips", tags = {Tag.FEATURE,
				Tag.UI, Tag.GAME})
		public final boolean showTipsButton;

		@ConfigOption(description = "If set to true - server time at the bottom of the screen will not be displayed", displayName = "Show server time", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showServerTime;

		@ConfigOption(displayName = "Show lobby terms & conditions", tags = {Tag.FEATURE, Tag.UI, Tag.LOBBY})
		public final boolean showLobbyTerms;

		@ConfigOption(description = "If set to true - dedicated licensee tables will be displayed in the end of the list, instead of start", displayName = "Dedicated tables ordering", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final boolean reverseDedicated;

		@ConfigOption(description = "If set to true - lock button on roulette will not change its state after user change mode manually", displayName = "Roulette lock button default state", tags = {Tag.FEATURE,
				Tag.UI, Tag.ROULETTE})
		public final boolean defaultStateForLockButton;

		@ConfigOption(description = "If set to true - username is displayed in lobby menu", displayName = "Username in lobby menu", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY, Tag.MENU})
		public final boolean enableUsernameInLobbyMenu;

		/**
		 * When false, the terms dialog is suppressed during login and, according to its
		 * description, the terms are accepted on the user's behalf. This is why turning it off is
		 * more than a visual change.
		 */
		@ConfigOption(description = "If set to false - \"Terms and conditions\" dialog would not be shown during login process even if we received message from backend." +
				"<br>In this case application would accept \"Terms and conditions\" instead of user.", displayName = "Show accept T&C dialog on login", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean termsConditionsEnabled;

		@ConfigOption(description = "If set to true - when user make <b>HIT</b> action on 17+ points, confirmation toast message would be shown, that asks user to tap <b>HIT</b> button again", displayName = "Enable Hit confirmation", tags = {Tag.FEATURE,
				Tag.UI, Tag.BJ})
		public final boolean enableConfirmHit;

		@ConfigOption(description = "If set to true - when user make <b>Double</b> action on 17+ points, confirmation toast message would be shown, that asks user to tap <b>Double</b> button again", displayName = "Enable Double confirmation", tags = {Tag.FEATURE,
				Tag.UI, Tag.BJ})
		public final boolean enableConfirmDouble;

		@ConfigOption(description = "If set to true - when user make <b>Stand</b> action on 12- points, confirmation toast message would be shown, that asks user to tap <b>Stand</b> button again", displayName = "Enable Stand confirmation", tags = {Tag.FEATURE,
				Tag.UI, Tag.BJ})
		public final boolean enableConfirmStand;

		@ConfigOption(displayName = "\"Leave winning chips\" enabled", tags = {Tag.FEATURE, Tag.UI, Tag.ROULETTE})
		public final boolean leaveWinningChipsEnabled;

		@ConfigOption(displayName = "Show close button on webview", tags = {Tag.FEATURE, Tag.UI, Tag.WEB_CLIENT})
		public final boolean showCloseOnWebView;

		@ConfigOption(displayName = "Show promotions button in lobby top panel", tags = {Tag.FEATURE, Tag.UI, Tag.LOBBY})
		public final boolean showPromotionsButtonInTopPanel;

		@ConfigOption(displayName = "Show promotion image in lobby menu", tags = {Tag.FEATURE, Tag.UI, Tag.LOBBY,
				Tag.MENU})
		public final boolean promotionClickableImageEnabled;

		@ConfigOption(description = "If set to true - username would be sent to server in upper case", displayName = "Uppercase username", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOGIN})
		public final boolean uppercaseUser;

		@ConfigOption(displayName = "Clear password", tags = {Tag.FEATURE, Tag.UI, Tag.LOGIN})
		public final boolean clearPassword;

		@ConfigOption(displayName = "Enable home button in web login", tags = {Tag.FEATURE, Tag.LOGIN, Tag.UI})
		public final boolean homeButtonEnabled;

		@ConfigOption(description = "If set to true - all filter names in bottom lobby panel would be in upper case", displayName = "Uppercase filter names", tags = {Tag.FEATURE,
				Tag.UI, Tag.LOBBY})
		public final boolean uppercaseFilterNames;

		/**
		 * Table ids held as primitive longs. The constructor keeps the caller's array reference,
		 * so later writes to that array show through this field. A null array is also accepted.
		 */
		@ConfigOption(description = "List of table ids that would be considered as <b>priority</b>." +
				"<br>Tables order is: tables with early notification, private tables, dedicated tables, <b>priority tables</b>, chinese tables, exclusive tables, other tables sorted by game specific sorting type", displayName = "Priority tables", tags = {Tag.FEATURE,
				Tag.LOBBY})
		public final long[] priorityTables;

		@ConfigOption(description = "Tail bet is a roulette feature, that allows to user to make bets by moving finger over the betting desk", displayName = "Tail bet enabled", tags = {Tag.FEATURE,
				Tag.GAME, Tag.ROULETTE})
		public final boolean tailBetEnabled;

		@ConfigOption(displayName = "Session time enabled", tags = {Tag.FEATURE, Tag.UI})
		public final boolean sessionTimeEnabled;

		@ConfigOption(displayName = "Enable menu in lobby", tags = {Tag.FEATURE, Tag.UI, Tag.LOBBY, Tag.MENU})
		public final boolean enableLobbyMenu;

		/**
		 * Held as a plain string. Nothing in this class parses or validates the colour value.
		 */
		@ConfigOption(displayName = "Dealer name text color in chat", tags = {Tag.FEATURE, Tag.UI, Tag.GAME})
		public final String chatDealerNameTextColor;

		@ConfigOption(description = "If set to true - in all web views hardware back button will be ignored", displayName = "Ignore back in WebView", tags = {Tag.FEATURE,
				Tag.WEB_CLIENT})
		public final boolean ignoreBackByWebView;

		@ConfigOption(description = "If set to true - <b>\"HIDE TOOLTIPS MESSAGES\"</b> option would be present in all games settings", displayName = "Enable tooltips")
		public final boolean enableTooltips;

		@ConfigOption(description = "If set to true - ARDERNEY logo would be shown on Login screen in the bottom." +
				"<br><b>live_native_AGCC</b> or <b>AGCC</b> url configuration would be used to handle click on it", displayName = "Show ALDERNEY logo", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showAlderneyLogo;

		@ConfigOption(description = "If set to true - Acme logo would be shown on Login screen on top of username field.", displayName = "Show center logo on login", tags = {Tag.FEATURE,
				Tag.UI})
		public final boolean showBralevoCenterLogo;

		@ConfigOption(description = "If set to true - in Roulete game menu click on \"Deposit\" would open cashier url template", displayName = "Use cashier instead deposit", tags = {Tag.FEATURE,
				Tag.MENU, Tag.ROULETTE})
		public final boolean useCashierUrlInsteadDeposit;

		@ConfigOption(description = "If set to true - application version will be available in game menu", displayName = "Show version number in menu", tags = Tag.FEATURE)
		public final boolean enableVersionInMenu;

		/**
		 * Paired with customTimeFormatEnabled. This class only stores the format string and does
		 * not check it against the enabled flag.
		 */
		@ConfigOption(description = "Sets client timezone for server time", displayName = "Show time format in custom format", tags = Tag.FEATURE)
		public final String customTimeFormat;

		@ConfigOption(description = "If set to true - server time for live2 will be shown in format 2017-12-05-24:40:40 GMT +08:00", displayName = "Enable showing time format in custom format", tags = Tag.FEATURE)
		public final boolean customTimeFormatEnabled;

		/**
		 * Read through Config.isMultiDomainEnabled and passed into both Server address methods. It
		 * switches them between the fixed server IP and the root-domain placeholder substitution.
		 */
		@ConfigOption(description = "If set to true - root domains retrieved from launch intent, requested from Frontend; new URL templates are used etc.", displayName = "Multidomain enabled", tags = {Tag.FEATURE,
				Tag.MENU, Tag.ROULETTE})
		public final boolean multidomainEnabled;

		@ConfigOption(description = "If set to true - Login URL templates used is 3rdp_login or 3rdp_login_multidomain instead of live_native_login", displayName = "3rd party login enabled", tags = {Tag.FEATURE,
				Tag.MENU, Tag.ROULETTE})
		public final boolean thirdPartyLogin;

		@ConfigOption(description = "Send device language to IMS instead of sending hard-coded 'en'. Language forced by regulation still overrides device language.", displayName = "Send device language", tags = Tag.FEATURE)
		public final boolean sendDeviceLanguage;

		/**
		 * One of the two inputs to Config.isGooglePlayApp. When it is true, that method returns
		 * true without depending on the installer package.
		 */
		@ConfigOption(description = "If set to true - app is distributed via Google Play. Changes behavior of in-app updates, restricted versions etc.", displayName = "Distributed via Google Play", tags = Tag.FEATURE)
		public final boolean googlePlayDistribution;

		@ConfigOption(description = "If set to true and live_native_promotion URL template is configured - promotions  are shown in lobby menu", displayName = "Show promotions in menu", tags = Tag.FEATURE)
		public final boolean showPromotionsInMenu;

		/**
		 * Only matters while googlePlayDistribution is false. It lets isGooglePlayApp treat an
		 * install from "com.android.vending" as a Google Play install.
		 */
		@ConfigOption(description = "If set to true - Android API is used to verify whether app is installed via google play to disable in-app updates and enable geolocation", displayName = "Implicit Google Play distribution check", tags = Tag.FEATURE)
		public final boolean enableImplicitGooglePlayCheck;

		@ConfigOption(description = "If set to true - nickname appears instead of 'Balance' word in Roulette, and in tech panel for all games", displayName = "Show nickname in game", tags = Tag.FEATURE)
		public final boolean nicknameInGame;

		/**
		 * The only option in this group whose constructor default is true, so hardware decoding is
		 * on unless something later overrides the value.
		 */
		@ConfigOption(description = "If enabled - use mediacodec for hw decoding", displayName = "Mediacodec", tags = {Tag.FEATURE,
				Tag.VIDEO})
		public final boolean useMediacodec;

		/**
		 * Takes a long positional list of the group's options, so adding an option or reordering
		 * parameters means updating every call site in the same order, because neighbouring
		 * booleans can be swapped without a compile error.
		 */
		public Features(boolean showRegistrationButton, boolean showNickname, boolean showNicknameInPortrait,
				boolean aboutSectionEnabled, boolean rulesSectionEnabled, List<Orientation> categoriesImageFor,
				boolean showPromotionButtonGameLobbyPortrait, boolean enablePortraitInLogin, boolean userNameNumberOnly,
				Position categoriesImagePlacementPortrait, Position categoriesImagePlacementLandscape,
				boolean showGameSplashScreen, boolean showBralevoLogo, boolean enableLobbyBottomPanel,
				boolean showIntro, boolean showIntroAlways, boolean showSplash,
				boolean webLoginEnabled, int lobbyTimeoutSec, boolean showTipsButton, boolean showServerTime, boolean showLobbyTerms,
				boolean reverseDedicated, boolean defaultStateForLockButton, boolean enableUsernameInLobbyMenu,
				boolean termsConditionsEnabled, boolean enableConfirmHit,
				boolean enableConfirmDouble, boolean enableConfirmStand, boolean leaveWinningChipsEnabled, boolean showCloseOnWebView,
				boolean showPromotionsButtonInTopPanel, boolean promotionClickableImageEnabled, boolean uppercaseUser, boolean clearPassword,
				boolean homeButtonEnabled, boolean uppercaseFilterNames, long[] priorityTables, boolean tailBetEnabled,
				boolean sessionTimeEnabled, boolean enableLobbyMenu, String chatDealerNameTextColor,
				boolean ignoreBackByWebView, boolean enableTooltips, boolean showAlderneyLogo, boolean showBralevoCenterLogo,
				boolean useCashierUrlInsteadDeposit, boolean enableVersionInMenu, String customTimeFormat, boolean customTimeFormatEnabled) {
			// Assignments follow the parameter list one to one. Each value is stored unchanged,
			// including null references and the priorityTables array.
			super();
			this.showRegistrationButton = showRegistrationButton;
			this.showNickname = showNickname;
			this.showNicknameInPortrait = showNicknameInPortrait;
			this.aboutSectionEnabled = aboutSectionEnabled;
			this.rulesSectionEnabled = rulesSectionEnabled;
			this.categoriesImageFor = categoriesImageFor;
			this.showPromotionButtonGameLobbyPortrait = showPromotionButtonGameLobbyPortrait;
			this.enablePortraitInLogin = enablePortraitInLogin;
			this.userNameNumberOnly = userNameNumberOnly;
			this.categoriesImagePlacementPortrait = categoriesImagePlacementPortrait;
			this.categoriesImagePlacementLandscape = categoriesImagePlacementLandscape;
			this.showGameSplashScreen = showGameSplashScreen;
			this.showBralevoLogo = showBralevoLogo;
			this.enableLobbyBottomPanel = enableLobbyBottomPanel;
			this.showIntro = showIntro;
			this.showIntroAlways = showIntroAlways;
			this.showSplash = showSplash;
			this.webLoginEnabled = webLoginEnabled;
			this.lobbyTimeoutSec = lobbyTimeoutSec;
			this.showTipsButton = showTipsButton;
			this.showServerTime = showServerTime;
			this.showLobbyTerms = showLobbyTerms;
			this.reverseDedicated = reverseDedicated;
			this.defaultStateForLockButton = defaultStateForLockButton;
			this.enableUsernameInLobbyMenu = enableUsernameInLobbyMenu;
			this.termsConditionsEnabled = termsConditionsEnabled;
			this.enableConfirmHit = enableConfirmHit;
			this.enableConfirmDouble = enableConfirmDouble;
			this.enableConfirmStand = enableConfirmStand;
			this.leaveWinningChipsEnabled = leaveWinningChipsEnabled;
			this.showCloseOnWebView = showCloseOnWebView;
			this.showPromotionsButtonInTopPanel = showPromotionsButtonInTopPanel;
			this.promotionClickableImageEnabled = promotionClickableImageEnabled;
			this.uppercaseUser = uppercaseUser;
			this.clearPassword = clearPassword;
			this.homeButtonEnabled = homeButtonEnabled;
			this.uppercaseFilterNames = uppercaseFilterNames;
			this.priorityTables = priorityTables;
			this.tailBetEnabled = tailBetEnabled;
			this.sessionTimeEnabled = sessionTimeEnabled;
			this.enableLobbyMenu = enableLobbyMenu;
			this.chatDealerNameTextColor = chatDealerNameTextColor;
			this.ignoreBackByWebView = ignoreBackByWebView;
			this.enableTooltips = enableTooltips;
			this.showAlderneyLogo = showAlderneyLogo;
			this.showBralevoCenterLogo = showBralevoCenterLogo;
			this.useCashierUrlInsteadDeposit = useCashierUrlInsteadDeposit;
			this.enableVersionInMenu = enableVersionInMenu;
			this.customTimeFormat = customTimeFormat;
			this.customTimeFormatEnabled = customTimeFormatEnabled;
			// These eight options have no constructor parameter, so any Features built here gets
			// these fixed values. With multidomainEnabled false, Config's address helpers take the
			// non-multidomain branch, and with both Google Play flags false, isGooglePlayApp
			// returns false.
			multidomainEnabled = false;
			thirdPartyLogin = false;
			sendDeviceLanguage = false;
			googlePlayDistribution = false;
			showPromotionsInMenu = false;
			enableImplicitGooglePlayCheck = false;
			nicknameInGame = false;
			// Set to true, while the seven assignments above are set to false.
			useMediacodec  = true;
		}

	}

	/**
	 * Keys, identifiers and switches for third-party SDK and push integrations. Every field is
	 * final and set only from its matching constructor parameter, with no defaults or validation
	 * here.
	 */
	public static class Integration implements Serializable {
		private static final long serialVersionUID = -7096416145760610906L;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String googleProjectId;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String appsflyerKey;

		/**
		 * Held as an int with no range check, so zero or negative values are stored unchanged
		 * alongside the server IP, app code and SSL flag that go with it.
		 */
		@ConfigOption(tags = Tag.INTEGRATION)
		public final int ezPushPort;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String ezPushServerIp;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String ezPushAppCode;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean ezPushSSL;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String otherLevelsGcmSenderId;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean enablePushNotifications;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean eventTrackingAshxEnabled;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String ralnevanAppKey;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean urbanAirshipEnabled;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String otherLevelsAppKey;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String flurryKey;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String hasoffersAdvertiserId;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String hasoffersKey;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final String appsflyerAppId;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean enablePTAnalytics;

		@ConfigOption(tags = Tag.INTEGRATION)
		public final boolean enableGciSdk;

		/**
		 * A plain positional assignment of all eighteen options. Strings are stored as passed, so
		 * a missing key stays null and callers must check it before starting the corresponding
		 * integration.
		 */
		public Integration(String googleProjectId, String appsflyerKey, int ezPushPort, String ezPushServerIp,
				String ezPushAppCode, boolean ezPushSSL, String otherLevelsGcmSenderId, boolean enablePushNotifications,
				boolean eventTrackingAshxEnabled, String ralnevanAppKey, boolean urbanAirshipEnabled,
				String otherLevelsAppKey, String flurryKey, String hasoffersAdvertiserId, String hasoffersKey,
				String appsflyerAppId, boolean enablePTAnalytics, boolean enableGciSdk) {
			this.googleProjectId = googleProjectId;
			this.appsflyerKey = appsflyerKey;
			this.ezPushPort = ezPushPort;
			this.ezPushServerIp = ezPushServerIp;
			this.ezPushAppCode = ezPushAppCode;
			this.ezPushSSL = ezPushSSL;
			this.otherLevelsGcmSenderId = otherLevelsGcmSenderId;
			this.enablePushNotifications = enablePushNotifications;
			this.eventTrackingAshxEnabled = eventTrackingAshxEnabled;
			this.ralnevanAppKey = ralnevanAppKey;
			this.urbanAirshipEnabled = urbanAirshipEnabled;
			this.otherLevelsAppKey = otherLevelsAppKey;
			this.flurryKey = flurryKey;
			this.hasoffersAdvertiserId = hasoffersAdvertiserId;
			this.hasoffersKey = hasoffersKey;
			this.appsflyerAppId = appsflyerAppId;
			this.enablePTAnalytics = enablePTAnalytics;
			this.enableGciSdk = enableGciSdk;
		}
	}

	/**
	 * Settings used during core initialization, login hashing, the cashier and web views. Most
	 * fields are public and final, but the two vendor ids are private and read through
	 * getVendorId. The last three fields are not constructor parameters and end up null.
	 */
	public static class Internal implements Serializable {
		private static final long serialVersionUID = 6611828738953769315L;

		@ConfigOption(description = "Required for Live1 core initialization", tags = Tag.INTERNAL)
		public final boolean enableMultiDialogSupport;

		@ConfigOption(description = "Required for Live1 core initialization", tags = Tag.INTERNAL)
		public final String openBetChannel;

		/**
		 * Private, together with vendorIdTablet, so code outside Config reaches both through
		 * getVendorId, which selects one by device form factor.
		 */
		@ConfigOption(description = "Used to fill placeholder {vendorId} in urls for smartphones", displayName = "Vendor Id (Smaptphone)", tags = Tag.INTERNAL)
		private final String vendorIdSmart;

		@ConfigOption(description = "Used to fill placeholder {vendorId} in urls for tablets", displayName = "Vendor Id (Tablet)", tags = Tag.INTERNAL)
		private final String vendorIdTablet;

		@ConfigOption(displayName = "Cookie domain", tags = {Tag.INTERNAL, Tag.WEB_CLIENT})
		public final String cookieDomain;

		@ConfigOption(displayName = "\"sys_source_id\" url parameter", tags = Tag.INTERNAL)
		public final String sysSourceId;

		@ConfigOption(displayName = "Subtype for Help's \"About\" section", tags = {Tag.INTERNAL, Tag.GAME})
		public final AboutSubtype aboutSubtype;

		@ConfigOption(description = "If set to true - username will be ignored when computing hashed password", displayName = "Ignore username on hashing password", tags = {Tag.INTERNAL,
				Tag.LOGIN})
		public final boolean ignoreLoginOnHashingPwd;

		/**
		 * The description allows 0, 1 or 2, but the constructor stores any int without checking it
		 * against that range.
		 */
		@ConfigOption(description = "Hashing type for computing hashed password, (0, 1, or 2)", displayName = "Hashing type", tags = {Tag.INTERNAL,
				Tag.LOGIN})
		public final int hashingType;

		@ConfigOption(displayName = "Cashier post data", tags = {Tag.INTERNAL, Tag.WEB_CLIENT})
		public final String cashierPostData;

		@ConfigOption(description = "If any url opened inside webview starts with this prefix, webview would be closed", displayName = "Url prefix to close webview", tags = {Tag.INTERNAL,
				Tag.WEB_CLIENT})
		public final String ignoreUrlPrefix;

		@ConfigOption(description = "If configured - url for cashier would be requested by this url template", displayName = "Custom cashier url template", tags = {Tag.INTERNAL,
				Tag.URL, Tag.TEMPLATE})
		public final String customCashierUrlTemplate;

		@ConfigOption(displayName = "Clear cookies in cashier", tags = {Tag.INTERNAL, Tag.WEB_CLIENT})
		public final boolean clearCookiesInCashier;

		@ConfigOption(displayName = "Login to UMS", tags = {Tag.INTERNAL, Tag.LOGIN})
		public final boolean loginToUMS;

		@ConfigOption(description = "Used to find username in registration url", displayName = "Username prefix in register url", tags = {Tag.INTERNAL,
				Tag.WEB_CLIENT})
		public final String registerUserNamePrefix;

		@ConfigOption(displayName = "Use hashed password for cashier", tags = {Tag.INTERNAL, Tag.WEB_CLIENT})
		public final boolean useHashedPasswordForCashier;

		/**
		 * Declared as the concrete HashMap type rather than Map. The constructor keeps the
		 * caller's map reference, so later changes to that map are visible here, and null is
		 * accepted.
		 */
		@ConfigOption(description = "Map to override error messages for some error codes", displayName = "Custom error messages", tags = Tag.INTERNAL)
		public final HashMap<Integer, String> errorMessages;
		
		@ConfigOption(displayName = "Wallet Configuration", tags = {Tag.INTERNAL, Tag.WEB_CLIENT})
		public final WalletConfiguration walletConfiguration;

		@ConfigOption(description = "Text for FAQ dialog", displayName = "FAQ text", tags = Tag.INTERNAL)
		public final String faqText;

		@ConfigOption(description = "If set to true - every time user open cashier, cashier url would be requested through url templates", displayName = "Request cashier url", tags = Tag.INTERNAL)
		public final boolean requestCashierUrl;

		@ConfigOption(description = "Enable certain sections (tips, cashier, server time) in help files", displayName = "Adjust help files for KIOSKCO", tags = Tag.INTERNAL)
		public final boolean helpFilesForKiosk;

		@ConfigOption(description = "Internal config option used for KIOSKCO builds that are considered to be installed by installer." +
				"<br> It's set to true for correct workflow", displayName = "Should exit on first launch", tags = Tag.INTERNAL)
		public final boolean shouldExitOnFirstLaunch;

		@ConfigOption(description = "Internal config for WebViewClient type", displayName = "Web client config", tags = Tag.INTERNAL)
		public final WebViewClientType webViewClientType;

		@ConfigOption(description = "Cashier for KIOSKCO. Corresponds to 'cashier_multidomain' URL template", displayName = "KIOSKCO cashier with multidomain placeholder", tags = Tag.INTERNAL)
		public final String cashierMultidomain;

		@ConfigOption(description = "Internal option to determine a file to load coins config, default is \"coins.json\", for kioskco - \"coins-kioskco.json\"", displayName = "Coins config file name", tags = Tag.INTERNAL)
		public final String coinsConfigFileName;

		/**
		 * Assigns the twenty-two parameters in order. webViewClientType, cashierMultidomain and
		 * coinsConfigFileName have no parameter and are set to null, so their readers must handle
		 * null or a default chosen elsewhere.
		 */
		public Internal(boolean enableMultiDialogSupport, String openBetChannel, String vendorIdSmart,
				String vendorIdTablet, String cookieDomain, String sysSourceId, AboutSubtype aboutSubtype,
				boolean ignoreLoginOnHashingPwd, int hashingType, String cashierPostData, String ignoreUrlPrefix,
				String customCashierUrlTemplate, boolean clearCookiesInCashier, boolean loginToUMS,
				String registerUserNamePrefix, boolean useHashedPasswordForCashier, 
				HashMap<Integer, String> errorMessages, WalletConfiguration walletConfiguration,
				String faqText, boolean requestCashierUrl, boolean helpFilesForKiosk, boolean shouldExitOnFirstLaunch) {
			super();
			this.enableMultiDialogSupport = enableMultiDialogSupport;
			this.openBetChannel = openBetChannel;
			this.vendorIdSmart = vendorIdSmart;
			this.vendorIdTablet = vendorIdTablet;
			this.cookieDomain = cookieDomain;
			this.sysSourceId = sysSourceId;
			this.aboutSubtype = aboutSubtype;
			this.ignoreLoginOnHashingPwd = ignoreLoginOnHashingPwd;
			this.hashingType = hashingType;
			this.cashierPostData = cashierPostData;
			this.ignoreUrlPrefix = ignoreUrlPrefix;
			this.customCashierUrlTemplate = customCashierUrlTemplate;
			this.clearCookiesInCashier = clearCookiesInCashier;
			this.loginToUMS = loginToUMS;
			this.registerUserNamePrefix = registerUserNamePrefix;
			this.useHashedPasswordForCashier = useHashedPasswordForCashier;
			this.errorMessages = errorMessages;
			this.walletConfiguration = walletConfiguration;
			this.faqText = faqText;
			this.requestCashierUrl = requestCashierUrl;
			this.helpFilesForKiosk = helpFilesForKiosk;
			this.shouldExitOnFirstLaunch = shouldExitOnFirstLaunch;
			// Explicit null assignments are required because these final fields have no
			// initializer. Java needs every final field assigned exactly once in each constructor.
			webViewClientType = null;
			cashierMultidomain = null;
			coinsConfigFileName = null;
		}

		/**
		 * Returns vendorIdTablet when isTablet is true and vendorIdSmart otherwise. Either may be
		 * null, and no fallback to the other id is attempted. Example: getVendorId(true) with
		 * vendorIdTablet=null returns null even if vendorIdSmart is set.
		 */
		public final String getVendorId(boolean isTablet) {
			return isTablet ? vendorIdTablet : vendorIdSmart;
		}
	}

	/**
	 * URLs and URL templates, almost all public final Strings set one to one by the constructor.
	 * jackpotTutorialUrl keeps its initializer, and wrappedGamesConfigUrl, jackpotCeremonyUrl and
	 * debug3rdpUrl have no parameter and are set to null.
	 */
	public static class Urls implements Serializable {
		private static final long serialVersionUID = -3433579394303027041L;

		/**
		 * Assigned in its declaration and not in the constructor. Java forbids assigning a final
		 * field twice, so the constructor cannot set it without removing this initializer.
		 */
		@ConfigOption(displayName = "Jackpot video tutorial url", tags = Tag.URL)
		public final String jackpotTutorialUrl = null;

		@ConfigOption(displayName = "Underage warning", tags = {Tag.URL, Tag.REGULATION, Tag.ICON, Tag.TEMPLATE})
		public final String underageWarningUrl;

		@ConfigOption(displayName = "AAMS licensee", tags = {Tag.URL, Tag.REGULATION, Tag.ICON, Tag.TEMPLATE})
		public final String aamsLicenseeUrl;		

		@ConfigOption(displayName = "Register success url", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String registerSuccessUrl;

		@ConfigOption(displayName = "Cashier back url", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String cashierBackUrl;

		@ConfigOption(displayName = "Acme", tags = Tag.URL)
		public final String bralevoUrl;

		@ConfigOption(displayName = "Games", tags = Tag.URL)
		public final String gamesUrl;

		@ConfigOption(displayName = "Login", tags = {Tag.URL, Tag.LOGIN, Tag.TEMPLATE})
		public final String loginUrl;

		@ConfigOption(displayName = "Cookies policy", tags = {Tag.URL, Tag.TEMPLATE})
		public final String cookiesPolicyUrl;

		@ConfigOption(displayName = "Gambling therapy", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String gamblingTherapyUrl;

		/**
		 * Breaks the lowerCamel naming of the other fields. The constructor parameter ppSportsURL
		 * is assigned to it explicitly.
		 */
		@ConfigOption(displayName = "PPSports")
		public final String PPSportsURL;

		@ConfigOption(displayName = "More games", tags = {Tag.URL, Tag.TEMPLATE, Tag.MENU})
		public final String moreGamesUrl;

		@ConfigOption(displayName = "Ludomani", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String ludomaniUrl;

		@ConfigOption(displayName = "Terms", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String termsUrl;

		@ConfigOption(displayName = "Child protection", tags = {Tag.URL, Tag.ICON})
		public final String childProtectionURL;

		@ConfigOption(displayName = "Casino", tags = Tag.URL)
		public final String casinoUrl;

		@ConfigOption(displayName = "Wrapped game", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String wrappedGamesConfigUrl;

		@ConfigOption(displayName = "Jocresponsabil", tags = {Tag.URL, Tag.TEMPLATE})
		public final String jocresponsabilUrl;
		@ConfigOption(displayName = "Ordenacionjuego", tags = {Tag.URL, Tag.TEMPLATE})
		public final String ordenacionjuegoUrl;

		@ConfigOption(displayName = "Update version", tags = Tag.URL)
		public final String updateVersionUrl;

		@ConfigOption(displayName = "Custom icon header", tags = {Tag.URL, Tag.ICON})
		public final String customIconHeaderUrl;

		@ConfigOption(displayName = "Iom", tags = Tag.URL)
		public final String iomUrl;

		@ConfigOption(displayName = "Gambling commission", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String gamblingCommissionUrl;

		@ConfigOption(displayName = "Lock button", tags = Tag.URL)
		public final String lockButtonUrl;

		@ConfigOption(displayName = "Jugarbien", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String jugarbienUrl;

		@ConfigOption(displayName = "Norton", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String nortonUrl;

		@ConfigOption(displayName = "Anpc", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String anpcUrl;

		@ConfigOption(displayName = "Casino icon header", tags = {Tag.URL, Tag.ICON})
		public final String casinoIconHeaderUrl;

		@ConfigOption(displayName = "Register back url", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String registerBackUrl;

		@ConfigOption(displayName = "Promotion", tags = {Tag.URL, Tag.TEMPLATE})
		public final String promotionUrl;

		@ConfigOption(displayName = "Sportsbook", tags = Tag.URL)
		public final String sportsUrl;
		@ConfigOption(displayName = "Lga", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String lgaUrl;
		@ConfigOption(displayName = "Promotion clickable image", tags = {Tag.URL, Tag.MENU, Tag.LOBBY})
		public final String promotionClickableImageUrl;
		@ConfigOption(displayName = "Forgotten password back url", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String forgottenPasswordBackUrl;
		@ConfigOption(displayName = "My account", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOBBY})
		public final String myAccountUrl;
		@ConfigOption(displayName = "Samplebet bonus store", tags = {Tag.URL, Tag.LOBBY})
		public final String ladbrokesBonusStoreUrl;
		@ConfigOption(displayName = "Slots", tags = {Tag.URL, Tag.LOBBY})
		public final String slotsUrl;
		@ConfigOption(displayName = "Gioko", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String giokoUrl;
		@ConfigOption(displayName = "Upgrade apk", tags = {Tag.URL, Tag.TEMPLATE})
		public final String upgradeApkUrl;
		@ConfigOption(displayName = "AAMS", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String aamsUrl;
		@ConfigOption(displayName = "Onjn", tags = {Tag.URL, Tag.TEMPLATE})
		public final String onjnUrl;
		@ConfigOption(displayName = "Gibraltar gov", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String gibraltarGovUrl;
		@ConfigOption(displayName = "Cashier", tags = {Tag.URL, Tag.TEMPLATE})
		public final String cashierUrl;
		@ConfigOption(displayName = "Forgotten password", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOGIN})
		public final String forgottenPasswordUrl;
		@ConfigOption(displayName = "Register", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOGIN})
		public final String registerUrl;
		@ConfigOption(displayName = "Withdraw", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOBBY})
		public final String withdrawUrl;
		@ConfigOption(displayName = "Agcc", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String agccUrl;
		@ConfigOption(displayName = "Login back url", tags = {Tag.URL, Tag.WEB_CLIENT, Tag.LOGIN})
		public final String loginBackUrl;

		@ConfigOption(displayName = "Terms in login page", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOGIN})
		public final String termsUrlInLoginPage;

		@ConfigOption(displayName = "Responsible gaming", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOGIN, Tag.MENU})
		public final String responsibleGamingUrl;
		@ConfigOption(displayName = "Login success", tags = {Tag.URL, Tag.WEB_CLIENT, Tag.LOGIN})
		public final String loginSuccessUrl;
		@ConfigOption(displayName = "Login success", tags = {Tag.URL, Tag.WEB_CLIENT, Tag.LOGIN})
		public final String alternativeLoginSuccessUrl;

		@ConfigOption(displayName = "Juego seguro", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String juegoSeguroUrl;
		@ConfigOption(displayName = "Gamcare", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String gamcareUrl;
		@ConfigOption(displayName = "Deposit", tags = {Tag.URL, Tag.TEMPLATE, Tag.LOBBY})
		public final String depositUrl;

		@ConfigOption(displayName = "Deposit fail", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String depositFailUrl;

		@ConfigOption(displayName = "Cashier success", tags = {Tag.URL, Tag.WEB_CLIENT})
		public final String cashierSuccessUrl;

		@ConfigOption(displayName = "Bingo", tags = Tag.URL)
		public final String bingoUrl;

		@ConfigOption(displayName = "Customer support", tags = Tag.TEMPLATE)
		public final String customerSupport;

		@ConfigOption(displayName = "Help center", tags = {Tag.URL, Tag.TEMPLATE})
		public final String helpCentre;

		/**
		 * Its description says a URL template can override this value. That override is not
		 * applied in this class, which only stores the string.
		 */
		@ConfigOption(description = 
				"URL of client configuration file. Can be overridden by configuring \"live_native_regulation_icons\" URL template."
						+ " See https://wiki.example/display/LIVE/External+client+configuration", displayName = "Brand config file URL", tags = {Tag.REGULATION,
				Tag.URL})
		public final String regulationIconsConfigUrl;
		
		/**
		 * Stored as given. Any override by a URL template happens outside this class.
		 */
		@ConfigOption(description = 
				"URL to open when user clicks on a regulation text (\"Gambling can be addictive...\". Can be overridden by configuring "
						+ "\"live_native_regulation_text\" URL template.", displayName = "\"live_native_regulation_text\" URL", tags = Tag.REGULATION)
		public final String regulationIconsTextUrl;
		@ConfigOption(description = "URL corresponding to live_native_change_password URL template", displayName = "Change password", tags = {Tag.URL,
				Tag.TEMPLATE, Tag.PASSWORD})
		public final String changePassword;
		@ConfigOption(description = "URL corresponding to live_native_transaction_history URL template", displayName = "Transaction history", tags = {Tag.URL,
				Tag.TEMPLATE})
		public final String transactionHistory;
		@ConfigOption(description = "URL corresponding to live_native_game_history URL template", displayName = "Gaming history", tags = {Tag.URL,
				Tag.TEMPLATE})
		public final String gamingHistory;
	
		@ConfigOption(displayName = "Gambling commission menu", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String gamblingCommissionMenuUrl;
		@ConfigOption(displayName = "AGCC ordinance template", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String AGCC_ordinanceMenuUrl;

		@ConfigOption(displayName = "Jackpot ceremony url", tags = Tag.URL)
		public final String jackpotCeremonyUrl;

		@ConfigOption(displayName = "3rd party login URL (for tests)", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String debug3rdpUrl;

		@ConfigOption(displayName = "Confianza ", tags = {Tag.URL, Tag.TEMPLATE, Tag.ICON})
		public final String confianzaUrl;
		
		@ConfigOption(displayName = "aprobado template", tags = {Tag.URL, Tag.TEMPLATE})
		public final String aprobadoUrl;

		/**
		 * Positional parameters map to same-named fields except ppSportsURL to PPSportsURL and
		 * agcc_ordinanceMenuUrl to AGCC_ordinanceMenuUrl. Three fields get null because they have
		 * no parameter, so keep the argument order aligned with this list when adding a URL.
		 */
		public Urls(String underageWarningUrl, String aamsLicenseeUrl, String registerSuccessUrl, String cashierBackUrl,
				String bralevoUrl, String gamesUrl, String loginUrl, String cookiesPolicyUrl,
				String gamblingTherapyUrl, String ppSportsURL, String moreGamesUrl, String ludomaniUrl, String termsUrl,
				String childProtectionURL, String casinoUrl, String jocresponsabilUrl, String ordenacionjuegoUrl,
				String updateVersionUrl, String customIconHeaderUrl, String iomUrl, String gamblingCommissionUrl,
				String lockButtonUrl, String jugarbienUrl, String nortonUrl, String anpcUrl, String casinoIconHeaderUrl,
				String registerBackUrl, String promotionUrl, String sportsUrl, String lgaUrl,
				String promotionClickableImageUrl, String forgottenPasswordBackUrl, String myAccountUrl,
				String ladbrokesBonusStoreUrl, String slotsUrl, String giokoUrl, String upgradeApkUrl, String aamsUrl,
				String onjnUrl, String gibraltarGovUrl, String cashierUrl, String forgottenPasswordUrl,
				String registerUrl, String withdrawUrl, String agccUrl, String loginBackUrl, String termsUrlInLoginPage,
				String responsibleGamingUrl, String loginSuccessUrl, String alternativeLoginSuccessUrl,
				String juegoSeguroUrl, String gamcareUrl, String depositUrl, String depositFailUrl,
				String cashierSuccessUrl, String bingoUrl, String customerSupport, String helpCentre,
				String regulationIconsConfigUrl,String regulationIconsTextUrl, String changePassword, String transactionHistory, String gamingHistory,
				String gamblingCommissionMenuUrl, String agcc_ordinanceMenuUrl, String confianzaUrl, String aprobadoUrl) {
			super();
			this.underageWarningUrl = underageWarningUrl;
			this.aamsLicenseeUrl = aamsLicenseeUrl;
			this.registerSuccessUrl = registerSuccessUrl;
			this.cashierBackUrl = cashierBackUrl;
			this.bralevoUrl = bralevoUrl;
			this.gamesUrl = gamesUrl;
			this.loginUrl = loginUrl;
			this.cookiesPolicyUrl = cookiesPolicyUrl;
			this.gamblingTherapyUrl = gamblingTherapyUrl;
			this.PPSportsURL = ppSportsURL;
			this.moreGamesUrl = moreGamesUrl;
			this.ludomaniUrl = ludomaniUrl;
			this.termsUrl = termsUrl;
			this.childProtectionURL = childProtectionURL;
			this.casinoUrl = casinoUrl;
			// No parameter exists for this field, so it is always null after this constructor. The
			// same holds for jackpotCeremonyUrl and debug3rdpUrl below.
			this.wrappedGamesConfigUrl = null;
			this.jocresponsabilUrl = jocresponsabilUrl;
			this.ordenacionjuegoUrl = ordenacionjuegoUrl;
			this.updateVersionUrl = updateVersionUrl;
			this.customIconHeaderUrl = customIconHeaderUrl;
			this.iomUrl = iomUrl;
			this.gamblingCommissionUrl = gamblingCommissionUrl;
			this.lockButtonUrl = lockButtonUrl;
			this.jugarbienUrl = jugarbienUrl;
			this.nortonUrl = nortonUrl;
			this.anpcUrl = anpcUrl;
			this.casinoIconHeaderUrl = casinoIconHeaderUrl;
			this.registerBackUrl = registerBackUrl;
			this.promotionUrl = promotionUrl;
			this.sportsUrl = sportsUrl;
			this.lgaUrl = lgaUrl;
			this.promotionClickableImageUrl = promotionClickableImageUrl;
			this.forgottenPasswordBackUrl = forgottenPasswordBackUrl;
			this.myAccountUrl = myAccountUrl;
			this.ladbrokesBonusStoreUrl = ladbrokesBonusStoreUrl;
			this.slotsUrl = slotsUrl;
			this.giokoUrl = giokoUrl;
			this.upgradeApkUrl = upgradeApkUrl;
			this.aamsUrl = aamsUrl;
			this.onjnUrl = onjnUrl;
			this.gibraltarGovUrl = gibraltarGovUrl;
			this.cashierUrl = cashierUrl;
			this.forgottenPasswordUrl = forgottenPasswordUrl;
			this.registerUrl = registerUrl;
			this.withdrawUrl = withdrawUrl;
			this.agccUrl = agccUrl;
			this.loginBackUrl = loginBackUrl;
			this.termsUrlInLoginPage = termsUrlInLoginPage;
			this.responsibleGamingUrl = responsibleGamingUrl;
			this.loginSuccessUrl = loginSuccessUrl;
			this.alternativeLoginSuccessUrl = alternativeLoginSuccessUrl;
			this.juegoSeguroUrl = juegoSeguroUrl;
			this.gamcareUrl = gamcareUrl;
			this.depositUrl = depositUrl;
			this.depositFailUrl = depositFailUrl;
			this.cashierSuccessUrl = cashierSuccessUrl;
			this.bingoUrl = bingoUrl;
			this.customerSupport = customerSupport;
			this.helpCentre = helpCentre;
			this.regulationIconsConfigUrl = regulationIconsConfigUrl;
			this.regulationIconsTextUrl = regulationIconsTextUrl;
			this.changePassword = changePassword;
			this.transactionHistory = transactionHistory;
			this.gamingHistory = gamingHistory;
			this.gamblingCommissionMenuUrl = gamblingCommissionMenuUrl;
			// The underscore-named parameter is mapped onto the upper-case field name. Renaming
			// either side requires keeping this assignment in step.
			this.AGCC_ordinanceMenuUrl = agcc_ordinanceMenuUrl;
			this.jackpotCeremonyUrl = null;
			this.debug3rdpUrl = null;
			this.confianzaUrl = confianzaUrl;
			this.aprobadoUrl = aprobadoUrl;
		}

	}

	/**
	 * Regulatory display switches and location rules. Config.isLocationRestricted reads
	 * locationRestricted and googlePlayLocationRestricted, and enabled() reports whether any
	 * regulation type is in force.
	 */
	public static class Regulations implements Serializable {
		
		private static final long serialVersionUID = 4811710562770695070L;

		/**
		 * Compared against Regulation.NONE by enabled(). A null value counts as enabled there,
		 * because null is not equal to NONE.
		 */
		@ConfigOption(description = "Regulation type. \"none\" for non-regulated brands, or country name for regulated (e.g. finnish, italian, etc.)", displayName = "Regulation", tags = Tag.REGULATION)
		public final Regulation regulation;

		@ConfigOption(description = "If set to true - regulation elements will be displayed in Lobby menu", displayName = "Regulations in lobby menu", tags = {Tag.REGULATION,
				Tag.UI, Tag.LOBBY, Tag.MENU})
		public final boolean enableRegulationsMenuLobby;

		@ConfigOption(description = "If set to true - regulation elements will be displayed in game menu", displayName = "Regulations in game menu", tags = {Tag.REGULATION,
				Tag.UI, Tag.MENU, Tag.GAME})
		public final boolean enableRegulationsMenuGame;

		@ConfigOption(description = "If set to true - regulations text will be displayed in menu. Should be used in conjunction with \"enableRegulationsMenuLobby\"", displayName = "Regulation text in lobby menu", tags = {Tag.REGULATION,
				Tag.UI, Tag.MENU, Tag.LOBBY})
		public final boolean enableMenuRegulationsText;

		@ConfigOption(description = "If set to true - regulations bottom panel is displayed in login", displayName = "Regulation bottom panel in login", tags = {Tag.REGULATION,
				Tag.UI, Tag.LOGIN})
		public final boolean enableRegulationsPanelInLogin;

		@ConfigOption(description = "If set to true - regulations bottom panel is displayed in lobby", displayName = "Regulation bottom panel in lobby", tags = {Tag.REGULATION,
				Tag.UI, Tag.LOBBY})
		public final boolean enableRegulationsPanelInLobby;

		@ConfigOption(description = "If set to true - regulations bottom panel is displayed in game", displayName = "Regulation bottom panel in game", tags = {Tag.REGULATION,
				Tag.UI, Tag.GAME})
		public final boolean enableRegulationsPanelInGame;

		@ConfigOption(description = "If set to true - regulation icons displayed in bottom panel in game "
				+ "(actually, it's a hack to avoid code duplication. Used only for samplebrand_italy", displayName = "Regulation icons in bottom panel in game", tags = {Tag.REGULATION,
				Tag.UI, Tag.GAME})
		public final boolean enableGameRegulationIconsBottomPanel;

		@ConfigOption(description = "If set to true - a line separating menu content and regulation elements is displayed", displayName = "Regulation separator in menu", tags = {Tag.REGULATION,
				Tag.UI, Tag.MENU})
		public final boolean enableMenuRegulationsSeparator;

		/**
		 * Countries where the client may run when a location restriction is active. It is stored
		 * by reference and can be null, and this class never consults it.
		 */
		@ConfigOption(description = "List of allowed countries to launch client", displayName = "Allowed countries", tags = {Tag.FEATURE,
				Tag.LOCATION, Tag.REGULATION})
		public final List<String> allowedCountries;

		/**
		 * Applies to every install. When true, Config.isLocationRestricted returns true without
		 * checking the installer.
		 */
		@ConfigOption(description = "If set to true - client is restricted to play casino except countries from allowedCountries", displayName = "Location Restriction", tags = {Tag.REGULATION,
				Tag.LOCATION})
		public final boolean locationRestricted;

		/**
		 * Applies only when Config.isGooglePlayApp is true. The constructor sets it to false, so
		 * it can only be true when a deserializer sets it.
		 */
		@ConfigOption(description = "If set to true - client, if downloaded from Google Play, is restricted to play casino except countries from allowedCountries", displayName = "Location Restriction - Google Play", tags = {Tag.REGULATION,
				Tag.LOCATION})
		public final boolean googlePlayLocationRestricted;

		/**
		 * Eleven positional parameters map onto the same-named fields. The allowed-countries
		 * parameter is spelled alowedCountries, and googlePlayLocationRestricted has no parameter
		 * at all.
		 */
		public Regulations(Regulation regulation, boolean enableRegulationsMenuLobby, boolean enableRegulationsMenuGame,
				boolean enableMenuRegulationsText, boolean enableRegulationsPanelInLogin,
				boolean enableRegulationsPanelInLobby, boolean enableRegulationsPanelInGame,
				boolean enableGameRegulationIconsBottomPanel, boolean enableMenuRegulationsSeparator,
				List<String> alowedCountries, boolean locationRestricted) {
			super();
			this.regulation = regulation;
			this.enableRegulationsMenuLobby = enableRegulationsMenuLobby;
			this.enableRegulationsMenuGame = enableRegulationsMenuGame;
			this.enableMenuRegulationsText = enableMenuRegulationsText;
			this.enableRegulationsPanelInLogin = enableRegulationsPanelInLogin;
			this.enableRegulationsPanelInLobby = enableRegulationsPanelInLobby;
			this.enableRegulationsPanelInGame = enableRegulationsPanelInGame;
			this.enableGameRegulationIconsBottomPanel = enableGameRegulationIconsBottomPanel;
			this.enableMenuRegulationsSeparator = enableMenuRegulationsSeparator;
			this.allowedCountries = alowedCountries;
			this.locationRestricted = locationRestricted;
			// Explicit false because the field is final with no initializer. With this default,
			// Google Play installs are restricted only through locationRestricted.
			this.googlePlayLocationRestricted = false;
		}
		
		/**
		 * True for every regulation value other than NONE, including null. Example:
		 * regulation=NONE returns false, while any named country regulation or a null value
		 * returns true.
		 */
		public boolean enabled() {
			return regulation != Regulation.NONE;
		}

	}
	
	/**
	 * Connection settings for one backend: system ids, Live1 OpenAPI host and port, Live2 host and
	 * port, SSL flags, and the root-domain placeholders used in multidomain mode. Config keeps two
	 * instances, and its address helpers use only the one under "server".
	 */
	public static class Server implements Serializable {
		private static final long serialVersionUID = -549208687470638535L;

		@ConfigOption(displayName = "Casino System ID", tags = {Tag.SERVER, Tag.LIVE1})
		public final int systemId;

		@ConfigOption(displayName = "OpenAPI System ID", tags = {Tag.SERVER, Tag.LIVE1})
		public final int openApiSystemId;

		@ConfigOption(displayName = "OpenAPI System ID", tags = Tag.SERVER)
		public final boolean useOpenApiSystemIdForCashier;

		@ConfigOption(displayName = "Live2 System ID", tags = {Tag.SERVER, Tag.LIVE2})
		public final int live2SystemId;

		@ConfigOption(displayName = "Casino Name", tags = Tag.SERVER)
		public final String casinoName;

		/**
		 * Private, so it is read only inside Config. getLive1ServerAddress reads this field on the
		 * object returned by U.serverConfig(), not on the instance whose method is running.
		 */
		@ConfigOption(description = "Live1 OpenAPI server domain name/IP address", displayName = "OpenAPI Server", tags = {Tag.SERVER,
				Tag.LIVE1})
		private final String serverIp;
		
		@ConfigOption(description = "Live2 game server domain name/IP address", displayName = "Live2 Game Server", tags = {Tag.SERVER,
				Tag.LIVE2})
		public final String newLiveServerIp;

		@ConfigOption(description = "If set to true - app will attempt to connect to Live2 server according to configuration, "
				+ "otherwise - Live2 server configuration is ignored.", displayName = "Enable Live2", tags = {Tag.SERVER,
				Tag.LIVE2})
		public final boolean live2Enabled;

		@ConfigOption(description = "If set to true - Live1 socket will be opened with SSL", displayName = "Enable Live1 SSL", tags = Tag.SERVER)
		public final boolean enableSSL;

		@ConfigOption(displayName = "Live1 OpenAPI port", tags = {Tag.SERVER, Tag.LIVE1})
		public final int serverPort;

		@ConfigOption(displayName = "Live2 Game server port", tags = {Tag.SERVER, Tag.LIVE2})
		public final int newLivePort;

		@ConfigOption(displayName = "Live2 enable ssl", tags = {Tag.SERVER, Tag.LIVE2})
		public final boolean enableLive2SSL;

		/**
		 * A host template expected to contain ROOT_DOMAIN_PLACEHOLDER. For example,
		 * "oapi.[superdomain]" with baseRootDomain "example.com" becomes "oapi.example.com". If
		 * the token is absent, the template is returned unchanged.
		 */
		@ConfigOption(displayName = "OpenAPI root domain placeholder", tags = {Tag.SERVER, Tag.LIVE1})
		public final String oapiRootDomainPlaceholder;

		/**
		 * Same substitution as the OpenAPI placeholder, but used by getFrontendServerAddress. A
		 * missing value there throws ConfigException in multidomain mode.
		 */
		@ConfigOption(displayName = "Frontend root domain placeholder", tags = {Tag.SERVER, Tag.LIVE1})
		public final String frontendRootDomainPlaceholder;

		/**
		 * The value put in place of ROOT_DOMAIN_PLACEHOLDER in both templates. Both address
		 * methods throw ConfigException in multidomain mode when it is null.
		 */
		@ConfigOption(description = "Live1 server/frontend base root domain", displayName = "Base root domain", tags = {Tag.SERVER,
				Tag.LIVE1})
		public final String baseRootDomain;

		@ConfigOption(displayName = "Live1 Frontend port", tags = {Tag.SERVER, Tag.LIVE1})
		public final int frontendPort;

		@ConfigOption(description = "If set to true - Live1 frontend socket will be opened with SSL", displayName = "Enable frontend connection SSL", tags = Tag.SERVER)
		public final boolean frontendSSL;

		/**
		 * A no-argument constructor that fills every final field with zero, false or null. Gson
		 * uses a no-argument constructor when one exists, so JSON keys that are missing keep these
		 * zero values instead of being left uninitialized.
		 */
		public Server() {
			this.systemId = 0;
			this.openApiSystemId = 0;
			this.useOpenApiSystemIdForCashier = false;
			this.live2SystemId = 0;
			this.casinoName = null;
			this.serverIp = null;
			this.newLiveServerIp = null;
			this.live2Enabled = false;
			this.enableSSL = false;
			this.serverPort = 0;
			this.newLivePort = 0;
			this.enableLive2SSL = false;
			this.oapiRootDomainPlaceholder = null;
			this.frontendRootDomainPlaceholder = null;
			this.baseRootDomain = null;
			this.frontendPort = 0;
			this.frontendSSL = false;
		}

		/**
		 * Chooses between two address sources. In multidomain mode it substitutes baseRootDomain
		 * into oapiRootDomainPlaceholder. Otherwise it returns serverIp as read from
		 * U.serverConfig(), so this instance's own placeholder and root domain play no part in
		 * that branch.
		 */
		public String getLive1ServerAddress(boolean multidomainEnabled) {
			String address;
			if (multidomainEnabled) {
				// Both values are needed for the substitution. Without this check, a null
				// placeholder would throw NullPointerException on replace, and a null root domain
				// would also make replace throw. The explicit ConfigException names the missing
				// settings instead.
				if (baseRootDomain == null || oapiRootDomainPlaceholder == null) {
					throw new ConfigException(
							"Configuration is incorrect. Missing either oapiRootDomainPlaceholder or baseRootDomain in server config.");
				}

				// String.replace swaps every occurrence of the token, not just the first. Example:
				// "oapi.[superdomain]" with baseRootDomain "example.com" yields
				// "oapi.example.com".
				address = oapiRootDomainPlaceholder.replace(ROOT_DOMAIN_PLACEHOLDER, baseRootDomain);
			} else {
				// An empty string is returned as is. If serverIp is null there, the method returns
				// null without throwing.
				address = U.serverConfig().serverIp;
			}
			
			return address;
		}

		/**
		 * Frontend counterpart of getLive1ServerAddress, with the same validation. When
		 * multidomain is off it has no fallback source and returns null.
		 */
		public String getFrontendServerAddress(boolean multidomainEnabled) {
			// Starts as null so that the non-multidomain path falls through to the return with no
			// address.
			String address = null;
			if (multidomainEnabled) {
				if (baseRootDomain == null || frontendRootDomainPlaceholder == null) {
					throw new ConfigException(
							"Configuration is incorrect. Missing either frontendRootDomainPlaceholder or baseRootDomain in server config.");
				}

				// Example: frontendRootDomainPlaceholder "fe.[superdomain]" and baseRootDomain
				// "example.com" give "fe.example.com".
				address = frontendRootDomainPlaceholder.replace(ROOT_DOMAIN_PLACEHOLDER, baseRootDomain);
			}

			return address;
		}
	}
	
	/**
	 * Developer switches for video, config tools, betting flow and wrapped games. Most are final
	 * and set by the constructor, but showVideoErrors, debugWrappedGamesList and
	 * debugWrappedGamesUrl are non-final and can change after construction.
	 */
	public static class Debug implements Serializable {
		private static final long serialVersionUID = -7567987514624626295L;

		@ConfigOption(description = "If set to true - you can switch stream in game by long tap in top bar", displayName = "Switch streams", tags = {Tag.DEBUG,
				Tag.VIDEO})
		public final boolean debugSwitchStreams;

		@ConfigOption(description = "If set to true:" +
				"<br><li><b>CONFIG</b> button would be shown even for release builds" +
				"<br><li> GW version would be shown for not Live2 standalone builds", displayName = "Config support", tags = Tag.DEBUG)
		public final boolean debugConfigSupport;

		@ConfigOption(description = "If set to true - above all video streams useful data would be shown", displayName = "Show video HUD", tags = Tag.DEBUG)
		public final boolean debugVideoHud;

		@ConfigOption(displayName = "Video FPS expected", tags = Tag.DEBUG)
		public final int debugFPS;

		@ConfigOption(description = "If set to true - betting round would not start while video is loading", displayName = "Play with video", tags = Tag.DEBUG)
		public final boolean playWithVideo;

		@ConfigOption(description = "If set to false Golden chips would never be requested from server", displayName = "Enable GC request", tags = Tag.DEBUG)
		public final boolean enableGCRequest;

		@ConfigOption(description = "If set to true - broken games would not bother you", displayName = "Skip broken games", tags = Tag.DEBUG)
		public final boolean skipBrokenGames;

		@ConfigOption(description = "If set to true - touch area of betting positions on BJ table (\"Mickies\") would be highlighted", displayName = "Show Mickey selection area highlight", tags = {Tag.DEBUG,
				Tag.BJ, Tag.UI})
		public final boolean debugMickeySelectionAreaHighlight;

		@ConfigOption(displayName = "Config Overlay Position", tags = {Tag.DEBUG, Tag.UI})
		public final ConfigOverlayPosition configOverlayPosition;

		@ConfigOption(tags = Tag.DEBUG)
		public final Type type;

		/**
		 * Left public and non-final, and has no ConfigOption annotation, unlike its neighbours. It
		 * can be changed directly or through setShowVideoErrors at any time after construction.
		 */
		public boolean showVideoErrors;

		/**
		 * Null after this constructor. Its description says only a non-empty value affects
		 * filtering, so both null and an empty string leave that filtering off.
		 */
		@ConfigOption(description = "If set to non-empty value - is used for wrapped games config version filtration", displayName = "Debug app hacked version", tags = Tag.DEBUG)
		public final String debugHackedAppVersion;

		/**
		 * Non-final and null after construction. Its description says a non-empty list replaces
		 * the remotely configured wrapped games, so code reading it must treat null and empty the
		 * same.
		 */
		@ConfigOption(componentType = GameType.class, description = "If set to non-empty value - is used for wrapped games INSTEAD of value configured on CDN", displayName = "Debug wrapped games list", explicitViewType = ExplicitTypes.GAME_TYPE_MULTI_CHOICE_LIST, tags = {Tag.DEBUG,
				Tag.WEB_CLIENT})
		public List<GameType> debugWrappedGamesList;

		@ConfigOption(description = "If set to non-empty value - is used for wrapped games INSTEAD of value configured on CDN", displayName = "Debug wrapped games url", tags = {Tag.DEBUG,
				Tag.URL, Tag.WEB_CLIENT})
		public String debugWrappedGamesUrl;

		/**
		 * Starts as a new empty ArrayList rather than null, so readers can iterate it without a
		 * null check and entries can be added to it.
		 */
		@ConfigOption(displayName = "Debug root domains", tags = {Tag.DEBUG, Tag.LIVE1})
		public final List<String> debugRootDomains;

		@ConfigOption(description = "If enabled - skips buffer as close to the live edge as possible", displayName = "Nobuffer", tags = {Tag.DEBUG,
				Tag.VIDEO})
		public final boolean debugNobuffer;

		/**
		 * The one setter in the group, and the only way besides direct field access to change a
		 * video option after construction.
		 */
		public void setShowVideoErrors(boolean showVideoErrors) {
			this.showVideoErrors = showVideoErrors;
		}

		/**
		 * Eleven positional parameters are assigned in order. The five fields without a parameter
		 * are given fixed starting values at the end.
		 */
		public Debug(boolean debugSwitchStreams, boolean debugConfigSupport, boolean debugVideoHud, int debugFPS,
				boolean playWithVideo, boolean enableGCRequest, boolean skipBrokenGames, boolean debugMickeySelectionAreaHighlight,
				ConfigOverlayPosition configOverlayPosition, Type type, boolean showVideoErrors) {
			super();
			this.debugSwitchStreams = debugSwitchStreams;
			this.debugConfigSupport = debugConfigSupport;
			this.debugVideoHud = debugVideoHud;
			this.debugFPS = debugFPS;
			this.playWithVideo = playWithVideo;
			this.enableGCRequest = enableGCRequest;
			this.skipBrokenGames = skipBrokenGames;
			this.debugMickeySelectionAreaHighlight = debugMickeySelectionAreaHighlight;
			this.configOverlayPosition = configOverlayPosition;
			this.type = type;
			this.showVideoErrors = showVideoErrors;
			// Explicit values are needed for the final fields among these. The non-final
			// wrapped-games fields are also set to null so that every field has a stated starting
			// value.
			debugHackedAppVersion = null;
			debugWrappedGamesList = null;
			debugWrappedGamesUrl = null;
			// A fresh list per Debug instance, so two instances never share a root-domain list
			// through this default.
			debugRootDomains = new ArrayList<>();
			debugNobuffer = false;
		}
	}

}
