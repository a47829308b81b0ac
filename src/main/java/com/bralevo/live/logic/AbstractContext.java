/*
 * Holds the per-table state that data binding observes and drives one game type's round lifecycle:
 * round start, betting start, last bets, end of betting and round finish. Betting-time ticks enter
 * through onBettingTime. It calls onEndBetting when the count reaches zero, and onRoundStarted
 * when a positive count arrives after betting has closed; onRoundStarted then calls
 * onStartBetting. Each step updates the GameContext singleton, informs the bet manager, and posts
 * events and UI updates on the application event queue. register adds the context to GameContext
 * under its game type, and activate subscribes it to events.
 */
package com.bralevo.live.logic;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;

public abstract class AbstractContext<Manager extends BetManager<?, ?>> extends BaseObservable {
	
	public static final int MESSAGE_DELAY = 2 * 1000; 
	
	/**
	 * Maximum golden chips amount per game round, returned by {@link #maxGCAmount()}.
	 */
	public static final int MAX_ALLOWED_GC_PER_ROUND = 1; 

	/**
	 * Set back to false by onStartBetting at the start of every betting phase.
	 */
	private boolean timerStarted;
	
	protected boolean multibetAllowed;
	
	/**
	 * Null until setupDigitalOverlay is called, and set back to null when the game activity stops.
	 */
	@Bindable
	private DigitalOverlay digitalOverlay;
	
	/**
	 * Starts as null. toggleJackpotState switches on this value, so calling it before any state is
	 * set throws a NullPointerException.
	 */
	private JackpotState jackpotState = null;
	
	@Bindable
	private TableTexture tableTexture = new TableTexture();
	
	public void register() {
		GameContext.getInstance().registerContext(getGameType(), this);
	}
	
	public void unregister() {
		GameContext.getInstance().unregisterContext(getGameType());
	}
	
	/**
	 * Only GAME_ACTIVITY_STOPPED is handled here. It clears the overlay, dealer info and dealer
	 * message, and creates a fresh tooltip task so the golden chip tooltip can fire again once the
	 * next betting round starts.
	 */
	protected <T> void handleEvent(Event<T> event, T eventData) {
		
		switch(event.getType()) {
		case GAME_ACTIVITY_STOPPED:
			digitalOverlay = null;
			
			GameContext.getInstance().getDealerInfoManager().setDealerInfo(DealerInfo.EMPTY);
			GameContext.getInstance().getDealerInfoManager().updateDealerMessage(DealerMessage.EMPTY, true);
			showGcTooltipConditionalTask = new ShowGcTooltipConditionalTask();
			break;
		}
	}

	protected void activate() {
		// The listener stays subscribed until deactivate removes the same instance.
		CommonApplication.getInstance().getEventQueue().addListener(eventListener);
	} 
	
	protected void deactivate() {
		// Bets are cleared before the listener is removed, so any events this posts can still
		// reach this context.
		getBetManager().clearOnLogout();
		CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
	}

