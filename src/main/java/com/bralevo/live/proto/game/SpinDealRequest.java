/*
 * Pairs a MessageHeader at tag 1 with an int64 roundCode at tag 11 in an immutable Wire protobuf
 * message. The two-argument constructor starts with no unknown fields, while ADAPTER keeps
 * unrecognized bytes as unknownFields during decoding. Builder sets either field independently and
 * build() passes both, plus unknown fields, to the full constructor.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class SpinDealRequest extends Message<SpinDealRequest, SpinDealRequest.Builder> {
  public static final ProtoAdapter<SpinDealRequest> ADAPTER = ProtoAdapter.newMessageAdapter(SpinDealRequest.class);

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or build(): an unset roundCode stays null, which equals()
   * treats as different from 0.
   */
  public static final Long DEFAULT_ROUNDCODE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * The encoding uses tag 11 from this annotation, whatever the field's position in the class, so
   * changing the number breaks compatibility with data already encoded.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roundCode;

  public SpinDealRequest(MessageHeader header, Long roundCode) {
    this(header, roundCode, ByteString.EMPTY);
  }

  public SpinDealRequest(MessageHeader header, Long roundCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.roundCode = roundCode;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.roundCode = roundCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpinDealRequest)) return false;
    SpinDealRequest o = (SpinDealRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(roundCode, o.roundCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Worked trace with a running result of 2, a null header and roundCode 7: 2 * 37 + 0 = 74,
      // then 74 * 37 + 7 = 2745.
      result = result * 37 + (roundCode != null ? roundCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SpinDealRequest, Builder> {
    public MessageHeader header;

    public Long roundCode;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder roundCode(Long roundCode) {
      this.roundCode = roundCode;
      return this;
    }

    @Override
    public SpinDealRequest build() {
      return new SpinDealRequest(header, roundCode, super.buildUnknownFields());
    }
  }
}
