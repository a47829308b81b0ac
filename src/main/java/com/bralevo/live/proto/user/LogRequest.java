/*
 * An immutable protobuf request that sends one log line: a common header, a level from the nested
 * LogLevel enum and the message text. Callers fill the nested Builder and call build, which hands
 * the fields and any collected unknown fields to the full constructor; newBuilder copies an
 * instance back into a Builder for editing. The enum's own ADAPTER, named in the logLevel
 * annotation, turns wire numbers into constants through fromValue.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LogRequest extends Message<LogRequest, LogRequest.Builder> {
    public static final ProtoAdapter<LogRequest> ADAPTER = ProtoAdapter.newMessageAdapter(LogRequest.class);
    /**
     * TRACE is the default because it has wire number 0, but build does not apply it, so an unset
     * level stays null rather than TRACE.
     */
    public static final LogRequest.LogLevel DEFAULT_LOGLEVEL = LogRequest.LogLevel.TRACE;
    public static final String DEFAULT_MESSAGE = "";

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;
    @WireField(
            tag = 11,
            adapter = "com.bralevo.live.proto.user.LogRequest$LogLevel#ADAPTER"
    )
    public final LogLevel logLevel;
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    public LogRequest(MessageHeader header, LogRequest.LogLevel logLevel, String message) {
        this(header, logLevel, message, ByteString.EMPTY);
    }

    public LogRequest(MessageHeader header, LogRequest.LogLevel logLevel, String message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.logLevel = logLevel;
        this.message = message;
    }

    public LogRequest.Builder newBuilder() {
        Builder builder = new Builder();
        builder.header = this.header;
        builder.logLevel = this.logLevel;
        builder.message = this.message;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equals;
        equals = true;
        if (other != this) {
            if (!(other instanceof LogRequest)) {
                equals = false;
            } else {
                LogRequest o = (LogRequest)other;
                // Equality needs matching unknown fields as well as a null-safe match of header,
                // level and text.
                equals = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.header, o.header) && Internal.equals(this.logLevel, o.logLevel) && Internal.equals(this.message, o.message);
            }
        }

        return equals;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is computed once and cached while non-zero, folding header, level and text in
        // with a multiplier of 37 in the same order equals checks them.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
            result = result * 37 + (this.logLevel != null ? this.logLevel.hashCode() : 0);
            result = result * 37 + (this.message != null ? this.message.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Levels are numbered 0 to 4, running from TRACE to ERROR, and getValue returns the number
     * written on the wire.
     */
    public enum LogLevel implements WireEnum {
        TRACE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4);

        public static final ProtoAdapter<LogRequest.LogLevel> ADAPTER = ProtoAdapter.newEnumAdapter(LogRequest.LogLevel.class);
        private final int value;

        private LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Each listed number maps to its constant, while any number outside 0 to 4, such as 7,
         * yields null, so callers of fromValue must handle null.
         */
        public static LogRequest.LogLevel fromValue(int value) {
            LogRequest.LogLevel result;
            switch(value) {
                case 0:
                    result = TRACE;
                    break;
                case 1:
                    result = DEBUG;
                    break;
                case 2:
                    result = INFO;
                    break;
                case 3:
                    result = WARN;
                    break;
                case 4:
                    result = ERROR;
                    break;
                default:
                    result = null;
            }

            return result;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LogRequest, LogRequest.Builder> {
        public MessageHeader header;
        public LogRequest.LogLevel logLevel;
        public String message;

        public Builder() {
        }

        public LogRequest.Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public LogRequest.Builder logLevel(LogRequest.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LogRequest.Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * The header, level and message are passed as set, possibly null, together with the
         * unknown fields collected on this Builder.
         */
        public LogRequest build() {
            return new LogRequest(this.header, this.logLevel, this.message, this.buildUnknownFields());
        }
    }
}
