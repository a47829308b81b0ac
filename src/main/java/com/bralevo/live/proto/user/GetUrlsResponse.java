/*
 * An immutable protobuf message that answers a request for URLs. It carries a common header, a
 * success-or-error code with optional text, and a repeated list of URL wrappers under tag 11.
 * Callers fill the nested Builder, and its build call passes those fields plus any collected
 * unknown fields to the full constructor; newBuilder goes the other way and copies an instance
 * back into a fresh editable Builder. The shared ADAPTER encodes and decodes the message from the
 * WireField annotations, and the ErrorType enum's own adapter maps wire numbers to constants
 * through fromValue.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.common.UrlWrapper;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class GetUrlsResponse extends Message<GetUrlsResponse, GetUrlsResponse.Builder> {
    public static final ProtoAdapter<GetUrlsResponse> ADAPTER = ProtoAdapter.newMessageAdapter(GetUrlsResponse.class);
    /**
     * These default constants are published for readers of the message, but neither the
     * constructors nor build apply them, so an unset errorType or errorText stays null rather than
     * SUCCESS or the empty string.
     */
    public static final GetUrlsResponse.ErrorType DEFAULT_ERRORTYPE = GetUrlsResponse.ErrorType.SUCCESS;
    public static final String DEFAULT_ERRORTEXT = "";

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.user.GetUrlsResponse$ErrorType#ADAPTER"
    )
    public final GetUrlsResponse.ErrorType errorType;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;
    /**
     * The tag numbers, not the order of declaration, fix the wire layout, so renumbering tag 11
     * would stop existing peers from reading the list.
     */
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.common.UrlWrapper#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UrlWrapper> urlsList;

    public GetUrlsResponse(MessageHeader header, GetUrlsResponse.ErrorType errorType, String errorText, List<UrlWrapper> urlsList) {
        this(header, errorType, errorText, urlsList, ByteString.EMPTY);
    }

    public GetUrlsResponse(MessageHeader header, GetUrlsResponse.ErrorType errorType, String errorText, List<UrlWrapper> urlsList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        // Stores an immutable copy, so later edits to the caller's or the Builder's list cannot
        // reach this message, and the field is never null afterwards.
        this.urlsList = Internal.immutableCopyOf("urlsList", urlsList);
    }

    public GetUrlsResponse.Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.errorType = this.errorType;
        builder.errorText = this.errorText;
        // Hands the Builder a mutable copy, so adding to or clearing the Builder's list leaves
        // this immutable instance untouched.
        builder.urlsList = Internal.copyOf("urlsList", this.urlsList);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals;
        equals = true;
        if (other != this) {
            if (!(other instanceof GetUrlsResponse)) {
                equals = false;
            } else {
                GetUrlsResponse o = (GetUrlsResponse)other;
                // Compares unknown fields first, then each field by null-safe equality, and the
                // list element by element in order, so messages that differ only in unrecognised
                // tags are still unequal.
                equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && Internal.equals(this.errorType, o.errorType) && Internal.equals(this.errorText, o.errorText) && this.urlsList.equals(o.urlsList);
            }
        }

        return equals;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with a null field counting as 0; for a running value u and a header hash h, the
            // result becomes u*37+h.
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.errorType != null ? this.errorType.hashCode() : 0);
            result = result * 37 + (this.errorText != null ? this.errorText.hashCode() : 0);
            result = result * 37 + this.urlsList.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1);

        public static final ProtoAdapter<GetUrlsResponse.ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(GetUrlsResponse.ErrorType.class);
        private final int value;

        private ErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant: 0 gives SUCCESS, 1 gives GENERIC_ERROR, and any
         * other number, such as 5, gives null instead of an exception.
         */
        public static GetUrlsResponse.ErrorType fromValue(int value) {
            GetUrlsResponse.ErrorType result;
            switch(value) {
                case 0:
                    result = SUCCESS;
                    break;
                case 1:
                    result = GENERIC_ERROR;
                    break;
                default:
                    result = null;
            }

            return result;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetUrlsResponse, GetUrlsResponse.Builder> {
        public MessageHeader header;
        public GetUrlsResponse.ErrorType errorType;
        public String errorText;
        public List<UrlWrapper> urlsList;

        public Builder() {
            this.urlsList = Internal.newMutableList();
        }

        public GetUrlsResponse.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public GetUrlsResponse.Builder errorType(GetUrlsResponse.ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public GetUrlsResponse.Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        /**
         * Checks the elements for null, then keeps the caller's list itself rather than a copy;
         * the copy is taken only when build calls the constructor.
         */
        public GetUrlsResponse.Builder urlsList(List<UrlWrapper> urlsList) {
            Internal.checkElementsNotNull(urlsList);
            this.urlsList = urlsList;
            return this;
        }

        /**
         * Fields that were never set are passed as null, and only the list starts non-null, as the
         * empty list made in the Builder's constructor.
         */
        public GetUrlsResponse build() {
            return new GetUrlsResponse(this.header, this.errorType, this.errorText, this.urlsList, this.buildUnknownFields());
        }
    }
}
