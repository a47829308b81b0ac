/*
 * Base screen for live table games: it builds the game layout from nested view stubs chosen by a
 * subclass's LayoutConfig, binds those views to the shared GameContext through data binding, and
 * drives the video stream shown above the table. Events from the application event queue arrive in
 * onEvent, which turns them into dialogs, sliding notifications, stream retries, chat and tooltips
 * before passing them on to the superclass. A configuration change rebuilds the whole view tree
 * with setContent while the video view state, media player, drawer states, chat and open dialogs
 * are carried across it. The player and game type are read in onCreate before init() and
 * super.onCreate run, and the bets-confirmed flag kept here decides whether logout is allowed.
 */
package com.bralevo.live.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.CmnChipPanelNlBinding;
import com.bralevo.live.databinding.GoldenChipSelectorBinding;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.dialogs.GameClassicDialogAdapter;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.AbstractGameController;
import com.bralevo.live.logic.Consts;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.newlive2.statistic.VideoStatisticController;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.ui.chat.ChatController;
import com.bralevo.live.ui.chat.IChatController;
import com.bralevo.live.ui.chat.IChatView;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.ToastDialogFragment;
import com.bralevo.live.ui.dialogs.WinMessageDialogFragment;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.ui.fragments.VirtualRoomsFragment;
import com.bralevo.live.ui.notification.GameNotificationManager;
import com.bralevo.live.ui.notification.IGameNotificationView;
import com.bralevo.live.ui.notification.INotificationManager;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.ui.views.DrawerLinearLayout;
import com.bralevo.live.ui.views.GCSpinnerView;
import com.bralevo.live.ui.views.GameHeader;
import com.bralevo.live.ui.views.TableLimitsSlidingDrawer;
import com.bralevo.live.ui.views.TipsDialog;
import com.bralevo.live.ui.views.TipsMenuButton;
import com.bralevo.live.ui.views.settings.SettingsDialog;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.MediaContainer;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

/**
 * Generic over the game controller type so subclasses get a typed controller back from
 * getController. It acts as the notification host for the game notification manager and as the
 * view side of the chat controller.
 */
public abstract class AbstractGameActivity<Controller extends AbstractGameController> extends AbstractLiveActivity implements IGameNotificationView, IChatView {
    /**
     * Window in milliseconds for the double-back exit: a second back press within 2000 ms of the
     * "tap again to exit" toast closes the game, and a touch inside the same window cancels the
     * pending exit.
     */
    public static final int TOAST_SHORT_DELAY = 2000;
    /**
     * Passed as the display duration to ToastDialogFragment.show for the round-in-progress toast.
     */
    public static final int RIP_TOAST_DELAY = 3000;

    /**
     * Log tag for stream selection messages written by playNextVideo and playVideo.
     */
    public static final String VIDEO_PLAYER = "VideoPlayer";

    private static String TAG = "LIVE_REGEXP";

    public static final String EXTRA_BROKEN_GAME = "extra_broken_game";

    /**
     * Ids for the legacy managed dialogs built in onCreateDialog and refreshed in onPrepareDialog;
     * an id not listed there falls through to the superclass.
     */
    protected static final int DLG_BROKEN_GAME_FINISHED = 220;
    protected static final int DLG_EXIT = 210;
    protected static final int DLG_SPIN_DEAL = 254;
    public static final int DLG_LIMITS = 121;
    public static final int DLG_STATS = 122;
    public static final int DLG_HISTORY = 124;
    public static final int DLG_TABLE_LIMIT_REACHED = 251;
    public static final int DLG_SESSION_CODE_RECEIVED = 252;
    public static final int DLG_ERROR_NOT_ENOUGH_MONEY = 253;

    /**
     * Set on ON_BETS_CONFIRMED and cleared on round start, post-round finish and start of betting;
     * isLogoutPossible returns its negation, so logout is refused while confirmed bets are in
     * play.
     */
    private boolean isBetsConfirmed = false;

    /**
     * Used for cleanup when the activity stops while finishing and when the broken-game dialog is
     * dismissed, so it must be assigned before either can happen.
     */
    protected Controller controller;

    /**
     * Shared player from the application, so it outlives this activity; initVideoViews casts it to
     * IjkVideoPlayerImpl, so only that implementation works here.
     */
    protected AVideoPlayer videoPlayer;

    /**
     * Looked up again on every setContent; recreateContent moves the media player from the old
     * view to the new one.
     */
    protected IjkVideoView videoView;
    View videoLoadingContainer;

    /**
     * Most recent dialog built by onCreateDialog; requestFocusToDialog clears its not-focusable
     * flag.
     */
    protected Dialog dialog;

    /**
     * Read from the "KEY_GAME_TYPE" intent extra and used by getGameContext to pick the per-game
     * context.
     */
    protected GameType gameType;

    TooltipManager tooltipManager = new TooltipManager();
    protected GameHeader mHeader;
    protected ViewGroup cardsOverlayContainer;
    /**
     * Win dialog from the last non-sliding DISPLAY_WIN; dismissed before the floating lobby opens
     * and re-laid out by updateWinMessageLocation.
     */
    private WinMessageDialogFragment dlgFragment;

    /**
     * True only under Finnish regulation with a positive "panic_button_exclusion_time" preference;
     * see initRegulationPanels.
     */
    boolean showPanicButton;
    View panicButton;

    Toast exitToast;
    /**
     * Time in milliseconds when the exit toast was last shown; 0 means no exit is pending, because
     * the elapsed time then far exceeds TOAST_SHORT_DELAY.
     */
    long exitToastWasShown;
    MediaContainer mediaContainer;
    AudioManager mAudioManager;
    /**
     * Consecutive video errors on the current stream URL; the ON_ERROR handler retries the same
     * URL twice, then resets this and moves to the next stream.
     */
    private int mConnectionAttempts = 0;

    private INotificationManager<Notification> gameNotificationManager;

    private VideoStatisticController videoStatisticController;

    private IChatController chatController;
    /**
     * Stream URLs already reported as low-FPS, so each URL triggers the low-FPS handling at most
     * once for the life of this activity.
     */
    private final Set<String> lowFpsStreams = new HashSet<>();

    /** Drawer states restored after the content is recreated */
    private boolean isDrawerOpened = false;
    /**
     * Starts true, so after a rebuild checkDrawerState leaves the scorecard drawer as inflated
     * until its listener has reported it closed.
     */
    private boolean isBaccaratDrawerOpened = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Player and game type are set before init() so subclass init code and getGameContext can
        // use them; the views do not exist yet at this point.
        videoPlayer = CommonApplication.getPlayerInstance();

