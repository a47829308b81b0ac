/*
 * Runs the launch screen. It records the app start, checks whether the app version grew since the
 * last stored one, and starts attribution and push setup. It then goes either straight to
 * LoginActivity or through a splash video, an intro video, or both. Every step after onCreate is
 * posted as a message to VideoHandler, which runs the steps on the activity's thread and drops
 * them once the activity is finishing. The prepared MediaPlayer, the video view and the installer
 * data parser are shared between the handler, the media callbacks and the lifecycle methods.
 */
package com.bralevo.live.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.daldelia.gci_sdk.GCISDK;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.PermissionHelper;
import com.bralevo.live.R;
import com.bralevo.live.analytics.AppsflyerWrapper;
import com.bralevo.live.analytics.CoralAppsflyerHelper;
import com.bralevo.live.c2dm.PushMessageService;
import com.bralevo.live.installer.InstallerDataParser;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.views.IntroVideoView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.VolumeIncreaseHelper;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.Map;

public class IntroActivity extends AbstractLiveActivity {

	public static final String TAG = IntroActivity.class.getSimpleName();

	private static final boolean DEBUG = false;
	
	/**
	 * Message codes handled by VideoHandler; MEDIA_PLAYER_PREPARED and PLAY_VIDEO are sent only
	 * from the video view's prepared callback.
	 */
	private final static int LOAD_INTRO_VIDEO = 100;
	private final static int GO_TO_LOGIN = 200;
	private final static int PLAY_VIDEO = 300;
	private final static int MEDIA_PLAYER_PREPARED = 400;
	
	/**
	 * Handed to VolumeIncreaseHelper as its period and interval when the intro video's fade-in
	 * starts.
	 */
	public final static int VOLUME_INCREASE_PERIOD = 5000;
	public final static int VOLUME_INCREASE_INTERVAL = 100;
	
    public static final String TAG_RALNEVAN = "RALNEVAN";
	
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the activity, and each step runs on that thread in the order it was sent.
	 */
	private final VideoHandler mVideoHandler = new VideoHandler();
	private IntroVideoView mVideo;
	private boolean isUpdated;
    private boolean isRalnevanConfigured = false;
    private SharedPreferences mPrefs;
    private InstallerDataParser installerDataParser;
    /**
     * Set by the prepared callback to the player of whichever video was prepared last;
     * VideoHandler hands it to VolumeIncreaseHelper.
     */
    private MediaPlayer mediaPlayer;
	
	private class VideoHandler extends Handler {
		/**
		 * These three flags gate the fade-in: it starts only after an intro load was requested and
		 * a player was prepared after that request, and at most once per load.
		 */
		private boolean loadVideoRequested;
		private boolean mediaPlayerPrepared;
		private boolean volumeIncreasingStarted;
		private VolumeIncreaseHelper volumeIncreaseHelper;
		
