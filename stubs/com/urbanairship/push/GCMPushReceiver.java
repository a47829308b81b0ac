/*
 * Stand-in for the push service SDK's GCMPushReceiver (com.urbanairship.push). The SDK has no
 * server to pass push intents to, so it takes no action of its own on them.
 */
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
