/*
 * An immutable protobuf message for lobby display settings, which Wire encodes and decodes through
 * a reflective ProtoAdapter keyed on the @WireField tag numbers. Two nested message types hang off
 * it as repeated fields: Property holds string key/value pairs, and LobbyGameGroup holds a group
 * type plus a list of LobbyGame entries. Four enums map their constants to fixed wire integers.
 * Each message is made through its Builder, whose build() passes the fields and any buffered
 * unknown fields to the full constructor, and newBuilder() goes the other way. Equality and
 * hashing cover every declared field plus the unknown-field bytes, and the hash is cached after
 * its first computation.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class LobbySettings extends Message<LobbySettings, LobbySettings.Builder> {
  public static final ProtoAdapter<LobbySettings> ADAPTER = ProtoAdapter.newMessageAdapter(LobbySettings.class);

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied anywhere in this class. A field left unset stays
   * null in both the builder and the built message, so a reader has to treat null as "use the
   * default".
   */
  public static final Boolean DEFAULT_SHOWINTROPAGE = false;

  public static final Boolean DEFAULT_SHOWDEFAULTDEALERLANGUAGEFLAG = false;

  public static final Boolean DEFAULT_HIDEFILTERPANEL = false;

  public static final BaccaratHistoryType DEFAULT_LIVEBACCARATLOBBYHISTORYTYPE = BaccaratHistoryType.BIG_ROAD;

  public static final LobbyLimitsOrder DEFAULT_LIMITSORDER = LobbyLimitsOrder.ASC;

  public static final LobbyDefaultMode DEFAULT_DEFAULTMODE = LobbyDefaultMode.LIST;

  public static final String DEFAULT_LOGO = "";

  /**
   * The tag number, not the field name or order, identifies the field on the wire. Changing a tag
   * makes data encoded earlier land in a different field or among the unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean showIntroPage;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean showDefaultDealerLanguageFlag;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hideFilterPanel;

  @WireField(
      tag = 4,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings$BaccaratHistoryType#ADAPTER"
  )
  public final BaccaratHistoryType liveBaccaratLobbyHistoryType;

  @WireField(
      tag = 5,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyLimitsOrder#ADAPTER"
  )
  public final LobbyLimitsOrder limitsOrder;

  @WireField(
      tag = 6,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyDefaultMode#ADAPTER"
  )
  public final LobbyDefaultMode defaultMode;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String logo;

  /**
   * Repeated fields are written as one tag-8 entry per element, and decoding appends them in
   * sequence, so the list keeps its encoded order.
   */
  @WireField(
      tag = 8,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings$Property#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Property> properties;

  @WireField(
      tag = 9,
      adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyGameGroup#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LobbyGameGroup> lobbyGameGroups;

  /**
   * Convenience form for messages built by hand, carrying no unknown fields.
   */
  public LobbySettings(Boolean showIntroPage, Boolean showDefaultDealerLanguageFlag, Boolean hideFilterPanel, BaccaratHistoryType liveBaccaratLobbyHistoryType, LobbyLimitsOrder limitsOrder, LobbyDefaultMode defaultMode, String logo, List<Property> properties, List<LobbyGameGroup> lobbyGameGroups) {
    this(showIntroPage, showDefaultDealerLanguageFlag, hideFilterPanel, liveBaccaratLobbyHistoryType, limitsOrder, defaultMode, logo, properties, lobbyGameGroups, ByteString.EMPTY);
  }

  /**
   * Full constructor, used by every build(). unknownFields holds tags the adapter read but this
   * class does not declare, so they are written back out when the message is re-encoded.
   */
  public LobbySettings(Boolean showIntroPage, Boolean showDefaultDealerLanguageFlag, Boolean hideFilterPanel, BaccaratHistoryType liveBaccaratLobbyHistoryType, LobbyLimitsOrder limitsOrder, LobbyDefaultMode defaultMode, String logo, List<Property> properties, List<LobbyGameGroup> lobbyGameGroups, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.showIntroPage = showIntroPage;
    this.showDefaultDealerLanguageFlag = showDefaultDealerLanguageFlag;
    this.hideFilterPanel = hideFilterPanel;
    this.liveBaccaratLobbyHistoryType = liveBaccaratLobbyHistoryType;
    this.limitsOrder = limitsOrder;
    this.defaultMode = defaultMode;
    this.logo = logo;
    // The message gets its own unmodifiable list, so later edits to the list that was passed in,
    // for example a builder's list, do not show through. A null list is rejected here rather than
    // stored.
    this.properties = Internal.immutableCopyOf("properties", properties);
    this.lobbyGameGroups = Internal.immutableCopyOf("lobbyGameGroups", lobbyGameGroups);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.showIntroPage = showIntroPage;
    builder.showDefaultDealerLanguageFlag = showDefaultDealerLanguageFlag;
    builder.hideFilterPanel = hideFilterPanel;
    builder.liveBaccaratLobbyHistoryType = liveBaccaratLobbyHistoryType;
    builder.limitsOrder = limitsOrder;
    builder.defaultMode = defaultMode;
    builder.logo = logo;
    // The builder gets a mutable copy, so adding to or clearing builder.properties cannot change
    // this immutable message.
    builder.properties = Internal.copyOf("properties", properties);
    builder.lobbyGameGroups = Internal.copyOf("lobbyGameGroups", lobbyGameGroups);
    // Unknown fields are carried into the builder, so a newBuilder().build() round trip keeps them
    // byte for byte.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with identical declared fields but
   * different unknown bytes are not equal. Internal.equals is null-safe on either side. The lists
   * compare element by element, so the same entries in a different order make the messages
   * unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LobbySettings)) return false;
    LobbySettings o = (LobbySettings) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(showIntroPage, o.showIntroPage)
        && Internal.equals(showDefaultDealerLanguageFlag, o.showDefaultDealerLanguageFlag)
        && Internal.equals(hideFilterPanel, o.hideFilterPanel)
        && Internal.equals(liveBaccaratLobbyHistoryType, o.liveBaccaratLobbyHistoryType)
        && Internal.equals(limitsOrder, o.limitsOrder)
        && Internal.equals(defaultMode, o.defaultMode)
        && Internal.equals(logo, o.logo)
        && properties.equals(o.properties)
        && lobbyGameGroups.equals(o.lobbyGameGroups);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
   * message whose real hash is 0 recomputes on every call but always gets the same value. Each
   * step multiplies by 37 and adds the next part, and int overflow simply wraps. A null field adds
   * 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (showIntroPage != null ? showIntroPage.hashCode() : 0);
      result = result * 37 + (showDefaultDealerLanguageFlag != null ? showDefaultDealerLanguageFlag.hashCode() : 0);
      result = result * 37 + (hideFilterPanel != null ? hideFilterPanel.hashCode() : 0);
      result = result * 37 + (liveBaccaratLobbyHistoryType != null ? liveBaccaratLobbyHistoryType.hashCode() : 0);
      result = result * 37 + (limitsOrder != null ? limitsOrder.hashCode() : 0);
      result = result * 37 + (defaultMode != null ? defaultMode.hashCode() : 0);
      result = result * 37 + (logo != null ? logo.hashCode() : 0);
      result = result * 37 + properties.hashCode();
      result = result * 37 + lobbyGameGroups.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Encoding uses the value passed to the constructor, not the ordinal. Reordering the constants
   * is therefore harmless, but changing a number changes what goes on the wire.
   */
  public enum LobbyDefaultMode implements WireEnum {
    LIST(0),

    GRID(1);

    public static final ProtoAdapter<LobbyDefaultMode> ADAPTER = ProtoAdapter.newEnumAdapter(LobbyDefaultMode.class);

    private final int value;

    private LobbyDefaultMode(int value) {
      this.value = value;
    }

    /**
     * Maps a raw wire integer back to a constant. Any number other than 0 or 1 gives null, so
     * callers passing integers from outside must handle a null result.
     */
    public static LobbyDefaultMode fromValue(int value) {
      switch (value) {
        case 0: return LIST;
        case 1: return GRID;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * ASC has value 0 and is also DEFAULT_LIMITSORDER, so an absent field and an explicit ASC encode
   * alike in proto terms.
   */
  public enum LobbyLimitsOrder implements WireEnum {
    ASC(0),

    DESC(1);

    public static final ProtoAdapter<LobbyLimitsOrder> ADAPTER = ProtoAdapter.newEnumAdapter(LobbyLimitsOrder.class);

    private final int value;

    private LobbyLimitsOrder(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0 or 1 returns null instead of throwing.
     */
    public static LobbyLimitsOrder fromValue(int value) {
      switch (value) {
        case 0: return ASC;
        case 1: return DESC;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Two constants with values 0 and 1. BIG_ROAD is both 0 and the declared default.
   */
  public enum BaccaratHistoryType implements WireEnum {
    BIG_ROAD(0),

    BEAD_ROAD(1);

    public static final ProtoAdapter<BaccaratHistoryType> ADAPTER = ProtoAdapter.newEnumAdapter(BaccaratHistoryType.class);

    private final int value;

    private BaccaratHistoryType(int value) {
      this.value = value;
    }

    /**
     * As with the other enums, an unrecognised number yields null.
     */
    public static BaccaratHistoryType fromValue(int value) {
      switch (value) {
        case 0: return BIG_ROAD;
        case 1: return BEAD_ROAD;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * A free-form string pair. Nothing here checks for or merges repeated keys, so the properties
   * list can hold several entries with the same key, and any lookup must choose which one wins.
   */
  public static final class Property extends Message<Property, Property.Builder> {
    public static final ProtoAdapter<Property> ADAPTER = ProtoAdapter.newMessageAdapter(Property.class);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_KEY = "";

    public static final String DEFAULT_VALUE = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String value;

    /**
     * Hand-built form with no unknown fields.
     */
    public Property(String key, String value) {
      this(key, value, ByteString.EMPTY);
    }

    /**
     * key and value are stored as given, null included. DEFAULT_KEY and DEFAULT_VALUE are not
     * substituted.
     */
    public Property(String key, String value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.key = key;
      this.value = value;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.key = key;
      builder.value = value;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Property)) return false;
      Property o = (Property) other;
      // Unknown fields take part in equality, as in the outer message.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(key, o.key)
          && Internal.equals(value, o.value);
    }

    /**
     * Worked example of the formula: if the unknown fields, key and value hashed to 1, 2 and 3,
     * the result would be (1*37+2)*37+3 = 1446.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (key != null ? key.hashCode() : 0);
        result = result * 37 + (value != null ? value.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Fields are public and can be set directly or through the chained setters. Each build() call
     * makes a new independent Property, so one builder can produce several.
     */
    public static final class Builder extends Message.Builder<Property, Builder> {
      public String key;

      public String value;

      public Builder key(String key) {
        this.key = key;
        return this;
      }

      public Builder value(String value) {
        this.value = value;
        return this;
      }

      @Override
      public Property build() {
        // buildUnknownFields returns whatever was added to this builder through addUnknownFields,
        // for example by newBuilder().
        return new Property(key, value, super.buildUnknownFields());
      }
    }
  }

  /**
   * A group of games under one group type. Its lobbyGames list is copied into an unmodifiable list
   * at construction, like the outer lists.
   */
  public static final class LobbyGameGroup extends Message<LobbyGameGroup, LobbyGameGroup.Builder> {
    public static final ProtoAdapter<LobbyGameGroup> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyGameGroup.class);

    private static final long serialVersionUID = 0L;

    public static final LobbyGameGroupType DEFAULT_LOBBYGAMEGROUPTYPE = LobbyGameGroupType.ROULETTE;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyGameGroup$LobbyGameGroupType#ADAPTER"
    )
    public final LobbyGameGroupType lobbyGameGroupType;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyGameGroup$LobbyGame#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<LobbyGame> lobbyGames;

    /**
     * Short form with empty unknown fields.
     */
    public LobbyGameGroup(LobbyGameGroupType lobbyGameGroupType, List<LobbyGame> lobbyGames) {
      this(lobbyGameGroupType, lobbyGames, ByteString.EMPTY);
    }

    public LobbyGameGroup(LobbyGameGroupType lobbyGameGroupType, List<LobbyGame> lobbyGames, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.lobbyGameGroupType = lobbyGameGroupType;
      // A null lobbyGames list is rejected here. An empty list is allowed and gives a group with
      // no games.
      this.lobbyGames = Internal.immutableCopyOf("lobbyGames", lobbyGames);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.lobbyGameGroupType = lobbyGameGroupType;
      // A mutable copy, so edits to the builder's list leave this message unchanged.
      builder.lobbyGames = Internal.copyOf("lobbyGames", lobbyGames);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LobbyGameGroup)) return false;
      LobbyGameGroup o = (LobbyGameGroup) other;
      // The order of lobbyGames matters for equality, since List.equals compares position by
      // position.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(lobbyGameGroupType, o.lobbyGameGroupType)
          && lobbyGames.equals(o.lobbyGames);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (lobbyGameGroupType != null ? lobbyGameGroupType.hashCode() : 0);
        result = result * 37 + lobbyGames.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Values 0 to 7 are contiguous and fromValue maps each of them. Any new constant needs a
     * matching case there as well as its constructor value.
     */
    public enum LobbyGameGroupType implements WireEnum {
      ROULETTE(0),

      BLACKJACK(1),

      BACCARAT(2),

      POKER(3),

      SICBO(4),

      HILO(5),

      DRAGONTIGER(6),

      EXPERIENCE(7);

      public static final ProtoAdapter<LobbyGameGroupType> ADAPTER = ProtoAdapter.newEnumAdapter(LobbyGameGroupType.class);

      private final int value;

      private LobbyGameGroupType(int value) {
        this.value = value;
      }

      /**
       * Numbers outside 0 to 7 return null.
       */
      public static LobbyGameGroupType fromValue(int value) {
        switch (value) {
          case 0: return ROULETTE;
          case 1: return BLACKJACK;
          case 2: return BACCARAT;
          case 3: return POKER;
          case 4: return SICBO;
          case 5: return HILO;
          case 6: return DRAGONTIGER;
          case 7: return EXPERIENCE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    /**
     * Pairs a game type with a Client value. Both are optional and stay null when unset, and no
     * DEFAULT_ constant is filled in for them.
     */
    public static final class LobbyGame extends Message<LobbyGame, LobbyGame.Builder> {
      public static final ProtoAdapter<LobbyGame> ADAPTER = ProtoAdapter.newMessageAdapter(LobbyGame.class);

      private static final long serialVersionUID = 0L;

      public static final LobbyGameType DEFAULT_LOBBYGAMETYPE = LobbyGameType.ROULETTE;

      public static final Client DEFAULT_LOBBYDEFAULTCLIENT = Client.CLIENT_DEFAULT;

      @WireField(
          tag = 1,
          adapter = "com.bralevo.live.proto.lobby.LobbySettings$LobbyGameGroup$LobbyGame$LobbyGameType#ADAPTER"
      )
      public final LobbyGameType lobbyGameType;

      @WireField(
          tag = 2,
          adapter = "com.bralevo.live.proto.lobby.Client#ADAPTER"
      )
      public final Client lobbyDefaultClient;

      /**
       * Short form with empty unknown fields.
       */
      public LobbyGame(LobbyGameType lobbyGameType, Client lobbyDefaultClient) {
        this(lobbyGameType, lobbyDefaultClient, ByteString.EMPTY);
      }

      public LobbyGame(LobbyGameType lobbyGameType, Client lobbyDefaultClient, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lobbyGameType = lobbyGameType;
        this.lobbyDefaultClient = lobbyDefaultClient;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lobbyGameType = lobbyGameType;
        builder.lobbyDefaultClient = lobbyDefaultClient;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LobbyGame)) return false;
        LobbyGame o = (LobbyGame) other;
        // Both enum fields compare by identity through Internal.equals, which also treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(lobbyGameType, o.lobbyGameType)
            && Internal.equals(lobbyDefaultClient, o.lobbyDefaultClient);
      }

      /**
       * Same 37-multiplier scheme as the other messages, over the two enum fields after the
       * unknown fields.
       */
      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (lobbyGameType != null ? lobbyGameType.hashCode() : 0);
          result = result * 37 + (lobbyDefaultClient != null ? lobbyDefaultClient.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Some names overlap with LobbyGameGroupType but carry different numbers. For example SICBO
       * is 13 here and 4 in the group type, and HILO is 14 here and 5 there, so converting between
       * the two enums by number gives the wrong constant. Names are used exactly as spelled, since
       * the constant name is part of the Java API.
       */
      public enum LobbyGameType implements WireEnum {
        ROULETTE(0),

        FRANCH_ROULETTE(1),

        EXCLUSIVE_ROULETTE(2),

        JACKPOT_ROULETE(3),

        BLACKJACK(4),

        UNLIMITED_BLACKJACK(5),

        SEVEN_SEAT_BACCARAT(6),

        MINI_BACCARAT(7),

        PROGRESSIVE_BACCARAT(8),

        VIP_BACCARAT(9),

        NO_COMMISION_BACCARAT(10),

        HOLDEM(11),

        THREE_CARDS_BRAG(12),

        SICBO(13),

        HILO(14),

        DRAGON_TIGGER(15);

        public static final ProtoAdapter<LobbyGameType> ADAPTER = ProtoAdapter.newEnumAdapter(LobbyGameType.class);

        private final int value;

        private LobbyGameType(int value) {
          this.value = value;
        }

        /**
         * Covers 0 to 15 one to one. Any other number returns null.
         */
        public static LobbyGameType fromValue(int value) {
          switch (value) {
            case 0: return ROULETTE;
            case 1: return FRANCH_ROULETTE;
            case 2: return EXCLUSIVE_ROULETTE;
            case 3: return JACKPOT_ROULETE;
            case 4: return BLACKJACK;
            case 5: return UNLIMITED_BLACKJACK;
            case 6: return SEVEN_SEAT_BACCARAT;
            case 7: return MINI_BACCARAT;
            case 8: return PROGRESSIVE_BACCARAT;
            case 9: return VIP_BACCARAT;
            case 10: return NO_COMMISION_BACCARAT;
            case 11: return HOLDEM;
            case 12: return THREE_CARDS_BRAG;
            case 13: return SICBO;
            case 14: return HILO;
            case 15: return DRAGON_TIGGER;
            default: return null;
          }
        }

        @Override
        public int getValue() {
          return value;
        }
      }

      /**
       * Both fields start null. build() copies them as they are, with no validation.
       */
      public static final class Builder extends Message.Builder<LobbyGame, Builder> {
        public LobbyGameType lobbyGameType;

        public Client lobbyDefaultClient;

        public Builder lobbyGameType(LobbyGameType lobbyGameType) {
          this.lobbyGameType = lobbyGameType;
          return this;
        }

        public Builder lobbyDefaultClient(Client lobbyDefaultClient) {
          this.lobbyDefaultClient = lobbyDefaultClient;
          return this;
        }

        @Override
        public LobbyGame build() {
          // Unknown fields gathered on this builder go into the new message.
          return new LobbyGame(lobbyGameType, lobbyDefaultClient, super.buildUnknownFields());
        }
      }
    }

    /**
     * lobbyGames starts as a fresh mutable list, so callers may add games directly with
     * builder.lobbyGames.add(game) instead of calling the setter.
     */
    public static final class Builder extends Message.Builder<LobbyGameGroup, Builder> {
      public LobbyGameGroupType lobbyGameGroupType;

      public List<LobbyGame> lobbyGames = Internal.newMutableList();

      public Builder lobbyGameGroupType(LobbyGameGroupType lobbyGameGroupType) {
        this.lobbyGameGroupType = lobbyGameGroupType;
        return this;
      }

      /**
       * Throws if the list or any element in it is null. The caller's list reference is kept
       * rather than copied, so changes the caller makes to it before build() are included, and
       * build() then takes the copy.
       */
      public Builder lobbyGames(List<LobbyGame> lobbyGames) {
        Internal.checkElementsNotNull(lobbyGames);
        this.lobbyGames = lobbyGames;
        return this;
      }

      @Override
      public LobbyGameGroup build() {
        // The constructor copies lobbyGames, so the builder and its list may be changed or reused
        // after build() without affecting the built group.
        return new LobbyGameGroup(lobbyGameGroupType, lobbyGames, super.buildUnknownFields());
      }
    }
  }

  /**
   * The top-level builder. The scalar fields start null, and the two lists start empty and
   * mutable.
   */
  public static final class Builder extends Message.Builder<LobbySettings, Builder> {
    public Boolean showIntroPage;

    public Boolean showDefaultDealerLanguageFlag;

    public Boolean hideFilterPanel;

    public BaccaratHistoryType liveBaccaratLobbyHistoryType;

    public LobbyLimitsOrder limitsOrder;

    public LobbyDefaultMode defaultMode;

    public String logo;

    /**
     * Starts empty rather than null, so build() on a fresh builder succeeds and gives empty lists.
     */
    public List<Property> properties = Internal.newMutableList();

    public List<LobbyGameGroup> lobbyGameGroups = Internal.newMutableList();

    public Builder showIntroPage(Boolean showIntroPage) {
      this.showIntroPage = showIntroPage;
      return this;
    }

    public Builder showDefaultDealerLanguageFlag(Boolean showDefaultDealerLanguageFlag) {
      this.showDefaultDealerLanguageFlag = showDefaultDealerLanguageFlag;
      return this;
    }

    public Builder hideFilterPanel(Boolean hideFilterPanel) {
      this.hideFilterPanel = hideFilterPanel;
      return this;
    }

    public Builder liveBaccaratLobbyHistoryType(BaccaratHistoryType liveBaccaratLobbyHistoryType) {
      this.liveBaccaratLobbyHistoryType = liveBaccaratLobbyHistoryType;
      return this;
    }

    public Builder limitsOrder(LobbyLimitsOrder limitsOrder) {
      this.limitsOrder = limitsOrder;
      return this;
    }

    public Builder defaultMode(LobbyDefaultMode defaultMode) {
      this.defaultMode = defaultMode;
      return this;
    }

    public Builder logo(String logo) {
      this.logo = logo;
      return this;
    }

    /**
     * Rejects a null list or null elements. The reference is stored as is until build() copies it.
     */
    public Builder properties(List<Property> properties) {
      Internal.checkElementsNotNull(properties);
      this.properties = properties;
      return this;
    }

    /**
     * Same check and same reference-keeping rule as properties().
     */
    public Builder lobbyGameGroups(List<LobbyGameGroup> lobbyGameGroups) {
      Internal.checkElementsNotNull(lobbyGameGroups);
      this.lobbyGameGroups = lobbyGameGroups;
      return this;
    }

    /**
     * Unset scalar fields are passed as null, not as the DEFAULT_ values. Both lists are copied by
     * the constructor, so the builder can keep being edited after this call.
     */
    @Override
    public LobbySettings build() {
      return new LobbySettings(showIntroPage, showDefaultDealerLanguageFlag, hideFilterPanel, liveBaccaratLobbyHistoryType, limitsOrder, defaultMode, logo, properties, lobbyGameGroups, super.buildUnknownFields());
    }
  }
}
