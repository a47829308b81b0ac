/*
 * Stand-in for the old libvlc-android IVideoPlayer (org.videolan.libvlc): the callbacks LibVLC
 * makes to the view that shows its video.
 */
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);

    void eventHardwareAccelerationError();
}
