/*
 * Wraps a header and a list of OfflineGameInfo records into one message. Wire's ProtoAdapter uses
 * tag 1 for the header and repeated tag 11 for the records. The constructor freezes the list, the
 * Builder gathers a mutable list until build(), and newBuilder() copies the list back so edits
 * never touch the built message.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class OfflineGamesNotification extends Message<OfflineGamesNotification, OfflineGamesNotification.Builder> {
  public static final ProtoAdapter<OfflineGamesNotification> ADAPTER = ProtoAdapter.newMessageAdapter(OfflineGamesNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER")
  public final MessageHeader header;

  /**
   * Each element is encoded with OfflineGameInfo's adapter as a separate tag-11 entry, and the
   * list order is preserved.
   */
  @WireField(tag = 11, adapter = "com.bralevo.live.proto.user.OfflineGameInfo#ADAPTER", label = WireField.Label.REPEATED)
  public final List<OfflineGameInfo> offlineGames;

  public OfflineGamesNotification(MessageHeader header, List<OfflineGameInfo> offlineGames) {
    this(header, offlineGames, ByteString.EMPTY);
  }

  public OfflineGamesNotification(MessageHeader header, List<OfflineGameInfo> offlineGames, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    // An immutable copy, so neither the caller nor a later builder can change this message's list.
    this.offlineGames = Internal.immutableCopyOf("offlineGames", offlineGames);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    // A mutable copy, so builder edits stay separate from this instance.
    builder.offlineGames = Internal.copyOf("offlineGames", offlineGames);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OfflineGamesNotification)) return false;
    OfflineGamesNotification o = (OfflineGamesNotification) other;
    // Unknown fields, the header and the order-sensitive record list must all match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && offlineGames.equals(o.offlineGames);
  }

  @Override
  public int hashCode() {
    // A cached hash of 0 counts as not computed, so it is recomputed and stored on first use.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + offlineGames.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OfflineGamesNotification, Builder> {
    public MessageHeader header;

    public List<OfflineGameInfo> offlineGames;

    public Builder() {
      offlineGames = Internal.newMutableList();
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder offlineGames(List<OfflineGameInfo> offlineGames) {
      // Throws if the list holds a null element. The list is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(offlineGames);
      this.offlineGames = offlineGames;
      return this;
    }

    @Override
    public OfflineGamesNotification build() {
      return new OfflineGamesNotification(header, offlineGames, buildUnknownFields());
    }
  }
}
