/*
 * Holds lobby settings built from server values in one constructor. Plain flags, ids and URLs are
 * copied and the category array is filtered. The stream, flag and custom-order settings are parsed
 * from JSON strings by their own classes.
 */
package com.bralevo.live.core.api;

import java.util.ArrayList;
import java.util.List;

public class LobbyConfig {

    public final String networkId;
    public final boolean reportIssueEnabled;
    public final boolean replaceLobbyVideo;
    public final boolean quickseatEnabled;
    public final String casinoBannerUrl;
    public final List<AvailableCategory> availableCategories;
    public final int lobbyLimitsOrder;
    public final LobbyStreamsData lobbyStreams;
    public final LobbyFlags flags;
    public final List<LobbyCustomOrderInfo> customOrders;

    @Core
    public LobbyConfig(String networkId, boolean reportIssueEnabled, boolean replaceLobbyVideo, boolean quickseatEnabled, String lobbyStreamsJson, String casinoBannerUrl, AvailableCategory[] availableCategories, int lobbyLimitsOrder, String flagsJson, String customLobbyOrdersJson) {
        this.networkId = networkId;
        this.reportIssueEnabled = reportIssueEnabled;
        this.replaceLobbyVideo = replaceLobbyVideo;
        this.quickseatEnabled = quickseatEnabled;
        this.casinoBannerUrl = casinoBannerUrl;
        final ArrayList<AvailableCategory> filteredCategories = new ArrayList<AvailableCategory>();
        // Drops null entries, entries with no category and those marked Invalid, keeping the rest
        // in their original order; the array itself must be non-null or the loop throws.
        for (final AvailableCategory cat : availableCategories) {
            if (cat != null && cat.category != null && cat.category != GameCategory.Invalid) {
                filteredCategories.add(cat);
            }
        }
        this.availableCategories = filteredCategories;
        this.lobbyLimitsOrder = lobbyLimitsOrder;
        lobbyStreams = LobbyStreamsData.fromJson(lobbyStreamsJson, "");
        flags = LobbyFlags.fromJson(flagsJson);
        // customOrders is null when the JSON cannot be parsed, since LobbyCustomOrderInfo.fromJson
        // returns null on a JSONException.
        customOrders = LobbyCustomOrderInfo.fromJson(customLobbyOrdersJson);
    }


}
