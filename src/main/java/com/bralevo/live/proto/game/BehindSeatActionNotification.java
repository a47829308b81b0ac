/*
 * Reports an action taken in a behind-seat group: a header, a nested Error, a table position, a
 * 64-bit round code and a blackjack action type, encoded by ADAPTER through the Wire runtime.
 * Error is itself a message wrapping one Code enum, so it has its own adapter, builder, equality
 * and hash, and the outer adapter reaches it through the string in the error field's annotation.
 * Code maps between its constants and the wire numbers 0 to 2 in both directions. Edits go through
 * newBuilder() and Builder.build(), which keep the unknown bytes.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BlackjackActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * Action in behind-seat's group
 */
public final class BehindSeatActionNotification extends Message<BehindSeatActionNotification, BehindSeatActionNotification.Builder> {

    public static final ProtoAdapter<BehindSeatActionNotification> ADAPTER = ProtoAdapter.newMessageAdapter(BehindSeatActionNotification.class);

    /**
     * Neither default is applied here, so roundCode and type stay null when unset.
     */
    public static final Long DEFAULT_ROUNDCODE = 0L;

    public static final BlackjackActionType DEFAULT_TYPE = BlackjackActionType.BJ_ACTION_STAND;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * The adapter is named as a string and resolved by reflection using the nested class's $
     * binary name, so renaming or moving Error or its ADAPTER breaks encoding at run time rather
     * than at compile time.
     */
    @WireField(
            tag = 10,
            adapter = "com.bralevo.live.proto.game.BehindSeatActionNotification$Error#ADAPTER"
    )
    public final Error error;

    /**
     * Field numbers, not names, identify data on the wire, so changing tag 11 or any other tag
     * here makes old and new peers misread each other.
     */
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.game.TablePosition#ADAPTER"
    )
    public final TablePosition tablePosition;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long roundCode;

    @WireField(
            tag = 13,
            adapter = "com.bralevo.live.protocol.BlackjackActionType#ADAPTER"
    )
    public final BlackjackActionType type;

    public BehindSeatActionNotification(MessageHeader header, Error error, TablePosition tablePosition, Long roundCode, BlackjackActionType type) {
        this(header, error, tablePosition, roundCode, type, ByteString.EMPTY);
    }

    public BehindSeatActionNotification(MessageHeader header, Error error, TablePosition tablePosition, Long roundCode, BlackjackActionType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.error = error;
        this.tablePosition = tablePosition;
        this.roundCode = roundCode;
        this.type = type;
    }

    /**
     * Copies every field and the unknown bytes, so calling build() on an untouched builder yields
     * an object equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = header;
        builder.error = error;
        builder.tablePosition = tablePosition;
        builder.roundCode = roundCode;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BehindSeatActionNotification)) return false;
        BehindSeatActionNotification o = (BehindSeatActionNotification) other;
        // Unknown bytes are compared first, then each field through Internal.equals, which treats
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(header, o.header)
                && Internal.equals(error, o.error)
                && Internal.equals(tablePosition, o.tablePosition)
                && Internal.equals(roundCode, o.roundCode)
                && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with the multiplier 37 and a nonzero result is
        // cached. Example: with unknown-field hash u and only roundCode 7L set, the result is
        // ((((u*37)*37)*37)*37 + 7)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (error != null ? error.hashCode() : 0);
            result = result * 37 + (tablePosition != null ? tablePosition.hashCode() : 0);
            result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Error extends Message<Error, Error.Builder> {

        public static final ProtoAdapter<Error> ADAPTER = ProtoAdapter.newMessageAdapter(Error.class);

        /**
         * This default names wire value 0, but the constructors still leave code null when it is
         * unset.
         */
        public static final Code DEFAULT_CODE = Code.GENERIC_ERROR;

        private static final long serialVersionUID = 0L;

        @WireField(
                tag = 1,
                adapter = "com.bralevo.live.proto.game.BehindSeatActionNotification$Error$Code#ADAPTER"
        )
        public final Code code;

        public Error(Code code) {
            this(code, ByteString.EMPTY);
        }

        public Error(Code code, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.code = code;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.code = code;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Error)) return false;
            Error o = (Error) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(code, o.code);
        }

        @Override
        public int hashCode() {
            // Uses the same lazy cache as the outer hash, held separately by each Error instance.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (code != null ? code.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Error, Builder> {
            public Code code;

            public Builder() {
            }

            public Builder code(Code code) {
                this.code = code;
                return this;
            }

            @Override
            public Error build() {
                // Passes through the unknown bytes the builder gathered, so they are kept when an
                // Error is rebuilt.
                return new Error(code, super.buildUnknownFields());
            }
        }

        /**
         * Each constant stores the number written to the wire. getValue() feeds encoding and
         * fromValue() feeds decoding, so the two must agree whenever a constant is added.
         */
        public enum Code implements WireEnum {
            GENERIC_ERROR(0),

            LOW_BALANCE(1),

            RG_ERROR(2);

            public static final ProtoAdapter<Code> ADAPTER = ProtoAdapter.newEnumAdapter(Code.class);

            private final int value;

            Code(int value) {
                this.value = value;
            }

            /**
             * Returns null for any number other than 0, 1 or 2, so callers of this method must
             * handle null.
             */
            public static Code fromValue(int value) {
                switch (value) {
                    case 0:
                        return GENERIC_ERROR;
                    case 1:
                        return LOW_BALANCE;
                    case 2:
                        return RG_ERROR;
                    default:
                        return null;
                }
            }

            @Override
            public int getValue() {
                return value;
            }
        }
    }

    public static final class Builder extends Message.Builder<BehindSeatActionNotification, Builder> {
        public MessageHeader header;

        public Error error;

        public TablePosition tablePosition;

        public Long roundCode;

        public BlackjackActionType type;

        public Builder() {
        }

        /**
         * Each setter assigns its field and returns this for chaining, and a later call overwrites
         * an earlier one.
         */
        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder tablePosition(TablePosition tablePosition) {
            this.tablePosition = tablePosition;
            return this;
        }

        public Builder roundCode(Long roundCode) {
            this.roundCode = roundCode;
            return this;
        }

        public Builder type(BlackjackActionType type) {
            this.type = type;
            return this;
        }

        @Override
        public BehindSeatActionNotification build() {
            // No field is required, so a notification can be built with all five fields left null.
            return new BehindSeatActionNotification(header, error, tablePosition, roundCode, type, super.buildUnknownFields());
        }
    }
}
