/*
 * Stores and reads SDK settings and identifiers through static accessors built on the inherited
 * Preferences helpers. Each getter passes a key constant and a fallback value to getString,
 * getInt, getLong or getBoolean, and the matching setter writes under the same key. The class also
 * holds fixed endpoint paths built on one server base, the SDK version string and the timing
 * defaults. The class keeps no state of its own: every persisted value is reached through a
 * Context, so each read or write needs one.
 */
package com.ralnevan.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SdkData extends Preferences {

	/**
	 * Each endpoint is built by concatenation onto SERVER_URL when the class initialises. All but
	 * the registration path end in a slash, so a further path segment can follow.
	 */
	public static class url {
		public static final String SERVER_URL = "https://sdk.api.ralnevan.com";
		 
		public static final String REGISTRATION_URL = SERVER_URL + "/2.0/users/register";

		public static final String UPDATE_URL = SERVER_URL + "/2.0/users/";

		public static final String TAGGING_URL = SERVER_URL + "/2.0/tags/";

		public static final String LOCATION_URL = SERVER_URL + "/2.0/location/"; 
		
		public static final String METRICS_URL = SERVER_URL + "/2.0/metrics/user/";

		public static final String RICH_NOTIFICATION_DETAILS_URL = SERVER_URL +  "/2.0/rn/";
	}
	
	public static final int INTERNAL_ERROR_1001 = 1001;
	public static final int INTERNAL_ERROR_1002 = 1002;
	
	private static String OLD_APP_KEY = "oldAppKey";

	private static final String APP_KEY = "APP_KEY";

	private static final String APP_OPENED = "APP_OPENED";

	private static final String ENABLE_NOTIF = "ENABLE_NOTIF";

	private static final String ENABLE_SDK_DEF_NOTIF = "ENABLE_SDK_DEF_NOTIF";

	private static final String REGISTERATION_ID = "REGISTERATION_ID";

	private static final String SENDER_ID = "SENDER_ID";

	//small icon used in default notifications
	private static final String NOTIF_ICON = "NOTIF_ICON";
	/**
	 * Also the fallback of getLastUpdatedSDKVer, so before any value is stored that getter reports
	 * the running SDK version.
	 */
	public static final String SDK_VERSION_NAME = "2.3.2.1";
	

	public static final boolean LOGGING = false;
	public static final boolean LOGGING_TO_FILE = false;
	
	/** Last OS version (Build SDK) stored for the user data */
	private static final String LAST_UPDATED_OS_VER = "lastUpdatedOSVer";
	
	/** Last Ralnevan SDK version stored for the user data */
	private static final String LAST_UPDATED_SDK_VER = "lastUpdatedSDKVer";
	
	private static final String OLD_APPKEY_FOR_TAGS = "OldAppKeyForTags";

	private static final String OLD_XID_FOR_TAGS = "OldXIDForTags";
	
	private static final String XID = "xid";
	
	private static final String REGISTERED_SDK_VER = "registeredSdkVer";

	private static final String LOC_REPEATING_UPDATE = "locRepeatingUpdate";

	// used to set location interval of repeating updates
	private static final String LOCATION_INTERVAL = "LOCATION_INTERVAL";

	// used to set location timeout
	private static final String LOCATION_TIMEOUT = "LOCATION_TIMEOUT";

	// default location repeating updates interval
	public static final long DEFAULT_LOC_INTERVAL = 1000 * 60 * 15;// 15 mins

	// default location timeout interval
	public static final long DEFAULT_LOC_TIMEOUT = 1000 * 60 * 5; // 5 mins

	/**
	 * Never stored: getMetricsInterval returns it directly, and no setter in this class changes
	 * it.
	 */
	private static final long DEFAULT_METRICS_INTERVAL = 1000 * 60 * 20; // 20 mins

	public static void enableDefaultNotification(Context context,boolean enable) {
		setBoolean(context, ENABLE_SDK_DEF_NOTIF, enable);
	}

	/**
	 * Unlike most setters here, this one takes the value first and the Context second;
	 * setLocationInterval and setLocationTimeOut follow the same order.
	 */
	public static void enableLocRepetitiveUpdate(boolean bool, Context context){
		setBoolean(context,LOC_REPEATING_UPDATE,bool);
				
	}
	public static void enableNotification(Context context,boolean enable) {
		setBoolean(context, ENABLE_NOTIF, enable);
	}

	public static String getAppKey(Context context) {
		// Falls back to an empty string when nothing is stored, whereas the old-key getters fall
		// back to null.
		return getString(context, APP_KEY, "");
	}

	/* Android ID of the device. */
	public static String getDeviceId(Context context) {
		// Read from the system's secure settings rather than from these preferences, so no setter
		// here can change it.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getLastUpdatedOSVer(Context context){
		// Falls back to the current Build.VERSION.SDK_INT. Until a value is stored, a comparison
		// against the running OS version therefore sees the two as equal.
		return getInt(context, LAST_UPDATED_OS_VER, Build.VERSION.SDK_INT);
	}
	
    public static String getLastUpdatedSDKVer(Context context){
		return getString(context, LAST_UPDATED_SDK_VER, SdkData.SDK_VERSION_NAME);
	}
    
    public static long getLocationInterval(Context context){
    	return getLong(context,LOCATION_INTERVAL,DEFAULT_LOC_INTERVAL);
    }
    
    public static long getLocationTimeOut(Context context){
    	return getLong(context,LOCATION_TIMEOUT,DEFAULT_LOC_TIMEOUT);
    }
    
    public static final long getMetricsInterval(){
    	return DEFAULT_METRICS_INTERVAL;
    }
    
	@Deprecated
	public static int getNotifIcon(Context context) {
		// The fallback is the platform's default application icon resource.
		return getInt(context, NOTIF_ICON,android.R.drawable.sym_def_app_icon);
	}

	public static String getOldAppKey(Context context) {
		// A null fallback lets a caller tell "never stored" apart from a stored value;
		// getOldAppKeyForTags, getOldXIDForTags, getRegisteredSdkVer and getXid work the same way.
		return getString(context, OLD_APP_KEY, null);

	}

	public static String getOldAppKeyForTags(Context context){
		return getString(context, OLD_APPKEY_FOR_TAGS, null);
	}
	
	public static String getOldXIDForTags(Context context){
		return getString(context, OLD_XID_FOR_TAGS, null);
	}

	public static String getRegisteredSdkVer(Context context){
		return getString(context, REGISTERED_SDK_VER, null);
	}

	public static String getRegistrationId(Context context) {

		return getString(context, REGISTERATION_ID, "");
	}

	public static String getSenderId(Context context) {

		return getString(context, SENDER_ID, "");
	}

	public static String getXid(Context context) {
		return getString(context, XID, null);
	}

	public static boolean isAppOpenFirstTime(Context context) {
		// Reads true until setAppOpenFirstTime stores false, so a fresh install counts as a first
		// open.
		return getBoolean(context, APP_OPENED, true);
	}

	public static boolean isDefaultNotificationEnabled(Context context) {
		// Both notification switches default to enabled when nothing has been stored.
		return getBoolean(context, ENABLE_SDK_DEF_NOTIF, true);
	}

	public static boolean isNotificationEnabled(Context context) {
		return getBoolean(context, ENABLE_NOTIF, true);
	}

	public static boolean isRepetitiveLocUpdateEnabled(Context context){
		return getBoolean(context,LOC_REPEATING_UPDATE,false); //default disabled
	}

	public static void setAppKey(Context context, String appKey) {
		setString(context, APP_KEY, appKey);
	}

	public static void setAppOpenFirstTime(Context context, boolean appOpened) {
		setBoolean(context, APP_OPENED, appOpened);
	}
	

	public static void setLastUpdatedOSVer(Context context, int versionSDK){
		setInt(context, LAST_UPDATED_OS_VER, versionSDK);
	}
	
	public static void setLastUpdatedSDKVer(Context context, String versionSDK){
		setString(context, LAST_UPDATED_SDK_VER, versionSDK);
	}
	
	/**
	 * The value is stored in milliseconds, the same unit as DEFAULT_LOC_INTERVAL, which
	 * getLocationInterval returns when nothing is stored.
	 */
	public static void setLocationInterval(long locUpdateInterval,Context context){
		setLong(context,LOCATION_INTERVAL,locUpdateInterval);
	}
	
	public static void setLocationTimeOut(long locTimeout,Context context){
		setLong(context,LOCATION_TIMEOUT,locTimeout);
	}

	@Deprecated
	public static void setNotifIcon(int icon, Context context) {
		setInt(context, NOTIF_ICON, icon);
	}

	public static void setOldAppKey(Context context, String appKey) {
		setString(context, OLD_APP_KEY, appKey);
	}

	public static void setOldAppKeyForTags(Context context, String appKey){
		setString(context, OLD_APPKEY_FOR_TAGS, appKey);
	}
	
	public static void setOldXIDForTags(Context context, String xid){
		setString(context, OLD_XID_FOR_TAGS, xid);
	}
	
	public static void setRegisteredSdkVer(Context context, String versionSDK){
		setString(context, REGISTERED_SDK_VER, versionSDK);
	}

	public static void setRegistrationId(Context context, String registerationId) {
		setString(context, REGISTERATION_ID, registerationId);
	}

	public static void setSenderId(Context context, String senderId) {
		setString(context, SENDER_ID, senderId);
	}

	public static void setXid(Context context, String xid) {
		setString(context, XID, xid);
	}

}
