/*
 * Shows the lobby screen: a video area with a tappable overlay of table shapes, a row of
 * virtual-room buttons and a logo, all kept in step with lobby state through the application's
 * event queue. onCreateView builds the views and registers the event listener, while onResume,
 * onPause and onHiddenChanged start and stop the stream. Video events switch between a static stub
 * image, a loading view and the playing video. Once the video-size event has arrived,
 * updateOverlay downloads the overlay image in a background task, scales it and its areas to the
 * video frame, and hands both to the clickable area. A tap on a table shape either joins the table
 * or opens a waiting-list dialog.
 */
package com.bralevo.live.ui.fragments;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.Area;
import com.bralevo.live.core.api.VirtualRoomButton;
import com.bralevo.live.core.api.VirtualRoomImageType;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.dialogs.WaitingListDialogFragment;
import com.bralevo.live.ui.views.ClickableAreaView;
import com.bralevo.live.ui.views.ShrinkingTextView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class CategoriesLobbyFragment extends Fragment {

    /**
     * Room-button limit: when more rooms than this exist, the last slot becomes an "other rooms"
     * button instead of a room.
     */
    public static final int VIRTUAL_ROOM_MAX_NUMBER = 3;

    /**
     * Set by the video-size event; updateOverlay starts the overlay download only once this is
     * true, and nothing here resets it.
     */
    boolean videoSizeArrived = false;
    private AVideoPlayer videoPlayer;
    protected View lobby;
    protected IjkVideoView mVideoParent;
    protected ClickableAreaView clickableArea;
    protected ImageView videoStub;
    protected View loadingView;
    private ImageView bralevoLogo;
    /**
     * Created without a looper argument, so it runs posted work on the looper of the thread that
     * constructs the fragment; the logo and room updates from event callbacks go through it.
     */
    private final Handler postHandler = new Handler();
    /**
     * Factor applied to the frame height when InitImageOverlayTask scales the overlay; the
     * video-size event sets it to 1.
     */
    private float scale = 1f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        videoPlayer = CommonApplication.getPlayerInstance();
        lobby = inflater.inflate(R.layout.categories_lobby_layout,
                container, false);
        mVideoParent = (IjkVideoView) lobby.findViewById(R.id.video_parent);
        // The shared player is given this fragment's video view only outside a game, that is, when
        // this is not the floating lobby.
        if (!isFloatingLobby())
            ((IjkVideoPlayerImpl) videoPlayer).setVideoView(mVideoParent);

        clickableArea = (ClickableAreaView) lobby.findViewById(R.id.clickable_area);
        // The overlay stays hidden until the video's ON_START event, one second after which it is
        // made visible.
        clickableArea.setVisibility(View.INVISIBLE);

        videoStub = (ImageView) lobby.findViewById(R.id.video_stub);
        updateVideoStub();
        loadingView = lobby.findViewById(R.id.loading_view);
        // The loading view is shown only when a stream may be played: not in a game and with no
        // join request pending.
        loadingView.setVisibility(isVideoNeeded() ? View.VISIBLE : View.GONE);

        bralevoLogo = (ImageView) lobby.findViewById(R.id.logo_bralevo_new_lobby);
        // Hidden in phone or tablet portrait layouts; onConfigurationChanged later sets it again
        // from the new orientation.
        bralevoLogo.setVisibility(UIConfigUtils.isTabletPortrait() || UIConfigUtils.isPhonePortrait()
                ? View.GONE : View.VISIBLE);

        // The same listener is also added in onResume and removed in onPause.
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);

        String logoUrl = LobbyContext.getInstance().getLobbyLogoUrl();
        if (logoUrl != null)
            Utils.loadImage(bralevoLogo, logoUrl);

        updateVirtualRooms();

        if (!GameContext.getInstance().isInGame()) {
            ImageView iv = (ImageView) lobby.findViewById(R.id.categories_bg_iv);
            iv.setMaxHeight(lobby.getHeight());
            iv.setImageResource(R.drawable.lobby_categories_bg_picture);
        }
        return lobby;
    }

    @Override
    public void onStart() {
        super.onStart();
        updateLobbyLayoutParams();
        clickableArea.setOnShapeTouchListener(new ClickableAreaView.OnShapeTouchListener() {

            @Override
            public void onShapeClick(long gameTableId) {
                // Taps are ignored while a join request is pending or when the id matches no known
                // table.
                if (!LobbyContext.getInstance().hasPendingJoinRequest()) {
                    AddTableInfo table = CommonApplication.getInstance().getTableListManager()
                            .getByPhysicalTableId(gameTableId);
                    if (table != null) {
                        // A full table leads to a dialog instead of a join: the remove dialog if
                        // the table is already in the waiting list, otherwise the
                        // join-waiting-list dialog.
                        JoinTableData joinTableData = new JoinTableData(table, 0);
                        if (isTableFull(table)) {
                            if (LobbyContext.getInstance().getWaitingList().isInWaitingList(table.physicalTableId)) {
                                WaitingListDialogFragment.showDialog(DialogHelper.WAITING_LIST_REMOVE_DLG,
                                        joinTableData, getActivity().getSupportFragmentManager());
                            } else {
                                WaitingListDialogFragment.showDialog(DialogHelper.WAITING_LIST_DLG,
                                        joinTableData, getActivity().getSupportFragmentManager());
                            }
                        } else {
                            LobbyContext.joinTable(joinTableData);
                        }
                    }
                }
            }

            @Override
            public int onShapeSelection(long gameTableId) {
                AddTableInfo table = CommonApplication.getInstance().getTableListManager()
                        .getByPhysicalTableId(gameTableId);
                if (table == null)
                    return 0xFF505050;
                return isTableFull(table) ? 0xFFE85A74 : 0xFFFFFFFF;
            }
        });
    }

    private boolean isTableFull(AddTableInfo t) {
        // Only limited game types can be full. Example: with maxPlayer 7, 5 players and 2 waiters
        // give 7 >= 7, so the table is full; with 1 waiter the sum is 6, so it is not.
        return t.gameType.limited && t.playerCount + t.waiters.length >= t.maxPlayer;
    }

    private void updateVirtualRooms() {
        FragmentActivity activity = getActivity();
        // Inflation and string lookups need the host activity, so nothing is rebuilt while
        // detached.
        if (activity == null) return;

        ViewGroup vrc = (ViewGroup) lobby.findViewById(R.id.virtual_rooms_container);
        // Cleared first because this runs again on configuration changes and room-update events;
        // otherwise buttons would pile up.
        vrc.removeAllViews();

        List<VirtualRoomInfo> rooms = LobbyContext.getInstance().getVirtualRooms();
        // The current room is taken out of the list so that it gets no button of its own.
        rooms.remove(LobbyContext.getInstance().getCurrentVRInfo());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the room; a null tag falls back to the common lobby id. Tracking
                // then reports the name of the room that is now current.
                VirtualRoomInfo info = (VirtualRoomInfo) v.getTag();
                String vrUniqueId = "commonLobbyVirtualRoom";
                if (info != null)
                    vrUniqueId = info.uniqueId;
                LobbyContext.getInstance().setCurrentVirtualRoom(vrUniqueId);
                ApplicationTracking.track(ApplicationTracking.TAP_ROOM,
                        LobbyContext.getInstance().getCurrentVRInfo().name,
                        ApplicationTracking.LobbyType.get(GameContext.getInstance().isInGame()));
            }
        };
        // Example: with 5 rooms left, rooms 0 and 1 get normal buttons, and the third slot (cursor
        // 2) becomes the "other rooms" button. With exactly 3 rooms, all three are shown.
        boolean showOtherRooms = rooms.size() > VIRTUAL_ROOM_MAX_NUMBER;
        int cursor = 0;
        for (VirtualRoomInfo room : rooms) {
            ViewDataBinding buttonViewBinding = DataBindingUtil.inflate(inflater, R.layout.lby_room_button,
                    vrc, false);
            ShrinkingTextView buttonTV = (ShrinkingTextView) buttonViewBinding.getRoot();
            buttonTV.setText(room.name);
            buttonTV.setTag(room);
            buttonTV.setOnClickListener(listener);
            // The break ends the loop, so rooms after this slot get no button.
            if (showOtherRooms && cursor == VIRTUAL_ROOM_MAX_NUMBER - 1) {
                VirtualRoomsFragment.setDefaultRoomButtonImages(buttonTV);
                buttonTV.setText(getString(R.string.lby_other_rooms_button_text));
                buttonTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVirtualRooms();
                    }
                });
                vrc.addView(buttonTV);
                buttonTV.setContentDescription("vr_other_rooms");
                break;
            }

            buttonTV.setContentDescription(room.name);
            // The common lobby gets the back-to-lobby icon. Other rooms get the default images,
            // plus the image from a button config that matches the orientation, if one exists;
            // disableRoomName blanks the label.
            if (room.uniqueId.equals("commonLobbyVirtualRoom"))
                setLobbyVRButtonImage(buttonTV);
            else {
                VirtualRoomsFragment.setDefaultRoomButtonImages(buttonTV);
                if (room.buttons.length != 0) {
                    VirtualRoomButton vrButton = getVRButton(room);
                    if (vrButton != null) {
                        if (vrButton.disableRoomName) {
                            buttonTV.setText("");
                        }
                        VirtualRoomsFragment.setVRButtonImage(this, vrButton, buttonTV);
                    }

                }
            }
            vrc.addView(buttonTV);
            cursor++;
        }
        // Passes the count after the current room was removed, so the frame is centred only when
        // no other room exists.
        updateVideoFramePosition(rooms.size());
    }

    private void setLobbyVRButtonImage(TextView vrButton) {
        VirtualRoomsFragment.setDefaultRoomButtonImages(vrButton);
        Drawable drawableTop = null;
        Drawable drawableLeft = null;

        // The icon sits to the left of the text in tablet landscape. In every other layout it sits
        // on top, with padding that places it inside the button.
        Drawable imageView = getResources().getDrawable(R.drawable.lby_back_to_lobby);

        if (!UIConfigUtils.isTabletPortrait() && UIConfigUtils.isTablet()) {
            drawableLeft = imageView;
        } else {
            drawableTop = imageView;
            vrButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.virtual_room_btn_padding),
                    getResources().getDimensionPixelOffset(R.dimen.lby_virtual_room_buttons_margin),
                    getResources().getDimensionPixelOffset(R.dimen.virtual_room_btn_padding),
                    0);
        }
        vrButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, null, null);
    }

    private VirtualRoomButton getVRButton(VirtualRoomInfo room) {
        // Portrait images are used for phones and tablet portrait, and landscape images only for
        // tablet landscape.
        if (UIConfigUtils.isTabletPortrait() || !UIConfigUtils.isTablet()) {
            return VirtualRoomsFragment.getVRButtonInternal(room.buttons, VirtualRoomImageType.Portrait);
        } else {
            return VirtualRoomsFragment.getVRButtonInternal(room.buttons, VirtualRoomImageType.Landscape);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops listening for events and stops the stream while the fragment is paused.
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
        // A hidden fragment does not start the stream; onHiddenChanged starts it once the fragment
        // is shown again.
        if (!isHidden())
            playVideo();
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_LOBBY_OPENED);
    }

    EventQueue.EventListener eventListener = new EventQueue.EventListener() {

        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case VIDEO:
                    switch (Event.EVENT_VIDEO.getValue(eventData)) {
                        case ON_START:
                            // The swap waits one second after playback starts. The overlay, stub
                            // and loading view change only outside a game; the video view is shown
                            // in both cases.
                            loadingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!GameContext.getInstance().isInGame()) {
                                        clickableArea.setVisibility(View.VISIBLE);
                                        videoStub.setVisibility(View.INVISIBLE);
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    mVideoParent.setVisibility(View.VISIBLE);
                                }
                            }, DateUtils.SECOND_IN_MILLIS);
                            break;
                        case ON_STOP:
                            clickableArea.setVisibility(View.INVISIBLE);
                            mVideoParent.setVisibility(View.INVISIBLE);
                            break;
                        case ON_ERROR:
                            // A playback error moves on to the next stream URL, or stops once none
                            // is left.
                            playNextVideo();
                            break;
                    }
                    break;
                case ON_VIDEO_SIZE:
                    // Resetting scale to 1 makes the check pass, so the overlay is loaded at full
                    // frame height now that the video size is known.
                    scale = 1f;

                    if (!(scale < 1f)) {
                        videoSizeArrived = true;
                        updateOverlay();
                    }
                    break;
                case LOBBY_VIDEO_URLS_UPDATED:
                    updateVideoStub();
                    // Playback restarts only while visible, and only if the player is on a stream
                    // other than the current lobby stream or the video is now replaced by a static
                    // image.
                    if (isVisible()
                            && (!TextUtils.equals(LobbyContext.getInstance().getCurrentStream(),
                            videoPlayer.getCurrentlyPlaying()) || LobbyContext.getInstance()
                            .isVideoReplacedWithStaticImage())) {
                        stopVideo();
                        playVideo();
                        updateOverlay();
                    }
                    break;
                case ON_LOBBY_LOGO_URL:
                    // Copied into a final local so the posted runnable can read it.
                    final String data = Event.EVENT_ON_LOBBY_LOGO_URL.getValue(eventData);

                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.loadImage(bralevoLogo, data);
                        }
                    });
                    break;
                case ON_OPEN_FLOATING_LOBBY:
                    // intentional fall-through
                case ON_LOBBY_VIRTUAL_ROOMS_UPDATED:
                    // Both events rebuild the room buttons through postHandler; in the floating
                    // lobby the stub image is refreshed too.
                    postHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVirtualRooms();
                            if(isFloatingLobby()) {
                                updateVideoStub();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isVideoNeeded() {
        return !GameContext.getInstance().isInGame()
                && !LobbyContext.getInstance().hasPendingJoinRequest();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The room buttons are rebuilt because their icon placement and image set depend on
        // orientation.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait)
            bralevoLogo.setVisibility(View.GONE);
        else
            bralevoLogo.setVisibility(View.VISIBLE);

        updateVirtualRooms();
        updateLobbyLayoutParams();
    }

    private void updateLobbyLayoutParams() {
        // Assumes the parent gives the lobby margin layout params; only the top margin is set, and
        // the others are zeroed.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lobby.getLayoutParams();
        int marginTop = (int) getResources().getDimension(R.dimen.lobby_layout_margin_top);
        params.setMargins(0, marginTop, 0, 0);
        lobby.setLayoutParams(params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            stopVideo();
        else
            playVideo();
    }

    protected boolean isFloatingLobby() {
        // The lobby counts as floating whenever a game is in progress.
        return GameContext.getInstance().isInGame();
    }

    public void openVirtualRooms() {
        // Swaps the video frame for the room-list frame and records in LobbyContext that the
        // other-rooms view is open; nothing here swaps it back.
        lobby.findViewById(R.id.lobby_video_frame).setVisibility(View.GONE);
        lobby.findViewById(R.id.lobby_vr_frame).setVisibility(View.VISIBLE);
        LobbyContext.getInstance().setOtherRoomsOpened(true);
    }

    /**
     * Takes the overlay URL, loads and scales the bitmap and areas off the main thread, and
     * installs both into the clickable view in onPostExecute.
     */
    private class InitImageOverlayTask extends AsyncTask<String, Void, Bitmap> {
        private ClickableAreaView area;
        private List<Area> areas;
        private float scaleRatioY = 1f;
        private float scaleRatioX = 1f;
        HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();
        /**
         * Frame size is read from resources when the task is constructed, so the target size is
         * fixed for the life of the task.
         */
        private final int height = getResources().getDimensionPixelSize(R.dimen.lby_video_frame_height);
        private final int width = getResources().getDimensionPixelSize(R.dimen.lby_video_frame_width);

        public InitImageOverlayTask(ClickableAreaView clickableView, List<Area> areas) {
            this.area = clickableView;
            this.areas = areas;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String imageUrl = urls[0];
            Bitmap bitmap = null;
            WeakReference<Bitmap> imageRef = cache.get(imageUrl);

            if (imageRef != null && imageRef.get() != null) {
                bitmap = imageRef.get();
            } else {
                bitmap = loadImage(imageUrl);
            }
            if (bitmap != null) {
                Utils.logD("lobby overlay", "control width is " + width
                        + " mVideoParent.getMeasuredHeight() : " + height);
                // On success the original bitmap is replaced by one at frame size, and recycled
                // unless the scaled call returned that same bitmap.
                // Otherwise the image and areas keep their original size.
                boolean success = scaleAreas(bitmap);
                if (success) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width,
                            (int) ((float) height * scale), false);
                    if (scaledBitmap != bitmap) bitmap.recycle();
                    bitmap = scaledBitmap;
                }
                cache.put(imageUrl, new WeakReference<Bitmap>(bitmap));
            }
            return bitmap;
        }

        private boolean scaleAreas(Bitmap result) {
            // A zero frame height skips scaling and leaves both the ratios and the areas as they
            // were.
            boolean success = !(height == 0);
            if (success) {
                // Example: a 1600x900 image in an 800x450 frame with scale 1 gives both ratios
                // 0.5, so an area at (200, 100) sized 400x200 becomes (100, 50) sized 200x100.
                scaleRatioX = width / (float) result.getWidth();
                scaleRatioY = (height * scale) / result.getHeight();
                // A near-zero Y ratio, for example from a scale of 0, falls back to 1 so that the
                // areas keep some height.
                if (scaleRatioY < 0.00001f)
                    scaleRatioY = 1f;
                List<Area> newAreas = new ArrayList<Area>(areas.size());
                for (Area area : areas) {
                    Area newArea = new Area(area.id, (area.rect.left * scaleRatioX),
                            (area.rect.top * scaleRatioY), (area.rect.height() * scaleRatioY),
                            (area.rect.width() * scaleRatioX));
                    newAreas.add(newArea);
                }
                long[] gameTableIds = new long[newAreas.size()];
                for (int i = 0; i < newAreas.size(); i++) {
                    gameTableIds[i] = newAreas.get(i).id;
                }
                // The task's area list is replaced only on success, which is the list
                // onPostExecute hands over.
                this.areas = newAreas;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // On a failed download the clickable view keeps the empty state that updateOverlay
            // left it in.
            if (result != null) {
                area.init(areas, result);
            }
        }

        /**
         * Opens the URL stream and decodes it into a bitmap. Any exception is printed and gives
         * null, and the stream is closed in finally either way.
         */
        protected Bitmap loadImage(String imageUrl) {
            URL url;
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                url = new URL(imageUrl);
                in = url.openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }
    }

    private void updateOverlay() {
        // Old shapes are cleared before anything else. A new task starts only if an overlay URL
        // exists and the video size has arrived; otherwise the area stays empty.
        clickableArea.clearShapes();
        String overlayUrl = LobbyContext.getInstance().getOverlayImageUrl();
        List<Area> areas = LobbyContext.getInstance().getLobbyClickableArea();
        if (!TextUtils.isEmpty(overlayUrl) && videoSizeArrived)
            new InitImageOverlayTask(clickableArea, areas).execute(overlayUrl);
    }

    private void updateVideoStub() {
        // Does nothing until network info is known, which isEuropeNetwork also needs. The work is
        // posted to the stub view, which cancels any pending load and then loads the lobby image
        // with one of two stub drawables, picked by isEuropeNetwork.
        if (LobbyContext.getInstance().getNetworksInfo() != null) {
            videoStub.post(new Runnable() {

                @Override
                public void run() {
                    Utils.cancelLoadImage(videoStub);
                    Utils.loadImage(videoStub, LobbyContext.getInstance().getLobbyImageUrl(),
                            isEuropeNetwork() ? R.drawable.lobby_video_stub_eu
                                    : R.drawable.lobby_video_stub_as);
                }
            });
        }
    }

    private static boolean isEuropeNetwork() {
        // Compares the default network id with a fixed value; it needs non-null network info,
        // which updateVideoStub checks first.
        return LobbyContext.getInstance().getNetworksInfo().defaultNetworkId.equals("36");
    }

    public void playVideo() {
        LobbyContext lobbyContext = LobbyContext.getInstance();
        // The stub is always shown first; the stream is started only if video is needed and not
        // replaced by a static image.
        showVideoStub();
        if (isVideoNeeded() && !lobbyContext.isVideoReplacedWithStaticImage()) {
            Utils.logD("floating lobby video", "playVideo()");
            clickableArea.setVisibility(View.GONE);
            // The stream counter is reset before the current stream is read, so playback starts
            // from the current stream.
            lobbyContext.resetStreamCounter();
            String url = lobbyContext.getCurrentStream();
            // Empty URLs and URLs starting with "http" are not played, leaving the stub on screen.
            // Otherwise the overlay is requested and the loading view stays until the ON_START
            // event.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                updateOverlay();
                videoPlayer.playStream(url, false);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void stopVideo() {
        // The overlay is always hidden, but the video view is stopped and its URI cleared only
        // when the host is a LobbyActivity.
        clickableArea.setVisibility(View.INVISIBLE);
        if (isLobbyActivity()) {
            mVideoParent.stopPlayback(true);
            mVideoParent.setVideoURI(null);
            Utils.logD("floating lobby video", "stopVideo()");
        }
    }

    public boolean isLobbyActivity() {
        return getActivity() instanceof LobbyActivity;
    }

    private void playNextVideo() {
        // Runs after a playback error: the stub covers the video while the next URL from
        // LobbyContext is tried, and playback stops when that URL is empty.
        showVideoStub();
        if (isVideoNeeded()) {
            String url = LobbyContext.getInstance().nextLobbyStreamUrl();
            if (TextUtils.isEmpty(url)) {
                stopVideo();
            } else {
                videoPlayer.playStream(url, false);
            }
        }
    }

    public void showVideoStub() {
        // Hides the video and loading view and shows the stub, sending a tracking event with the
        // lobby image URL on each call.
        mVideoParent.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);
        videoStub.setVisibility(View.VISIBLE);
        ApplicationTracking.track(ApplicationTracking.STATIC_IMAGE_DISPLAY,
                LobbyContext.getInstance().getLobbyImageUrl());
    }

    private void updateVideoFramePosition(int roomCount) {
        // The frame is found by tag, so a layout without that tag is left alone.
        LinearLayout videoFrame = (LinearLayout) lobby.findViewWithTag("lobbyVideoShifted");
        if (videoFrame != null)
            videoFrame.setGravity(roomCount == 0 ? Gravity.CENTER : Gravity.RIGHT);
    }
}
