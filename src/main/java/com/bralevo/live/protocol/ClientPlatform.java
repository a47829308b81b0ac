/*
 * Maps each client platform kind to a fixed wire number from 0 to 4, so ADAPTER can encode a
 * constant as its getValue number.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientPlatform implements WireEnum {
  CLIENT_PLATFORM_FLASH(0),
  CLIENT_PLATFORM_MOBILE_NATIVE(1),
  CLIENT_PLATFORM_MOBILE_HTML5(2),
  CLIENT_PLATFORM_DOWNLOAD(3),
  CLIENT_PLATFORM_WEB(4);

  public static final ProtoAdapter<ClientPlatform> ADAPTER = ProtoAdapter.newEnumAdapter(ClientPlatform.class);

  private final int value;

  private ClientPlatform(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  /**
   * Reverse lookup of getValue: 4 gives CLIENT_PLATFORM_WEB, and any number outside 0 to 4 gives
   * null rather than an exception, so callers must check.
   */
  public static ClientPlatform fromValue(int value) {
    switch (value) {
      case 0: return CLIENT_PLATFORM_FLASH;
      case 1: return CLIENT_PLATFORM_MOBILE_NATIVE;
      case 2: return CLIENT_PLATFORM_MOBILE_HTML5;
      case 3: return CLIENT_PLATFORM_DOWNLOAD;
      case 4: return CLIENT_PLATFORM_WEB;
      default: return null;
    }
  }
}
