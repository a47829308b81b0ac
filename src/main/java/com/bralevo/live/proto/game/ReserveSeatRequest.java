/*
 * Defines an immutable request to reserve a seat at a table. It carries a shared header, a table
 * id, a betting limit, a watch-only flag, a payload type and an optional blackjack section holding
 * a suggested position. Instances come from the nested Builder or from the reflective ADAPTER,
 * which reads and writes each field by the tag in its @WireField annotation. Every field is a
 * nullable box, so null marks an unset field, and the DEFAULT_ constants are never substituted by
 * this code. Decoded tags with no matching field stay in unknownFields and survive newBuilder and
 * build.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GamePayloadType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ReserveSeatRequest extends Message<ReserveSeatRequest, ReserveSeatRequest.Builder> {
	/**
	 * Fixed serial version for the Java serialization that the Message base supports.
	 */
	private static final long serialVersionUID = 0L;
	
	@WireField(
			tag = 1,
			adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
	)
	public final MessageHeader header;
	/**
	 * Encoded as an int64 varint under tag 11; a null here leaves the field out of the encoding
	 * altogether.
	 */
	@WireField(
			tag = 11,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long tableId;
	@WireField(
			tag = 12,
			adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER"
	)
	public final BettingLimit limit;
	@WireField(
			tag = 13,
			adapter = "com.squareup.wire.ProtoAdapter#BOOL"
	)
	public final Boolean joinAsWatcher;
	/**
	 * Identified on the wire by tag 2 regardless of where it is declared, so renumbering it breaks
	 * compatibility with already encoded requests while reordering declarations does not.
	 */
	@WireField(
			tag = 2,
			adapter = "com.bralevo.live.protocol.GamePayloadType#ADAPTER"
	)
	public final GamePayloadType type;
	/**
	 * Tag 102 holds the blackjack section as an independent optional field; nothing here ties its
	 * presence to the value of type.
	 */
	@WireField(
			tag = 102,
			adapter = "com.bralevo.live.proto.game.ReserveSeatRequest$BlackjackPayload#ADAPTER"
	)
	public final BlackjackPayload blackjackPayload;
	
	public ReserveSeatRequest(MessageHeader header, Long tableId, BettingLimit limit, Boolean joinAsWatcher, GamePayloadType type, BlackjackPayload blackjackPayload) {
		// Starts with no unknown fields, so such messages compare and hash only on the six
		// declared fields.
		this(header, tableId, limit, joinAsWatcher, type, blackjackPayload, ByteString.EMPTY);
	}
	
	public ReserveSeatRequest(MessageHeader header, Long tableId, BettingLimit limit, Boolean joinAsWatcher, GamePayloadType type, BlackjackPayload blackjackPayload, ByteString unknownFields) {
		// Hands the static ADAPTER to the base class, so encoding and toString both go through the
		// same reflective adapter.
		super(ADAPTER, unknownFields);
		this.header = header;
		this.tableId = tableId;
		this.limit = limit;
		this.joinAsWatcher = joinAsWatcher;
		this.type = type;
		this.blackjackPayload = blackjackPayload;
	}
	
	/**
	 * Copies every field and the retained unknown bytes into a fresh Builder, so editing the
	 * builder never alters this instance and a rebuild keeps unrecognised tags.
	 */
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.header = header;
		builder.tableId = tableId;
		builder.limit = limit;
		builder.joinAsWatcher = joinAsWatcher;
		builder.type = type;
		builder.blackjackPayload = blackjackPayload;
		builder.addUnknownFields(unknownFields());
		return builder;
	}
	
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ReserveSeatRequest)) return false;
		ReserveSeatRequest o = (ReserveSeatRequest) other;
		// Unknown fields take part in equality, so two requests with identical declared fields
		// still differ if one was decoded with extra tags; Internal.equals counts two nulls as
		// equal.
		return unknownFields().equals(o.unknownFields())
			 && Internal.equals(header, o.header)
			 && Internal.equals(tableId, o.tableId)
			 && Internal.equals(limit, o.limit)
			 && Internal.equals(joinAsWatcher, o.joinAsWatcher)
			 && Internal.equals(type, o.type)
			 && Internal.equals(blackjackPayload, o.blackjackPayload);
	}
	
	public int hashCode() {
		// Reuses the hash cached in the inherited field, with zero doubling as the
		// not-yet-computed marker, so a message whose real hash is 0 recomputes on every call.
		int result = hashCode;
		if (result == 0)
		{
			result = unknownFields().hashCode();
			// Each step multiplies by 37 before adding the next field, so position matters: with
			// unknown fields hashing to u and only tableId 5L set, the result is (u*37*37 + 5) *
			// 37^4, and int overflow wraps silently.
			result = result * 37 + (header != null ? header.hashCode() : 0);
			result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			result = result * 37 + (joinAsWatcher != null ? joinAsWatcher.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	/**
	 * Mutable counterpart with public fields and chaining setters; nothing is validated, so build
	 * accepts any mix of nulls.
	 */
	public static final class Builder extends Message.Builder<ReserveSeatRequest, Builder> {
		public MessageHeader header;
		public Long tableId;
		public BettingLimit limit;
		public Boolean joinAsWatcher;
		public GamePayloadType type;
		public BlackjackPayload blackjackPayload;
		
		public Builder header(MessageHeader header) {
			this.header = header;
			return this;
		}
		
		public Builder tableId(Long tableId) {
			this.tableId = tableId;
			return this;
		}
		
		public Builder limit(BettingLimit limit) {
			this.limit = limit;
			return this;
		}
		
		public Builder joinAsWatcher(Boolean joinAsWatcher) {
			this.joinAsWatcher = joinAsWatcher;
			return this;
		}
		
		public Builder type(GamePayloadType type) {
			this.type = type;
			return this;
		}
		
		public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
			this.blackjackPayload = blackjackPayload;
			return this;
		}
		
		/**
		 * Attaches whatever unknown fields were added to this builder, such as those copied in by
		 * newBuilder.
		 */
		public ReserveSeatRequest build() {
			return new ReserveSeatRequest(header, tableId, limit, joinAsWatcher, type, blackjackPayload, super.buildUnknownFields());
		}
	}
	
	public static final ProtoAdapter<ReserveSeatRequest> ADAPTER = ProtoAdapter.newMessageAdapter(ReserveSeatRequest.class);
	/**
	 * Exposed for callers only; neither constructor nor build replaces a null field with these
	 * values.
	 */
	public static final Long DEFAULT_TABLEID = 0L;
	public static final Boolean DEFAULT_JOINASWATCHER = false;
	public static final GamePayloadType DEFAULT_TYPE = GamePayloadType.GAME_PAYLOAD_ROULETTE;
	
	/**
	 * Nested message for the blackjack section, encoded as its own submessage under the outer tag
	 * 102 and keeping its own unknown fields.
	 */
	public static final class BlackjackPayload extends Message<BlackjackPayload, BlackjackPayload.Builder> {
		private static final long serialVersionUID = 0L;
		
		/**
		 * Tag 1 here is numbered within this nested message, separately from the outer request's
		 * tags.
		 */
		@WireField(
				tag = 1,
				adapter = "com.squareup.wire.ProtoAdapter#INT32"
		)
		public final Integer suggestedPosition;
		
		public BlackjackPayload(Integer suggestedPosition) {
			this(suggestedPosition, ByteString.EMPTY);
		}
		
		public BlackjackPayload(Integer suggestedPosition, ByteString unknownFields) {
			super(ADAPTER, unknownFields);
			this.suggestedPosition = suggestedPosition;
		}
		
		public Builder newBuilder() {
			Builder builder = new Builder();
			builder.suggestedPosition = suggestedPosition;
			builder.addUnknownFields(unknownFields());
			return builder;
		}
		
		public boolean equals(Object other) {
			if (other == this) return true;
			if (!(other instanceof BlackjackPayload)) return false;
			BlackjackPayload o = (BlackjackPayload) other;
			return unknownFields().equals(o.unknownFields())
				 && Internal.equals(suggestedPosition, o.suggestedPosition);
		}
		
		/**
		 * Same caching scheme as the outer hash: with unknown-field hash u and position 3, the
		 * result is u*37 + 3, cached unless it equals 0.
		 */
		public int hashCode() {
			int result = hashCode;
			if (result == 0)
			{
				result = unknownFields().hashCode();
				result = result * 37 + (suggestedPosition != null ? suggestedPosition.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}
		
		public static final class Builder extends Message.Builder<BlackjackPayload, Builder> {
			public Integer suggestedPosition;
			
			public Builder suggestedPosition(Integer suggestedPosition) {
				this.suggestedPosition = suggestedPosition;
				return this;
			}
			
			public BlackjackPayload build() {
				return new BlackjackPayload(suggestedPosition, super.buildUnknownFields());
			}
		}
		
		public static final ProtoAdapter<BlackjackPayload> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackPayload.class);
		/**
		 * Not applied by build when suggestedPosition is null.
		 */
		public static final Integer DEFAULT_SUGGESTEDPOSITION = 0;
	}
}
