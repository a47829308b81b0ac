/*
 * Turns roulette table server messages into calls on the game API. A join response delivers the
 * last-number history, table properties and limits, marks the table data as prepared, and then
 * either starts the current round or posts a round-in-progress dialog event. Later notifications
 * push full number statistics, round results, cancels and property updates through the same game
 * API.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.Event;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.RouletteHistoryResult;

import java.util.ArrayList;
import java.util.List;

public final class RouletteResponseHandler extends GameResponseHandler
{
	/**
	 * The server reports a cancelled round as 99 in history results; buildRouletteHistory replaces
	 * that value with -1.
	 */
	private static final int ROULETTE_ROUND_CANCELED_NUMBER = 99;

	public RouletteResponseHandler( final APIFactory apiFactory )
	{
		super( apiFactory );
	}

	@Override
	public void onSeatReserved( ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest )
	{
		super.onSeatReserved( reserveSeatResponse, reserveSeatRequest );
	}

	@Override
	public void onJoinResponse( JoinResponse joinResponse )
	{
		super.onJoinResponse( joinResponse );

		// History, properties and limits are all set before onTableDataPrepared; the round
		// decision comes after it.
		apiFactory.getGameAPI().onRouletteLastNumberStats( buildRouletteHistory( joinResponse.roulettePayload.tableHistory ) );
		apiFactory.getGameAPI().onTablePropertiesUpdate( joinResponse.tableInfo.rouletteTableInfo );
		setLimits( makeLimits( joinResponse.tableInfo ) );

		apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

		if ( joinResponse.roundInfo != null )
		{
			startRound( joinResponse.roundInfo );
		}
		else
		{
			// With no round info in the join response, the dialog event is posted instead of
			// starting a round.
			CommonApplication.getInstance().getEventQueue().postEvent( Event.EVENT_DIALOG_ROUND_IN_PROGRESS );
		}
	}

	private List<Integer> buildRouletteHistory( List<RouletteHistoryResult> results )
	{
		int numbersInResult = results.size();
		List<Integer> historyNumbers = new ArrayList<Integer>( numbersInResult );
		// Walks the results from last to first, so the output order is reversed. For example,
		// results 17, 99, 5 become 5, -1, 17.
		for ( int i = numbersInResult - 1; i >= 0; i-- )
		{
			// canceled rounds are reported as -1
			historyNumbers.add( results.get( i ).result.intValue() == ROULETTE_ROUND_CANCELED_NUMBER ? -1 : results.get( i ).result.intValue() );
		}
		return historyNumbers;
	}

	@Override
	protected GameLimits makeLimits( @Nullable final GameTableInfo tableInfo )
	{
		// Any missing level of the table info yields null rather than empty limits.
		if ( tableInfo == null || tableInfo.rouletteTableInfo == null || tableInfo.rouletteTableInfo.limits == null )
			return null;

		final GameLimits gameLimits = new GameLimits();
		for ( GameTableInfo.RouletteTableInfo.RouletteBettingLimit limit : tableInfo.rouletteTableInfo.limits )
		{
			switch ( limit.type )
			{
				// Each limit type writes its own min/max key pair. Straight-up limits fill the
				// general KEY_MINBET/KEY_MAXBET pair, and unknown types are ignored.
				case ROL_LIMIT_DOZEN:
					gameLimits.setLimit( "KEY_RLT_MIN_DOZEN_LIMIT", limit.min );
					gameLimits.setLimit( "KEY_RLT_MAX_DOZEN_LIMIT", limit.max );
					break;
				case ROL_LIMIT_FIFTY_FIFTY:
					gameLimits.setLimit( "KEY_RLT_MIN_SPOT50x50_LIMIT", limit.min );
					gameLimits.setLimit( "KEY_RLT_MAX_SPOT50x50_LIMIT", limit.max );
					break;
				case ROL_LIMIT_TABLE:
					gameLimits.setLimit( "KEY_RLT_MIN_TABLE_LIMIT", limit.min );
					gameLimits.setLimit( "KEY_RLT_MAX_TABLE_LIMIT", limit.max );
					break;
				case ROL_LIMIT_STRAIGHT:
					gameLimits.setLimit( "KEY_MINBET", limit.min );
					gameLimits.setLimit( "KEY_MAXBET", limit.max );
					break;
				default:
					break;
			}
		}
		return gameLimits;
	}

	@NonNull
	@Override
	protected GameCategory getCategory()
	{
		return GameCategory.Roulette;
	}

	public void onRouletteStats( final GameResultStatistics fullStats )
	{
		// One slot for each number 0 to 36, indexed by resultId. Each slot takes the last element
		// of that item's resultCounts; for example, resultId 7 with counts 2, 4, 9 gives stats[7]
		// = 9. Numbers without an item stay 0.
		final int[] stats = new int[37];
		GameResultStatistics.RoulettePayload roulettePayload = fullStats.roulettePayload;
		for ( GameResultStatistics.RoulettePayload.RouletteStatisticsItem item : roulettePayload.tableStats )
		{
			stats[item.resultId.intValue()] = item.resultCounts.get( item.resultCounts.size() - 1 );
		}
		apiFactory.getGameAPI().onRouletteFullStats( stats );
	}

	public void onGameRoundOver( final GameRoundOver roundOver )
	{
		// The winning number goes to the base handler as it is, and the win amount is derived from
		// both the winnings list and winAmount.
		super.onGameRoundOver( roundOver.roulettePayload.winningNumber, calculateWinAmount( roundOver.winnings, roundOver.winAmount ), roundOver );
	}

	public void onGameCancel( final CancelGame cancelGame )
	{
		// The cancel message is passed to the game API's round-cancel call; no separate error
		// dialog is shown here.
		apiFactory.getGameAPI().onRoundCancel( cancelGame.cancelMessage );
	}

	@Override
	protected void handlePropertiesUpdate( PropertiesUpdate updateInfo )
	{
		super.handlePropertiesUpdate( updateInfo );

		// Roulette properties are forwarded only when the update contains them.
		if ( updateInfo.tableInfo != null && updateInfo.tableInfo.rouletteTableInfo != null )
		{
			apiFactory.getGameAPI().onTablePropertiesUpdate( updateInfo.tableInfo.rouletteTableInfo );
		}
	}
}
