/*
 * Lists the eight positions of a wheel as a Wire protobuf enum, each carrying its wire number from
 * 0 to 7. ADAPTER encodes and decodes the constants by the numbers that getValue returns, and
 * fromValue maps a number back to its constant.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SpinWinWheelPosition implements WireEnum {
  SPIN_A_WIN_POSITION_1(0),

  SPIN_A_WIN_POSITION_2(1),

  SPIN_A_WIN_POSITION_5(2),

  SPIN_A_WIN_POSITION_10(3),

  SPIN_A_WIN_POSITION_20(4),

  SPIN_A_WIN_POSITION_40(5),

  SPIN_A_WIN_POSITION_X3(6),

  SPIN_A_WIN_POSITION_X8(7);

  public static final ProtoAdapter<SpinWinWheelPosition> ADAPTER = ProtoAdapter.newEnumAdapter(SpinWinWheelPosition.class);

  private final int value;

  private SpinWinWheelPosition(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number outside 0 to 7, for example 8 or -1, so callers must check the
   * result.
   */
  public static SpinWinWheelPosition fromValue(int value) {
    switch (value) {
      case 0: return SPIN_A_WIN_POSITION_1;
      case 1: return SPIN_A_WIN_POSITION_2;
      case 2: return SPIN_A_WIN_POSITION_5;
      case 3: return SPIN_A_WIN_POSITION_10;
      case 4: return SPIN_A_WIN_POSITION_20;
      case 5: return SPIN_A_WIN_POSITION_40;
      case 6: return SPIN_A_WIN_POSITION_X3;
      case 7: return SPIN_A_WIN_POSITION_X8;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
