/*
 * Holds one video statistic event as plain string fields that the intent service turns into query
 * parameters. An inner Builder writes straight into a fresh entity, and build() hands that same
 * entity back. Fields left unset keep their defaults, so they go out in the request as the text
 * "null". The class is Serializable so the entity can travel as an Intent extra to the service.
 */
package com.bralevo.live.newlive2.statistic;

import java.io.Serializable;

public class VideoStatisticEntity implements Serializable {

    /**
     * Default target, replaced on every send because the controller always calls setUrl.
     */
    String serverUrl = "http://videostats.example";

    String uniqueId;
    /**
     * Sent as platformID unless setPlatformId overrides it; the controller never does.
     */
    String platformId = "2";

    /**
     * playerId, tableId, tableName, casinoId and uniqueId have no default and stay Java null until
     * set.
     */
    String playerId;
    String tableId;
    String tableName;
    String casinoId;
    /**
     * The default is the four-letter string "null", not a null reference, so the field still
     * reaches the query string.
     */
    String playbackUrl = "null";
    String playbackUrlResolveId = "null";

    String playbackErrorType = "null";
    String playbackErrorMessage = "null";

    String bufferTime = "null";
    String bufferCount = "null";

    String resolution = "null";
    String bitrate = "null";
    String sessionDuration = "null";
    String timeTofirstByte = "null";

    // event either play or stop
    String eventType = "null";

    /**
     * Package-private, so code outside this package must go through newBuilder().
     */
    VideoStatisticEntity() {
    }

    /**
     * Non-static inner class: every setter writes directly into the enclosing entity through
     * VideoStatisticEntity.this, and nothing is copied on build.
     */
    public class Builder {
        private Builder() {
        }

        /**
         * Sets the server base URL to which the service appends the query parameters.
         */
        public Builder setUrl(String url) {
            serverUrl = url;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            VideoStatisticEntity.this.uniqueId = uniqueId;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            VideoStatisticEntity.this.platformId = platformId;
            return this;
        }

        public Builder setPlayerId(String playerId) {
            VideoStatisticEntity.this.playerId = playerId;
            return this;
        }

        public Builder setTableId(String tableId) {
            VideoStatisticEntity.this.tableId = tableId;
            return this;
        }

        public Builder setCasinoId(String casinoId) {
            VideoStatisticEntity.this.casinoId = casinoId;
            return this;
        }

        public Builder setPlaybackUrl(String playbackUrl) {
            VideoStatisticEntity.this.playbackUrl = playbackUrl;
            return this;
        }

        public Builder setPlaybackUrlResolveId(String playbackUrlResolveId) {
            VideoStatisticEntity.this.playbackUrlResolveId = playbackUrlResolveId;
            return this;
        }

        public Builder setPlaybackErrorType(String playbackErrorType) {
            VideoStatisticEntity.this.playbackErrorType = playbackErrorType;
            return this;
        }

        public Builder setPlaybackErrorMessage(String playbackErrorMessage) {
            VideoStatisticEntity.this.playbackErrorMessage = playbackErrorMessage;
            return this;
        }

        public Builder setBufferTime(String bufferTime) {
            VideoStatisticEntity.this.bufferTime = bufferTime;
            return this;
        }

        public Builder setBufferCount(String bufferCount) {
            VideoStatisticEntity.this.bufferCount = bufferCount;
            return this;
        }

        public Builder setResolution(String resolution) {
            VideoStatisticEntity.this.resolution = resolution;
            return this;
        }

        public Builder setBitrate(String bitrate) {
            VideoStatisticEntity.this.bitrate = bitrate;
            return this;
        }

        public Builder setSessionDuration(String sessionDuration) {
            VideoStatisticEntity.this.sessionDuration = sessionDuration;
            return this;
        }

        public Builder setTimeTofirstByte(String timeTofirstByte) {
            VideoStatisticEntity.this.timeTofirstByte = timeTofirstByte;
            return this;
        }

        public Builder setEventType(String eventType) {
            VideoStatisticEntity.this.eventType = eventType;
            return this;
        }
        public VideoStatisticEntity.Builder setTableName(String tableName) {
            VideoStatisticEntity.this.tableName = tableName;
            return this;
        }

        /**
         * Returns the same entity the setters have been writing to. Calling a setter after build()
         * still changes the returned object.
         */
        public VideoStatisticEntity build() {
            return VideoStatisticEntity.this;
        }
    }

    /**
     * Creates a new entity for each builder, so separate builders never share state.
     */
    public static VideoStatisticEntity.Builder newBuilder() {
        return new VideoStatisticEntity().new Builder();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getCasinoId() {
        return casinoId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPlaybackUrlResolveId() {
        return playbackUrlResolveId;
    }

    public String getPlaybackErrorType() {
        return playbackErrorType;
    }

    public String getPlaybackErrorMessage() {
        return playbackErrorMessage;
    }

    public String getBufferTime() {
        return bufferTime;
    }

    public String getBufferCount() {
        return bufferCount;
    }

    public String getResolution() {
        return resolution;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getTimeTofirstByte() {
        return timeTofirstByte;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Base URL for the request; the service parses it and appends every other field as a query
     * parameter.
     */
    public String getServerUrl() {
        return serverUrl;
    }
}
