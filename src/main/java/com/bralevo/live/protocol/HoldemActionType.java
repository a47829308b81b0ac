/*
 * Wire numbers for the two Holdem player actions, call as 0 and fold as 1, encoded through
 * ADAPTER.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HoldemActionType implements WireEnum {
  HOLDEM_ACTION_CALL(0),
  HOLDEM_ACTION_FOLD(1);

  public static final ProtoAdapter<HoldemActionType> ADAPTER = ProtoAdapter.newEnumAdapter(HoldemActionType.class);

  private final int value;

  private HoldemActionType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Numbers other than 0 and 1 return null.
   */
  public static HoldemActionType fromValue(int value) {
    switch (value) {
      case 0: return HOLDEM_ACTION_CALL;
      case 1: return HOLDEM_ACTION_FOLD;
      default: return null;
    }
  }
}
