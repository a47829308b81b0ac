/*
 * Wire numbers for Holdem limit kinds, HOLDEM_LIMIT_ANTE as 0 and HOLDEM_LIMIT_AA as 1, the same
 * numbers as the first two HoldemBetType constants.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HoldemLimitType implements WireEnum {
  HOLDEM_LIMIT_ANTE(0),
  HOLDEM_LIMIT_AA(1);

  public static final ProtoAdapter<HoldemLimitType> ADAPTER = ProtoAdapter.newEnumAdapter(HoldemLimitType.class);

  private final int value;

  private HoldemLimitType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Returns null for any number but 0 or 1.
   */
  public static HoldemLimitType fromValue(int value) {
    switch (value) {
      case 0: return HOLDEM_LIMIT_ANTE;
      case 1: return HOLDEM_LIMIT_AA;
      default: return null;
    }
  }
}
