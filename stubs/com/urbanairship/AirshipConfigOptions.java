/*
 * Stand-in for the push service SDK's AirshipConfigOptions (com.urbanairship): the options read
 * from the app's assets file airshipconfig.properties; with no such file the options are empty.
 */
package com.urbanairship;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {
    private static final String TAG = "AirshipConfigOptions";
    private static final String DEFAULT_PROPERTIES_FILENAME = "airshipconfig.properties";

    public String productionAppKey;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        AirshipConfigOptions options = new AirshipConfigOptions();
        Properties properties = new Properties();
        try (InputStream in = context.getResources().getAssets().open(DEFAULT_PROPERTIES_FILENAME)) {
            properties.load(in);
            options.productionAppKey = properties.getProperty("productionAppKey");
        } catch (IOException e) {
            Log.d(TAG, "no " + DEFAULT_PROPERTIES_FILENAME);
        }
        return options;
    }
}
