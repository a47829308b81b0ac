/*
 * Immutable Wire message for an insurance request, tying a header and a 64-bit round code to the
 * list of position codes to insure. It is made through Builder, which starts with an empty mutable
 * list and rejects null elements. newBuilder() turns it back into a Builder and hands out a
 * mutable copy of positions. equals and the cached hash cover the unknown bytes, the header, the
 * round code and the list in order.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class InsuranceRequest extends Message<InsuranceRequest, InsuranceRequest.Builder> {
  public static final ProtoAdapter<InsuranceRequest> ADAPTER = ProtoAdapter.newMessageAdapter(InsuranceRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * Only a declared default. A request built without roundCode carries null, not 0.
   */
  public static final Long DEFAULT_ROUNDCODE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * A boxed Long so that absence can be null. It is signed 64-bit on the wire, so negative codes
   * survive encoding too.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundCode;

  /**
   * List of position codes
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> positions;

  public InsuranceRequest(MessageHeader header, Long roundCode, List<Integer> positions) {
    this(header, roundCode, positions, ByteString.EMPTY);
  }

  public InsuranceRequest(MessageHeader header, Long roundCode, List<Integer> positions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundCode = roundCode;
    // Kept as an unmodifiable copy, so later changes to the list passed in do not show through.
    this.positions = Internal.immutableCopyOf("positions", positions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundCode = roundCode;
    builder.positions = Internal.copyOf("positions", positions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InsuranceRequest)) return false;
    InsuranceRequest o = (InsuranceRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundCode, o.roundCode)
        && positions.equals(o.positions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Long.hashCode XORs the high and low 32 bits, so a round code of 5 hashes to 5. That 5 is
      // added to 37 times the result so far.
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      result = result * 37 + positions.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<InsuranceRequest, Builder> {
    public MessageHeader header;

    public Long roundCode;

    /**
     * List of position codes
     */
    public List<Integer> positions;

    public Builder() {
      positions = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    /**
     * List of position codes
     */
    public Builder positions(List<Integer> positions) {
      // Throws if any element is null, because a repeated int32 field cannot encode a null entry.
      Internal.checkElementsNotNull(positions);
      this.positions = positions;
      return this;
    }

    @Override
    public InsuranceRequest build() {
      return new InsuranceRequest(header,
                                  roundCode,
                                  positions,
                                  super.buildUnknownFields());
    }
  }
}
