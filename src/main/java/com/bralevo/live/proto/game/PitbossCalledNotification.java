/*
 * Wraps only a header under tag 1, together with unknown-field bytes; ADAPTER encodes and decodes
 * it by reading the @WireField annotation. newBuilder seeds a Builder with the current header and
 * unknown bytes, and build constructs a new immutable instance from them.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class PitbossCalledNotification extends Message<PitbossCalledNotification, PitbossCalledNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PitbossCalledNotification> ADAPTER = ProtoAdapter.newMessageAdapter(PitbossCalledNotification.class);

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  /**
   * Null is accepted here: header stays null, two null headers compare equal, and a null header
   * adds 0 to the hash.
   */
  public PitbossCalledNotification(MessageHeader header) {
    this(header, ByteString.EMPTY);
  }

  public PitbossCalledNotification(MessageHeader header, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PitbossCalledNotification)) return false;
    PitbossCalledNotification o = (PitbossCalledNotification) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With unknown-field hash 2 and header hash 5, the result is 2*37+5 = 79, which is stored in
      // the inherited hashCode field for later calls.
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PitbossCalledNotification, Builder> {
    public MessageHeader header;

    public Builder() {
    }

    /**
     * Returns this builder so calls can chain. The builder stays mutable and separate from built
     * messages, because build passes its current header into a new instance.
     */
    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    @Override
    public PitbossCalledNotification build() {
      return new PitbossCalledNotification(header, super.buildUnknownFields());
    }
  }
}
