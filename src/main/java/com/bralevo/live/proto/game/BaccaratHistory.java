/*
 * Holds three opaque byte strings under tags 1 to 3 as one message, which ADAPTER encodes and
 * decodes through the Wire runtime. The message is immutable and is rebuilt through newBuilder()
 * and Builder.build(), which carry the fields and any unrecognized bytes across unchanged.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

/**
 * Baccarat History object
 */
public final class BaccaratHistory extends Message<BaccaratHistory, BaccaratHistory.Builder> {

    public static final ProtoAdapter<BaccaratHistory> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratHistory.class);

    /**
     * The constructors never apply these three defaults, so an absent field is left null.
     */
    public static final ByteString DEFAULT_CURRENT = ByteString.EMPTY;

    public static final ByteString DEFAULT_LAST = ByteString.EMPTY;

    public static final ByteString DEFAULT_LAST1 = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString current;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString last;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString last1;

    public BaccaratHistory(ByteString current, ByteString last, ByteString last1) {
        this(current, last, last1, ByteString.EMPTY);
    }

    public BaccaratHistory(ByteString current, ByteString last, ByteString last1, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // ByteString is immutable, so the references are kept as given without copying.
        this.current = current;
        this.last = last;
        this.last1 = last1;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current = current;
        builder.last = last;
        builder.last1 = last1;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BaccaratHistory)) return false;
        BaccaratHistory o = (BaccaratHistory) other;
        // Byte contents are compared, not identity, and through Internal.equals a null field
        // matches only another null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(current, o.current)
                && Internal.equals(last, o.last)
                && Internal.equals(last1, o.last1);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are folded in tag order with the multiplier 37, so reordering these lines
            // would change hash values but not equality.
            result = result * 37 + (current != null ? current.hashCode() : 0);
            result = result * 37 + (last != null ? last.hashCode() : 0);
            result = result * 37 + (last1 != null ? last1.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaccaratHistory, Builder> {
        public ByteString current;

        public ByteString last;

        public ByteString last1;

        public Builder() {
        }

        /**
         * Setters return the builder so calls can chain, and none checks for null, so build()
         * accepts any mix of unset fields.
         */
        public Builder current(ByteString current) {
            this.current = current;
            return this;
        }

        public Builder last(ByteString last) {
            this.last = last;
            return this;
        }

        public Builder last1(ByteString last1) {
            this.last1 = last1;
            return this;
        }

        @Override
        public BaccaratHistory build() {
            // super.buildUnknownFields() passes along bytes added earlier through
            // addUnknownFields, such as those copied in by newBuilder().
            return new BaccaratHistory(current, last, last1, super.buildUnknownFields());
        }
    }
}
