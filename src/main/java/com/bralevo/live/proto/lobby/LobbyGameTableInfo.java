/*
 * Defines an immutable protocol-buffer message on the Wire runtime that carries one lobby table's
 * description: ids, display strings, counts, flags, betting limits and optional per-game state
 * sub-messages. Each message type here pairs final fields tagged with @WireField, a reflective
 * ProtoAdapter that encodes and decodes by those tags, and a mutable Builder. newBuilder() copies
 * a message into a builder, and build() turns the builder back into a new immutable message.
 * Fields and tags the adapter does not know are kept as raw bytes in unknownFields, carried
 * through builders, and counted in equals and hashCode. Nested types repeat the same pattern, and
 * the outer message reaches their codecs through their ADAPTER constants.
 */
package com.bralevo.live.proto.lobby;

import com.bralevo.live.proto.common.DealingStyle;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.common.SpinWinRoundResult;
import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.DragonTigerBetType;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

/**
 * The root table message; instances are immutable once built, which is what lets hashCode cache
 * its result. Fields may be null when absent on the wire, because neither constructor nor builder
 * fills in the DEFAULT_ constants.
 */
public final class LobbyGameTableInfo extends Message<LobbyGameTableInfo, LobbyGameTableInfo.Builder> {
  public static final ProtoAdapter<LobbyGameTableInfo> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyGameTableInfo.class);

  /**
   * Fixed version id for Java serialization of the message object; it does not affect the protobuf
   * encoding.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the value a reader should assume when a field is null; nothing in
   * this class applies them, so callers choose, for example tableId != null ? tableId :
   * DEFAULT_TABLEID.
   */
  public static final Long DEFAULT_TABLEID = 0L;

  public static final Boolean DEFAULT_INCREMENTAL = false;

  public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_AUTOCONFIRMENABLED = false;

  public static final Boolean DEFAULT_DEDICATED = false;

  public static final Boolean DEFAULT_WATCHINGENABLED = false;

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_DEALERNAME = "";

  public static final String DEFAULT_DEALERIMAGEURL = "";

  public static final Integer DEFAULT_PLAYERCOUNT = 0;

  /**
   * The default is a named constant of another enum rather than a number, so reading the default
   * needs no lookup through fromValue.
   */
  public static final DealingStyle DEFAULT_BLACKJACKDEALINGSTYLE = DealingStyle.AMERICAN;

  public static final Boolean DEFAULT_BETBEHINDENABLED = false;

  public static final Boolean DEFAULT_PRIVATETABLE = false;

  public static final Integer DEFAULT_MAXPLAYERCOUNT = 0;

  public static final Integer DEFAULT_UNIQUEPLAYERCOUNT = 0;

  public static final Long DEFAULT_PHYSICALTABLEID = 0L;

  public static final Integer DEFAULT_COLOR = 0;

  public static final String DEFAULT_RIBBONIMAGEURL = "";

  public static final Long DEFAULT_PUBLICTABLESCHEDULEDTIME = 0L;

  public static final String DEFAULT_IMAGEURL = "";

  public static final Boolean DEFAULT_SQUEEZEENABLED = false;

  public static final Integer DEFAULT_MAXSEATS = 0;

  /**
   * Client is declared outside this file; only its constant name is used here.
   */
  public static final Client DEFAULT_CLIENT = Client.CLIENT_DEFAULT;

  public static final Integer DEFAULT_WAITINGLISTSIZE = 0;

  public static final JackpotType DEFAULT_JACKPOTTYPE = JackpotType.NO_JACKPOT;

  public static final String DEFAULT_JACKPOTINSTANCE = "";

  /**
   * Matches the Region constant whose wire number is 0, so an absent region and an explicit
   * REGION_ALL read the same once the default is applied.
   */
  public static final Region DEFAULT_REGION = Region.REGION_ALL;

  /**
   * Tags identify fields on the wire, not declaration order: tableId comes first in code but uses
   * tag 25. Changing a tag number makes old encodings decode into unknownFields instead of this
   * field.
   */
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tableId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean incremental;

  @WireField(
      tag = 3,
      adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
  )
  public final GameType gameType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean autoConfirmEnabled;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean dedicated;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean watchingEnabled;

  /**
   * Repeated field; never null after construction because the constructor copies it, so equals and
   * hashCode use it directly without a null check. An empty list is encoded as no entries at all.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> roundResults;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dealerName;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dealerImageUrl;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer playerCount;

  /**
   * Each element is a nested BettingLimit message encoded with its own ADAPTER; the list keeps the
   * order in which entries were added or decoded.
   */
  @WireField(
      tag = 22,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$BettingLimit#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BettingLimit> limits;

  @WireField(
      tag = 23,
      adapter = "com.bralevo.live.proto.common.DealingStyle#ADAPTER"
  )
  public final DealingStyle blackjackDealingStyle;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean betBehindEnabled;

  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean privateTable;

  /**
   * Tags 41 and 42 are declared between 26 and 27; only the tag number matters to the codec, and
   * the constructor and builder follow this declaration order.
   */
  @WireField(
      tag = 41,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxPlayerCount;

  @WireField(
      tag = 42,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer uniquePlayerCount;

  /**
   * Singular sub-message field; null means the sub-message was absent, which is distinct from a
   * present but empty RouletteStatistics.
   */
  @WireField(
      tag = 27,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$RouletteStatistics#ADAPTER"
  )
  public final RouletteStatistics rouletteStatistics;

  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long physicalTableId;

  @WireField(
      tag = 29,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$BlackjackTableState#ADAPTER"
  )
  public final BlackjackTableState blackjackTableState;

  @WireField(
      tag = 30,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer color;

  @WireField(
      tag = 31,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ribbonImageUrl;

  @WireField(
      tag = 32,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long publicTableScheduledTime;

  @WireField(
      tag = 33,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$BaccaratTableState#ADAPTER"
  )
  public final BaccaratTableState baccaratTableState;

  @WireField(
      tag = 34,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imageUrl;

  @WireField(
      tag = 35,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean squeezeEnabled;

  @WireField(
      tag = 38,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxSeats;

  @WireField(
      tag = 39,
      adapter = "com.bralevo.live.proto.lobby.Client#ADAPTER"
  )
  public final Client client;

  @WireField(
      tag = 40,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer waitingListSize;

  @WireField(
      tag = 43,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$DragonTigerTableState#ADAPTER"
  )
  public final DragonTigerTableState dragonTigerTableState;

  @WireField(
      tag = 44,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$SpinWinTableState#ADAPTER"
  )
  public final SpinWinTableState spinWinTableState;

  @WireField(
      tag = 45,
      adapter = "com.bralevo.live.proto.common.JackpotType#ADAPTER"
  )
  public final JackpotType jackpotType;

  @WireField(
      tag = 46,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jackpotInstance;

  /**
   * Highest tag in the message; the enum is decoded through Region.ADAPTER, declared at the end of
   * this class.
   */
  @WireField(
      tag = 56,
      adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$Region#ADAPTER"
  )
  public final Region region;

  /**
   * Convenience constructor for messages with no unknown fields: passes ByteString.EMPTY so
   * unknownFields() is never null. With 35 positional arguments, many of them Boolean or Integer,
   * two same-typed values swapped here still compile, which is why the Builder is the usual way to
   * create instances.
   */
  public LobbyGameTableInfo(Long tableId, Boolean incremental, GameType gameType, String name, Boolean autoConfirmEnabled, Boolean dedicated, Boolean watchingEnabled, List<String> roundResults, String language, String dealerName, String dealerImageUrl, Integer playerCount, List<BettingLimit> limits, DealingStyle blackjackDealingStyle, Boolean betBehindEnabled, Boolean privateTable, Integer maxPlayerCount, Integer uniquePlayerCount, RouletteStatistics rouletteStatistics, Long physicalTableId, BlackjackTableState blackjackTableState, Integer color, String ribbonImageUrl, Long publicTableScheduledTime, BaccaratTableState baccaratTableState, String imageUrl, Boolean squeezeEnabled, Integer maxSeats, Client client, Integer waitingListSize, DragonTigerTableState dragonTigerTableState, SpinWinTableState spinWinTableState, JackpotType jackpotType, String jackpotInstance, Region region) {
    this(tableId, incremental, gameType, name, autoConfirmEnabled, dedicated, watchingEnabled, roundResults, language, dealerName, dealerImageUrl, playerCount, limits, blackjackDealingStyle, betBehindEnabled, privateTable, maxPlayerCount, uniquePlayerCount, rouletteStatistics, physicalTableId, blackjackTableState, color, ribbonImageUrl, publicTableScheduledTime, baccaratTableState, imageUrl, squeezeEnabled, maxSeats, client, waitingListSize, dragonTigerTableState, spinWinTableState, jackpotType, jackpotInstance, region, ByteString.EMPTY);
  }

  /**
   * Stores scalar and sub-message arguments as given, nulls included; only the two lists are
   * copied. Argument order follows field declaration order, not tag order.
   */
  public LobbyGameTableInfo(Long tableId, Boolean incremental, GameType gameType, String name, Boolean autoConfirmEnabled, Boolean dedicated, Boolean watchingEnabled, List<String> roundResults, String language, String dealerName, String dealerImageUrl, Integer playerCount, List<BettingLimit> limits, DealingStyle blackjackDealingStyle, Boolean betBehindEnabled, Boolean privateTable, Integer maxPlayerCount, Integer uniquePlayerCount, RouletteStatistics rouletteStatistics, Long physicalTableId, BlackjackTableState blackjackTableState, Integer color, String ribbonImageUrl, Long publicTableScheduledTime, BaccaratTableState baccaratTableState, String imageUrl, Boolean squeezeEnabled, Integer maxSeats, Client client, Integer waitingListSize, DragonTigerTableState dragonTigerTableState, SpinWinTableState spinWinTableState, JackpotType jackpotType, String jackpotInstance, Region region, ByteString unknownFields) {
    // The base class keeps the adapter for encoding and the unknown bytes so they are written back
    // out when the message is re-encoded.
    super(ADAPTER, unknownFields);
    this.tableId = tableId;
    this.incremental = incremental;
    this.gameType = gameType;
    this.name = name;
    this.autoConfirmEnabled = autoConfirmEnabled;
    this.dedicated = dedicated;
    this.watchingEnabled = watchingEnabled;
    // Copies into an unmodifiable list so the message cannot be changed through this field; the
    // name string labels the failure raised for a null list.
    this.roundResults = Internal.immutableCopyOf("roundResults", roundResults);
    this.language = language;
    this.dealerName = dealerName;
    this.dealerImageUrl = dealerImageUrl;
    this.playerCount = playerCount;
    // Same copy as roundResults; BettingLimit elements are themselves immutable, so copying only
    // the list is enough to keep the whole value fixed.
    this.limits = Internal.immutableCopyOf("limits", limits);
    this.blackjackDealingStyle = blackjackDealingStyle;
    this.betBehindEnabled = betBehindEnabled;
    this.privateTable = privateTable;
    this.maxPlayerCount = maxPlayerCount;
    this.uniquePlayerCount = uniquePlayerCount;
    this.rouletteStatistics = rouletteStatistics;
    this.physicalTableId = physicalTableId;
    this.blackjackTableState = blackjackTableState;
    this.color = color;
    this.ribbonImageUrl = ribbonImageUrl;
    this.publicTableScheduledTime = publicTableScheduledTime;
    this.baccaratTableState = baccaratTableState;
    this.imageUrl = imageUrl;
    this.squeezeEnabled = squeezeEnabled;
    this.maxSeats = maxSeats;
    this.client = client;
    this.waitingListSize = waitingListSize;
    this.dragonTigerTableState = dragonTigerTableState;
    this.spinWinTableState = spinWinTableState;
    this.jackpotType = jackpotType;
    this.jackpotInstance = jackpotInstance;
    this.region = region;
  }

  /**
   * Starts an edited copy: each field is carried over, lists are copied into mutable lists so the
   * builder can add to them without touching this message, and unknown fields are appended so they
   * survive a newBuilder().build() round trip.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tableId = tableId;
    builder.incremental = incremental;
    builder.gameType = gameType;
    builder.name = name;
    builder.autoConfirmEnabled = autoConfirmEnabled;
    builder.dedicated = dedicated;
    builder.watchingEnabled = watchingEnabled;
    // Internal.copyOf gives the builder its own mutable list; assigning roundResults directly
    // would hand the builder this message's unmodifiable list.
    builder.roundResults = Internal.copyOf("roundResults", roundResults);
    builder.language = language;
    builder.dealerName = dealerName;
    builder.dealerImageUrl = dealerImageUrl;
    builder.playerCount = playerCount;
    builder.limits = Internal.copyOf("limits", limits);
    builder.blackjackDealingStyle = blackjackDealingStyle;
    builder.betBehindEnabled = betBehindEnabled;
    builder.privateTable = privateTable;
    builder.maxPlayerCount = maxPlayerCount;
    builder.uniquePlayerCount = uniquePlayerCount;
    builder.rouletteStatistics = rouletteStatistics;
    builder.physicalTableId = physicalTableId;
    builder.blackjackTableState = blackjackTableState;
    builder.color = color;
    builder.ribbonImageUrl = ribbonImageUrl;
    builder.publicTableScheduledTime = publicTableScheduledTime;
    builder.baccaratTableState = baccaratTableState;
    builder.imageUrl = imageUrl;
    builder.squeezeEnabled = squeezeEnabled;
    builder.maxSeats = maxSeats;
    builder.client = client;
    builder.waitingListSize = waitingListSize;
    builder.dragonTigerTableState = dragonTigerTableState;
    builder.spinWinTableState = spinWinTableState;
    builder.jackpotType = jackpotType;
    builder.jackpotInstance = jackpotInstance;
    builder.region = region;
    // Without this step, fields this code does not recognise would be dropped when the copy is
    // built.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every field plus the raw unknown bytes, so two messages that decode the
   * same known fields but carry different unknown tags are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbyGameTableInfo)) return false;
    LobbyGameTableInfo o = (LobbyGameTableInfo) other;
    // Internal.equals treats two nulls as equal and null versus non-null as unequal; the lists use
    // List.equals directly because the constructor guarantees they are non-null. The comparison
    // stops at the first field that differs.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tableId, o.tableId)
        && Internal.equals(incremental, o.incremental)
        && Internal.equals(gameType, o.gameType)
        && Internal.equals(name, o.name)
        && Internal.equals(autoConfirmEnabled, o.autoConfirmEnabled)
        && Internal.equals(dedicated, o.dedicated)
        && Internal.equals(watchingEnabled, o.watchingEnabled)
        && roundResults.equals(o.roundResults)
        && Internal.equals(language, o.language)
        && Internal.equals(dealerName, o.dealerName)
        && Internal.equals(dealerImageUrl, o.dealerImageUrl)
        && Internal.equals(playerCount, o.playerCount)
        && limits.equals(o.limits)
        && Internal.equals(blackjackDealingStyle, o.blackjackDealingStyle)
        && Internal.equals(betBehindEnabled, o.betBehindEnabled)
        && Internal.equals(privateTable, o.privateTable)
        && Internal.equals(maxPlayerCount, o.maxPlayerCount)
        && Internal.equals(uniquePlayerCount, o.uniquePlayerCount)
        && Internal.equals(rouletteStatistics, o.rouletteStatistics)
        && Internal.equals(physicalTableId, o.physicalTableId)
        && Internal.equals(blackjackTableState, o.blackjackTableState)
        && Internal.equals(color, o.color)
        && Internal.equals(ribbonImageUrl, o.ribbonImageUrl)
        && Internal.equals(publicTableScheduledTime, o.publicTableScheduledTime)
        && Internal.equals(baccaratTableState, o.baccaratTableState)
        && Internal.equals(imageUrl, o.imageUrl)
        && Internal.equals(squeezeEnabled, o.squeezeEnabled)
        && Internal.equals(maxSeats, o.maxSeats)
        && Internal.equals(client, o.client)
        && Internal.equals(waitingListSize, o.waitingListSize)
        && Internal.equals(dragonTigerTableState, o.dragonTigerTableState)
        && Internal.equals(spinWinTableState, o.spinWinTableState)
        && Internal.equals(jackpotType, o.jackpotType)
        && Internal.equals(jackpotInstance, o.jackpotInstance)
        && Internal.equals(region, o.region);
  }

  /**
   * Computes a hash in the same field order as equals, multiplying by 37 before adding each
   * field's hash, and caches it in the hashCode field inherited from Message.
   */
  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed; if the hash genuinely works out to 0 it is
    // recomputed on every call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0, the same as a field whose own hash is 0, so playerCount null and
      // playerCount 0 hash alike; equals still tells them apart. Overflow simply wraps in int
      // arithmetic.
      result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
      result = result * 37 + (incremental != null ? incremental.hashCode() : 0);
      result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (autoConfirmEnabled != null ? autoConfirmEnabled.hashCode() : 0);
      result = result * 37 + (dedicated != null ? dedicated.hashCode() : 0);
      result = result * 37 + (watchingEnabled != null ? watchingEnabled.hashCode() : 0);
      result = result * 37 + roundResults.hashCode();
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
      result = result * 37 + (dealerImageUrl != null ? dealerImageUrl.hashCode() : 0);
      result = result * 37 + (playerCount != null ? playerCount.hashCode() : 0);
      result = result * 37 + limits.hashCode();
      result = result * 37 + (blackjackDealingStyle != null ? blackjackDealingStyle.hashCode() : 0);
      result = result * 37 + (betBehindEnabled != null ? betBehindEnabled.hashCode() : 0);
      result = result * 37 + (privateTable != null ? privateTable.hashCode() : 0);
      result = result * 37 + (maxPlayerCount != null ? maxPlayerCount.hashCode() : 0);
      result = result * 37 + (uniquePlayerCount != null ? uniquePlayerCount.hashCode() : 0);
      result = result * 37 + (rouletteStatistics != null ? rouletteStatistics.hashCode() : 0);
      result = result * 37 + (physicalTableId != null ? physicalTableId.hashCode() : 0);
      result = result * 37 + (blackjackTableState != null ? blackjackTableState.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (ribbonImageUrl != null ? ribbonImageUrl.hashCode() : 0);
      result = result * 37 + (publicTableScheduledTime != null ? publicTableScheduledTime.hashCode() : 0);
      result = result * 37 + (baccaratTableState != null ? baccaratTableState.hashCode() : 0);
      result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
      result = result * 37 + (squeezeEnabled != null ? squeezeEnabled.hashCode() : 0);
      result = result * 37 + (maxSeats != null ? maxSeats.hashCode() : 0);
      result = result * 37 + (client != null ? client.hashCode() : 0);
      result = result * 37 + (waitingListSize != null ? waitingListSize.hashCode() : 0);
      result = result * 37 + (dragonTigerTableState != null ? dragonTigerTableState.hashCode() : 0);
      result = result * 37 + (spinWinTableState != null ? spinWinTableState.hashCode() : 0);
      result = result * 37 + (jackpotType != null ? jackpotType.hashCode() : 0);
      result = result * 37 + (jackpotInstance != null ? jackpotInstance.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      // Storing without synchronisation is harmless: every thread computes the same value from
      // immutable fields, so a race only repeats the work.
      hashCode = result;
    }
    return result;
  }

  /**
   * A pair of 64-bit bounds, min and max, each independently nullable; no relation between them is
   * checked here, so min greater than max is stored as given.
   */
  public static final class BettingLimit extends Message<BettingLimit, BettingLimit.Builder> {
    public static final ProtoAdapter<BettingLimit> ADAPTER = ProtoAdapter.newMessageAdapter(BettingLimit.class);

    private static final long serialVersionUID = 0L;

    /**
     * Both defaults are 0L; a reader substituting them for null fields gets a limit of 0 to 0.
     */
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

    /**
     * Builds a limit with no unknown fields, passing ByteString.EMPTY.
     */
    public BettingLimit(Long min, Long max) {
      this(min, max, ByteString.EMPTY);
    }

    public BettingLimit(Long min, Long max, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.min = min;
      this.max = max;
    }

    /**
     * Copies both bounds and any unknown bytes into a fresh builder; there are no lists, so no
     * copying beyond the assignments is needed.
     */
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

    /**
     * Cached like the outer hash. With unknown-field hash u, min = 5L and max = null: first u*37 +
     * 5 (Long.hashCode(5) is 5), then that times 37 plus 0, giving u*1369 + 185.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (min != null ? min.hashCode() : 0);
        result = result * 37 + (max != null ? max.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Mutable staging area for one BettingLimit; its fields are public and may be set directly or
     * through the fluent setters.
     */
    public static final class Builder extends Message.Builder<BettingLimit, Builder> {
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
        // buildUnknownFields() returns the bytes gathered by addUnknownFields, so a builder taken
        // from newBuilder() keeps the original unknown fields.
        return new BettingLimit(min, max, super.buildUnknownFields());
      }
    }
  }

  /**
   * Wraps the list of per-seat states for a blackjack table; the list order is the order in which
   * positions were added or decoded, not sorted by the position number.
   */
  public static final class BlackjackTableState extends Message<BlackjackTableState, BlackjackTableState.Builder> {
    public static final ProtoAdapter<BlackjackTableState> ADAPTER = ProtoAdapter.newMessageAdapter(BlackjackTableState.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$BlackjackTableState$TablePosition#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<TablePosition> positions;

    /**
     * Creates the state with no unknown fields.
     */
    public BlackjackTableState(List<TablePosition> positions) {
      this(positions, ByteString.EMPTY);
    }

    public BlackjackTableState(List<TablePosition> positions, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Unmodifiable copy, so the positions cannot be altered through the message after
      // construction.
      this.positions = Internal.immutableCopyOf("positions", positions);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Gives the builder its own mutable copy so positions can be appended or replaced before
      // build().
      builder.positions = Internal.copyOf("positions", positions);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BlackjackTableState)) return false;
      BlackjackTableState o = (BlackjackTableState) other;
      return unknownFields().equals(o.unknownFields())
          && positions.equals(o.positions);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // The list hash covers each TablePosition's own cached hash in order, so reordering the
        // same positions changes the hash, matching List.equals.
        result = result * 37 + positions.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * One seat: its number, its status, a flag, and the cards of its main and split hands, both
     * hands as repeated Card values.
     */
    public static final class TablePosition extends Message<TablePosition, TablePosition.Builder> {
      public static final ProtoAdapter<TablePosition> ADAPTER = ProtoAdapter.newMessageAdapter(TablePosition.class);

      private static final long serialVersionUID = 0L;

      public static final Integer DEFAULT_POSITION = 0;

      /**
       * OCCUPIED is wire number 0, so a position decoded without a status and then defaulted reads
       * as occupied, not free.
       */
      public static final PositionStatus DEFAULT_POSITIONSTATUS = PositionStatus.OCCUPIED;

      public static final Boolean DEFAULT_CANCELLED = false;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
      )
      public final Integer position;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$BlackjackTableState$TablePosition$PositionStatus#ADAPTER"
      )
      public final PositionStatus positionStatus;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean cancelled;

      @WireField(
          tag = 4,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<Card> mainHand;

      @WireField(
          tag = 5,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<Card> splitHand;

      /**
       * Creates a position with no unknown fields.
       */
      public TablePosition(Integer position, PositionStatus positionStatus, Boolean cancelled, List<Card> mainHand, List<Card> splitHand) {
        this(position, positionStatus, cancelled, mainHand, splitHand, ByteString.EMPTY);
      }

      public TablePosition(Integer position, PositionStatus positionStatus, Boolean cancelled, List<Card> mainHand, List<Card> splitHand, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.position = position;
        this.positionStatus = positionStatus;
        this.cancelled = cancelled;
        // Both hands are copied into unmodifiable lists; an empty splitHand is stored as an empty
        // list, not null.
        this.mainHand = Internal.immutableCopyOf("mainHand", mainHand);
        this.splitHand = Internal.immutableCopyOf("splitHand", splitHand);
      }

      /**
       * Hands are copied into mutable lists so cards can be added to the builder without affecting
       * this position.
       */
      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.position = position;
        builder.positionStatus = positionStatus;
        builder.cancelled = cancelled;
        builder.mainHand = Internal.copyOf("mainHand", mainHand);
        builder.splitHand = Internal.copyOf("splitHand", splitHand);
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TablePosition)) return false;
        TablePosition o = (TablePosition) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(position, o.position)
            && Internal.equals(positionStatus, o.positionStatus)
            && Internal.equals(cancelled, o.cancelled)
            && mainHand.equals(o.mainHand)
            && splitHand.equals(o.splitHand);
      }

      /**
       * Field order matches equals; the two hand lists are hashed without null checks because the
       * constructor always fills them.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (position != null ? position.hashCode() : 0);
          result = result * 37 + (positionStatus != null ? positionStatus.hashCode() : 0);
          result = result * 37 + (cancelled != null ? cancelled.hashCode() : 0);
          result = result * 37 + mainHand.hashCode();
          result = result * 37 + splitHand.hashCode();
          hashCode = result;
        }
        return result;
      }

      /**
       * Two-value status enum whose numbers are the wire values.
       */
      public static enum PositionStatus implements WireEnum {
        OCCUPIED(0),

        FREE(1);

        /**
         * Enum codec created reflectively from this enum; it relies on fromValue and getValue
         * below for the number mapping.
         */
        public static final ProtoAdapter<PositionStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PositionStatus.class);

        private final int value;

        private PositionStatus(int value) {
          this.value = value;
        }

        /**
         * Maps a wire number to a constant: 0 gives OCCUPIED, 1 gives FREE.
         */
        public static PositionStatus fromValue(int value) {
          switch (value) {
            case 0: return OCCUPIED;
            case 1: return FREE;
            // Any other number, such as 2, yields null, so callers must handle a null status.
            default: return null;
          }
        }

        /**
         * Returns the number written on the wire, the inverse of fromValue for the two listed
         * constants.
         */
        @Override
        public int getValue() {
          return value;
        }
      }

      /**
       * Builder for one position; unset scalar fields stay null and go into the message as null.
       */
      public static final class Builder extends Message.Builder<TablePosition, Builder> {
        public Integer position;

        public PositionStatus positionStatus;

        public Boolean cancelled;

        public List<Card> mainHand;

        public List<Card> splitHand;

        /**
         * Starts both hands as empty mutable lists so build() never passes null to the
         * constructor's copy step.
         */
        public Builder() {
          mainHand = Internal.newMutableList();
          splitHand = Internal.newMutableList();
        }

        public Builder position(Integer position) {
          this.position = position;
          return this;
        }

        public Builder positionStatus(PositionStatus positionStatus) {
          this.positionStatus = positionStatus;
          return this;
        }

        public Builder cancelled(Boolean cancelled) {
          this.cancelled = cancelled;
          return this;
        }

        /**
         * Rejects a list containing null cards before storing it; the list is kept by reference,
         * so later edits by the caller to that list show up in what build() copies.
         */
        public Builder mainHand(List<Card> mainHand) {
          Internal.checkElementsNotNull(mainHand);
          this.mainHand = mainHand;
          return this;
        }

        public Builder splitHand(List<Card> splitHand) {
          Internal.checkElementsNotNull(splitHand);
          this.splitHand = splitHand;
          return this;
        }

        @Override
        public TablePosition build() {
          // Copies the current hands into the new immutable position; the builder can be reused
          // afterwards without affecting it.
          return new TablePosition(position, positionStatus, cancelled, mainHand, splitHand, super.buildUnknownFields());
        }
      }
    }

    /**
     * Builder for the blackjack state; its one list starts empty.
     */
    public static final class Builder extends Message.Builder<BlackjackTableState, Builder> {
      public List<TablePosition> positions;

      public Builder() {
        positions = Internal.newMutableList();
      }

      /**
       * Checks for null elements, then keeps the caller's list by reference until build() copies
       * it.
       */
      public Builder positions(List<TablePosition> positions) {
        Internal.checkElementsNotNull(positions);
        this.positions = positions;
        return this;
      }

      @Override
      public BlackjackTableState build() {
        return new BlackjackTableState(positions, super.buildUnknownFields());
      }
    }
  }

  /**
   * Wraps a list of per-result counts for a roulette table; entries are kept in the order given
   * and no uniqueness of resultId is checked, so duplicates are stored as they come.
   */
  public static final class RouletteStatistics extends Message<RouletteStatistics, RouletteStatistics.Builder> {
    public static final ProtoAdapter<RouletteStatistics> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteStatistics.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$RouletteStatistics$RouletteStatisticsItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<RouletteStatisticsItem> statisticsItems;

    public RouletteStatistics(List<RouletteStatisticsItem> statisticsItems) {
      this(statisticsItems, ByteString.EMPTY);
    }

    /**
     * The list is copied into an unmodifiable list; any other content arrives only through
     * unknownFields.
     */
    public RouletteStatistics(List<RouletteStatisticsItem> statisticsItems, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.statisticsItems = Internal.immutableCopyOf("statisticsItems", statisticsItems);
    }

    /**
     * Mutable copy of the items for editing, plus carried-over unknown bytes.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.statisticsItems = Internal.copyOf("statisticsItems", statisticsItems);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RouletteStatistics)) return false;
      RouletteStatistics o = (RouletteStatistics) other;
      return unknownFields().equals(o.unknownFields())
          && statisticsItems.equals(o.statisticsItems);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + statisticsItems.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * A pair of 32-bit integers, resultId and resultCount, each nullable on its own.
     */
    public static final class RouletteStatisticsItem extends Message<RouletteStatisticsItem, RouletteStatisticsItem.Builder> {
      public static final ProtoAdapter<RouletteStatisticsItem> ADAPTER = ProtoAdapter.newMessageAdapter(RouletteStatisticsItem.class);

      private static final long serialVersionUID = 0L;

      /**
       * Both defaults are 0, so an item whose fields are null reads as id 0 with count 0 once
       * defaults are applied.
       */
      public static final Integer DEFAULT_RESULTID = 0;

      public static final Integer DEFAULT_RESULTCOUNT = 0;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
      )
      public final Integer resultId;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
      )
      public final Integer resultCount;

      public RouletteStatisticsItem(Integer resultId, Integer resultCount) {
        this(resultId, resultCount, ByteString.EMPTY);
      }

      /**
       * Stores both values unchanged; no range check is made, so negative counts are kept as
       * given.
       */
      public RouletteStatisticsItem(Integer resultId, Integer resultCount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resultId = resultId;
        this.resultCount = resultCount;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resultId = resultId;
        builder.resultCount = resultCount;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouletteStatisticsItem)) return false;
        RouletteStatisticsItem o = (RouletteStatisticsItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(resultId, o.resultId)
            && Internal.equals(resultCount, o.resultCount);
      }

      /**
       * With unknown-field hash u, resultId 7 and resultCount 3 give (u*37 + 7)*37 + 3, that is
       * u*1369 + 262.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (resultId != null ? resultId.hashCode() : 0);
          result = result * 37 + (resultCount != null ? resultCount.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for one item; both fields start null.
       */
      public static final class Builder extends Message.Builder<RouletteStatisticsItem, Builder> {
        public Integer resultId;

        public Integer resultCount;

        public Builder() {
        }

        public Builder resultId(Integer resultId) {
          this.resultId = resultId;
          return this;
        }

        public Builder resultCount(Integer resultCount) {
          this.resultCount = resultCount;
          return this;
        }

        @Override
        public RouletteStatisticsItem build() {
          // Passes the builder's values and gathered unknown bytes to the constructor.
          return new RouletteStatisticsItem(resultId, resultCount, super.buildUnknownFields());
        }
      }
    }

    /**
     * Builder whose item list starts empty and mutable.
     */
    public static final class Builder extends Message.Builder<RouletteStatistics, Builder> {
      public List<RouletteStatisticsItem> statisticsItems;

      public Builder() {
        statisticsItems = Internal.newMutableList();
      }

      /**
       * Validates elements are non-null, then stores the list itself; the copy happens at build().
       */
      public Builder statisticsItems(List<RouletteStatisticsItem> statisticsItems) {
        Internal.checkElementsNotNull(statisticsItems);
        this.statisticsItems = statisticsItems;
        return this;
      }

      @Override
      public RouletteStatistics build() {
        return new RouletteStatistics(statisticsItems, super.buildUnknownFields());
      }
    }
  }

  /**
   * Holds a history list of dragon tiger round items plus a separate latestRoundResult of the same
   * item type; the two are stored independently and nothing here keeps them consistent.
   */
  public static final class DragonTigerTableState extends Message<DragonTigerTableState, DragonTigerTableState.Builder> {
    public static final ProtoAdapter<DragonTigerTableState> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerTableState.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$DragonTigerTableState$DragonTigerHistoryItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<DragonTigerHistoryItem> history;

    /**
     * Singular field; null when absent, unlike history, which is always a list.
     */
    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.lobby.LobbyGameTableInfo$DragonTigerTableState$DragonTigerHistoryItem#ADAPTER"
    )
    public final DragonTigerHistoryItem latestRoundResult;

    public DragonTigerTableState(List<DragonTigerHistoryItem> history, DragonTigerHistoryItem latestRoundResult) {
      this(history, latestRoundResult, ByteString.EMPTY);
    }

    /**
     * The history list is copied into an unmodifiable list; latestRoundResult is stored as given,
     * possibly null.
     */
    public DragonTigerTableState(List<DragonTigerHistoryItem> history, DragonTigerHistoryItem latestRoundResult,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.history = Internal.immutableCopyOf("history", history);
      this.latestRoundResult = latestRoundResult;
    }

    /**
     * History is copied into a mutable list; latestRoundResult is immutable, so it is shared
     * rather than copied.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.history = Internal.copyOf("history", history);
      builder.latestRoundResult = latestRoundResult;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DragonTigerTableState)) return false;
      DragonTigerTableState o = (DragonTigerTableState) other;
      return unknownFields().equals(o.unknownFields())
          && history.equals(o.history)
          && Internal.equals(latestRoundResult, o.latestRoundResult);
    }

    /**
     * The list hash always counts; the singular field adds 0 when null.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + history.hashCode();
        result = result * 37 + (latestRoundResult != null ? latestRoundResult.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * One round record: the winning main bet type and the two cards, each nullable.
     */
    public static final class DragonTigerHistoryItem extends Message<DragonTigerHistoryItem, DragonTigerHistoryItem.Builder> {
      public static final ProtoAdapter<DragonTigerHistoryItem> ADAPTER = ProtoAdapter.newMessageAdapter(DragonTigerHistoryItem.class);

      private static final long serialVersionUID = 0L;

      /**
       * The defaults name constants of types declared elsewhere; this class only uses them as
       * fallback values.
       */
      public static final DragonTigerBetType DEFAULT_WINNINGMAINTYPE = DragonTigerBetType.DT_BET_DRAGON;

      public static final Card DEFAULT_DRAGONCARD = Card.HIDDEN;

      public static final Card DEFAULT_TIGERCARD = Card.HIDDEN;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.protocol.DragonTigerBetType#ADAPTER"
      )
      public final DragonTigerBetType winningMainType;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER"
      )
      public final Card dragonCard;

      @WireField(
          tag = 3,
          adapter = "com.bralevo.live.protocol.Card#ADAPTER"
      )
      public final Card tigerCard;

      public DragonTigerHistoryItem(DragonTigerBetType winningMainType, Card dragonCard, Card tigerCard) {
        this(winningMainType, dragonCard, tigerCard, ByteString.EMPTY);
      }

      /**
       * Stores the three values without checks; any combination of winner and cards is accepted.
       */
      public DragonTigerHistoryItem(DragonTigerBetType winningMainType, Card dragonCard, Card tigerCard,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.winningMainType = winningMainType;
        this.dragonCard = dragonCard;
        this.tigerCard = tigerCard;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.winningMainType = winningMainType;
        builder.dragonCard = dragonCard;
        builder.tigerCard = tigerCard;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DragonTigerHistoryItem)) return false;
        DragonTigerHistoryItem o = (DragonTigerHistoryItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(winningMainType, o.winningMainType)
            && Internal.equals(dragonCard, o.dragonCard)
            && Internal.equals(tigerCard, o.tigerCard);
      }

      /**
       * Field order follows equals; each null field adds 0 after the multiply by 37.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (winningMainType != null ? winningMainType.hashCode() : 0);
          result = result * 37 + (dragonCard != null ? dragonCard.hashCode() : 0);
          result = result * 37 + (tigerCard != null ? tigerCard.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Builder for one round record; no lists, so the constructor needs no set-up.
       */
      public static final class Builder extends Message.Builder<DragonTigerHistoryItem, Builder> {
        public DragonTigerBetType winningMainType;

        public Card dragonCard;

        public Card tigerCard;

        public Builder() {
        }

        public Builder winningMainType(DragonTigerBetType winningMainType) {
          this.winningMainType = winningMainType;
          return this;
        }

        public Builder dragonCard(Card dragonCard) {
          this.dragonCard = dragonCard;
          return this;
        }

        public Builder tigerCard(Card tigerCard) {
          this.tigerCard = tigerCard;
          return this;
        }

        @Override
        public DragonTigerHistoryItem build() {
          // Unset fields reach the message as null.
          return new DragonTigerHistoryItem(winningMainType, dragonCard, tigerCard, super.buildUnknownFields());
        }
      }
    }

    /**
     * Builder for the dragon tiger state; history starts as an empty mutable list.
     */
    public static final class Builder extends Message.Builder<DragonTigerTableState, Builder> {
      public List<DragonTigerHistoryItem> history;

      public DragonTigerHistoryItem latestRoundResult;

      public Builder() {
        history = Internal.newMutableList();
      }

      /**
       * Rejects null entries; the list is stored by reference until build() copies it.
       */
      public Builder history(List<DragonTigerHistoryItem> history) {
        Internal.checkElementsNotNull(history);
        this.history = history;
        return this;
      }

      public Builder latestRoundResult(DragonTigerHistoryItem latestRoundResult) {
        this.latestRoundResult = latestRoundResult;
        return this;
      }

      /**
       * Builds with the current history, which may be empty, and a latest result that may be null.
       */
      @Override
      public DragonTigerTableState build() {
        return new DragonTigerTableState(history, latestRoundResult, super.buildUnknownFields());
      }
    }
  }

  /**
   * Same shape as the dragon tiger state, but its history entries and latest result use
   * SpinWinRoundResult, a message type declared outside this file.
   */
  public static final class SpinWinTableState extends Message<SpinWinTableState, SpinWinTableState.Builder> {
    public static final ProtoAdapter<SpinWinTableState> ADAPTER = ProtoAdapter.newMessageAdapter(SpinWinTableState.class);

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.common.SpinWinRoundResult#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<SpinWinRoundResult> history;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.common.SpinWinRoundResult#ADAPTER"
    )
    public final SpinWinRoundResult latestRoundResult;

    public SpinWinTableState(List<SpinWinRoundResult> history, SpinWinRoundResult latestRoundResult) {
      this(history, latestRoundResult, ByteString.EMPTY);
    }

    /**
     * History is copied into an unmodifiable list; latestRoundResult is kept as passed.
     */
    public SpinWinTableState(List<SpinWinRoundResult> history, SpinWinRoundResult latestRoundResult,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.history = Internal.immutableCopyOf("history", history);
      this.latestRoundResult = latestRoundResult;
    }

    /**
     * Mutable history copy for editing; the latest result is shared because messages are
     * immutable.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.history = Internal.copyOf("history", history);
      builder.latestRoundResult = latestRoundResult;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpinWinTableState)) return false;
      SpinWinTableState o = (SpinWinTableState) other;
      return unknownFields().equals(o.unknownFields())
          && history.equals(o.history)
          && Internal.equals(latestRoundResult, o.latestRoundResult);
    }

    /**
     * The hash combines the unknown bytes, then the history list, then the latest result or 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + history.hashCode();
        result = result * 37 + (latestRoundResult != null ? latestRoundResult.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder for the spin-win state, with history starting empty.
     */
    public static final class Builder extends Message.Builder<SpinWinTableState, Builder> {
      public List<SpinWinRoundResult> history;

      public SpinWinRoundResult latestRoundResult;

      public Builder() {
        history = Internal.newMutableList();
      }

      /**
       * Checks that no entry is null, then stores the given list itself.
       */
      public Builder history(List<SpinWinRoundResult> history) {
        Internal.checkElementsNotNull(history);
        this.history = history;
        return this;
      }

      public Builder latestRoundResult(SpinWinRoundResult latestRoundResult) {
        this.latestRoundResult = latestRoundResult;
        return this;
      }

      @Override
      public SpinWinTableState build() {
        return new SpinWinTableState(history, latestRoundResult, super.buildUnknownFields());
      }
    }
  }

  /**
   * Carries its history as one opaque byte string rather than structured items; this class reads
   * nothing inside it.
   */
  public static final class BaccaratTableState extends Message<BaccaratTableState, BaccaratTableState.Builder> {
    public static final ProtoAdapter<BaccaratTableState> ADAPTER = ProtoAdapter.newMessageAdapter(BaccaratTableState.class);

    private static final long serialVersionUID = 0L;

    /**
     * The default is empty bytes, the value to assume when history is null.
     */
    public static final ByteString DEFAULT_HISTORY = ByteString.EMPTY;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString history;

    public BaccaratTableState(ByteString history) {
      this(history, ByteString.EMPTY);
    }

    /**
     * Stores the byte string as given; ByteString values are immutable, so no copy is needed to
     * keep the message fixed.
     */
    public BaccaratTableState(ByteString history, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.history = history;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.history = history;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BaccaratTableState)) return false;
      BaccaratTableState o = (BaccaratTableState) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(history, o.history);
    }

    /**
     * Uses the byte string's content hash, so two states with equal bytes hash alike; null history
     * adds 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (history != null ? history.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Builder for the baccarat state; history starts null rather than empty.
     */
    public static final class Builder extends Message.Builder<BaccaratTableState, Builder> {
      public ByteString history;

      public Builder() {
      }

      public Builder history(ByteString history) {
        this.history = history;
        return this;
      }

      @Override
      public BaccaratTableState build() {
        return new BaccaratTableState(history, super.buildUnknownFields());
      }
    }
  }

  /**
   * Region enum for the table; its numbers are the wire values and its ADAPTER serves the region
   * field above.
   */
  public static enum Region implements WireEnum {
    REGION_ALL(0),

    REGION_EUROPE(1),

    REGION_ASIA(2);

    public static final ProtoAdapter<Region> ADAPTER = ProtoAdapter.newEnumAdapter(Region.class);

    private final int value;

    private Region(int value) {
      this.value = value;
    }

    /**
     * Maps wire numbers to constants: 0 gives REGION_ALL, 1 REGION_EUROPE and 2 REGION_ASIA.
     */
    public static Region fromValue(int value) {
      switch (value) {
        case 0: return REGION_ALL;
        case 1: return REGION_EUROPE;
        case 2: return REGION_ASIA;
        // Any other number, such as 3, returns null, so code converting raw numbers must handle
        // null.
        default: return null;
      }
    }

    /**
     * Returns the wire number, the inverse of fromValue for the three listed constants.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Mutable staging area for the table message; fields are public and mirror the message fields by
   * name, which the reflective adapter depends on when decoding.
   */
  public static final class Builder extends Message.Builder<LobbyGameTableInfo, Builder> {
    public Long tableId;

    public Boolean incremental;

    public GameType gameType;

    public String name;

    public Boolean autoConfirmEnabled;

    public Boolean dedicated;

    public Boolean watchingEnabled;

    public List<String> roundResults;

    public String language;

    public String dealerName;

    public String dealerImageUrl;

    public Integer playerCount;

    public List<BettingLimit> limits;

    public DealingStyle blackjackDealingStyle;

    public Boolean betBehindEnabled;

    public Boolean privateTable;

    public Integer maxPlayerCount;

    public Integer uniquePlayerCount;

    public RouletteStatistics rouletteStatistics;

    public Long physicalTableId;

    public BlackjackTableState blackjackTableState;

    public Integer color;

    public String ribbonImageUrl;

    public Long publicTableScheduledTime;

    public BaccaratTableState baccaratTableState;

    public String imageUrl;

    public Boolean squeezeEnabled;

    public Integer maxSeats;

    public Client client;

    public Integer waitingListSize;

    public DragonTigerTableState dragonTigerTableState;

    public SpinWinTableState spinWinTableState;

    public JackpotType jackpotType;

    public String jackpotInstance;

    public Region region;

    /**
     * Only the two repeated fields get initial empty lists; every other field starts null and
     * stays null unless set.
     */
    public Builder() {
      roundResults = Internal.newMutableList();
      limits = Internal.newMutableList();
    }

    public Builder tableId(Long tableId) {
      this.tableId = tableId;
      return this;
    }

    public Builder incremental(Boolean incremental) {
      this.incremental = incremental;
      return this;
    }

    public Builder gameType(GameType gameType) {
      this.gameType = gameType;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder autoConfirmEnabled(Boolean autoConfirmEnabled) {
      this.autoConfirmEnabled = autoConfirmEnabled;
      return this;
    }

    public Builder dedicated(Boolean dedicated) {
      this.dedicated = dedicated;
      return this;
    }

    public Builder watchingEnabled(Boolean watchingEnabled) {
      this.watchingEnabled = watchingEnabled;
      return this;
    }

    /**
     * Fails on a null element before storing; the list is kept by reference, so edits by the
     * caller before build() are included.
     */
    public Builder roundResults(List<String> roundResults) {
      Internal.checkElementsNotNull(roundResults);
      this.roundResults = roundResults;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder dealerName(String dealerName) {
      this.dealerName = dealerName;
      return this;
    }

    public Builder dealerImageUrl(String dealerImageUrl) {
      this.dealerImageUrl = dealerImageUrl;
      return this;
    }

    public Builder playerCount(Integer playerCount) {
      this.playerCount = playerCount;
      return this;
    }

    /**
     * Same null-element check as roundResults; assigning the public limits field directly skips
     * this check.
     */
    public Builder limits(List<BettingLimit> limits) {
      Internal.checkElementsNotNull(limits);
      this.limits = limits;
      return this;
    }

    public Builder blackjackDealingStyle(DealingStyle blackjackDealingStyle) {
      this.blackjackDealingStyle = blackjackDealingStyle;
      return this;
    }

    public Builder betBehindEnabled(Boolean betBehindEnabled) {
      this.betBehindEnabled = betBehindEnabled;
      return this;
    }

    public Builder privateTable(Boolean privateTable) {
      this.privateTable = privateTable;
      return this;
    }

    public Builder maxPlayerCount(Integer maxPlayerCount) {
      this.maxPlayerCount = maxPlayerCount;
      return this;
    }

    public Builder uniquePlayerCount(Integer uniquePlayerCount) {
      this.uniquePlayerCount = uniquePlayerCount;
      return this;
    }

    public Builder rouletteStatistics(RouletteStatistics rouletteStatistics) {
      this.rouletteStatistics = rouletteStatistics;
      return this;
    }

    public Builder physicalTableId(Long physicalTableId) {
      this.physicalTableId = physicalTableId;
      return this;
    }

    public Builder blackjackTableState(BlackjackTableState blackjackTableState) {
      this.blackjackTableState = blackjackTableState;
      return this;
    }

    public Builder color(Integer color) {
      this.color = color;
      return this;
    }

    public Builder ribbonImageUrl(String ribbonImageUrl) {
      this.ribbonImageUrl = ribbonImageUrl;
      return this;
    }

    public Builder publicTableScheduledTime(Long publicTableScheduledTime) {
      this.publicTableScheduledTime = publicTableScheduledTime;
      return this;
    }

    public Builder baccaratTableState(BaccaratTableState baccaratTableState) {
      this.baccaratTableState = baccaratTableState;
      return this;
    }

    public Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder squeezeEnabled(Boolean squeezeEnabled) {
      this.squeezeEnabled = squeezeEnabled;
      return this;
    }

    public Builder maxSeats(Integer maxSeats) {
      this.maxSeats = maxSeats;
      return this;
    }

    public Builder client(Client client) {
      this.client = client;
      return this;
    }

    public Builder waitingListSize(Integer waitingListSize) {
      this.waitingListSize = waitingListSize;
      return this;
    }

    public Builder dragonTigerTableState(DragonTigerTableState dragonTigerTableState) {
      this.dragonTigerTableState = dragonTigerTableState;
      return this;
    }

    public Builder spinWinTableState(SpinWinTableState spinWinTableState) {
      this.spinWinTableState = spinWinTableState;
      return this;
    }

    public Builder jackpotType(JackpotType jackpotType) {
      this.jackpotType = jackpotType;
      return this;
    }

    public Builder jackpotInstance(String jackpotInstance) {
      this.jackpotInstance = jackpotInstance;
      return this;
    }

    public Builder region(Region region) {
      this.region = region;
      return this;
    }

    /**
     * Creates a new immutable message from the builder's current state; the builder keeps its
     * values, so calling build() again gives an equal but separate message.
     */
    @Override
    public LobbyGameTableInfo build() {
      // Arguments follow the constructor's declaration order, and buildUnknownFields() supplies
      // any bytes added through addUnknownFields, such as those copied in by newBuilder().
      return new LobbyGameTableInfo(tableId, incremental, gameType, name, autoConfirmEnabled, dedicated, watchingEnabled, roundResults, language, dealerName, dealerImageUrl, playerCount, limits, blackjackDealingStyle, betBehindEnabled, privateTable, maxPlayerCount, uniquePlayerCount, rouletteStatistics, physicalTableId, blackjackTableState, color, ribbonImageUrl, publicTableScheduledTime, baccaratTableState, imageUrl, squeezeEnabled, maxSeats, client, waitingListSize, dragonTigerTableState, spinWinTableState, jackpotType, jackpotInstance, region, super.buildUnknownFields());
    }
  }
}
