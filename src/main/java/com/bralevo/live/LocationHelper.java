/*
 * Decides whether the user may pass the login screen based on the country of the device's
 * location. The app first needs fine-location permission and system location turned on, then gets
 * a fix, turns it into a country code and checks it against the configured allowed countries.
 * handleLocation is the entry point and must run first, because it stores the activity that every
 * dialog, system service and callback goes through. A fix comes from the Play services fused
 * provider when it is available; the framework LocationManager is used when the settings client's
 * connection is suspended or fails. Both paths share currentLocation and one timeout Timer, and
 * removeListeners plus cancelTimer shut both down once a country is decided.
 */
package com.bralevo.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialog.ButtonType;
import com.bralevo.live.utils.U;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = LocationHelper.class.getSimpleName();
	/**
	 * Request code for the Play services connection resolution and for the error dialog shown in
	 * onConnectionFailed.
	 */
	private static final int REQUEST_RESOLVE_ERROR = 1001;
	public static final String LOCATION_IN_PROGRESS_DIALOG = "LocationInProgress";
	/**
	 * 1000 * 60 * 10 = 600,000 ms, ten minutes. isBetterLocation uses it as the maximum age of a
	 * first fix and as the gap that makes one fix significantly newer or older than another.
	 */
	private static final long TIME_GAP = 1000 * 60 * 10;
	/**
	 * 10,000 ms to wait for a fix after requesting updates before giving up and letting the user
	 * through.
	 */
	public static final int STOP_DELAY = 1000 * 10;
	/**
	 * One client shared by every geocode request that fetchCountryFromMaps makes on its background
	 * thread.
	 */
	private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient.newInstance(LocationHelper.class.getName());
	/**
	 * Dialog tags. cleanLocationDialogs dismisses these three tags together, so a repeated
	 * handleLocation call never stacks them.
	 */
	public static final String PERMISSION_LOCATION_DIALOG = "LocationDialog";
	public static final String SECOND_PERMISSION_DIALOG = "LocationDialog2";
	public static final String ENABLE_LOCATION_SETTING_DIALOG = "LocationDialog3";
	/**
	 * Request code sent with every fine-location permission request made from the permission
	 * dialogs.
	 */
	public static final int PERMISSION_ACCESS_FINE_LOCATION = 3;
	/**
	 * Request code for the system dialog that asks the user to change location settings. Its
	 * result is delivered to LoginActivity, not to this class.
	 */
	public static final int ENABLE_FINE_LOCATION = 5;


	/**
	 * Shared by the fused and framework paths. cancelTimer cancels it and sets it to null, because
	 * a cancelled java.util.Timer cannot schedule again. Each path therefore recreates it before
	 * scheduling.
	 */
	protected Timer timerTimeout = new Timer();

	/**
	 * Best fix accepted so far, and the baseline for isBetterLocation. While it is null, a fix is
	 * accepted only if it is recent and accurate.
	 */
	private Location currentLocation;

	private LoginActivity loginActivity;
	private FusedLocationProviderClient mFusedLocationClient;
	private LocationCallback locationCallback;
	private GoogleApiClient googleApiClient;
	private LocationListener frameworkLocationListener;
	private LocationRequest locationRequest;

	/**
	 * Lets only one geocode task run at a time. onPreExecute sets it and onPostExecute clears it,
	 * and both run on the main thread.
	 */
	private boolean running = false;

	/**
	 * Last value read from the system location-mode setting. isLocationAvailable resets it to off
	 * on every call.
	 */
	int locationMode = 0;

    /**
     * Ask for updates every 30 s, accept them as often as every 5 s, at high accuracy.
     * handleLocationSettings also sends this same request in its settings check.
     */
    public LocationHelper() {
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(30000);
		locationRequest.setFastestInterval(5000);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}

	/**
	 * There are three outcomes: a permission dialog, an enable-location dialog, or the progress
	 * dialog followed by a location lookup. The first two only show a dialog and return.
	 */
	public void handleLocation(LoginActivity context) {
		this.loginActivity = context;
		cleanLocationDialogs();
		if (!checkNetworkProviderPermissionAndRequestIfNeed()) {
			Log.d(TAG, "Location permission required");
		} else if (!isLocationAvailable()) {
			Log.d(TAG, "Location is not available in settings");
			createLocationRequest();
		} else {
			showProgressDialog();
			checkLocation(context);
		}
	}

	private void cleanLocationDialogs() {
		U.app().getDialogHelper().dismissGenericDialog(PERMISSION_LOCATION_DIALOG);
		U.app().getDialogHelper().dismissGenericDialog(SECOND_PERMISSION_DIALOG);
		U.app().getDialogHelper().dismissGenericDialog(ENABLE_LOCATION_SETTING_DIALOG);
	}

	private void showProgressDialog() {
		Log.d(TAG, "ShowProgressDialog");
		U.app().getDialogHelper().showGenericDialog(getDialogBuilder()
				.setTag(LOCATION_IN_PROGRESS_DIALOG)
				.setCustomViewAdjusted(true)
				.setCustomView(R.layout.cmn_progress));
	}

	private void hideProgressDialog() {
		Log.d(TAG, "HideProgressDialog");
		U.app().getDialogHelper().dismissGenericDialog(LOCATION_IN_PROGRESS_DIALOG);
	}

	/**
	 * If Play services report SUCCESS, the fused provider is used. Any other result shows the
	 * enable-location dialog, whose Allow button leads to the settings check and its
	 * GoogleApiClient.
	 */
	private void checkLocation(Activity context) {

		int result;
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		result = googleAPI.isGooglePlayServicesAvailable(context);
		if (result == ConnectionResult.SUCCESS) {

			handleLocationWithGMS(context);
		} else {
			createLocationRequest();
		}
	}

	/**
	 * Fallback path using the framework LocationManager. It runs when the settings client's
	 * connection is suspended, or when the Play services error dialog is cancelled.
	 */
	private void handleLocationWithFramework() {
		final LocationManager locationManager = (LocationManager) loginActivity.getSystemService(Context.LOCATION_SERVICE);
		frameworkLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location locationRebuild) {
				Log.d(TAG, "onLocationChanged " + ((locationRebuild != null) ? locationRebuild : "empty"));
				// The first acceptable update stops this listener and the timeout, so at most one
				// fix from live updates reaches handleCountryName.
				if (locationRebuild != null && isBetterLocation(locationRebuild, currentLocation)) {
					currentLocation = locationRebuild;
					handleCountryName(currentLocation);
					locationManager.removeUpdates(this);
					cancelTimer();
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				Log.d(TAG, "onStatusChanged " + status + " . bundle is" + extras);
			}

			@Override
			public void onProviderEnabled(String provider) {
				Log.d(TAG, "onProviderEnabled " + provider);
			}

			@Override
			public void onProviderDisabled(String provider) {
				Log.d(TAG, "onProviderDisabled " + provider);
			}
		};

		// A cached last-known fix ends the path at once: no timer is started and no updates are
		// requested. This fix is not stored in currentLocation.
		Location locationRebuild = getLastKnowLocation(locationManager);
        if(locationRebuild != null){
            handleCountryName(locationRebuild);
            return;
        } else{
            // cancelTimer may have set the field to null during an earlier lookup.
            if(timerTimeout == null) {
                timerTimeout = new Timer();
            }
            //after 10 sec without a location, stop waiting and let the user through
            timerTimeout.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. onRestrictionsSatisfied hands the activity
                    // callback to the UI thread.
                    Log.d(TAG, "Timer finished");
                    locationManager.removeUpdates(frameworkLocationListener);
                    cancelTimer();
                    onRestrictionsSatisfied();
                }
            }, STOP_DELAY);

        }


		// Each enabled provider is registered with a minimum time and distance of 0, so updates
		// come as fast as the provider can give them. Both providers feed the same listener.
		if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			Log.d(TAG, "onProviderenabled  network");
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, frameworkLocationListener);
		}
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Log.d(TAG, "onProviderenabled  gps");
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, frameworkLocationListener);
		}
	}
	/**
	 * Every part is null-checked, so a path that never started is simply skipped. Call this before
	 * leaving the screen so no update or timeout can fire later.
	 */
	public void removeListeners(){
		if(mFusedLocationClient != null) {
			mFusedLocationClient.removeLocationUpdates(locationCallback);
		}
		if(frameworkLocationListener != null) {
			LocationManager locationManager = (LocationManager) loginActivity.getSystemService(Context.LOCATION_SERVICE);
			locationManager.removeUpdates(frameworkLocationListener);
		}
		cancelTimer();
	}

	/**
	 * The cached last location and live updates run in parallel, and both feed currentLocation.
	 * The timer ends the wait after STOP_DELAY if neither gives an acceptable fix.
	 */
	private void handleLocationWithGMS(Activity activity) {

		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
		mFusedLocationClient.getLastLocation()
				.addOnSuccessListener(activity, location -> {
					Log.d(TAG, "last location is " + ((location != null) ? location.toString() : "empty"));
					// A cached fix must pass isBetterLocation like any live one. If it passes,
					// updates are stopped only when a country is decided at once, through
					// onCountryNameReceived.
					if(location != null && isBetterLocation(location, currentLocation)) {
						currentLocation = location;
						handleCountryName(currentLocation);
					}
				});

		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				List<Location> locations = locationResult.getLocations();
				// currentLocation changes inside the loop. A batch can therefore pass more than
				// one fix to handleCountryName if a later fix in it is newer again.
				for (Location location : locations) {
					if (isBetterLocation(location, currentLocation)) {
						Log.d(TAG, "Current Location is " + ((location != null) ? location.toString() : "empty"));
						currentLocation = location;
						handleCountryName(currentLocation);
						cancelTimer();
						mFusedLocationClient.removeLocationUpdates(locationCallback);
					}

				}
			}
		};
		// With a null Looper, callbacks arrive on the calling thread's looper, which is the main
		// thread here.
		mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null  /* Looper */);
		if(timerTimeout == null) {
			timerTimeout = new Timer();
		}
		//after 10 sec without a location, stop waiting and let the user through
		timerTimeout.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.d(TAG, "Timer finished");
				mFusedLocationClient.removeLocationUpdates(locationCallback);
				cancelTimer();
				onRestrictionsSatisfied();
			}
		}, STOP_DELAY);
	}

	/**
	 * The on-device Geocoder is tried first. A null or empty code falls back to the network
	 * geocode, which finishes asynchronously.
	 */
	private void handleCountryName(Location location) {
		String countryName = getCountry(location);
		if (TextUtils.isEmpty(countryName)) {
			fetchCountryFromMaps(location);
		} else {
			onCountryNameReceived(countryName);
		}
	}

	/**
	 * Listeners and the timer are stopped before deciding, so no later fix or timeout can also
	 * call onRestrictionsSatisfied.
	 */
	private void onCountryNameReceived(String countryName) {
		removeListeners();
		if (satisfyRestrictions(countryName)) {
			onRestrictionsSatisfied();
		} else {
			onRestrictionsNotSatisfied();
		}
	}

	/**
	 * Synchronized because both the main thread and the Timer thread call it. purge drops the
	 * cancelled tasks, and setting the field to null makes the next path build a new Timer.
	 */
	private synchronized void cancelTimer() {
		if (timerTimeout != null) {
			Log.d(TAG, "Timer destroyed");
			timerTimeout.cancel();
			timerTimeout.purge();
			timerTimeout = null;
		}
	}

	/**
	 * The only button closes this activity, and on API 16+ every activity below it in the task.
	 */
	private void onRestrictionsNotSatisfied() {
		CustomDialog.Builder builder =
				getDialogBuilder()
						.setMessage(R.string.restricted_access)
						.addButton(R.string.button_ok, ButtonType.NEUTRAL, dialogInterface -> {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								loginActivity.finishAffinity();
							} else {
								loginActivity.finish();
							}
						})
						.setTag("RestrictedDialog");
		CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
	}

	/**
	 * Can be reached from the Timer thread, so the activity callback is posted with runOnUiThread.
	 */
	private void onRestrictionsSatisfied() {
		hideProgressDialog();
		loginActivity.runOnUiThread(loginActivity::onLocationAllowed);
	}

	/**
	 * Returns the GPS fix when it is better than the network fix, otherwise the network fix, which
	 * may be null. Example: network null and GPS 2 minutes old with 20 m accuracy gives GPS;
	 * network null and GPS 20 minutes old gives null. Any exception, such as a missing permission,
	 * is logged and null is returned.
	 */
	public Location getLastKnowLocation(LocationManager locationManager) {
		Location locationRebuild = null;
		try {
			Location locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				Location locationGps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (locationGps == null && locationNetwork == null) {
					locationRebuild = null;
				} else {
						if (locationGps != null && isBetterLocation(locationGps, locationNetwork)) {
							locationRebuild = locationGps;
						} else {
							locationRebuild = locationNetwork;
						}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locationRebuild;
	}

	/**
	 * A null or empty allowed list means there is no restriction. Otherwise the code must be in
	 * the list; for example "FR" passes only if the list holds "FR".
	 */
	private boolean satisfyRestrictions(String countryNameCode){

		return U.config().regulations.allowedCountries == null || U.config().regulations.allowedCountries.isEmpty() ||
				U.config().regulations.allowedCountries.contains(countryNameCode);
	}

	/**
	 * On API 19+, the location-mode setting decides; if the setting is missing, the mode stays off
	 * and the method returns false. On older APIs, any non-empty allowed-providers string counts
	 * as enabled.
	 */
	private boolean isLocationAvailable() {
		boolean isLocationEnabled = false;
		locationMode = Settings.Secure.LOCATION_MODE_OFF;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				locationMode = Settings.Secure.getInt(loginActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			isLocationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
		} else {
			String locationProviders = Settings.Secure.getString(loginActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			isLocationEnabled = !TextUtils.isEmpty(locationProviders);
		}
		return isLocationEnabled;
	}

	/**
	 * Below API 23, permissions are granted at install, so this returns true. Otherwise a false
	 * return means an explanation dialog is now showing; the system request starts only from that
	 * dialog's Allow button.
	 */
	private boolean checkNetworkProviderPermissionAndRequestIfNeed() {
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int networkPermissionCheck = ContextCompat.checkSelfPermission(loginActivity, Manifest.permission.ACCESS_FINE_LOCATION);
			hasPermission = networkPermissionCheck == PackageManager.PERMISSION_GRANTED;
			if (!hasPermission) {
				showPermissionDialog();
			}
		}
		return hasPermission;
	}

	/**
	 * Allow sends the system request and shows progress. Decline opens a second dialog, whose
	 * Allow sends the same request.
	 */
	private void showPermissionDialog() {
		CustomDialog.Builder builder =
				getDialogBuilder()
						.setMessage(R.string.allow_location_text)
						.addButton(R.string.button_allow, ButtonType.NEUTRAL, dialogInterface -> {
							ActivityCompat.requestPermissions(loginActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ACCESS_FINE_LOCATION);
							showProgressDialog();
							dialogInterface.dismiss();
						})
						.addButton(R.string.button_decline, ButtonType.NEUTRAL, dialogInterface -> {

							showSecondPermissionDialog(new CustomDialog.OnClickListener() {
								@Override
								public void onClick(CustomDialog.DialogInterface dialogInterface) {
									ActivityCompat.requestPermissions(loginActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ACCESS_FINE_LOCATION);
									showProgressDialog();
									dialogInterface.dismiss();
								}
							});
							dialogInterface.dismiss();
						})
						.setTag(PERMISSION_LOCATION_DIALOG);
		CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
	}

	/**
	 * Last prompt before giving up: Decline closes the activity stack, and Allow runs the caller's
	 * listener.
	 */
	public void showSecondPermissionDialog(CustomDialog.OnClickListener listener) {
		CustomDialog.Builder builder =
				getDialogBuilder()
						.setMessage(R.string.second_allow_location_text)
						.addButton(R.string.button_allow, ButtonType.NEUTRAL, listener)
						.addButton(R.string.button_decline, ButtonType.NEUTRAL, dialogInterface -> {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								loginActivity.finishAffinity();
							} else {
								loginActivity.finish();
							}
						})
						.setTag(SECOND_PERMISSION_DIALOG);
		CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
	}

	/**
	 * Returns the country code of the first geocoder result, such as "US". It returns "" when the
	 * location is null, no Geocoder is present, there are no results, or an exception occurs.
	 * getCountryCode itself can return null.
	 */
	public String getCountry(Location location) {
		String countryCode = "";

		try {

			if (location != null) {
				Geocoder gcd = new Geocoder(loginActivity, Locale.getDefault());
				if (Geocoder.isPresent()) {
					List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						countryCode = addresses.get(0).getCountryCode();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countryCode;
	}

	/**
	 * While a task is running, further calls are dropped, and their location is never geocoded.
	 */
	public void fetchCountryFromMaps(final Location loc) {
		if (!running) {

			new AsyncTask<Void, Void, String>() {

				@Override
				protected void onPreExecute() {
					running = true;
				}

				@Override
				protected String doInBackground(Void... voids) {
					return fetchCityNameUsingGoogleMap(loc);
				}

				// Finds the first result whose types include "country" and returns the short_name
				// of its first address component that has one. Example: results [street_address,
				// country{components [{short_name:"FR"}]}] gives "FR". No match or any failure
				// gives null.
				private String fetchCityNameUsingGoogleMap(Location loc) {
					String googleMapUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
							+ loc.getLatitude() + "," + loc.getLongitude() + "&sensor=false&language=en";
					try {
						HttpGet fetchAddressRequest = new HttpGet(googleMapUrl);
						BasicResponseHandler responseHandler = new BasicResponseHandler();
						JSONObject addressObj = new JSONObject(ANDROID_HTTP_CLIENT.execute(fetchAddressRequest, responseHandler));
						JSONArray resultArray = (JSONArray) addressObj.get("results");
						for (int i = 0; i < resultArray.length(); i++) {
							JSONObject result = resultArray.getJSONObject(i);
							if (result.has("types")) {
								JSONArray types = result.getJSONArray("types");
								for (int j = 0; j < types.length(); j++) {
									if (types.getString(j).equalsIgnoreCase("country")) {
										JSONArray addresses = result.getJSONArray("address_components");
										for (int t = 0; t < addresses.length(); t++) {
											if ((addresses.getJSONObject(t).has("short_name"))) {
												return addresses.getJSONObject(t).getString("short_name");
											}
										}
									}
								}
							}
						}
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(String cityName) {
					running = false;
					onCountryNameReceived(cityName);
				}
			}.execute();
		}
	}

	/**
	 * Every dialog here is non-cancelable, so the user must press one of its buttons.
	 */
	private CustomDialog.Builder getDialogBuilder() {
		return new CustomDialog.Builder(CustomDialog.Source.CLIENT)
				.setCancelable(false)
				.setTransitive(false)
				.setStyle(CustomDialog.DialogStyle.DEFAULT);
	}

	/**
	 * Allow starts the settings check. Decline closes the activity stack, the same as the
	 * permission decline.
	 */
	public void createLocationRequest() {

		CustomDialog.Builder builder =
				getDialogBuilder()
						.setMessage(R.string.enable_location_text)
						.addButton(R.string.button_allow, ButtonType.NEUTRAL, dialogInterface -> {
							handleLocationSettings();
							dialogInterface.dismiss();
						})
						.addButton(R.string.button_decline, ButtonType.NEUTRAL, dialogInterface -> {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								loginActivity.finishAffinity();
							} else {
								loginActivity.finish();
							}
						})
						.setTag(ENABLE_LOCATION_SETTING_DIALOG);
		CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
	}

	/**
	 * The settings check uses the same locationRequest as the fused updates, so "satisfied" means
	 * that exact request can be served.
	 */
	private void handleLocationSettings() {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);
		builder.setAlwaysShow(true);

		// Built once and reused on later calls, with this object receiving its connection
		// callbacks.
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(loginActivity)
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).build();
		}

		googleApiClient.connect();

		PendingResult<LocationSettingsResult> result =
				LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
		result.setResultCallback(locationSettingsResult -> {
			// Disconnected after each result, so the next call connects again.
			googleApiClient.disconnect();
			Status status = locationSettingsResult.getStatus();
			LocationSettingsStates locationSettingsState = locationSettingsResult.getLocationSettingsStates();
			Log.d(TAG, "request status " + status + " . request state: " + locationSettingsState);

			switch (status.getStatusCode()) {
				case LocationSettingsStatusCodes.SUCCESS: {
					// All location settings are satisfied. The client can
					// initialize location requests here.
					if (isLocationAvailable()) {
						// The check passed and system location is on, so the lookup starts again.
						// If location is still off, the system location settings screen opens
						// instead.
						checkLocation(loginActivity);
					} else {
						loginActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
					break;
				}
				// The system shows its own enable dialog; its result goes to LoginActivity with
				// ENABLE_FINE_LOCATION. Any other status code does nothing.
				case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
					try {
						// Show the dialog by calling startResolutionForResult().
						status.startResolutionForResult(
								loginActivity,
								ENABLE_FINE_LOCATION);
					} catch (IntentSender.SendIntentException ignored) {
					}
					break;
			}
		});
	}

	/** Determines whether one Location reading is better than the current Location fix
	 * @param newLocation  The new Location that you want to evaluate
	 * @param currentBestLocation  The current Location fix, to which you want to compare the new one
	 */
	protected static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
		// Example: with no current fix, a fix 3 minutes old at 50 m is accepted. One that is 12
		// minutes old, or accurate only to 800 m, is rejected.
		if (currentBestLocation == null) {
			// Without a current fix, accept a recent and reasonably accurate location
			return (System.currentTimeMillis() - newLocation.getTime() <= TIME_GAP) && newLocation.getAccuracy() <= 500.0f;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
		// Examples: a fix 15 minutes newer wins whatever its accuracy. One 2 minutes newer but 300
		// m less accurate also wins, since only a loss of more than 1000 m counts. A fix with the
		// same timestamp loses, because isNewer needs a gap above 0.
		boolean isSignificantlyNewer = timeDelta > TIME_GAP;
		boolean isSignificantlyOlder = timeDelta < -TIME_GAP;
		boolean isNewer = timeDelta > 0;

		// If it's been more than ten minutes since the current location, use the new location
		// because the user has likely moved
		if (isSignificantlyNewer) {
			return true;
			// If the new location is more than ten minutes older, it must be worse
		} else if (isSignificantlyOlder) {
			return false;
		}

		// Check whether the new location fix is significantly less accurate
		int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
		// The accuracy difference is cut to an int before the 1000 m comparison.
		boolean isSignificantlyLessAccurate = accuracyDelta > 1000;

		// Determine location quality using a combination of timeliness and accuracy
		return isNewer && !isSignificantlyLessAccurate;
	}

	/**
	 * Only logs; the settings check does not wait for this callback.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {
		Log.d(TAG, "onConnected " + ((bundle!=null) ? bundle.toString() : ""));
	}

	/**
	 * If the connection drops, the lookup switches to the framework LocationManager.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		Log.d(TAG, "onConnectionSuspended " + i);
		handleLocationWithFramework();
	}

	/**
	 * A resolvable failure starts its resolution, and the client reconnects if the intent cannot
	 * be sent. Otherwise the Play services error dialog runs the framework path when it is
	 * cancelled.
	 */
	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionSuspended " + connectionResult.toString());
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(loginActivity, REQUEST_RESOLVE_ERROR);
			} catch (IntentSender.SendIntentException e) {
				googleApiClient.connect();
			}
		} else {
			// Show the Play services error dialog, then fall back to the framework provider
			GoogleApiAvailability.getInstance().getErrorDialog(loginActivity,
					connectionResult.getErrorCode(), REQUEST_RESOLVE_ERROR,
					dialog -> handleLocationWithFramework()).show();
		}

	}

	/**
	 * Builds a plain framework alert. "Yes" opens the system location settings screen and "No"
	 * only closes the alert.
	 */
	private void buildAlertMessageNoGps() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
		builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						loginActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
