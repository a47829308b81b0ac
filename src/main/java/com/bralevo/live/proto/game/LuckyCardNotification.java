/*
 * Carries a header under tag 1 and a string luckyCardName under tag 11, plus unknown-field bytes,
 * all encoded and decoded by the reflective ADAPTER. Instances are immutable. newBuilder copies
 * both fields and the unknown bytes into a Builder whose setters chain, and its build makes a
 * fresh instance. equals and hashCode compare the same three values and treat two null fields as
 * equal.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LuckyCardNotification extends Message<LuckyCardNotification, LuckyCardNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<LuckyCardNotification> ADAPTER = ProtoAdapter.newMessageAdapter(LuckyCardNotification.class);

  /**
   * Offered to callers as the default value; the constructors do not apply it, so luckyCardName
   * stays null when none is given.
   */
  public static final String DEFAULT_LUCKYCARDNAME = "";

  @WireField(
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER",
      tag = 1
  )
  public final MessageHeader header;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String luckyCardName;

  public LuckyCardNotification(MessageHeader header, String luckyCardName) {
    this(header, luckyCardName, ByteString.EMPTY);
  }

  public LuckyCardNotification(MessageHeader header, String luckyCardName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.luckyCardName = luckyCardName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.luckyCardName = luckyCardName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LuckyCardNotification)) return false;
    LuckyCardNotification o = (LuckyCardNotification) other;
    // Internal.equals compares without failing on null, so two messages whose luckyCardName is
    // null in both are equal. Unknown bytes count too, so messages that differ only in
    // unrecognised data are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(luckyCardName, o.luckyCardName);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      // Example: unknown-field hash 4 and header hash 1 give 4*37+1 = 149; a null name then adds
      // 0, giving 149*37 = 5513.
      result = result * 37 + (luckyCardName != null ? luckyCardName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LuckyCardNotification, Builder> {
    public MessageHeader header;

    public String luckyCardName;

    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder luckyCardName(String luckyCardName) {
      this.luckyCardName = luckyCardName;
      return this;
    }

    @Override
    public LuckyCardNotification build() {
      return new LuckyCardNotification(header, luckyCardName, super.buildUnknownFields());
    }
  }
}
