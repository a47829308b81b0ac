/*
 * Decides which statistics URL is current, keeping a separate remembered URL for live2 tables.
 */
package com.bralevo.live.newlive2.statistic;

import android.text.TextUtils;
import android.util.Patterns;

public class VideoStatisticsUrlInfo {
    public static final String DEFAULT_URL = "http://videostats.example";
    private String newLiveStaticsticUrl = DEFAULT_URL;
    private int newLiveStatisticsPeriod;


    private String currentStatisticsUrl = DEFAULT_URL;
    private int currentStatisticsPeriod;

    public String getStatisticsUrl() {
        return currentStatisticsUrl;
    }

    /**
     * For live2 tables, a valid URL updates the remembered live2 URL and period, and an invalid
     * one falls back to the last valid live2 URL, or DEFAULT_URL at first. For other tables, an
     * invalid URL resets only the URL to DEFAULT_URL and leaves the period as it was.
     */
    public void setVideoStatisticsUrl(String videoReportingUrl, int videoReportingPeriod, boolean live2Table) {
        if (live2Table) {
            if (isValidUrl(videoReportingUrl)) {
                newLiveStaticsticUrl = videoReportingUrl;
                newLiveStatisticsPeriod = videoReportingPeriod;
            }
            currentStatisticsUrl = newLiveStaticsticUrl;
            currentStatisticsPeriod = newLiveStatisticsPeriod;
        } else {
            if (!isValidUrl(videoReportingUrl)) {
                currentStatisticsUrl = DEFAULT_URL;
            } else {
                currentStatisticsUrl = videoReportingUrl;
                currentStatisticsPeriod = videoReportingPeriod;
            }
        }
    }

    private boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) &&
                Patterns.WEB_URL.matcher(url).matches() &&
                url.toLowerCase().startsWith("http");
    }
}
