/*
 * Holds the app-wide state of a live game session as one data-binding observable singleton,
 * created by init or reset and read through getInstance. It keeps one lazily created
 * AbstractContext per GameType and forwards flow changes (joining a table, betting time, round
 * end) to the context of the selected game. It also keeps the stream URLs and cycles through those
 * that match the chosen view type, maps currency codes to signs, and runs the decision-time
 * countdown. It copies table betting modes into user preferences and stores jackpot values per
 * instance. Setters behind @Bindable getters call notifyPropertyChanged, and several also post
 * events on the shared EventQueue.
 */
package com.bralevo.live.logic;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.bj.BJ7Context;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.newlive2.statistic.VideoStatisticsUrlInfo;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.ui.model.ChipPanelViewModel;
import com.bralevo.live.ui.notification.DealerInfoManager;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.utils.ChipSetUtil;
import com.bralevo.live.utils.CountdownTimer;
import com.bralevo.live.utils.ICountdownTimer;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.webgame.WebgameDummyContext;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class GameContext extends BaseObservable {
	/**
	 * Flow of a table visit. joinTable sets JOINED_TABLE, bettingTime moves to GAME once the time
	 * reaches zero, and finishRound sets ROUND_OVER.
	 */
	public enum GameFlowState {
		JOINED_TABLE,
		BETTING,
		GAME,
		ROUND_OVER
	}
	
	protected boolean enabledTips = CommonApplication.getInstance().getConfig().features.showTipsButton;

	/**
	 * Built with this instance while the object is still being constructed, so it can reach back
	 * into this context.
	 */
	BalanceManager balanceManager = new BalanceManager(this);

    /**
     * Starts true, so no betting round counts as open until a setter changes it.
     */
    private volatile boolean bettingRoundOver = true;
    
    @Bindable
    private volatile GameFlowState gameFlowState;
    
    private GameLimits limits = new GameLimits();
    
    // streams
    private Stream[] streamUrls;
    /**
     * Index into validStreams, not into streamUrls. filterValidStreams resets it to 0.
     */
    private int currUrl = 0;
    
    private boolean spinDealRequested;
    
    /**
     * Username and token pair, or null until setTokenInfo is called. peekTokenInfo hands out
     * copies.
     */
    private String[] tokenInfo;
    
    private UMSLoginResponseInfo umsLoginResponseInfo;
    
    private UMSPlayerInfo umsPlayerInfo;

    private String currencySign = "";

    /**
     * Filled once in the constructor from two parallel resource arrays and read by
     * getCurrencySign.
     */
    private HashMap<String, String> currencySigns;
    
    /**
	 * currency code, stored in lower case
	 */
	private String currencyCode;

    @Bindable
    private volatile String gameCode = "";

    private volatile String serverTime = "";
    
    private volatile long gameTableId;

    /**
     * Zero means no round is running. startRound sets it and finishRound clears it.
     */
    private volatile long roundId = 0;

    private volatile long remainingTime;

    private volatile String hashedPassword = "";
    
    private GameType selectedGame = GameType.Roulette;

    /**
     * One context per game type. getContext fills it lazily, and unregisterContext or
     * internalDestroy empty it.
     */
    private final Map<GameType, AbstractContext<?>> contexts = new EnumMap<GameType, AbstractContext<?>>(GameType.class);

    private final LobbyContext lobbyContext = LobbyContext.getInstance();

    private DealerInfoManager dealerInfoManager = new DealerInfoManager();
    
    private ChatHandler chatHandler = new ChatHandler();

    private static GameContext instance;

    final EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

    boolean inGame = false;
    boolean inFloatingLobby = false;

    /**
     * Italian table info (AAMS code, participation code and its date).
     */
    ItalianTableInfo tableInfo = new ItalianTableInfo();

    private volatile GameState gameState;

    private boolean isLGADialogAvailable = false;
    
    private Handler handler;
    
    private Stream.VideoViewType currentStreamType = Stream.VideoViewType.BASE;
    
    private List<Stream> validStreams = new ArrayList<Stream>();
    
    /**
     * Counts how many times nextStreamUrl has wrapped back to index 0. Once it passes 2, no more
     * URLs are returned.
     */
    private int streamIterations = 0;

    private volatile boolean spinDealAvailable = false;
    
    private volatile boolean isVideoPlaying;
    
    private long ligsPing = 0;
    
    public IssueReport.Builder pendingIssueReport = null;
    
    private final ChipPanelViewModel chipPanelModel = new ChipPanelViewModel();
    
    private int helpSelectedId = -1;
    
    private Map<String, JackpotInfo> jackpotInfos = new HashMap<>();
    
    /**
     * container for the video statistics url and reporting period
     */
    VideoStatisticsUrlInfo videoStatisticsUrl = new VideoStatisticsUrlInfo();

    private long lastJoinTableTime;

	private CountdownTimer roundTimer;

	private boolean reportIssueMessageEnabled;

	private long live2LobbyWindowId;
	

	private boolean isReportIssueEnabled;
	
	private String rootDomain = null;
	
	private int tooltipText;
	private boolean showTooltipWithPanel;

	private String delayedErrorMessage = null;

	/**
	 * Volatile and read into a local copy by the getters, so the null check and the field read use
	 * the same reference.
	 */
	private volatile JoinTableData currentTableInfo;

	/**
	 * The first getAbstractContext call creates and registers the context for the default game,
	 * Roulette, and then activates it.
	 */
	private GameContext() {
		AbstractContext<?> context = getAbstractContext();
		if (context != null) {
			context.activate();
		}

		// The no-argument Handler binds to the looper of the calling thread, so the constructor
		// must run on a thread that has a Looper. LOBBY_SCREEN transitions post their activity
		// start to that thread.
		handler = new Handler();
		// map currency codes to their signs
		String[] codesArray = U.context().getResources().getStringArray(R.array.currency_codes);
		String[] signsArray = U.context().getResources().getStringArray(R.array.currency_signs);
		currencySigns = new HashMap<String, String>();
		// Codes and signs are paired by index, up to the length of the shorter array. Extra
		// entries in either array are ignored.
		for (int i = 0; i < codesArray.length && i < signsArray.length; i++) {
			currencySigns.put(codesArray[i], signsArray[i]);
		}
	}
	
    @Bindable
    public Stream.VideoViewType getCurrentStreamType() {
        return currentStreamType;
    }

    public static GameContext getInstance() {
        return instance;
    }
    
    @Bindable
    public boolean getBettingRoundOver() {
        return bettingRoundOver;
    }

    public boolean isBettingRoundOver() {
    	return bettingRoundOver;
	}

	/**
	 * Bound views are notified before the active context reacts, so both see the new state.
	 */
	public void setGameFlowState(GameFlowState gameFlowState) {
		this.gameFlowState = gameFlowState;
		notifyPropertyChanged(BR.gameFlowState);
		getAbstractContext().onGameFlowStateChanged(gameFlowState);
		Utils.logD("GameFlowState", gameFlowState.name());
	}

	/**
	 * Clears currentDecisionTime by writing the field directly, not through
	 * setCurrentDecisionTime. The running roundTimer is therefore not stopped here, but bindings
	 * are still told that the decision time changed.
	 */
	public void setBettingRoundOver(boolean bettingRoundOver) {
    	this.bettingRoundOver = bettingRoundOver;
		currentDecisionTime = 0;

		notifyPropertyChanged(BR.bettingRoundOver);
		notifyPropertyChanged(BR.currentDecisionTime);
	}

    /**
     * Rebuilds the regular chip set from the new limits. The default chip is selected only when
     * the active context is not in a broken game.
     */
    public void setGameLimits(GameLimits limits, GameCategory category) {
    	this.limits= limits;
		List<Long> chips = ChipSetUtil.calculateRegularChips(limits, category);
		balanceManager.setRegularChips(new ChipData(chips));
		if (!getAbstractContext().isInBrokenGame()) {
			balanceManager.selectDefaultChip();
		}

        eventQueue.postEvent(Event.EVENT_GAME_LIMITS_UPDATED);
		notifyPropertyChanged(BR.gameLimits);
    }

	/**
	 * returns current table limits
	 */
	@Bindable
    public GameLimits getGameLimits() {
    	return limits;
    }

	public void setStreamUrls(Stream... urls) {
		setStreamUrls(true, urls);
	}

	/**
	 * The restart event is posted only when the new array is non-empty and either a restart is
	 * requested or there were no URLs before. For example, setStreamUrls(false, a, b) after a null
	 * array still posts ON_URLS_UPDATED.
	 */
	public void setStreamUrls(boolean restartStream, Stream... urls) {
		// Taken before streamUrls is overwritten, because it describes the previous set.
		boolean urlsWasEmpty = streamUrls == null || streamUrls.length == 0;
		streamUrls = urls;
		// Refiltering also resets the rotation index and the wrap count.
		filterValidStreams();

		if (streamUrls != null && streamUrls.length > 0) {
            for (int i = 0; i < streamUrls.length; i++) {
				Log.d("Streams", "Available streams:\n");
				Log.d("Streams", streamUrls[i] + "\n");
            }

			// restart stream when url were updated
			if (restartStream || urlsWasEmpty) {
	            eventQueue.postEvent(Event.EVENT_VIDEO, Event.VideoEvent.ON_URLS_UPDATED);
			}
        }
	}
	
	/**
	 * Moves to the next valid stream and counts each wrap to index 0. With two streams, successive
	 * calls return indexes 1, 0, 1, 0, 1, and then "" once the third wrap pushes streamIterations
	 * to 3. After that it keeps returning "" until filterValidStreams runs again.
	 */
	public String nextStreamUrl() {
		String url = "";
		
		if (!validStreams.isEmpty() && streamIterations <= 2) {
			currUrl = (currUrl + 1) % validStreams.size();
			
			if (currUrl == 0) {
				streamIterations++;
			}
			
			if (streamIterations <= 2) {
				url = validStreams.get(currUrl).url;
			}
		}
		
		Log.d("nextStreamUrl", "Url: " + url);
		
		return url;
	}

	public String getCurrentStreamUrl() {
		Stream curr = getCurrentStream();
		return curr != null ? curr.url : "";
	}

    public void setCurrencySign(String curr) {
        this.currencySign = curr;
    }

	/**
	 * set currency sign and code
	 */
	public void setCurrency(String curr) {
		setCurrencyCode(curr);
		setCurrencySign(getCurrencySign(curr));
	}

	/**
	 * The lookup uses the lower-cased code, so only resource codes stored in lower case will
	 * match. When nothing matches, the code is returned in its original case; null returns null.
	 */
	public String getCurrencySign(String currencyCode) {
		if (currencyCode != null) {
			String res = currencySigns.get(currencyCode.toLowerCase());
			if (res != null) {
				return res;
			}
		}
		return currencyCode;
	}

	public String getCurrencySign() {
        return currencySign;
    }

	/**
	 * set {@link #currencyCode}
	 * @param currency currency code
	 */
	public void setCurrencyCode(String currency) {
		// Stored in lower case so it matches the currency sign lookup. null stays null.
		currencyCode = currency != null ? currency.toLowerCase() : null;
	}

	/**
	 * get currency code
	 * {@link #currencyCode}
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
		notifyPropertyChanged(BR.gameCode);
		eventQueue.postUiUpdate(IUpdatable.State.GAME_CODE_UPDATED, gameCode);
    }
    
    /**
     * Clears any earlier spin or deal request at the start of each round.
     */
    public void startRound(long roundId) {
        this.roundId = roundId;
		spinDealRequested = false;
    }

	/**
	 * ROUND_OVER is set before the context's onRoundFinished runs, so the context already sees the
	 * finished state.
	 */
	@UiThread
    public void finishRound(GameRoundResult result) {
        this.roundId = 0;
		spinDealRequested = false;
		setGameFlowState(GameFlowState.ROUND_OVER);
		getAbstractContext().onRoundFinished(result);
    }

	/**
	 * called when a table is joined
	 */
	public void joinTable(JoinTableInfo tableInfo) {
		CommonApplication.getPlayerInstance().resetFpsCheck();
		// Preferences are written before the flow state changes and onJoinTable runs. Code reached
		// from those calls that reads the preferences therefore gets this table's values.
		updateAutoconfirmInfo(tableInfo);
		setGameFlowState(GameFlowState.JOINED_TABLE);
		getAbstractContext().onJoinTable();

		// clear game code for UI
		setGameCode("");
		chipPanelModel.reset();
		setSpinDealRequested(false);
	}

	private void updateAutoconfirmInfo(JoinTableInfo tableInfo) {
		// update multibet/autoconfirm settings from join table
		Preferences userPrefereces = CommonApplication.getInstance().getUserPreferences();
		userPrefereces.saveBoolean("com.bralevo.prefs.multibet_allowed", tableInfo.isMultibetAllowed());
		// if autoconfirm is forced, autoconfirm button is not enabled
		userPrefereces.saveBoolean("com.bralevo.prefs.autoConfirmEnabled", tableInfo.isAutoConfirmAllowed() && !tableInfo.isAutoconfirmForced());
		userPrefereces.saveBoolean("com.bralevo.prefs.tableAutoConfirm", tableInfo.isAutoConfirmAllowed());
	}

    /**
     * Writes the same three keys as updateAutoconfirmInfo. FORCED_AUTOCONFIRM gives multibet
     * false, toggle false and table auto-confirm true, the same result as allowed plus forced
     * there.
     */
    public void updateBettingMode(BettingMode bettingMode) {
		Preferences userPrefereces = CommonApplication.getInstance().getUserPreferences();
		userPrefereces.saveBoolean("com.bralevo.prefs.multibet_allowed", bettingMode == BettingMode.MULTI);
		userPrefereces.saveBoolean("com.bralevo.prefs.autoConfirmEnabled", bettingMode == BettingMode.AUTOCONFIRM);
		userPrefereces.saveBoolean("com.bralevo.prefs.tableAutoConfirm", bettingMode == BettingMode.AUTOCONFIRM || bettingMode == BettingMode.FORCED_AUTOCONFIRM);
	}

	public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
        eventQueue.postEvent(Event.EVENT_SERVER_TIME_UPDATED, serverTime);
    }
    
    public void enableSpinDeal(boolean flag) {
    	spinDealAvailable = flag;
    }
    
    public boolean isSpinDealAvailable() {
    	return spinDealAvailable;
    }
    
    public void setSpinDealRequested(boolean spinDealRequested) {
		this.spinDealRequested = spinDealRequested;
	}

    public boolean isSpinDealRequested() {
    	return spinDealRequested;
    }

    /**
     * Returns a new array each time, so callers cannot change the stored pair. Before setTokenInfo
     * it returns two nulls.
     */
    public String[] peekTokenInfo() {
		return tokenInfo == null ? new String[]{null ,null} : new String[]{tokenInfo[0], tokenInfo[1]};
	}

	public void setTokenInfo(String username, String token) {
		tokenInfo = new String[]{username, token};
	}

	/**
	 * No effect if the type is unchanged. Otherwise the old context is deactivated before the
	 * switch, and the new one is created if needed and then activated.
	 */
	public void setSelectedGame(GameType selectedGame) {
		Utils.logD("floating lobby", "GameContext.setSelectedGame() " + selectedGame.name());

		if (this.selectedGame != selectedGame) {
			AbstractContext<?> context = getAbstractContext();
	
			if (context != null) {
				context.deactivate();
			}
			
			this.selectedGame = selectedGame;
			
			context = getAbstractContext();
			if (context != null) {
				context.activate();
			}
		}
		
	}

	public GameType getSelectedGame() {
		return selectedGame;
	}

    public void setCurrentTable(long id) {
        gameTableId = id;
    }
    
    public long getCurrentTable() {
    	return gameTableId;
    }
    
    public long getCurrentRound() {
    	return roundId;
    }

    public void setRoundId(long roundId) {
    	this.roundId = roundId;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    public void setHashedPassword(String userIdHash) {
        this.hashedPassword = userIdHash;
    }
    
    public WalletConfiguration getWalletConfig() {
    	return CommonApplication.getInstance().getConfig().internal.walletConfiguration;
    }

    public void registerContext(GameType gameType, AbstractContext<?> context) {
        contexts.put(gameType, context);
    }

    public void unregisterContext(GameType gameType) {
        AbstractContext<?> context = contexts.remove(gameType);
        if (context != null) {
            context.deactivate();
        }
    }

    /**
     * The unchecked cast means a mismatched T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
	public <T extends AbstractContext<?>> T getContext(GameType gameType) {
        AbstractContext<?> context = contexts.get(gameType);

        if (context == null) {
            context = createContext(gameType);
        }

        return (T) context;
    }

    /**
     * The three roulette types share RouletteContext, which is given the type it serves. The
     * wrapped check runs after the switch and replaces any result from it.
     */
    private AbstractContext<?> createContext(GameType gameType) {
        AbstractContext<?> context = null;

        switch (gameType) {
            case Roulette:
            case ExclusiveRoulette:
            case FrenchRoulette:
                context = new RouletteContext(gameType);
                break;

            case UnlimitedBlackjack:
                context = new UBJContext();
                break;
            case Blackjack:
            	context = new BJ7Context();
                break;
            case BaccaratMini:
                context = new BaccaratContext();
                break;
            case HiLo:
                context = new HiloContext();
                break;
        }

        // webgame detected
        if (gameType.isWrapped()) {
            context = new WebgameDummyContext(gameType);
        }

        // A type that neither the switch nor the wrapped check covers is registered with a null
        // context, which is then returned.
        registerContext(gameType, context);

        return context;
    }

    public AbstractContext getAbstractContext() {
        return getContext(selectedGame);
    }

	public ChatHandler getChatHandler() {
		return chatHandler;
	}

	/**
	 * Walks every GameType, so each registered context is deactivated before LobbyContext is
	 * reset.
	 */
	private void internalDestroy() {
		for (GameType gameType : GameType.values()) {
			unregisterContext(gameType);
		}
		LobbyContext.reset();
	}

	/**
	 * re-init {@link GameContext}, {@link LobbyContext}
	 */
	public static void reset() {
		if (instance != null) {
			instance.internalDestroy();
		}

		instance = new GameContext();
	}
	
	public GameFlowState getGameFlowState() {
		return gameFlowState;
	}
	
	public GameState getGameState() {
		return gameState;
	}

	/**
	 * Acts only on a real change. States other than GAME_SCREEN and LOBBY_SCREEN are stored
	 * without any side effects.
	 */
	public void setGameState(GameState gameState) {
		if (this.gameState != gameState) {
			// Captured before gameState is overwritten. Lobby intent data is added only when
			// leaving the game screen.
			boolean exitingFromGame = this.gameState == GameState.GAME_SCREEN;

			this.gameState = gameState;
			switch (gameState) {
				case GAME_SCREEN:
					openGameScreen();
					break;
				case LOBBY_SCREEN: {
					// erase golden chip flag
					balanceManager.resetGoldenFlag();
					final Intent i = new Intent();

					if (exitingFromGame) {
						lobbyContext.prepareIntentData(i);
					}

					OLGcmOnClickReceiver.preparePushIntentData(i);

					// start the lobby activity through the handler
					handler.post(new Runnable() {
						@Override
						public void run() {
							CommonApplication.getInstance().startNewActivity(LobbyActivity.class, i);
						}
					});
					eventQueue.postEvent(Event.EVENT_OPEN_GAME_LOBBY);
					// Clears the joined table, spin/deal availability and the countdown timer, so
					// the game-screen state does not carry over into the lobby.
					currentTableInfo = null;

					spinDealAvailable = false;
					resetRoundTimer();
					break;
				}
			}
		}
	}

	/**
	 * initializes game UI state
	 */
	public void openGameScreen() {
		gameState = GameState.GAME_SCREEN;
		pendingIssueReport = null;

		// Limits fall back to empty defaults until setGameLimits delivers the new table's values.
		limits = new GameLimits();

		setInGame(true);

		// The active context is reset before its game screen opens, so the screen starts from
		// cleared context state.
		AbstractContext<?> gameContext = getAbstractContext();
		gameContext.reset();
		gameContext.openGameScreen();

		lobbyContext.getPendingJoinRequest().onGameJoined();
		lobbyContext.categorySelectedByUser(gameContext.getGameType().category);

		// Reads the singleton through getInstance rather than this for the join time and the
		// chip-set clear.
		GameContext gameContext2 = GameContext.getInstance();
		gameContext2.setLastJoinTableTime(System.currentTimeMillis());

		BalanceManager balanceManager = gameContext2.getBalanceManager();

		balanceManager.clearChipSet();
	}
	
	public boolean isVideoPlaying() {
		// The debug constant makes this report true regardless of the playback flag.
		return Consts.DEBUG_TURN_OFF_VIDEO || isVideoPlaying;
	}

	public void setVideoPlaying(boolean value) {
		isVideoPlaying = value;
	}

	public void setRemainingTime(long time) {
		remainingTime = time;
		notifyPropertyChanged(BR.remainingTime);
	}

	@Bindable
	public long getRemainingTime() {
		return remainingTime;
	}

	@Bindable
	public long getCurrentDecisionTime() {
		return currentDecisionTime;
	}

	/**
	 * A positive time restarts the countdown. Zero or a negative time stops any timer and shows
	 * remaining time as 0.
	 */
	public void setCurrentDecisionTime(long currentDecisionTime) {
		this.currentDecisionTime = currentDecisionTime;
		if (currentDecisionTime > 0) {
			startRoundCountdown(currentDecisionTime);
		} else {
			setRemainingTime(0);
			if (roundTimer != null)
				roundTimer.stop();
		}

		notifyPropertyChanged(BR.currentDecisionTime);
	}

	private long currentDecisionTime;

	private void resetRoundTimer() {
		if (roundTimer != null) {
			roundTimer.stop();
			roundTimer = null;
		}
	}

	/**
	 * Stops any earlier timer first, so only one countdown ever updates remainingTime. Each tick,
	 * every 250 units, pushes the remaining time to bindings and to the dealer info manager.
	 */
	private void startRoundCountdown(long currentDecisionTime) {
		resetRoundTimer();
		CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SET_DECISION_TIME, currentDecisionTime);
		roundTimer = new CountdownTimer(currentDecisionTime, 250, new ICountdownTimer.Callback() {
			@Override
			public void onTimerUpdate(long time) {
				setRemainingTime(time);
				dealerInfoManager.setLastBetsIfNeeded(time);
			}

			@Override
			public void onCanceled() {
				setRemainingTime(0);
			}
		});

		roundTimer.start();
	}

	/**
	 * A time of zero or less means betting has closed, so the flow moves to GAME before the
	 * context handles the time.
	 */
	@UiThread
	public void bettingTime(long time) {
		if (time <= 0) {
			setGameFlowState(GameFlowState.GAME);
		}

		getAbstractContext().onBettingTime(time);
	}

	/**
	 * Derived from gameState, not from the inGame field that setInGame writes.
	 */
	public boolean isInGame() {
		return gameState == GameState.GAME_SCREEN;
	}

	public void setInGame(boolean inGame) {
		this.inGame = inGame;

		// A balance UI update is posted only when leaving the game, not when entering it.
		if (!inGame) {
			eventQueue.postUiUpdate(IUpdatable.State.BALANCE);
		}
	}

	public void setAdditionalTableInfo(ItalianTableInfo tableInfo) {
		this.tableInfo = tableInfo;
		updateItalianTableInfo();
	}

	public void updateItalianTableInfo() {
		notifyPropertyChanged(BR.italianTableInfo);
	}

	public String getAAMSCode() {
		return tableInfo.getAamsCode();
	}

	public String getParticipationCode() {
		return tableInfo.getRopCode();
	}

	public String getParticipationCodeDate() {
		return tableInfo.getRopTimeStamp();
	}

	public boolean getIsLGADialogAvailable() {
		return isLGADialogAvailable;
	}

	public void setIsLGADialogAvailable(boolean is) {
		isLGADialogAvailable = is;
	}

	public void setCurrentStreamType(Stream.VideoViewType type) {
		currentStreamType = type;
		notifyPropertyChanged(BR.currentStreamType);
		Utils.logD("Streams", "Current Stream Type = " + type.name());
		filterValidStreams();
	}
	
	/**
	 * Keeps the non-null streams that match currentStreamType, in their original order, and
	 * restarts the rotation from index 0 with no wraps counted.
	 */
	private void filterValidStreams() {
		streamIterations = 0;
		currUrl = 0;
		
		List<Stream> result = new ArrayList<Stream>();
		
		if (streamUrls != null) {
			for (Stream s : streamUrls) {
				if (s != null && s.type == currentStreamType) {
					result.add(s);
				}
			}
		}
		
		validStreams = result;
	}
	
	/**
	 * Searches the raw streamUrls regardless of the current view type, unlike validStreams.
	 */
	public boolean hasStreamType(Stream.VideoViewType type) {
		if (streamUrls != null) {
			for (Stream s : streamUrls) {
				if (s.type == type) {
					return true;
				}
			}
		}
		
		return false;
	}

	public void findNextStream() {
	}

	/**
	 * Returns null when no stream matches the type, when the rotation is exhausted, or when the
	 * index falls outside the list.
	 */
	public Stream getCurrentStream() {
		return validStreams.isEmpty()
			|| streamIterations > 2
			|| validStreams.size() <= currUrl ? null : validStreams.get(currUrl);
	}

	@Nullable
	public Long getMinLimit() {
		return limits.getMinTableLimit(selectedGame);
	}

	/**
	 * The jackpot binding is notified because getJackpotInfo() depends on the current table.
	 */
	public void setCurrentTableInfo(JoinTableData currentTableInfo) {
		this.currentTableInfo = currentTableInfo;
		notifyPropertyChanged(BR.jackpotInfo);
	}

	@Bindable
	public String getCurrentTableName() {
		JoinTableData currentTableInfo = this.currentTableInfo;
		return currentTableInfo != null && currentTableInfo.tableInfo != null
				? currentTableInfo.tableInfo.fullTableName : "";
	}

	/**
	 * Returns -1 when no table info has been set, separately from gameTableId.
	 */
	public long getCurrentTableId() {
		JoinTableData currentTableInfo = this.currentTableInfo;
		return currentTableInfo != null && currentTableInfo.tableInfo != null
				? currentTableInfo.tableInfo.gameTableId : -1;
	}

	public JoinTableData getCurrentTableInfo() {
		return currentTableInfo;
	}

	public LobbyContext getLobbyContext() {
		return lobbyContext;
	}

	public long getLigsPing() {
		return ligsPing;
	}

	public void setLigsPing(long ligsPing) {
		this.ligsPing = ligsPing;
	}

	public static void init() {
		instance = new GameContext();
	}

	/**
	 * get video statistics url (if available)
	 */
	public String getVideoStatisticUrl () {
		return videoStatisticsUrl.getStatisticsUrl();
	}

	/**
	 * sets video statistics url along with reporting period
	 */
	public void setVideoStatisticsUrl(String videoReportingUrl,
									  int videoReportingPeriod,
									  boolean live2Table) {
		videoStatisticsUrl.setVideoStatisticsUrl(videoReportingUrl, videoReportingPeriod, live2Table);
	}

	public void setUmsLoginResponseInfo(UMSLoginResponseInfo umsLoginResponseInfo) {
		this.umsLoginResponseInfo = umsLoginResponseInfo;
	}

	public UMSLoginResponseInfo getUmsLoginResponseInfo() {
		return umsLoginResponseInfo;
	}

	public void setUmsPlayerInfo(UMSPlayerInfo umsPlayerInfo) {
		this.umsPlayerInfo = umsPlayerInfo;
	}

	public UMSPlayerInfo getUmsPlayerInfo() {
		return umsPlayerInfo;
	}

	/**
	 * The table flag defaults to true. When the player toggle is enabled, the player's own
	 * auto-confirm choice overrides it and falls back to the table flag. For example, forced
	 * auto-confirm leaves the toggle off and returns true.
	 */
	public boolean isAutoConfirm () {
		Preferences preferences = CommonApplication.getInstance().getUserPreferences();
		boolean tableAutoconfirm = preferences.getBoolean("com.bralevo.prefs.tableAutoConfirm", true);
		if (preferences.getBoolean("com.bralevo.prefs.autoConfirmEnabled", false)) {
			tableAutoconfirm = preferences.getBoolean("com.bralevo.prefs.autoConfirm", tableAutoconfirm);
		}
		return tableAutoconfirm;
	}

	public void setHelpSelectedId(int helpSelectedId) {
		this.helpSelectedId = helpSelectedId;
	}

	public int getHelpSelectedId() {
		return helpSelectedId;
	}

	public boolean isReportIssueMessageEnabled() {
		return reportIssueMessageEnabled;
	}

	public void setReportIssueMessageEnabled(boolean value) {
		reportIssueMessageEnabled = value;
	}

	public boolean isInSimpleMode() {
		return CommonApplication.getInstance().getUserPreferences().getBoolean("bcr_show_simple_mode", false);
	}

	public void setInSimpleMode(boolean inSimpleMode) {
		CommonApplication.getInstance().getUserPreferences().saveBoolean("bcr_show_simple_mode", inSimpleMode);
	}

	/**
	 * @return time when player entered game, in millis in system time
	 */
	public long getLastJoinTableTime() {
		return lastJoinTableTime;
	}

	public void setLastJoinTableTime(long lastJoinTableTime) {
		this.lastJoinTableTime = lastJoinTableTime;
	}

	public void setReportIssueEnabled(boolean reportIssueEnabled) {
		this.isReportIssueEnabled = reportIssueEnabled;
	}

	public boolean isReportIssueEnabled() {
		return isReportIssueEnabled;
	}

	public long getLive2LobbyWindowId() {
		return live2LobbyWindowId;
	}

	public void setLive2LobbyWindowId(long live2LobbyWindowId) {
		this.live2LobbyWindowId = live2LobbyWindowId;
	}

	public boolean isInFloatingLobby() {
		return inFloatingLobby;
	}

	public void setInFloatingLobby(boolean isInFloatingLobby) {
		this.inFloatingLobby = isInFloatingLobby;
	}

	public BalanceManager getBalanceManager() {
		return balanceManager;
	}

	@Bindable
	public ItalianTableInfo getItalianTableInfo() {
		return tableInfo;
	}

	/**
	 * Posts the stored nickname field only when choosing a nickname has been requested.
	 * getNickname reads the application's nickname instead.
	 */
	public void pushNickname() {
		if (chooseNickName) {
			eventQueue.postEvent(Event.EVENT_CHOOSE_NICKNAME, nickname);
		}
	}

	private String nickname;

	private boolean chooseNickName;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setChooseNickName(boolean chooseNickName) {
		this.chooseNickName = chooseNickName;
	}

	public ChipPanelViewModel getChipPanelModel() {
		return chipPanelModel;
	}

	public Handler getHandler() {
		return handler;
	}

	public String getNickname() {
		return CommonApplication.getInstance().getNickname();
	}

	public boolean isEnabledTips() {
		return enabledTips;
	}

	public void enableTips(boolean enable) {
		enabledTips = enable;
	}

	public DealerInfoManager getDealerInfoManager() {
		return dealerInfoManager;
	}

	@Bindable
	public boolean getShowGCTooltip() {
		return showTooltipWithPanel;
	}

	@Bindable
	public int getTooltipText() {
		return tooltipText;
	}

	/**
	 * Only the tooltipText property is announced to bindings, not showGCTooltip.
	 */
	public void setTooltip(GoldenChipTooltipType tooltipType) {
		tooltipText = tooltipType.getStringId();
		showTooltipWithPanel = tooltipType.showWithChipPanel();

		notifyPropertyChanged(BR.tooltipText);
	}

	/**
	 * A missing instance yields a new empty JackpotInfo that is not stored, so changes to it are
	 * lost.
	 */
	@NonNull
	public JackpotInfo getJackpotInfo(String jackpotInstance) {
		JackpotInfo info = jackpotInfos.get(jackpotInstance);
		if (info == null) {
			info = new JackpotInfo();
		}
		return info;
	}

	/**
	 * jackpot value related to the currently joined table.
 	 */
	@NonNull
	@Bindable
	public JackpotInfo getJackpotInfo() {
		JackpotInfo info = null;

		if (currentTableInfo != null && currentTableInfo.tableInfo != null) {
			info = jackpotInfos.get(currentTableInfo.tableInfo.jackpotInstance);
		}

		if (info == null) {
			info = new JackpotInfo();
		}
		return info;
	}

	/**
	 * Returns the live map itself, so callers' changes bypass the binding notification in
	 * putJackpotInfo.
	 */
	public Map<String, JackpotInfo> getJackpotInfos() {
		return jackpotInfos;
	}

	/**
	 * The jackpotInfo binding is notified for any instance, even one that does not belong to the
	 * current table.
	 */
	public void putJackpotInfo(String jackpotInstance, JackpotInfo jackpotInfo) {
		jackpotInfos.put(jackpotInstance, jackpotInfo);
		notifyPropertyChanged(BR.jackpotInfo);
	}
}
