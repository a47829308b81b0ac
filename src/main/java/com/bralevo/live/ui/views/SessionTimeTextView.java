/*
 * Shows a caption followed by the session duration as HH:MM:SS, using ScheduledTextView to refresh
 * it each tick. Each constructor installs the data source once. The source formats the
 * application's session time anew on every call.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

public class SessionTimeTextView extends ScheduledTextView{

    //*****************************************************************************/
    // 	Constructors
    //*****************************************************************************/

    public SessionTimeTextView(Context context) {
        super(context);
        init(context);
    }

    public SessionTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SessionTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //*****************************************************************************/
    // 	Initialization
    //*****************************************************************************/

    /**
     * Initialize by prefix from context and attached data source
     * @param context
     */
    private void init(Context context) {
        // The caption is resolved once here, while the time is read afresh on every call.
        final String caption = context.getString(R.string.sr_session_time);
        dataSource = new DataSource() {

            @Override
            public String getData() {
                // Example: 3,725,000 ms is 3725 s, which shows as 01:02:05.
                long time = CommonApplication.getSessionTime();
                // Hours do not wrap at 24 or 99, so the hours field grows past two digits.
                return caption + " " + String.format("%02d:%02d:%02d",
                (int) (time / 1000) / 3600,
                (int) (time / 1000) / 60 % 60,
                (int) (time / 1000) % 60);
            }
        };
    }
}
