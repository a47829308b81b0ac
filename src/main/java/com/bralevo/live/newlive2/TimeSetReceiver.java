package com.bralevo.live.newlive2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralevo.live.CommonApplication;

/**
 * The device clock or time zone changed: the Live2 server time is synchronized again.
 */
public class TimeSetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonApplication.getInstance().getApiFactory().getLiveAPI().restartTimeSync();
    }
}
