/*
 * Checks a remote version file against the installed version name and, when a newer one is listed,
 * shows an update dialog. It then downloads the APK through a bound download service and opens the
 * package installer. The check runs on an AsyncTask, and its result picks an UpdateType. That type
 * selects one of four dialog factories, so every later dialog (update, downloading, errors,
 * permission) carries buttons suited to it. The host must call onPause and onActivityResumed or
 * recheckUpdates. A null activity marks the helper as paused, service events are dropped while
 * paused, and failed or deferred checks are retried on resume or when connectivity returns.
 */
package com.bralevo.live.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.PermissionHelper;
import com.bralevo.live.R;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.service.DownloadFileService;
import com.bralevo.live.ui.dialogs.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHelper {

	public static final String TAG_UPDATE_DIALOG = "update_dialog";
	public static final String TAG_DOWNLOADING_DIALOG = "downloading_dialog";
	public static final String TAG_NETWORK_ERROR_DIALOG = "download_new_version_network_error_dialog";
	public static final String TAG_FORMAT_ERROR_DIALOG = "download_new_version_format_error_dialog";
	public static final String TAG_SPACE_ERROR_DIALOG = "download_new_version_space_error_dialog";

	/**
	 * Chosen per check: MAJOR when the installed version is below the minimum, MINOR when it is
	 * only below the available one. The RESTRICTED variants are set by handleRestrictedVersion,
	 * depending on whether the build is a Google Play app.
	 */
	public enum UpdateType {
		MAJOR, MINOR, RESTRICTED, RESTRICTED_GOOGLE_PLAY
	}

	/**
	 * Number of dot-separated integer fields every version string must have, e.g. 1.2.3.4.
	 */
	public static final int VERSION_LENGTH = 4;

	/**
	 * Both runnables are set by the download button before the storage permission request. Each is
	 * run once by continueUpdate or onStoragePermissionRejected and then cleared to null.
	 */
	private Runnable continueUpdateRunnable = null;
	private Runnable permissionRejectedRunnable = null;

	/**
	 * Null between onPause and the next resume; paused() tests exactly this, and every dialog or
	 * receiver call needs it non-null.
	 */
	private FragmentActivity activity;
	private boolean internetConnectionReceiverRegistered;
	/**
	 * Set when a check failed or its result could not be shown; onActivityResumed runs a new check
	 * while it is true.
	 */
	private boolean shouldRecheck;
	/**
	 * Read by getDialogsFactory, so it must be set before any dialog except the check-error dialog
	 * is built.
	 */
	private UpdateType type;
	DownloadFileService.Controller loadingController;
	/**
	 * Id returned by startLoading and passed back to stopLoading when the download is cancelled.
	 */
	private long loadingId;
	/**
	 * Set as soon as bindService is called, not when the connection arrives, so unbinding is
	 * attempted even if onServiceConnected has not run yet.
	 */
	private boolean isServicebinded=false;

	public UpdateHelper(FragmentActivity activity) {
		this.activity = activity;
	}


	/**
	 * Registered only while a recheck is pending. On the first connectivity broadcast that finds
	 * the network up and the helper resumed, it runs the check and unregisters itself, so each
	 * registration fires at most one recheck.
	 */
	private final BroadcastReceiver RECHECK_RECEIVER = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(!paused() && NetworkUtils.isConnectedOrConnecting()) {
				checkNewVersion();
				unregisterInternetConnectionReceiver();
			}
		}

	};

    /**
     * Clears the retry flag first, so only a new failure re-arms it. Does nothing when the version
     * URL is empty. The progress dialog shown here is hidden in onPostExecute.
     */
    public void checkNewVersion() {
        shouldRecheck = false;
        String urlVersion = Urls.UPDATE_JSON.getUrl();
        if (!TextUtils.isEmpty(urlVersion)) {
            DialogHelper.showProgressDialog(CommonApplication.getInstance().getString(R.string.update_check_progress));
            // Captured so the background thread still has a context if onPause nulls the activity
            // field while the task runs.
            final Context context = activity;
            new AsyncTask<Void, Void, NetworkUtils.CheckResult>() {
                private boolean updateAvailable;

                @Override protected NetworkUtils.CheckResult doInBackground(Void... params) {
                    String currentVersion;
                    try {
                        // If the app's own package cannot be found, the task ends with a null
                        // result.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        currentVersion = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                    JSONObject jsonObject;
                    try {
                        String contents = NetworkUtils.downloadString(urlVersion);
                        jsonObject = new JSONObject(contents);
                    } catch (NetworkUtils.DownloadException e) {
                        // Network failures map to the CheckResult carried by the exception.
                        return e.getCheckResult();
                    } catch (JSONException e) {
                        return NetworkUtils.CheckResult.WRONG_DATA_RECEIVED;
                    }
                    String availableVersion = jsonObject.optString("current.version");
                    String minimalVersion = jsonObject.optString("min.version");
                    try {
                        if (compareVersion(availableVersion, currentVersion) > 0) {
                            // An installed version below min.version makes the update mandatory
                            // (MAJOR); equal or above gives MINOR.
                            boolean isMajor = compareVersion(currentVersion, minimalVersion) < 0;
                            UpdateHelper.this.type = isMajor ? UpdateType.MAJOR : UpdateType.MINOR;
                            updateAvailable = true;
                        }
                    } catch (InvalidFormatException e) {
                        return NetworkUtils.CheckResult.WRONG_DATA_RECEIVED;
                    }

                    return NetworkUtils.CheckResult.SUCCESS;
                }

                @Override protected void onPostExecute(NetworkUtils.CheckResult result) {
                    DialogHelper.hideProgressDialog();
                    // If the activity went away meanwhile, nothing is shown. A failed check or an
                    // unseen update sets shouldRecheck, so the next resume repeats the check. A
                    // successful check with no update is simply dropped.
                    if (paused()) {
                        if (result != NetworkUtils.CheckResult.SUCCESS || updateAvailable) {
                            scheduleRecheck();
                        }
                        return;
                    }
                    // The result is SUCCESS in this case, so the switch below adds no other
                    // dialog.
                    if (updateAvailable) {
                        showDialog(getDialogsFactory().getUpdateDialog(), TAG_UPDATE_DIALOG);
                    }
                    switch (result) {
                        // Only connectivity failures are retried automatically, once the network
                        // comes back; the other errors show a single OK dialog and are not
                        // retried.
                        case NETWORK_ERROR:
                            scheduleRecheck();
                            break;
                        case WRONG_DATA_RECEIVED:
                        case SSL_ERROR:
                        case UNKNOWN_HOST:
                        case UNKNOWN_ERROR:
                            // Closes any downloading dialog before the error is shown.
                            dismissPreviousDialog();
                            showDialog(buildUpdateErrorDialog(), TAG_FORMAT_ERROR_DIALOG);
                            break;
                    }
                }
            }.execute();
        }
    }

	/**
	 * Forces an update without a version check: the Google Play flavour sends the user to the
	 * store, while the other downloads the APK directly.
	 */
	public void handleRestrictedVersion() {
		this.type = U.config().isGooglePlayApp() ? UpdateType.RESTRICTED_GOOGLE_PLAY : UpdateType.RESTRICTED;
		showDialog(getDialogsFactory().getUpdateDialog(), TAG_UPDATE_DIALOG);
		CommonApplication.getInstance().getApiFactory().getCommonAPI().stopLoadingAnimation();
	}

	/**
	 * Built without a dialog factory, so it works even when no update type has been chosen yet.
	 */
	private CustomDialog.Builder buildUpdateErrorDialog() {
    	return new CustomDialog.Builder(CustomDialog.Source.CLIENT)
				.setCancelable(false).setMessage(R.string.update_check_error)
				.addButton(R.string.button_ok);
	}

	/**
	 * While paused only the flag is kept; onActivityResumed registers the receiver later, because
	 * registration needs the activity.
	 */
	private void scheduleRecheck() {
		shouldRecheck = true;
		if(!paused()) {
			registerInternetConnectionReceiver();
		}
	}

	/**
	 * The flag keeps registration and unregistration paired, so the receiver is never registered
	 * twice or unregistered when absent.
	 */
	private void registerInternetConnectionReceiver() {
		if(!internetConnectionReceiverRegistered) {
			activity.registerReceiver(RECHECK_RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			internetConnectionReceiverRegistered = true;
		}
	}

	private void unregisterInternetConnectionReceiver() {
		if(internetConnectionReceiverRegistered) {
			activity.unregisterReceiver(RECHECK_RECEIVER);
			internetConnectionReceiverRegistered = false;
		}
	}

	static class InvalidFormatException extends Exception {
		InvalidFormatException(String message) {
			super(message);
		}
	}

	/**
	 * Compares two version strings. 
	 * 
	 * Use this instead of String.compareTo() for a non-lexicographical 
	 * comparison that works for version strings. e.g. "1.10".compareTo("1.6").
	 * 
	 * @param str1
	 *            a string of the form x.y.z.w where every part is an integer
	 * @param str2
	 *            a string of the same form as str1
	 * @return -1 if str1 is less than str2
	 *          0 if str1 is equal to str2
	 *          1 if str1 is greater than str2
	 * @throws InvalidFormatException if a string has not four integer parts
	 */
	private static int compareVersion(String str1, String str2) throws InvalidFormatException {
	    // split takes a regex, so the dot is escaped; e.g. "1.2.3" yields three parts and fails
	    // the length check.
	    String[] vals1 = str1.split("\\.");
	    String[] vals2 = str2.split("\\.");
	    
	    if(vals1.length != VERSION_LENGTH || vals2.length != VERSION_LENGTH) { 
	    	throw new InvalidFormatException(String.format("Version format should be \"X.Y.Z.W\", without any extra spaces." +
	    			" Please check your data: \"%s\", \"%s\"", str1, str2));
	    }
	    
	    // fields that are not integers are reported as InvalidFormatException
	    Integer[] import1 = new Integer[VERSION_LENGTH];
	    Integer[] import2 = new Integer[VERSION_LENGTH];
	    
	    // Both strings are fully parsed before comparing, so a non-numeric field anywhere, e.g.
	    // "1.2.x.4", is rejected even if an earlier field already differs.
	    try {
		    for (int i = 0; i < VERSION_LENGTH; i++) {
		        import1[i] = Integer.valueOf(vals1[i]);
		        import2[i] = Integer.valueOf(vals2[i]);
		    }        
	    } catch (NumberFormatException e) {
	    	throw new InvalidFormatException(String.format("Version format should be \"X.Y.Z.W\", without any extra spaces." +
	    			" Please check your data: \"%s\", \"%s\"", str1, str2));
	    }
	    
	    
	    // The first field whose text differs decides the result; when all four match, the versions
	    // are equal.
	    for (int i = 0; i < VERSION_LENGTH; i++){
	        if(vals1[i].equals(vals2[i])) {
	    		continue;
	    	}
	        //check if it not a case when 1.10 < 1.2
	        return import1[i].compareTo(import2[i]);
	    }        
	    
	    return 0;
	}
	
	/**
	 * The download itself starts in onServiceConnected once the binder arrives. The dialog is
	 * shown right away so the user sees progress and can cancel.
	 */
	private void startLoadingWithDialog() {
		Intent downloadIntent=new Intent(activity,DownloadFileService.class);
		activity.bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		isServicebinded=true;
		showDialog(getDialogsFactory().getDownloadingDialog(),TAG_DOWNLOADING_DIALOG);
	}

	/**
	 * Skips the dialog if a fragment with the same tag is already showing as a dialog, so repeated
	 * checks or callbacks do not stack duplicates. Any fragment under the tag is cast to
	 * DialogFragment.
	 */
	private void showDialog(CustomDialog.Builder dialog, String tag) {
		Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		if(oldFragment == null || !((DialogFragment)oldFragment).getShowsDialog()) {
			CommonApplication.getInstance().getDialogHelper().showGenericDialog(dialog.setTag(tag));
		}
	}
	
	
	/**
	 * Stops the download by its id and releases the binding. Each step is guarded, so it does
	 * nothing when no download was started.
	 */
	private void cancelLoading() {
		if(loadingController != null) {
			loadingController.stopLoading(loadingId);
		}
		if(isServicebinded){
			activity.unbindService(serviceConnection);
			isServicebinded=false;
		}
	}

	/**
	 * Unsubscribes the download callback and drops the activity so no UI work happens while
	 * paused; the download is not stopped here.
	 */
	public void onPause() {
		if(loadingController != null) {
			loadingController.unsubscribe();
		}
		unregisterInternetConnectionReceiver();
		activity = null;
	}
	
	/**
	 * Works like onActivityResumed, but also re-subscribes the callback whenever a controller
	 * exists, even if the binding flag is already cleared.
	 */
	public void recheckUpdates(FragmentActivity activity) {
		onActivityResumed(activity);

		if(loadingController != null) {
			loadingController.subscribe(callback);
		}
	}
	
	/**
	 * Restores the activity and reattaches to a running download so progress reaches the dialog.
	 * Any pending recheck runs now, or once connectivity returns.
	 */
	public void onActivityResumed(FragmentActivity activity) {
		this.activity = activity;
		if(loadingController != null && isServicebinded) {
			loadingController.subscribe(callback);
		}

		if(shouldRecheck) {
			if(NetworkUtils.isConnectedOrConnecting()) {
	            checkNewVersion();
	        } else {
				registerInternetConnectionReceiver();
			}
		}
	}
	
	/**
	 * On connect, starts the APK download with the current activity and subscribes the callback;
	 * the returned id is kept for cancellation.
	 */
	ServiceConnection serviceConnection = new ServiceConnection() {
	    public void onServiceConnected(ComponentName className, IBinder service) {
	    	loadingController = (DownloadFileService.Controller)service;
	    	
	    	loadingId = loadingController.startLoading(activity, Urls.UPDATE_APK.getUrl());

	    	loadingController.subscribe(callback);

	    }
	    
	    // Only clears the controller; the binding flag is left as is.
	    public void onServiceDisconnected(ComponentName className) {
	        loadingController = null;
	    }
	};
	
	
	/**
	 * Receives download events from the service; every event is ignored while paused.
	 */
	private DownloadFileService.Callback callback = new DownloadFileService.Callback() {

		@Override
		public void onProgress(int totalProgress, int total) {
			if(!paused()) {
				// Progress is forwarded to the custom view inside the downloading dialog, found
				// first by tag and then by view id. If the dialog, its view or a
				// Callback-implementing view is missing, the update is skipped.
				Fragment progress = activity.getSupportFragmentManager().findFragmentByTag(TAG_DOWNLOADING_DIALOG);
				if(progress != null) {
					View dialogView = progress.getView();
					if(dialogView != null) {
						dialogView = dialogView.findViewById(R.id.custom_view_stub);
					}
					if(dialogView != null && dialogView instanceof DownloadFileService.Callback) {
						((DownloadFileService.Callback) dialogView).onProgress(totalProgress, total);
					}
				}
			}

		}

		@Override
		public void onSuccess(String filePath) {
			// Each terminal event first detaches from the service, then shows the outcome.
			if(!paused()) {
				finishUpdate();
				installNewVersionAndExit(filePath);
			}
		}

		@Override
		public void onNetworkError() {
			if(!paused()) {
				finishUpdate();
				handleNetworkError();
			}
		}

		@Override
		public void onSpaceError(int lacking) {
			if(!paused()) {
				finishUpdate();
				handleSpaceError(lacking);
			}
		}

		// Detaches the callback and releases the binding once a download has finished or failed.
		private void finishUpdate() {
			loadingController.unsubscribe();
			if(isServicebinded) {
				activity.unbindService(serviceConnection);
				isServicebinded=false;
			}
		}
	};

	private boolean paused() {
		return activity == null;
	}

	/**
	 * Replaces the downloading dialog with one stating how much space is missing.
	 */
	protected void handleSpaceError(int lacking) {
		dismissPreviousDialog();
		showDialog(getDialogsFactory().getSpaceErrorDialog(lacking), TAG_SPACE_ERROR_DIALOG);
	}

	protected void handleNetworkError() {
		dismissPreviousDialog();
		showDialog(getDialogsFactory().getNetworkErrorDialog(), TAG_NETWORK_ERROR_DIALOG);
	}

	private void dismissPreviousDialog() {
		CommonApplication app = CommonApplication.getInstance();
		app.getDialogHelper().dismissGenericDialog(TAG_DOWNLOADING_DIALOG);
	}

	/**
	 * Opens the downloaded file with the package-archive MIME type, then finishes the activity.
	 */
	protected void installNewVersionAndExit(String apkFile) {
		CommonApplication app = CommonApplication.getInstance();
		app.getDialogHelper().dismissGenericDialog(TAG_DOWNLOADING_DIALOG);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(apkFile), "application/vnd.android.package-archive");
		activity.startActivity(intent);
		activity.finish();
	}

	// below are interface/classes for handling different dialogs for each update type


	private DialogsFactory getDialogsFactory() {
		// Maps the current update type to its factory; the type must already be set, as noted on
		// the type field.
		switch (type) {
			case MINOR:
				return minorDialogsFactory;
			case MAJOR:
				return majorDialogsFactory;
			case RESTRICTED:
				return restrictedDialogsFactory;
			case RESTRICTED_GOOGLE_PLAY:
				return restrictedGooglePlayDialogsFactory;
			default:
				throw new AssertionError();
		}
	}

	/**
	 * Base for all factories: every dialog is non-cancelable, and update and error dialogs carry a
	 * Download or Try again button that restarts the download flow. Subclasses append their
	 * type-specific messages and buttons.
	 */
	private class CommonDialogsFactory implements DialogsFactory {

		protected CustomDialog.Builder commonBuilder() {
			return new CustomDialog.Builder(CustomDialog.Source.CLIENT).setCancelable(false);
		}

		@Override public CustomDialog.Builder getUpdateDialog() {
			return commonBuilder().addButton(R.string.download, downloadClickListener);
		}

		@Override public CustomDialog.Builder getDownloadingDialog() {
			return commonBuilder().setCustomView(R.layout.lyout_downloading_view);
		}

		@Override public CustomDialog.Builder getNetworkErrorDialog() {
			return commonBuilder().setMessage(R.string.upgrade_error_text).addButton(R.string.try_again, downloadClickListener);
		}

		@Override public CustomDialog.Builder getSpaceErrorDialog(int lacking) {
			// Divides the shortfall by 1024 and rounds, e.g. lacking 3000 gives 2.93, shown as 3.
			return commonBuilder().setMessage(String.format(activity.getString(R.string.update_not_enough_space), Math.round(
					lacking / 1024f))).addButton(R.string.try_again, downloadClickListener);
		}

		@Override public CustomDialog.Builder getPermissionRejectedDialog() {
			return commonBuilder().setMessage(activity.getString(R.string.storage_permission_rejected));
		}

	}

	private interface DialogsFactory {

		CustomDialog.Builder getUpdateDialog();
		CustomDialog.Builder getDownloadingDialog();
		CustomDialog.Builder getNetworkErrorDialog();
		CustomDialog.Builder getSpaceErrorDialog(int neededBytes);
		CustomDialog.Builder getPermissionRejectedDialog();

	}


	/**
	 * Dismisses the dialog and cancels the download, keeping the activity open.
	 */
	private final CustomDialog.OnClickListener cancelListener = new CustomDialog.OnClickListener() {

		@Override
		public void onClick(CustomDialog.DialogInterface dialog) {
			dialog.dismiss();
			cancelLoading();
		}
	};

	private final CustomDialog.OnClickListener exitListener = new CustomDialog.OnClickListener() {

		@Override
		public void onClick(CustomDialog.DialogInterface dialog) {
			dialog.dismiss();
			activity.finish();
		}
	};

	/**
	 * Cancels the download, then finishes the activity; used where the update is mandatory.
	 */
	private final CustomDialog.OnClickListener cancelAndExitListener = new CustomDialog.OnClickListener() {

		@Override
		public void onClick(CustomDialog.DialogInterface dialog) {
			cancelListener.onClick(dialog);
			activity.finish();
		}
	};

	/**
	 * Needs a non-empty APK URL. Storage permission is checked first. When the helper call returns
	 * true, the download starts at once. Otherwise the host must later report the outcome through
	 * continueUpdate or onStoragePermissionRejected.
	 */
	private final CustomDialog.OnClickListener downloadClickListener = new CustomDialog.OnClickListener() {

		@Override
		public void onClick(CustomDialog.DialogInterface dialog) {
			dialog.dismiss();
			if(!TextUtils.isEmpty(Urls.UPDATE_APK.getUrl())) {
				continueUpdateRunnable = new Runnable() {
					@Override
					public void run() {
						startLoadingWithDialog();
					}

				};
				//handlePermissions now
				permissionRejectedRunnable = new Runnable() {
					@Override
					public void run() {
						showDialog(getDialogsFactory().getPermissionRejectedDialog(), "tag_storage_permission_denied");
					}
				};

				if (PermissionHelper.requestStorageWritePermissionIfNeeded(activity)) {
					continueUpdate();
				}

			}
		}
	};

	/**
	 * Mandatory update: every button that does not update finishes the activity.
	 */
	private final DialogsFactory majorDialogsFactory = new CommonDialogsFactory() {
		@Override public CustomDialog.Builder getUpdateDialog() {
			return super.getUpdateDialog().setMessage(R.string.upgrade_major_text).addButton(R.string.button_cancel, exitListener);
		}

		@Override public CustomDialog.Builder getDownloadingDialog() {
			return super.getDownloadingDialog().addButton(R.string.text_cancel_and_exit, cancelAndExitListener);
		}

		@Override public CustomDialog.Builder getNetworkErrorDialog() {
			return super.getNetworkErrorDialog().addButton(R.string.text_cancel_and_exit, exitListener);
		}

		@Override public CustomDialog.Builder getSpaceErrorDialog(int lacking) {
			return super.getSpaceErrorDialog(lacking).addButton(R.string.text_cancel_and_exit, cancelAndExitListener);
		}

		@Override
		public CustomDialog.Builder getPermissionRejectedDialog() {
			return super.getPermissionRejectedDialog().addButton(R.string.button_exit, exitListener);
		}
	};

	/**
	 * Optional update: the not-now and cancel buttons get no listener, so they trigger no download
	 * or exit here.
	 */
	private final DialogsFactory minorDialogsFactory = new CommonDialogsFactory() {
		@Override
		public CustomDialog.Builder getUpdateDialog() {
			return super.getUpdateDialog().setMessage(R.string.upgrade_minor_text).addButton(
					R.string.text_not_now);
		}

		@Override
		public CustomDialog.Builder getDownloadingDialog() {
			return super.getDownloadingDialog().addButton(R.string.cancel, cancelListener);
		}

		@Override
		public CustomDialog.Builder getNetworkErrorDialog() {
			return super.getNetworkErrorDialog().addButton(R.string.cancel);
		}

		@Override
		public CustomDialog.Builder getSpaceErrorDialog(int lacking) {
			return super.getSpaceErrorDialog(lacking).addButton(R.string.cancel);
		}

		@Override
		public CustomDialog.Builder getPermissionRejectedDialog() {
			return super.getPermissionRejectedDialog().addButton(R.string.button_ok);
		}
	};

	/**
	 * Opens the store app, falling back to the web page when no activity handles market links. The
	 * activity is held in a local because onPause may null the field before the posted finish
	 * runs. Finishing is posted so it runs after this click handler returns.
	 */
	private CustomDialog.OnClickListener playStoreClickListener = new CustomDialog.OnClickListener() {
		@Override
		public void onClick(CustomDialog.DialogInterface dialog) {
			final FragmentActivity act = activity;
			final String appPackageName = act.getPackageName();
			try {
				act.startActivity(
						new Intent(Intent.ACTION_VIEW, getMarketAppUri(appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				act.startActivity(new Intent(Intent.ACTION_VIEW,
						getMarketWebUri(appPackageName)));
			}
			dialog.dismiss();
			Handler handler = U.handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					act.finish();
				}
			});

		}
	};

	/**
	 * Only the update dialog differs: it sends the user to the store instead of downloading, and
	 * every other dialog comes from the base factory.
	 */
	private final DialogsFactory restrictedGooglePlayDialogsFactory = new CommonDialogsFactory() {
		@Override
		public CustomDialog.Builder getUpdateDialog() {
			return commonBuilder().setMessage(R.string.upgrade_text)
								  .addButton(R.string.update, playStoreClickListener);
		}
	};

	/**
	 * Same buttons as the minor flow, but with the general update text and no not-now option.
	 */
	private final DialogsFactory restrictedDialogsFactory = new CommonDialogsFactory() {
		@Override
		public CustomDialog.Builder getUpdateDialog() {
			return commonBuilder().setMessage(R.string.upgrade_text).addButton(R.string.update, downloadClickListener);
		}

		@Override
		public CustomDialog.Builder getDownloadingDialog() {
			return super.getDownloadingDialog().addButton(R.string.cancel, cancelListener);
		}

		@Override
		public CustomDialog.Builder getNetworkErrorDialog() {
			return super.getNetworkErrorDialog().addButton(R.string.cancel);
		}

		@Override
		public CustomDialog.Builder getSpaceErrorDialog(int lacking) {
			return super.getSpaceErrorDialog(lacking).addButton(R.string.cancel);
		}

		@Override public CustomDialog.Builder getPermissionRejectedDialog() {
			return super.getPermissionRejectedDialog().addButton(R.string.button_ok);
		}

	};

	private Uri getMarketWebUri(String appPackageName) {
		return Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
	}

	private Uri getMarketAppUri(String appPackageName) {
		return Uri.parse("market://details?id=" + appPackageName);
	}

	/**
	 * Runs the pending download step once, after permission is granted; a second call does
	 * nothing.
	 */
	public void continueUpdate() {
		if (continueUpdateRunnable != null) {
			continueUpdateRunnable.run();
			continueUpdateRunnable = null;
		}
	}

	/**
	 * Runs the pending rejection dialog once and then discards it.
	 */
	public void onStoragePermissionRejected() {
		if (permissionRejectedRunnable != null) {
			permissionRejectedRunnable.run();
			permissionRejectedRunnable = null;
		}
	}
}
