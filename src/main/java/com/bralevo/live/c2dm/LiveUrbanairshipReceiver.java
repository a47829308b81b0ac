/*
 * Forwards push broadcasts to the Urban Airship receiver only when the app config enables that
 * integration. For GCM receive intents it also posts the alert text as an in-app push dialog
 * event.
 */
package com.bralevo.live.c2dm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralevo.live.CommonApplication;
import com.urbanairship.push.GCMPushReceiver;

public class LiveUrbanairshipReceiver extends GCMPushReceiver {
    @Override
	public void onReceive(Context context, Intent intent) {
		if (CommonApplication.getInstance().getConfig().integration.urbanAirshipEnabled) {
			super.onReceive(context, intent);
			if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
				String msg = intent.getStringExtra("com.urbanairship.push.ALERT");
				Bundle b = new Bundle();
				// Same key string as PushMessageService.NOTIFICATION_MESSAGE.
				b.putString("NOTIFICATION_MESSAGE", msg);
				PushMessageOpenReceiver.showDialogInApp(b);
	        }
		}
    	
    }
}
