/*
 * Turns Play Services GCM messages into system notifications, but only while the app is not in the
 * foreground. onMessageReceived checks the foreground state and whether the bundle is empty.
 * displayNotification then takes the text from the "payload" key and posts a notification. Tapping
 * it sends an ACTION_PUSH_CLICK broadcast that carries the whole received bundle, which
 * OLGcmOnClickReceiver handles.
 */
package com.bralevo.live.c2dm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.utils.Utils;

import java.util.Date;
import java.util.Set;

/**
 * Receives GCM Push Messages
 */
public class OLGcmListenerService extends GcmListenerService {
    public final static String TAG = OLGcmListenerService.class.getName();
    public final static Integer P_HASH_LENGTH = 5;
    /**
     * Broadcast action of the tap intent; OLGcmOnClickReceiver acts on no other action.
     */
    public final static String ACTION_PUSH_CLICK = "com.bralevo.live.c2dm.ACTION_PUSH_CLICK";
    /**
     * Extra key under which the tap bundle is handed to the activity that gets launched.
     */
    public final static String KEY_PUSH_EXTRAS = "com.bralevo.live.c2dm.KEY_PUSH_EXTRAS";

    public OLGcmListenerService() {
        super();
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Utils.logD(TAG, "Push Message Received");
        // A missing application instance counts as background, so a notification is still shown.
        boolean isActivityInForeground = (CommonApplication.getInstance() != null) && CommonApplication.getInstance().isForeground();
        // If app is in background, display notification
        if (!isActivityInForeground && !data.isEmpty()) {
            displayNotification(data);
        }
    }

    /**
     * Builds and posts exactly one notification for the message; the bundle itself is only read
     * and attached.
     */
    private void displayNotification(final Bundle data) {
        Context mContext = getApplicationContext();

        String msg = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getApplicationInfo(mContext.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        // Keys are matched ignoring case. "payload" supplies the text only when it is non-empty,
        // and if several keys match, the last one iterated wins.
        try{
            Set<String> keys = data.keySet();
            for(String key:keys){
                if(key.compareToIgnoreCase("p") == 0 && data.getString(key).length() > P_HASH_LENGTH){
                    data.getString(key);
                } else if(key.compareToIgnoreCase("payload") == 0 && data.getString(key).length() > 0){
                    msg = data.getString(key);
                }
                Utils.logD(TAG, String.format("onMessage: %s=%s", key, data.getString(key)));
            }
        } catch (NullPointerException e){
            msg = "no key=msg has been provided.";
        }

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        long when = System.currentTimeMillis();
        CharSequence contentTitle = getResources().getString(R.string.push_header);

        // If no payload key matched, msg stays null and the notification shows no text.
        CharSequence contentText = msg;
        CharSequence ticker = msg;

        Intent notificationIntent = new Intent(ACTION_PUSH_CLICK);
        // The full bundle rides on the tap so the click handler can read the payload and url keys
        // later.
        notificationIntent.putExtras(data);

        // The current millisecond time cast to int is both the request code and the notification
        // id. Each notification therefore gets its own PendingIntent and does not replace an
        // earlier one unless two arrive in the same millisecond.
        int uniqueID = (int) (new Date()).getTime();
        PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, uniqueID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext.getApplicationContext());
        b.setSmallIcon(R.drawable.icon);
        b.setContentIntent(contentIntent);
        b.setTicker(ticker);
        b.setContentText(contentText);
        b.setContentTitle(contentTitle);
        b.setWhen(when);
        b.setAutoCancel(true);
        b.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        Notification notification = b.build();
        mNotificationManager.notify(uniqueID, notification);
    }
}
