/*
 * Carries a request to extend a responsible-gaming session timer, made of a shared header, a
 * message id, an int32 extension amount and an action id. Instances are created through the
 * Builder or decoded by the reflective ADAPTER. A null field means it was not set. Unrecognised
 * tags are kept in unknownFields and travel through newBuilder and build unchanged.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ResponsibleGamingExtendSessionTimerRequest extends Message<ResponsibleGamingExtendSessionTimerRequest, ResponsibleGamingExtendSessionTimerRequest.Builder> {
	public static final String DEFAULT_ACTIONID = "";
	public static final String DEFAULT_MESSAGEID = "";
	private static final long serialVersionUID = 0L;
	
	@WireField(
			tag = 1,
			adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
	)
	public final MessageHeader header;
	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String messageId;
	/**
	 * No unit, range or sign check is applied, so zero or negative values are stored as given.
	 */
	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer extendDuration;
	@WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String actionId;
	
	public ResponsibleGamingExtendSessionTimerRequest(MessageHeader header, String messageId, Integer extendDuration, String actionId) {
		// Starts with no unknown fields, so equality then depends only on the four declared
		// fields.
		this(header, messageId, extendDuration, actionId, ByteString.EMPTY);
	}
	
	public ResponsibleGamingExtendSessionTimerRequest(MessageHeader header, String messageId, Integer extendDuration, String actionId, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.header = header;
		this.messageId = messageId;
		this.extendDuration = extendDuration;
		this.actionId = actionId;
	}
	
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = header;
		builder.messageId = messageId;
		builder.extendDuration = extendDuration;
		builder.actionId = actionId;
		// Carries the unknown bytes over, so a rebuilt request re-encodes tags this class does not
		// declare.
		builder.addUnknownFields(unknownFields());
		return builder;
	}
	
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ResponsibleGamingExtendSessionTimerRequest)) return false;
		ResponsibleGamingExtendSessionTimerRequest o = (ResponsibleGamingExtendSessionTimerRequest) other;
		// Unknown fields are compared too; Internal.equals treats two nulls as equal, and a null
		// never matches a set value.
		return unknownFields().equals(o.unknownFields())
			 && Internal.equals(header, o.header)
			 && Internal.equals(messageId, o.messageId)
			 && Internal.equals(extendDuration, o.extendDuration)
			 && Internal.equals(actionId, o.actionId);
	}
	
	public int hashCode() {
		// Recomputed whenever the cached value is 0: with unknown-field hash u and only
		// extendDuration 30 set, the result is (u*37^3 + 30) * 37.
		int result = hashCode;
		if (result == 0)
		{
			result = unknownFields().hashCode();
			result = result * 37 + (header != null ? header.hashCode() : 0);
			result = result * 37 + (messageId != null ? messageId.hashCode() : 0);
			result = result * 37 + (extendDuration != null ? extendDuration.hashCode() : 0);
			result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	/**
	 * Setters return the builder for chaining and perform no checks.
	 */
	public static final class Builder extends Message.Builder<ResponsibleGamingExtendSessionTimerRequest, Builder> {
		public MessageHeader header;
		public String messageId;
		public Integer extendDuration;
		public String actionId;
		
		public Builder header(MessageHeader header) {
			this.header = header;
			return this;
		}
		
		public Builder messageId(String messageId) {
			this.messageId = messageId;
			return this;
		}
		
		public Builder extendDuration(Integer extendDuration) {
			this.extendDuration = extendDuration;
			return this;
		}
		
		public Builder actionId(String actionId) {
			this.actionId = actionId;
			return this;
		}
		
		public ResponsibleGamingExtendSessionTimerRequest build() {
			// Includes any unknown fields gathered by the builder.
			return new ResponsibleGamingExtendSessionTimerRequest(header, messageId, extendDuration, actionId, super.buildUnknownFields());
		}
	}
	
	/**
	 * Derives encoding and decoding from the annotated fields by reflection.
	 */
	public static final ProtoAdapter<ResponsibleGamingExtendSessionTimerRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ResponsibleGamingExtendSessionTimerRequest.class);
	/**
	 * Not applied to a null extendDuration by build or either constructor.
	 */
	public static final Integer DEFAULT_EXTENDDURATION = 0;
}
