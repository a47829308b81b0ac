/*
 * Carries a result made of a shared header, an ErrorType status with its text, two strings for a
 * round code and a start date, and an int64 total for the table session. Each field is tied to a
 * protobuf tag so ADAPTER can move it to and from bytes. The nested ErrorType maps each status to
 * its wire number in both directions. Changes go through newBuilder, which copies every field and
 * the unrecognised bytes into a Builder, and through build, which makes a new immutable message.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ItalianBringMoneyResponse extends Message<ItalianBringMoneyResponse, ItalianBringMoneyResponse.Builder> {

    public static final ProtoAdapter<ItalianBringMoneyResponse> ADAPTER = ProtoAdapter.newMessageAdapter(ItalianBringMoneyResponse.class);

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults, so an unset errorType stays null; null and
     * SUCCESS are different values to equals and hashCode.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

    public static final String DEFAULT_ERRORTEXT = "";

    public static final String DEFAULT_ROUNDOFPARTICIPATIONCODE = "";

    public static final String DEFAULT_ROUNDOFPARTICIPATIONSTARTDATE = "";

    public static final Long DEFAULT_SUMBROUGHTINTABLESESSION = 0L;

    @WireField(
            tag = 1,
            adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
    )
    public final MessageHeader header;

    /**
     * The adapter string names the nested enum with a $ and its static ADAPTER, so renaming or
     * moving ErrorType breaks this lookup.
     */
    @WireField(
            tag = 2,
            adapter = "com.bralevo.live.proto.game.ItalianBringMoneyResponse$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorText;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String roundOfParticipationCode;

    /**
     * The start date is a plain string; nothing here parses it or checks its format.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String roundOfParticipationStartDate;

    /**
     * This value is sent as int64 and held as a boxed Long, so it can be null when the field was
     * never set.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long sumBroughtInTableSession;

    public ItalianBringMoneyResponse(MessageHeader header, ErrorType errorType, String errorText, String roundOfParticipationCode, String roundOfParticipationStartDate, Long sumBroughtInTableSession) {
        this(header, errorType, errorText, roundOfParticipationCode, roundOfParticipationStartDate, sumBroughtInTableSession, ByteString.EMPTY);
    }

    /**
     * Each field is stored as given with no check, so any of them may be null after construction.
     */
    public ItalianBringMoneyResponse(MessageHeader header, ErrorType errorType, String errorText, String roundOfParticipationCode, String roundOfParticipationStartDate, Long sumBroughtInTableSession, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.header = header;
        this.errorType = errorType;
        this.errorText = errorText;
        this.roundOfParticipationCode = roundOfParticipationCode;
        this.roundOfParticipationStartDate = roundOfParticipationStartDate;
        this.sumBroughtInTableSession = sumBroughtInTableSession;
    }

    @Override
    public ItalianBringMoneyResponse.Builder newBuilder() {
        // The Builder gets the current values plus the unrecognised bytes, so build with no
        // changes gives a message equal to this one.
        ItalianBringMoneyResponse.Builder builder = new ItalianBringMoneyResponse.Builder();
        builder.header = header;
        builder.errorType = errorType;
        builder.errorText = errorText;
        builder.roundOfParticipationCode = roundOfParticipationCode;
        builder.roundOfParticipationStartDate = roundOfParticipationStartDate;
        builder.sumBroughtInTableSession = sumBroughtInTableSession;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ItalianBringMoneyResponse)) return false;
        ItalianBringMoneyResponse other = (ItalianBringMoneyResponse) o;
        // Two responses with identical fields still differ if one carries unrecognised bytes the
        // other lacks.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(header, other.header)
                && Internal.equals(errorType, other.errorType)
                && Internal.equals(errorText, other.errorText)
                && Internal.equals(roundOfParticipationCode, other.roundOfParticipationCode)
                && Internal.equals(roundOfParticipationStartDate, other.roundOfParticipationStartDate)
                && Internal.equals(sumBroughtInTableSession, other.sumBroughtInTableSession);
    }

    @Override
    public int hashCode() {
        // The inherited cache uses 0 for "not computed". Each field folds in as result*37 plus its
        // hash, or 0 when null, so six fields mean six such steps after the unknown-field hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (header != null ? header.hashCode() : 0);
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (errorText != null ? errorText.hashCode() : 0);
            result = result * 37 + (roundOfParticipationCode != null ? roundOfParticipationCode.hashCode() : 0);
            result = result * 37 + (roundOfParticipationStartDate != null ? roundOfParticipationStartDate.hashCode() : 0);
            result = result * 37 + (sumBroughtInTableSession != null ? sumBroughtInTableSession.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The numbers in parentheses are the values sent on the wire. getValue supplies them for
     * encoding, and fromValue maps them back on decoding.
     */
    public enum ErrorType implements WireEnum {
        SUCCESS(0),
        GENERIC_ERROR(1),
        INSUFFICIENT_FUNDS(2),
        SESSION_ALREADY_OPEN(3);

        public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * A number with no case, such as 4, falls to default and gives null, so callers of
         * fromValue must handle null.
         */
        public static ErrorType fromValue(int value) {
            switch (value) {
                case 0: return SUCCESS;
                case 1: return GENERIC_ERROR;
                case 2: return INSUFFICIENT_FUNDS;
                case 3: return SESSION_ALREADY_OPEN;
                default: return null;
            }
        }
    }

    /**
     * All builder fields start as null, and each setter returns the same Builder so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<ItalianBringMoneyResponse, ItalianBringMoneyResponse.Builder> {
        public MessageHeader header;
        public ErrorType errorType;
        public String errorText;
        public String roundOfParticipationCode;
        public String roundOfParticipationStartDate;
        public Long sumBroughtInTableSession;

        public Builder() {
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder roundOfParticipationCode(String roundOfParticipationCode) {
            this.roundOfParticipationCode = roundOfParticipationCode;
            return this;
        }

        public Builder roundOfParticipationStartDate(String roundOfParticipationStartDate) {
            this.roundOfParticipationStartDate = roundOfParticipationStartDate;
            return this;
        }

        public Builder sumBroughtInTableSession(Long sumBroughtInTableSession) {
            this.sumBroughtInTableSession = sumBroughtInTableSession;
            return this;
        }

        @Override
        public ItalianBringMoneyResponse build() {
            // buildUnknownFields adds any bytes given through addUnknownFields, such as those
            // copied by newBuilder.
            return new ItalianBringMoneyResponse(header, errorType, errorText, roundOfParticipationCode, roundOfParticipationStartDate, sumBroughtInTableSession, super.buildUnknownFields());
        }
    }
}