        gameType = (GameType) getIntent().getSerializableExtra("KEY_GAME_TYPE");

        init();

        // Without an API factory the app is restarted, but this method still runs to the end.
        if (LiveService.getApiFactory() == null) {
            Utils.restart(getBaseContext());
        }

        // Makes the hardware volume keys adjust the music stream that carries the video sound.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate, so it replaces any adapter set up by the superclass; the
        // MENU events in onEvent open their dialogs through it.
        dialogAdapter = new GameClassicDialogAdapter(this);

        mediaContainer = new MediaContainer();
        ApplicationTracking.track(ApplicationTracking.GAME_LOADED, GameContext.getInstance().getCurrentTableName());

        // The music stream is muted until the video reports ON_START, so no audio plays while the
        // stream is still loading; onPause lifts the mute again.
        if (!Consts.DEBUG_TURN_OFF_VIDEO) {
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        // Builds the view tree; everything below that touches views or chat relies on it having
        // run.
        setContent();

        // Built through an overridable factory so subclasses can supply their own notification
        // manager.
        gameNotificationManager = buildNotificationManager();

        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_CREATED);

        // Under Italian regulation the buy-in dialog opens each time the activity is created, and
        // again on BUY_IN_CLICK.
        if (UIConfigUtils.isItalianRegulationEnabled()) {
            showFragmentDialog(DialogHelper.ITALIAN_REGULATION_BUY_IN_DLG);
        }

