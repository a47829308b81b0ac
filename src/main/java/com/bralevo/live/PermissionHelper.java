/*
 * Checks and requests runtime permission to read or write external storage. Each IfNeeded method
 * returns whether the permission is held now; if it is not, it starts the system request, whose
 * answer reaches the activity under the matching request code.
 */
package com.bralevo.live;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

	/**
	 * These request codes tell write results from read results in the activity's permission
	 * callback.
	 */
	public static final int STORAGE_PERMISSION_WRITE_REQUEST_CODE = 255;
	public static final int STORAGE_PERMISSION_READ_REQUEST_CODE = 254;


	/**
	 * Below API 23, this returns true without asking. A false result means a request is now
	 * pending, not that the user refused.
	 */
	public static boolean requestStorageWritePermissionIfNeeded(Activity activity) {
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (!hasPermission) {
				requestStorageWritePermission(activity);
			}
		}
		return hasPermission;
	}

	public static boolean requestStorageReadPermissionIfNeeded(Activity activity) {
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (!hasPermission) {
				requestStorageReadPermission(activity);
			}
		}
		return hasPermission;
	}

	public static void requestStorageWritePermission(Activity activity){
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_WRITE_REQUEST_CODE);
	}

	public static void requestStorageReadPermission(Activity activity){
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_READ_REQUEST_CODE);
	}

}
