/*
 * Maps three golden-chip outcomes to the fixed wire integers 0, 1 and 2. fromValue reverses
 * getValue and returns null for any other integer, such as 3, so callers must check for null.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GoldenChipOutcome implements WireEnum {
  DEDUCTED(0),

  LOST(1),

  RETURNED(2);

  public static final ProtoAdapter<GoldenChipOutcome> ADAPTER = ProtoAdapter.newEnumAdapter(GoldenChipOutcome.class);

  private final int value;

  private GoldenChipOutcome(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static GoldenChipOutcome fromValue(int value) {
    switch (value) {
      case 0: return DEDUCTED;
      case 1: return LOST;
      case 2: return RETURNED;
      default: return null;
    }
  }
}
