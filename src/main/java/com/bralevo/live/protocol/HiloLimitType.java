/*
 * Single Hi/Lo limit kind, HILO_LIMIT_POSITION at wire number 0, encoded through ADAPTER.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Hi/Lo
 */

public enum HiloLimitType implements WireEnum {
  HILO_LIMIT_POSITION(0);

  public static final ProtoAdapter<HiloLimitType> ADAPTER = ProtoAdapter.newEnumAdapter(HiloLimitType.class);

  private final int value;

  private HiloLimitType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Only 0 decodes; every other number returns null.
   */
  public static HiloLimitType fromValue(int value) {
    switch (value) {
      case 0: return HILO_LIMIT_POSITION;
      default: return null;
    }
  }
}
