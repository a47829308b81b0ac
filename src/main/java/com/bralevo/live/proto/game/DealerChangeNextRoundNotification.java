/*
 * Immutable Wire protobuf message carrying a shared header at tag 1 and a new dealer nickname
 * string at tag 11. Instances come either from the constructors or from the nested Builder, whose
 * build() copies its two fields plus any buffered unknown fields into a new message. newBuilder()
 * goes the other way to support copy and modify. Equality and the cached hash cover the unknown
 * bytes as well as both declared fields, so two otherwise equal messages differ if only one
 * carried extra tags.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class DealerChangeNextRoundNotification extends Message<DealerChangeNextRoundNotification, DealerChangeNextRoundNotification.Builder> {
  /**
   * Reflective codec derived from the WireField annotations below and handed to the superclass in
   * the constructor, so each instance is encoded through it.
   */
  public static final ProtoAdapter<DealerChangeNextRoundNotification> ADAPTER = ProtoAdapter.newMessageAdapter(DealerChangeNextRoundNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * Proto-level default only; the constructors never substitute it, so an absent nickname stays
   * null in the instance.
   */
  public static final String DEFAULT_NEWDEALERNICKNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String newDealerNickname;

  public DealerChangeNextRoundNotification(MessageHeader header, String newDealerNickname) {
    // Empty unknown-field bytes, so an instance made here re-encodes only the two declared fields.
    this(header, newDealerNickname, ByteString.EMPTY);
  }

  public DealerChangeNextRoundNotification(MessageHeader header, String newDealerNickname,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.newDealerNickname = newDealerNickname;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.newDealerNickname = newDealerNickname;
    // Carrying the unknown bytes over keeps tags this class does not declare when the copy is
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DealerChangeNextRoundNotification)) return false;
    DealerChangeNextRoundNotification o = (DealerChangeNextRoundNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(newDealerNickname, o.newDealerNickname);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass cache, where zero means not yet computed; a result that happens
    // to be zero is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (newDealerNickname != null ? newDealerNickname.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DealerChangeNextRoundNotification, Builder> {
    public MessageHeader header;

    public String newDealerNickname;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder newDealerNickname(String newDealerNickname) {
      this.newDealerNickname = newDealerNickname;
      return this;
    }

    @Override
    public DealerChangeNextRoundNotification build() {
      return new DealerChangeNextRoundNotification(header, newDealerNickname, super.buildUnknownFields());
    }
  }
}
