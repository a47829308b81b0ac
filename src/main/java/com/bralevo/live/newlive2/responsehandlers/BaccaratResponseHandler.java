/*
 * Translates live-server baccarat table messages into calls on the shared game API and on a
 * baccarat-specific API looked up once at construction. Seat reservation installs a digital
 * overlay. The join then builds table info from the stored reserve-seat data plus the join
 * response, sets betting limits and starts any round already under way. Starting a round also
 * disables that round's excluded bet positions in the bet manager. Card, round-over, cancel,
 * shoe-change and bet-statistics messages are each converted to model types and forwarded.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.util.Log;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.model.BaccaratBetStatisticsItem;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinMBCTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.game.IBaccaratApi;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.CardUtils;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.DigitalOverlayFactory;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.newlive2.TableInfoAdapter;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.RoundInfo;
import com.bralevo.live.proto.game.ShoeChangeNotification;
import com.bralevo.live.proto.game.ShoeChangeStartNotification;
import com.bralevo.live.protocol.BaccaratHandType;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class BaccaratResponseHandler extends GameResponseHandler {
	private static final String TAG = BaccaratResponseHandler.class.getSimpleName();

	/**
	 * Cast from the game API registered under GameType.BaccaratMini, so any other implementation
	 * there makes the constructor throw ClassCastException.
	 */
	private IBaccaratApi BCRApi;

    public BaccaratResponseHandler(APIFactory api) {
	    super(api);
	    BCRApi = (IBaccaratApi)apiFactory.getGameAPI().getGameApi(GameType.BaccaratMini);
    }

	@Override
	public void onSeatReserved(ReserveSeatResponse response, ReserveSeatRequest requestBase) {
		super.onSeatReserved(response, requestBase);
		// Overlay errors are logged and swallowed, so a malformed overlay leaves the seat
		// reserved, just without an overlay.
		try {
			DigitalOverlay digitalOverlay = DigitalOverlayFactory.createBaccaratDigitalOverlay(
					getStreamTypes(response.videoInfo), response.digitalOverlayInfo);
			apiFactory.getGameAPI().setDigitalOverlay(digitalOverlay);
		} catch (Exception e) {
			Log.w(TAG, "Failed to parse digital overlay", e);
		}
	}

	@Override
	public void onTableLeft() {
		super.onTableLeft();
	}

	@Override
	public void onJoinResponse(JoinResponse response) {
		super.onJoinResponse(response);

		// Marks table data ready before limits are set and any round is started.
		apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

		GameLimits limits = makeLimits(response.tableInfo);
		setLimits(limits);

		// Without round info the join only sets limits, and no round or position disabling happens
		// until a later startRound.
		if (response.roundInfo != null) {
			startRound(response.roundInfo);
		}
	}

	@Override
	protected JoinTableInfo makeJoinTableInfo(BettingMode bettingMode, JoinResponse response) {
		// Table and dealer names come from the reserveSeatResponse stored earlier, not from this
		// join response, so a seat reservation must have been handled first.
		GameTableInfo gameTableInfo = reserveSeatResponse.gameTableInfo;
		JoinTableInfo info = new JoinMBCTableInfo(0L, "0", gameTableInfo.tableName, gameTableInfo.dealerName, false,
				"0", "", gameTableInfo.tableName, true,
				bettingMode,
				TableInfoAdapter.buildBaccaraHistory(response.baccaratPayload.history.current),
				JoinTableInfo.convertLive2TableColor(response.tableInfo.tableColor),
				CardUtils.fromNewLiveCards(response.baccaratPayload.player),
				CardUtils.fromNewLiveCards(response.baccaratPayload.banker),
				response.tableInfo.baccaratTableInfo.squeezeEnabled
		);
		return info;
	}

	public void onCardDealt(final DealCard card) {
		Log.d(TAG, "Card is " + card);
		// Only the banker hand maps to true, and every other hand type is reported as the player
		// side.
		BCRApi.onBaccaratCard(card.baccaratPayload.hand == BaccaratHandType.BAC_HAND_BANKER,
				-1, Card.fromNL(card.baccaratPayload.value), true);
	}

	public void onGameRoundOver(final GameRoundOver gameRoundOver) {
		// The win amount passed up is derived by calculateWinAmount from both the per-bet winnings
		// and the total winAmount.
		super.onGameRoundOver(1, calculateWinAmount(gameRoundOver.winnings,
				gameRoundOver.winAmount), gameRoundOver);
	}

	public void onGameCancel(CancelGame custom) {
		apiFactory.getGameAPI().onRoundCancel(custom.cancelMessage);
	}

	public void onShoeChange(ShoeChangeNotification shoeChangeNotification) {
		// The shoe-change flag is true when the change starts and false here when it completes.
		BCRApi.onShoeChange(false);
	}

	public void onShoeChangeStarted(ShoeChangeStartNotification shoeChangeStartNotification) {
		BCRApi.onShoeChange(true);
	}

	@Override
	protected GameLimits makeLimits(GameTableInfo tableInfo) {
		GameLimits limits = null;
		// Returns null when table info, its baccarat section or its limit list is missing, and
		// setLimits then receives null.
		if (tableInfo != null && tableInfo.baccaratTableInfo != null && tableInfo.baccaratTableInfo.limits != null) {
			limits = new GameLimits();
			for (GameTableInfo.BaccaratTableInfo.BaccaratBettingLimit config : tableInfo.baccaratTableInfo.limits) {
				// Entries with no type are skipped with an error log rather than aborting the
				// whole limit set.
				if (config.type == null) {
					Utils.logError("live2", "Unknown limit type detected");
					continue;
				}
				switch (config.type) {
					// One server limit feeds three key pairs: banker, player and the generic
					// min/max bet, so min 10 and max 500 set all six keys to 10 and 500.
					case BAC_LIMIT_BANKER_PLAYER:
						limits.setLimit("KEY_BCR_BANKER_MIN", config.min);
						limits.setLimit("KEY_BCR_BANKER_MAX", config.max);
						limits.setLimit("KEY_MINBET", config.min);
						limits.setLimit("KEY_MAXBET", config.max);

						limits.setLimit("KEY_BCR_PLAYER_MIN", config.min);
						limits.setLimit("KEY_BCR_PLAYER_MAX", config.max);
						break;
					case BAC_LIMIT_TIE:
						limits.setLimit("KEY_BCR_TIE_MIN", config.min);
						limits.setLimit("KEY_BCR_TIE_MAX", config.max);
						break;
					case BAC_LIMIT_BIG:
						limits.setLimit("KEY_BCR_BIG_MIN", config.min);
						limits.setLimit("KEY_BCR_BIG_MAX", config.max);
						break;
					case BAC_LIMIT_SMALL:
						limits.setLimit("KEY_BCR_SMALL_MIN", config.min);
						limits.setLimit("KEY_BCR_SMALL_MAX", config.max);
						break;
					// Banker pair and player pair share one server limit.
					case BAC_LIMIT_BANKER_PLAYER_PAIR:
						limits.setLimit("KEY_BCR_BPAIR_MIN", config.min);
						limits.setLimit("KEY_BCR_BPAIR_MAX", config.max);
						limits.setLimit("KEY_BCR_PPAIR_MIN", config.min);
						limits.setLimit("KEY_BCR_PPAIR_MAX", config.max);
						break;
					case BAC_LIMIT_PERFECT_PAIR:
						limits.setLimit("KEY_BCR_PERFECT_MIN", config.min);
						limits.setLimit("KEY_BCR_PERFECT_MAX", config.max);
						break;
					case BAC_LIMIT_EITHER_PAIR:
						limits.setLimit("KEY_BCR_EITHER_MIN", config.min);
						limits.setLimit("KEY_BCR_EITHER_MAX", config.max);
						break;
					// Unrecognised types are logged and the loop moves on to the next entry.
					default:
						Utils.logError("live2", "Limit type " + config.type.name() + " is not handled");
				}
			}
		}
		return limits;
	}

	@Override
	protected GameCategory getCategory() {
		return GameCategory.Baccarat;
	}

    public void onGameBetStatistics(GameBetStatistics betStatistic) {
		GameBetStatistics.BaccaratPayload payload = betStatistic.baccaratPayload;
		List<BaccaratBetStatisticsItem> items = new ArrayList<BaccaratBetStatisticsItem>();
	    // Stats keep their server order, each mapped to a player position, and an empty betStats
	    // list sends an empty list on.
	    for (GameBetStatistics.BaccaratPayload.BaccaratBetStatsItem item : payload.betStats) {
		    BaccaratBetStatisticsItem bsi = new BaccaratBetStatisticsItem(BaccaratPlayerPosition.fromNL(item.type),
				    item.total, item.betCount);
		    items.add(bsi);
	    }
	    BCRApi.onGameBetStatistics(items);
    }

	@Override
	protected void startRound(RoundInfo roundInfo) {
		// Base round start runs first, then disabled bet types are mapped to baccarat ids; the
		// cast assumes the current bet manager is a BCRBetManager.
		super.startRound(roundInfo);
		((BCRBetManager) GameContext.getInstance().getAbstractContext().getBetManager()).disablePositions(
			Live2Utils.mapBaccaratIds(roundInfo.disabledBetTypes));
	}
}
