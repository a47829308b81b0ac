/*
 * Plays streams through one shared LibVLC instance and renders them into a SurfaceView placed
 * inside a VideoParent. getInstance returns a single player whose constructor registers a handler
 * for LibVLC player events; setVideoParent must then be called so the surface exists and its
 * callback can attach it to LibVLC. Play and stop requests run in submission order on a one-thread
 * executor. Size reports from LibVLC go through VLCCallback to VideoParent.setVideoParams, which
 * writes the dimensions back into this player and resizes the views, while playback events are
 * forwarded to an IVideoInteractionCallbacks.
 */
package com.bralevo.live.videoplayer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bralevo.live.logic.Consts;
import com.bralevo.live.newlive2.statistic.StatisticEventListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

public class VLCVideoPlayer extends AVideoPlayer{

    private static final String TAG = "VLCVideoPlayer";

    /**
     * Singleton held by getInstance and cleared by destroy, so the next getInstance after destroy
     * builds a fresh player.
     */
    private static VLCVideoPlayer instance;

    /**
     * A single worker thread keeps play and stop calls in the order they were submitted and off
     * the caller's thread; being static, it outlives destroy.
     */
    private static ExecutorService videoExecutor = Executors.newFixedThreadPool(1);
    /**
     * Created at class initialisation, so it posts to the Looper of whichever thread first loads
     * this class; being static, resetFpsCheck clears checks scheduled by any player instance.
     */
    private static Handler fpsCheckHandler = new Handler();

    //libvlc
    private LibVLC libVLC;
    private int width;
    private int height;
    private int visibleWidth;
    private int visibleHeight;
    /**
     * URL last handed to playMRL, or empty after stop; written on the executor thread and read
     * later by the delayed playbackStarted post.
     */
    private String playingNow = "";

    private final Handler eventHandler = new VideoPlayerEventHandler();
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceCallback();
    private VLCCallback mVLCCallback = new VLCCallback();
    private final TimeoutHandler mTimeoutHandler = new TimeoutHandler();

    public SurfaceHolder surfaceHolder;
    private VideoParent videoParent;
    private IVideoInteractionCallbacks interactionCallbacks;

    private VLCVideoPlayer() {

        try {
            // If getting or initialising LibVLC fails, the error is only logged and libVLC stays
            // null, which isPlaying and detachVideoParent check for.
            libVLC = getLibVlcInstance();
        } catch (LibVlcException e) {
            Log.e(TAG, "error obtaining org.videolan.libvlc instance");
        }

        EventHandler em = EventHandler.getInstance();
        // Registers for LibVLC's player events; destroyInner removes this same handler.
        em.addHandler(eventHandler);
        mVLCCallback.setPlayer(this);
        interactionCallbacks = new VideoInteractionCallbacks();
    }

    /**
     * Creates the player on the first call and returns that same object until destroy clears it.
     */
    public static VLCVideoPlayer getInstance() {
        VLCVideoPlayer player;
        if (instance == null) {
            player = new VLCVideoPlayer();
            instance = player;
        } else {
            player = instance;
        }
        return player;
    }

    /**
     * Must run before any surface can be attached: it inserts a new SurfaceView at child index 0
     * of the parent, keeps the screen on while it is shown, and registers the callback that
     * attaches it to LibVLC when it is created or changed. The parent is also stored as the base
     * class's videoView.
     */
    public void setVideoParent(VideoParent videoParent) {
        this.videoParent = videoParent;
        this.videoView = videoParent;
        SurfaceView surface = new SurfaceView(videoParent.getContext());
        videoParent.addView(surface, 0);
        surfaceHolder = surface.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(mSurfaceCallback);
    }

