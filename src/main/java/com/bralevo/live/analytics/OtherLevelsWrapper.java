/*
 * Logs each event's name and parameters under the OtherLevels tag.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * OtherLevels (push): logs each event it is given, when an OtherLevels app key is set.
 */
public class OtherLevelsWrapper extends TrackerWrapper {

    private static final String TAG = "OtherLevels";

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            Utils.logD(TAG, event.eventName + " " + params);
        }
    }

    @Override
    protected boolean shouldLog(Event event) {
        // Ignores trackedEvents, so with a non-empty OtherLevels app key every event passes, and
        // with an empty one none does.
        return !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.otherLevelsAppKey);
    }
}
