/*
 * Assigns wire numbers to game groups, with GAME_GROUP_ANY at 0 and each specific group from 1 to
 * 10. ADAPTER encodes each constant as its getValue number.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * game group
 */

public enum GameGroup implements WireEnum {
  GAME_GROUP_ANY(0),
  /**
   * Roulette
   */
  GAME_GROUP_ROL(1),
  /**
   * Hi/Lo
   */
  GAME_GROUP_HILO(2),
  /**
   * Blackjack
   */
  GAME_GROUP_BJ(3),
  /**
   * Baccarat
   */
  GAME_GROUP_BAC(4),
  /**
   * Lottery
   */
  GAME_GROUP_LOT(5),
  /**
   * Brag
   */
  GAME_GROUP_BRAG(6),
  /**
   * Holdem
   */
  GAME_GROUP_HOLDEM(7),
  /**
   * Dragon Tiger
   */
  GAME_GROUP_DRAGON_TIGER(8),
  /**
   * Spin-A-Win
   */
  GAME_GROUP_SPIN_A_WIN(9),
  /**
   * Unlimited Blackjack
   */
  GAME_GROUP_UNLIMITED_BLACKJACK(10);

  public static final ProtoAdapter<GameGroup> ADAPTER = ProtoAdapter.newEnumAdapter(GameGroup.class);

  private final int value;

  private GameGroup(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Keep this switch in step with the constructor numbers, since a constant missing here is never
   * returned by fromValue. Unlisted numbers such as 11 return null, while 0 returns GAME_GROUP_ANY
   * rather than null.
   */
  public static GameGroup fromValue(int value) {
    switch (value) {
      case 0: return GAME_GROUP_ANY;
      case 1: return GAME_GROUP_ROL;
      case 2: return GAME_GROUP_HILO;
      case 3: return GAME_GROUP_BJ;
      case 4: return GAME_GROUP_BAC;
      case 5: return GAME_GROUP_LOT;
      case 6: return GAME_GROUP_BRAG;
      case 7: return GAME_GROUP_HOLDEM;
      case 8: return GAME_GROUP_DRAGON_TIGER;
      case 9: return GAME_GROUP_SPIN_A_WIN;
      case 10: return GAME_GROUP_UNLIMITED_BLACKJACK;
      default: return null;
    }
  }
}
