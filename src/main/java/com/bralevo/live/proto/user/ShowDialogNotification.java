/*
 * Defines an immutable protocol-buffer message, encoded and decoded through Wire's ProtoAdapter,
 * that tells a client to show a dialog. It carries a header, a Type naming the dialog kind, text
 * fields, and two optional payloads: ResponsibleGamingDialog and BonusDialog, the latter holding
 * repeated PlayableTable entries. Each message class is made through its mutable nested Builder,
 * whose build() hands the builder's fields and buffered unknown fields to the full constructor.
 * newBuilder() goes the other way, copying a message back into a fresh Builder so an altered copy
 * can be produced. The @WireField tags and adapter names define the wire format, and fields that
 * were not parsed travel in unknownFields and count in equals and hashCode.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class ShowDialogNotification extends Message<ShowDialogNotification, ShowDialogNotification.Builder> {
  public static final ProtoAdapter<ShowDialogNotification> ADAPTER = ProtoAdapter.newMessageAdapter(ShowDialogNotification.class);

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and Builder never apply these defaults: an unset field stays null, so code
   * that wants the protocol default must substitute these constants itself.
   */
  public static final Type DEFAULT_TYPE = Type.RESPONSIBLE_GAMING;

  public static final String DEFAULT_DIALOGID = "";

  public static final String DEFAULT_MESSAGE = "";

  public static final String DEFAULT_ACTIONID = "";

  /**
   * Adapter strings are resolved by class and field name, so renaming MessageHeader or its ADAPTER
   * means updating this string too.
   */
  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  /**
   * Nothing checks that type matches the payload that is filled in. A message with
   * RESPONSIBLE_GAMING and only bonusDialog set is accepted as is.
   */
  @WireField(
      tag = 11,
      adapter = "com.bralevo.live.proto.user.ShowDialogNotification$Type#ADAPTER"
  )
  public final Type type;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialogId;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  /**
   * This field and bonusDialog are independent fields, so both, one or neither may be non-null on
   * a built message.
   */
  @WireField(
      tag = 14,
      adapter = "com.bralevo.live.proto.user.ShowDialogNotification$ResponsibleGamingDialog#ADAPTER"
  )
  public final ResponsibleGamingDialog responsibleGamingDialog;

  @WireField(
      tag = 15,
      adapter = "com.bralevo.live.proto.user.ShowDialogNotification$BonusDialog#ADAPTER"
  )
  public final BonusDialog bonusDialog;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionId;

  /**
   * Convenience form for messages built by hand, with no unknown fields attached.
   */
  public ShowDialogNotification(MessageHeader header, Type type, String dialogId, String message, ResponsibleGamingDialog responsibleGamingDialog, BonusDialog bonusDialog, String actionId) {
    this(header, type, dialogId, message, responsibleGamingDialog, bonusDialog, actionId, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given with no null checks, so any field of the message may be null.
   */
  public ShowDialogNotification(MessageHeader header, Type type, String dialogId, String message, ResponsibleGamingDialog responsibleGamingDialog, BonusDialog bonusDialog, String actionId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.type = type;
    this.dialogId = dialogId;
    this.message = message;
    this.responsibleGamingDialog = responsibleGamingDialog;
    this.bonusDialog = bonusDialog;
    this.actionId = actionId;
  }

  /**
   * Copies all fields and the unknown fields, so calling build() on the returned builder without
   * changes gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.type = type;
    builder.dialogId = dialogId;
    builder.message = message;
    builder.responsibleGamingDialog = responsibleGamingDialog;
    builder.bonusDialog = bonusDialog;
    builder.actionId = actionId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared first, so two messages with identical known fields still differ
    // if either one carried extra unparsed tags.
    if (other == this) return true;
    if (!(other instanceof ShowDialogNotification)) return false;
    ShowDialogNotification o = (ShowDialogNotification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(type, o.type)
        && Internal.equals(dialogId, o.dialogId)
        && Internal.equals(message, o.message)
        && Internal.equals(responsibleGamingDialog, o.responsibleGamingDialog)
        && Internal.equals(bonusDialog, o.bonusDialog)
        && Internal.equals(actionId, o.actionId);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. A message
   * whose real hash is 0 simply recomputes it on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds one field's hash, with null counting as 0. If the
      // unknown fields hash to h and all seven fields are null, the result is h times 37 to the
      // seventh power, wrapping in int arithmetic.
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (dialogId != null ? dialogId.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (responsibleGamingDialog != null ? responsibleGamingDialog.hashCode() : 0);
      result = result * 37 + (bonusDialog != null ? bonusDialog.hashCode() : 0);
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      // Written without locking; the value depends only on final fields, so threads that race here
      // store the same number.
      hashCode = result;
    }
    return result;
  }

  /**
   * The numbers in parentheses are what encoding writes; getValue returns them.
   */
  public enum Type implements WireEnum {
    RESPONSIBLE_GAMING(1),

    BONUSES(2);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Any number other than 1 or 2, including 0, gives null, so callers switching on the result
     * must handle null.
     */
    public static Type fromValue(int value) {
      switch(value) {
        case 1: return RESPONSIBLE_GAMING;
        case 2: return BONUSES;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class ResponsibleGamingDialog extends Message<ResponsibleGamingDialog, ResponsibleGamingDialog.Builder> {
    public static final ProtoAdapter<ResponsibleGamingDialog> ADAPTER = ProtoAdapter.newMessageAdapter(ResponsibleGamingDialog.class);

    private static final long serialVersionUID = 0L;

    public static final DialogType DEFAULT_DIALOGTYPE = DialogType.PROMPT;

    /**
     * closeClient can still be null on a built message; this constant is only what a reader may
     * assume when it is absent.
     */
    public static final Boolean DEFAULT_CLOSECLIENT = false;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.user.ShowDialogNotification$ResponsibleGamingDialog$DialogType#ADAPTER"
    )
    public final DialogType dialogType;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean closeClient;

    /**
     * Repeated int32. The constructor's copy rejects null, so the list is non-null on any built
     * message, which is why equals and hashCode use it without a null check.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REPEATED
    )
    public final List<Integer> availablePeriods;

    public ResponsibleGamingDialog(DialogType dialogType, Boolean closeClient, List<Integer> availablePeriods) {
      this(dialogType, closeClient, availablePeriods, ByteString.EMPTY);
    }

    public ResponsibleGamingDialog(DialogType dialogType, Boolean closeClient, List<Integer> availablePeriods, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.dialogType = dialogType;
      this.closeClient = closeClient;
      // Copies into an unmodifiable list, so later edits to the builder's list cannot reach this
      // message.
      this.availablePeriods = Internal.immutableCopyOf("availablePeriods", availablePeriods);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.dialogType = dialogType;
      builder.closeClient = closeClient;
      // Gives the builder its own mutable copy, so editing the builder leaves this message
      // unchanged.
      builder.availablePeriods = Internal.copyOf("availablePeriods", availablePeriods);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ResponsibleGamingDialog)) return false;
      ResponsibleGamingDialog o = (ResponsibleGamingDialog) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(dialogType, o.dialogType)
          && Internal.equals(closeClient, o.closeClient)
          && availablePeriods.equals(o.availablePeriods);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (dialogType != null ? dialogType.hashCode() : 0);
        result = result * 37 + (closeClient != null ? closeClient.hashCode() : 0);
        result = result * 37 + availablePeriods.hashCode();
        hashCode = result;
      }
      return result;
    }

    public enum DialogType implements WireEnum {
      PROMPT(1),

      REMINDER(2),

      RECENCY(3),

      PENDING_DEPOSIT_LIMITS(4),

      REALITY_CHECK(5);

      public static final ProtoAdapter<DialogType> ADAPTER = ProtoAdapter.newEnumAdapter(DialogType.class);

      private final int value;

      DialogType(int value) {
        this.value = value;
      }

      /**
       * Maps wire numbers 1 to 5 to constants; 6, 0 or a negative number returns null.
       */
      public static DialogType fromValue(int value) {
        switch(value) {
          case 1: return PROMPT;
          case 2: return REMINDER;
          case 3: return RECENCY;
          case 4: return PENDING_DEPOSIT_LIMITS;
          case 5: return REALITY_CHECK;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    public static final class Builder extends Message.Builder<ResponsibleGamingDialog, Builder> {
      public DialogType dialogType;

      public Boolean closeClient;

      public List<Integer> availablePeriods;

      /**
       * Starts with an empty list so build() succeeds when no periods are set and yields an empty
       * list rather than null.
       */
      public Builder() {
        availablePeriods = Internal.newMutableList();
      }

      public Builder dialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        return this;
      }

      public Builder closeClient(Boolean closeClient) {
        this.closeClient = closeClient;
        return this;
      }

      /**
       * Rejects a null list or null element, then keeps the caller's list itself. Changes made to
       * that list before build() appear in the built message; build() then copies it.
       */
      public Builder availablePeriods(List<Integer> availablePeriods) {
        Internal.checkElementsNotNull(availablePeriods);
        this.availablePeriods = availablePeriods;
        return this;
      }

      @Override
      public ResponsibleGamingDialog build() {
        // buildUnknownFields returns the bytes gathered through addUnknownFields, which preserves
        // unknown data on a newBuilder round trip.
        return new ResponsibleGamingDialog(dialogType, closeClient, availablePeriods, super.buildUnknownFields());
      }
    }
  }

  public static final class BonusDialog extends Message<BonusDialog, BonusDialog.Builder> {
    public static final ProtoAdapter<BonusDialog> ADAPTER = ProtoAdapter.newMessageAdapter(BonusDialog.class);

    private static final long serialVersionUID = 0L;

    /**
     * As with the other defaults, a null dialogType is left null rather than replaced by
     * CONFIRMATION.
     */
    public static final DialogType DEFAULT_DIALOGTYPE = DialogType.CONFIRMATION;

    @WireField(
        tag = 1,
        adapter = "com.bralevo.live.proto.user.ShowDialogNotification$BonusDialog$DialogType#ADAPTER"
    )
    public final DialogType dialogType;

    /**
     * Game types are plain strings, not GameType values, so no enum check is made on them.
     */
    @WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> gameSpecificBonusGameTypes;

    /**
     * Each entry is a full PlayableTable message, encoded with its own ADAPTER under tag 19.
     */
    @WireField(
        tag = 19,
        adapter = "com.bralevo.live.proto.user.ShowDialogNotification$BonusDialog$PlayableTable#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<PlayableTable> tableSpecificBonusPlayableTables;

    public BonusDialog(DialogType dialogType, List<String> gameSpecificBonusGameTypes, List<PlayableTable> tableSpecificBonusPlayableTables) {
      this(dialogType, gameSpecificBonusGameTypes, tableSpecificBonusPlayableTables, ByteString.EMPTY);
    }

    public BonusDialog(DialogType dialogType, List<String> gameSpecificBonusGameTypes, List<PlayableTable> tableSpecificBonusPlayableTables, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.dialogType = dialogType;
      // Both lists are copied into unmodifiable lists; a null list is rejected here, so equals and
      // hashCode call the lists directly.
      this.gameSpecificBonusGameTypes = Internal.immutableCopyOf("gameSpecificBonusGameTypes", gameSpecificBonusGameTypes);
      this.tableSpecificBonusPlayableTables = Internal.immutableCopyOf("tableSpecificBonusPlayableTables", tableSpecificBonusPlayableTables);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.dialogType = dialogType;
      builder.gameSpecificBonusGameTypes = Internal.copyOf("gameSpecificBonusGameTypes", gameSpecificBonusGameTypes);
      builder.tableSpecificBonusPlayableTables = Internal.copyOf("tableSpecificBonusPlayableTables", tableSpecificBonusPlayableTables);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BonusDialog)) return false;
      BonusDialog o = (BonusDialog) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(dialogType, o.dialogType)
          && gameSpecificBonusGameTypes.equals(o.gameSpecificBonusGameTypes)
          && tableSpecificBonusPlayableTables.equals(o.tableSpecificBonusPlayableTables);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (dialogType != null ? dialogType.hashCode() : 0);
        // List hashes depend on order and on each element's hash, so reordering tables changes
        // this value.
        result = result * 37 + gameSpecificBonusGameTypes.hashCode();
        result = result * 37 + tableSpecificBonusPlayableTables.hashCode();
        hashCode = result;
      }
      return result;
    }

    public enum DialogType implements WireEnum {
      CONFIRMATION(1),

      MESSAGE(2);

      public static final ProtoAdapter<DialogType> ADAPTER = ProtoAdapter.newEnumAdapter(DialogType.class);

      private final int value;

      DialogType(int value) {
        this.value = value;
      }

      /**
       * Only 1 and 2 are known; any other number returns null.
       */
      public static DialogType fromValue(int value) {
        switch(value) {
          case 1: return CONFIRMATION;
          case 2: return MESSAGE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    public static final class PlayableTable extends Message<PlayableTable, PlayableTable.Builder> {
      public static final ProtoAdapter<PlayableTable> ADAPTER = ProtoAdapter.newMessageAdapter(PlayableTable.class);

      private static final long serialVersionUID = 0L;

      /**
       * These defaults are never applied automatically: an unset id is null, not 0.
       */
      public static final Long DEFAULT_ID = 0L;

      public static final String DEFAULT_NAME = "";

      public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_ANY;

      public static final Boolean DEFAULT_ISONLINE = false;

      /**
       * Held as a boxed Long so that "not set" (null) can be told apart from 0.
       */
      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
      )
      public final Long id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String name;

      @WireField(
          tag = 3,
          adapter = "com.bralevo.live.protocol.GameType#ADAPTER"
      )
      public final GameType gameType;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean isOnline;

      public PlayableTable(Long id, String name, GameType gameType, Boolean isOnline) {
        this(id, name, gameType, isOnline, ByteString.EMPTY);
      }

      public PlayableTable(Long id, String name, GameType gameType, Boolean isOnline, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.gameType = gameType;
        this.isOnline = isOnline;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        builder.gameType = gameType;
        builder.isOnline = isOnline;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayableTable)) return false;
        PlayableTable o = (PlayableTable) other;
        // Four fields plus unknown fields; a null field equals only another null field through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(name, o.name)
            && Internal.equals(gameType, o.gameType)
            && Internal.equals(isOnline, o.isOnline);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // Same 37-multiplier scheme as the outer message; the Long, String, enum and Boolean
          // hashes are combined in declaration order.
          result = result * 37 + (id != null ? id.hashCode() : 0);
          result = result * 37 + (name != null ? name.hashCode() : 0);
          result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
          result = result * 37 + (isOnline != null ? isOnline.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Performs no validation, so build() accepts any mix of null and set fields.
       */
      public static final class Builder extends Message.Builder<PlayableTable, Builder> {
        public Long id;

        public String name;

        public GameType gameType;

        public Boolean isOnline;

        public Builder() {
        }

        public Builder id(Long id) {
          this.id = id;
          return this;
        }

        public Builder name(String name) {
          this.name = name;
          return this;
        }

        public Builder gameType(GameType gameType) {
          this.gameType = gameType;
          return this;
        }

        public Builder isOnline(Boolean isOnline) {
          this.isOnline = isOnline;
          return this;
        }

        @Override
        public PlayableTable build() {
          // Passes the buffered unknown fields along so a decoded and rebuilt table keeps data
          // this class does not know.
          return new PlayableTable(id, name, gameType, isOnline, super.buildUnknownFields());
        }
      }
    }

    public static final class Builder extends Message.Builder<BonusDialog, Builder> {
      public DialogType dialogType;

      public List<String> gameSpecificBonusGameTypes;

      public List<PlayableTable> tableSpecificBonusPlayableTables;

      /**
       * Both lists start empty, so a BonusDialog built without setting them carries empty lists,
       * never null.
       */
      public Builder() {
        gameSpecificBonusGameTypes = Internal.newMutableList();
        tableSpecificBonusPlayableTables = Internal.newMutableList();
      }

      public Builder dialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        return this;
      }

      /**
       * Checks the caller's list for nulls, then stores that same list, so later edits to it
       * before build() are seen.
       */
      public Builder gameSpecificBonusGameTypes(List<String> gameSpecificBonusGameTypes) {
        Internal.checkElementsNotNull(gameSpecificBonusGameTypes);
        this.gameSpecificBonusGameTypes = gameSpecificBonusGameTypes;
        return this;
      }

      /**
       * The same null check applies to each PlayableTable element; an empty list passes.
       */
      public Builder tableSpecificBonusPlayableTables(List<PlayableTable> tableSpecificBonusPlayableTables) {
        Internal.checkElementsNotNull(tableSpecificBonusPlayableTables);
        this.tableSpecificBonusPlayableTables = tableSpecificBonusPlayableTables;
        return this;
      }

      @Override
      public BonusDialog build() {
        // The constructor copies both lists, so the builder can be reused or changed after build()
        // without affecting the result.
        return new BonusDialog(dialogType, gameSpecificBonusGameTypes, tableSpecificBonusPlayableTables, super.buildUnknownFields());
      }
    }
  }

  /**
   * Fields are public and may be set directly as well as through the chained setters; either way
   * build() reads them as they stand.
   */
  public static final class Builder extends Message.Builder<ShowDialogNotification, Builder> {
    public MessageHeader header;

    public Type type;

    public String dialogId;

    public String message;

    public ResponsibleGamingDialog responsibleGamingDialog;

    public BonusDialog bonusDialog;

    public String actionId;

    /**
     * Holds no defaults: every field starts null.
     */
    public Builder() {
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder dialogId(String dialogId) {
      this.dialogId = dialogId;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    /**
     * The payload is stored by reference; PlayableTable and dialog messages are immutable, so
     * sharing one instance between builders is harmless.
     */
    public Builder responsibleGamingDialog(ResponsibleGamingDialog responsibleGamingDialog) {
      this.responsibleGamingDialog = responsibleGamingDialog;
      return this;
    }

    public Builder bonusDialog(BonusDialog bonusDialog) {
      this.bonusDialog = bonusDialog;
      return this;
    }

    public Builder actionId(String actionId) {
      this.actionId = actionId;
      return this;
    }

    /**
     * No field is required, so build() on a fresh Builder returns a message whose seven fields are
     * all null, with only the unknown fields added through addUnknownFields.
     */
    @Override
    public ShowDialogNotification build() {
      return new ShowDialogNotification(header, type, dialogId, message, responsibleGamingDialog, bonusDialog, actionId, super.buildUnknownFields());
    }
  }
}
