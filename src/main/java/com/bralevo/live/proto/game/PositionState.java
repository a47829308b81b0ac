/*
 * Lists the occupancy states of a table seat as numbered protobuf enum values 1 to 3. fromValue
 * maps a wire number back to its constant and returns null for any other number, including 0.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PositionState implements WireEnum {
  FREE(1),

  RESERVED(2),

  OCCUPIED(3);

  public static final ProtoAdapter<PositionState> ADAPTER = ProtoAdapter.newEnumAdapter(PositionState.class);

  private final int value;

  private PositionState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PositionState fromValue(int value) {
    switch(value) {
      case 1: return FREE;
      case 2: return RESERVED;
      case 3: return OCCUPIED;
      default: return null;
    }
  }
}
