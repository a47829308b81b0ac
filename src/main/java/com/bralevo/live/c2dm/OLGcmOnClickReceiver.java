/*
 * Handles taps on notifications from OLGcmListenerService and turns the carried push data into
 * in-app actions. onReceive reports the intent to the OtherLevels library. It then launches either
 * the current activity's class or IntroActivity, with the push bundle under KEY_PUSH_EXTRAS.
 * handlePushIntent takes such an intent or bundle and queues a dialog for a "payload" value and
 * opens a web view for a "url" key. preparePushIntentData copies that bundle from the current
 * activity's intent onto a given intent.
 */
package com.bralevo.live.c2dm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.otherlevels.android.sdk.OlAndroidLibrary;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.activity.IntroActivity;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.Set;

/**
 * Receives GCM Click events
 */
public class OLGcmOnClickReceiver extends BroadcastReceiver {

    public static final String TAG = OLGcmOnClickReceiver.class.getName();
    public final static String KEY_PAYLOAD = "payload";
    public final static String KEY_URL = "url";

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Intents with any other action are ignored entirely.
        if (intent.getAction().equals(OLGcmListenerService.ACTION_PUSH_CLICK)) {
            OlAndroidLibrary.getInstance(context).registerIntent(intent);
            Activity actv = null;

            // Falls back to IntroActivity when there is no app instance or no current activity.
            Class<?> startActivityClass = IntroActivity.class;
            if (CommonApplication.getInstance() != null) {
                actv = CommonApplication.getInstance().getActivityContext();
                if (actv != null)
                    startActivityClass = actv.getClass();
            }

            Intent startIntent = new Intent(context, startActivityClass);
            startIntent.putExtra(OLGcmListenerService.KEY_PUSH_EXTRAS, intent.getExtras());

            // A receiver context holds no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (actv == null) {
                //No activity context exists
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            } else {
                //If activity context exists, relaunch the current activity class as a launcher intent.
                startIntent.setAction(Intent.ACTION_MAIN);
                startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                actv.startActivity(startIntent);
            }
        }
    }

    /**
     * Handles push notification extras of the given intent, if any.
     *
     * @param intent activity's intent
     */
    public static void handlePushIntent(Context context, Intent intent) {
        // An intent without extras is only logged; the Bundle overload expects a non-null bundle.
        if (intent.getExtras() == null) {
            Utils.logD(TAG, "No extras");
        } else {
            handlePushIntent(context, intent.getExtras());
        }
    }

    /**
     * Both actions can fire for one bundle: the payload dialog is queued first, then the web view
     * is opened.
     */
    public static void handlePushIntent(Context context, Bundle readIntentExtra) {
        Bundle extra = readIntentExtra;
        String value = extra.getString(KEY_PAYLOAD);
        if (!TextUtils.isEmpty(value)) {
            showPushMessage(value);
        }

        // The url key is found case-insensitively, so "URL" or "Url" also match. The first match
        // in the bundle's iteration order is used.
        String urlKey = "";
        Set<String> keys = extra.keySet();
        for (String key : keys) {
            if (key.toLowerCase().equals(KEY_URL)) {
                urlKey = key;
                break;
            }
        }

        if (!TextUtils.isEmpty(urlKey)) {
            value = extra.getString(urlKey);
            if (!TextUtils.isEmpty(value)) {
                showWebView(context, value);
            }
        }
    }

    /**
     * Queues the push dialog with the push header string as its title; it needs a live
     * CommonApplication instance.
     */
    public static void showPushMessage(String message) {
        Bundle args = new Bundle();
        args.putString(PushMessageService.NOTIFICATION_TITLE,
                CommonApplication.getInstance().getApplicationContext().getResources()
                        .getString(R.string.push_header));
        args.putString(PushMessageService.NOTIFICATION_MESSAGE, message);
        CommonApplication.getInstance().getDialogHelper()
                .enqueueDialog(Event.EVENT_DIALOG_PUSH_MESSAGE, args);
    }

    /**
     * Any exception from opening the link is logged and swallowed, so a bad URL does not abort the
     * rest of push handling.
     */
    private static void showWebView(Context context, String value) {
        try {
            WebViewerHelper.show(context, value, true, false);
        } catch (Exception e) {
            Utils.logError(TAG, e.getMessage());
        }
    }

    /**
     * Copies push extras from the current activity's intent into the given intent, if present.
     *
     * @param intent
     */
    public static void preparePushIntentData(Intent intent) {
        // Without a current activity there is no intent to copy from, and the target intent is
        // left unchanged.
        FragmentActivity actv = CommonApplication.getInstance().getActivityContext();
        if (actv == null) {
            return;
        }
        if (actv.getIntent().hasExtra(OLGcmListenerService.KEY_PUSH_EXTRAS)) {
            intent.putExtra(OLGcmListenerService.KEY_PUSH_EXTRAS, actv.getIntent().getBundleExtra(OLGcmListenerService.KEY_PUSH_EXTRAS));
        }
    }
}
