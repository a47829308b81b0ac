/*
 * Lists the jackpot kinds a message can name. Each constant maps to its protobuf enum number
 * through getValue, and fromValue maps the number back.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JackpotType implements WireEnum {
  NO_JACKPOT(0),

  AGE_OF_GODS(1);

  public static final ProtoAdapter<JackpotType> ADAPTER = ProtoAdapter.newEnumAdapter(JackpotType.class);

  private final int value;

  private JackpotType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static JackpotType fromValue(int value) {
    // Only 0 and 1 are known; any other number returns null.
    switch (value) {
      case 0: return NO_JACKPOT;
      case 1: return AGE_OF_GODS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
