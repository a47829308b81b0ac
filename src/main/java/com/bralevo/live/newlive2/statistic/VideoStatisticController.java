/*
 * Turns the player's video playback callbacks into statistic events and hands each one to
 * VideoStatisticIntentService, which sends it in the background. The three listener methods only
 * set the fields specific to their event. Then sendStatistic adds the shared context: server URL,
 * player, table, casino and session id. The controller keeps the last playback URL and a session
 * id between calls. A play event opens a session, and a stop event closes it by clearing the id.
 */
package com.bralevo.live.newlive2.statistic;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.U;

import java.util.UUID;

public class VideoStatisticController implements StatisticEventListener {
    public static final String TAG = StatisticEventListener.class.getSimpleName();

    /**
     * Playback URL of the current session, used to drop repeated play events for the same stream.
     */
    private String urlPlayback;
    /**
     * Session id attached to every event. It is null between a stop and the next play, which lets
     * that play be reported again even for an unchanged URL.
     */
    private String uniqueId;


    @Override
    public void sendPlayEvent(String urlPlayback, String timeToFastByte) {
        // Play events are dropped outside a game; stop and error events have no such check.
        if (!GameContext.getInstance().isInGame()) return;
        // A play is reported only when the stream URL differs from the stored one or no session is
        // open. A second play for the same URL in an open session sends nothing.
        if (!TextUtils.equals(urlPlayback, this.urlPlayback) || uniqueId == null) {
            this.urlPlayback = urlPlayback;
            this.uniqueId = generate64BitKey();
            VideoStatisticEntity.Builder videoStatisticEntityBuilder = VideoStatisticEntity
                    .newBuilder()
                    .setEventType("play")
                    .setTimeTofirstByte(timeToFastByte)
                    .setPlaybackUrl(urlPlayback);
            sendStatistic(videoStatisticEntityBuilder);
        }
    }

    @Override
    public void sendStopEvent(long bufferCount, long bufferTime, String urlPlayback) {
        VideoStatisticEntity.Builder videoStatisticEntityBuilder = VideoStatisticEntity
                .newBuilder()
                .setEventType("stop")
                .setBufferTime(String.valueOf(bufferTime))
                .setBufferCount(String.valueOf(bufferCount))
                .setPlaybackUrl(urlPlayback);
        sendStatistic(videoStatisticEntityBuilder);
        // Cleared after sending, so the stop event itself still carries the session id.
        uniqueId = null;
    }

    @Override
    public void sendErrorEvent(int errorCode) {
        VideoStatisticEntity.Builder videoStatisticEntityBuilder = VideoStatisticEntity
                .newBuilder()
                .setEventType("stop")
                .setPlaybackErrorType(String.valueOf(errorCode));
        // The error event reuses the open session id and leaves it set.
        sendStatistic(videoStatisticEntityBuilder);
    }

    private String generate64BitKey() {
        // A UUID without dashes is 32 hex characters; substring(16) keeps the last 16, which is 16
        // × 4 = 64 bits.
        return UUID.randomUUID().toString().replace("-", "").substring(16); //64 bit length key
    }

    private void sendStatistic(VideoStatisticEntity.Builder videoStatisticEntityBuilder) {
        // The caller's builder fills only its event-specific fields; these shared fields come from
        // the live game context at send time.
        videoStatisticEntityBuilder
                .setUrl(GameContext.getInstance().getVideoStatisticUrl())
                .setPlayerId(CommonApplication.getInstance().getUserData().getNickname())
                .setTableId(String.valueOf(GameContext.getInstance().getCurrentTableId()))
                .setTableName(String.valueOf(GameContext.getInstance().getCurrentTableName()))
                .setCasinoId(U.serverConfig().casinoName)
                .setUniqueId(uniqueId);
        VideoStatisticIntentService.sendVideoStatistic(CommonApplication.getInstance().getApplicationContext(), videoStatisticEntityBuilder.build());

    }
}
