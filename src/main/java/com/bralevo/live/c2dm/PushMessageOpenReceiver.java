/*
 * Handles taps on legacy push notifications in two steps. An ACTION_NOTIFICATION_CLICK broadcast
 * is re-sent as an ordered ACTION_OPEN_NOTIFICATION broadcast. An instance built with inActivity
 * true consumes it and shows an in-app dialog, while the default instance starts IntroActivity
 * with the extras.
 */
package com.bralevo.live.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.ui.activity.IntroActivity;

public class PushMessageOpenReceiver extends BroadcastReceiver {

	
	/**
	 * Chooses between consuming the open broadcast as an in-app dialog and launching
	 * IntroActivity.
	 */
	private final boolean inActivity;
	
	public PushMessageOpenReceiver() {
		this(false);
	}
	
	public PushMessageOpenReceiver(boolean inActivity) {
		this.inActivity = inActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (PushMessageService.ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
			Intent i = new Intent(PushMessageService.ACTION_OPEN_NOTIFICATION);
			i.putExtras(intent.getExtras());
			// Ordered delivery is what lets abortBroadcast stop lower-priority receivers from also
			// launching IntroActivity.
			context.sendOrderedBroadcast(i, null);
		} else if (PushMessageService.ACTION_OPEN_NOTIFICATION.equals(intent.getAction())) {
			if (inActivity) {
				abortBroadcast();
				showDialogInApp(intent.getExtras());
	        } else {
	        	Intent i = new Intent(context, IntroActivity.class);
				i.putExtra(PushMessageService.ACTION_OPEN_NOTIFICATION, intent.getExtras());
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} 
		}
	}

    /**
     * Posts the bundle as a push-dialog event, and does nothing if the application or its event
     * queue is unavailable.
     */
    public static void showDialogInApp(Bundle pushNotificationBundle) {
        EventQueue eventQueue = null ;
        if (CommonApplication.getInstance() != null) {
            eventQueue = CommonApplication.getInstance().getEventQueue();
        }
        if (eventQueue != null) {
            eventQueue.postEvent(Event.EVENT_DIALOG_PUSH_MESSAGE, pushNotificationBundle);
        }
    }

}
