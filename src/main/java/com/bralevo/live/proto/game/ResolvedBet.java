/*
 * Represents one settled bet as an immutable message. It holds bet type, position and hand as
 * int32 fields, stake and win as int64 fields, a golden chip count and value, a bonus id and a
 * GoldenChipOutcome. Values come in through the Builder or through ADAPTER, which maps each
 * annotated field to its tag. Decoded tags without a matching field stay in unknownFields and are
 * carried through newBuilder. Null means unset, and no code here fills in the DEFAULT_ constants.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ResolvedBet extends Message<ResolvedBet, ResolvedBet.Builder> {
	public static final String DEFAULT_BONUSID = "";
	private static final long serialVersionUID = 0L;
	
	/**
	 * Held as a raw int32 rather than an enum, so any integer is accepted and stored unchanged.
	 */
	@WireField(
			tag = 1,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer type;
	@WireField(
			tag = 2,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer position;
	/**
	 * Carries tag 8 although it is declared third; identity comes from the tag, so changing tag
	 * numbers breaks existing encodings while reordering declarations does not.
	 */
	@WireField(
			tag = 8,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer hand;
	/**
	 * Amount and win are plain 64-bit integers with no unit or sign check, and win is stored on
	 * its own; nothing derives one from the other.
	 */
	@WireField(
			tag = 3,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long amount;
	@WireField(
			tag = 4,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long win;
	@WireField(
			tag = 9,
			adapter = "com.squareup.wire.ProtoAdapter#INT32"
	)
	public final Integer goldenChipCount;
	/**
	 * Kept separate from goldenChipCount; no total is computed from the two here.
	 */
	@WireField(
			tag = 10,
			adapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Long goldenChipValue;
	@WireField(
			tag = 6,
			adapter = "com.squareup.wire.ProtoAdapter#STRING"
	)
	public final String bonusId;
	/**
	 * Read and written through GoldenChipOutcome's own adapter under tag 7.
	 */
	@WireField(
			tag = 7,
			adapter = "com.bralevo.live.proto.game.GoldenChipOutcome#ADAPTER"
	)
	public final GoldenChipOutcome outcome;
	
	public ResolvedBet(Integer type, Integer position, Integer hand, Long amount, Long win, Integer goldenChipCount, Long goldenChipValue, String bonusId, GoldenChipOutcome outcome) {
		// Starts with no unknown fields. All nine values are positional, so swapping two
		// same-typed arguments such as amount and win still compiles.
		this(type, position, hand, amount, win, goldenChipCount, goldenChipValue, bonusId, outcome, ByteString.EMPTY);
	}
	
	public ResolvedBet(Integer type, Integer position, Integer hand, Long amount, Long win, Integer goldenChipCount, Long goldenChipValue, String bonusId, GoldenChipOutcome outcome, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.type = type;
		this.position = position;
		this.hand = hand;
		this.amount = amount;
		this.win = win;
		this.goldenChipCount = goldenChipCount;
		this.goldenChipValue = goldenChipValue;
		this.bonusId = bonusId;
		this.outcome = outcome;
	}
	
	/**
	 * Copies all nine fields plus the retained unknown bytes, so build on the returned builder
	 * reproduces an equal message until something is changed.
	 */
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.type = type;
		builder.position = position;
		builder.hand = hand;
		builder.amount = amount;
		builder.win = win;
		builder.goldenChipCount = goldenChipCount;
		builder.goldenChipValue = goldenChipValue;
		builder.bonusId = bonusId;
		builder.outcome = outcome;
		builder.addUnknownFields(unknownFields());
		return builder;
	}
	
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof ResolvedBet)) return false;
		ResolvedBet o = (ResolvedBet) other;
		// Compares unknown fields first and then each field with null-safe Internal.equals; a bet
		// decoded with extra tags is not equal to one built with the same nine values.
		return unknownFields().equals(o.unknownFields())
			 && Internal.equals(type, o.type)
			 && Internal.equals(position, o.position)
			 && Internal.equals(hand, o.hand)
			 && Internal.equals(amount, o.amount)
			 && Internal.equals(win, o.win)
			 && Internal.equals(goldenChipCount, o.goldenChipCount)
			 && Internal.equals(goldenChipValue, o.goldenChipValue)
			 && Internal.equals(bonusId, o.bonusId)
			 && Internal.equals(outcome, o.outcome);
	}
	
	public int hashCode() {
		// Cached like the other messages, with 0 meaning not computed: with unknown-field hash u
		// and only amount 100L set, the result is (u*37^4 + 100) * 37^5, wrapping on overflow.
		int result = hashCode;
		if (result == 0)
		{
			result = unknownFields().hashCode();
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (position != null ? position.hashCode() : 0);
			result = result * 37 + (hand != null ? hand.hashCode() : 0);
			result = result * 37 + (amount != null ? amount.hashCode() : 0);
			result = result * 37 + (win != null ? win.hashCode() : 0);
			result = result * 37 + (goldenChipCount != null ? goldenChipCount.hashCode() : 0);
			result = result * 37 + (goldenChipValue != null ? goldenChipValue.hashCode() : 0);
			result = result * 37 + (bonusId != null ? bonusId.hashCode() : 0);
			result = result * 37 + (outcome != null ? outcome.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	/**
	 * Builder fields are public and unchecked, so partially filled bets build without error.
	 */
	public static final class Builder extends Message.Builder<ResolvedBet, Builder> {
		public Integer type;
		public Integer position;
		public Integer hand;
		public Long amount;
		public Long win;
		public Integer goldenChipCount;
		public Long goldenChipValue;
		public String bonusId;
		public GoldenChipOutcome outcome;
		
		public Builder type(Integer type) {
			this.type = type;
			return this;
		}
		
		public Builder position(Integer position) {
			this.position = position;
			return this;
		}
		
		public Builder hand(Integer hand) {
			this.hand = hand;
			return this;
		}
		
		public Builder amount(Long amount) {
			this.amount = amount;
			return this;
		}
		
		public Builder win(Long win) {
			this.win = win;
			return this;
		}
		
		public Builder goldenChipCount(Integer goldenChipCount) {
			this.goldenChipCount = goldenChipCount;
			return this;
		}
		
		public Builder goldenChipValue(Long goldenChipValue) {
			this.goldenChipValue = goldenChipValue;
			return this;
		}
		
		public Builder bonusId(String bonusId) {
			this.bonusId = bonusId;
			return this;
		}
		
		public Builder outcome(GoldenChipOutcome outcome) {
			this.outcome = outcome;
			return this;
		}
		
		public ResolvedBet build() {
			// Passes along any unknown fields the builder collected, for example from newBuilder.
			return new ResolvedBet(type, position, hand, amount, win, goldenChipCount, goldenChipValue, bonusId, outcome, super.buildUnknownFields());
		}
	}
	
	public static final ProtoAdapter<ResolvedBet> ADAPTER = ProtoAdapter.newMessageAdapter(ResolvedBet.class);
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_POSITION = 0;
	public static final Integer DEFAULT_HAND = 0;
	public static final Long DEFAULT_AMOUNT = 0L;
	public static final Long DEFAULT_WIN = 0L;
	public static final Integer DEFAULT_GOLDENCHIPCOUNT = 0;
	public static final Long DEFAULT_GOLDENCHIPVALUE = 0L;
	/**
	 * Even with this default, an unset outcome still reads as null from the field itself.
	 */
	public static final GoldenChipOutcome DEFAULT_OUTCOME = GoldenChipOutcome.DEDUCTED;
}
