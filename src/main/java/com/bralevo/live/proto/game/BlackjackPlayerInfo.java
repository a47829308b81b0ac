/*
 * Wire protobuf message describing one blackjack player: a nickname, a repeated list of
 * BlackjackAction messages and a repeated list of BlackjackPositionInfo messages. The constructor
 * keeps the nickname as given and stores both lists through Internal.immutableCopyOf, so neither
 * list is null or modifiable afterwards. Builder starts with empty mutable lists, checks elements
 * on each list setter and hands everything to the constructor at build(); newBuilder() copies a
 * player back into a Builder. Equality and hashing cover all three fields plus unknown fields.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class BlackjackPlayerInfo extends Message<BlackjackPlayerInfo, BlackjackPlayerInfo.Builder> {
    /**
     * The constructor does not fall back to this value, so a player decoded without a nickname has
     * a null nickname.
     */
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackPlayerInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPlayerInfo.class);

    /**
     * The nickname is on tag 1 and the lists on tags 4 and 5; tags 2 and 3 have no field here, so
     * values decoded on them are kept in unknownFields.
     */
    @WireField(
            tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;
    @WireField(
            tag = 4, adapter = "com.bralevo.live.proto.game.BlackjackAction#ADAPTER", label = WireField.Label.REPEATED
    )
    public final List<BlackjackAction> actions;
    @WireField(
            tag = 5, adapter = "com.bralevo.live.proto.game.BlackjackPositionInfo#ADAPTER", label = WireField.Label.REPEATED
    )
    public final List<BlackjackPositionInfo> positionInfos;

    public BlackjackPlayerInfo(String nickname, List<BlackjackAction> actions, List<BlackjackPositionInfo> positionInfos) {
        this(nickname, actions, positionInfos, ByteString.EMPTY);
    }

    public BlackjackPlayerInfo(String nickname, List<BlackjackAction> actions, List<BlackjackPositionInfo> positionInfos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.nickname = nickname;
        this.actions = Internal.immutableCopyOf("actions", actions);
        // Both lists are rejected if null, which is why equals and hashCode use them without null
        // checks while nickname needs the null-safe helpers.
        this.positionInfos = Internal.immutableCopyOf("positionInfos", positionInfos);
    }

    @Override
    public com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder newBuilder() {
        com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder builder = new com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder();
        builder.nickname = this.nickname;
        builder.actions = Internal.copyOf("actions", this.actions);
        // The builder receives mutable copies, so editing them leaves this player's unmodifiable
        // lists untouched.
        builder.positionInfos = Internal.copyOf("positionInfos", this.positionInfos);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        if (other == this) {
            isEqual = true;
        } else if (!(other instanceof BlackjackPlayerInfo)) {
            isEqual = false;
        } else {
            BlackjackPlayerInfo o = (BlackjackPlayerInfo)other;
            // Nickname may be null and is compared through Internal.equals; the lists are compared
            // in order, element by element.
            isEqual = this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.nickname, o.nickname)
                    && this.actions.equals(o.actions)
                    && this.positionInfos.equals(o.positionInfos);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int base = this.unknownFields().hashCode() * 37;
            int nicknameHash = this.nickname != null ? this.nickname.hashCode() : 0;
            // Hash is ((u*37 + nickname hash)*37 + actions hash)*37 + positionInfos hash; with
            // u=1, a null nickname (0) and two empty lists (each hashing to 1) it is
            // ((37+0)*37+1)*37+1 = 50691.
            result = ((base + nicknameHash) * 37
                   + this.actions.hashCode()) * 37
                   + this.positionInfos.hashCode();
            // Cached in the base class; a computed 0 is recalculated on the next call.
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BlackjackPlayerInfo, com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder> {
        public String nickname;
        public List<BlackjackAction> actions = Internal.newMutableList();
        public List<BlackjackPositionInfo> positionInfos = Internal.newMutableList();

        public Builder() {
        }

        public com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder actions(List<BlackjackAction> actions) {
            // Throws if any element is null; the caller's list is kept by reference until build()
            // copies it, so later edits to it before build() are included.
            Internal.checkElementsNotNull(actions);
            this.actions = actions;
            return this;
        }

        public com.bralevo.live.proto.game.BlackjackPlayerInfo.Builder positionInfos(List<BlackjackPositionInfo> positionInfos) {
            Internal.checkElementsNotNull(positionInfos);
            this.positionInfos = positionInfos;
            return this;
        }

        @Override
        public BlackjackPlayerInfo build() {
            // Unset lists remain the empty initial lists and an unset nickname stays null in the
            // built player.
            return new BlackjackPlayerInfo(this.nickname, this.actions, this.positionInfos, this.buildUnknownFields());
        }
    }
}
