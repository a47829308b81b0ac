/*
 * Drives the phone blackjack screen by connecting a data-binding layout to the shared game view
 * model and turning game events into view model updates. bind must run first. It stores the
 * binding and view model, hooks up the chip panel and the disco-ball chip animation, makes the
 * betting positions view the smart-mask holder, and starts tracking the drawer. After that,
 * handleEvent sends video, overlay, round and action events to smart-mask updates, round-result
 * animations and decision icons that clear themselves. The overlay height and the drawer-open flag
 * are kept as state between calls.
 */
package com.bralevo.live.bj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.bj.views.desk.ChipsAnimationUtil;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.bj.views.desk.IBettingAnimator;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.BjkMainNewBinding;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;

public class PhoneBjController extends BjGameController {

    /**
     * Set only in bind; handleEvent, updateOverlaySize and onConfigurationChanged all rely on it
     * and on viewModel, so they assume bind has already run.
     */
    private BjkMainNewBinding binding;
    final ChipPanelController chipPanelController = new ChipPanelController();

    BlackjackViewModel viewModel;

    public PhoneBjController(BlackjackActivity activity, BlackjackBetManager betManager) {
        super(activity, betManager);
    }

    public void bind(BjkMainNewBinding binding) {
        this.binding = binding;
        viewModel = bjContext.getViewModel();
        viewModel.updateShowSideBets(viewModel.isShowSideBets(), false);
        // initialize the binding with the controller and the view model
        binding.setController(this);
        binding.setBetManager(getBetManager());
        binding.setGameContext(GameContext.getInstance());
        binding.setBjContext((BJContext) GameContext.getInstance().getAbstractContext());
        binding.setModel(viewModel);

        chipPanelController.bind(binding.content.chipPanel);
        Utils.updateTableColor(bjContext.getTableTexture(), activity, viewModel);

        // The layout may not contain a disco ball, so the betting animator is attached only when
        // the view exists.
        final View discoView = binding.content.getRoot().findViewById(R.id.disco_ball);
        if(discoView != null) {
            final ViewGroup parent = Utils.getParentWithId(discoView, R.id.content);
            ((DiscoBallView) discoView).setBettingAnimator(new IBettingAnimator() {
                @Override
                public void animateBetting(Position position, BalanceUnit chip, Rect discoChipRect) {
                    int[] rootPos = new int[2];
                    parent.getLocationOnScreen(rootPos);
                    int[] discoPos = new int[2];
                    discoView.getLocationOnScreen(discoPos);
                    discoChipRect.offset(discoPos[0], discoPos[1]);
                    discoChipRect.offset(-rootPos[0], -rootPos[1]);
                    // The destination gets the same conversion, starting from the betting
                    // positions view's chip rect for the target position.
                    Rect destinationRect = Utils.roundRectF(binding.content.bettingPositionsView.getChipRect(position));
                    int[] positionPos = new int[2];
                    binding.content.bettingPositionsView.getLocationOnScreen(positionPos);
                    destinationRect.offset(positionPos[0], positionPos[1]);
                    destinationRect.offset(-rootPos[0], -rootPos[1]);
                    ChipsAnimationUtil.animateChip(bjContext, position, chip, parent, discoChipRect, destinationRect);
                }
            });
        }
        // Assigned before the overlay calls below, because smart-mask updates and
        // updateOverlaySize use this holder and cast it to a View.
        smartMasksHolder = binding.content.bettingPositionsView;
        updateOverlay();
        updateBubblesState();
        setUpDrawer(binding);
    }

    @Override
    protected boolean isCardsOverlayShown() {
        // In phone portrait the cards overlay always counts as shown, whatever the superclass
        // decides.
        return super.isCardsOverlayShown() || UIConfigUtils.isPhonePortrait();
    }

    private void updateSmartMasks() {
        // The overlay can still be null when video starts; the update is then skipped, and the
        // ON_DIGITAL_OVERLAY event later delivers an overlay directly to runSmartMasksUpdate.
        DigitalOverlay overlay = bjContext.getDigitalOverlay();
        if (overlay == null) {
            Log.w("LiveBlackjackActivity", "Video started but DigitalOverlay is still null. Skipping smartmask update....");
            return;
        }
        runSmartMasksUpdate(overlay.makeBJDigitalOverlay());
    }

