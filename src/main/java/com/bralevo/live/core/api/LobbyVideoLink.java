/*
 * Holds an ordered list of candidate stream entries for one game and a cursor naming the current
 * one, which every accessor reads. nextStream moves to the next entry and wraps to the start at
 * most MAX_FAILED_CIRCLES times; after that the cursor passes the end and the accessors return
 * empty strings or null. reset restores the first entry and clears the wrap count.
 */
package com.bralevo.live.core.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LobbyVideoLink {
    private static final int MAX_FAILED_CIRCLES = 3;
    public static final LobbyVideoLink EMPTY = new LobbyVideoLink(new ArrayList<StreamData>());

    private final List<StreamData> streamData;
    private int failedCirclesCounter = 0;
    private int cursor = 0;

    public LobbyVideoLink(List<StreamData> streams) {
        this.streamData = new ArrayList<StreamData>(streams);
        // The loop walks backwards so removing an entry does not shift the indices still to be
        // checked.
        for (int i = streamData.size()-1; i>=0; i--) {
            String url = streamData.get(i).streamUrl;
            // Entries with an empty URL or one starting with "http" (which also matches "https")
            // are removed.
            if (TextUtils.isEmpty(url) || url.startsWith("http")) {
                streamData.remove(i);
            }
        }
    }

    public int size() {
        return streamData.size();
    }

    public LobbyVideoLink nextStream() {
        cursor++;
        // With 2 entries the cursor runs 0,1,0,1,0,1,0,1 while the count goes up to 3; the next
        // call leaves the cursor at 2, past the end, until reset.
        if (cursor >= streamData.size() && failedCirclesCounter < MAX_FAILED_CIRCLES) {
            cursor = 0;
            failedCirclesCounter++;
        }
        return this;
    }

    public String streamUrl() {
        return streamData.size() > cursor ? streamData.get(cursor).streamUrl : "";
    }

    public String overlayUrl() {
        return streamData.size() > cursor ? streamData.get(cursor).overlayUrl : "";
    }

    public List<Area> overlayData() {
        // Unlike the string accessors, this returns null rather than an empty value once the
        // cursor is past the end.
        return streamData.size() > cursor ? streamData.get(cursor).overlayData : null;
    }

    public String staticImageUrl() {
        return streamData.size() > cursor ? streamData.get(cursor).staticImageUrl : "";
    }

    public void reset() {
        cursor = 0;
        failedCirclesCounter = 0;
    }

    static class StreamData {
        final String streamUrl;
        final String overlayUrl;
        final String staticImageUrl;
        final Integer priority;
        final String provider;
        final List<Area> overlayData;

        StreamData(String streamUrl, String overlayUrl, List<Area> overlayData,
                   String staticImageUrl, Integer priority, String provider) {
            this.streamUrl = streamUrl;
            this.overlayUrl = overlayUrl;
            this.staticImageUrl = staticImageUrl;
            this.priority = priority;
            this.provider = provider;
            this.overlayData = new ArrayList<Area>(overlayData);
        }

        @Override
        public String toString() {
            return "StreamData{" +
                    "url: " + streamUrl +
                    ",overlay: " + overlayUrl +
                    ",staticImage: " + staticImageUrl +
                    ",priority: " + priority +
                    ",provider: " + provider +
                    ",overlayData: " + overlayData + "}";
        }
    }
}