        // setContent has already created the chat controller, so this call takes the re-init
        // branch of initChat.
        initChat();
    }

    @NonNull
    protected INotificationManager<Notification> buildNotificationManager() {
        // Default manager; it uses this activity's container id and fragment manager to place
        // notifications.
        return new GameNotificationManager(this);
    }

    /**
     * Hook that runs before super.onCreate and before any content is set, so overrides must not
     * touch views.
     */
    protected void init() {
        // stub
    }

    /**
     * Called from onCreate and again from recreateContent after a configuration change, each time
     * replacing the whole content view, so every view field and binding is looked up again here.
     */
    protected void setContent() {
        DataBindingUtil.setContentView(this, R.layout.cmn_game_flexible);
        // after root is built - set up data bindings on the view stubs it contains
        setupViewStubsBindings(getWindow().getDecorView());

        ViewStub regulationView = (ViewStub) findViewById(R.id.regulations_panel);
        // A ViewStub holds only one inflate listener, so this replaces the generic one attached by
        // setupViewStubsBindings for this stub.
        regulationView.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ViewDataBinding bind = DataBindingUtil.bind(inflated);
                // Under Italian regulation the panel is also bound to GameContext so it can show
                // session data.
                bind.getRoot().setVisibility(ConfigurationManager.getRegulationsConfig().isGameBottomPanelRegulationsEnabled() ? View.VISIBLE : View.GONE);
                bind.setVariable(BR.isVisible, true);
                if (UIConfigUtils.isItalianRegulationEnabled()) {
                    bind.setVariable(BR.context, GameContext.getInstance());
                }
            }
        });
        regulationView.setLayoutResource(UIConfigUtils.isItalianRegulationEnabled() ? R.layout.game_italian_regulation_panel : R.layout.regulation_bottom_panel_login_lobby);
        // Making a ViewStub visible inflates it, which fires the listener above; with GONE the
        // stub stays uninflated.
        regulationView.setVisibility(ConfigurationManager.getRegulationsConfig().isGameBottomPanelRegulationsEnabled() ? View.VISIBLE : View.GONE);

        // set main part
        final LayoutConfig layoutConfig = getLayoutConfig();

        ViewStub mainLayout = (ViewStub) findViewById(R.id.main_part);
        // The layout resource has to be set before inflate, which replaces the stub with that
        // layout.
        mainLayout.setLayoutResource(layoutConfig.mainLayoutId);
        mainLayout.inflate();

        // A desk layout id of 0 means this game has no desk part and its stub stays uninflated.
        if (layoutConfig.deskLayoutId != 0) {
            ViewStub deskView = (ViewStub) findViewById(R.id.desk_part);
            deskView.setLayoutResource(layoutConfig.deskLayoutId);
            deskView.inflate();
        }

        ViewStub headerView = (ViewStub) findViewById(R.id.game_header);
        headerView.setLayoutResource(layoutConfig.headerLayoutId);
        // The header layout's root must be a GameHeader, since initRegulationPanels and the tips
        // and menu handling use it through mHeader.
        mHeader = (GameHeader) headerView.inflate();
        // Debug builds can switch to the next stream by long-pressing the header.
        if (CommonApplication.getInstance().getConfig().debug.debugSwitchStreams) {
            mHeader.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    playNextVideo();
                    return true;
                }
            });
        }
        final ViewStub footerStub = (ViewStub) findViewById(R.id.game_footer);
        // Only an OverlayedLayoutConfig carries footer and video-overlay layouts, and each one is
        // inflated only when its id is above 0 and the stub exists in the main layout.
        final OverlayedLayoutConfig cardGameLayoutConfig = layoutConfig instanceof OverlayedLayoutConfig ? (OverlayedLayoutConfig) layoutConfig : null;
        if (cardGameLayoutConfig != null) {
            if (footerStub != null && cardGameLayoutConfig.footerLayoutId > 0) {
                footerStub.setLayoutResource(cardGameLayoutConfig.footerLayoutId);
                footerStub.inflate();
            }

            final ViewStub videoOverlayStub = (ViewStub) findViewById(R.id.video_overlay_stub);
            if (videoOverlayStub != null && cardGameLayoutConfig.videoOverlayLayoutId > 0) {
                videoOverlayStub.setLayoutResource(cardGameLayoutConfig.videoOverlayLayoutId);
                videoOverlayStub.inflate();
            }
        }

        // Each mixin maps a stub id to a layout id; an entry is inflated through onInflateMixin
        // only when its id still finds a ViewStub, so missing or already replaced stubs are
        // skipped.
        for (int i = 0; i < layoutConfig.mixins.size(); i++) {
            int id = layoutConfig.mixins.keyAt(i);
            int layout = layoutConfig.mixins.valueAt(i);
            View v = findViewById(id);
            if (v != null && v instanceof ViewStub) {
                ViewStub viewStub = (ViewStub) v;
                onInflateMixin(layout, viewStub);
            }
        }

        // Subclass hook that runs after all stubs above are inflated and before the overlay
        // container and video views are looked up.
        onAddCustomViews();
        cardsOverlayContainer = (ViewGroup) findViewById(R.id.cards_overlay_container);

        initVideoViews();

        // Needs mHeader, since the panic button lives inside the header layout.
        initRegulationPanels();

        // When tips are switched off in the config the tips menu is hidden, if this layout has
        // one.
        if (!CommonApplication.getInstance().getConfig().features.showTipsButton) {
            View tipsView = findViewById(R.id.tips_menu);
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
            }
        }

        initDrawerListener();

        // The chip panel, golden chip selector, actions and dealer message views are optional;
        // each one found is bound to the balance manager or game context held by GameContext.
        View chipPanelRoot = findViewById(R.id.chip_panel_root);
        if (chipPanelRoot != null) {
            CmnChipPanelNlBinding chipPanelBinding = DataBindingUtil.bind(chipPanelRoot);
            chipPanelBinding.setBalanceManager(GameContext.getInstance().getBalanceManager());
        	chipPanelBinding.setCurrentContext(getGameContext());
        	chipPanelBinding.setGameContext(GameContext.getInstance());
        }

        View goldenChipSelector = findViewById(R.id.golden_chip_selector);
        if (goldenChipSelector != null) {
            GoldenChipSelectorBinding gcBinding = GoldenChipSelectorBinding.bind(goldenChipSelector);
            gcBinding.setBalanceManager(GameContext.getInstance().getBalanceManager());
        }

        View actionsRootView = findViewById(R.id.actions_root_view);
        if (actionsRootView != null) {
            ViewDataBinding actionsBinding = DataBindingUtil.bind(actionsRootView);
            actionsBinding.setVariable(BR.gameContext, GameContext.getInstance());
        }

        View dealerMesageView = findViewById(R.id.dealer_message_nl);
        if (dealerMesageView != null) {
            ViewDataBinding dealerMessageBinding = DataBindingUtil.bind(dealerMesageView);
            dealerMessageBinding.setVariable(BR.gameContext, GameContext.getInstance());
        }

        // Ties chat to the freshly built views; on the first call it creates the controller.
        initChat();
    }

    /**
     * Default mixin inflation; subclasses can override it to bind or adjust the mixin.
     */
    protected void onInflateMixin(int layoutId, ViewStub viewStub) {
        viewStub.setLayoutResource(layoutId);
        viewStub.inflate();
    }

    /** Descend into the view hierarchy and setup data bindings on ViewStubs if possible */
    void setupViewStubsBindings(View view) {
        if (view instanceof ViewStub) {
            final ViewStub viewStub = (ViewStub) view;
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    setupViewStubsBindings(inflated);

                    // only views tagged with a string are tried as data bound layouts
                    Object tagObj = inflated.getTag();
                    if (tagObj != null && tagObj instanceof String) {
                        try {
                            DataBindingUtil.bind(inflated);
                        }
                        catch (IllegalArgumentException e) {
                            // noop - the element is not setup to be data bound, the exception happens in data binding
                        }
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for(int i = 0; i < vg.getChildCount(); ++i) {
                setupViewStubsBindings(vg.getChildAt(i));
            }
        }
    }

    /**
     * Hands the new video view to the shared player on every setContent, so the player always
     * draws into the current tree.
     */
    protected void initVideoViews() {
        videoLoadingContainer = findViewById(R.id.video_loading);
        videoView = (IjkVideoView) findViewById(R.id.video_parent);
        ((IjkVideoPlayerImpl) videoPlayer).setVideoView(videoView);

        ImageView videoLoadingImage = (ImageView) findViewById(R.id.video_loading_image);
        // A splash resource id of -1 means no loading image is set.
        if (videoLoadingImage != null && getSplashScreenResourceId() != -1) {
            videoLoadingImage.setImageResource(getSplashScreenResourceId());
        }

        // Shows the loader only while GameContext says the video is not playing.
        updateLoaderVisibility();
    }

    /**
     * Records drawer states into fields so checkDrawerState can restore them after the content is
     * rebuilt; the scorecard drawer also reports expand and minimize to tracking.
     */
    protected void initDrawerListener(){
        DrawerLinearLayout bcrDrawer = (DrawerLinearLayout) findViewById(R.id.bcr_drawer_layout);
        if (bcrDrawer != null) {
            bcrDrawer.setDrawerStateChangedListener(new DrawerLinearLayout.onDrawerStateChangedListener() {
                @Override
                public void onDrawerStateChanged(boolean isOpened) {
                    isBaccaratDrawerOpened = isOpened;

                    if (isOpened) {
                        ApplicationTracking.track(ApplicationTracking.SCORECARD_EXPAND);
                    } else {
                        ApplicationTracking.track(ApplicationTracking.SCORECARD_MINIMIZE);
                    }
                }
            });
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
        if (drawer != null) {
            drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    isDrawerOpened = true;
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    isDrawerOpened = false;
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }

    }

    /**
     * Run after recreateContent: the newly inflated scorecard drawer is closed if it was closed
     * before, and the navigation drawer is opened if it was open.
     */
    protected void checkDrawerState() {
        DrawerLinearLayout bcrDrawer = (DrawerLinearLayout) findViewById(R.id.bcr_drawer_layout);
        if (bcrDrawer != null && !isBaccaratDrawerOpened) {
            bcrDrawer.closeDrawer();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
        if (drawer != null && isDrawerOpened) {
            drawer.openDrawer(Gravity.START);
        }
    }

    /**
     * The panic button is made visible and clickable only when showPanicButton is true; otherwise
     * it is left as the header layout defines it.
     */
    protected void initRegulationPanels() {
        showPanicButton = CommonApplication.getInstance().getConfig().regulations.regulation == Regulation.FINNISH && CommonApplication.getInstance().getPreferences().getInt("panic_button_exclusion_time", 0) > 0;
        panicButton = mHeader.findViewById(R.id.panic_button);

        if (showPanicButton) {
            panicButton.setVisibility(View.VISIBLE);
            panicButton.setEnabled(true);
            panicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFinlandRegulationDialog();
                }
            });
        }
    }

    protected void onAddCustomViews() {
        // stub
    }

    /**
     * Called after each rebuild with whether the tablet is in portrait, so subclasses can restore
     * their own views.
     */
    protected void onReInitCustomViews(boolean portrait) {
        // stub
    }

    protected void onFinishInitialization() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameContext gameContext = GameContext.getInstance();
        JoinTableData currentTableInfo = gameContext.getCurrentTableInfo();
        if (gameContext.isInGame() && currentTableInfo != null) {
            videoStatisticController = new VideoStatisticController();
            videoPlayer.setStatisticEventListener(videoStatisticController);
        }

        // The activity is passed as a WeakReference, so listeners on the event queue do not keep
        // it from being garbage collected.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STARTED,
                new WeakReference<AbstractGameActivity>(this));
    }

    /** Closes the table limits drawer when it is open */
    public void onSlidingDrawerClick(View v) {
        TableLimitsSlidingDrawer dr = (TableLimitsSlidingDrawer) v.getParent();
        // close drawer
        if (dr.isOpened()) {
            dr.animateClose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CommonApplication.getInstance().updateLocale();

        // hide chat controller before the content is recreated
        if (chatController != null &&  chatController.isShown()) {
            chatController.dismiss();
            chatController.setFlagShown(true);
        }

        super.onConfigurationChanged(newConfig);

        saveTipsPanelState();

        recreateContent();

        updateSettingsDialog();
        updateSessionCodeDialog();

        gameNotificationManager.restoreNotification();

        // On phones the floating lobby fragment is rebuilt for the new orientation; tablets keep
        // it.
        if (!UIConfigUtils.isTablet() && floatingLobby != null) {
            recreateLobbyFragment();
        }

        // reinit chat or create a new one
        initChat();
    }

    /**
     * Detaches the player and takes the saved state and media player from the old video view,
     * rebuilds the content, then gives the same media player and state to the new view so playback
     * continues. If there was no old video view, nothing is carried over.
     */
    protected void recreateContent() {
        videoPlayer.detachVideoParent();
        Parcelable savedVideoState = null;
        IMediaPlayer mediaPlayer = null;

        if (videoView != null) {
            savedVideoState = videoView.onSaveInstanceState();
            mediaPlayer = videoView.getMediaPlayer();
        }

        setContent();

        if (videoView != null) {
            if (mediaPlayer != null) {
                videoView.setMediaPlayer(mediaPlayer);
            }

            videoView.onRestoreInstanceState(savedVideoState);
        }

        // Subclasses rebuild their own views here, once all base views have been replaced.
        onReInitCustomViews(UIConfigUtils.isTabletPortrait());

        if (tooltipManager != null) {
            // Any tooltip pointed at a view of the old tree, so it is hidden.
            tooltipManager.hideTooltip();
        }

        // hide tips menu button if tips disabled
        if (!CommonApplication.getInstance().getConfig().features.showTipsButton && findViewById(R.id.tips_menu) != null) {
            findViewById(R.id.tips_menu).setVisibility(View.GONE);
        }

        // Reapplies the tips enabled state to the new header.
        if (mHeader != null) mHeader.handleTips(GameContext.getInstance().isEnabledTips());

        checkDrawerState();

        findViewById(R.id.limits_bets_parent);
    }

    @Override
    public void onBackPressed() {
        if (floatingLobby != null && floatingLobby.getVisibility() == View.VISIBLE) {
            if (!closeDrawer(floatingLobby)) {
                FlashLobbyFragment fragment = (FlashLobbyFragment) getSupportFragmentManager().findFragmentById(R.id.lobby_fragment);
                if (fragment == null || !fragment.onBackPressed()) {
                    VirtualRoomsFragment virtualRoomsFragment = (VirtualRoomsFragment) getSupportFragmentManager().findFragmentById(R.id.lobby_vr_pager);
                    if (virtualRoomsFragment == null || !virtualRoomsFragment.onBackPressed()) {
                        floatingLobby.setVisibility(View.GONE);
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY);
                        ApplicationTracking.track(ApplicationTracking.FLOATING_LOBBY_CLOSE, GameContext.getInstance().getCurrentTableName());
                    }
                }
            }
        } else {
            if (!closeDrawer(getWindow().getDecorView())) {
                if (chatController.isShown()){
                    chatController.dismiss();
                } else {
                    if (exitToast == null) {
                        exitToast = Toast.makeText(this, R.string.tap_again_to_exit, Toast.LENGTH_SHORT);
                    }
                    if (exitToastIsShowing()) {
                        eventQueue.postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
                        hideExitToast();
                    } else {
                        exitToast.show();
                        exitToastWasShown = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * Resetting the timestamp to 0 makes exitToastIsShowing false, so the next back press shows
     * the toast again instead of exiting.
     */
    protected void hideExitToast() {
        exitToast.cancel();
        exitToastWasShown = 0;
    }

    /**
     * Goes by the stored time rather than the toast's real visibility, so it is true for 2000 ms
     * after show even if the toast has already gone.
     */
    protected boolean exitToastIsShowing() {
        return System.currentTimeMillis() - exitToastWasShown < TOAST_SHORT_DELAY;
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoStatisticController != null && videoPlayer != null) {
            videoPlayer.setStatisticEventListener(null);
        }

        if (isFinishing()) {
            controller.cleanup();
            getGameContext().resetTableTexture();
            GameContext.getInstance().getChatHandler().reset();
            GameContext.getInstance().setHelpSelectedId(-1);
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STOPPED);
        }
    }

    @Override
    protected boolean isFinishing(Event event) {
        // && binds tighter than ||, so the activity counts as finishing when it really is, or when
        // an UPDATE event arrives while the lobby has a pending join request.
        return super.isFinishing() ||
                event.getType() == Event.EventType.UPDATE && LobbyContext.getInstance().hasPendingJoinRequest();
    }

    @Override
    protected void onEvent(Event<?> event, Object eventData) {
        switch (event.getType()) {
            case MENU:
                switch (Event.EVENT_MENU.getValue(eventData)) {
                    case LOBBY_CLICK:
                        if (dlgFragment != null) {
                            dlgFragment.dismiss();
                        }
                        // The lobby opens 200 ms later, posted on the decor view, after the win
                        // dialog has been dismissed.
                        getWindow().getDecorView().postDelayed(() -> showFloatingLobby(), 200L);
                        break;
                    case LIMITS_CLICK:
                        dialogAdapter.showLimitsDialog(getSupportFragmentManager());
                        break;
                    case STATS_CLICK:
                        dialogAdapter.showStatsDialog(getSupportFragmentManager());
                        break;
                    case HISTORY_CLICK:
                        dialogAdapter.showHistoryDialog(getSupportFragmentManager());
                        break;
                    case SETTINGS_CLICK:
                        dialogAdapter.showSettingsDialog(getSupportFragmentManager());
                        break;
                    case HELP_CLICK:
                        dialogAdapter.showHelpDialog(getSupportFragmentManager());
                        break;
                    case CHAT_CLICK:
                        showChat();
                        break;
                    case TIPS_CLICK:
                        TipsDialog dialog = new TipsDialog();
                        dialog.show(getSupportFragmentManager(), "tips");
                        break;
                    case BUY_IN_CLICK:
                        if (UIConfigUtils.isItalianRegulationEnabled()) {
                            showFragmentDialog(DialogHelper.ITALIAN_REGULATION_BUY_IN_DLG);
                        }
                        break;
                }
                break;
            case OPEN_CHAT:
                showChat();
                break;
            case VIDEO:
                switch (Event.EVENT_VIDEO.getValue(eventData)) {
                    // Errors 1 and 2 on a stream retry the same URL, raising the count to 1 and
                    // then 2; the third sees 2, resets the count and switches to the next stream.
                    // The count is reset only here.
                    case ON_ERROR:
                        if (mConnectionAttempts >= 2) {
                            mConnectionAttempts = 0;
                            playNextVideo();
                            break;
                        }
                        mConnectionAttempts++;
                        GameContext.getInstance().setVideoPlaying(false);
                        updateLoaderVisibility();
                        playCurrentVideo(true);
                        break;
                    // A changed URL list or stream type restarts the current URL.
                    case ON_URLS_UPDATED:
                    case ON_CURRENT_STREAM_TYPE_UPDATE:
                        playCurrentVideo(true);
                        break;
                    // First frames arrived: the music stream is unmuted, the FPS check starts, the
                    // loader is hidden and the digital overlay is ensured to be sent.
                    case ON_START:
                        if (!Consts.DEBUG_TURN_OFF_VIDEO) {
                            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                        }
                        videoPlayer.startFpsCheck();
                        GameContext.getInstance().setVideoPlaying(true);
                        updateLoaderVisibility();
                        DigitalOverlay.ensureOverlaySent(getGameContext().getDigitalOverlay());
                        break;
                    case ON_STOP:
                        GameContext.getInstance().setVideoPlaying(false);
                        updateLoaderVisibility();
                        break;
                    case ON_LOW_FPS: {
                        // The URL is recorded even when the dialog is not shown, so a URL is
                        // handled once whether or not debug video errors are enabled.
                        final String url = GameContext.getInstance().getCurrentStreamUrl();
                        if (!lowFpsStreams.contains(url)) {
                            lowFpsStreams.add(url);
                            if (U.config().debug.showVideoErrors) {
                                showLowFpsDialog();
                            }
                        }
                        break;
                    }
                }
                break;
            case FINISH_BROKEN_GAME:
                // A broken game is closed by finishing the round with a zero result.
                GameContext.getInstance().finishRound(new GameRoundResult(0, null, 0L, 0L));
                break;
            case ON_BROKEN_GAME_FINISHED:
                showDialog(DLG_BROKEN_GAME_FINISHED);
                requestFocusToDialog();
                break;
            // The event data's toString becomes the message text; the flag set here blocks logout
            // until the next round state change clears it.
            case ON_BETS_CONFIRMED: {
                Notification.Type messageType = Notification.Type.BETS_CONFIRMED;
                Notification notification = new Notification(messageType, eventData.toString());
                showNotification(notification, DLG_BETS_CONFIRMED);
                this.isBetsConfirmed = true;

                break;
            }
            case GAME_NOTIFICATION: {
                Notification notification = Event.EVENT_GAME_NOTIFICATION.getValue(eventData);
                // Falls back to the inherited error dialog when sliding notifications are off.
                showNotification(notification, DLG_ERROR);
                break;
            }
            case HIDE_GAME_NOTIFICATION: {
                Notification.Type type = Event.EVENT_HIDE_GAME_NOTIFICATION.getValue(eventData);
                gameNotificationManager.dismissNotification(new Notification(type));
                break;
            }
            case SHOW_TOOLTIP:
                TooltipManager.TooltipState tData = Event.EVENT_SHOW_TOOLTIP.getValue(eventData);
                if (tooltipManager != null && tData != null) {
                    tooltipManager.showTooltip(this, tData);
                }
                break;
            case HIDE_TOOLTIP:
                if (tooltipManager != null) {
                    tooltipManager.hideTooltip();
                }
                break;
            case PLAY_SOUND_DROP_CHIP:
                mediaContainer.playSound();
                break;
            case NEW_MESSAGE:
                GameContext.getInstance().getChatHandler().addMessage(Event.EVENT_NEW_MESSAGE.getValue(eventData));
                break;
            // Round start, post-round finish and start of betting all clear the bets-confirmed
            // flag, so logout is possible again.
            case ON_ROUND_STARTED:
                isBetsConfirmed = false;
                setIsPlaying(false);
                break;
            case DISPLAY_WIN:
                // The win amount is the second element of the event value; a zero amount shows
                // nothing.
                final BalanceUnit amount = Event.EVENT_DISPLAY_WIN.getValue(eventData).second;
                if (!amount.isZero()) {
                    if (isUseSlidingNotification()) {
                        gameNotificationManager.showNotification(new Notification(Notification.Type.BETS_WIN,Utils.formatMoneyString(amount.getTotalValue(), false)));
                    } else {
                        // Without sliding notifications the win is shown as a dialog fragment that
                        // receives the amount under "win_amount" and is kept for later dismissal.
                        dlgFragment = new WinMessageDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("win_amount", amount.getTotalValue());
                        dlgFragment.setArguments(bundle);

                        dlgFragment.show(getSupportFragmentManager().beginTransaction(), "WinMessageDialog");
                    }
                }

                break;
            case ITALIAN_TABLE_INFO_UPDATED:
                if (Event.EVENT_ITALIAN_TABLE_INFO_UPDATED.getValue(eventData)) {
                    showSessionCodeDialog();
                }
                break;
            case ON_POST_ROUND_FINISHED:
                isBetsConfirmed = false;
                setIsPlaying(false);
                break;
            case ON_START_BETTING:
                isBetsConfirmed = false;
                setIsPlaying(true);
                break;
            case SHOW_DIALOG_SPIN_DEAL:
                showSpinDealDialog();
                break;
            case DISABLE_TIPS_PANEL:
                if (mHeader != null) mHeader.handleTips(GameContext.getInstance().isEnabledTips());
                break;
            case DIALOG_ROUND_IN_PROGRESS:
                // Only in the new UI and only once per game tag: the preference key is written
                // before the toast is shown, so shouldShowRIPToast is false on later events for
                // the same game.
                if(getGameContext().isNewUi()&&shouldShowRIPToast()){
                    final String key = "wasRoundInProgressShown" + GameContext.getInstance().getSelectedGame().getTag();
                    CommonApplication.getInstance().getUserPreferences().saveBoolean(key,true);
                    showRoundInProgressToast();
                }
                break;
            case SELECT_LAST_REGULAR_CHIP:
                selectLastRegularChip();
                break;
            case ON_TABLE_JOINED:
                JackpotDialogHelper.showJackpotWelcomeDialogIfNeeded(this);
                break;
        }
        super.onEvent(event, eventData);
    }

    /**
     * With sliding notifications, a below-limit notice is dropped once any confirm total has been
     * requested, and a confirmation becomes "partially confirmed" when some bet was below the
     * limit. Otherwise the message is shown in the given legacy dialog, which then gets focus.
     */
    private void showNotification(Notification notification, int dialogType) {
        if (isUseSlidingNotification()) {
            BetManager<?,?> betManager = getGameContext().getBetManager();
            final Notification.Type type = notification.getType();
            switch (type) {
                case BETS_BELOW_LIMIT:
                    if (betManager.getConfirmRequestedTotal() > 0) {
                        return;
                    }
                    break;
                case BETS_CONFIRMED:
                    if (betManager.hadBelowLimitBet()) {
                        notification.setType(Notification.Type.BETS_CONFIRMED_PARTIALLY);
                    }
                    break;
            }
            gameNotificationManager.showNotification(notification);
        } else {
            showDialog(dialogType, createDialogBundle(notification.getMessage()));
            requestFocusToDialog();
        }
    }

    protected void showSpinDealDialog() {
        showDialog(DLG_SPIN_DEAL);
        requestFocusToDialog();
    }

    private void setIsPlaying(boolean value) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(exitToast != null && exitToastIsShowing()) {
            hideExitToast();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean isLogoutPossible() {
        return !isBetsConfirmed;
    }

    void showFinlandRegulationDialog() {
        showFragmentDialog(DialogHelper.FINLAND_REGULATION_DIALOG);
    }

    protected void showChat() {
        chatController.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hasHandled = true;
        if (keyCode == KeyEvent.KEYCODE_MENU && !isFloatingLobbyShown() && !getGameContext().isInBrokenGame()) {
            eventQueue.postEvent(Event.EVENT_MENU, Event.MenuEvent.OPEN);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mHeader != null && mHeader.getMenu() != null && mHeader.getMenu().isOpened()) {
            mHeader.getMenu().exit();
        } else {
            hasHandled = super.onKeyDown(keyCode, event);
        }
        return hasHandled;
    }

    private boolean isFloatingLobbyShown() {
        return floatingLobby != null && floatingLobby.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chip sound is loaded on every resume and released in onPause.
        mediaContainer.init(this, R.raw.cmn_chip_on_chip);

        // By default the stream is stopped and started again on resume, with the loader shown in
        // between; subclasses can opt out through restartVideoOnResume.
        if (!Consts.DEBUG_TURN_OFF_VIDEO && restartVideoOnResume()) {
            videoPlayer.stop();
            GameContext.getInstance().setVideoPlaying(false);
            updateLoaderVisibility();

            playVideo();
        }

        // A missing stream is reported only outside a broken game.
        if (!getGameContext().isInBrokenGame()) {
            checkStreams();
        }
    }

    protected boolean restartVideoOnResume() {
        return true;
    }

    @Override
    protected void onPause() {
        mediaContainer.release();
        if (!Consts.DEBUG_TURN_OFF_VIDEO) {
            videoPlayer.stop();
        }

        if (mAudioManager != null){
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        super.onPause();
    }

    /**
     * Video is not started during a broken game.
     */
    protected void playVideo() {
        final AbstractContext<?> abstractContext = getGameContext();
        if (!abstractContext.isInBrokenGame()) {
            playCurrentVideo(true);
        }
    }

    protected void updateLoaderVisibility() {
        setLoaderVisible(!GameContext.getInstance().isVideoPlaying());
    }

    /**
     * Advances GameContext to its next stream URL and plays it with a forced restart.
     */
    protected void playNextVideo() {
        Log.i(VIDEO_PLAYER, "try playNextVideo");
        playVideo(GameContext.getInstance().nextStreamUrl(), true);
    }

    protected void playCurrentVideo(boolean restart) {
        playVideo(GameContext.getInstance().getCurrentStreamUrl(), restart);
    }

    /**
     * With restart false the call does nothing while the player is already playing.
     */
    protected void playVideo(String url, boolean restart) {
        if (restart || !videoPlayer.isPlaying()) {
            updateLoaderVisibility();
            videoPlayer.playStream(url, true);
            Log.i(VIDEO_PLAYER, "url is " + url);
        }
    }

    protected void setLoaderVisible(boolean visible) {
        if (videoLoadingContainer != null) videoLoadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case DLG_LIMITS:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(getTableLimitsLayoutId());
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
                initTableLimits(dialog);
                setDismissListener(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());

                return dialog;

            case DLG_STATS:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(getStatsLayoutId());
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setDismissListener(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            case DLG_HISTORY:
                dialog = new Dialog(this, R.style.AIDialog);
                setupHistoryDialog(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            case DLG_EXIT:
                dialog = new AlertDialog.Builder(this).setMessage(R.string.message_quit_dialog).setTitle(R.string.button_exit).setPositiveButton(
                        R.string.button_ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int i) {
                                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
                            }
                        }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        eventQueue.postEvent(Event.EVENT_MENU_DLG_CLOSE);
                    }
                }).create();
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            case DLG_BROKEN_GAME_FINISHED:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.message_quit_broken_game_dialog).setTitle(R.string.message_quit_broken_game_dialog_title);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                // The broken-game dialog is already shown here; whichever way it is dismissed, the
                // controller is cleaned up and navigation finishes the broken game.
                dialog = builder.setPositiveButton(R.string.button_ok, clickListener).show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        controller.cleanup();
                        CommonApplication.getInstance().getNavigationManager().finishBrokenGame();
                    }
                });
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            case DLG_TABLE_LIMIT_REACHED:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(R.layout.cmn_table_limit_reached);
                TextView tv = (TextView) dialog.findViewById(R.id.cmn_table_limit_reached_text);
                tv.setText(getResources().getString(R.string.message_table_limit_reached,
                        Utils.formatIfNeeded(1000.0, Utils.IR_DECIMAL, Utils.IR_GROUPING)));
                addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
                setDismissListener(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            case DLG_SESSION_CODE_RECEIVED:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(R.layout.dlg_table_session_code_received);
                TextView codeText = (TextView) dialog.findViewById(android.R.id.text1);
                codeText.setText(getResources().getString(R.string.message_table_participation_code, GameContext.getInstance().getParticipationCode()));
                addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
                setDismissListener(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;
            case DLG_ERROR_NOT_ENOUGH_MONEY:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(R.layout.dlg_not_enough_money_error);
                addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
                setDismissListener(dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;
            case DLG_SPIN_DEAL:
                dialog = new Dialog(this, R.style.AIDialog);
                dialog.setContentView(R.layout.cmn_spin_deal_msg);
                // Roulette games get the "spin" text in place of the layout's default.
                if(GameContext.getInstance().getSelectedGame().category == GameCategory.Roulette){
                    TextView textView = (TextView)dialog.findViewById(R.id.text_spin_deal);
                    textView.setText(R.string.message_spin);
                }
                addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;
        }
        return super.onCreateDialog(id);
    }

    /**
     * Overridable setup; the default uses getHistoryLayoutId, which a subclass must override with
     * a real layout.
     */
    protected void setupHistoryDialog(Dialog dialog) {
        dialog.setContentView(getHistoryLayoutId());
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        addDismissListener(dialog.findViewById(R.id.dialog_close_button), dialog);
        setDismissListener(dialog);
    }

    /** Layout resource ID for history dialog. */
    protected int getHistoryLayoutId()
    {
        return 0;
    }

    protected void updateHistoryData(Dialog dialog)
    {

    }

    private static String filter(String input, String p1) {
        String regex;
        String replacement;
        String[][] params = { { "allow", p1, "$5" }, { "allow", "", "" }, { "deny", p1, "" }, { "deny", "", "$5 " } };
        for (String[] p : params) {
            regex = String.format("(?m)(<%s\\W+%s=\"(.*)(%s)(.*)\">)([\\s\\S]*?)(</%s>)", TAG, p[0], p[1], TAG);
            replacement = p[2];
            input = Pattern.compile(regex, Pattern.MULTILINE).matcher(input).replaceAll(replacement);
        }
        return input;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        switch (id) {
            case DLG_LIMITS:
                initTableLimits(dialog);
                break;
            case DLG_STATS:
                initStats(dialog);
                break;
            case DLG_HISTORY:
                updateHistoryData(dialog);
                break;
            case DLG_SESSION_CODE_RECEIVED:
                TextView codeText = (TextView) dialog.findViewById(android.R.id.text1);
                codeText.setText(getResources().getString(R.string.message_table_participation_code, GameContext.getInstance().getParticipationCode()));
                break;
        }
        super.onPrepareDialog(id, dialog, args);
    }


    @Override
    public void exitFromLobby() {
        onExitFromFloatingLobby();

        ApplicationTracking.track(ApplicationTracking.TAP_EXIT_TABLE, GameContext.getInstance().getCurrentTableName());
    }

    @Override
    public boolean isInGame() {
        return true;
    }

    private void setLeaveTimer(final TextView text, final Dialog d, int delay) {
        CountDownTimer timer = new CountDownTimer(delay * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                text.setText(getResources().getString(R.string.message_close_due_inactivity) + " " + millisUntilFinished / 1000 + " "
                        + getResources().getString(R.string.message_close_due_inactivity_seconds) + " \n"
                        + getResources().getString(R.string.message_close_due_inactivity_leave));
            }

            @Override
            public void onFinish() {
                d.dismiss();
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
            }
        };
        timer.start();
    }

    private void onLeaveTableListener(final View v, final Dialog d) {
        v.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                d.dismiss();
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
            }
        });
    }


    /**
     * Default stats layout id; a subclass that shows the stats dialog must override it.
     */
    protected int getStatsLayoutId()
    {
        return 0;
    }

    protected abstract int getTableLimitsLayoutId();

    /**
     * A return of -1 means no splash image is set on the video loader.
     */
    protected abstract int getSplashScreenResourceId();

    protected void initTableLimits(Dialog d)
    {

    }

    /**
     * Reapplies the dialog window flags each time the stats dialog is prepared; subclasses fill in
     * the stats.
     */
    protected void initStats(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
    }

    /**
     * Posts the close-game event; whether the game actually closes is decided by its handler.
     */
    public void onExitFromFloatingLobby() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);

    }


    protected void updateWinMessageLocation() {
        if (dlgFragment != null && dlgFragment.getShowsDialog()) dlgFragment.postUpdateOrientation();
    }

    /**
     * Stored under "tips_panel_shown" before rotation replaces the tips button.
     */
    private void saveTipsPanelState() {
        TipsMenuButton tipsMenuButton = (TipsMenuButton) findViewById(R.id.tips_menu);
        if (tipsMenuButton != null) {
            CommonApplication.getInstance().getUserPreferences().
                    saveBoolean("tips_panel_shown", tipsMenuButton.isTipsPopupShown());
        }
    }

    /**
     * A shown settings dialog is dismissed and opened again so it is laid out for the new
     * configuration.
     */
    protected void updateSettingsDialog() {
        //reopen settings dialog if it is shown
        final SettingsDialog settings = (SettingsDialog) getSupportFragmentManager().findFragmentByTag(DialogHelper.SETTINGS_DIALOG_TAG);
        if (settings != null && settings.getDialog().isShowing()) {
            settings.dismiss();
            dialogAdapter.showSettingsDialog(getSupportFragmentManager());
        }
    }

    /**
     * Looks up the dialog by the "SessionCodeDialog" tag that showSessionCodeDialog sets, and
     * reopens it so its layout matches the new configuration.
     */
    private void updateSessionCodeDialog() {
        //updating session code dialog
        CustomDialog sessionCodeDialog = (CustomDialog) getSupportFragmentManager().findFragmentByTag("SessionCodeDialog");
        if (sessionCodeDialog != null && sessionCodeDialog.getDialog().isShowing()) {
            sessionCodeDialog.dismiss();
            showSessionCodeDialog();
        }
    }

    @Override
    public void requestFocusToDialog() {
        super.requestFocusToDialog();
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public int getContainerNotificationId() {
        return R.id.top_message_container;
    }

    @Override
    public FragmentManager getNotificationFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public View getContainerLayout() {
        return findViewById(getContainerNotificationId());
    }

    @Override
    public boolean isUseSlidingNotification() {
        return false;
    }

    public GameType getGameType() {
        return gameType;
    }

    public Controller getController() {
        return controller;
    }

    /**
     * Resolves the per-game context for this activity's game type from the shared GameContext.
     */
    public AbstractContext getGameContext() {
        return GameContext.getInstance().getContext(gameType);
    }

    /**
     * Formats the participation code into a generic dialog tagged "SessionCodeDialog"; OK
     * dismisses it by the same tag, and the new design style is used when the dialog design calls
     * for it.
     */
    public void showSessionCodeDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.CLIENT);
        builder.setMessage(String.format(getResources().getString(R.string.message_table_participation_code), GameContext.getInstance().getParticipationCode()));
        builder.addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog.DialogInterface dInterface) {
                CommonApplication.getInstance().getDialogHelper().dismissGenericDialog(builder.getTag());
            }
        }).setStyle(getDialogDesignType() == DialogDesign.SHAIny_NEW ? CustomDialog.DialogStyle.NEW_DESIGN : CustomDialog.DialogStyle.DEFAULT);
        builder.setTag("SessionCodeDialog");
        CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
    }

    public IChatController getChatController() {
        return chatController;
    }

    @Override
    public void initImmersiveMode() {
        if (getChatController() == null || !getChatController().isShown()) {
            super.initImmersiveMode();
        }
    }

    /**
     * An existing controller saves the user's typed input and re-inits against the current views,
     * reopening if it was flagged as shown; a new controller starts with cleared input.
     */
    private void initChat() {
        if (chatController != null) {
            chatController.saveUserInputState();
            chatController.init(this);
            if (chatController.isShown()){
                chatController.show();
            }
        } else {
            chatController = new ChatController(this);
            chatController.cleanUserInputState();
        }
    }

    @Override
    public Activity getChatActivity() {
        return this;
    }

    @Override
    public View getFrontView() {
        return findViewById(R.id.front_layout);
    }

    @Override
    public View getBackgroundView() {
        return findViewById(R.id.background_layout);
    }

    @Override
    public View getMockView() {
        return findViewById(R.id.hidden_view);
    }

    @Override
    public View getHeaderView() {
        return findViewById(R.id.game_header);
    }

    /**
     * With no current stream, an error dialog is posted only when debug video errors are enabled.
     */
    protected void checkStreams() {
        if (GameContext.getInstance().getCurrentStream() == null) {
            if (U.config().debug.showVideoErrors) {
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_timeout_reached_no_quit);
            }
        }
    }

    /**
     * Cancel posts the close-game event; Continue switches to the next stream and dismisses the
     * dialog.
     */
    private void showLowFpsDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.CLIENT);
        builder.setMessage(R.string.message_error_video_quality_poor)
                .addButton(R.string.button_cancel, CustomDialog.ButtonType.NEUTRAL, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dInterface) {
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
                    }
                })
                .addButton(R.string.button_continue, CustomDialog.ButtonType.NEUTRAL, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dInterface) {
                        playNextVideo();
                        dInterface.dismiss();
                    }
                });
        builder.setTag("LowFpsDialog");
        CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
    }

    /**
     * The key includes the selected game's tag, so each game shows the round-in-progress toast
     * once per user.
     */
    protected boolean shouldShowRIPToast(){
        final String key = "wasRoundInProgressShown" + GameContext.getInstance().getSelectedGame().getTag();
        return !CommonApplication.getInstance().getUserPreferences().getBoolean(key, false);
    }

    protected void showRoundInProgressToast(){

        ToastDialogFragment.show(getSupportFragmentManager(), R.string.toast_round_in_progress, R.drawable.custom_dialog_bg_new, RIP_TOAST_DELAY);
    }

    /**
     * Selects the last regular chip in the balance manager and toggles the golden chip spinner, if
     * the layout has one.
     */
    protected void selectLastRegularChip(){
        GameContext.getInstance().getBalanceManager().selectLastRegularChip();

        final GCSpinnerView gcView = (GCSpinnerView) findViewById(R.id.golden_chips);
        if(gcView != null){
            gcView.toggle(true);
        }
    }

    /**
     * Supplies the layouts for the stubs inflated by setContent; it is asked again on each
     * rebuild.
     */
    protected abstract LayoutConfig getLayoutConfig();

    /**
     * Layout ids for the main, header and desk stubs; setters return this so calls can be chained,
     * and a desk id of 0 means no desk part.
     */
    public static class LayoutConfig {
        public int mainLayoutId;
        public int headerLayoutId;
        public int deskLayoutId;

        public LayoutConfig() {
        }

        public LayoutConfig(int mainLayoutId, int headerLayoutId, int deskLayoutId) {
            this.mainLayoutId = mainLayoutId;
            this.headerLayoutId = headerLayoutId;
            this.deskLayoutId = deskLayoutId;
        }

        public LayoutConfig setMainLayoutId(int mainLayoutId) {
            this.mainLayoutId = mainLayoutId;
            return this;
        }

        public LayoutConfig setHeaderLayoutId(int headerLayoutId) {
            this.headerLayoutId = headerLayoutId;
            return this;
        }

        public LayoutConfig setDeskLayoutId(int deskLayoutId) {
            this.deskLayoutId = deskLayoutId;
            return this;
        }

        /**
         * Maps a ViewStub id to the layout inflated into it by onInflateMixin; ids that no longer
         * find a stub are skipped.
         */
        public SparseArray<Integer> mixins = new SparseArray<>();
    }

    /**
     * Adds footer and video-overlay layouts; setContent inflates each only when its id is above 0.
     */
    public static class OverlayedLayoutConfig extends LayoutConfig {
        /** cards-specific */
        public int footerLayoutId;
        public final int videoOverlayLayoutId;

        public OverlayedLayoutConfig(int mainLayoutId, int headerLayoutId, int deskLayoutId, int footerLayoutId, int videoOverlayLayoutId) {
            super(mainLayoutId, headerLayoutId, deskLayoutId);
            this.footerLayoutId = footerLayoutId;
            this.videoOverlayLayoutId = videoOverlayLayoutId;
        }
    }
}
