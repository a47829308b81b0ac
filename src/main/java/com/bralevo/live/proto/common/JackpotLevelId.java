/*
 * Identifies one Age of Gods jackpot level as a Wire protobuf message with a single enum field at
 * tag 100. It has its own nested AgeOfGodsLevel enum, separate from the one in JackpotLevel.
 * equals and hashCode compare that constant and the unknown fields, and the hash is cached. Copies
 * go through newBuilder() and build().
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotLevelId extends Message<JackpotLevelId, JackpotLevelId.Builder> {
  public static final ProtoAdapter<JackpotLevelId> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotLevelId.class);

  private static final long serialVersionUID = 0L;

  /**
   * Declared only; an unset aogLevel stays null after build().
   */
  public static final AgeOfGodsLevel DEFAULT_AOGLEVEL = AgeOfGodsLevel.AOG_POWER;

  @WireField(
      tag = 100,
      adapter = "com.bralevo.live.proto.common.JackpotLevelId$AgeOfGodsLevel#ADAPTER"
  )
  public final AgeOfGodsLevel aogLevel;

  public JackpotLevelId(AgeOfGodsLevel aogLevel) {
    this(aogLevel, ByteString.EMPTY);
  }

  public JackpotLevelId(AgeOfGodsLevel aogLevel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.aogLevel = aogLevel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.aogLevel = aogLevel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JackpotLevelId)) return false;
    JackpotLevelId o = (JackpotLevelId) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(aogLevel, o.aogLevel);
  }

  @Override
  public int hashCode() {
    // Cached after the first call: the unknown-field hash times 37, plus the level's hash or 0 for
    // null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (aogLevel != null ? aogLevel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JackpotLevelId, Builder> {
    public AgeOfGodsLevel aogLevel;

    public Builder aogLevel(AgeOfGodsLevel aogLevel) {
      this.aogLevel = aogLevel;
      return this;
    }

    @Override
    public JackpotLevelId build() {
      return new JackpotLevelId(aogLevel, super.buildUnknownFields());
    }
  }

  /**
   * This enum numbers SUPER_POWER 2 and EXTRA_POWER 3, the reverse of JackpotLevel.AgeOfGodsLevel.
   * The same wire number therefore names a different constant in each enum.
   */
  public enum AgeOfGodsLevel implements WireEnum {
    AOG_POWER(1),

    AOG_SUPER_POWER(2),

    AOG_EXTRA_POWER(3),

    AOG_ULTIMATE_POWER(4);

    public static final ProtoAdapter<AgeOfGodsLevel> ADAPTER = ProtoAdapter.newEnumAdapter(AgeOfGodsLevel.class);

    private final int value;

    private AgeOfGodsLevel(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AgeOfGodsLevel fromValue(int value) {
      // Numbers other than 1–4 give null; for example, 5 or 0 returns null rather than throwing.
      switch (value) {
        case 1: return AOG_POWER;
        case 2: return AOG_SUPER_POWER;
        case 3: return AOG_EXTRA_POWER;
        case 4: return AOG_ULTIMATE_POWER;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
