/*
 * Fixed wire numbers for device families; ADAPTER encodes each constant as its getValue number.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceFamily implements WireEnum {
  SMARTPHONE(0),
  TABLET(1),
  DESKTOP(2);

  public static final ProtoAdapter<DeviceFamily> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceFamily.class);

  private final int value;

  private DeviceFamily(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2, for example 3.
   */
  public static DeviceFamily fromValue(int value) {
    switch (value) {
      case 0: return SMARTPHONE;
      case 1: return TABLET;
      case 2: return DESKTOP;
      default: return null;
    }
  }
}
