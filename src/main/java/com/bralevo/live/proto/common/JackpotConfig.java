/*
 * Describes a jackpot setup as a Wire message: a jackpot type, an image URL, an instance string
 * and an ordered list of per-level settings, each a nested JackpotLevelConfig with its own level,
 * image URL and display time. No field is required, so neither Builder checks anything and any
 * scalar field may be null. The constructor copies the list into an immutable list and
 * newBuilder() copies it back into a mutable one, so a message does not share its list with a
 * Builder. equals and hashCode cover all fields and the unknown fields, caching the hash.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class JackpotConfig extends Message<JackpotConfig, JackpotConfig.Builder> {
    public static final ProtoAdapter<JackpotConfig> ADAPTER =
        ProtoAdapter.newMessageAdapter(JackpotConfig.class);
    /**
     * These defaults are not applied: a message built without jackpotType holds null, not
     * NO_JACKPOT.
     */
    public static final JackpotType DEFAULT_JACKPOTTYPE =
        JackpotType.NO_JACKPOT;
    public static final String DEFAULT_IMAGEURL = "";
    public static final String DEFAULT_JACKPOTINSTANCE = "";
    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.JackpotType#ADAPTER"
    )
    public final JackpotType jackpotType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imageUrl;

    /**
     * REPEATED writes each JackpotLevelConfig as its own tag-3 entry. Through the Builder the list
     * starts empty, so a config with no levels encodes none.
     */
    @WireField(
            tag = 3,
            adapter = "com.bralevo.live.proto.common.JackpotConfig$JackpotLevelConfig#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<JackpotLevelConfig> levels;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jackpotInstance;

    public JackpotConfig(JackpotType jackpotType, String imageUrl,
                         List<JackpotLevelConfig> levels, String jackpotInstance) {
        this(jackpotType, imageUrl, levels, jackpotInstance, ByteString.EMPTY);
    }

    public JackpotConfig(JackpotType jackpotType, String imageUrl,
                         List<JackpotLevelConfig> levels, String jackpotInstance,
                         ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.jackpotType = jackpotType;
        this.imageUrl = imageUrl;
        // The immutable copy detaches the message from the caller's list, so later edits to that
        // list do not change a built message, and the message's levels cannot be modified through
        // it.
        this.levels = Internal.immutableCopyOf("levels", levels);
        this.jackpotInstance = jackpotInstance;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.jackpotType = jackpotType;
        builder.imageUrl = imageUrl;
        // copyOf gives the Builder its own mutable list, so adding levels there leaves this
        // message unchanged.
        builder.levels = Internal.copyOf("levels", levels);
        builder.jackpotInstance = jackpotInstance;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JackpotConfig)) return false;
        JackpotConfig o = (JackpotConfig) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(jackpotType, o.jackpotType)
                && Internal.equals(imageUrl, o.imageUrl)
                && levels.equals(o.levels)
                && Internal.equals(jackpotInstance, o.jackpotInstance);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (jackpotType != null ? jackpotType.hashCode() : 0);
            result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = result * 37 + levels.hashCode();
            result = result * 37 + (jackpotInstance != null ? jackpotInstance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Nested message for one jackpot level. All three fields are optional, so its build() never
     * rejects missing values and a level with every field null is accepted.
     */
    public static final class JackpotLevelConfig extends Message<JackpotLevelConfig, JackpotLevelConfig.Builder> {
        public static final ProtoAdapter<JackpotLevelConfig> ADAPTER =
            ProtoAdapter.newMessageAdapter(JackpotLevelConfig.class);
        public static final String DEFAULT_IMAGEURL = "";
        /**
         * Although the default is 0, an unset timeToShow stays null, so callers must map null to
         * the default themselves.
         */
        public static final Long DEFAULT_TIMETOSHOW = 0L;
        private static final long serialVersionUID = 0L;

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.common.JackpotLevel#ADAPTER"
        )
        public final JackpotLevel level;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String imageUrl;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long timeToShow;

        public JackpotLevelConfig(JackpotLevel level, String imageUrl, Long timeToShow) {
            this(level, imageUrl, timeToShow, ByteString.EMPTY);
        }

        public JackpotLevelConfig(JackpotLevel level, String imageUrl, Long timeToShow,
                                  ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.level = level;
            this.imageUrl = imageUrl;
            this.timeToShow = timeToShow;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.level = level;
            builder.imageUrl = imageUrl;
            builder.timeToShow = timeToShow;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof JackpotLevelConfig)) return false;
            JackpotLevelConfig o = (JackpotLevelConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(level, o.level)
                    && Internal.equals(imageUrl, o.imageUrl)
                    && Internal.equals(timeToShow, o.timeToShow);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Each null field adds 0, so a level with every field unset hashes to h*50653 (37
                // cubed), where h is the unknown-fields hash. If h is 0 the result is the
                // not-computed marker and is recomputed on each call.
                result = result * 37 + (level != null ? level.hashCode() : 0);
                result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
                result = result * 37 + (timeToShow != null ? timeToShow.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<JackpotLevelConfig, Builder> {
            public JackpotLevel level;
            public String imageUrl;
            public Long timeToShow;

            public Builder() {
            }

            public Builder level(JackpotLevel level) {
                this.level = level;
                return this;
            }

            public Builder imageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Builder timeToShow(Long timeToShow) {
                this.timeToShow = timeToShow;
                return this;
            }

            @Override
            public JackpotLevelConfig build() {
                return new JackpotLevelConfig(level, imageUrl, timeToShow, super.buildUnknownFields());
            }
        }
    }

    public static final class Builder extends Message.Builder<JackpotConfig, JackpotConfig.Builder> {
        public JackpotType jackpotType;
        public String imageUrl;
        /**
         * The list starts empty and mutable, so callers can add levels directly to builder.levels
         * without calling levels().
         */
        public List<JackpotLevelConfig> levels = Internal.newMutableList();
        public String jackpotInstance;

        public Builder() {
        }

        public Builder jackpotType(JackpotType jackpotType) {
            this.jackpotType = jackpotType;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder levels(List<JackpotLevelConfig> levels) {
            // A list containing a null element is rejected here. The accepted list is stored as it
            // is, not copied, so the caller's later edits still show up until build() copies it.
            Internal.checkElementsNotNull(levels);
            this.levels = levels;
            return this;
        }

        public Builder jackpotInstance(String jackpotInstance) {
            this.jackpotInstance = jackpotInstance;
            return this;
        }

        @Override
        public JackpotConfig build() {
            // Nothing is checked because no field is required; the constructor takes a snapshot of
            // levels along with the collected unknown fields.
            return new JackpotConfig(jackpotType, imageUrl, levels, jackpotInstance,
                    super.buildUnknownFields());
        }
    }
}
