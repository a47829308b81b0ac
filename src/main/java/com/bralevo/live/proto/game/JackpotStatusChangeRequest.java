/*
 * Defines a small immutable wire message holding a header and a boolean flag named buttonEnabled.
 * The nested Builder sets both fields and build() turns them into a message, while newBuilder()
 * copies them back out together with any unknown fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotStatusChangeRequest extends Message<JackpotStatusChangeRequest, JackpotStatusChangeRequest.Builder> {
	public static final ProtoAdapter<JackpotStatusChangeRequest> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotStatusChangeRequest.class);

	/**
	 * This is only a constant for callers. An unset buttonEnabled stays null, and null is not
	 * equal to Boolean.FALSE in equals.
	 */
	public static final Boolean DEFAULT_BUTTONENABLED = Boolean.valueOf(false);

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
	)
	public final MessageHeader header;

	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#BOOL"
	)
	public final Boolean buttonEnabled;

	public JackpotStatusChangeRequest(MessageHeader header, Boolean buttonEnabled) {
		this(header, buttonEnabled, ByteString.EMPTY);
	}

	public JackpotStatusChangeRequest(MessageHeader header, Boolean buttonEnabled, ByteString unknownFields) {
		// Registers the adapter and unknown fields with the Message base class, which uses them
		// when encoding.
		super(ADAPTER, unknownFields);
		this.header = header;
		this.buttonEnabled = buttonEnabled;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = this.header;
		builder.buttonEnabled = this.buttonEnabled;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof JackpotStatusChangeRequest)) {
			return false;
		}
		JackpotStatusChangeRequest localJackpotStatusChangeRequest = (JackpotStatusChangeRequest) o;
		// Internal.equals treats two nulls as equal. A null flag and an explicit false therefore
		// make two requests unequal.
		return (unknownFields().equals(localJackpotStatusChangeRequest.unknownFields())) && (Internal.equals(this.header, localJackpotStatusChangeRequest.header)) && ((Internal.equals(this.buttonEnabled, localJackpotStatusChangeRequest.buttonEnabled)));
	}

	@Override
	public int hashCode() {
		// For example, buttonEnabled TRUE adds Boolean's hash 1231 after the running value is
		// multiplied by 37, while null adds 0. The result is cached unless it comes out as 0.
		int result = this.hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
			result = result * 37 + (this.buttonEnabled != null ? this.buttonEnabled.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<JackpotStatusChangeRequest, Builder> {
		public MessageHeader header;

		public Boolean buttonEnabled;

		/**
		 * Builder fields start as null because Builder declares no constructor, so anything not
		 * set produces a null field in the message.
		 */
		public Builder header(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder buttonEnabled(Boolean buttonEnabled) {
			this.buttonEnabled = buttonEnabled;
			return this;
		}

		@Override
		public JackpotStatusChangeRequest build() {
			return new JackpotStatusChangeRequest(this.header, this.buttonEnabled, super.buildUnknownFields());
		}
	}
}
