/*
 * Parses a JSON array of stream providers into nested Provider, Url, Stream and Overlay objects,
 * then the constructor flattens them into one LobbyVideoLink per game type. Every URL of a
 * provider is paired with every stream of that provider, so 2 URLs and 3 streams of valid type
 * give 6 entries. Each per-type list is sorted so rtmp URLs come first and, among equals, lower
 * priority first. The factory returns null when the top-level array cannot be parsed, while a
 * provider that fails to parse is logged and skipped.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobbyStreamsData {

    public final Map<GameType, LobbyVideoLink> videoLinks;
    public final List<Provider> providers;

    /**
     * All derivation happens here, so videoLinks only holds game types that received at least one
     * stream.
     */
    private LobbyStreamsData(List<Provider> providers) {
        this.providers = providers;
        this.videoLinks = new HashMap<GameType, LobbyVideoLink>();

        Map<GameType, List<LobbyVideoLink.StreamData>> streamsMap = new HashMap<GameType, List<LobbyVideoLink.StreamData>>();
        for (Provider provider: providers) {
            for (Provider.Url url : provider.urls) {
                for (Provider.Stream stream : provider.streams) {
                    // A stream whose type string maps to GameType.Invalid is dropped for every URL
                    // of its provider.
                    GameType type = GameType.fromCoreString(stream.type);
                    if (type != GameType.Invalid) {
                        List<LobbyVideoLink.StreamData> streams = streamsMap.get(type);
                        if (streams == null) {
                            streams = new ArrayList<LobbyVideoLink.StreamData>();
                            streamsMap.put(type, streams);
                        }
                        // The placeholder "[%key%]" in the stream name is replaced by the stream
                        // key and prefixed by the URL, e.g. base "A/", name "s[%key%]" and key "7"
                        // give "A/s7".
                        String streamUrl = url.url + stream.name.replace("[%key%]", stream.key);
                        String overlayUrl = "";
                        String staticImageUlr = "";
                        // Overlay and static image URLs stay empty unless both the provider's
                        // image base and the matching name are non-empty.
                        if (!provider.imageBaseUrl.isEmpty()) {
                            if (!stream.overlayName.isEmpty()) {
                                overlayUrl = provider.imageBaseUrl + stream.overlayName;
                            }
                            if (!stream.staticImageName.isEmpty()) {
                                staticImageUlr = provider.imageBaseUrl + stream.staticImageName;
                            }
                        }

                        // Each stream gets a fresh list with one Area per parsed overlay, so
                        // entries built from different URLs do not share a list.
                        List<Area> areas = new ArrayList<Area>();
                        for (Provider.Stream.Overlay overlay : stream.overlays) {
                            areas.add(new Area(overlay.tableId, overlay.xPosition, overlay.yPosition, overlay.height, overlay.width));
                        }

                        streams.add(new LobbyVideoLink.StreamData(streamUrl, overlayUrl, areas,
                                staticImageUlr, url.priority, provider.providerType));
                    }
                }
            }
        }

        for (Map.Entry<GameType, List<LobbyVideoLink.StreamData>> entry : streamsMap.entrySet()) {
            List<LobbyVideoLink.StreamData> streamDataList = entry.getValue();
            // The sort runs per game type after all providers are merged, so order across
            // providers is decided only by the rtmp test and the priority.
            Collections.sort(streamDataList, new Comparator<LobbyVideoLink.StreamData>() {
                @Override
                public int compare(LobbyVideoLink.StreamData lhs, LobbyVideoLink.StreamData rhs) {
                    boolean leftRtmp = lhs.streamUrl.startsWith("rtmp://");
                    boolean rightRtmp = rhs.streamUrl.startsWith("rtmp://");
                    if (leftRtmp != rightRtmp) {
                        return leftRtmp ? -1 : 1;
                    }
                    // Example: non-rtmp entries with priorities 2 and 1 sort as 1 then 2, and an
                    // rtmp entry with priority 5 still comes before both.
                    return lhs.priority.compareTo(rhs.priority);
                }
            });
            // The LobbyVideoLink constructor filters this list further, so its size can be smaller
            // than the list built here.
            videoLinks.put(entry.getKey(), new LobbyVideoLink(streamDataList));
        }
    }

    /**
     * imageBaseUrl is the fallback image base for providers whose JSON has no usable
     * lobbyImagesUrl.
     */
    public static LobbyStreamsData fromJson(String json, String imageBaseUrl) {
        LobbyStreamsData data = null;
        try {
            List<Provider> providers = new ArrayList<Provider>();
            JSONArray providerJsonArray = new JSONArray(json);
            for (int providerIdx=0; providerIdx<providerJsonArray.length(); providerIdx++) {
                JSONObject providerJson = providerJsonArray.getJSONObject(providerIdx);
                // The inner catch keeps one malformed provider from discarding the others.
                try {
                    providers.add(new Provider(providerJson, imageBaseUrl));
                } catch (JSONException e) {
                    Utils.logError("LobbyStreams", "Failed to parse provider: " + providerJson, e);
                }
            }
            data = new LobbyStreamsData(providers);

        } catch (JSONException e) {
            Utils.logError("LobbyStreams", "Failed to parse json: " + json, e);
        }

        return data;
    }

    /**
     * Plain parsed form of one provider entry; the getters used throw JSONException on a missing
     * key, which makes the whole provider fail.
     */
    static class Provider {
        static class Stream {
            static class Overlay {
                final long tableId;
                final double xPosition;
                final double yPosition;
                final double width;
                final double height;

                private Overlay(JSONObject overlayJson) throws JSONException {
                    this.tableId = overlayJson.getLong("tableId");
                    this.xPosition = overlayJson.getDouble("overlayXPosition");
                    this.yPosition = overlayJson.getDouble("overlayYPosition");
                    this.width = overlayJson.getDouble("overlayWidth");
                    this.height = overlayJson.getDouble("overlayHeight");
                }
            }

            final String name;
            final String overlayName;
            final String key;
            final String type;
            final String staticImageName;
            final List<Overlay> overlays;

            private Stream(JSONObject streamJson) throws JSONException {
                this.name = streamJson.getString("name");
                this.key = streamJson.getString("key");
                this.type = streamJson.getString("type");
                this.overlayName = streamJson.getString("overlayName");
                this.staticImageName = streamJson.getString("staticImageName");
                this.overlays = new ArrayList<Overlay>();
                // overlayData holds JSON text inside a string rather than a nested object; an
                // empty string means no overlays, and the object keys are only used to reach each
                // overlay value.
                String overlayJsonString = streamJson.getString("overlayData");
                if (!overlayJsonString.isEmpty()) {
                    JSONObject overlays = new JSONObject(overlayJsonString);
                    Iterator<String> overlayNameIterator = overlays.keys();
                    while(overlayNameIterator.hasNext()) {
                        String key = overlayNameIterator.next();
                        this.overlays.add(new Overlay(overlays.getJSONObject(key)));
                    }
                }
            }
        }

        static class Url {
            public final int priority;
            public final String url;

            public Url(JSONObject urlJson) throws JSONException {
                this.priority = urlJson.getInt("priority");
                this.url = urlJson.getString("url");
            }
        }

        final String providerType;
        final String imageBaseUrl;
        final List<Stream> streams;
        final List<Url> urls;

        private Provider(JSONObject providerJson, String imageBaseUrl) throws JSONException {
            this.providerType = providerJson.getString("providerType");
            this.streams = new ArrayList<Stream>();
            this.urls = new ArrayList<Url>();

            // optString gives an empty string for a missing key, so either a missing or an empty
            // lobbyImagesUrl falls back to the shared base.
            String baseUrl = providerJson.optString("lobbyImagesUrl");
            if (baseUrl == null || baseUrl.isEmpty()) {
                baseUrl = imageBaseUrl;
            }
            this.imageBaseUrl = baseUrl;

            JSONArray urlsJsonArray = providerJson.getJSONArray("urls");
            for (int urlIdx=0; urlIdx<urlsJsonArray.length(); urlIdx++) {
                this.urls.add(new Url(urlsJsonArray.getJSONObject(urlIdx)));
            }

            JSONArray streamsJsonArray = providerJson.getJSONArray("streams");
            for (int streamIdx=0; streamIdx<streamsJsonArray.length(); streamIdx++) {
                this.streams.add(new Stream(streamsJsonArray.getJSONObject(streamIdx)));
            }
        }
    }
}
