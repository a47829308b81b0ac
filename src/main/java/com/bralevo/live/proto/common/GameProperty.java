/*
 * Represents a Wire protocol message carrying a string key/value pair that applies to one game
 * type or is flagged for all game types. key and value are required and are checked in
 * Builder.build(), while gameTypeEnum and allGameTypes are optional and may be null. newBuilder()
 * copies every field and the unknown fields so a decoded property can be changed and re-encoded
 * without loss. equals and hashCode cover the same fields and cache the hash.
 */
package com.bralevo.live.proto.common;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GameProperty extends Message<GameProperty, GameProperty.Builder> {
    public static final ProtoAdapter<GameProperty> ADAPTER =
        ProtoAdapter.newMessageAdapter(GameProperty.class);
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    public static final GameType DEFAULT_GAMETYPEENUM =
        GameType.GAME_TYPE_ANY;
    /**
     * Although the default is false, an unset allGameTypes stays null in the message, so callers
     * that need a boolean must treat null as the default themselves.
     */
    public static final Boolean DEFAULT_ALLGAMETYPES = false;
    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String value;

    /**
     * Wire tags need not be contiguous; 4 and 5 must keep these numbers so data from existing
     * peers decodes into the right fields.
     */
    @WireField(
            tag = 4,
            adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
    )
    public final GameType gameTypeEnum;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean allGameTypes;

    public GameProperty(String key, String value, GameType gameTypeEnum, 
							Boolean allGameTypes) {
        this(key, value, gameTypeEnum, allGameTypes, ByteString.EMPTY);
    }

    /**
     * key and value must be non-null, because equals and hashCode call their methods directly;
     * build() enforces this, but the constructor does not.
     */
    public GameProperty(String key, String value, GameType gameTypeEnum, 
							Boolean allGameTypes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
        this.gameTypeEnum = gameTypeEnum;
        this.allGameTypes = allGameTypes;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = key;
        builder.value = value;
        builder.gameTypeEnum = gameTypeEnum;
		builder.allGameTypes = allGameTypes;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameProperty)) return false;
        GameProperty o = (GameProperty) other;
        // The optional fields go through the null-safe Internal.equals, so two properties that
        // both leave gameTypeEnum unset are equal when everything else matches.
        return unknownFields().equals(o.unknownFields())
                && key.equals(o.key)
                && value.equals(o.value)
                && Internal.equals(gameTypeEnum, o.gameTypeEnum)
				&& Internal.equals(allGameTypes, o.allGameTypes);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + key.hashCode();
            result = result * 37 + value.hashCode();
            result = result * 37 + (gameTypeEnum != null ? gameTypeEnum.hashCode() : 0);
		    // A null allGameTypes adds 0 while Boolean.FALSE adds its own hash, so unset and
		    // explicitly false hash and compare differently.
		    result = result * 37 + (allGameTypes != null ? allGameTypes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameProperty, Builder> {
        public String key;
        public String value;
        public GameType gameTypeEnum;
        public Boolean allGameTypes;

        public Builder() {
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder gameTypeEnum(GameType gameTypeEnum) {
            this.gameTypeEnum = gameTypeEnum;
            return this;
        }
		
        public Builder allGameTypes(Boolean allGameTypes) {
            this.allGameTypes = allGameTypes;
            return this;
        }

        @Override
        public GameProperty build() {
            if (key == null
                    || value == null) {
                throw Internal.missingRequiredFields(key, "key",
                        value, "value");
            }
            return new GameProperty(key, value, gameTypeEnum, allGameTypes, 
							super.buildUnknownFields());
        }
    }
}
