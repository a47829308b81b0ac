/*
 * Sends six lobby interactions to Google Analytics as event hits. The instance initialiser adds
 * those events to the inherited trackedEvents collection, and the constructor creates one Tracker.
 * track turns each event's parameter pairs into a category, action and label, starting from fixed
 * defaults, and then sends a single hit.
 */
package com.bralevo.live.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ApplicationTracking.Event;
import com.bralevo.live.utils.Pair;

import java.util.Arrays;
import java.util.List;

import static com.bralevo.live.utils.ApplicationTracking.*;

public class SisalGoogleAnalyticsWrapper extends TrackerWrapper{

    private Tracker tracker;

    { trackedEvents.addAll(Arrays.asList(
            TAP_CATEGORY,
            TAP_SUBCATEGORY,
            TAP_ORDER,
            TAP_FILTER_CHANGE,
            TAP_FULL_TABLES,
            TAP_TABLE
    ));}

    public SisalGoogleAnalyticsWrapper(){
        tracker = GoogleAnalytics.getInstance(CommonApplication.getInstance().getApplicationContext()).newTracker("UA-00000000-0");
    }

    @Override
    public void track(Event event, List<Pair<String, String>> params) {
        if(shouldLog(event)){
            // The activity context is used only to read string resources for the order, play and
            // full-tables texts.
            Context context = CommonApplication.getInstance().getActivityContext();
            // Category stays empty unless a GAME_CATEGORY pair is found; action and label keep
            // these defaults unless a branch overwrites them.
            String category = "";
            String action   = "filtra";
            String label    = "tutti i giochi";
            if(event == TAP_CATEGORY){
                // In every branch a repeated key lets the last matching pair win; params must be
                // non-null.
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                }
            }
            else if(event == TAP_SUBCATEGORY){
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                    else if(pair.first.equals(ApplicationTracking.GAME_TYPE.key)){
                        label = pair.second;
                    }
                }

            }
            else if(event == TAP_ORDER){
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                    // no parameter for order is not passed. label will always be value
                    label = context.getResources().getString(R.string.order);
                }
            }
            else if(event == TAP_FILTER_CHANGE){
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                    else if(pair.first.equals(ApplicationTracking.FILTER_SORT_NAME.key)){
                        label = pair.second;
                    }
                }
            }
            else if(event == TAP_FULL_TABLES){
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                    else if(pair.first.equals(ApplicationTracking.ON_OFF.key)){
                        // A value equal to OnOff.ON.name picks the show_full_tables string; any
                        // other value picks hide_full_tables.
                        boolean hideFullTables = pair.second.equals(ApplicationTracking.OnOff.ON.name);
                        label = context.getString(hideFullTables ? R.string.show_full_tables : R.string.hide_full_tables);
                    }
                }
            }
            else if(event == TAP_TABLE){
                for(Pair<String, String> pair : params){
                    if(pair.first.equals(ApplicationTracking.GAME_CATEGORY.key)){
                        category = pair.second;
                    }
                    else if(pair.first.equals(ApplicationTracking.TABLE_NAME.key)){
                        label = pair.second;
                    }
                    // no parameter for action is not passed
                    action = context.getResources().getString(R.string.play);
                }
            }
            // One hit per call that passes shouldLog; other events send nothing.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build()
            );
        }
    }

}
