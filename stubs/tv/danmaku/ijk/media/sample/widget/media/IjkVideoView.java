/*
 * Stand-in for the ijkplayer sample app's IjkVideoView (tv.danmaku.ijk.media.sample.widget.media),
 * as the app customised it: a FrameLayout that holds a render view and drives an IjkMediaPlayer.
 * It shows no picture. It reports playback started, stopped and errors to the app through
 * VideoInteractionCallbacks (EVENT_VIDEO ON_START / ON_STOP / ON_ERROR), and play, stop and error
 * events to the StatisticEventListener it is given.
 */
package tv.danmaku.ijk.media.sample.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bralevo.live.newlive2.statistic.StatisticEventListener;
import com.bralevo.live.videoplayer.IVideoInteractionCallbacks;
import com.bralevo.live.videoplayer.VideoInteractionCallbacks;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Keeps a current and a target state: openVideo releases any old player and starts preparing a new
 * one, start() before the player is prepared only records the target, and onPrepared then starts
 * playback itself; an error sets both states to error until a new video is opened.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = IjkVideoView.class.getSimpleName();

    public static final int RENDER_NONE = 0;
    public static final int RENDER_TEXTURE_VIEW = 2;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final String[] STATE_NAMES = {"error", "idle", "preparing", "prepared", "playing"};

    private final IVideoInteractionCallbacks interactionCallbacks = new VideoInteractionCallbacks();
    private StatisticEventListener statisticEventListener;
    private boolean reportErrors;

    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private long openTime;
    private long timeToFirstByte;

    private View mRenderView;
    private TextView mHudText;

    public IjkVideoView(Context context) {
        super(context);
        setRender(RENDER_TEXTURE_VIEW);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRender(RENDER_TEXTURE_VIEW);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRender(RENDER_TEXTURE_VIEW);
    }

    /** RENDER_NONE removes the render view; any other value puts a TextureView in its place. */
    public void setRender(int render) {
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
        }
        if (render == RENDER_NONE) {
            return;
        }
        // Any value other than RENDER_NONE gives a TextureView here, unlike the ijkplayer sample,
        // where RENDER_SURFACE_VIEW gives a SurfaceView-based render view.
        mRenderView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // This view never passes a video size to the shared helper, so both sizes stay 0
                // and the render view takes the size its parent's measure spec gives, or 0 when
                // the spec is unspecified; the ijkplayer sample passes the player's reported video
                // size to its render view, which then keeps the video's aspect ratio.
                MeasureHelper measureHelper = MeasureHelper.getInstance(this);
                measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
            }
        };
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public View getRenderView() {
        return mRenderView;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    public Uri getMrl() {
        return mUri;
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        release();
        mMediaPlayer = new IjkMediaPlayer();
        bindPlayer(mMediaPlayer);
        try {
            mMediaPlayer.setDataSource(mUri.toString());
            openTime = SystemClock.elapsedRealtime();
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
        updateHud();
    }

    private void bindPlayer(IMediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mCurrentState = STATE_PREPARED;
                timeToFirstByte = SystemClock.elapsedRealtime() - openTime;
                if (mTargetState == STATE_PLAYING) {
                    start();
                }
                updateHud();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.w(TAG, "Error: " + what + "," + extra);
                IjkVideoView.this.onError(what);
                return true;
            }
        });
    }

    private void onError(int what) {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
        if (statisticEventListener != null) {
            statisticEventListener.sendErrorEvent(what);
        }
        if (reportErrors) {
            interactionCallbacks.videoError();
        }
        updateHud();
    }

    /** From here on, playback errors are reported to the app. */
    public void setupErrorListener() {
        reportErrors = true;
    }

    public void setStatisticEventListener(StatisticEventListener statisticEventListener) {
        this.statisticEventListener = statisticEventListener;
    }

    public void start() {
        if (isInPlaybackState() && mCurrentState != STATE_PLAYING) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            String url = mUri.toString();
            if (statisticEventListener != null) {
                statisticEventListener.sendPlayEvent(url, String.valueOf(timeToFirstByte));
            }
            interactionCallbacks.playbackStarted(url);
            updateHud();
        }
        mTargetState = STATE_PLAYING;
    }

    /** Stops and releases the player; with notify, the stop is reported to the app. */
    public void stopPlayback(boolean notify) {
        if (mMediaPlayer != null) {
            boolean wasPlaying = mCurrentState == STATE_PLAYING;
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            if (notify) {
                if (wasPlaying && statisticEventListener != null) {
                    // Nothing is buffered by this player, so there are no buffering counts.
                    statisticEventListener.sendStopEvent(0, 0, mUri == null ? null : mUri.toString());
                }
                interactionCallbacks.playerStopped();
            }
            updateHud();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
    }

    public boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getVideoWidth() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoHeight();
    }

    public IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** Takes over a player from another view; its events come to this view from now on. */
    public void setMediaPlayer(IMediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        if (mediaPlayer != null) {
            bindPlayer(mediaPlayer);
        }
    }

    public void setHudView(TableLayout hudView) {
        mHudText = new TextView(getContext());
        TableRow row = new TableRow(getContext());
        row.addView(mHudText);
        hudView.addView(row);
        updateHud();
    }

    private void updateHud() {
        if (mHudText != null) {
            mHudText.setText(STATE_NAMES[mCurrentState + 1] + "\n" + (mUri == null ? "" : mUri.toString()));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.uri = mUri == null ? null : mUri.toString();
        state.currentState = mCurrentState;
        state.targetState = mTargetState;
        state.openTime = openTime;
        state.timeToFirstByte = timeToFirstByte;
        return state;
    }

    /** The playback state is taken over only along with a player (see setMediaPlayer). */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (mMediaPlayer != null) {
            mUri = savedState.uri == null ? null : Uri.parse(savedState.uri);
            mCurrentState = savedState.currentState;
            mTargetState = savedState.targetState;
            openTime = savedState.openTime;
            timeToFirstByte = savedState.timeToFirstByte;
            updateHud();
        }
    }

    static class SavedState extends BaseSavedState {
        String uri;
        int currentState;
        int targetState;
        long openTime;
        long timeToFirstByte;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            uri = in.readString();
            currentState = in.readInt();
            targetState = in.readInt();
            openTime = in.readLong();
            timeToFirstByte = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(uri);
            out.writeInt(currentState);
            out.writeInt(targetState);
            out.writeLong(openTime);
            out.writeLong(timeToFirstByte);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