    @Override
    protected void handleEvent(Event<?> event, Object eventData) {
        // The superclass handles the event first; the branches below only add phone-specific
        // reactions.
        super.handleEvent(event, eventData);
        switch (event.getType()) {
            case VIDEO:
                switch (Event.EVENT_VIDEO.getValue(eventData)) {
                    case ON_START:
                        showOverlay();
                        updateSmartMasks();
                        // The player's current dimensions are copied into the view model so that
                        // bound views can size themselves to the video.
                        int width = CommonApplication.getPlayerInstance().getWidth();
                        int height = CommonApplication.getPlayerInstance().getHeight();
                        viewModel.setVideoSize(new BlackjackViewModel.VideoSize(width, height));
                        break;
                    case ON_STOP:
                    case ON_ERROR:
                        // When video stops or fails, masks are cleared and updates stopped, so no
                        // masks stay drawn over a video that is not playing.
                        smartMasksHolder.clearSmartMasks();
                        stopSmartMaskUpdate();
                        break;
                }
                break;
            case TABLE_TEXTURE_UPDATE:
                Utils.updateTableColor(bjContext.getTableTexture(), activity, viewModel);
                break;
            case ON_VIDEO_SIZE:
                updateOverlaySize();
                break;
            case ON_DIGITAL_OVERLAY:
                BJDigitalOverlay overlay = (BJDigitalOverlay) eventData;
                runSmartMasksUpdate(overlay);
                break;
            case SHOW_BUBBLES:
                updateBubblesState();
                break;
            case ON_ROUND_STARTED:
                // Clearing results after a one-second delay keeps the previous round's results
                // visible briefly after the new round begins.
                handler.postDelayed(() -> viewModel.setRoundResults(null), 1000);
                updateBubblesState();
                break;
            case ON_ROUND_FINISHED:
                updateBubblesState();
                viewModel.clearAnimations();
                if (bjContext.shouldShowPlayingUi()) {
                    // Each seat adds its main hand, and split seats also add their split hand, so
                    // a split seat can show two results.
                    final HashMap<Position, BettingPositionViewModel.RoundResult> roundResults = new HashMap<>();
                    for (Seat s : bjContext.seats) {
                        addRoundResultForPosition(roundResults, s, s.main);
                        if (s.isPositionSplit()) {
                            addRoundResultForPosition(roundResults, s, s.split);
                        }
                    }
                    // The animator runs 0 to 1 over 500 ms. Its listener publishes the collected
                    // results once, when the animation starts, and does not use the animated
                    // value.
                    ValueAnimator roundResultsAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(500);
                    roundResultsAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            viewModel.setRoundResults(roundResults);
                        }
                    });
                    viewModel.startAnimation(BlackjackViewModel.ROUND_RESULTS_ANIMATION, roundResultsAnimator, false);
                }
                break;
            case UPDATE_AVAILABLE_ACTIONS:
                Position position = bjContext.getActivePosition();
                // The active-hand indicator pulses only when the active position belongs to the
                // local player.
                if (position != null && position.isMyPosition()) {
                    viewModel.startAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, position.id, BlackjackViewModel.activeHandIndicatorAnimator, false);
                }
                break;
            case ON_PLAYER_ACTION_CONFIRMATION:
                Triple<Integer, Integer, Boolean> data = Event.EVENT_ON_PLAYER_ACTION_CONFIRMATION.getValue(eventData);
                // The integer fields are turned into a position and an action; the Boolean third
                // field is not used here.
                final PlayerPosition playerPosition = PlayerPosition.valueOf(data.first);
                final BlackJackAction action = BlackJackAction.parse(data.second);
                // clear position animations
                viewModel.stopAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, playerPosition);
                final Seat seat = bjContext.findPosition(playerPosition).getSeat();
                // Decision icons here are only for other players; the local player's own actions
                // are handled in ON_BJ_PLAYER_ACTION.
                if (!bjContext.isMyPosition(playerPosition)) {
                    showDecisionIcon(action, seat);
                }
                break;
            case ON_BJ_PLAYER_ACTION: {
                final Pair<PlayerPosition, BlackJackAction> actionData = Event.EVENT_ON_BJ_PLAYER_ACTION.getValue(eventData);
                // stop action animation
                viewModel.stopAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, actionData.first);
                final Seat mySeat = bjContext.findPosition(actionData.first).getSeat();
                final ActionsState.Type actionType = bjContext.getActionsState().getCurrentActionType();
                // During early actions the player's last active seat is marked finalized and no
                // icon is shown; otherwise the chosen action is shown as an icon on the acting
                // seat.
                if (actionType == ActionsState.Type.EARLY) {
                    final Position earlyPosition = getBetManager().getContext().getMyLastActivePosition();
                    if (earlyPosition != null) {
                        earlyPosition.getSeat().setFinalized(true);
                    }
                } else {
                    final BlackJackAction usedAction = Event.EVENT_ON_BJ_PLAYER_ACTION.getValue(eventData).second;
                    showDecisionIcon(usedAction, mySeat);
                }
                break;
            }
            case ON_EARLY_ACTIONS:
                final Position nextPositionForEarlyCheckin = bjContext.getNextNonFinalPosition();
                // start action animation after we get available early actions and play our position
                if (null != nextPositionForEarlyCheckin && bjContext.getBetManager().isPlaying() && !nextPositionForEarlyCheckin.getSeat().getEarlyActions().isEmpty()) {
                    viewModel.startAnimation(BlackjackViewModel.ACTION_INDICATION_ANIMATION, nextPositionForEarlyCheckin.id, BlackjackViewModel.activeHandIndicatorAnimator, false);
                }
                break;
        }
    }

    public ChipPanelController getChipPanelController() {
        return chipPanelController;
    }

    private void showDecisionIcon(BlackJackAction action, Seat seat) {
        // Insurance never shows an icon, and nothing shows while the playing UI is hidden;
        // otherwise the icon is cleared after one second.
        if (bjContext.shouldShowPlayingUi() && action != BlackJackAction.INSURANCE) {
            viewModel.setDecisionIcon(seat, action);
            handler.postDelayed(() -> viewModel.setDecisionIcon(seat, null), 1000);
        }
    }

    private void addRoundResultForPosition(HashMap<Position, BettingPositionViewModel.RoundResult> roundResults, Seat seat, Position position) {
        // In Unlimited Blackjack only the player's own seats get results, while other game types
        // score every seat; a null result adds no entry.
        if (bjContext.getGameType() != GameType.UnlimitedBlackjack || bjContext.isMyPosition(seat)) {
            BettingPositionViewModel.RoundResult roundResult = bjContext.bubblesResultsPresenter.getRoundResult(position.getCards(), bjContext.dealer.getCards(), seat.isFolded(), seat.isPositionSplit());
            if (roundResult != null) {
                roundResults.put(position, roundResult);
            }
        }
    }


    private void updateBubblesState() {
        // Bubbles are drawn when the preference (default true) is on or the phone is in portrait,
        // but never while the game flow is ROUND_OVER. For example, preference off in landscape
        // gives false, while portrait during play gives true.
        final boolean drawBubbles = (CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.showBubbles", true) || UIConfigUtils.isPhonePortrait()) && GameContext.getInstance().getGameFlowState() != GameContext.GameFlowState.ROUND_OVER;
        bjContext.getViewModel().setDrawBubbles(drawBubbles);
    }

    private int overlayHeight;

    /*
     * ensure overlay is the same height as video
     */
    private void updateOverlaySize() {
        final View videoParent = activity.findViewById(R.id.video_parent);
        // The smart-mask holder is resized to the video parent's current height so that masks line
        // up with the video.
        overlayHeight = videoParent.getHeight();
        final ViewGroup.LayoutParams viewParams = ((View) smartMasksHolder).getLayoutParams();
        viewParams.height = overlayHeight;
        ((View) smartMasksHolder).setLayoutParams(viewParams);
    }

    public void onMenuButtonClick(View view) {
        // Clicks post events to the application event queue instead of acting directly.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.MENU_GAME);
    }

    public void onChatButtonClick(View view) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU, Event.MenuEvent.CHAT_CLICK);
    }

    /**
     * Updated by the drawer listener and checked in onConfigurationChanged, which reopens the left
     * drawer if it was open before the change.
     */
    private boolean drawerOpened;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerOpened) {
            binding.drawer.openDrawer(Gravity.LEFT);
        }
    }

    private void setUpDrawer(BjkMainNewBinding binding) {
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
}
