/*
 * Runs the baccarat game screen on top of the generic game activity and switches it between a
 * simple layout (zoomed stream, play/stop buttons over the video) and a full layout (base stream,
 * overlay, optional vertical chips and actions). The mode depends on the type field and on the
 * simple-mode flag in GameContext. setContent and onReInitCustomViews rebuild views after each
 * layout change and restore the state kept in the stopped, stopShown and videoLoadingBarIsHidden
 * flags. onEvent turns game events into changes in action-layout visibility, cards-overlay
 * visibility and overlay masks. The table-limits view is re-created on each rebuild, and its
 * drawer's open state is kept in the game context.
 */
package com.bralevo.live.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRDropRect;
import com.bralevo.live.baccarat.BCRGameController;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.views.BCRTableLimitsView;
import com.bralevo.live.baccarat.ui.views.BcrCardsOverlay;
import com.bralevo.live.baccarat.ui.views.ScoreCardHost;
import com.bralevo.live.baccarat.ui.views.SimpleBaccaratTableLimitsView;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.databinding.BcrVerticalChipsSelectorBinding;
import com.bralevo.live.databinding.VerticalActionsLayoutBinding;
import com.bralevo.live.dialogs.GameClassicDialogAdapter;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.dialogs.BcrHistoryDialogFragment;
import com.bralevo.live.ui.dialogs.WinMessageDialogFragment;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.ui.views.CollapsingScrollView;
import com.bralevo.live.ui.views.FlashLobbyLoadingView;
import com.bralevo.live.ui.views.TableLimitsSlidingDrawer;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BaccaratActivity 
    extends AbstractGameActivity<BCRGameController> 
    implements WinMessageDialogFragment.AnchorProvider {
	
	/**
	 * True after the user presses stop in simple mode; restartVideoOnResume returns its negation,
	 * and setContent uses it to choose between the play and stop buttons.
	 */
	private boolean stopped = false;
	/**
	 * Guards autoHideStopBtn so that at most one delayed hide runnable is pending at a time.
	 */
	private boolean stopSheduled = false;
	/**
	 * Whether the stop button has already had its timed showing; toggleSimpleMode clears it so the
	 * next setContent shows the button again.
	 */
	private boolean stopShown = false;

	private FlashLobbyLoadingView videoLoadingBar;
	private View simpleModeSplash;
	private Button playBtn;
	private Button stopBtn;
	/**
	 * Mirrors the loading bar's visibility so setContent and onConfigurationChanged can restore it
	 * after views are looked up again.
	 */
	private boolean videoLoadingBarIsHidden = true;
	/**
	 * Duration in milliseconds shared by the fadeIn and fadeOut animations.
	 */
	private final int animationDuration = 200;
	/**
	 * Container the current limits view was added to; reInitTableLimits removes the old view from
	 * it before attaching a new one.
	 */
	private ViewGroup tableLimitParent;
	private BCRTableLimitsView tableLimitsView;
	
	public enum Type {
		UNDEFINED,
		DEFAULT,
		SQUEEZE
	}
	
	/**
	 * Stays UNDEFINED until setContent reads it from the context; SQUEEZE forces simple mode in
	 * inSimpleMode no matter what the context flag says.
	 */
	private Type type = Type.UNDEFINED;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate while type is still UNDEFINED, so here only the context's
		// simple-mode flag picks ZOOMED or BASE.
		GameContext.getInstance().setCurrentStreamType(inSimpleMode() ? Stream.VideoViewType.ZOOMED : Stream.VideoViewType.BASE);
		super.onCreate(savedInstanceState);
 		dialogAdapter   = new BaccaratDialogAdapter();    
	}
	
    @Override 
    protected LayoutConfig getLayoutConfig() {
        return inSimpleMode() ? getSimpleLayoutConfig() : getFullLayoutConfig();
    }

	private LayoutConfig getSimpleLayoutConfig() {
        return new LayoutConfig(R.layout.sm_game_baccarat_main_part, R.layout.cmn_game_header_nl, 0);
    }

    private LayoutConfig getFullLayoutConfig() {
        // The footer layout is passed only on tablets and the digital overlay only outside tablet
        // portrait; otherwise 0 is passed in that slot.
        OverlayedLayoutConfig config = new OverlayedLayoutConfig(R.layout.game_baccarat_main_part, R.layout.cmn_game_header_nl, 0,
                UIConfigUtils.isTablet() ? R.layout.baccarat_footer : 0, UIConfigUtils.isTabletPortrait() ? 0 : R.layout.baccarat_digital_overlay);
        // Only phones in full mode register these two stubs; onInflateMixin binds them once they
        // inflate.
        if (useVerticalChipsAndActions()) {
        	config.mixins.append(R.id.vertical_chips, R.layout.bcr_vertical_chips_selector);
        	config.mixins.append(R.id.vertical_actions, R.layout.vertical_actions_layout);
        }
        return config;
 	}

	@Override protected void onInflateMixin(int layoutId, ViewStub viewStub) {
	    
	    // The listener is attached before delegating to super and acts by stub id, binding the
	    // game context (and the balance manager for chips) only in phone full mode.
	    viewStub.setOnInflateListener(
	            (stub,inflated) -> {
	                if (useVerticalChipsAndActions()) {
                        switch (viewStub.getId()) {
                        case R.id.vertical_actions: {
                            VerticalActionsLayoutBinding actions = VerticalActionsLayoutBinding.bind(inflated);
                            actions.setGameContext(GameContext.getInstance());
                            break;
                        }
                        case R.id.vertical_chips: {
                            BcrVerticalChipsSelectorBinding chipsSelectorBinding = BcrVerticalChipsSelectorBinding.bind(inflated);
                            chipsSelectorBinding.setBalanceManager(GameContext.getInstance().getBalanceManager());
                            chipsSelectorBinding.setGameContext(GameContext.getInstance());
                            break;
                        }
                        }
	                }
	            });
	    
        super.onInflateMixin(layoutId, viewStub);
	}

	@Override
	protected void setContent() {
		// Read before super.setContent because getLayoutConfig depends on inSimpleMode, which
		// reads type.
		type = getGameContext().getBaccaratType();
		super.setContent();
		if (inSimpleMode()) {
			findViewById(R.id.play_video_btn).setVisibility(stopped ? View.VISIBLE : View.INVISIBLE);
			findViewById(R.id.stop_video_btn).setVisibility(stopped ? View.INVISIBLE : View.VISIBLE);
			videoLoadingBar = (FlashLobbyLoadingView)findViewById(R.id.video_loading_progress);
			stopBtn = (Button) findViewById(R.id.stop_video_btn);
			playBtn = (Button) findViewById(R.id.play_video_btn);
			videoLoadingBar.setVisibility(videoLoadingBarIsHidden ? View.INVISIBLE : View.VISIBLE);
			simpleModeSplash = findViewById(R.id.simple_mode_splash);
			// The first rebuild after a toggle shows the stop button and hides it after 3000 ms;
			// later rebuilds keep it hidden until the video is tapped.
			if (!stopShown) {
				stopShown = true;
				stopBtn.setVisibility(View.VISIBLE);
				autoHideStopBtn(3000);
			} else {
				stopBtn.setVisibility(View.INVISIBLE);
			}
			if (cardsOverlayContainer != null) {
				// The cards overlay stays hidden until the player or the banker position holds at
				// least one card.
				cardsOverlayContainer.setVisibility(!anyCardDealt() ? View.GONE : View.VISIBLE);
			}
		} else {
            simpleModeSplash = null;
			// Leaving simple mode while stopped restarts the video and clears the flag, so the
			// full layout never starts out without video.
			if (stopped) {
				playCurrentVideo(true);
				stopped = false;
			}
		}
		setupSimplemodeListeners();
		// Only DEFAULT tables get the simple-mode toggle wired up; for other types the buttons
		// keep the visibility the layout gives them.
		if (type == BaccaratActivity.Type.DEFAULT) {
			initSimpleModeButton();
		}
		// Binds whichever video view exists; DataBindingUtil.bind throws IllegalArgumentException
		// when the view is not a binding layout, and that case is ignored.
		try {
		    View view = findViewById(R.id.video_wrapper);
		    if (view == null) {
		        view = findViewById(R.id.video_container);
		    }
		    if (view != null) {
		        DataBindingUtil.bind(view);
		    }
		} catch (IllegalArgumentException e) {}

	}
	
	/**
	 * True only on phones in full mode; this decides the vertical mixins, the action layout id and
	 * updateActionLayout.
	 */
	private boolean useVerticalChipsAndActions() {
        return !UIConfigUtils.isTablet() && !inSimpleMode(); 
	}

	@Override protected boolean restartVideoOnResume() {
        return !stopped;
	}

	@Override
	protected void onAddCustomViews() {
		super.onAddCustomViews();
		// Actions are visible only while betting is open; ON_ROUND_STARTED and ON_END_BETTING
		// toggle them later.
		updateActionLayout(getGameContext().getBetManager().isBettingTime() ? View.VISIBLE : View.GONE);
		reInitTableLimits();
		eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
		eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);

		final View goldenChipsContainer = findViewById(R.id.golden_chips);
		CollapsingScrollView regularChipsScrollingView = (CollapsingScrollView)findViewById(R.id.regular_chips);
		// The golden chips follow the top of the regular chips' scroll bounds, so they move as
		// that view collapses.
		if (goldenChipsContainer != null && regularChipsScrollingView != null )
			regularChipsScrollingView.addBoundsChangeListener(new CollapsingScrollView.BoundsChangeListener() {
				
				@Override public void obBoundsChange(Rect bounds) {
					goldenChipsContainer.setTranslationY(bounds.top);
				}
			});
	}
	
	private void initSimpleModeButton() {
		View smb = findViewById(R.id.simple_mode_button);
		View smb2 = findViewById(R.id.simple_mode_button_novideo);
		
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleSimpleMode();
			}
		};
		if (smb != null) {
			smb.setVisibility(View.VISIBLE);
			smb.setOnClickListener(clickListener);
		}
		if (smb2 != null) {
			smb2.setVisibility(View.VISIBLE);
			smb2.setOnClickListener(clickListener);
		}
		
	}
	
	private void hideSimpleModeButton() {
		View smb = findViewById(R.id.simple_mode_button);
		View smb2 = findViewById(R.id.simple_mode_button_novideo);
		if (smb != null) {
			smb.setVisibility(View.GONE);
		}
		if (smb2 != null) {
			smb2.setVisibility(View.GONE);
		}
	}

	private void toggleSimpleMode() {
		// Resetting stopShown lets the rebuilt simple layout show its stop button with the
		// auto-hide again.
		stopShown = false;
		// Evaluated before the flag flips: switching from full to simple clears stopped, so the
		// simple layout starts in the playing state.
		if (!inSimpleMode()) {
			stopped = false;
		}
		// The player is stopped before the mode flips and content is rebuilt; playback restarts
		// below on the stream type that fits the new mode.
		CommonApplication.getPlayerInstance().stop();
		GameContext.getInstance().setInSimpleMode(!inSimpleMode());
		recreateContent();
		
		updateWinMessageLocation();
		
		GameContext.getInstance().setVideoPlaying(false);
		
		updateLoaderVisibility();
		GameContext context = GameContext.getInstance();
		Stream.VideoViewType streamType = inSimpleMode() ? Stream.VideoViewType.ZOOMED : Stream.VideoViewType.BASE; 
		context.setCurrentStreamType(streamType);
		// Plays at once if the context already has a stream of the needed type; otherwise
		// checkStreams is called.
		if (context.hasStreamType(streamType)) {
			playCurrentVideo(true);
		} else {
			checkStreams();
		}
	}

	public int getActionLayoutId() {
        // Same test as useVerticalChipsAndActions: phones in full mode use the vertical actions,
        // everything else the horizontal layout.
        return !UIConfigUtils.isTablet() && !inSimpleMode() ? R.id.vertical_actions : R.id.horizontal_actions_layout;
	}
	
	@Override
	protected int getTableLimitsLayoutId() {
		return R.layout.bcr_table_limits;
	}

	@Override
	protected int getSplashScreenResourceId() {
		return R.drawable.ref_bac_loading;
	}
	
	
	@Override
	protected void initTableLimits(Dialog d) {
		GameLimits baccaratLimits = GameContext.getInstance().getGameLimits();
		// Builds 11 rows: a centred header, five main bets, a centred side-game header with empty
		// columns, and four side bets, with min and max read from GameLimits by key.
		List<LimitsRow> data = new ArrayList<LimitsRow>();

		data.add(new LimitsRow(getString(R.string.main_game_payout).toUpperCase(), getString(R.string.table_limits_pays).toUpperCase(), getString(R.string.table_limits_min).toUpperCase(), getString(R.string.table_limits_max).toUpperCase(), Gravity.CENTER_HORIZONTAL));
		addLimitRow(baccaratLimits, data, R.string.player, R.string.one_to_one, "KEY_BCR_PLAYER_MIN", "KEY_BCR_PLAYER_MAX");
		addLimitRow(baccaratLimits, data, R.string.banker, R.string.key_payout_ratio_banker_limits, "KEY_BCR_BANKER_MIN", "KEY_BCR_BANKER_MAX");
		addLimitRow(baccaratLimits, data, R.string.tie, R.string.eight_to_one, "KEY_BCR_TIE_MIN", "KEY_BCR_TIE_MAX");
		addLimitRow(baccaratLimits, data, R.string.big, R.string.point_fiftyfour_to_one, "KEY_BCR_BIG_MIN", "KEY_BCR_BIG_MAX");
		addLimitRow(baccaratLimits, data, R.string.small, R.string.one_and_half_to_one, "KEY_BCR_SMALL_MIN", "KEY_BCR_SMALL_MAX");
		data.add(new LimitsRow(getString(R.string.side_game_payout).toUpperCase(), "", "", "", Gravity.CENTER_HORIZONTAL));
		addLimitRow(baccaratLimits, data, R.string.bpair, R.string.eleven_to_one, "KEY_BCR_BPAIR_MIN", "KEY_BCR_BPAIR_MAX");
		addLimitRow(baccaratLimits, data, R.string.either, R.string.five_to_one, "KEY_BCR_EITHER_MIN", "KEY_BCR_EITHER_MAX");
		addLimitRow(baccaratLimits, data, R.string.perfect, R.string.twentyfive_to_one, "KEY_BCR_PERFECT_MIN", "KEY_BCR_PERFECT_MAX");
		addLimitRow(baccaratLimits, data, R.string.ppair, R.string.eleven_to_one, "KEY_BCR_PPAIR_MIN", "KEY_BCR_PPAIR_MAX");
		
		LimitsAdapter adapter = new LimitsAdapter(data);
		ListView listView = (ListView) d.findViewById(R.id.limits_list);
		listView.setAdapter(adapter);
	}

    /**
     * ppair is the label string id and odds the payout string id; the two keys look up the min and
     * max limits, which are formatted as money, and the row keeps the default LEFT gravity.
     */
    private void addLimitRow(GameLimits baccaratLimits, List<LimitsRow> data, int ppair, int odds, String keyBcrPpairMin, String keyBcrPpairMax) {
        data.add(new LimitsRow(getString(ppair), getString(odds), Utils.formatMoneyStringWithoutTrimming(baccaratLimits.getLimit(keyBcrPpairMin)), Utils.formatMoneyStringWithoutTrimming(baccaratLimits.getLimit(keyBcrPpairMax))));
    }
 
	@Override
	protected void onEvent(Event<?> event, final Object eventData) {
		switch (event.getType()) {
		// A new round shows the actions and hides last round's cards until ON_CARD_RECEIVED shows
		// them again.
		case ON_ROUND_STARTED:
			updateActionLayout(View.VISIBLE);
			if (cardsOverlayContainer != null) {
                cardsOverlayContainer.setVisibility(View.GONE);
			}
			break;
		case ON_CARD_RECEIVED:
		    if (cardsOverlayContainer != null) {
                cardsOverlayContainer.setVisibility(View.VISIBLE);
		    }
			break;
		case ON_END_BETTING:
			updateActionLayout(View.GONE);
			break;
		case ON_VIDEO_SIZE:
			// Posted with runOnUiThread so that updateOverlay touches views on the UI thread.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					updateOverlay();
				}
			});
			break;
		case SHOW_BUBBLES:
			eventQueue.postUiUpdate(IUpdatable.State.CARDS);
			break;
		case ON_DIGITAL_OVERLAY:
			updateOverlay();
			break;
		case VIDEO:
			switch (Event.EVENT_VIDEO.getValue(eventData)) {
			// Video start refreshes the overlay masks, hides the loader and returns right after
			// calling super, so super.onEvent runs only once for this event.
			case ON_START:
				updateOverlay();
				hideVideoLoadingBar();
				super.onEvent(event, eventData);
				return;
			default:
				break;
			}
			break;
		case UPDATE_MODE:
			// A mode update sets SQUEEZE or DEFAULT from the context and rebuilds the content,
			// which can switch between the simple and full layouts.
			type = getGameContext().isSqueezeEnabled() ? Type.SQUEEZE : Type.DEFAULT;
			recreateContent();
			break;
		default:
			break;
		}
		super.onEvent(event, eventData);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setupSimplemodeListeners();
		// The loader is shown or hidden again from the saved flag so its state survives the
		// configuration change.
		if (!videoLoadingBarIsHidden) {
			showVideoLoadingBar();
		} else {
			hideVideoLoadingBar();
		}
	}

	private void hideVideoLoadingBar() {
		hideBtn(videoLoadingBar);
		videoLoadingBarIsHidden = true;
	}

	private void setupSimplemodeListeners() {
		// Video tap, play and stop handlers are set only in simple mode, where these three views
		// are used.
		if (inSimpleMode()) {
			findViewById(R.id.video_container).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updateVideoControlsVisibility();
				}
			});
			findViewById(R.id.play_video_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onPlayVideoBtnClick(v);
				}
			});
			findViewById(R.id.stop_video_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onStopVideoBtnClick(v);
				}
			});
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing while video plays in simple mode shows the loader, so it is already visible
		// while the video restarts on resume.
		if (inSimpleMode() && !stopped) {
			showVideoLoadingBar();
		}
	}
	
	@Override
	protected void updateLoaderVisibility() {
		super.updateLoaderVisibility();
		if (simpleModeSplash != null) {
			// The simple-mode splash covers the video area whenever the context reports that video
			// is not playing.
			simpleModeSplash.setVisibility(GameContext.getInstance().isVideoPlaying() ? View.GONE : View.VISIBLE);
		}
	}

	private void showVideoLoadingBar() {
		showBtn(videoLoadingBar);
		videoLoadingBarIsHidden = false;
	}
	
	/**
	 * If a hide is already pending, the call is ignored and the window is not extended: taps at 0
	 * ms and 1000 ms still hide the button at 3000 ms.
	 */
	private void autoHideStopBtn(int milliseconds) {
		if (!stopSheduled) {
			stopSheduled = true;
			runOnUiThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The delayed hide also hides the loading bar, not only the stop button.
					hideVideoLoadingBar();
					hideBtn(stopBtn);
					stopSheduled = false;
				}
			}, milliseconds);
		}
	}
	
	private void onPlayVideoBtnClick(View view) {
		// Makes the video area visible again, shows the loader, starts playback and hides the play
		// button, then shows the stop button with its auto-hide.
		findViewById(R.id.video_parent).setVisibility(View.VISIBLE);
		showVideoLoadingBar();
		playCurrentVideo(true);
		hideBtn(view);
		stopped = false;
		updateVideoControlsVisibility();
	}
	
	private void onStopVideoBtnClick(View view) {
		// Hides the video area and loader, stops the player, swaps the stop button for the play
		// button and sets stopped so resume and rebuilds keep the video off.
		findViewById(R.id.video_parent).setVisibility(View.INVISIBLE);
		hideVideoLoadingBar();
        CommonApplication.getPlayerInstance().stop();
		hideBtn(view);
		showBtn(playBtn);
		stopped = true;
	}
	
	private void updateVideoControlsVisibility() {
		// A tap on the video shows the stop button only while playing; when stopped, the play
		// button stays as the only control.
		if (!stopped) {
			stopBtn.setVisibility(View.VISIBLE);
			autoHideStopBtn(3000);
		}
	}
	
	private void showBtn(View btn) {
		// Animates only on a real change in visibility and accepts null, so it can be called
		// before the simple-mode views exist.
		if (btn != null && btn.getVisibility() != View.VISIBLE) {
			btn.startAnimation(fadeIn);
			btn.setVisibility(View.VISIBLE);
		}
	}
	private void hideBtn(View btn) {
		// Hides with INVISIBLE rather than GONE, so the view keeps its space; a GONE view still
		// gets faded and set to INVISIBLE.
		if (btn != null && btn.getVisibility() != View.INVISIBLE) {
			btn.startAnimation(fadeOut);
			btn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A single animation instance is shared by every button; the instance initializer sets the
	 * interpolator and the duration.
	 */
	private Animation fadeIn = new AlphaAnimation(0, 1) {
		{
			setInterpolator(new DecelerateInterpolator());
			setDuration(animationDuration);
		}
	};
	Animation fadeOut = new AlphaAnimation(1, 0) {
		{
			setInterpolator(new AccelerateInterpolator());
			setDuration(animationDuration);
		}
	};
	
	private void reInitTableLimits() {
		// A new limits view is created on each call (the simple variant in simple mode); the
		// previous one is removed from its old parent before the new one is added.
		ViewGroup oldParent = tableLimitParent;
		tableLimitParent = (ViewGroup) findViewById(R.id.limits_bets_parent);
		BCRTableLimitsView tableLimits;
        
			if (inSimpleMode())
				tableLimits = new SimpleBaccaratTableLimitsView(this);
			else
				tableLimits = new BCRTableLimitsView(this);
		
		if (oldParent != null) {
			oldParent.removeView(tableLimitsView);
		}
		tableLimitsView = tableLimits;
		if (tableLimitParent != null) {
			tableLimitParent.addView(tableLimits, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ViewParent parent = tableLimitParent.getParent();
			// When the container sits in the limits drawer, listeners are attached and the drawer
			// is opened or closed to match the state saved in the context.
			if (parent instanceof TableLimitsSlidingDrawer) {
				TableLimitsSlidingDrawer slidingDrawer = (TableLimitsSlidingDrawer)parent;
				setDrawerListener(slidingDrawer);
				if (getGameContext().isLimitsPanelOpen())
					slidingDrawer.open();
				else
					slidingDrawer.close();
			}
		}
	}
	
	private boolean inSimpleMode() {
		// SQUEEZE forces simple mode even when the context's simple-mode flag is off.
		return type == Type.SQUEEZE || GameContext.getInstance().isInSimpleMode();
	}
	
	private void updateOverlay() {
		// Refreshes the bet desk overlay's masks when the overlay exists in the current layout.
		AbstractBetDeskView overlay = (AbstractBetDeskView) findViewById(R.id.bet_desk_overlay);
		if (overlay != null) {
			overlay.updateSmartMasks();
		}
	}
	
	@Override
	public WinMessageDialogFragment.Anchor getWinMessageAnchor() {
		// Gives an anchor only in simple mode: the score card, or the bet desk overlay in tablet
		// portrait, with top-centre gravity, offsets 16 and 0, and the anchor's top relative to
		// the decor view; otherwise it returns null.
		if (inSimpleMode()) {
	        View anchorView;
	        if (!UIConfigUtils.isTabletPortrait()) {
                anchorView = findViewById(R.id.score_card);
	        } else {
	            anchorView = findViewById(R.id.bet_desk_overlay);
	        }
    		return new WinMessageDialogFragment.Anchor(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 16, 0, Utils.getTopRelative(anchorView, getWindow().getDecorView()));
		} else {
			return null;
		}
	}
	@Override
	protected void init() {
		// The controller is created once with the bet manager and this activity; later init calls
		// reuse it.
		if (controller == null) {
			controller = new BCRGameController(getGameContext().getBetManager(), this);
		}
	};
	
	@Override
	protected void onReInitCustomViews(boolean portrait) {
		super.onReInitCustomViews(portrait);

		// After re-inflation, the score card buttons, the cards overlay and the limits view are
		// refreshed, and the cards container is shown only if a card was dealt.
		ScoreCardHost scoreCardHost = ((ScoreCardHost)findViewById(R.id.scorecard_scene));
		if (scoreCardHost != null) {
			scoreCardHost.setStatisticsButtonsState();
		}
		BcrCardsOverlay cardsOverlay = (BcrCardsOverlay)findViewById(R.id.bcr_cards_overlay);
		if (cardsOverlay != null) {
			cardsOverlay.update(IUpdatable.State.CARDS, null);
		}
		reInitTableLimits();
		if (cardsOverlayContainer != null) {
            cardsOverlayContainer.setVisibility(anyCardDealt() ? View.VISIBLE : View.GONE);
		}
	}
	
	private boolean anyCardDealt() {
		// Checks the player and banker places in the bet manager; a missing place counts as having
		// no cards.
		BCRDropRect playerDropRect = getGameContext().getBetManager().getPlacesList().findByType(BaccaratPlayerPosition.PLAYER);
		BCRDropRect bankerDropRect = getGameContext().getBetManager().getPlacesList().findByType(BaccaratPlayerPosition.BANKER);
		
		return (playerDropRect != null && playerDropRect.getPlayerCards().size() > 0) || (bankerDropRect != null && bankerDropRect.getPlayerCards().size() > 0);
	}

	private void updateActionLayout(int visibility) {
	    // Only the vertical layout is toggled; the cast to ActionLayout requires the
	    // vertical_actions view in phone full mode.
	    if (useVerticalChipsAndActions()) {
	        ActionLayout actionLayout = (ActionLayout) findViewById(getActionLayoutId());
	        actionLayout.setVisibility(visibility);
	    }
	}
	
	private class LimitsRow {
		/**
		 * Gravity of the payout column: LEFT for bet rows, while header rows pass
		 * CENTER_HORIZONTAL.
		 */
		int firstRowGravity = Gravity.LEFT;
		LimitsRow(String payout, String pays, String min, String max) {
			this.payout = payout;
			this.pays = pays;
			this.min = min;
			this.max = max;
		}
		LimitsRow(String payout, String pays, String min, String max, int firstRowGravity) {
			this(payout, pays, min, max);
			this.firstRowGravity = firstRowGravity;
		}
		String payout, pays, min, max;
	}
	
	public class LimitsAdapter extends BaseAdapter {

		List<LimitsRow> data = null;
		
		public LimitsAdapter(List<LimitsRow> data) {
			this.data = data;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public LimitsRow getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// Every row is disabled, so the limits list is display-only.
			return false;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled row views are reused and only their texts and gravity are reset; new rows
			// are inflated without a parent.
			if (convertView == null) {
				convertView =  getLayoutInflater().inflate(R.layout.bcr_limits_layout_item, null);
			}
			
			LimitsRow row = data.get(position);
			TextView payout = (TextView) convertView.findViewById(R.id.payout);
			TextView pays = (TextView) convertView.findViewById(R.id.pays);
			TextView min = (TextView) convertView.findViewById(R.id.min);
			TextView max = (TextView) convertView.findViewById(R.id.max);
			// The payout label is uppercased when shown, so the row keeps the text as it was
			// passed in.
			payout.setText(row.payout.toUpperCase());
			pays.setText(row.pays);
			min.setText(row.min);
			max.setText(row.max);
			payout.setGravity(row.firstRowGravity);
			return convertView;
		}
		
	}

	private void setDrawerListener(SlidingDrawer drawer) {
		// The open/closed state is written to the game context so reInitTableLimits can restore it
		// after a rebuild.
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				getGameContext().setLimitsPanelOpen(true);
			}
		});
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				getGameContext().setLimitsPanelOpen(false);
			}
		});
	}

    @Override
    public BaccaratContext getGameContext() {
        // The cast requires the game context of this activity to be a BaccaratContext.
        return (BaccaratContext)super.getGameContext();
    };
	
		/**
		 * Uses the classic dialog adapter but replaces the history dialog with the baccarat
		 * history fragment, shown on the activity's support fragment manager.
		 */
		private class BaccaratDialogAdapter extends     GameClassicDialogAdapter {
	        
	        public BaccaratDialogAdapter () {
	            super(BaccaratActivity.this);
	        }

	        @Override public void showHistoryDialog(FragmentManager fm) {
	            BcrHistoryDialogFragment.show(getSupportFragmentManager());
	        }

	    }

}
