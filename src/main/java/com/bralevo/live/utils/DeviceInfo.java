/*
 * Reads the OS release, device model, screen size in pixels, active network type, app version and
 * a phone-or-tablet flag once, in the constructor, through the application singleton. All fields
 * are final, so a change such as a network switch shows only in a new instance.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;

/**
 * This device as reported to the servers, read when built.
 */
public class DeviceInfo {
    public final String os;
    public final String osVersion;
    public final String model;
    public final String resolution;
    public final String network;
    public final String appVersion;
    public final boolean smartphone;

    public DeviceInfo() {
        CommonApplication app = CommonApplication.getInstance();
        os = "Android";
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Width first: widthPixels 1080 and heightPixels 1920 give "1080x1920".
        resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the field is the empty string, never null.
        network = activeNetworkInfo != null ? activeNetworkInfo.getTypeName() : "";
        appVersion = app.getVersionName();
        smartphone = !UIConfigUtils.isTablet();
    }
}
