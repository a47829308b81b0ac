/*
 * Describes a change to the lobby's tables in three repeated fields: full info for added tables,
 * full info for updated ones, and only ids for tables gone offline. The constructor freezes each
 * list into an immutable copy, the Builder collects them in mutable lists, and newBuilder() copies
 * a notification back into editable form. Equality and the cached hash combine all three lists, in
 * order, with the unknown-field bytes.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Added, updated and offline lobby tables.
 */
public final class LobbyTablesUpdateNotification extends Message<LobbyTablesUpdateNotification, LobbyTablesUpdateNotification.Builder> {

  public static final ProtoAdapter<LobbyTablesUpdateNotification> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyTablesUpdateNotification.class);

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LobbyGameTableInfo> added;

  @WireField(
      tag = 2,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LobbyGameTableInfo> updated;

  /**
   * Offline tables are sent as INT64 ids rather than as table info, so a receiver has only the id
   * to match against the tables it already holds.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> offlineTableId;

  public LobbyTablesUpdateNotification(List<LobbyGameTableInfo> added, List<LobbyGameTableInfo> updated, List<Long> offlineTableId) {
    this(added, updated, offlineTableId, ByteString.EMPTY);
  }

  public LobbyTablesUpdateNotification(List<LobbyGameTableInfo> added, List<LobbyGameTableInfo> updated, List<Long> offlineTableId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list must be non-null or the copy throws. The copies also cut the message off from
    // later edits to the caller's lists.
    this.added = Internal.immutableCopyOf("added", added);
    this.updated = Internal.immutableCopyOf("updated", updated);
    this.offlineTableId = Internal.immutableCopyOf("offlineTableId", offlineTableId);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.added = Internal.copyOf("added", added);
    builder.updated = Internal.copyOf("updated", updated);
    builder.offlineTableId = Internal.copyOf("offlineTableId", offlineTableId);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbyTablesUpdateNotification)) return false;
    LobbyTablesUpdateNotification o = (LobbyTablesUpdateNotification) other;
    // Comparison is order-sensitive in each list, so the same tables listed in a different order
    // make two notifications unequal.
    return unknownFields().equals(o.unknownFields())
        && added.equals(o.added)
        && updated.equals(o.updated)
        && offlineTableId.equals(o.offlineTableId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field; a computed hash of exactly 0 is not cached and is
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + added.hashCode();
      result = result * 37 + updated.hashCode();
      result = result * 37 + offlineTableId.hashCode();
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LobbyTablesUpdateNotification, Builder> {

    public List<LobbyGameTableInfo> added;
    public List<LobbyGameTableInfo> updated;
    public List<Long> offlineTableId;

    /**
     * All three lists start empty, so a notification built with only offlineTableId() set still
     * has empty, non-null added and updated lists.
     */
    public Builder() {
      added = Internal.newMutableList();
      updated = Internal.newMutableList();
      offlineTableId = Internal.newMutableList();
    }

    /**
     * Null elements throw here; the list itself is stored by reference until build() copies it.
     */
    public Builder added(List<LobbyGameTableInfo> added) {
      Internal.checkElementsNotNull(added);
      this.added = added;
      return this;
    }

    public Builder updated(List<LobbyGameTableInfo> updated) {
      Internal.checkElementsNotNull(updated);
      this.updated = updated;
      return this;
    }

    public Builder offlineTableId(List<Long> offlineTableId) {
      Internal.checkElementsNotNull(offlineTableId);
      this.offlineTableId = offlineTableId;
      return this;
    }

    @Override
    public LobbyTablesUpdateNotification build() {
      return new LobbyTablesUpdateNotification(added, updated, offlineTableId, super.buildUnknownFields());
    }
  }
}
