/*
 * One numbering for hands across all games, 0 to 11, with HAND_TYPE_NONE at 0. The per-game hand
 * enums use their own numbers, so Dragon is 0 in DragonTigerHandType but 7 here, and numbers
 * cannot be copied between them.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HandType implements WireEnum {
  HAND_TYPE_NONE(0),
  HAND_BAC_BANKER(1),
  HAND_BAC_PLAYER(2),
  HAND_BJ_LEFT(3),
  HAND_BJ_RIGHT(4),
  HAND_BRAG_DEALER(5),
  HAND_BRAG_PLAYER(6),
  HAND_DT_DRAGON(7),
  HAND_DT_TIGER(8),
  HAND_HOLDEM_DEALER(9),
  HAND_HOLDEM_PLAYER(10),
  HAND_HOLDEM_FLOOP(11);

  public static final ProtoAdapter<HandType> ADAPTER = ProtoAdapter.newEnumAdapter(HandType.class);

  private final int value;

  private HandType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Unlisted numbers, such as 12, return null.
   */
  public static HandType fromValue(int value) {
    switch (value) {
      case 0: return HAND_TYPE_NONE;
      case 1: return HAND_BAC_BANKER;
      case 2: return HAND_BAC_PLAYER;
      case 3: return HAND_BJ_LEFT;
      case 4: return HAND_BJ_RIGHT;
      case 5: return HAND_BRAG_DEALER;
      case 6: return HAND_BRAG_PLAYER;
      case 7: return HAND_DT_DRAGON;
      case 8: return HAND_DT_TIGER;
      case 9: return HAND_HOLDEM_DEALER;
      case 10: return HAND_HOLDEM_PLAYER;
      case 11: return HAND_HOLDEM_FLOOP;
      default: return null;
    }
  }
}