	private final EventQueue.EventListener eventListener = 
			new EventQueue.EventListener() {

		@SuppressWarnings("unchecked")
		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			handleEvent(event, eventData);
		}
	};


	/**
	 * Wraps a Runnable in a ConditionalTask that has one named condition. onBettingRoundStarted
	 * reports that condition as satisfied. The Runnable posts the tooltip event only while the
	 * balance holds golden chips.
	 */
	protected class ShowGcTooltipConditionalTask extends ConditionalTask {
		
		private static final String BETTING_ROUND_STARTED = "BETTING_ROUND_STARTED_CONDITION";
		

		public ShowGcTooltipConditionalTask() {
			super(false, new Runnable() {
				
				@Override
				public void run() {
					// A total of zero means no tooltip event is posted.
					if(GameContext
							.getInstance()
							.getBalanceManager()
							.getGoldenChips()
							.getTotalAmount() > 0) {
						CommonApplication
								.getInstance()
								.getEventQueue()
								.postEvent(Event.EVENT_SHOW_GC_TOOLTIP,
										GoldenChipTooltipType.AVAILABLE);
					}
				}
			});
			
			addCondition(BETTING_ROUND_STARTED);
		}
		
		
		public void onBettingRoundStarted() {
			onConditionSatisfied(BETTING_ROUND_STARTED);
		}
	}
	
	/**
	 * Replaced with a new instance in handleEvent when the game activity stops.
	 */
	protected ShowGcTooltipConditionalTask showGcTooltipConditionalTask = new ShowGcTooltipConditionalTask();
	
	public boolean isInBrokenGame() {
		return false;
	}

	protected final EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

	/**
	 * Field initializers run in declaration order before any subclass fields are set. A subclass
	 * initBetManager that reads its own fields will therefore see default values.
	 */
	protected Manager betManager = initBetManager();

	@Bindable
	public Manager getBetManager() {
		return betManager;
	}
	
	public abstract GameType getGameType();
	
	public abstract Manager initBetManager();

	/**
	 * The game code is cleared and the flow state becomes BETTING in every case. The events and
	 * onStartBetting only run when video is playing or the debug config does not require video.
	 */
	protected void onRoundStarted() {
		GameContext
				.getInstance()
				.setGameCode("");

		GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.BETTING);

		if(GameContext.getInstance().isVideoPlaying() || !CommonApplication.getInstance().getConfig().debug.playWithVideo) {
			eventQueue
					.postEvent(
							Event.EVENT_ON_ROUND_STARTED,
							GameContext
									.getInstance()
									.getCurrentRound());
			eventQueue
					.postUiUpdate(IUpdatable.State.ROUND_STARTED);

			onStartBetting();
		}
	}

	/**
	 * A canceled round posts a WIN balance action carrying the current bet sum. Bets are kept
	 * while the manager is still playing, and cleared otherwise.
	 */
	protected void onRoundFinished(GameRoundResult result) {
		if (result.isCanceled()) {
			eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair<>(Event.Action.WIN, betManager.getSum()));
		}
		if (!betManager.isPlaying()) {
			betManager.clearBets();
		}
		eventQueue.postEvent(Event.EVENT_ON_ROUND_FINISHED, result);
		eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
	}

	protected void onStartBetting() {
		timerStarted = false;

		// Reopening the round here lets onBettingTime treat later ticks as countdown ticks instead
		// of as a new round.
		GameContext.getInstance().setBettingRoundOver(false);
		
		GameContext
				.getInstance()
				.getBalanceManager()
				.resetPendingConfirm();
		
		betManager.startBetting();

		eventQueue.postEvent(Event.EVENT_ON_START_BETTING);
		eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
		
		// Once the task has executed, the condition is not reported again on later rounds.
		if(!showGcTooltipConditionalTask.isExecuted()) {
			showGcTooltipConditionalTask.onBettingRoundStarted();
		}
	}
	
	protected void onLastBets() {
		GameContext
				.getInstance()
				.getDealerInfoManager()
				.updateDealerMessage(DealerMessage.LAST_BETS);
	}

	/**
	 * Marking the round over switches onBettingTime into its waiting-for-next-round branch.
	 */
	protected void onEndBetting() {
		betManager.endBetting();

		GameContext.getInstance().setBettingRoundOver(true);
		eventQueue.postEvent(Event.EVENT_ON_END_BETTING);
		eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
		
		TimerUtils.stopTimer();
	}
	
	/**
	 * Trace: while the round is open, sec 5 does nothing and sec 0 calls onEndBetting. Once it is
	 * over, sec 20 with no spin or deal requested calls onRoundStarted and stores 20 as the
	 * decision time. If the video gate in onRoundStarted blocks onStartBetting, the round stays
	 * over and the next positive tick tries again.
	 */
	protected void onBettingTime(long sec) {
		if (!GameContext.getInstance().isBettingRoundOver()) {
			if (sec <= 0) {
				onEndBetting();
			}
		} else {
			if (sec > 0 && !GameContext.getInstance().isSpinDealRequested()) {
				onRoundStarted();
				GameContext.getInstance().setCurrentDecisionTime(sec);
			}
		}
	}

	/**
	 * Called when the table is joined. 
	 */
	public void onJoinTable() {
		if(betManager != null) {
			betManager.onTableJoined();
		}
	}
	
	/**
	 * Mutates the shared texture instance and posts that same object with the update event.
	 */
	public void setTableTextureColor(Integer color) {
		tableTexture.setTableColor(color);
		eventQueue.postEvent(Event.EVENT_TABLE_TEXTURE_UPDATE, tableTexture);
	}
	
	public void setTableTextureUrl(String brandedTableMask) {
		tableTexture.setTextureUrl(brandedTableMask);
		eventQueue.postEvent(Event.EVENT_TABLE_TEXTURE_UPDATE, tableTexture);
	}

	public TableTexture getTableTexture() {
		return tableTexture;
	}

	public void setupDigitalOverlay(DigitalOverlay digitalOverlay) {
		this.digitalOverlay = digitalOverlay;
		notifyPropertyChanged(BR.digitalOverlay);
	}
	
	/**
	 * @return the digital overlay, or null if none is set
	 */
	@Nullable
	public DigitalOverlay getDigitalOverlay() {
		return digitalOverlay;
	}
	
	@Bindable
	public boolean getHideChips() {
		return false;
	}
	
	public void onGameFlowStateChanged(GameContext.GameFlowState gameFlowState) {
		updateDealerMessage();
	}
	
	/**
	 * && binds tighter than ||, so a valid unconfirmed bet counts only when auto-confirm is on. A
	 * confirmed or pending bet always counts.
	 */
	protected boolean hasValidBet() {
		return betManager.hasConfirmedBet()
				|| betManager.hasPendingBet()
				|| betManager.isAutoConfirmBets() && betManager.existsValidUnconfirmedBet();
	}

	public void updateDealerMessage() {
		GameContext
				.getInstance()
				.getDealerInfoManager()
				.updateDealerMessage(GameContext.getInstance().getGameFlowState(),
						hasValidBet(),
						false);
	}

	protected void reset() {
	}

	/**
	 * Replaces the texture instance. Later setter calls modify and post the new object.
	 */
	public void resetTableTexture() {
		tableTexture = new TableTexture();
	}

	public void setMultibetAllowed(boolean multibetAllowed) {
		this.multibetAllowed = multibetAllowed;
	}
	
	public boolean isMultiBetAllowed() {
		return multibetAllowed;
	}
	
	public boolean isNewUi() {
		return false;
	}

	/**
	 * Mixed bets are allowed only for games in the Roulette category.
	 */
	public boolean mixedBetAllowed() {
		return getGameType().category == GameCategory.Roulette;
	}
	
	public int maxGCAmount() {
		return MAX_ALLOWED_GC_PER_ROUND;
	}

	public boolean canLeaveTable() {
		return true;
	}

	/**
	 * Both ON and ALWAYS_ON count as on. OFF and null count as off.
	 */
	@Bindable
	public boolean isJackpotOn() {
		return jackpotState == JackpotState.ON || jackpotState == JackpotState.ALWAYS_ON;
	}

	@Bindable
	public JackpotState getJackpotState() {
		return jackpotState;
	}

	/**
	 * Accepts null, which the game controller passes during cleanup. Both bound properties are
	 * refreshed before the bet manager's listeners are told.
	 */
	public void setJackpotState(JackpotState jackpotState) {
		this.jackpotState = jackpotState;
		notifyPropertyChanged(BR.jackpotOn);
		notifyPropertyChanged(BR.jackpotState);
		betManager.notifyListeners();
	}

	/**
	 * Does not change jackpotState itself. It asks the jackpot manager to disable it from ON or
	 * enable it from OFF and returns that result. ALWAYS_ON cannot be toggled and returns false.
	 * Any other constant throws AssertionError.
	 */
	public boolean toggleJackpotState() {
		switch (jackpotState) {
		case ON:
			return betManager.getJackpotManager().disableJackpot();

		case OFF:
			return betManager.getJackpotManager().enableJackpot();

		case ALWAYS_ON:
			return false;

		default:
			throw new AssertionError();
		}
	}
	
	public abstract void openGameScreen();
}
