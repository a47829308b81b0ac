package com.bralevo.live.newlive2.statistic;

/**
 * Video player events that are reported as playback statistics.
 */
public interface StatisticEventListener {
    void sendPlayEvent(String urlPlayback, String timeToFirstByte);

    void sendStopEvent(long bufferCount, long bufferTime, String urlPlayback);

    void sendErrorEvent(int errorCode);
}
