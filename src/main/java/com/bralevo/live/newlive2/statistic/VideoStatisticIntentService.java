/*
 * Sends each video statistic event as one HTTP GET. Callers use sendVideoStatistic, which packs
 * the entity into an Intent and starts the service. onHandleIntent then runs on the IntentService
 * worker thread and unpacks the entity. handleActionSendStatistic copies every field into query
 * parameters on the entity's server URL and adds a device-based User-Agent. It then enqueues the
 * request on OkHttp, so the worker returns before the response arrives and the result is only
 * logged.
 */
package com.bralevo.live.newlive2.statistic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bralevo.live.utils.DeviceInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * An {@link IntentService} that sends video statistic events as GET requests.
 */
public class VideoStatisticIntentService extends IntentService {
    private static final String TAG = VideoStatisticIntentService.class.getSimpleName();

    /**
     * Action and extra key shared by sendVideoStatistic and onHandleIntent; both sides must use
     * the same strings.
     */
    private static final String ACTION_SEND_STATISTIC = "com.bralevo.live.newlive2.statistic.action.send_statistic";

    private static final String KEY_VIDEO_STATISTICS_ENTITY = "com.bralevo.live.newlive2.statistic.extra.video_statistics_entity";

    public VideoStatisticIntentService() {
        super("VideoStatisticIntentService");
    }

    /**
     * Static entry point usable from any thread. The entity is serialized into the Intent, so
     * later changes to the caller's object do not reach the service.
     */
    public static void sendVideoStatistic(Context context, VideoStatisticEntity videoStatistics) {
        Intent intent = new Intent(context, VideoStatisticIntentService.class);
        intent.setAction(ACTION_SEND_STATISTIC);
        intent.putExtra(KEY_VIDEO_STATISTICS_ENTITY, videoStatistics);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_SEND_STATISTIC.equals(action)) {
                VideoStatisticEntity videoStatistics = (VideoStatisticEntity) intent.getSerializableExtra(KEY_VIDEO_STATISTICS_ENTITY);
                handleActionSendStatistic(videoStatistics);
            }
        }
    }

    private void handleActionSendStatistic(VideoStatisticEntity videoStatistics) {
        Log.d(TAG, "service video statistics start");
        OkHttpClient client = new OkHttpClient();
        // Each getter becomes a query parameter, and Uri.Builder percent-encodes the values. Unset
        // entity fields arrive as the string "null", for example bufferTime=null on a play event.
        Uri uri = Uri.parse(videoStatistics.getServerUrl())
                .buildUpon()
                .appendQueryParameter("uniqueID", videoStatistics.getUniqueId())
                .appendQueryParameter("platformID", videoStatistics.getPlatformId())
                .appendQueryParameter("playerID", videoStatistics.getPlayerId())
                .appendQueryParameter("casinoID", videoStatistics.getCasinoId())
                .appendQueryParameter("tableID", videoStatistics.getTableId())
                .appendQueryParameter("tableName", videoStatistics.getTableName())
                .appendQueryParameter("playbackUrl", videoStatistics.getPlaybackUrl())
                .appendQueryParameter("playbackUrlResolvedIp", getUrlResolvedIp())
                .appendQueryParameter("playbackErrorType", videoStatistics.getPlaybackErrorType())
                .appendQueryParameter("playbackErrorMessage", videoStatistics.getPlaybackErrorMessage())
                .appendQueryParameter("bufferTime", videoStatistics.getBufferTime())
                .appendQueryParameter("bufferCount", videoStatistics.getBufferCount())
                .appendQueryParameter("resolution", videoStatistics.getResolution())
                .appendQueryParameter("bitrate", videoStatistics.getBitrate())
                .appendQueryParameter("sessionDuration", videoStatistics.getSessionDuration())
                .appendQueryParameter("timeToFirstByte", videoStatistics.getTimeTofirstByte())
                .appendQueryParameter("eventType", videoStatistics.getEventType())
                .build();


        // user agent: os, model, os version and app version
        DeviceInfo deviceInfo = new DeviceInfo();
        // Joins OS, model, OS version and app version with single spaces.
        String userAgent = deviceInfo.os + " " + deviceInfo.model + " " + deviceInfo.osVersion + " " + deviceInfo.appVersion;
        String url = uri.toString();
        Log.d(TAG,url);
        Request request = new Request.Builder().url(url).header("User-Agent", userAgent).get().build();
        // The call is asynchronous, so failures and responses are only logged, and there are no
        // retries.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.d(TAG, response.message());
                // Closes the response body so the connection can be released.
                response.body().close();
            }
        });
    }

    /**
     * Always returns the literal "null", so playbackUrlResolvedIp never carries an address.
     */
    private String getUrlResolvedIp() {
        return "null";
    }
}
