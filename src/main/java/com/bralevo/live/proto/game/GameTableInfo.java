/*
 * Models the description of a live gaming table as immutable protobuf messages that Wire encodes
 * and decodes through the reflective ADAPTER each type holds. GameTableInfo carries settings
 * shared by all tables, three repeated lists and eight optional per-game sub-messages. Four of
 * those sub-messages (Holdem, Brag, DragonTiger, SpinWin) hold only a repeated list of
 * min/max/type limits; the other four add table settings. Each message is filled through its
 * nested Builder, whose build() passes the fields to the full constructor, which freezes every
 * list; newBuilder() copies a message's state, unknown bytes included, back into a fresh builder.
 * equals and hashCode cover every field plus the preserved unknown bytes, and each hash is
 * computed once and then cached.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingLimit;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.protocol.BaccaratLimitType;
import com.bralevo.live.protocol.BragLimitType;
import com.bralevo.live.protocol.DragonTigerLimitType;
import com.bralevo.live.protocol.GameType;
import com.bralevo.live.protocol.HiloLimitType;
import com.bralevo.live.protocol.HoldemLimitType;
import com.bralevo.live.protocol.RouletteLimitType;
import com.bralevo.live.protocol.SpinWinLimitType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * Immutable description of one table. An unset scalar reads as null, not as its DEFAULT_ constant,
 * so callers who need a value must fall back to the constant themselves. The three repeated fields
 * are never null because the constructor replaces them with immutable copies. Tags this class does
 * not declare are kept in unknownFields when decoding and written back out when the message is
 * encoded again.
 */
public final class GameTableInfo extends Message<GameTableInfo, GameTableInfo.Builder> {
  /**
   * Fixed stream version for Java serialization; changing it makes instances serialized under the
   * old number fail to deserialize.
   */
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GameTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(GameTableInfo.class);

  /**
   * The constructor never applies the DEFAULT_ constants; it stores whatever it is given. They
   * give callers the value to assume when a field is null: a missing id reads as null, and the
   * caller substitutes 0.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_TABLENAME = "";

  /**
   * Fallback for a null gameType; decoding a message without tag 3 leaves gameType null rather
   * than setting it to this value.
   */
  public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

  public static final String DEFAULT_DEALERNAME = "";

  public static final Integer DEFAULT_RESULTDELAY = 0;

  public static final Boolean DEFAULT_FULLWINDOWVIDEOSUPPORTED = false;

  public static final Boolean DEFAULT_DEALERCHANGING = false;

  /**
   * Fallback for a null bettingMode; like the other enum defaults, it is a plain constant that the
   * caller must apply.
   */
  public static final BettingMode DEFAULT_BETTINGMODE = BettingMode.SINGLE;

  public static final Boolean DEFAULT_WATCHINGENABLED = false;

  public static final Long DEFAULT_PHYSICALTABLEID = 0L;

  public static final Boolean DEFAULT_HISTORYSLIDERENABLED = false;

  public static final Integer DEFAULT_TABLECOLOR = 0;

  public static final Boolean DEFAULT_TIPSENABLED = false;

