/*
 * Background picture for a room, with its raw type string mapped to an orientation at construction
 * through VirtualRoomImageType.fromString.
 */
package com.bralevo.live.core.api;

public class VirtualRoomBackground {
    public final String picture;
    public final VirtualRoomImageType type;

    public VirtualRoomBackground(String picture, String type) {
        this.picture = picture;
        this.type = VirtualRoomImageType.fromString(type);
    }
}
