/*
 * Describes a virtual room: its name, buttons, backgrounds, lobby stream data and the games it
 * offers. The constructor turns each game string into a GameType and also records each game's
 * category. contains accepts a lobby selection that matches either a listed game type or one of
 * those categories. Equality and hashing depend only on uniqueId.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralevo.live.logic.LobbyContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualRoomInfo {

    public final String name;
    public final VirtualRoomButton[] buttons;
    public final VirtualRoomBackground[] backgrounds;

    public final boolean replaceLobbyVideo;
    public final int code;
    public final String buttonImg;
    public final List<GameType> availableGames;
    /**
     * Filled only by the constructor; setAvailableGames does not rebuild it, so category matches
     * in contains keep reflecting the original games.
     */
    public final Set<GameCategory> availableCategories = new HashSet<>();
    public String networkId;
    public LobbyStreamsData lobbyStreamsData;

    public int order;
    public String uniqueId;


    public VirtualRoomInfo(String uniqueId, boolean replaceLobbyVideo, String name, VirtualRoomButton[] buttons, int code, String buttonImg,
                           String[] roomGameCategoriesArray, String lobbyStreams, String lobbyImageBaseUrl, String networkId, int order, VirtualRoomBackground[] backgrounds) {
        this.replaceLobbyVideo = replaceLobbyVideo;
        this.name = name;
        this.buttons = buttons;
        this.code = code;
        this.buttonImg = buttonImg;
        this.availableGames = new ArrayList<>();
        this.networkId = networkId;
        // List order is kept, so the first string becomes the default game type. Duplicates stay
        // in the list but collapse in the category set.
        for (String gameTypeStr : roomGameCategoriesArray) {
            GameType gameType = GameType.fromCoreString(gameTypeStr);
            this.availableGames.add(gameType);
            this.availableCategories.add(gameType.category);
        }

        lobbyStreamsData = LobbyStreamsData.fromJson(lobbyStreams, lobbyImageBaseUrl);
        this.order = order;
        this.uniqueId = uniqueId;
        this.backgrounds = backgrounds;

    }

    public GameType getDefaultGameType() {

        // Null when the room lists no games.
        return availableGames.size() > 0 ? availableGames.get(0) : null;
    }

    public void setAvailableGames(List<GameType> availableGames) {
        // Clears and refills the same list object, since the field is final. Passing this room's
        // own list would therefore leave it empty.
        this.availableGames.clear();
        this.availableGames.addAll(availableGames);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and pretty-prints every serialisable field.
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }

    public boolean containsGameType(GameType type) {
        return availableGames.contains(type);
    }

    /**
     * A null selection matches nothing. An exact game-type match wins first; otherwise a category
     * match is enough.
     */
    public boolean contains(LobbyContext.GameSelection currentSelection) {
        if (currentSelection == null) return false;

        if (currentSelection.getType() != null && containsGameType(currentSelection.getType())) {
            return true;
        }

        return currentSelection.getCategory() != null && availableCategories.contains(currentSelection.getCategory());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        VirtualRoomInfo that = (VirtualRoomInfo) o;
        // Only uniqueId decides equality. It is public and mutable, so it must stay unchanged
        // while the room sits in a hash-based collection, and a null value throws
        // NullPointerException here and in hashCode.
        return uniqueId.equals(that.uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