  /**
   * Tag numbers identify each value on the wire, not field names or declaration order. Changing a
   * tag makes this class and any peer using the old number read each other's value as unknown.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long id;

  /**
   * Strings travel as UTF-8; a null tableName is left out of the encoded bytes entirely.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String tableName;

  @WireField(
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER",
      tag = 3
  )
  public final GameType gameType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String dealerName;

  /**
   * Encoded as a signed varint: a negative value such as -1 takes ten bytes on the wire, while 0
   * to 127 take one.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer resultDelay;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean fullWindowVideoSupported;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
  )
  public final Boolean dealerChanging;

  /**
   * No field here uses tag 8. A tag-8 value sent by a peer is therefore not lost; it lands in
   * unknownFields and survives re-encoding.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.common.BettingMode#ADAPTER",
      tag = 9
  )
  public final BettingMode bettingMode;

  /**
   * Each element is written as its own tag-10 entry, and decoding appends them in arrival order,
   * so order is kept. The constructor guarantees the list is never null, even when nothing was
   * sent.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.common.KeyValue#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 10
  )
  public final List<KeyValue> clientProperties;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 11
  )
  public final Boolean watchingEnabled;

  /**
   * Shares the KeyValue element type with clientProperties; only the tag (12 versus 10) tells the
   * two lists apart on the wire. Swapping the tags would silently exchange their contents for
   * peers.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.common.KeyValue#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 12
  )
  public final List<KeyValue> tableTextureUrls;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 13
  )
  public final Long physicalTableId;

  /**
   * The shared BettingLimit list. The per-game messages further down each carry their own typed
   * limit lists as well, and nothing in this class relates the two.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.common.BettingLimit#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 14
  )
  public final List<BettingLimit> availableBettingLimits;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 15
  )
  public final Boolean historySliderEnabled;

  /**
   * Held as a plain int32; the code imposes no range or format on it.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 16
  )
  public final Integer tableColor;

  /**
   * Declared among the shared settings but numbered 106, inside the 101 to 109 block that the
   * per-game messages use. A new per-game field must therefore take a number outside 101 to 109.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 106
  )
  public final Boolean tipsEnabled;

  /**
   * Each per-game field is an independent optional message, and nothing here checks that the one
   * set matches gameType. A message may carry none, one or several of them, and readers must
   * choose which to trust.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$RouletteTableInfo#ADAPTER",
      tag = 101
  )
  public final RouletteTableInfo rouletteTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$HiloTableInfo#ADAPTER",
      tag = 102
  )
  public final HiloTableInfo hiloTableInfo;

  /**
   * The field name differs from its type name. The adapter pairs it with the Builder member and
   * setter of the same name, so all three must be renamed together.
   */
  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$BlackjackTableInfo#ADAPTER",
      tag = 103
  )
  public final BlackjackTableInfo bjTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$BaccaratTableInfo#ADAPTER",
      tag = 104
  )
  public final BaccaratTableInfo baccaratTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$HoldemTableInfo#ADAPTER",
      tag = 105
  )
  public final HoldemTableInfo holdemTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$BragTableInfo#ADAPTER",
      tag = 107
  )
  public final BragTableInfo bragTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$DragonTigerTableInfo#ADAPTER",
      tag = 108
  )
  public final DragonTigerTableInfo dragonTigerTableInfo;

  @WireField(
      adapter = "com.bralevo.live.proto.game.GameTableInfo$SpinWinTableInfo#ADAPTER",
      tag = 109
  )
  public final SpinWinTableInfo spinWinTableInfo;

  /**
   * Convenience form for messages built in code. It passes ByteString.EMPTY as the unknown fields,
   * so nothing extra is written back when the message is encoded.
   */
  public GameTableInfo(Long id, String tableName, GameType gameType, String dealerName,
      Integer resultDelay, Boolean fullWindowVideoSupported, Boolean dealerChanging,
      BettingMode bettingMode, List<KeyValue> clientProperties, Boolean watchingEnabled,
      List<KeyValue> tableTextureUrls, Long physicalTableId,
      List<BettingLimit> availableBettingLimits, Boolean historySliderEnabled, Integer tableColor,
      Boolean tipsEnabled, RouletteTableInfo rouletteTableInfo, HiloTableInfo hiloTableInfo,
      BlackjackTableInfo bjTableInfo, BaccaratTableInfo baccaratTableInfo,
      HoldemTableInfo holdemTableInfo, BragTableInfo bragTableInfo,
      DragonTigerTableInfo dragonTigerTableInfo, SpinWinTableInfo spinWinTableInfo) {
    this(id, tableName, gameType, dealerName, resultDelay, fullWindowVideoSupported, dealerChanging, bettingMode, clientProperties, watchingEnabled, tableTextureUrls, physicalTableId, availableBettingLimits, historySliderEnabled, tableColor, tipsEnabled, rouletteTableInfo, hiloTableInfo, bjTableInfo, baccaratTableInfo, holdemTableInfo, bragTableInfo, dragonTigerTableInfo, spinWinTableInfo, ByteString.EMPTY);
  }

  /**
   * Full form used by Builder.build(); after decoding, it receives the bytes of any unrecognised
   * tags so they can be re-emitted unchanged.
   */
  public GameTableInfo(Long id, String tableName, GameType gameType, String dealerName,
      Integer resultDelay, Boolean fullWindowVideoSupported, Boolean dealerChanging,
      BettingMode bettingMode, List<KeyValue> clientProperties, Boolean watchingEnabled,
      List<KeyValue> tableTextureUrls, Long physicalTableId,
      List<BettingLimit> availableBettingLimits, Boolean historySliderEnabled, Integer tableColor,
      Boolean tipsEnabled, RouletteTableInfo rouletteTableInfo, HiloTableInfo hiloTableInfo,
      BlackjackTableInfo bjTableInfo, BaccaratTableInfo baccaratTableInfo,
      HoldemTableInfo holdemTableInfo, BragTableInfo bragTableInfo,
      DragonTigerTableInfo dragonTigerTableInfo, SpinWinTableInfo spinWinTableInfo,
      ByteString unknownFields) {
    // Hands the adapter and unknown bytes to Message, which stores them and serves unknownFields()
    // to equals, hashCode and newBuilder.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.tableName = tableName;
    this.gameType = gameType;
    this.dealerName = dealerName;
    this.resultDelay = resultDelay;
    this.fullWindowVideoSupported = fullWindowVideoSupported;
    this.dealerChanging = dealerChanging;
    this.bettingMode = bettingMode;
    // Wire's immutableCopyOf throws if the list itself is null and returns a list that rejects
    // mutation. Changes the caller later makes to its own list therefore do not reach this
    // message.
    this.clientProperties = Internal.immutableCopyOf("clientProperties", clientProperties);
    this.watchingEnabled = watchingEnabled;
    this.tableTextureUrls = Internal.immutableCopyOf("tableTextureUrls", tableTextureUrls);
    this.physicalTableId = physicalTableId;
    this.availableBettingLimits = Internal.immutableCopyOf("availableBettingLimits", availableBettingLimits);
    this.historySliderEnabled = historySliderEnabled;
    this.tableColor = tableColor;
    this.tipsEnabled = tipsEnabled;
    this.rouletteTableInfo = rouletteTableInfo;
    this.hiloTableInfo = hiloTableInfo;
    this.bjTableInfo = bjTableInfo;
    this.baccaratTableInfo = baccaratTableInfo;
    this.holdemTableInfo = holdemTableInfo;
    this.bragTableInfo = bragTableInfo;
    this.dragonTigerTableInfo = dragonTigerTableInfo;
    this.spinWinTableInfo = spinWinTableInfo;
  }

  /**
   * Produces an editable copy for the decode, modify, rebuild pattern. Scalars and sub-messages
   * are shared by reference, which is harmless because they are immutable; the lists are copied so
   * that builder edits never touch this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.tableName = tableName;
    builder.gameType = gameType;
    builder.dealerName = dealerName;
    builder.resultDelay = resultDelay;
    builder.fullWindowVideoSupported = fullWindowVideoSupported;
    builder.dealerChanging = dealerChanging;
    builder.bettingMode = bettingMode;
    // copyOf gives the builder its own mutable list; adding to builder.clientProperties afterwards
    // leaves this.clientProperties unchanged.
    builder.clientProperties = Internal.copyOf("clientProperties", clientProperties);
    builder.watchingEnabled = watchingEnabled;
    builder.tableTextureUrls = Internal.copyOf("tableTextureUrls", tableTextureUrls);
    builder.physicalTableId = physicalTableId;
    builder.availableBettingLimits = Internal.copyOf("availableBettingLimits", availableBettingLimits);
    builder.historySliderEnabled = historySliderEnabled;
    builder.tableColor = tableColor;
    builder.tipsEnabled = tipsEnabled;
    builder.rouletteTableInfo = rouletteTableInfo;
    builder.hiloTableInfo = hiloTableInfo;
    builder.bjTableInfo = bjTableInfo;
    builder.baccaratTableInfo = baccaratTableInfo;
    builder.holdemTableInfo = holdemTableInfo;
    builder.bragTableInfo = bragTableInfo;
    builder.dragonTigerTableInfo = dragonTigerTableInfo;
    builder.spinWinTableInfo = spinWinTableInfo;
    // Without this step, a message decoded from a peer that sends extra tags would lose those
    // bytes on the next build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Field-by-field value equality; two messages whose known fields match but whose unknown bytes
   * differ are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameTableInfo)) return false;
    GameTableInfo o = (GameTableInfo) other;
    // Internal.equals is null-safe, so null equals null. The three lists use plain equals because
    // the constructor never leaves them null. List equality is ordered, so the same limits in a
    // different order make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(tableName, o.tableName)
        && Internal.equals(gameType, o.gameType)
        && Internal.equals(dealerName, o.dealerName)
        && Internal.equals(resultDelay, o.resultDelay)
        && Internal.equals(fullWindowVideoSupported, o.fullWindowVideoSupported)
        && Internal.equals(dealerChanging, o.dealerChanging)
        && Internal.equals(bettingMode, o.bettingMode)
        && clientProperties.equals(o.clientProperties)
        && Internal.equals(watchingEnabled, o.watchingEnabled)
        && tableTextureUrls.equals(o.tableTextureUrls)
        && Internal.equals(physicalTableId, o.physicalTableId)
        && availableBettingLimits.equals(o.availableBettingLimits)
        && Internal.equals(historySliderEnabled, o.historySliderEnabled)
        && Internal.equals(tableColor, o.tableColor)
        && Internal.equals(tipsEnabled, o.tipsEnabled)
        && Internal.equals(rouletteTableInfo, o.rouletteTableInfo)
        && Internal.equals(hiloTableInfo, o.hiloTableInfo)
        && Internal.equals(bjTableInfo, o.bjTableInfo)
        && Internal.equals(baccaratTableInfo, o.baccaratTableInfo)
        && Internal.equals(holdemTableInfo, o.holdemTableInfo)
        && Internal.equals(bragTableInfo, o.bragTableInfo)
        && Internal.equals(dragonTigerTableInfo, o.dragonTigerTableInfo)
        && Internal.equals(spinWinTableInfo, o.spinWinTableInfo);
  }

  /**
   * Folds every field into the result with multiplier 37, using 0 for null and List.hashCode for
   * the lists. It agrees with equals because it reads the same fields.
   */
  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed.
    int result = hashCode;
    // A message whose hash really works out to 0 passes this test every time and is recomputed on
    // each call, which yields the same value.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result*37 plus the field's hash, in int arithmetic that wraps on overflow.
      // Starting from unknown-field hash U, id 42 gives U*37 + 42, because Long.hashCode of a
      // small non-negative value is the value itself.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (tableName != null ? tableName.hashCode() : 0);
      result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
      result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
      result = result * 37 + (resultDelay != null ? resultDelay.hashCode() : 0);
      result = result * 37 + (fullWindowVideoSupported != null ? fullWindowVideoSupported.hashCode() : 0);
      result = result * 37 + (dealerChanging != null ? dealerChanging.hashCode() : 0);
      result = result * 37 + (bettingMode != null ? bettingMode.hashCode() : 0);
      // List.hashCode starts at 1 and folds 31*h plus each element's hash. An empty
      // clientProperties therefore adds 1, not 0.
      result = result * 37 + clientProperties.hashCode();
      result = result * 37 + (watchingEnabled != null ? watchingEnabled.hashCode() : 0);
      result = result * 37 + tableTextureUrls.hashCode();
      result = result * 37 + (physicalTableId != null ? physicalTableId.hashCode() : 0);
      result = result * 37 + availableBettingLimits.hashCode();
      result = result * 37 + (historySliderEnabled != null ? historySliderEnabled.hashCode() : 0);
      result = result * 37 + (tableColor != null ? tableColor.hashCode() : 0);
      result = result * 37 + (tipsEnabled != null ? tipsEnabled.hashCode() : 0);
      result = result * 37 + (rouletteTableInfo != null ? rouletteTableInfo.hashCode() : 0);
      result = result * 37 + (hiloTableInfo != null ? hiloTableInfo.hashCode() : 0);
      result = result * 37 + (bjTableInfo != null ? bjTableInfo.hashCode() : 0);
      result = result * 37 + (baccaratTableInfo != null ? baccaratTableInfo.hashCode() : 0);
      result = result * 37 + (holdemTableInfo != null ? holdemTableInfo.hashCode() : 0);
      result = result * 37 + (bragTableInfo != null ? bragTableInfo.hashCode() : 0);
      result = result * 37 + (dragonTigerTableInfo != null ? dragonTigerTableInfo.hashCode() : 0);
      result = result * 37 + (spinWinTableInfo != null ? spinWinTableInfo.hashCode() : 0);
      // Caching is sound because every field is final and immutable; two threads racing here
      // compute and store the same value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable accumulator for a GameTableInfo. Its public fields may be assigned directly, bypassing
   * the element checks in the list setters. It keeps no link to messages it has built, so it can
   * be reused and build() called more than once.
   */
  public static final class Builder extends Message.Builder<GameTableInfo, Builder> {
    public Long id;

    public String tableName;

    public GameType gameType;

    public String dealerName;

    public Integer resultDelay;

    public Boolean fullWindowVideoSupported;

    public Boolean dealerChanging;

    public BettingMode bettingMode;

    /**
     * Starts as an empty mutable list, so callers may add elements in place, e.g.
     * builder.clientProperties.add(kv), instead of passing a whole list to the setter.
     */
    public List<KeyValue> clientProperties;

    public Boolean watchingEnabled;

    public List<KeyValue> tableTextureUrls;

    public Long physicalTableId;

    public List<BettingLimit> availableBettingLimits;

    public Boolean historySliderEnabled;

    public Integer tableColor;

    public Boolean tipsEnabled;

    public RouletteTableInfo rouletteTableInfo;

    public HiloTableInfo hiloTableInfo;

    public BlackjackTableInfo bjTableInfo;

    public BaccaratTableInfo baccaratTableInfo;

    public HoldemTableInfo holdemTableInfo;

    public BragTableInfo bragTableInfo;

    public DragonTigerTableInfo dragonTigerTableInfo;

    public SpinWinTableInfo spinWinTableInfo;

    /**
     * Lists start empty rather than null so that build() can pass them straight to the
     * constructor, which rejects a null list.
     */
    public Builder() {
      clientProperties = Internal.newMutableList();
      tableTextureUrls = Internal.newMutableList();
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

    public Builder dealerName(String dealerName) {
      this.dealerName = dealerName;
      return this;
    }

    public Builder resultDelay(Integer resultDelay) {
      this.resultDelay = resultDelay;
      return this;
    }

    public Builder fullWindowVideoSupported(Boolean fullWindowVideoSupported) {
      this.fullWindowVideoSupported = fullWindowVideoSupported;
      return this;
    }

    public Builder dealerChanging(Boolean dealerChanging) {
      this.dealerChanging = dealerChanging;
      return this;
    }

    public Builder bettingMode(BettingMode bettingMode) {
      this.bettingMode = bettingMode;
      return this;
    }

    /**
     * Replaces the whole list; it does not append to elements already added.
     */
    public Builder clientProperties(List<KeyValue> clientProperties) {
      // Fails fast on a null element here, before build() is reached.
      Internal.checkElementsNotNull(clientProperties);
      // Keeps the caller's own list object, not a copy. Edits the caller makes before build() are
      // therefore included, and build() takes the snapshot.
      this.clientProperties = clientProperties;
      return this;
    }

    public Builder watchingEnabled(Boolean watchingEnabled) {
      this.watchingEnabled = watchingEnabled;
      return this;
    }

    public Builder tableTextureUrls(List<KeyValue> tableTextureUrls) {
      Internal.checkElementsNotNull(tableTextureUrls);
      this.tableTextureUrls = tableTextureUrls;
      return this;
    }

    public Builder physicalTableId(Long physicalTableId) {
      this.physicalTableId = physicalTableId;
      return this;
    }

    public Builder availableBettingLimits(List<BettingLimit> availableBettingLimits) {
      Internal.checkElementsNotNull(availableBettingLimits);
      this.availableBettingLimits = availableBettingLimits;
      return this;
    }

    public Builder historySliderEnabled(Boolean historySliderEnabled) {
      this.historySliderEnabled = historySliderEnabled;
      return this;
    }

    public Builder tableColor(Integer tableColor) {
      this.tableColor = tableColor;
      return this;
    }

    public Builder tipsEnabled(Boolean tipsEnabled) {
      this.tipsEnabled = tipsEnabled;
      return this;
    }

    public Builder rouletteTableInfo(RouletteTableInfo rouletteTableInfo) {
      this.rouletteTableInfo = rouletteTableInfo;
      return this;
    }

    public Builder hiloTableInfo(HiloTableInfo hiloTableInfo) {
      this.hiloTableInfo = hiloTableInfo;
      return this;
    }

    public Builder bjTableInfo(BlackjackTableInfo bjTableInfo) {
      this.bjTableInfo = bjTableInfo;
      return this;
    }

    public Builder baccaratTableInfo(BaccaratTableInfo baccaratTableInfo) {
      this.baccaratTableInfo = baccaratTableInfo;
      return this;
    }

    public Builder holdemTableInfo(HoldemTableInfo holdemTableInfo) {
      this.holdemTableInfo = holdemTableInfo;
      return this;
    }

    public Builder bragTableInfo(BragTableInfo bragTableInfo) {
      this.bragTableInfo = bragTableInfo;
      return this;
    }

    public Builder dragonTigerTableInfo(DragonTigerTableInfo dragonTigerTableInfo) {
      this.dragonTigerTableInfo = dragonTigerTableInfo;
      return this;
    }

    public Builder spinWinTableInfo(SpinWinTableInfo spinWinTableInfo) {
      this.spinWinTableInfo = spinWinTableInfo;
      return this;
    }

    @Override
    public GameTableInfo build() {
      // Each call makes a new message from the builder's current state plus the unknown fields
      // gathered so far. Unset fields go in as null, except the lists, which go in as empty.
      return new GameTableInfo(id, tableName, gameType, dealerName, resultDelay, fullWindowVideoSupported, dealerChanging, bettingMode, clientProperties, watchingEnabled, tableTextureUrls, physicalTableId, availableBettingLimits, historySliderEnabled, tableColor, tipsEnabled, rouletteTableInfo, hiloTableInfo, bjTableInfo, baccaratTableInfo, holdemTableInfo, bragTableInfo, dragonTigerTableInfo, spinWinTableInfo, super.buildUnknownFields());
    }
  }

  /**
   * Roulette settings carried in tag 101 of GameTableInfo: a typed limit list plus four settings.
   * Its tags run 1, 3, 4, 7, 8, so values a peer sends under 2, 5 or 6 are kept only as unknown
   * bytes.
   */
  public static final class RouletteTableInfo extends Message<RouletteTableInfo, RouletteTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<RouletteTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteTableInfo.class);

    /**
     * Fallback for a null leaveWinningChips; OFF is the value-0 entry of LeaveWinningChipsMode.
     */
    public static final LeaveWinningChipsMode DEFAULT_LEAVEWINNINGCHIPS = LeaveWinningChipsMode.OFF;

    public static final Long DEFAULT_AVERAGEROUNDPROGRESSDURATION = 0L;

    public static final Boolean DEFAULT_SHOWSTATISTICTABINFULLMODE = false;

    /**
     * Limits per bet type. Several entries may share a type, and nothing here checks for that or
     * orders them.
     */
    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$RouletteTableInfo$RouletteBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<RouletteBettingLimit> limits;

    /**
     * WinnerListConf is a separate message class in this package, encoded through its own ADAPTER;
     * null means the peer did not send it.
     */
    @WireField(
        adapter = "com.bralevo.live.proto.game.WinnerListConf#ADAPTER",
        tag = 3
    )
    public final WinnerListConf winnerListConf;

    /**
     * Holds one of the three LeaveWinningChipsMode values or null; its wire form is the number
     * from getValue().
     */
    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$RouletteTableInfo$LeaveWinningChipsMode#ADAPTER",
        tag = 4
    )
    public final LeaveWinningChipsMode leaveWinningChips;

    /**
     * A 64-bit count with no unit stated in this code; any Long, including negatives, is accepted.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 7
    )
    public final Long averageRoundProgressDuration;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 8
    )
    public final Boolean showStatisticTabInFullMode;

    public RouletteTableInfo(List<RouletteBettingLimit> limits, WinnerListConf winnerListConf,
        LeaveWinningChipsMode leaveWinningChips, Long averageRoundProgressDuration,
        Boolean showStatisticTabInFullMode) {
      this(limits, winnerListConf, leaveWinningChips, averageRoundProgressDuration, showStatisticTabInFullMode, ByteString.EMPTY);
    }

    public RouletteTableInfo(List<RouletteBettingLimit> limits, WinnerListConf winnerListConf,
        LeaveWinningChipsMode leaveWinningChips, Long averageRoundProgressDuration,
        Boolean showStatisticTabInFullMode, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Only limits is copied; the other four fields are stored as given.
      this.limits = Internal.immutableCopyOf("limits", limits);
      this.winnerListConf = winnerListConf;
      this.leaveWinningChips = leaveWinningChips;
      this.averageRoundProgressDuration = averageRoundProgressDuration;
      this.showStatisticTabInFullMode = showStatisticTabInFullMode;
    }

    /**
     * Copies the five fields and the unknown bytes into a fresh Builder; limits gets a separate
     * mutable list, so editing it leaves this message intact.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.winnerListConf = winnerListConf;
      builder.leaveWinningChips = leaveWinningChips;
      builder.averageRoundProgressDuration = averageRoundProgressDuration;
      builder.showStatisticTabInFullMode = showStatisticTabInFullMode;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RouletteTableInfo)) return false;
      RouletteTableInfo o = (RouletteTableInfo) other;
      // Compares unknown bytes first, then the limits list in order, then the four optional fields
      // with null-safe equality.
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits)
          && Internal.equals(winnerListConf, o.winnerListConf)
          && Internal.equals(leaveWinningChips, o.leaveWinningChips)
          && Internal.equals(averageRoundProgressDuration, o.averageRoundProgressDuration)
          && Internal.equals(showStatisticTabInFullMode, o.showStatisticTabInFullMode);
    }

    /**
     * Cached like the outer message's hash. With U as the unknown-field hash and only an empty
     * limits list set, the result is U*37^5 + 37^4, i.e. U*69343957 + 1874161; each of the four
     * null fields adds 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        result = result * 37 + (winnerListConf != null ? winnerListConf.hashCode() : 0);
        // leaveWinningChips contributes its enum hashCode, which Java derives from object
        // identity. This hash is stable within one JVM run but differs between runs, so it must
        // not be stored or sent.
        result = result * 37 + (leaveWinningChips != null ? leaveWinningChips.hashCode() : 0);
        result = result * 37 + (averageRoundProgressDuration != null ? averageRoundProgressDuration.hashCode() : 0);
        result = result * 37 + (showStatisticTabInFullMode != null ? showStatisticTabInFullMode.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder for RouletteTableInfo; only limits has a setter with checks, and the rest are stored
     * as given.
     */
    public static final class Builder extends Message.Builder<RouletteTableInfo, Builder> {
      public List<RouletteBettingLimit> limits;

      public WinnerListConf winnerListConf;

      public LeaveWinningChipsMode leaveWinningChips;

      public Long averageRoundProgressDuration;

      public Boolean showStatisticTabInFullMode;

      /**
       * limits starts empty, so an untouched builder still builds a message with an empty,
       * non-null list.
       */
      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Throws on any null entry, then keeps the caller's list object until build() copies it.
       */
      public Builder limits(List<RouletteBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      public Builder winnerListConf(WinnerListConf winnerListConf) {
        this.winnerListConf = winnerListConf;
        return this;
      }

      public Builder leaveWinningChips(LeaveWinningChipsMode leaveWinningChips) {
        this.leaveWinningChips = leaveWinningChips;
        return this;
      }

      public Builder averageRoundProgressDuration(Long averageRoundProgressDuration) {
        this.averageRoundProgressDuration = averageRoundProgressDuration;
        return this;
      }

      public Builder showStatisticTabInFullMode(Boolean showStatisticTabInFullMode) {
        this.showStatisticTabInFullMode = showStatisticTabInFullMode;
        return this;
      }

      /**
       * Passes the unknown fields this builder has collected, so decoded extra tags survive a
       * newBuilder() then build() round trip.
       */
      @Override
      public RouletteTableInfo build() {
        return new RouletteTableInfo(limits, winnerListConf, leaveWinningChips, averageRoundProgressDuration, showStatisticTabInFullMode, super.buildUnknownFields());
      }
    }

    /**
     * Wire enum whose getValue() number is what goes on the wire. The Java ordinal plays no part,
     * so reordering constants is harmless but changing a number is not.
     */
    public enum BetTooltipMode implements WireEnum {
      NONE(0),
      BETS_ONLY(1),
      BETS_AND_WINS(2);

      /**
       * Enum adapter built by reflection; it turns wire numbers into constants through fromValue,
       * so that method's name and signature must stay as they are.
       */
      public static final ProtoAdapter<BetTooltipMode> ADAPTER = ProtoAdapter.newEnumAdapter(BetTooltipMode.class);

      /**
       * Wire number of the constant, fixed at declaration.
       */
      private final int value;

      private BetTooltipMode(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Maps a wire number back to a constant: 1 gives BETS_ONLY, and any number outside 0 to 2,
       * such as 3 or -1, gives null, so callers must handle null.
       */
      public static BetTooltipMode fromValue(int value) {
        switch (value) {
          case 0: return NONE;
          case 1: return BETS_ONLY;
          case 2: return BETS_AND_WINS;
          default: return null;
        }
      }
    }

    /**
     * Three-valued setting for RouletteTableInfo.leaveWinningChips; OFF (0) is also that class's
     * default constant.
     */
    public enum LeaveWinningChipsMode implements WireEnum {
      OFF(0),
      ON(1),
      FORCED(2);

      public static final ProtoAdapter<LeaveWinningChipsMode> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveWinningChipsMode.class);

      private final int value;

      private LeaveWinningChipsMode(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Same rule as BetTooltipMode.fromValue: 2 gives FORCED, and an unlisted number gives null.
       */
      public static LeaveWinningChipsMode fromValue(int value) {
        switch (value) {
          case 0: return OFF;
          case 1: return ON;
          case 2: return FORCED;
          default: return null;
        }
      }
    }

    /**
     * One roulette limit: a min and max amount for one RouletteLimitType. Instances are immutable
     * and compared by value, so two limits with equal min, max and type are interchangeable in a
     * list.
     */
    public static final class RouletteBettingLimit extends Message<RouletteBettingLimit, RouletteBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<RouletteBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteBettingLimit.class);

      /**
       * Like the outer defaults, 0 is only a fallback; an unset min reads as null.
       */
      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback type when type is null; decoding never fills it in by itself.
       */
      public static final RouletteLimitType DEFAULT_TYPE = RouletteLimitType.ROL_LIMIT_STRAIGHT;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      /**
       * No relation between min and max is enforced: min 500 with max 10 constructs without
       * complaint, so consumers must validate ranges themselves.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      /**
       * RouletteLimitType is encoded by number through its own adapter.
       */
      @WireField(
          adapter = "com.bralevo.live.protocol.RouletteLimitType#ADAPTER",
          tag = 3
      )
      public final RouletteLimitType type;

      /**
       * Code-built form with no unknown fields.
       */
      public RouletteBettingLimit(Long min, Long max, RouletteLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      public RouletteBettingLimit(Long min, Long max, RouletteLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Value equality over min, max, type and the unknown bytes; a null min equals only another
       * null min.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouletteBettingLimit)) return false;
        RouletteBettingLimit o = (RouletteBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * With unknown-field hash U, min 10 and max 500 give ((U*37+10)*37+500)*37 + h(type), which
       * is U*50653 + 32190 + h(type), with int overflow wrapping.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Holds no lists, so the constructor has nothing to initialise; every field starts null.
       */
      public static final class Builder extends Message.Builder<RouletteBettingLimit, Builder> {
        public Long min;

        public Long max;

        public RouletteLimitType type;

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

        public Builder type(RouletteLimitType type) {
          this.type = type;
          return this;
        }

        /**
         * Builds a new limit from the three fields as they stand, nulls included.
         */
        @Override
        public RouletteBettingLimit build() {
          return new RouletteBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Hi-lo settings for tag 102 of GameTableInfo: a typed limit list, an idle-round count and a
   * flag. Tags 1, 3 and 5 are used, so values sent under 2 or 4 become unknown bytes.
   */
  public static final class HiloTableInfo extends Message<HiloTableInfo, HiloTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<HiloTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(HiloTableInfo.class);

    /**
     * Fallback when idleRoundCount is null.
     */
    public static final Integer DEFAULT_IDLEROUNDCOUNT = 0;

    public static final Boolean DEFAULT_MULTIPOSITIONBETENABLED = false;

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$HiloTableInfo$HiloBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<HiloBettingLimit> limits;

    /**
     * No range is enforced; -1 is accepted as readily as 3.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 3
    )
    public final Integer idleRoundCount;

    /**
     * A null value is left out of the encoding, which differs from an explicit false, which is
     * written.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 5
    )
    public final Boolean multiPositionBetEnabled;

    public HiloTableInfo(List<HiloBettingLimit> limits, Integer idleRoundCount,
        Boolean multiPositionBetEnabled) {
      this(limits, idleRoundCount, multiPositionBetEnabled, ByteString.EMPTY);
    }

    public HiloTableInfo(List<HiloBettingLimit> limits, Integer idleRoundCount,
        Boolean multiPositionBetEnabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // limits becomes an immutable copy; idleRoundCount and the flag are stored as given.
      this.limits = Internal.immutableCopyOf("limits", limits);
      this.idleRoundCount = idleRoundCount;
      this.multiPositionBetEnabled = multiPositionBetEnabled;
    }

    /**
     * Copies into a fresh Builder whose limits is its own mutable copy.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.idleRoundCount = idleRoundCount;
      builder.multiPositionBetEnabled = multiPositionBetEnabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HiloTableInfo)) return false;
      HiloTableInfo o = (HiloTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits)
          && Internal.equals(idleRoundCount, o.idleRoundCount)
          && Internal.equals(multiPositionBetEnabled, o.multiPositionBetEnabled);
    }

    /**
     * Example: empty limits, idleRoundCount 3 and multiPositionBetEnabled true give
     * ((U*37+1)*37+3)*37+1231 = U*50653 + 2711. Here 1231 is the hash of Boolean true; false gives
     * 1237.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        result = result * 37 + (idleRoundCount != null ? idleRoundCount.hashCode() : 0);
        result = result * 37 + (multiPositionBetEnabled != null ? multiPositionBetEnabled.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder for HiloTableInfo; limits starts as an empty mutable list.
     */
    public static final class Builder extends Message.Builder<HiloTableInfo, Builder> {
      public List<HiloBettingLimit> limits;

      public Integer idleRoundCount;

      public Boolean multiPositionBetEnabled;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Rejects null entries and keeps the caller's list until build().
       */
      public Builder limits(List<HiloBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      public Builder idleRoundCount(Integer idleRoundCount) {
        this.idleRoundCount = idleRoundCount;
        return this;
      }

      public Builder multiPositionBetEnabled(Boolean multiPositionBetEnabled) {
        this.multiPositionBetEnabled = multiPositionBetEnabled;
        return this;
      }

      /**
       * Returns a new HiloTableInfo on each call, carrying the unknown fields the builder has
       * accumulated.
       */
      @Override
      public HiloTableInfo build() {
        return new HiloTableInfo(limits, idleRoundCount, multiPositionBetEnabled, super.buildUnknownFields());
      }
    }

    /**
     * One hi-lo limit: min, max and a HiloLimitType under the same three tags as the other
     * per-game limit types. Because it is a distinct class, it never equals a
     * RouletteBettingLimit, even with equal values.
     */
    public static final class HiloBettingLimit extends Message<HiloBettingLimit, HiloBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<HiloBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(HiloBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final HiloLimitType DEFAULT_TYPE = HiloLimitType.HILO_LIMIT_POSITION;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      /**
       * Long.hashCode folds the high 32 bits into the low ones, so a max of 1 and a max of
       * 4294967296 hash alike, though equals still tells them apart.
       */
      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.HiloLimitType#ADAPTER",
          tag = 3
      )
      public final HiloLimitType type;

      public HiloBettingLimit(Long min, Long max, HiloLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      public HiloBettingLimit(Long min, Long max, HiloLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HiloBettingLimit)) return false;
        HiloBettingLimit o = (HiloBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * Same scheme as the other limits. A min of -1 contributes 0, exactly as a null min does,
       * because -1 XOR its upper 32 bits is zero in the low word.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for HiloBettingLimit; all three fields start null.
       */
      public static final class Builder extends Message.Builder<HiloBettingLimit, Builder> {
        public Long min;

        public Long max;

        public HiloLimitType type;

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

        public Builder type(HiloLimitType type) {
          this.type = type;
          return this;
        }

        @Override
        public HiloBettingLimit build() {
          return new HiloBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }

    /**
     * Message with a single optional 64-bit limit, encoded under tag 1.
     */
    public static final class HiloPayoutLimit extends Message<HiloPayoutLimit, HiloPayoutLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<HiloPayoutLimit> ADAPTER = ProtoAdapter.newMessageAdapter(HiloPayoutLimit.class);

      /**
       * Fallback when limit is null.
       */
      public static final Long DEFAULT_LIMIT = 0L;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long limit;

      public HiloPayoutLimit(Long limit) {
        this(limit, ByteString.EMPTY);
      }

      /**
       * Stores limit as given; null is allowed and is simply omitted when encoding.
       */
      public HiloPayoutLimit(Long limit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.limit = limit;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.limit = limit;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HiloPayoutLimit)) return false;
        HiloPayoutLimit o = (HiloPayoutLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(limit, o.limit);
      }

      /**
       * With unknown-field hash U and limit 5, the result is U*37 + 5; a null limit gives U*37.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (limit != null ? limit.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder with a single field; build() may be called with limit still null.
       */
      public static final class Builder extends Message.Builder<HiloPayoutLimit, Builder> {
        public Long limit;

        public Builder() {
        }

        public Builder limit(Long limit) {
          this.limit = limit;
          return this;
        }

        @Override
        public HiloPayoutLimit build() {
          return new HiloPayoutLimit(limit, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Blackjack settings for tag 103: limits plus a seat count and two flags. Its limit elements are
   * the package-level BlackjackBettingLimit class rather than a nested type, so the adapter string
   * names that class directly.
   */
  public static final class BlackjackTableInfo extends Message<BlackjackTableInfo, BlackjackTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BlackjackTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackTableInfo.class);

    /**
     * Fallback for a null maxSeats.
     */
    public static final Integer DEFAULT_MAXSEATS = 0;

    public static final Boolean DEFAULT_BETBEHINDENABLED = false;

    public static final Boolean DEFAULT_ENABLE21PLUS3 = false;

    @WireField(
        adapter = "com.bralevo.live.proto.game.BlackjackBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<BlackjackBettingLimit> limits;

    /**
     * Encoded as uint32 but held in a Java Integer. A wire value above 2147483647 reads back
     * negative, e.g. 4294967295 becomes -1, and a negative Integer is written as that large
     * unsigned number.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 3
    )
    public final Integer maxSeats;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 4
    )
    public final Boolean betBehindEnabled;

    /**
     * Like the other flags, null, false and true are three distinct states for equals.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 5
    )
    public final Boolean enable21Plus3;

    public BlackjackTableInfo(List<BlackjackBettingLimit> limits, Integer maxSeats,
        Boolean betBehindEnabled, Boolean enable21Plus3) {
      this(limits, maxSeats, betBehindEnabled, enable21Plus3, ByteString.EMPTY);
    }

    public BlackjackTableInfo(List<BlackjackBettingLimit> limits, Integer maxSeats,
        Boolean betBehindEnabled, Boolean enable21Plus3, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.limits = Internal.immutableCopyOf("limits", limits);
      this.maxSeats = maxSeats;
      this.betBehindEnabled = betBehindEnabled;
      this.enable21Plus3 = enable21Plus3;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.maxSeats = maxSeats;
      builder.betBehindEnabled = betBehindEnabled;
      builder.enable21Plus3 = enable21Plus3;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackTableInfo)) return false;
      BlackjackTableInfo o = (BlackjackTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits)
          && Internal.equals(maxSeats, o.maxSeats)
          && Internal.equals(betBehindEnabled, o.betBehindEnabled)
          && Internal.equals(enable21Plus3, o.enable21Plus3);
    }

    /**
     * Example: empty limits, maxSeats 7, betBehindEnabled null and enable21Plus3 false give U*37^4
     * + 37^3 + 7*37^2 + 0*37 + 1237, which is U*1874161 + 61473 before int overflow.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        result = result * 37 + (maxSeats != null ? maxSeats.hashCode() : 0);
        result = result * 37 + (betBehindEnabled != null ? betBehindEnabled.hashCode() : 0);
        result = result * 37 + (enable21Plus3 != null ? enable21Plus3.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<BlackjackTableInfo, Builder> {
      public List<BlackjackBettingLimit> limits;

      public Integer maxSeats;

      public Boolean betBehindEnabled;

      public Boolean enable21Plus3;

      /**
       * limits starts empty; maxSeats and both flags start null.
       */
      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Null entries are rejected; the list is kept by reference until build().
       */
      public Builder limits(List<BlackjackBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      public Builder maxSeats(Integer maxSeats) {
        this.maxSeats = maxSeats;
        return this;
      }

      public Builder betBehindEnabled(Boolean betBehindEnabled) {
        this.betBehindEnabled = betBehindEnabled;
        return this;
      }

      public Builder enable21Plus3(Boolean enable21Plus3) {
        this.enable21Plus3 = enable21Plus3;
        return this;
      }

      /**
       * Assembles a BlackjackTableInfo; the constructor copies limits into an immutable list.
       */
      @Override
      public BlackjackTableInfo build() {
        return new BlackjackTableInfo(limits, maxSeats, betBehindEnabled, enable21Plus3, super.buildUnknownFields());
      }
    }
  }

  /**
   * Baccarat settings for tag 104: typed limits and two flags, numbered 2 and 3.
   */
  public static final class BaccaratTableInfo extends Message<BaccaratTableInfo, BaccaratTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BaccaratTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratTableInfo.class);

    /**
     * Fallback when egaliteExtraEnabled is null.
     */
    public static final Boolean DEFAULT_EGALITEEXTRAENABLED = false;

    public static final Boolean DEFAULT_SQUEEZEENABLED = false;

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$BaccaratTableInfo$BaccaratBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<BaccaratBettingLimit> limits;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 2
    )
    public final Boolean egaliteExtraEnabled;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 3
    )
    public final Boolean squeezeEnabled;

    public BaccaratTableInfo(List<BaccaratBettingLimit> limits, Boolean egaliteExtraEnabled,
        Boolean squeezeEnabled) {
      this(limits, egaliteExtraEnabled, squeezeEnabled, ByteString.EMPTY);
    }

    public BaccaratTableInfo(List<BaccaratBettingLimit> limits, Boolean egaliteExtraEnabled,
        Boolean squeezeEnabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Only limits is copied; both flags are stored as given.
      this.limits = Internal.immutableCopyOf("limits", limits);
      this.egaliteExtraEnabled = egaliteExtraEnabled;
      this.squeezeEnabled = squeezeEnabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.egaliteExtraEnabled = egaliteExtraEnabled;
      builder.squeezeEnabled = squeezeEnabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BaccaratTableInfo)) return false;
      BaccaratTableInfo o = (BaccaratTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits)
          && Internal.equals(egaliteExtraEnabled, o.egaliteExtraEnabled)
          && Internal.equals(squeezeEnabled, o.squeezeEnabled);
    }

    /**
     * Example: empty limits, egaliteExtraEnabled false and squeezeEnabled true give
     * ((U*37+1)*37+1237)*37+1231 = U*50653 + 48369. Swapping the two flags gives U*50653 + 48153,
     * so the hash tells the two cases apart.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        result = result * 37 + (egaliteExtraEnabled != null ? egaliteExtraEnabled.hashCode() : 0);
        result = result * 37 + (squeezeEnabled != null ? squeezeEnabled.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder for BaccaratTableInfo; limits starts empty and both flags start null.
     */
    public static final class Builder extends Message.Builder<BaccaratTableInfo, Builder> {
      public List<BaccaratBettingLimit> limits;

      public Boolean egaliteExtraEnabled;

      public Boolean squeezeEnabled;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Rejects null entries, and replaces rather than extends the current list.
       */
      public Builder limits(List<BaccaratBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      public Builder egaliteExtraEnabled(Boolean egaliteExtraEnabled) {
        this.egaliteExtraEnabled = egaliteExtraEnabled;
        return this;
      }

      public Builder squeezeEnabled(Boolean squeezeEnabled) {
        this.squeezeEnabled = squeezeEnabled;
        return this;
      }

      /**
       * Builds with the current limits list, which the constructor then freezes as a copy.
       */
      @Override
      public BaccaratTableInfo build() {
        return new BaccaratTableInfo(limits, egaliteExtraEnabled, squeezeEnabled, super.buildUnknownFields());
      }
    }

    /**
     * Limit for one BaccaratLimitType, holding min and max under tags 1 and 2.
     */
    public static final class BaccaratBettingLimit extends Message<BaccaratBettingLimit, BaccaratBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<BaccaratBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final BaccaratLimitType DEFAULT_TYPE = BaccaratLimitType.BAC_LIMIT_BANKER_PLAYER;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.BaccaratLimitType#ADAPTER",
          tag = 3
      )
      public final BaccaratLimitType type;

      public BaccaratBettingLimit(Long min, Long max, BaccaratLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      /**
       * Stores all three values unchecked; min may exceed max.
       */
      public BaccaratBettingLimit(Long min, Long max, BaccaratLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BaccaratBettingLimit)) return false;
        BaccaratBettingLimit o = (BaccaratBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * Hashes min, max and type in that order. With U for the unknown bytes, min 0 and max 0 give
       * U*50653 + h(type), the same as when both are null.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for BaccaratBettingLimit; its fields start null.
       */
      public static final class Builder extends Message.Builder<BaccaratBettingLimit, Builder> {
        public Long min;

        public Long max;

        public BaccaratLimitType type;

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

        public Builder type(BaccaratLimitType type) {
          this.type = type;
          return this;
        }

        @Override
        public BaccaratBettingLimit build() {
          return new BaccaratBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Hold'em settings for tag 105, consisting only of a limit list under tag 1.
   */
  public static final class HoldemTableInfo extends Message<HoldemTableInfo, HoldemTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<HoldemTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemTableInfo.class);

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$HoldemTableInfo$HoldemBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<HoldemBettingLimit> limits;

    public HoldemTableInfo(List<HoldemBettingLimit> limits) {
      this(limits, ByteString.EMPTY);
    }

    /**
     * The list is frozen as an immutable copy; a null list is refused.
     */
    public HoldemTableInfo(List<HoldemBettingLimit> limits, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.limits = Internal.immutableCopyOf("limits", limits);
    }

    /**
     * Copies the list and the unknown bytes into a fresh builder, whose list is separate from this
     * one.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HoldemTableInfo)) return false;
      HoldemTableInfo o = (HoldemTableInfo) other;
      // Equal when the unknown bytes match and the limit lists hold equal elements in the same
      // order.
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits);
    }

    /**
     * Empty limits give U*37 + 1. One limit with hash h gives U*37 + 31 + h, because List.hashCode
     * is 31*1 + h for a single element.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder with just the limit list, initially empty.
     */
    public static final class Builder extends Message.Builder<HoldemTableInfo, Builder> {
      public List<HoldemBettingLimit> limits;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Checks for null entries, then keeps the caller's list; build() makes the copy.
       */
      public Builder limits(List<HoldemBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      @Override
      public HoldemTableInfo build() {
        return new HoldemTableInfo(limits, super.buildUnknownFields());
      }
    }

    /**
     * Hold'em limit: min, max and a HoldemLimitType.
     */
    public static final class HoldemBettingLimit extends Message<HoldemBettingLimit, HoldemBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<HoldemBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(HoldemBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final HoldemLimitType DEFAULT_TYPE = HoldemLimitType.HOLDEM_LIMIT_ANTE;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.HoldemLimitType#ADAPTER",
          tag = 3
      )
      public final HoldemLimitType type;

      public HoldemBettingLimit(Long min, Long max, HoldemLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      /**
       * Stores the values as given, together with the unknown bytes from decoding.
       */
      public HoldemBettingLimit(Long min, Long max, HoldemLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HoldemBettingLimit)) return false;
        HoldemBettingLimit o = (HoldemBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * The hash follows min, max, type, so swapping min and max changes it. Min 1 with max 2 adds
       * 1*1369 + 2*37 = 1443, while min 2 with max 1 adds 2775, each on top of U*50653 + h(type).
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for HoldemBettingLimit; nothing is validated when it builds.
       */
      public static final class Builder extends Message.Builder<HoldemBettingLimit, Builder> {
        public Long min;

        public Long max;

        public HoldemLimitType type;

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

        public Builder type(HoldemLimitType type) {
          this.type = type;
          return this;
        }

        @Override
        public HoldemBettingLimit build() {
          return new HoldemBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Brag settings for tag 107, holding only a list of brag limits.
   */
  public static final class BragTableInfo extends Message<BragTableInfo, BragTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<BragTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(BragTableInfo.class);

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$BragTableInfo$BragBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<BragBettingLimit> limits;

    public BragTableInfo(List<BragBettingLimit> limits) {
      this(limits, ByteString.EMPTY);
    }

    /**
     * Freezes limits as an immutable copy and keeps the unknown bytes.
     */
    public BragTableInfo(List<BragBettingLimit> limits, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.limits = Internal.immutableCopyOf("limits", limits);
    }

    /**
     * Gives a builder whose limits list can be edited without affecting this instance.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BragTableInfo)) return false;
      BragTableInfo o = (BragTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits);
    }

    /**
     * Only the unknown bytes and the ordered limit list feed the hash.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder whose only state is the limit list and the collected unknown fields.
     */
    public static final class Builder extends Message.Builder<BragTableInfo, Builder> {
      public List<BragBettingLimit> limits;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Null entries make this throw; the list is not copied until build().
       */
      public Builder limits(List<BragBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      /**
       * Builds a BragTableInfo from the current list.
       */
      @Override
      public BragTableInfo build() {
        return new BragTableInfo(limits, super.buildUnknownFields());
      }
    }

    /**
     * Brag limit: min, max and a BragLimitType.
     */
    public static final class BragBettingLimit extends Message<BragBettingLimit, BragBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<BragBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BragBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final BragLimitType DEFAULT_TYPE = BragLimitType.BRAG_LIMIT_ANTE;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.BragLimitType#ADAPTER",
          tag = 3
      )
      public final BragLimitType type;

      public BragBettingLimit(Long min, Long max, BragLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      /**
       * Stores min, max and type unchecked.
       */
      public BragBettingLimit(Long min, Long max, BragLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      /**
       * Compares unknown bytes, then min, max and type. A limit built in code and one decoded from
       * bytes that held unrecognised tags are unequal even when the three values match.
       */
      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BragBettingLimit)) return false;
        BragBettingLimit o = (BragBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * Hash over min, max and type; a max of 4294967296 contributes the same as a max of 1.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for BragBettingLimit; its fields start null.
       */
      public static final class Builder extends Message.Builder<BragBettingLimit, Builder> {
        public Long min;

        public Long max;

        public BragLimitType type;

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

        public Builder type(BragLimitType type) {
          this.type = type;
          return this;
        }

        @Override
        public BragBettingLimit build() {
          return new BragBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Dragon-tiger settings for tag 108, holding only a limit list.
   */
  public static final class DragonTigerTableInfo extends Message<DragonTigerTableInfo, DragonTigerTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DragonTigerTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerTableInfo.class);

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$DragonTigerTableInfo$DragonTigerBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<DragonTigerBettingLimit> limits;

    public DragonTigerTableInfo(List<DragonTigerBettingLimit> limits) {
      this(limits, ByteString.EMPTY);
    }

    /**
     * limits becomes immutable, so the caller's list stays separate from this message.
     */
    public DragonTigerTableInfo(List<DragonTigerBettingLimit> limits, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.limits = Internal.immutableCopyOf("limits", limits);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Order-sensitive comparison of limits plus the unknown bytes.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DragonTigerTableInfo)) return false;
      DragonTigerTableInfo o = (DragonTigerTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits);
    }

    /**
     * With unknown hash U and two limits hashing a and b, the result is U*37 + 961 + 31*a + b, so
     * [a, b] and [b, a] usually hash differently.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder with only the limit list.
     */
    public static final class Builder extends Message.Builder<DragonTigerTableInfo, Builder> {
      public List<DragonTigerBettingLimit> limits;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Checks entries for null and keeps the list by reference.
       */
      public Builder limits(List<DragonTigerBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      @Override
      public DragonTigerTableInfo build() {
        return new DragonTigerTableInfo(limits, super.buildUnknownFields());
      }
    }

    /**
     * Dragon-tiger limit: min, max and a DragonTigerLimitType.
     */
    public static final class DragonTigerBettingLimit extends Message<DragonTigerBettingLimit, DragonTigerBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<DragonTigerBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final DragonTigerLimitType DEFAULT_TYPE = DragonTigerLimitType.DT_LIMIT_DRAGON_TIGER;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.DragonTigerLimitType#ADAPTER",
          tag = 3
      )
      public final DragonTigerLimitType type;

      public DragonTigerBettingLimit(Long min, Long max, DragonTigerLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      /**
       * Full form; after decoding, it receives the bytes of unrecognised tags.
       */
      public DragonTigerBettingLimit(Long min, Long max, DragonTigerLimitType type,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DragonTigerBettingLimit)) return false;
        DragonTigerBettingLimit o = (DragonTigerBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * Same three-field hash; min 10 and max 500 add 32190 to U*50653 + h(type).
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for DragonTigerBettingLimit; all fields start null.
       */
      public static final class Builder extends Message.Builder<DragonTigerBettingLimit, Builder> {
        public Long min;

        public Long max;

        public DragonTigerLimitType type;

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

        public Builder type(DragonTigerLimitType type) {
          this.type = type;
          return this;
        }

        @Override
        public DragonTigerBettingLimit build() {
          return new DragonTigerBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * Settings for tag 109, holding only the SpinWin limit list.
   */
  public static final class SpinWinTableInfo extends Message<SpinWinTableInfo, SpinWinTableInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<SpinWinTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinTableInfo.class);

    @WireField(
        adapter = "com.bralevo.live.proto.game.GameTableInfo$SpinWinTableInfo$SpinWinBettingLimit#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 1
    )
    public final List<SpinWinBettingLimit> limits;

    public SpinWinTableInfo(List<SpinWinBettingLimit> limits) {
      this(limits, ByteString.EMPTY);
    }

    /**
     * Freezes the list; a null list is refused.
     */
    public SpinWinTableInfo(List<SpinWinBettingLimit> limits, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.limits = Internal.immutableCopyOf("limits", limits);
    }

    /**
     * Hands the list to a fresh builder as its own mutable copy, together with the unknown bytes.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.limits = Internal.copyOf("limits", limits);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpinWinTableInfo)) return false;
      SpinWinTableInfo o = (SpinWinTableInfo) other;
      return unknownFields().equals(o.unknownFields())
          && limits.equals(o.limits);
    }

    /**
     * Empty limits give U*37 + 1; each added limit changes the list hash through 31*h plus that
     * element's hash.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + limits.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder holding only the SpinWin limit list.
     */
    public static final class Builder extends Message.Builder<SpinWinTableInfo, Builder> {
      public List<SpinWinBettingLimit> limits;

      public Builder() {
        limits = Internal.newMutableList();
      }

      /**
       * Rejects null entries and keeps the caller's list until build() copies it.
       */
      public Builder limits(List<SpinWinBettingLimit> limits) {
        Internal.checkElementsNotNull(limits);
        this.limits = limits;
        return this;
      }

      @Override
      public SpinWinTableInfo build() {
        return new SpinWinTableInfo(limits, super.buildUnknownFields());
      }
    }

    /**
     * SpinWin limit: min, max and a SpinWinLimitType.
     */
    public static final class SpinWinBettingLimit extends Message<SpinWinBettingLimit, SpinWinBettingLimit.Builder> {
      private static final long serialVersionUID = 0L;

      public static final ProtoAdapter<SpinWinBettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinBettingLimit.class);

      public static final Long DEFAULT_MIN = 0L;

      public static final Long DEFAULT_MAX = 0L;

      /**
       * Fallback for a null type.
       */
      public static final SpinWinLimitType DEFAULT_TYPE = SpinWinLimitType.SPIN_A_WIN_MAIN_BET;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 1
      )
      public final Long min;

      @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 2
      )
      public final Long max;

      @WireField(
          adapter = "com.bralevo.live.protocol.SpinWinLimitType#ADAPTER",
          tag = 3
      )
      public final SpinWinLimitType type;

      public SpinWinBettingLimit(Long min, Long max, SpinWinLimitType type) {
        this(min, max, type, ByteString.EMPTY);
      }

      /**
       * Stores all three values as given; no range or type check is made.
       */
      public SpinWinBettingLimit(Long min, Long max, SpinWinLimitType type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min = min;
        this.max = max;
        this.type = type;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.min = min;
        builder.max = max;
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SpinWinBettingLimit)) return false;
        SpinWinBettingLimit o = (SpinWinBettingLimit) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(min, o.min)
            && Internal.equals(max, o.max)
            && Internal.equals(type, o.type);
      }

      /**
       * Hash over min, max and type; min 0 with max 1000 adds 37000 to U*50653 + h(type).
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (min != null ? min.hashCode() : 0);
          result = result * 37 + (max != null ? max.hashCode() : 0);
          result = result * 37 + (type != null ? type.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for SpinWinBettingLimit; its fields start null.
       */
      public static final class Builder extends Message.Builder<SpinWinBettingLimit, Builder> {
        public Long min;

        public Long max;

        public SpinWinLimitType type;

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

        public Builder type(SpinWinLimitType type) {
          this.type = type;
          return this;
        }

        /**
         * Each call returns a new limit carrying the builder's current values and unknown fields.
         */
        @Override
        public SpinWinBettingLimit build() {
          return new SpinWinBettingLimit(min, max, type, super.buildUnknownFields());
        }
      }
    }
  }
}
