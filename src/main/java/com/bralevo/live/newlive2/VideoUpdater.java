/*
 * Publishes the video streams of a reserved seat and keeps their access keys fresh. startUpdates
 * parses keys and providers, sends the built stream list to the game API and schedules a repeating
 * key-refresh request per provider; onStreamKeyResponse merges returned keys into the held list
 * and publishes the streams again. The keys and providers lists are shared by both paths, and
 * stopUpdates ends the refreshes.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.streams.Key;
import com.bralevo.live.logic.streams.Live2StreamDataParser;
import com.bralevo.live.logic.streams.Provider;
import com.bralevo.live.logic.streams.StreamData;
import com.bralevo.live.logic.streams.Url;
import com.bralevo.live.newlive2.responsehandlers.AbstractResponseHandler;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.StreamKeyResponse;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class VideoUpdater extends AbstractResponseHandler {

    public ArrayList<Key> keys = new ArrayList<>();
    private ArrayList<Provider> providers = new ArrayList<>();
    private Timer currentTimer;

    public VideoUpdater(APIFactory apiFactory) {
        super(apiFactory);
    }

    public void startUpdates(final ReserveSeatResponse.VideoInfo videoInfo) {
        keys = Live2StreamDataParser.parseKeys(videoInfo.keyConfig);
        providers = Live2StreamDataParser.parseProviders(videoInfo.videoConfig);
        Stream[] data = buildStreamData(providers);
        // true marks the initial stream list; onStreamKeyResponse publishes refreshed lists with
        // false.
        apiFactory.getGameAPI().onAvailableStreams(data, true);
        currentTimer = new Timer();
        for (final Provider p : providers) {
            // An expiration of 300 seconds sends the first request after 300000 ms and then one
            // every 300000 ms on the Timer's background thread; zero or negative expiration
            // schedules nothing.
            long timeout = p.expiration * 1000L; // convert seconds to millis
            if (timeout > 0) {
                currentTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        apiFactory.getNewLiveApi().requestVideoKeysUpdate(Arrays.asList(p));
                    }
                }, timeout, timeout);
            }
        }
    }

    public void onStreamKeyResponse(StreamKeyResponse streamKeyResponse) {

        ArrayList<Key> newKeys = Live2StreamDataParser.parseKeys(streamKeyResponse.keyConfig);

        // Only keys matching an existing one on provider type, stream id and url id are applied;
        // new keys with no match are dropped.
        for (Key nK : newKeys) {
            for (Key k : keys) {
                if (k.providerType.equals(nK.providerType) && k.streamId == nK.streamId && k.urlId == nK.urlId) {
                    k.setKey(nK.key);
                }
            }
        }
        Stream[] data = buildStreamData(providers);
        apiFactory.getGameAPI().onAvailableStreams(data, false);

    }

    public void onStreamError(StreamKeyResponse.ErrorType err) {
        Utils.logError("live2 video", "Stream key error " + err.name());
    }

    public void stopUpdates() {
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer.purge();
        }
    }

    private Stream[] buildStreamData(ArrayList<Provider> providers) {
        ArrayList<Stream> layers = new ArrayList<>();

        for (Provider p : providers) {
            for (Url u : p.urls) {
                for (StreamData sD : p.streams) {
                    // Every url of a provider is paired with every stream: url "U", stream name
                    // "s?k=[%key%]" and key "K" give link "Us?k=K" and the name "s", the part
                    // before the question mark.
                    String link = u.url + sD.name.replace("[%key%]", getKey(p.type, u.id, sD.id));
                    int questionPos = sD.name.indexOf("?");
                    layers.add(new Stream((int) sD.id, link, sD.type, p.type, (questionPos >= 0 ? sD.name.substring(0, questionPos) : sD.name), u.priority));
                }
            }
        }
        return layers.toArray(new Stream[layers.size()]);
    }

    private String getKey(String id, long urlId, long streamId) {
        for (Key k : keys) {
            if (k.providerType.equals(id) &&
                    k.urlId == urlId &&
                    k.streamId == streamId
                    ) {
                return k.key;
            }
        }
        // With no matching key the placeholder is replaced by nothing.
        return "";
    }

}
