package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

import static com.bralevo.live.utils.ApplicationTracking.*;

/**
 * OtherLevels (push) events, when an OtherLevels app key is set.
 */
public class OtherLevelsWrapper extends TrackerWrapper {

    private static final String TAG = "OtherLevels";

    { trackedEvents.addAll(Arrays.asList(
            LOGIN_SUCCESS,
            LOGOUT_SUCCESS
    ));}

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            Utils.logD(TAG, event.eventName + " " + params);
        }
    }

    @Override
    protected boolean shouldLog(Event event) {
        return super.shouldLog(event) && !TextUtils.isEmpty(CommonApplication.getInstance().getConfig().integration.otherLevelsAppKey);
    }
}
