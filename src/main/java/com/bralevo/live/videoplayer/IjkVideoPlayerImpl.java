/*
 * Plays streams through one shared IjkVideoView-based player. setVideoView attaches the view and
 * must come before playback. playStream stops the current stream, points the view at the new URL
 * and restarts it, with an optional TimeoutHandler deadline. stop ends playback and cancels both
 * the timeout and the FPS checks. The FPS checks run on the Handler given to the first getInstance
 * call.
 */
package com.bralevo.live.videoplayer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.TableLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.newlive2.statistic.StatisticEventListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class IjkVideoPlayerImpl extends AVideoPlayer {
    IjkVideoView ijkVideoView;

    final Handler handler;
    final TimeoutHandler timeoutHandler = new TimeoutHandler();

    private IjkVideoPlayerImpl(Handler handler) {
        this.handler = handler;
    }

    static IjkVideoPlayerImpl instance;

    /**
     * Later calls return the existing instance and ignore their handler argument.
     */
    public static IjkVideoPlayerImpl getInstance(Handler handler) {
        if (instance == null) {
            instance = new IjkVideoPlayerImpl(handler);
        }
        return instance;
    }

    /**
     * A null view clears the render view, so isPlaying is false and the size getters return 0.
     * Otherwise the render view gets the R.id.surface id, and the HUD table is shown only when the
     * debug flag is set.
     */
    public void setVideoView(IjkVideoView ijkVideoView) {
        Log.e(TAG, "setVideoView " + ijkVideoView);
        this.ijkVideoView = ijkVideoView;
        if (ijkVideoView == null) {
            videoView = null;
        } else {
            ijkVideoView.setupErrorListener();
            videoView = ijkVideoView.getRenderView();
            videoView.setId(R.id.surface);
            TableLayout hudView = (TableLayout) ijkVideoView.findViewById(R.id.hud_view);
            if (hudView != null) {
                if (CommonApplication.getInstance().getConfig().debug.debugVideoHud) {
                    ijkVideoView.setHudView(hudView);
                } else {
                    hudView.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void setStatisticEventListener(StatisticEventListener statisticEventListener) {
        if (ijkVideoView != null) {
            ijkVideoView.setStatisticEventListener(statisticEventListener);
        }
    }


    /**
     * Unlike the base version, this scales against the decoded video size whether or not playback
     * is running.
     */
    @Override
    public float getWidthScale() {
        if (ijkVideoView != null) {
            return (float) ijkVideoView.getWidth() / getWidth();
        } else {
            return 1;
        }
    }

    @Override
    public float getHeightScale() {
        if (ijkVideoView != null) {
            return (float) ijkVideoView.getHeight() / getHeight();
        } else {
            return 1;
        }
    }

    @Override
    public int getVisibleWidth() {
        return getWidth();
    }

    @Override
    public int getVisibleHeight() {
        return getHeight();
    }

    @Override
    public boolean isPlaying() {
        return ijkVideoView == null ? false : ijkVideoView.isPlaying();
    }

    @Override
    public int getWidth() {
        return ijkVideoView == null ? 0 : ijkVideoView.getVideoWidth();
    }

    @Override
    public int getHeight() {
        return ijkVideoView == null ? 0 : ijkVideoView.getVideoHeight();
    }

    @Override
    public void detachVideoParent() {
        if (ijkVideoView != null)
            ijkVideoView.setRender(IjkVideoView.RENDER_NONE);
    }

    @Override
    public String getCurrentlyPlaying() {
        return ijkVideoView == null || ijkVideoView.getMrl() == null ? null : ijkVideoView.getMrl().toString();
    }


    static String TAG = IjkVideoPlayerImpl.class.getSimpleName();

    @Override
    public void playStream(String streamUrl, boolean withTimeout) {
        if (!TextUtils.isEmpty(streamUrl) && ijkVideoView != null) {
            Log.v(TAG, "playStream: " + streamUrl);
            stop();
            View view = ijkVideoView.getRenderView();
            ijkVideoView.removeView(view);
            ijkVideoView.setVideoPath(streamUrl);
            if (view != null) {
                ijkVideoView.addView(view, 0);
                ijkVideoView.start();
                if (withTimeout)
                    timeoutHandler.setupTimeout();
            }
        }
    }


    @Override
    public void stop() {
        Log.v(TAG, "stop");
        if (ijkVideoView != null) {
            Log.v(TAG, "ijkVideoView != null");
            // Playback is stopped only when in a playback state, but the FPS checks and timeout
            // are cancelled whenever a view is attached.
            if (ijkVideoView.isInPlaybackState()) {
                Log.v(TAG, "stopPlayback...");
                ijkVideoView.stopPlayback(true);
                ijkVideoView.setVideoURI(null);

            }
            resetFpsCheck();
            timeoutHandler.resetTimeout();
        }
    }

    @Override
    public void resetFpsCheck() {
        // This clears every callback and message on the shared handler, not just the FPS checker.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs an attached IjkVideoView, since getMediaPlayer is called on it directly. The first
     * check runs ten seconds after start; after that the checker reposts itself every second.
     */
    @Override
    public void startFpsCheck() {
        if (fpsCheckRunnable != null) {
            handler.removeCallbacks(fpsCheckRunnable);
        }
        IMediaPlayer baseMediaPlayer = ijkVideoView.getMediaPlayer();
        if (baseMediaPlayer != null) {

            if (fpsCheckerFactory != null) {
                fpsCheckRunnable = fpsCheckerFactory.newFpsChecker((IjkMediaPlayer) baseMediaPlayer, handler);
            } else {
                fpsCheckRunnable = new IjkFPSCheckRunnable((IjkMediaPlayer) baseMediaPlayer, handler);
            }
            handler.postDelayed(fpsCheckRunnable, 10000 /*after 10 secs at the start*/);
        }
    }

    /**
     * Needs the render view to be a TextureView. It copies the frame at half the video size,
     * scales it back up to full size without filtering and recycles the half-size copy.
     */
    public Bitmap getSnapshot() {
        TextureView videoView = (TextureView) this.videoView;
        Bitmap bitmap = videoView.getBitmap(getWidth() / 2, getHeight() / 2);
        if (bitmap == null) {
            bitmap = null;
        } else {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
            bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }
}
