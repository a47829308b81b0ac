/*
 * Routes legacy GCM library broadcasts to PushMessageService as the intent service that handles
 * them.
 */
package com.bralevo.live.c2dm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class PushMessageReceiver extends GCMBroadcastReceiver {

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return PushMessageService.class.getName();
	}

}
