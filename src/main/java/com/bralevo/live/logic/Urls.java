/*
 * Maps each kind of external link the app opens to a key in the URL list delivered by UMS, and to
 * a fallback read from the app's Config. initialize runs first to fix the multidomain key suffix
 * and to build the list of all keys. applyUMSUrls then fills a shared static map with the
 * best-priority URL for each type, and getUrl or getUri look a constant up there before falling
 * back to its Config getter. Every key is the base key plus the suffix, so lookups, findByTemplate
 * and ALL_URL_TYPES all depend on initialize having run.
 */
package com.bralevo.live.logic;

import android.databinding.ObservableArrayMap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.proto.common.UrlWrapper;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public enum Urls {

		/**
		 * Each constant pairs a base UMS key with a Getter for the Config.Urls fallback; c->null
		 * means there is no fallback, so getUrl returns null when UMS sends no non-empty URL for
		 * that key.
		 */
		AKATEK_CASHIER("cashier",                       c->null                     ),
        CASHIER("live_native_cashier",                  c->c.cashierUrl             ),
        LOGIN("live_native_login",                      c->c.loginUrl               ),
        FORGOT_PASSWORD("live_native_forgot_password",  c->c.forgottenPasswordUrl   ),
        REGISTRATION("live_native_registration",        c->c.registerUrl            ),
        DEPOSIT("live_native_deposit",                  c->c.depositUrl             ),
        WITHDRAW("live_native_withdraw",                c->c.withdrawUrl            ),
        MY_ACCOUNT("live_native_my_account",            c->c.myAccountUrl           ),
        TERMS("live_native_terms_and_conditions",       c->c.termsUrl               ),
        TERMS_LOGIN("live_native_terms_and_conditions_inapp",       c->c.termsUrlInLoginPage               ),
        PROMOTION("live_native_promotion",              c->c.promotionUrl           ),
        PROMOTION_IMAGE("live_native_promotion_image",  c->c.promotionClickableImageUrl),
        RESPONSIBLE_GAMING("live_native_responsible_gaming",  c->c.responsibleGamingUrl),
        RESPONSIBLE_GAMBLING_MENU("live_native_responsible_gambling_menu",  c->null),
        GAMBLING_COMMISSION("live_native_gambling_commission",                     c->c.gamblingCommissionUrl),
        GAME_CARE("live_native_gamecare",               c->c.gamcareUrl),
        GAME_THERAPY("live_native_gametherapy",         c->c.gamblingTherapyUrl),
        LGA("live_native_LGA",                          c->c.lgaUrl),
        GIBRALTAR("live_native_gib",                    c->c.gibraltarGovUrl),
        ALDERNEY("live_native_alderney",                c->null),
        AAMS("live_native_AAMS",                        c->c.aamsUrl),
        AAMS_LICENSEE("live_native_AAMS_licensee",      c->c.aamsLicenseeUrl),
        JUGARBIEN("live_native_Jugarbien",              c->c.jugarbienUrl),
        JUEGO_SEGURO("live_native_Juego_seguro",        c->c.juegoSeguroUrl),
        ONJN("live_native_onjn",                        c->c.onjnUrl),
        JOCRESPONSABIL("live_native_jocresponsabil",    c->c.jocresponsabilUrl),
        ANPC("live_native_anpc",                        c->c.anpcUrl),
        SPAIN_GAMBLING_REGULATION("live_native_ordenacionjuego",           c->c.ordenacionjuegoUrl),
        GIOKO("live_native_gioko",                      c->c.giokoUrl),
        LUDOMANI("live_native_Ludomani",                c->c.ludomaniUrl),
        HELP("live_native_help_center",                 c->c.helpCentre),
        UPDATE_JSON("live_native_update_json",          c->c.updateVersionUrl),
        UPDATE_APK("live_native_update_apk",            c->c.upgradeApkUrl),
        AGE_RESTRICTION("live_native_age_restriction",  c->c.underageWarningUrl),
        COOKIES_POLICY("live_native_cookies_policy",    c->c.cookiesPolicyUrl),
        AGCC("live_native_AGCC",                        c->c.agccUrl),
		CUSTOMER_SUPPORT("live_native_customer_support",   					c->c.customerSupport),
		MORE_GAMES("live_native_more_games",   								c->c.moreGamesUrl),
		POKER_APPLICATION("live_native_android_poker",   					c->null),
		SPORTSGAMING_APPLICATION("live_native_android_sportsandgaming",   	c->null),
		POKER_APPLICATION_SCHEME("live_native_android_poker_scheme",   					c->null),
		SPORTSGAMING_APPLICATION_SCHEME("live_native_android_sportsandgaming_sch",   	c->null),
		HELP_LOCATION("live_native_help_location",   						c->null),
		INBOX("live_native_inbox",                  						c->null),
		CASINO_GAMES("live_native_casino_games_config",                     c->null),
		TRANSACTIONS("live_native_transactions",    						c->null),
		THIRD_PARTY_LOGIN("3rdp_login",     								c->c.debug3rdpUrl),
		NORTON("live_native_norton",     									c->c.nortonUrl),
		REGULATION_ICONS_CONFIG("live_native_regulation_icons", 					c->c.regulationIconsConfigUrl),
		REGULATION_TEXT("live_native_regulation_text",            					c->c.regulationIconsTextUrl),
		CHANGE_PASSWORD("live_native_change_password",            					c->c.changePassword),
		TRANSACTION_HISTORY("live_native_transaction_history",            			c->c.transactionHistory),
		GAMING_HISTORY("live_native_game_history", 									c->c.gamingHistory),
		GAMBLING_COMMISION_MENU("live_native_gambling_commission_menu", 				c->c.gamblingCommissionMenuUrl),
		AGCC_ORDINANCE_MENU("live_native_AGCC_ordinance", 							c->c.AGCC_ordinanceMenuUrl),
		CONFIANZA("live_native_confianza", 									c->c.confianzaUrl),
		APROBADO("live_native_Aprobado", 									c->c.aprobadoUrl),
		/**
		 * With an empty base key, SPORTS, CASINO, GAMES and BINGO stay out of ALL_URL_TYPES, and
		 * their getUmsKey is only the suffix, either empty or _multi. They therefore resolve from
		 * UMS only if it sends that bare type, and otherwise from Config.
		 */
		SPORTS("", 															c->c.sportsUrl),
		CASINO("", 															c->c.casinoUrl),
		GAMES("", 															c->c.gamesUrl),
		BINGO("",															c->c.bingoUrl),
		JACKPOT_CEREMONY("live_native_aog_win_ceremony",                    c->c.jackpotCeremonyUrl),
		JACKPOT_TUTORIAL_VIDEO("live_native_jackpot_tutorial_video",        c->c.jackpotTutorialUrl);
		//NOTE: URLS taken from UMS!!!


    private interface Getter {
        /**
         * Implemented by the lambda in each constant; it receives the Config.Urls section of the
         * current config and may return null.
         */
        String get(Config.Urls urls);
    }

    /**
     * Null until initialize runs. It then holds the suffixed key of every constant with a
     * non-empty base key, in declaration order, and is rebuilt on each call.
     */
    public static String[] ALL_URL_TYPES;

    public static final String MULTIDOMAIN_SUFFIX = "_multi";
    /**
     * Empty by default. initialize sets it to MULTIDOMAIN_SUFFIX when multidomain is enabled, and
     * since initialize only ever assigns that value, no later call sets it back to empty.
     */
    private static String urlSuffix = "";

    /**
     * Must run before any keys are used, since getUmsKey reads urlSuffix. Example: with
     * multidomain enabled, CASHIER's key becomes live_native_cashier_multi, and that string is
     * what goes into ALL_URL_TYPES.
     */
    public static void initialize(Config config) {
        if (config.features.multidomainEnabled) {
            urlSuffix = MULTIDOMAIN_SUFFIX;
        }
        ArrayList<String> allUmsKeys = new ArrayList<>();
        for (Urls url : values()) {
            if (!TextUtils.isEmpty(url.baseUmsKey)) {
                allUmsKeys.add(url.getUmsKey());
            }
        }
        ALL_URL_TYPES = allUmsKeys.toArray(new String[allUmsKeys.size()]);
    }




	/**
	 * The key without the suffix; an empty string leaves the constant out of ALL_URL_TYPES.
	 */
	private final String baseUmsKey;
	private final Getter configUrlGetter;

	Urls(String umsKey, Getter configUrl) {
        this.baseUmsKey = umsKey;
        this.configUrlGetter = configUrl;
    }

    public String getUmsKey() {
        return baseUmsKey + urlSuffix;
    }

    /**
     * Looks up the suffixed key in umsMap and asks the Config getter only when the entry is absent
     * or empty, so a non-empty UMS entry always wins. Example: CASHIER with no UMS entry returns
     * config.urls.cashierUrl, while AKATEK_CASHIER with no UMS entry returns null.
     */
    @Nullable
    public String getUrl() {
        String url = "";
        String key = getUmsKey();
        if (umsMap.containsKey(key)) {
            url = umsMap.get(key).second;
        }
        if (TextUtils.isEmpty(url)) {//uses default url from config
            // Config is fetched from the application on each call, so the fallback follows
            // whatever config the application holds at that moment.
            Config config = CommonApplication.getInstance().getConfig();
            url = configUrlGetter.get(config.urls);
        }
        return url;
    }

    @Nullable
    public Uri getUri() {
        String url = getUrl();
        // Null when getUrl gives null or an empty string; otherwise Uri.parse wraps the string as
        // it is.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }


    /**
     * Matches the constant name, such as CASHIER, not the UMS key; a null or unknown name returns
     * null.
     */
    @Nullable
    public static Urls findByName(String name) {
        for (Urls url : values()) {
            if (TextUtils.equals(name, url.name())) {
                return url;
            }
        }
        return null;
    }

    /**
     * Shared by both applyUMSUrls overloads, getUrl and getUMSMap. Each pair holds the priority
     * first and the URL second, keyed by the urlType that UMS sent, which getUrl compares with
     * suffixed keys.
     */
    private static final Map<String, Pair<Integer, String>> umsMap = new ObservableArrayMap<>();

    /**
     * UMS returns a list of possible urls with different priorities;
     * We must choose one with the greatest priority
     */
    public static void applyUMSUrls(UMSUrl[] rawUrls) {
        // Clearing first means each call replaces the whole map, so a type missing from the new
        // list loses its UMS URL and falls back to Config.
        umsMap.clear();
        // The smaller priority number wins, and ties keep the first entry seen. Example: for one
        // type, entries with priority 2 and URL A, then 1 and B, then 1 and C leave the pair 1, B.
        // A null array throws NullPointerException here.
        for (UMSUrl urlInfo : rawUrls) {
            //Gather all urls with highest priority
            if (!umsMap.containsKey(urlInfo.urlType)
                    || urlInfo.priority < umsMap.get(urlInfo.urlType).first) {
                umsMap.put(urlInfo.urlType, new Pair<>(urlInfo.priority, urlInfo.url));
            }
        }
    }

    /**
     * Same selection as the UMSUrl overload, for the UrlWrapper list form: for each type, the
     * lowest priority number is kept, with the first entry winning a tie.
     */
    public static void applyUMSUrls(List<UrlWrapper> rawUrls) {
        umsMap.clear();
        for (UrlWrapper url : rawUrls) {
            //Gather all urls with highest priority
            if (!umsMap.containsKey(url.urlType)
                    || url.priority < umsMap.get(url.urlType).first) {
                umsMap.put(url.urlType, new Pair<>(url.priority, url.url));
            }
        }
    }

    /**
     * Matches against the suffixed key, so the same type string can find a different constant, or
     * none, depending on the suffix; no match returns null.
     */
    public static Urls findByTemplate(String type) {
        for (Urls url : values()) {
            if (TextUtils.equals(type, url.getUmsKey())) {
                return url;
            }
        }
        return null;
    }


    /**
     * A read-only view of the live map, so later applyUMSUrls calls show through it.
     */
    public static Map<String, Pair<Integer, String>> getUMSMap() {
        return Collections.unmodifiableMap(umsMap);
    }


    /**
     * The suffix is appended just as for the enum keys, so with multidomain enabled the template
     * name ends in _multi.
     */
    public static String getCustomCashierUrlTemplate() {
        return U.config().internal.customCashierUrlTemplate + urlSuffix;
    }
}