    /**
     * Reuses a LibVLC instance that already exists and calls init only on a newly obtained one, so
     * creating a player again after destroy does not initialise it twice.
     */
    private static LibVLC getLibVlcInstance() throws LibVlcException {
        LibVLC instance = LibVLC.getExistingInstance();
        if(instance == null){
            instance = LibVLC.getInstance();
            instance.init();
        }
        return instance;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getVisibleWidth() {
        return visibleWidth;
    }

    @Override
    public int getVisibleHeight() {
        return visibleHeight;
    }

    /**
     * Called from VideoParent.setVideoParams with the visible frame size reported by LibVLC.
     */
    void setVisibleVideoWidthAndHeight(int visibleWidth,int visibleHeight){
        this.visibleWidth=visibleWidth;
        this.visibleHeight=visibleHeight;
    }

    @Override
    public void detachVideoParent() {
        if (libVLC != null) {
            libVLC.detachSurface();
        }
    }

    @Override
    public String getCurrentlyPlaying() {
        return playingNow;
    }

    @Override
    public void playStream(final String url, boolean withTimeout) {

        // Null or empty URLs and the debug switch make this a no-op, so no timeout is armed
        // either.
        if (Consts.DEBUG_TURN_OFF_VIDEO || TextUtils.isEmpty(url)) {
            return;
        }

        Log.d(TAG, "Url is playing: " + url);

        videoExecutor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // A running stream is stopped, its audio output closed and pending FPS
                        // checks dropped before the new URL is opened.
                        if(isPlaying()) {
                            libVLC.stop();
                            libVLC.closeAout();
                            resetFpsCheck();
                        }
                        libVLC.playMRL(url);
                        // Set only after playMRL returns, so getCurrentlyPlaying keeps the old URL
                        // while the switch is still queued.
                        playingNow = url;
                    }
                }
        );

        // The timeout is armed on the caller's thread right away, not when the executor actually
        // starts the stream.
        if(withTimeout) {
            mTimeoutHandler.setupTimeout();
        }
    }

    @Override
    public void stop() {

        // Queued behind any pending playStream, so a stop issued right after a play takes effect
        // after it.
        videoExecutor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        libVLC.stop();
                        libVLC.closeAout();
                        playingNow = "";
                    }
                }
        );

        // FPS checks and the timeout are cancelled immediately, before the queued stop runs.
        resetFpsCheck();
        mTimeoutHandler.resetTimeout();

    }

    @Override
    public void resetFpsCheck() {
        fpsCheckHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startFpsCheck() {
        // The first check runs 10 seconds later with whichever LibVLC instance exists at this
        // moment, and the runnable is given the same static handler.
        fpsCheckHandler.postDelayed(new VlcFPSCheckRunnable(LibVLC.getExistingInstance(),fpsCheckHandler), 10000L);
    }

    /**
     * Acts on the static singleton rather than on this object, and clears it so getInstance makes
     * a new player.
     */
    @Override
    public void destroy() {
        if (instance != null){
            instance.destroyInner();
            instance = null;
        }
    }

    @Override
    public void setStatisticEventListener(StatisticEventListener statisticEventListener) {
        //do nothing
    }

    /**
     * Queues a stop, detaches the surface and drops the surface callback only when LibVLC was
     * obtained; the event handler is unregistered in every case.
     */
    private void destroyInner() {
        if(libVLC != null) {
            stop();
            libVLC.detachSurface();
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(mSurfaceCallback);
            }

        }
        EventHandler em = EventHandler.getInstance();
        em.removeHandler(eventHandler);
    }

    @Override
    public boolean isPlaying() {
        return libVLC != null && libVLC.isPlaying();
    }

    private class VideoPlayerEventHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // The event code is read from the "event" key of the message's data bundle.
            switch (msg.getData().getInt("event")) {

                case EventHandler.MediaPlayerPlaying:
                    Log.i(TAG, "MediaPlayerPlaying");
                    break;

                case EventHandler.MediaPlayerPaused:
                    Log.i(TAG, "MediaPlayerPaused");
                    break;

                case EventHandler.MediaPlayerStopped:
                    interactionCallbacks.playerStopped();
                    Log.i(TAG, "MediaPlayerStopped");
                    break;

                case EventHandler.MediaPlayerEncounteredError:
                    Log.i(TAG, "MediaPlayerEncounteredError");
                    // An error is passed to the callbacks only if the shared LibVLC is not playing
                    // at that moment; errors while playback continues are just logged.
                    final LibVLC libVLC = LibVLC.getExistingInstance();
                    if (libVLC != null && !libVLC.isPlaying()) {
                        interactionCallbacks.videoError();
                    }
                    break;

                case EventHandler.MediaPlayerVout:
                    Log.i(TAG, "MediaPlayerVout");
                    // playbackStarted fires one second after video output appears and reads
                    // playingNow at that later time, so it reports the URL current then.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interactionCallbacks.playbackStarted(playingNow);
                        }
                    }, 1000);
                    break;

                case EventHandler.MediaPlayerEndReached:
                    break;
                case EventHandler.MediaPlayerTimeChanged:
                    break;
                case EventHandler.MediaPlayerPositionChanged:
                    break;
                default:
                    // Unknown event codes are logged in hexadecimal.
                    Log.e(TAG, String.format("Event not handled (0x%x)",
                            msg.getData().getInt("event")));
                    break;
            }
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
                                   int height) {
            // The surface is reattached on every size or format change as well as on creation,
            // each time with VLCCallback to receive size reports.
            libVLC.attachSurface(surfaceholder.getSurface(), mVLCCallback);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            libVLC.attachSurface(holder.getSurface(), mVLCCallback);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    /**
     * Receives LibVLC's surface size reports and hands them to the VideoParent on the thread that
     * created this object's handler.
     */
    private class VLCCallback implements  IVideoPlayer{

        private WeakReference<VLCVideoPlayer> player;
        /**
         * Bound to the Looper of the thread that constructs the player, so setVideoParams and the
         * view resizing it triggers run there rather than on whatever thread calls setSurfaceSize.
         */
        private Handler handler=new Handler();

        public void setPlayer(VLCVideoPlayer player) {
            this.player = new WeakReference<VLCVideoPlayer>(player);
        }

        @Override
        public void setSurfaceSize(final int width, final int height, final int visible_width, final int visible_height, final int sar_num, final int sar_den) {
            Log.w(TAG, String.format("setSurfaceSize: w%d h%d, vw%d vh%d",width,height,visible_width,visible_height));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The weak reference lets the work be skipped when no player is reachable;
                    // videoParent is then read from the enclosing player.
                    VLCVideoPlayer videoPlayer=player!=null? player.get():null;
                    if(videoPlayer!=null) {
                        if(videoParent!=null) {
                            videoParent.setVideoParams(width,height,visible_width,visible_height,sar_num,sar_den);
                        }
                    }
                }
            });

        }

        @Override
        public void eventHardwareAccelerationError() {
            Log.e(TAG,"Hardware acceleration error!!!");
        }
    }

    /**
     * Called from VideoParent.setVideoParams with the full decoded frame size.
     */
    void setVideoWidthAndHeight(int width,int height){
        this.width=width;
        this.height=height;
    }



}
