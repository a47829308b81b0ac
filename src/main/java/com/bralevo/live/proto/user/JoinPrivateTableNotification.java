/*
 * An immutable protobuf notification with a common header, a repeated list of game-table entries
 * and a 64-bit start value. Each entry is the nested GameTableInfo message, which holds an id, a
 * table name and a game type and has its own adapter and Builder. The outer ADAPTER names that
 * nested adapter for tag 11, so entries are encoded as embedded messages. Both messages are made
 * through their Builders, whose build passes the fields and collected unknown fields to the full
 * constructor, and newBuilder copies an instance back into an editable Builder.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class JoinPrivateTableNotification extends Message<JoinPrivateTableNotification, JoinPrivateTableNotification.Builder> {
    public static final ProtoAdapter<JoinPrivateTableNotification> ADAPTER = ProtoAdapter.newMessageAdapter(JoinPrivateTableNotification.class);
    /**
     * The proto default for start is 0, but the Builder does not apply it, so a start that was
     * never set stays null.
     */
    public static final Long DEFAULT_START = 0L;

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.user.JoinPrivateTableNotification$GameTableInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GameTableInfo> gameTableInfos;
    /**
     * Boxed so that null can mark an absent value; equals and hashCode tell null apart from 0L,
     * since a null-safe comparison of null and 0L is false.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start;

    public JoinPrivateTableNotification(MessageHeader header, List<GameTableInfo> gameTableInfos, Long start) {
        this(header, gameTableInfos, start, ByteString.EMPTY);
    }

    public JoinPrivateTableNotification(MessageHeader header, List<GameTableInfo> gameTableInfos, Long start, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        // The list of entries is replaced by an immutable copy, so the field is never null and
        // later changes to the passed list do not show through.
        this.gameTableInfos = Internal.immutableCopyOf("gameTableInfos", gameTableInfos);
        this.start = start;
    }

    public JoinPrivateTableNotification.Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        // Gives the Builder its own mutable copy of the entries, so editing them cannot change
        // this message.
        builder.gameTableInfos = Internal.copyOf("gameTableInfos", this.gameTableInfos);
        builder.start = this.start;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals;
        equals = true;
        if (other != this) {
            if (!(other instanceof JoinPrivateTableNotification)) {
                equals = false;
            } else {
                JoinPrivateTableNotification o = (JoinPrivateTableNotification)other;
                // Entries are compared as an ordered list using GameTableInfo's own equals, so two
                // notifications match only when their tables appear in the same order with equal
                // ids, names, types and unknown fields.
                equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && this.gameTableInfos.equals(o.gameTableInfos) && Internal.equals(this.start, o.start);
            }
        }

        return equals;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is computed once and cached while it stays non-zero; the list's hash is taken
        // without a null check because the constructor guarantees a list.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + this.gameTableInfos.hashCode();
            result = result * 37 + (this.start != null ? this.start.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinPrivateTableNotification, JoinPrivateTableNotification.Builder> {
        public MessageHeader header;
        public List<GameTableInfo> gameTableInfos;
        public Long start;

        public Builder() {
            this.gameTableInfos = Internal.newMutableList();
        }

        public JoinPrivateTableNotification.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Throws if any element is null, then keeps the given list as it is until build copies it.
         */
        public JoinPrivateTableNotification.Builder gameTableInfos(List<GameTableInfo> gameTableInfos) {
            Internal.checkElementsNotNull(gameTableInfos);
            this.gameTableInfos = gameTableInfos;
            return this;
        }

        public JoinPrivateTableNotification.Builder start(Long start) {
            this.start = start;
            return this;
        }

        public JoinPrivateTableNotification build() {
            // Passes the Builder's fields and its unknown fields to the full constructor, which
            // makes the immutable list copy.
            return new JoinPrivateTableNotification(this.header, this.gameTableInfos, this.start, this.buildUnknownFields());
        }
    }

    /**
     * The embedded message for one entry of gameTableInfos; it has no repeated fields, so its
     * constructor stores each value as given and nothing is copied.
     */
    public static final class GameTableInfo extends Message<GameTableInfo, GameTableInfo.Builder> {
        public static final ProtoAdapter<GameTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(GameTableInfo.class);
        /**
         * These proto defaults are only published; build leaves an unset id, name or type as null.
         */
        public static final Long DEFAULT_ID = 0L;
        public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;
        public static final String DEFAULT_TABLENAME = "";

        private static final long serialVersionUID = 0;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long id;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String tableName;
        @WireField(
                tag = 3,
                adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
        )
        public final GameType gameType;

        public GameTableInfo(Long id, String tableName, GameType gameType) {
            this(id, tableName, gameType, ByteString.EMPTY);
        }

        public GameTableInfo(Long id, String tableName, GameType gameType, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.id = id;
            this.tableName = tableName;
            this.gameType = gameType;
        }

        public GameTableInfo.Builder newBuilder() {
            Builder builder = new Builder();
            builder.id = this.id;
            builder.tableName = this.tableName;
            builder.gameType = this.gameType;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equals;
            equals = true;
            if (other != this) {
                if (!(other instanceof GameTableInfo)) {
                    equals = false;
                } else {
                    GameTableInfo o = (GameTableInfo)other;
                    // Two entries are equal only when their unknown fields, id, table name and
                    // game type all match, with a null field equal only to another null.
                    equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.tableName, o.tableName) && Internal.equals(this.gameType, o.gameType);
                }
            }

            return equals;
        }

        public int hashCode() {
            int result = this.hashCode;
            // Same caching as the outer message: 0 means not yet computed, and each field is
            // folded in as result*37 plus its hash, null counting as 0.
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
                result = result * 37 + (this.tableName != null ? this.tableName.hashCode() : 0);
                result = result * 37 + (this.gameType != null ? this.gameType.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<GameTableInfo, GameTableInfo.Builder> {
            public Long id;
            public String tableName;
            public GameType gameType;

            public Builder() {
            }

            public GameTableInfo.Builder id(Long id) {
                this.id = id;
                return this;
            }

            public GameTableInfo.Builder tableName(String tableName) {
                this.tableName = tableName;
                return this;
            }

            public GameTableInfo.Builder gameType(GameType gameType) {
                this.gameType = gameType;
                return this;
            }

            /**
             * Every field may still be null here, because this Builder applies no defaults and
             * checks nothing.
             */
            public GameTableInfo build() {
                return new GameTableInfo(this.id, this.tableName, this.gameType, this.buildUnknownFields());
            }
        }
    }
}
