/*
 * Stand-in for the old libvlc-android LibVLC (org.videolan.libvlc), a native media player. It
 * shows no picture and plays no sound: playMRL opens the stream through the stand-in
 * IjkMediaPlayer (which reports a stream it cannot open as an error) and reports Playing and Vout,
 * or EncounteredError, through EventHandler; stop reports Stopped.
 */
package org.videolan.libvlc;

import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LibVLC {
    private static LibVLC instance;

    private boolean initialized;
    private IjkMediaPlayer player;
    private Surface surface;
    private IVideoPlayer videoPlayer;

    public static synchronized LibVLC getExistingInstance() {
        return instance;
    }

    public static synchronized LibVLC getInstance() throws LibVlcException {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }

    public synchronized void init() throws LibVlcException {
        initialized = true;
    }

    public synchronized void playMRL(String mrl) {
        if (!initialized) {
            return;
        }
        releasePlayer();
        final IjkMediaPlayer newPlayer = new IjkMediaPlayer();
        player = newPlayer;
        newPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.start();
                EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying);
                EventHandler.getInstance().callback(EventHandler.MediaPlayerVout);
            }
        });
        newPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                synchronized (LibVLC.this) {
                    if (player == newPlayer) {
                        releasePlayer();
                    }
                }
                EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError);
                return true;
            }
        });
        try {
            newPlayer.setDataSource(mrl);
            newPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            releasePlayer();
            EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** There is no audio output to close. */
    public void closeAout() {
    }

    /** The video is shown nowhere; the surface and its view are only kept. */
    public synchronized void attachSurface(Surface surface, IVideoPlayer videoPlayer) {
        this.surface = surface;
        this.videoPlayer = videoPlayer;
    }

    public synchronized void detachSurface() {
        surface = null;
        videoPlayer = null;
    }

    /** No picture is decoded, so there is no chroma. */
    public String getChroma() {
        return "";
    }

    /** Frames displayed so far: none. */
    public float getFPS() {
        return 0f;
    }

    /** No picture is decoded, so there is nothing to take a snapshot of. */
    public int[] takeSnapshot(int width, int[][] rects) {
        return null;
    }
}
