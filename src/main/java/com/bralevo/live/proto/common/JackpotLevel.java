/*
 * Wraps a single Age of Gods jackpot level as a Wire protobuf message whose only field, aogLevel,
 * is at tag 100. The nested enum maps each level constant to its wire number and back. equals and
 * hashCode compare that constant plus any unknown fields kept from decoding. Modified copies are
 * made through newBuilder() and build().
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JackpotLevel extends Message<JackpotLevel, JackpotLevel.Builder> {
  public static final ProtoAdapter<JackpotLevel> ADAPTER = ProtoAdapter.newMessageAdapter(JackpotLevel.class);

  private static final long serialVersionUID = 0L;

  /**
   * Declared only; neither the constructor nor the builder applies it, so an unset aogLevel stays
   * null.
   */
  public static final AgeOfGodsLevel DEFAULT_AOGLEVEL = AgeOfGodsLevel.AOG_POWER;

  @WireField(
      tag = 100,
      adapter = "com.bralevo.live.proto.common.JackpotLevel$AgeOfGodsLevel#ADAPTER"
  )
  public final AgeOfGodsLevel aogLevel;

  public JackpotLevel(AgeOfGodsLevel aogLevel) {
    this(aogLevel, ByteString.EMPTY);
  }

  public JackpotLevel(AgeOfGodsLevel aogLevel, ByteString unknownFields) {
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
    if (!(other instanceof JackpotLevel)) return false;
    JackpotLevel o = (JackpotLevel) other;
    // Null-safe on aogLevel, so two messages with no level set and the same unknown bytes are
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(aogLevel, o.aogLevel);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once: the hash of the unknown fields times 37, plus the level constant's hash, or 0
    // when the level is null.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (aogLevel != null ? aogLevel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JackpotLevel, Builder> {
    public AgeOfGodsLevel aogLevel;

    public Builder aogLevel(AgeOfGodsLevel aogLevel) {
      this.aogLevel = aogLevel;
      return this;
    }

    @Override
    public JackpotLevel build() {
      return new JackpotLevel(aogLevel, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers run from 1 for AOG_POWER to 4 for AOG_ULTIMATE_POWER, with EXTRA_POWER at 2 and
   * SUPER_POWER at 3.
   */
  public enum AgeOfGodsLevel implements WireEnum {
    AOG_POWER(1),

    AOG_EXTRA_POWER(2),

    AOG_SUPER_POWER(3),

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
      // Any number outside 1–4, including 0, returns null, and the caller must handle that case.
      switch (value) {
        case 1: return AOG_POWER;
        case 2: return AOG_EXTRA_POWER;
        case 3: return AOG_SUPER_POWER;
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
