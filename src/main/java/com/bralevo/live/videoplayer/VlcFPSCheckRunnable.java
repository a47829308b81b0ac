/*
 * Supplies an FPS value to the base check runnable by differencing successive LibVLC.getFPS
 * readings.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;

import org.videolan.libvlc.LibVLC;

public class VlcFPSCheckRunnable extends AFPSCheckRunnable {

    LibVLC libVLC;
    /**
     * Reading from the previous call, starting at 0, so readings of 250 then 500 give 250 and 250.
     */
    float prevCountFrames=0;

    public VlcFPSCheckRunnable(LibVLC libVLC,Handler handler) {
        super(handler);
        this.libVLC=libVLC;
    }

    @Override
    protected float getFps() {
        float countFrames=libVLC.getFPS();
        float fps=countFrames-prevCountFrames;
        prevCountFrames=countFrames;
        return fps;
    }
}
