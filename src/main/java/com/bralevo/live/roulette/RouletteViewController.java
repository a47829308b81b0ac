/*
 * Switches the roulette screen between a betting layout and a game-round layout, and between the
 * regular and neighbors desks, animating each change with transitions. bind wires the data
 * binding, finds the overlay buttons, sets window flags and schedules catchValues, which builds a
 * TouchTransition so a drag on the video can move between the two modes. Each layout change is
 * queued on a SequentialRunner under one of the runner ids and reports completion through its
 * callback; while an action runs, the video's touch listener is swapped out. The static binding
 * adapters reach this controller through the tag that bind puts on the content root, and
 * handleEvent reacts to video, texture, dealer-message and jackpot events.
 */
package com.bralevo.live.roulette;

import android.content.res.Configuration;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.databinding.RouletteGameContentBinding;
import com.bralevo.live.databinding.RouletteMainBinding;
import com.bralevo.live.dialogs.SlidingDialogPresenter;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TableTexture;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.game.JackpotWinnerNotification;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.AutoDisappearButton;
import com.bralevo.live.roulette.ui.views.NLSpecialDeskPanel;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.ui.dialogs.MyBetsDialogFragment;
import com.bralevo.live.ui.dialogs.ToastV2DialogFragment;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.utils.SequentialRunner;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TouchTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;
import com.transitionseverywhere.utils.ViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class RouletteViewController extends RouletteGameController {

    /**
     * Ids passed to runner.run for the catch-values, desk-change and view-mode-change actions.
     */
    public static final int RUNNER_ID_CATCH_VALUES = 1;
    public static final int RUNNER_ID_CHANGE_DESK = 2;
    public static final int RUNNER_ID_CHANGE_VIEW_MODE = 3;
    static final String TAG = RouletteViewController.class.getSimpleName();
    static final String ANIMATION_TAG = TouchTransition.class.getSimpleName();

    final RouletteActivity activity;
    final ChipPanelController chipPanelController = new ChipPanelController();

    RouletteMainBinding binding;
    TouchTransition touchTransition;

    RouletteGameContentBinding content;
    /**
     * Mode most recently applied by doSetViewMode; setViewMode compares against it to decide
     * whether a transition is worth running.
     */
    RouletteViewModel.ViewMode viewMode;

    View gameCodeView;
    View timerView;
    /**
     * Set by the drag's mode-change callback after it has already applied the mode itself; the
     * next setViewMode call consumes the flag and returns without applying the layout a second
     * time.
     */
    private boolean interceptViewModeChange;

    /**
     * Kept current by the drawer listener so onConfigurationChanged can reopen the drawer.
     */
    boolean drawerOpened = false;

    AutoDisappearButton modeSwitchButton;
    AutoDisappearButton videoLockButtonInternal;
    AutoDisappearButton switchCameraButton;

    private SequentialRunner runner = new SequentialRunner();
    /**
     * Held as one instance so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private Runnable hideJackpotMessageRunnable = () -> binding.getModel().setJackpotMessage(null);

    public RouletteViewController(TableBetManager betManager, RouletteActivity activity) {
        super(betManager, activity);
        this.activity = activity;
    }

    public void bind(RouletteMainBinding binding) {
        // Drops any TouchTransition built for a previous binding; until catchValues builds a new
        // one, the IDLE state listener installs a null touch listener.
        touchTransition = null;

        binding.setController(this);
        binding.setGameContext(GameContext.getInstance());
        binding.setModel(getGameContext().getViewModel());
        binding.setBetManager(getGameContext().getBetManager());
        binding.setRouletteContext(activity.getGameContext());
        this.binding = binding;
        // The static binding adapters cast this tag back to the controller, so it must be set on
        // this exact root view.
        this.binding.rouletteGameContent.getRoot().setTag(this);
        this.content = binding.rouletteGameContent;

        this.modeSwitchButton = (AutoDisappearButton) activity.findViewById(R.id.mode_switch_btn);
        this.switchCameraButton = (AutoDisappearButton) activity.findViewById(R.id.switch_camera_button_internal);
        this.videoLockButtonInternal = (AutoDisappearButton) activity.findViewById(R.id.video_lock_button);

        timerView = activity.findViewById(R.id.rlt_round_timer);
        gameCodeView = activity.findViewById(R.id.game_code);

        setUpDrawer(binding);
        chipPanelController.bind(binding.rouletteGameContent.actionsPanel.chipPanel);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Schedules the first snapshot of both layouts for the drag transition; the popup is
        // hidden so it is not captured in that snapshot.
        this.catchValuesDelayed();
        binding.getModel().hidePositionPopup();

        updateTableColor(activity.getGameContext().getTableTexture());

        // Clears the runner before a new state listener is installed for this binding's video
        // view.
        runner.clear();

        IjkVideoView videoParent = (IjkVideoView) content.videoFrame.findViewById(R.id.video_parent);
        // While an action runs, the video only turns ACTION_UP into a click and returns false, so
        // no drag can start mid-animation; when the runner is idle the TouchTransition handles
        // touches again.
        runner.setStateListener(state -> {
            switch (state) {
                case RUNNING:
                    videoParent.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            v.performClick();
                        }
                        return false;
                    });
                    break;
                case IDLE:
                    videoParent.setOnTouchListener(touchTransition);
                    break;
            }
        });

        // Records under rlt_transition_visibility whether the special-bets button belongs on
        // screen; changeDesk and onGameFlowStateChanged keep this tag in step with the desk.
        content.specialBetsBtn.setTag(R.id.rlt_transition_visibility,
                binding.getModel().getCurrentDesk() == DeskType.NEIGHBORS);
    }

    public RouletteContext getGameContext() {
        return activity.getGameContext();
    }

    /**
     * Builds a fresh TouchTransition over getAnimatedViews, wires its drag and mode callbacks,
     * then lets it record both layouts through a ReverseAction. Completion is posted to the
     * handler rather than called directly, so the runner is released on a later pass of the
     * message loop.
     */
    protected void catchValues(SequentialRunner.Callback callback) {
        Log.d(ANIMATION_TAG, "Catching values for animation...");
        touchTransition = new TouchTransition(content, getAnimatedViews(), getGameContext());
        touchTransition.setTouchAnimationCallbacks(new TouchTransition.ITouchAnimationCallbacks() {
            // Runner callback obtained at drag start; releasing it at drag end holds other queued
            // actions back while the finger is down.
            private SequentialRunner.Callback block;

            @Override
            public void onDragStart() {
                modeSwitchButton.hideButton();
                videoLockButtonInternal.hideButton();
                if (switchCameraButton != null) {
                    switchCameraButton.hideButton();
                }

                binding.getModel().hidePositionPopup();
                block = runner.block();
            }

            @Override
            public void onDragEnd() {
                android.util.Log.i(ANIMATION_TAG, "onDragEnd");
                // Clears translation, scale and alpha the drag left on the views before the runner
                // is released.
                resetAnim();
                if (block != null) {
                    block.onRunFinished();
                    block = null;
                }
            }
        });
        // When a drag ends in the other mode, the model and layout are both updated here; the flag
        // makes the setViewMode call that follows from the model change return early.
        touchTransition.setModeChangeCallback(viewMode -> {
            interceptViewModeChange = true;
            binding.getModel().setViewMode(viewMode);
            doSetViewMode(viewMode);
        });
        // Both modes are fixed at catch time. With the model in BETTING, doAction applies GAME and
        // reverseAction puts BETTING back.
        RouletteViewModel.ViewMode initialViewMode = binding.getModel().getViewMode();
        RouletteViewModel.ViewMode reverseViewMode = initialViewMode == RouletteViewModel.ViewMode.BETTING
                ? RouletteViewModel.ViewMode.GAME
                : RouletteViewModel.ViewMode.BETTING;
        touchTransition.catchValues((ViewGroup) content.getRoot(), new TouchTransition.ReverseAction() {
            @Override
            public void doAction() {
                doSetViewMode(reverseViewMode);
            }

            @Override
            public void reverseAction() {
                doSetViewMode(initialViewMode);
            }
        });
        handler.post(callback::onRunFinished);
    }

    /**
     * A null callback adds no listener. The callback fires on either end or cancel, and the
     * listener removes itself so it cannot fire for that transition a second time.
     */
    private static void subscribe(Transition transition, SequentialRunner.Callback callback) {
        if (callback != null) {
            transition.addListener(new Transition.TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    onEnd(transition);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    onEnd(transition);
                }

                private void onEnd(Transition transition) {
                    callback.onRunFinished();
                    transition.removeListener(this);
                }
            });
        }
    }

    /**
     * With animations disabled the action runs at once with a no-op callback, bypassing the runner
     * and its id.
     */
    private void runSequentially(int id, SequentialRunner.Action action) {
        if (disableTransitionAnimation()) {
            action.run(() -> {});
        } else {
            runner.run(id, action);
        }
    }

    public void onNeighChecked(RadioGroup group, int checkedId) {
        getGameContext().setCurrentNeighborsDistrict(NeighbourButtons.getValueById(checkedId));
    }

    /**
     * The tag is refreshed even when the desk does not change. A real change queues a 300 ms fade
     * of the container shown in the current mode, updates the button and model, and then
     * recaptures the drag layouts.
     */
    public void changeDesk(DeskType desk) {
        content.specialBetsBtn.setTag(R.id.rlt_transition_visibility, desk == DeskType.NEIGHBORS);
        if (binding.getModel().getCurrentDesk() == desk) {
            return;
        }
        Log.d(ANIMATION_TAG, "change desk to " + desk);
        runSequentially(RUNNER_ID_CHANGE_DESK, callback -> {
            Transition transition = new Fade(Fade.IN | Fade.OUT);
            transition.setDuration(300);
            subscribe(transition, callback);
            switch (binding.getModel().getViewMode()) {
                case GAME:
                    TransitionManager.beginDelayedTransition((ViewGroup) content.deskGameRoundContainer, transition);
                    break;
                case BETTING:
                    TransitionManager.beginDelayedTransition(content.deskBettingContainer, transition);
                    break;
            }
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            content.specialBetsBtn.setVisibility(desk == DeskType.NEIGHBORS ? View.VISIBLE : View.INVISIBLE);
            binding.getModel().setCurrentDesk(desk);
            binding.getModel().hidePositionPopup();

            // The desk swap changed the layout, so the drag transition needs a new snapshot.
            catchValuesDelayed();
        });
    }

    @BindingAdapter("viewMode")
    public static void setViewMode(View root, RouletteViewModel.ViewMode viewMode) {
        RouletteViewController controller = (RouletteViewController) root.getTag();
        controller.setViewMode(viewMode);
    }

    @BindingAdapter("gameFlow")
    public static void setGameFlow(View root, GameContext.GameFlowState oldState, GameContext.GameFlowState newState) {
        RouletteViewController controller = (RouletteViewController) root.getTag();
        controller.onGameFlowStateChanged(oldState, newState);
    }

    /**
     * Moving into GAME from a known state resets the desk to REGULAR through the model, without
     * changeDesk's fade. The first call after binding, where oldState is null, leaves the desk as
     * it is.
     */
    private void onGameFlowStateChanged(GameContext.GameFlowState oldState, GameContext.GameFlowState newState) {
        Utils.logD("GameFlow", "onGameFlowStateChanged");
        if (oldState != null && newState == GameContext.GameFlowState.GAME) {
            binding.getModel().setCurrentDesk(DeskType.REGULAR);
            content.specialBetsBtn.setTag(R.id.rlt_transition_visibility, false);
        }
    }

    /**
     * The listener only records open and closed; slide and state changes are ignored.
     */
    private void setUpDrawer(RouletteMainBinding binding) {
        binding.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    public boolean isDrawerOpened() {
        return drawerOpened;
    }

    public void openDrawer() {
        binding.drawer.openDrawer(Gravity.LEFT);
    }

    public void closeDrawer() {
        binding.drawer.closeDrawer(Gravity.LEFT);
    }

    /**
     * A null mode is ignored. A mode already applied by a drag only consumes the flag, unlocking
     * auto-switch when that mode is GAME. Otherwise the change is queued and animated only if
     * animations are enabled, the mode differs from the current one and the root is laid out;
     * without animation the callback is released immediately.
     */
    public void setViewMode(RouletteViewModel.ViewMode viewMode) {
        if (viewMode == null) {
            return;
        }

        if (interceptViewModeChange) {
            interceptViewModeChange = false;
            if (viewMode == RouletteViewModel.ViewMode.GAME &&  binding.getModel().isViewModeAutoSwitchLocked()) {
                binding.getModel().setViewModeAutoSwitchLocked(false);
            }
            return;
        }

        runSequentially(RUNNER_ID_CHANGE_VIEW_MODE, callback -> {
            boolean runWithTransition = !disableTransitionAnimation() &&
                    viewMode != this.viewMode &&
                    ViewUtils.isLaidOut(content.getRoot(), false);

            if (runWithTransition) {
                // Must come before doSetViewMode, because beginDelayedTransition records the start
                // state before the layout changes.
                prepareViewModeTransition(callback);
            }

            doSetViewMode(viewMode);

            if (!runWithTransition) {
                callback.onRunFinished();
            }
        });
    }

    /**
     * Applies a mode synchronously. The video frame and mode-switch button take the layout params
     * of that mode's placeholders; the game-round container is GONE in BETTING; simpleModeVisible
     * views turn INVISIBLE in GAME; the special-bets button shows only for NEIGHBORS in BETTING.
     */
    private void doSetViewMode(RouletteViewModel.ViewMode viewMode) {
        Log.d(ANIMATION_TAG, "setViewMode at phone controller " + viewMode);
        this.viewMode = viewMode;

        //Video
        View to;
        switch (viewMode) {
            case GAME:
                to = content.videoPlaceholderGameRound;
                content.modeSwitchBtn.setLayoutParams(content.videoButtonsGamePlaceholder.getLayoutParams());
                break;
            case BETTING:
                to = content.videoPlaceholderBetting;
                content.modeSwitchBtn.setLayoutParams(content.videoButtonsBettingPlaceholder.getLayoutParams());
                break;
            default:
                // Only GAME and BETTING have layouts here.
                throw new AssertionError();
        }
        content.videoFrame.setLayoutParams(to.getLayoutParams());

        //GameRound
        content.deskGameRoundContainer.setVisibility(
                viewMode == RouletteViewModel.ViewMode.GAME
                        ? View.VISIBLE
                        : View.GONE);

        //Panels
        for (View view : simpleModeVisible()) {
            view.setVisibility(viewMode == RouletteViewModel.ViewMode.BETTING ? View.VISIBLE : View.INVISIBLE);
        }

        //Buttons
        int specialNeighbourButtonVisibility;
        if (binding.getModel().getCurrentDesk() == DeskType.NEIGHBORS
                && viewMode == RouletteViewModel.ViewMode.BETTING) {
            specialNeighbourButtonVisibility = View.VISIBLE;
        } else {
            specialNeighbourButtonVisibility = View.INVISIBLE;
        }
        content.specialBetsBtn.setVisibility(
                specialNeighbourButtonVisibility);
    }

    /**
     * Starts a transition over the whole content root built by putTransitions. The overlay buttons
     * hide when it starts, the animation leftovers are cleared when it ends, and subscribe
     * releases the runner on end or cancel.
     */
    private void prepareViewModeTransition(SequentialRunner.Callback callback) {
        TransitionSet transition = new TransitionSet();
        transition.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (switchCameraButton != null) {
                    switchCameraButton.hideButton();
                }
                modeSwitchButton.hideButton();
                videoLockButtonInternal.hideButton();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                resetAnim();
            }
        });

        subscribe(transition, callback);

        RouletteViewController.putTransitions(transition, content);

        TransitionManager.beginDelayedTransition((ViewGroup) content.getRoot(), transition);
    }

    /**
     * Does nothing when animations are disabled. After 100 ms the catch-values action is queued,
     * and inside it catchValues is posted once more so that it runs on a further loop pass.
     */
    public void catchValuesDelayed() {
        if (!disableTransitionAnimation()) {
            handler.postDelayed(() -> runSequentially(RUNNER_ID_CATCH_VALUES, callback -> {
                handler.post(() -> catchValues(callback));
            }), 100);
        }
    }

    /**
     * Undoes what a drag or transition leaves on views: translation, scale, alpha, the stored
     * transition position and a zero transition alpha.
     */
    private void resetAnim() {
        for (View view : getAnimatedViews()) {
            if (view != null) {
                resetAnim(view);
            }
        }

        // getAnimatedViews lists only the containers, so their direct children are reset here as
        // well.
        resetAnimForChildren(content.deskBettingContainer);
        resetAnimForChildren((ViewGroup) content.deskGameRoundContainer);
        resetAnim(content.specialBetsBtn);

        // The timer and game-code views always get transition alpha 1, while the jackpot ticker
        // tree is restored only where it sits at 0.
        setTransitionAlpha(timerView, 1f);
        setTransitionAlpha(gameCodeView, 1f);
        checkTransitionAlpha(content.jackpotTicker.getRoot());
        resetAnimForChildren((ViewGroup) timerView);
        resetAnimForChildrenRecursive(content.jackpotTicker.getRoot());
        resetAnim(timerView);
    }

    /**
     * Walks the whole subtree and restores transition alpha only where it is exactly 0. A view
     * whose lookup fails reads -1 and is left as it is.
     */
    private void checkTransitionAlpha(View view) {
        if (getTransitionAlpha(view) == 0) {
            setTransitionAlpha(view, 1f);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                checkTransitionAlpha(child);
            }
        } else if (getTransitionAlpha(view) == 0) {
            setTransitionAlpha(view, 1f);
        }
    }

    /**
     * Resets direct children only; grandchildren are not touched.
     */
    private static void resetAnimForChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            resetAnim(group.getChildAt(i));
        }
    }

    /**
     * Resets the view and every descendant at any depth.
     */
    private static void resetAnimForChildrenRecursive(View view) {
        resetAnim(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    resetAnimForChildrenRecursive(child);
                } else {
                    resetAnim(child);
                }
            }
        }
    }

    /**
     * Null views are skipped. The transitionPosition tag is cleared along with the visual
     * properties.
     */
    private static void resetAnim(View view) {
        if (view != null) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setAlpha(1f);
            view.setTag(R.id.transitionPosition, null);
        }

    }

    /**
     * Views shown only in BETTING mode. Phone portrait uses just the betting container; other
     * layouts add the action panel, table-mode button and chip panel, plus the jackpot switcher
     * when the jackpot is enabled but not always on. A new mutable list is built on each call.
     */
    @NonNull
    List<View> simpleModeVisible() {
        List<View> views;
        if (UIConfigUtils.isPhonePortrait()) {
            views = new ArrayList<>(Collections.singletonList(
                    content.deskBettingContainer
            ));
        } else {
            views = new ArrayList<>(Arrays.asList(
                    content.deskBettingContainer,
                    content.actionsPanel.actionPanelContainer,
                    content.actionsPanel.tableModButton,
                    content.actionsPanel.chipPanel.getRoot()
            ));

            GameContext gameContext = GameContext.getInstance();
            if (gameContext.getJackpotInfo().isJackpotEnabled() && !gameContext.getJackpotInfo().isJackpotAlwaysOn()) {
                views.add(content.jackpotSwitcherHolder.getRoot());
            }
        }

        return views;
    }

    /**
     * Only the model is updated here; a manual toggle also lifts the auto-switch lock and hides
     * the position popup.
     */
    public void onModeSwitch(View view) {
        binding.getModel().toggleViewMode();
        binding.getModel().setViewModeAutoSwitchLocked(false);
        binding.getModel().hidePositionPopup();
    }

    /**
     * Views handed to TouchTransition and reset by resetAnim. The jackpot switcher follows the
     * same rule as in simpleModeVisible.
     */
    List<View> getAnimatedViews() {
        List<View> views = new ArrayList<>((Arrays.asList(
                content.deskBettingContainer,
                content.actionsPanel.actionPanelContainer,
                content.actionsPanel.tableModButton,
                content.actionsPanel.chipPanel.getRoot(),
                content.specialBetsBtn,
                content.videoFrame,
                content.deskGameRoundContainer
        )));

        GameContext gameContext = GameContext.getInstance();
        if (gameContext.getJackpotInfo().isJackpotEnabled() && !gameContext.getJackpotInfo().isJackpotAlwaysOn()) {
            views.add(content.jackpotSwitcherHolder.getRoot());
        }

        return views;
    }

    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        // The base class handles the event first; the cases below only add screen-level reactions.
        super.handleEvent(event, eventData);

        switch (event.getType()) {
            case VIDEO:
                switch (Event.EVENT_VIDEO.getValue(eventData)) {
                    // A newly started video ends any drag in progress, then the layouts are
                    // recaptured.
                    case ON_START:
                        if (touchTransition != null &&
                                touchTransition.isTouchCaptured()) {
                            touchTransition.endTouch();
                        }
                        catchValuesDelayed();
                        break;
                    default:
                }
                break;
            case TABLE_TEXTURE_UPDATE:
                TableTexture texture = Event.EVENT_TABLE_TEXTURE_UPDATE.getValue(eventData);
                updateTableColor(texture);
                break;
            // Null data shows nothing. The win-message event carries its own text; otherwise the
            // current dealer message is read, and LAST_BETS or WAIT_NEXT_ROUND leave the whole
            // method without a toast. Empty text is also skipped.
            case UPDATE_DEALER_MESSAGE:
                String message = null;
                if (eventData != null) {
                    if (event == Event.EVENT_UPDATE_DEALER_WIN_MESSAGE) {
                        message = Event.EVENT_UPDATE_DEALER_WIN_MESSAGE.getValue(eventData);
                    } else{
                        DealerMessage dealerMessage = GameContext.getInstance().getDealerInfoManager().getDealerMessage();
                        if (EnumSet.of(DealerMessage.LAST_BETS, DealerMessage.WAIT_NEXT_ROUND).contains(dealerMessage)) {
                            return;
                        }
                        message = dealerMessage.getText();
                    }

                    if (!TextUtils.isEmpty(message)) {
                        ToastV2DialogFragment.build().setMessage(message).show(activity.getSupportFragmentManager());
                    }
                }
                break;
            case JACKPOT_WINNER_NOTIFICATION:
                if (GameContext.getInstance().getJackpotInfo().isJackpotEnabled()) {
                    JackpotWinnerNotification value = Event.EVENT_JACKPOT_WINNER_NOTIFICATION.getValue(eventData);
                    // Skipped entirely when the jackpot is disabled. The formatted amount is
                    // coloured yellow at its first occurrence in the message.
                    JackpotLevel.AgeOfGodsLevel levelId = value.jackpotState.level.aogLevel;
                    long moneyInCents = value.jackpotState.amount;
                    JackpotInfo.JackpotLevel level = GameContext.getInstance().getJackpotInfo().getLevelWithId(levelId);
                    String money = Utils.formatMoneyString(moneyInCents);
                    String messageString = activity.getString(R.string.rlt_jackpot_other_player_wins, money, level.name());
                    Spannable wordtoSpan = new SpannableString(messageString);
                    int moneyIndex = messageString.indexOf(money);
                    wordtoSpan.setSpan(new ForegroundColorSpan(Color.YELLOW), moneyIndex, moneyIndex + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    binding.getModel().setJackpotMessage(wordtoSpan);
                    // Cancels any pending hide, so every new winner gets a full 3000 ms on screen.
                    handler.removeCallbacks(hideJackpotMessageRunnable);
                    handler.postDelayed(hideJackpotMessageRunnable, 3000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Under the new UI a texture with a colour sets the background directly. Otherwise a texture
     * with an image has its branded colour loaded into the model, and a texture with neither
     * leaves the colour unchanged.
     */
    private void updateTableColor(TableTexture texture) {
        if (activity.getGameContext().isNewUi() && texture.hasColor()) {
            binding.getModel().setBackgroundColor(texture.tableColor);
        } else if (texture.hasImage()) {
            Utils.loadBrandedColor(texture.getTextureUrl(), binding.getModel());
        }
    }

    public void onVideoClick(View v) {
        // Outside tablet portrait, a tap toggles the mode-switch button, and the video-lock button
        // too unless the mode is GAME.
        if (!UIConfigUtils.isTabletPortrait()) {
            if(modeSwitchButton != null) {
                modeSwitchButton.toggleVisibility();
            }

            if (videoLockButtonInternal != null && viewMode != RouletteViewModel.ViewMode.GAME) {
                videoLockButtonInternal.toggleVisibility();
            }
        }

        // The camera-switch button is toggled only for ExclusiveRoulette.
        if (GameContext.getInstance().getSelectedGame() == GameType.ExclusiveRoulette) {
            if(switchCameraButton != null) {
                switchCameraButton.toggleVisibility();
            }
        }
    }

    public void onMenuButtonClick(View v){
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.MENU_GAME);
    }

    public void onChatButtonClick(View v){
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU, Event.MenuEvent.CHAT_CLICK);
    }

    public void onClickTableMod(View view){
        // REGULAR switches to NEIGHBORS; any other desk switches back to REGULAR.
        switch (binding.getModel().getCurrentDesk()){
            case REGULAR:
                changeDesk(DeskType.NEIGHBORS);
                break;
            default:
                changeDesk(DeskType.REGULAR);
                break;
        }
    }

    public void onVideoLockButtonClick(View v) {
        binding.getModel().toggleViewModeAutoSwitchLocked();
    }

    public void onFavoritesButtonClick(View v) {
        new SlidingDialogPresenter().show(activity.getSupportFragmentManager(), MyBetsDialogFragment.newInstance(betManager));
    }

    /**
     * The button is toggled first and the stream type is taken from its new state. If that stream
     * is unavailable the toggle is undone, and the error dialog appears only when the debug config
     * shows video errors.
     */
    public void onSwitchCameraButtonClick(View v) {
        binding.getModel().toggleSwitchCameraButton();
        boolean isChecked = binding.getModel().isSwitchButtonChecked();
        Stream.VideoViewType streamType = Stream.getVideoTypeExclusiveRoulette(isChecked);

        if (GameContext.getInstance().hasStreamType(streamType)) {
            GameContext.getInstance().setCurrentStreamType(streamType);
            eventQueue.postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_CURRENT_STREAM_TYPE_UPDATE);

        } else {
            if (U.config().debug.showVideoErrors) {
                eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_timeout_reached_no_quit);
            }
            binding.getModel().toggleSwitchCameraButton();
        }
    }

    /**
     * Copies the placeholder's scale, measured size and position onto the activity's win-number
     * container, lifted by win_message_offset pixels. The placeholder's width, height and
     * coordinates are only meaningful once it has been laid out.
     */
    public void prepareWinNumber() {
        RouletteGameContentBinding to = this.content;
        View from = activity.getWinNumberNotificationContainer();
        int offsetRes = R.dimen.win_message_offset;

        from.setScaleY(to.winMessagePlaceholder.getScaleY());
        from.setScaleX(to.winMessagePlaceholder.getScaleX());
        from.getLayoutParams().width = to.winMessagePlaceholder.getWidth();
        from.getLayoutParams().height = to.winMessagePlaceholder.getHeight();
        from.setLayoutParams(from.getLayoutParams());
        int y = context.getResources().getDimensionPixelSize(offsetRes);
        from.setX(to.winMessagePlaceholder.getX());
        from.setY(to.winMessagePlaceholder.getY() - y);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reopens the drawer if the listener last saw it open.
        if (isDrawerOpened()) {
            openDrawer();
        }
    }

    /**
     * Runs all parts together. The fade excludes the children of each child of both desk
     * containers and the children of the chip panel root. ChangeBounds moves views, Scale starts
     * from 0.85, and Slide from the right targets only the game-round container.
     */
    public static void putTransitions(TransitionSet transition, RouletteGameContentBinding content) {
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transition.addTransition(new Fade(Fade.IN | Fade.OUT) {
            {
                RouletteViewController.excludeChildren(this, content.deskBettingContainer);
                RouletteViewController.excludeChildren(this, (ViewGroup) content.deskGameRoundContainer);
                this.excludeChildren(content.actionsPanel.chipPanel.getRoot(), true);
            }
        });
        transition.addTransition(new ChangeBounds());
        transition.addTransition(new Scale(0.85f));
        transition.addTransition(new Slide(Gravity.RIGHT).addTarget(content.deskGameRoundContainer));
    }

    public ChipPanelController getChipPanelController() {
        return chipPanelController;
    }

    private static void excludeChildren(Transition transition, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            transition.excludeChildren(group.getChildAt(i), true);
        }
    }

    /**
     * Animation is off below KitKat, or while the game-round container has no children.
     */
    private boolean disableTransitionAnimation() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || ((ViewGroup) binding.rouletteGameContent.deskGameRoundContainer).getChildCount() == 0;
    }

    @BindingAdapter({"rouletteContext", "setupSpecialPanel"})
    public static void setupSpecialPanel(View root, RouletteContext rouletteContext, boolean setupSpecialPanel) {
        // The panel is built only when the flag is true and the context is non-null; this code
        // keeps no reference to it.
        if (setupSpecialPanel && rouletteContext != null) {
            new NLSpecialDeskPanel(root, rouletteContext);
        }
    }

    /**
     * Looks the method up by name on the view's runtime class; any lookup or invocation failure is
     * printed and otherwise ignored.
     */
    private static void setTransitionAlpha(View view, float alpha){
        try {
            Method m = view.getClass().getMethod("setTransitionAlpha", float.class);
            if (m != null) {
                m.invoke(view, alpha);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the lookup fails, which checkTransitionAlpha treats as non-zero and leaves
     * alone.
     */
    private static float getTransitionAlpha(View view){
        try {
            Method m = view.getClass().getMethod("getTransitionAlpha");
            if (m != null) {
                return ((Float)m.invoke(view));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1f;
    }
}
