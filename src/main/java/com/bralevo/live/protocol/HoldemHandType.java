/*
 * Holdem hand positions numbered 0 to 2 within this game alone; in HandType the same three names
 * sit at 9 to 11.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HoldemHandType implements WireEnum {
  HOLDEM_HAND_DEALER(0),
  HOLDEM_HAND_PLAYER(1),
  HOLDEM_HAND_FLOOP(2);

  public static final ProtoAdapter<HoldemHandType> ADAPTER = ProtoAdapter.newEnumAdapter(HoldemHandType.class);

  private final int value;

  private HoldemHandType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Returns null for numbers outside 0 to 2.
   */
  public static HoldemHandType fromValue(int value) {
    switch (value) {
      case 0: return HOLDEM_HAND_DEALER;
      case 1: return HOLDEM_HAND_PLAYER;
      case 2: return HOLDEM_HAND_FLOOP;
      default: return null;
    }
  }
}
