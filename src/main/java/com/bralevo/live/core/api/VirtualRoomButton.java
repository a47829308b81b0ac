/*
 * Immutable button description: picture, color, outer and inner width and height, orientation, and
 * a flag named disableRoomName.
 */
package com.bralevo.live.core.api;

public class VirtualRoomButton {
    public final String picture;
    public final String color;
    public final int width;
    public final int height;
    public final int innerWidth;
    public final int innerHeight;
    public final VirtualRoomImageType type;
    public final boolean disableRoomName;

    public VirtualRoomButton(String picture, String color, int width, int height, int innerWidth, int innerHeight, String type, boolean disableRoomName) {
        this.picture = picture;
        this.color = color;
        this.width = width;
        this.height = height;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        // Unknown type strings become Invalid; a null string throws NullPointerException from the
        // String switch.
        this.type = VirtualRoomImageType.fromString(type);
        this.disableRoomName = disableRoomName;
    }
}
