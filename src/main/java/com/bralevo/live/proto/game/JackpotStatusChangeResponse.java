/*
 * Defines an immutable wire message that reports the outcome of a jackpot status change: a header,
 * an ErrorType code and an error text. The Builder fills these in and build() creates the message,
 * while newBuilder() reverses that and keeps the unknown fields. The nested ErrorType enum
 * connects its constants to wire numbers 0 and 1, and its own adapter encodes the errorType field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotStatusChangeResponse extends Message<JackpotStatusChangeResponse, JackpotStatusChangeResponse.Builder> {
	public static final ProtoAdapter<JackpotStatusChangeResponse> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotStatusChangeResponse.class);

	/**
	 * Neither the constructor nor the builder applies these defaults. An unset errorType or
	 * errorText stays null, not SUCCESS or an empty string.
	 */
	public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;

	public static final String DEFAULT_ERRORTEXT = "";

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
	)
	public final MessageHeader header;

	/**
	 * The adapter string names the nested enum with a $ because it is resolved reflectively
	 * through the binary class name.
	 */
	@WireField(
			tag = 2,
			adapter = "com.bralevo.live.proto.game.JackpotStatusChangeResponse$ErrorType#ADAPTER"
	)
	public final ErrorType errorType;

	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String errorText;

	public JackpotStatusChangeResponse(MessageHeader header, ErrorType errorType, String errorText) {
		this(header, errorType, errorText, ByteString.EMPTY);
	}

	public JackpotStatusChangeResponse(MessageHeader header, ErrorType errorType, String errorText, ByteString unknownFields) {
		// Nothing checks that errorType and errorText agree. A SUCCESS code with a non-empty text
		// is accepted as it is.
		super(ADAPTER, unknownFields);
		this.header = header;
		this.errorType = errorType;
		this.errorText = errorText;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = this.header;
		builder.errorType = this.errorType;
		builder.errorText = this.errorText;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof JackpotStatusChangeResponse)) {
			return false;
		}
		JackpotStatusChangeResponse localJackpotStatusChangeResponse = (JackpotStatusChangeResponse) o;
		// Both the enum constant and the text have to match, and so do the unknown fields.
		return (unknownFields().equals(localJackpotStatusChangeResponse.unknownFields())) && (Internal.equals(this.header, localJackpotStatusChangeResponse.header)) && ((Internal.equals(this.errorType, localJackpotStatusChangeResponse.errorType))) && ((Internal.equals(this.errorText, localJackpotStatusChangeResponse.errorText)));
	}

	public int hashCode() {
		// For example, with errorType SUCCESS and errorText null, the enum's hash is mixed in and
		// the text adds 0.
		int i = this.hashCode;
		if (i == 0) {
			i = unknownFields().hashCode();
			i = i * 37 + (this.header != null ? this.header.hashCode() : 0);
			i = i * 37 + (this.errorType != null ? this.errorType.hashCode() : 0);
			i = i * 37 + (this.errorText != null ? this.errorText.hashCode() : 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<JackpotStatusChangeResponse, Builder> {
		public MessageHeader header;

		public JackpotStatusChangeResponse.ErrorType errorType;

		public String errorText;

		public Builder header(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder errorType(JackpotStatusChangeResponse.ErrorType errorType) {
			this.errorType = errorType;
			return this;
		}

		public Builder errorText(String errorText) {
			this.errorText = errorText;
			return this;
		}

		public JackpotStatusChangeResponse build() {
			return new JackpotStatusChangeResponse(this.header, this.errorType, this.errorText, super.buildUnknownFields());
		}
	}

	/**
	 * Each constant carries its wire number in value, and getValue() returns it for encoding.
	 */
	public enum ErrorType implements WireEnum {
		SUCCESS(0),

		GENERIC_ERROR(1);

		/**
		 * The enum adapter converts between the wire integers and these constants.
		 */
		public static final ProtoAdapter<ErrorType> ADAPTER = ProtoAdapter.newEnumAdapter(ErrorType.class);

		private final int value;

		private ErrorType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Returns null for any number except 0 and 1. For example, fromValue(2) is null, so
		 * callers must handle null.
		 */
		public static ErrorType fromValue(int value) {
			switch (value) {
				case 0:
					return SUCCESS;
				case 1:
					return GENERIC_ERROR;
			}
			return null;
		}
	}
}