		@Override
		public void handleMessage(Message msg) {
			// Once the activity is finishing, for example after goToLogin or a back press, queued
			// messages do nothing, so a late completion or skip cannot start login again.
			if (!isFinishing()) {
				switch (msg.what) {
				case LOAD_INTRO_VIDEO: {
					// Clearing mediaPlayerPrepared discards the prepared signal left by the splash
					// video, so the fade waits for the intro's own player. Example: the splash's
					// prepared message sets it true while loadVideoRequested is false, so no fade
					// starts; this load resets it; the intro's onPrepared then sets it true and
					// the fade starts.
					loadVideoRequested = true;
					volumeIncreasingStarted = false;
					mediaPlayerPrepared = false;
					Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/intro");
					ApplicationTracking.track(ApplicationTracking.SHOW_INTRO);
					// Replaces the splash's completion listener, so the end of the intro leads to
					// login.
					mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mVideoHandler.sendEmptyMessage(GO_TO_LOGIN);
							mVideo.setEnabled(false);
						}
					});
					// Returning false leaves touches unconsumed, so the view still handles them
					// itself.
					mVideo.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return false;
						}
					});
					// Setting the URI starts preparation, and the prepared listener from onCreate
					// then posts MEDIA_PLAYER_PREPARED and PLAY_VIDEO.
					mVideo.setVideoURI(uri);
				} break;
				case PLAY_VIDEO:
					// The skip button appears whenever any video starts, the splash included, and
					// a tap goes straight to login, skipping the intro as well.
					Button button = (Button) findViewById(R.id.skip_btn);
					button.setVisibility(View.VISIBLE);
					button.bringToFront();
					button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mVideoHandler.sendEmptyMessage(GO_TO_LOGIN);
							mVideo.setEnabled(false);
							v.setVisibility(View.GONE);
							ApplicationTracking.track(ApplicationTracking.TAP_SKIP_INTRO);
						}
					});
					
					mVideo.start();
					
					break;
				case GO_TO_LOGIN:
					// With multiple domains, the installer data from the launch intent is
					// processed first, and onAppStarted, which onCreate skips in this mode, runs
					// only after that succeeds.
					if (CommonApplication.getInstance().getConfig().features.multidomainEnabled) {
						installerDataParser = new InstallerDataParser(IntroActivity.this);
						installerDataParser.processInstallerData(getIntent(), new InstallerDataParser.SuccessListener() {
							@Override
							public void onSuccess() {
								CommonApplication.getInstance().onAppStarted();
								goToLogin();
								stopVolumeIncreasing();
							}

							@Override
							public void onFailure() {
								// On failure a dialog that cannot be cancelled is shown. Its OK
								// button closes the whole task on API 16 and later, or only this
								// activity below that.
								CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
										.setCancelable(false)
										.setTransitive(false)
										.setStyle(CustomDialog.DialogStyle.DEFAULT)
										.setMessage(R.string.error_communication_no_email)
										.addButton(R.string.button_ok, CustomDialog.ButtonType.NEUTRAL, dialog -> {
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
												finishAffinity();
											} else {
												finish();
											}
										})
										.setTag("RestrictedReadDialog");

								CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
							}
						});
					} else {
						goToLogin();
						stopVolumeIncreasing();
					}
					break;
				case MEDIA_PLAYER_PREPARED:
					mediaPlayerPrepared = true;
					break;
				}
				// Checked after every message, so the fade starts on whichever arrives second: the
				// load request or the prepared signal.
				if (loadVideoRequested && mediaPlayerPrepared && !volumeIncreasingStarted) {
					volumeIncreasingStarted = true;
					volumeIncreaseHelper = new VolumeIncreaseHelper(mediaPlayer, VOLUME_INCREASE_PERIOD,
							VOLUME_INCREASE_INTERVAL);
					volumeIncreaseHelper.start();
				}
				super.handleMessage(msg);
			}
		}

		/**
		 * Does nothing when no fade was ever started.
		 */
		void stopVolumeIncreasing() {
			if (volumeIncreaseHelper != null) {
				volumeIncreaseHelper.stop();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.lockScreenOrientation(this);
		
		super.onCreate(savedInstanceState);
		
		// When the launcher starts the app while a task for it already runs, this new instance is
		// not the root; it finishes so the user returns to the running task instead of seeing the
		// intro again.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
				Log.w(TAG, "Main Activity is not the root.  Finishing Main Activity instead of launching.");
				Utils.logD("ApplicationFlow", "Resuming application");
				finish();
				return;
			}
		}
		Utils.logD("ApplicationFlow", "App started");
		
		CommonApplication.getInstance().trackFirstLaunch();
		// With multiple domains, onAppStarted is deferred to the installer data step in
		// VideoHandler.
		if (!CommonApplication.getInstance().getConfig().features.multidomainEnabled)
			CommonApplication.getInstance().onAppStarted();
		
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// With no stored version, isUpdated treats this run as an update and stores the current
		// version.
		String version = mPrefs.getString("com.bralevo.prefs.version_num", "");
		
		isUpdated = isUpdated(version);
		
		setupAppsFlyer();
		
		// GCM push registration happens only with no Ralnevan key, Urban Airship disabled and a
		// Google project id set.
		if (TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.ralnevanAppKey)
				&& !CommonApplication.getInstance().getConfig().integration.urbanAirshipEnabled
				&& !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.googleProjectId)) {
		    // no ralnevan, perform GCM ezpush init
	    	Log.d(TAG, "GCM EzPush registration");
		    PushMessageService.register(IntroActivity.this);
		}
		
		// Read as (neither intro nor splash enabled) or (state restored), so a recreated activity
		// goes straight to login without replaying any video.
		if (!CommonApplication.getInstance().getConfig().features.showIntro && !CommonApplication.getInstance().getConfig().features.showSplash || savedInstanceState != null) {
			mVideoHandler.sendEmptyMessage(GO_TO_LOGIN);
		} else {
			setContentView(R.layout.intro);
			
			mVideo = (IntroVideoView) findViewById(R.id.video_view);
			mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer = mp;
					// This listener serves both the splash and the intro video.
					// MEDIA_PLAYER_PREPARED is queued before PLAY_VIDEO, so the player is marked
					// prepared before playback starts.
					mVideoHandler.sendEmptyMessage(MEDIA_PLAYER_PREPARED);
					mVideoHandler.sendEmptyMessage(PLAY_VIDEO);
					mVideo.changeVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
				}
			});		
			// The splash plays only when it is enabled and the version grew or showIntroAlways is
			// set. Its end, or any exception while setting it up, leads to onSplashFinished.
			if (CommonApplication.getInstance().getConfig().features.showSplash && (isUpdated || CommonApplication.getInstance().getConfig().features.showIntroAlways)){
				 try {
					Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/video_logo");
					
					mVideo.setVideoURI(videoUri);
			        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer arg0) {
							onSplashFinished();
						}
					});
				 }catch (Exception e) {
					 e.printStackTrace();
					 onSplashFinished();
				}
			} else {
				onSplashFinished();
			}
		}
	}

	private void onSplashFinished() {
		// Picks the intro when showIntro holds and the version grew or showIntroAlways is set, and
		// login otherwise; with the splash on and the intro off, the splash ends straight at
		// login.
		mVideoHandler.sendEmptyMessage(CommonApplication.getInstance().getConfig().features.showIntro && (isUpdated || CommonApplication.getInstance().getConfig().features.showIntroAlways) ? LOAD_INTRO_VIDEO : GO_TO_LOGIN);
	}
	
    /**
     * Compares the current versionName with the stored one part by part, after cutting each at its
     * last underscore. Example: stored 1.2_5 and current 1.3_7 become 1.2 and 1.3; 1 equals 1, 3
     * beats 2, so 1.3 is stored and true returned. A lower part returns false and stores nothing.
     */
    private boolean isUpdated(String version) {
		try {
			boolean retVal = true;
			String curVer = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
			if (!TextUtils.isEmpty(version)) {
                int indexOfSeperator = version.lastIndexOf("_");
                // Greater than zero, so an underscore at the very start is not cut off.
                if (indexOfSeperator > 0) {
					version = version.subSequence(0, indexOfSeperator).toString();
                }

                int indexOfSeperatorVersionName = curVer.lastIndexOf("_");
                if (indexOfSeperatorVersionName > 0) {
                    curVer = curVer.subSequence(0, indexOfSeperatorVersionName).toString();
                }

				String[] versionNumbers = curVer.split("\\.");
				String[] prevVersionNumbers = version.split("\\.");
				int minLenth = Math.min(versionNumbers.length, prevVersionNumbers.length);

				for (int i = 0; i < minLenth; i++) {
                    // A part that does not parse as an integer is ignored, and the next part
                    // decides.
                    try {
                        if (Integer.parseInt(versionNumbers[i]) > Integer.parseInt(prevVersionNumbers[i])) {
                            SharedPreferences.Editor edit = mPrefs.edit();
                            edit.putString("com.bralevo.prefs.version_num", curVer);
                            edit.commit();
                            return retVal;
                        } else if (Integer.parseInt(versionNumbers[i]) < Integer.parseInt(prevVersionNumbers[i])) {
                            return false;
                        }
                    } catch (Exception e) {
                        // nothing to do, skip comparison
                    }
				}

                // All shared parts are equal: current 1.2.1 against stored 1.2 counts as an
                // update, while 1.2 against 1.2 or 1.2.1 does not.
                if (versionNumbers.length > prevVersionNumbers.length) {
                    SharedPreferences.Editor edit = mPrefs.edit();
                    edit.putString("com.bralevo.prefs.version_num", curVer);
                    edit.commit();
                } else {
                    retVal = false;
                }
			} else {
				// First run: the current version is stored, and retVal stays true.
				SharedPreferences.Editor edit = mPrefs.edit();
				edit.putString("com.bralevo.prefs.version_num", curVer);
				edit.commit();
			}
			return retVal;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
    }
    
    @Override
    public void onBackPressed() {
    	// Stops the fade and the video and hides the view before the default back handling
    	// finishes the activity.
    	mVideoHandler.stopVolumeIncreasing();
    	if(mVideo != null){
    		mVideo.stopPlayback();
    		mVideo.setVisibility(View.INVISIBLE);
    	}
    	super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestID, String[] permissions, int[] grantResults) {
        switch (requestID) {
            // Storage read results go to the installer data parser, which exists only once
            // GO_TO_LOGIN has run with multiple domains enabled.
            case PermissionHelper.STORAGE_PERMISSION_READ_REQUEST_CODE:
                if (installerDataParser != null) {
                    installerDataParser.onActivityResumed(this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // An empty result array, as with a cancelled request, triggers neither
                        // branch.
                        if (grantResults.length != 0
                                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            installerDataParser.onStoragePermissionRejected();
                        } else if (grantResults.length != 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            installerDataParser.readInstallerDataAndDelete(this);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (installerDataParser != null) {
            // Hands the parser the current activity each time the screen returns to the front.
            installerDataParser.onActivityResumed(this);
        }
    }

    @Override
    protected void onStop() {
		super.onStop();
    	// The fade stops whenever the screen stops being visible.
    	mVideoHandler.stopVolumeIncreasing();
    }

	public void goToLogin()
	{
		Intent i = new Intent(this, LoginActivity.class);

		String uname = getIntent().getStringExtra("Username");
		String password = getIntent().getStringExtra("Password");

		// add credentials to LoginActivity intent
		if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(password)) {
			i.putExtra("Username",uname);
			i.putExtra("Password",password);
		}

		// pass ACTION_OPEN_NOTIFICATION from IntroActivity to LoginActivity if one was received
		if (getIntent().hasExtra("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION")) {
			i.putExtra("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION",
					getIntent().getBundleExtra("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION"));
		}

		// push message extras
		if (getIntent().hasExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS")) {
			i.putExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS",
					getIntent().getBundleExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS"));
		}

		// A link opened through ACTION_VIEW keeps its data URI for LoginActivity.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			i.setData(getIntent().getData());
		}

		// putExtras copies every extra of the launch intent as well, so the extras copied above
		// and any others reach LoginActivity.
		i.putExtras(getIntent());
		// LoginActivity is asked to check for a version update only when this is not the Google
		// Play build.
		i.putExtra("check_version_update", !U.config().isGooglePlayApp());

		startActivity(i);
		// Finishing takes the intro off the back stack, so pressing back in login does not return
		// here.
		finish();
	}

	private void setupAppsFlyer() {
		// Starts one attribution path: the GCI SDK when it is enabled, otherwise AppsFlyer, which
		// is skipped when no key is configured.
		if (WebViewerHelper.isGciSdkEnabled()) {
			GCISDK.getInstance().startSDK(CommonApplication.getInstance(), CoralAppsflyerHelper.getInitializationParameters());
		}
		else {
			String appsflyerKey = CommonApplication.getInstance().getConfig().integration.appsflyerKey;
			if (!TextUtils.isEmpty(appsflyerKey)) {
				AppsFlyerLib.getInstance().startTracking(CommonApplication.getInstance(), appsflyerKey);

				// The UID is read once here and passed along with the install conversion data when
				// it arrives.
				final String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(this);

				AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {

					@Override
					public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
						Log.d(TAG, "AppsFlyer : onInstallConversionDataLoaded");
						AppsflyerWrapper.getAppsFlyerTrackingData(conversionData, appsFlyerUID);
					}

					@Override
					public void onInstallConversionFailure(String errorMessage) {
						Log.d(TAG, "AppsFlyer : onInstallConversionFailure");
						AppsflyerWrapper.conversionFailed(errorMessage);
					}

					// App-open attribution callbacks are only logged.
					@Override
					public void onAppOpenAttribution(Map<String, String> conversionData) {
						Log.d(TAG, "AppsFlyer : onAppOpenAttribution");
					}

					@Override
					public void onAttributionFailure(String errorMessage) {
						Log.d(TAG, "AppsFlyer : onAttributionFailure");
					}
				});
			}
		}
	}
}
