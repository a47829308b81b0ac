/*
 * Wire numbers for Holdem bet kinds; the numbers used are 0, 1 and 3, with no constant at 2.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HoldemBetType implements WireEnum {
  HOLDEM_BET_ANTE(0),
  HOLDEM_BET_AA(1),
  HOLDEM_BET_ACTION_CALL(3);

  public static final ProtoAdapter<HoldemBetType> ADAPTER = ProtoAdapter.newEnumAdapter(HoldemBetType.class);

  private final int value;

  private HoldemBetType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Since no case covers 2, fromValue(2) returns null, as does any number other than 0, 1 or 3.
   */
  public static HoldemBetType fromValue(int value) {
    switch (value) {
      case 0: return HOLDEM_BET_ANTE;
      case 1: return HOLDEM_BET_AA;
      case 3: return HOLDEM_BET_ACTION_CALL;
      default: return null;
    }
  }
}
