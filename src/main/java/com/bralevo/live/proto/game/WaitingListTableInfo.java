/*
 * Protobuf message, via the Wire library, that carries one waiting-list table: its id, table name,
 * game type, a repeated list of betting limits and a physical table id. Instances are made through
 * Builder, whose build() passes its values and any collected unknown fields to the full
 * constructor, and newBuilder() goes the other way. ADAPTER encodes and decodes them using the
 * @WireField tags. equals and hashCode also cover unknown fields, and the hash is cached after its
 * first computation. The nested BettingLimit message and the BettingMode enum follow the same Wire
 * pattern.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class WaitingListTableInfo extends Message<WaitingListTableInfo, WaitingListTableInfo.Builder> {

  public static final ProtoAdapter<WaitingListTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(WaitingListTableInfo.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors never apply the DEFAULT_ constants, so a field that is never set stays null
   * and readers must handle null for id, tableName, gameType and physicalTableId.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_TABLENAME = "";

  public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

  public static final Long DEFAULT_PHYSICALTABLEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tableName;

  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
  )
  public final GameType gameType;

  /**
   *BettingLimit used in WaitingListTable info to deliver limit to client.
   */
  @WireField(
      tag = 9,
      adapter = "com.bralevo.live.proto.game.WaitingListTableInfo$BettingLimit#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BettingLimit> availableBettingLimits;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long physicalTableId;

  /**
   * Convenience form for messages made in code, with no unknown fields to carry.
   */
  public WaitingListTableInfo(Long id, String tableName, GameType gameType, List<BettingLimit> availableBettingLimits, Long physicalTableId) {
    this(id, tableName, gameType, availableBettingLimits, physicalTableId, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not declare, so a decoded message can be
   * re-encoded without losing them.
   */
  public WaitingListTableInfo(Long id, String tableName, GameType gameType, List<BettingLimit> availableBettingLimits, Long physicalTableId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.tableName = tableName;
    this.gameType = gameType;
    // equals and hashCode call methods on this list without a null check, unlike the scalar
    // fields.
    this.availableBettingLimits = Internal.immutableCopyOf("availableBettingLimits", availableBettingLimits);
    this.physicalTableId = physicalTableId;
  }

  /**
   * Carries every declared field plus the unknown fields, so newBuilder().build() gives a message
   * equal to this one.
   */
  @Override
  public WaitingListTableInfo.Builder newBuilder() {
    WaitingListTableInfo.Builder builder = new WaitingListTableInfo.Builder();
    builder.id = id;
    builder.tableName = tableName;
    builder.gameType = gameType;
    builder.availableBettingLimits = Internal.copyOf("availableBettingLimits", availableBettingLimits);
    builder.physicalTableId = physicalTableId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitingListTableInfo)) return false;
    WaitingListTableInfo o = (WaitingListTableInfo) other;
    // Unknown fields are compared too, so two messages with the same declared fields but different
    // unrecognised data are not equal; the scalar fields go through Internal.equals because any of
    // them may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(tableName, o.tableName)
        && Internal.equals(gameType, o.gameType)
        && availableBettingLimits.equals(o.availableBettingLimits)
        && Internal.equals(physicalTableId, o.physicalTableId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (tableName != null ? tableName.hashCode() : 0);
      result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
      result = result * 37 + availableBettingLimits.hashCode();
      result = result * 37 + (physicalTableId != null ? physicalTableId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * A min and max pair with no check that min is at most max; either may be null when unset.
   */
  public static final class BettingLimit extends Message<BettingLimit, BettingLimit.Builder> {

    public static final ProtoAdapter<BettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BettingLimit.class);

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_MIN = 0L;

    public static final Long DEFAULT_MAX = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long min;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long max;

    public BettingLimit(Long min, Long max) {
      this(min, max, ByteString.EMPTY);
    }

    public BettingLimit(Long min, Long max, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.min = min;
      this.max = max;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.min = min;
      builder.max = max;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BettingLimit)) return false;
      BettingLimit o = (BettingLimit) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(min, o.min)
          && Internal.equals(max, o.max);
    }

    @Override
    public int hashCode() {
      // Same caching scheme; for example, with unknown-field hash h, min = 1L and max = null, the
      // result is (h * 37 + 1) * 37 + 0, since Long 1 hashes to 1.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (min != null ? min.hashCode() : 0);
        result = result * 37 + (max != null ? max.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BettingLimit, BettingLimit.Builder> {

      public Long min;

      public Long max;

      public Builder() {
      }

      public Builder min(Long min) {
        this.min = min;
        return this;
      }

      public Builder max(Long max) {
        this.max = max;
        return this;
      }

      @Override
      public BettingLimit build() {
        return new BettingLimit(min, max, super.buildUnknownFields());
      }
    }
  }

  /**
   * No field of this message uses BettingMode; fromValue maps the wire integers 0 to 3 to
   * constants and returns null for anything else, so fromValue(4) is null.
   */
  public enum BettingMode implements WireEnum {
    /**
     *Single betting mode.
     */
    SINGLE(0),

    /**
     *Muti betting mode.
     */
    MULTI(1),

    /**
     *Autoconfirm betting mode.
     */
    AUTOCONFIRM(2),

    /**
     *Forced autoconfirm betting mode.
     */
    FORCED_AUTOCONFIRM(3);

    public static final ProtoAdapter<BettingMode> ADAPTER = ProtoAdapter.newEnumAdapter(BettingMode.class);

    private final int value;

    private BettingMode(int value) {
      this.value = value;
    }

    public static BettingMode fromValue(int value) {
      switch(value) {
        case 0: return SINGLE;
        case 1: return MULTI;
        case 2: return AUTOCONFIRM;
        case 3: return FORCED_AUTOCONFIRM;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Fields can be set directly or through the chaining setters, and each build() call makes a new
   * message from the values held at that moment.
   */
  public static final class Builder extends Message.Builder<WaitingListTableInfo, Builder> {

    public Long id;

    public String tableName;

    public GameType gameType;

    public List<BettingLimit> availableBettingLimits;

    public Long physicalTableId;

    public Builder() {
      // Starts with an empty list, so build() never receives a null list when
      // availableBettingLimits is never set.
      availableBettingLimits = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder tableName(String tableName) {
      this.tableName = tableName;
      return this;
    }

    public Builder gameType(GameType gameType) {
      this.gameType = gameType;
      return this;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to it before build() are seen
     * by build().
     */
    public Builder availableBettingLimits(List<BettingLimit> availableBettingLimits) {
      Internal.checkElementsNotNull(availableBettingLimits);
      this.availableBettingLimits = availableBettingLimits;
      return this;
    }

    public Builder physicalTableId(Long physicalTableId) {
      this.physicalTableId = physicalTableId;
      return this;
    }

    @Override
    public WaitingListTableInfo build() {
      // super.buildUnknownFields() supplies the unknown fields added through addUnknownFields,
      // such as those newBuilder() copies in.
      return new WaitingListTableInfo(id, tableName, gameType, availableBettingLimits, physicalTableId, super.buildUnknownFields());
    }
  }
}
