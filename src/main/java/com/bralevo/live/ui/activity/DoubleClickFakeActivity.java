/*
 * Forwards this launch to the application's double-click handler, if the application instance
 * exists, and then finishes at once without showing any layout.
 */
package com.bralevo.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bralevo.live.CommonApplication;

public class DoubleClickFakeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonApplication app = CommonApplication.getInstance();
        if (app != null) {
            app.onDoubleClickEvent();
        }
        finish();
    }

}
