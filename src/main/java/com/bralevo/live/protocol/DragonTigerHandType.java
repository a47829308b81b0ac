/*
 * Names the two Dragon Tiger hands, Dragon as 0 and Tiger as 1, for use in protocol messages
 * through ADAPTER.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DragonTigerHandType implements WireEnum {
  DT_HAND_DRAGON(0),
  DT_HAND_TIGER(1);

  public static final ProtoAdapter<DragonTigerHandType> ADAPTER = ProtoAdapter.newEnumAdapter(DragonTigerHandType.class);

  private final int value;

  private DragonTigerHandType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Any number but 0 or 1 maps to null.
   */
  public static DragonTigerHandType fromValue(int value) {
    switch (value) {
      case 0: return DT_HAND_DRAGON;
      case 1: return DT_HAND_TIGER;
      default: return null;
    }
  }
}
