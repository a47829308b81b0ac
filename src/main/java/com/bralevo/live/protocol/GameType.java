/*
 * Wire numbers 0 to 15 for game types, a longer list than GameGroup's 0 to 10. The numbers do not
 * line up between the two: blackjack is 2 here but 3 in GameGroup, and baccarat is 3 here but 4
 * there.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * game type
 */

public enum GameType implements WireEnum {
  /**
   * GAME_TYPE_ANY is a real constant at 0, so fromValue(0) returns it rather than null.
   */
  GAME_TYPE_ANY(0),
  GAME_TYPE_ROSZ(1),
  /**
   * Blackjack
   */
  GAME_TYPE_BJ(2),
  /**
   * Baccarat
   */
  GAME_TYPE_BAC(3),
  /**
   * High Low
   */
  GAME_TYPE_HILO(4),
  /**
   * Roulette french
   */
  GAME_TYPE_ROF(5),
  GAME_TYPE_ROD(6),
  /**
   * Lottery
   */
  GAME_TYPE_LOT3(7),
  /**
   * Brag
   */
  GAME_TYPE_BRAG(8),
  /**
   * Holdem
   */
  GAME_TYPE_HOLDEM(9),
  /**
   * Dragon Tiger
   */
  GAME_TYPE_DRAGON_TIGER(10),
  GAME_TYPE_NC_BAC(11),
  /**
   * Spin-A-Win
   */
  GAME_TYPE_SPIN_A_WIN(12),
  GAME_TYPE_ROULETTE_SZ_JACKPOT(13),
  GAME_TYPE_ROULETTE_FRENCH_JACKPOT(14),
  /**
   * Unlimited Blackjack
   */
  GAME_TYPE_UNLIMITED_BLACKJACK(15);

  public static final ProtoAdapter<GameType> ADAPTER = ProtoAdapter.newEnumAdapter(GameType.class);

  private final int value;

  private GameType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Decodes 0 to 15; for example 11 gives GAME_TYPE_NC_BAC and 14 gives
   * GAME_TYPE_ROULETTE_FRENCH_JACKPOT, while 16 or any negative number returns null.
   */
  public static GameType fromValue(int value) {
    switch (value) {
      case 0: return GAME_TYPE_ANY;
      case 1: return GAME_TYPE_ROSZ;
      case 2: return GAME_TYPE_BJ;
      case 3: return GAME_TYPE_BAC;
      case 4: return GAME_TYPE_HILO;
      case 5: return GAME_TYPE_ROF;
      case 6: return GAME_TYPE_ROD;
      case 7: return GAME_TYPE_LOT3;
      case 8: return GAME_TYPE_BRAG;
      case 9: return GAME_TYPE_HOLDEM;
      case 10: return GAME_TYPE_DRAGON_TIGER;
      case 11: return GAME_TYPE_NC_BAC;
      case 12: return GAME_TYPE_SPIN_A_WIN;
      case 13: return GAME_TYPE_ROULETTE_SZ_JACKPOT;
      case 14: return GAME_TYPE_ROULETTE_FRENCH_JACKPOT;
      case 15: return GAME_TYPE_UNLIMITED_BLACKJACK;
      default: return null;
    }
  }
}
