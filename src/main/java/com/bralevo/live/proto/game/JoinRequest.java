/*
 * Defines an immutable wire message that asks to join a table, identified by a header and a 64-bit
 * table id. The Builder sets these two fields, build() produces the message, and newBuilder()
 * copies the fields and unknown fields back out for editing.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JoinRequest extends Message<JoinRequest, JoinRequest.Builder> {
	public static final ProtoAdapter<JoinRequest> ADAPTER = ProtoAdapter.newMessageAdapter(JoinRequest.class);

	/**
	 * Neither the constructor nor the builder applies this value, so an unset tableId stays null.
	 */
	public static final Long DEFAULT_TABLEID = 0L;

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
	)
	public final MessageHeader header;

	/**
	 * The id is encoded as an INT64 under tag 11, and null means the field is absent.
	 */
	@WireField(
			tag = 11,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long tableId;

	public JoinRequest(MessageHeader header, Long tableId) {
		this(header, tableId, ByteString.EMPTY);
	}

	public JoinRequest(MessageHeader header, Long tableId, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.header = header;
		this.tableId = tableId;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = this.header;
		builder.tableId = this.tableId;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof JoinRequest)) {
			return false;
		}
		JoinRequest localJoinRequest = (JoinRequest) o;
		// A null tableId and an explicit 0 are different here, so the two requests are unequal.
		return (unknownFields().equals(localJoinRequest.unknownFields())) && (Internal.equals(this.header, localJoinRequest.header)) && ((Internal.equals(this.tableId, localJoinRequest.tableId)));
	}

	@Override
	public int hashCode() {
		// For example, with header null and tableId 5, the result is u*37*37 + 5, where u is the
		// unknown fields' hash and 5 is Long's hash of 5. It is cached unless the result is 0.
		int result = this.hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (this.header != null ? this.header.hashCode() : 0);
			result = result * 37 + (this.tableId != null ? this.tableId.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<JoinRequest, Builder> {
		public MessageHeader header;

		public Long tableId;

		public Builder header(MessageHeader header) {
			this.header = header;
			return this;
		}

		public Builder tableId(Long tableId) {
			this.tableId = tableId;
			return this;
		}

		@Override
		public JoinRequest build() {
			// Builds a new message each time from the current builder fields, including any
			// unknown fields.
			return new JoinRequest(this.header, this.tableId, super.buildUnknownFields());
		}
	}
}
