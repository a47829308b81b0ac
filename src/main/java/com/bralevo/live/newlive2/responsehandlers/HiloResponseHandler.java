/*
 * Turns HiLo table server messages into calls on the game API. A seat reservation installs a HiLo
 * digital overlay. A join response sets limits, shows a starting card and the history, marks the
 * table data as prepared and resumes any round in progress. Later notifications (statistics, dealt
 * cards, round results, cancels and property updates) each fetch the IHiloApi from the factory
 * again and pass their payload on to it. In the join path, limits, card and history are all
 * delivered before onTableDataPrepared, and startRound comes after it.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinHiloTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.game.IHiloApi;
import com.bralevo.live.newlive2.DigitalOverlayFactory;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;

import java.util.Arrays;

public final class HiloResponseHandler extends GameResponseHandler
{

	public HiloResponseHandler( APIFactory apiFactory )
	{
		super( apiFactory );
	}

	@Override
	public void onSeatReserved( ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest )
	{
		super.onSeatReserved( reserveSeatResponse, reserveSeatRequest );

		// The overlay factory receives the two stream names as a list, together with the overlay
		// info from the reservation response. The overlay it builds is then set on the game API.
		HiloDigitalOverlay digitalOverlay = DigitalOverlayFactory.createHiloDigitalOverlay( Arrays.asList( "s_mobile_360p_hilo", "s_mobile_480p_hilo" ),
				reserveSeatResponse.digitalOverlayInfo );
		apiFactory.getGameAPI().setDigitalOverlay( digitalOverlay );
	}

	@Override
	public void onJoinResponse( JoinResponse joinResponse )
	{
		super.onJoinResponse( joinResponse );

		// makeLimits returns null when the join response carries no HiLo limits, and that null is
		// passed to setLimits as it is.
		setLimits( makeLimits( joinResponse.tableInfo ) );

		final IHiloApi gameApi = (IHiloApi) apiFactory.getGameAPI().getGameApi( GameType.HiLo );

		// Fallback chain for the starting card: the last dealt card first, then the result of the
		// first history entry, and finally the two of clubs, so onCardChange always gets a
		// non-null card.
		GameCard lastCard = joinResponse.hiloPayload.lastDealtCard;
		if ( lastCard == null )
		{
			if ( joinResponse.hiloPayload.tableHistory.size() > 0 )
				lastCard = joinResponse.hiloPayload.tableHistory.get( 0 ).result;
			else
				lastCard = new GameCard( CardSuit.CLUBS, CardValue.TWO );
		}
		// The join path passes false here, while onDealCard passes true for a card dealt during
		// play.
		gameApi.onCardChange( lastCard, false );
		gameApi.onHiloHistory( joinResponse.hiloPayload.tableHistory );

		// Called only after the card and history have been delivered, and before any in-progress
		// round is started.
		apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

		if ( joinResponse.roundInfo != null )
		{
			startRound( joinResponse.roundInfo );
		}

		gameApi.setMultiplaceBetAllowed( joinResponse.tableInfo.hiloTableInfo.multiPositionBetEnabled );
	}

	@Override
	protected JoinTableInfo makeJoinTableInfo( final BettingMode bettingMode, final JoinResponse joinResponse )
	{
		// Table and dealer names come from the inherited reserveSeatResponse of the earlier seat
		// reservation, not from this join response; only the table color is read from
		// joinResponse. The table name is passed in two argument positions.
		GameTableInfo tableInfo = reserveSeatResponse.gameTableInfo;
		return new JoinHiloTableInfo( 0L, "0", tableInfo.tableName, tableInfo.dealerName, false, "0", "", tableInfo.tableName, true, bettingMode,
				JoinTableInfo.convertLive2TableColor( joinResponse.tableInfo.tableColor ) );
	}

	@Override
	protected GameLimits makeLimits( @Nullable final GameTableInfo tableInfo )
	{
		// Any missing level (table info, HiLo info or its limit list) yields null rather than
		// empty limits.
		if ( tableInfo == null || tableInfo.hiloTableInfo == null || tableInfo.hiloTableInfo.limits == null )
			return null;

		final GameLimits gameLimits = new GameLimits();
		for ( GameTableInfo.HiloTableInfo.HiloBettingLimit limit : tableInfo.hiloTableInfo.limits )
		{
			switch ( limit.type )
			{
				// Only position limits are used. For example, min 10 and max 500 give KEY_MINBET
				// 10, KEY_MAXBET Long.MAX_VALUE (no upper bet cap) and KEY_HILO_PAYOUT 500. Every
				// other limit type is ignored.
				case HILO_LIMIT_POSITION:
					gameLimits.setLimit( "KEY_MINBET", limit.min );
					gameLimits.setLimit( "KEY_MAXBET", Long.MAX_VALUE );
					gameLimits.setLimit( "KEY_HILO_PAYOUT", limit.max );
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
		return GameCategory.HiLo;
	}

	public void onStatistics( final GameResultStatistics resp )
	{
		final IHiloApi gameApi = (IHiloApi) apiFactory.getGameAPI().getGameApi( GameType.HiLo );
		gameApi.onHiloStats( resp.hiloPayload.tableStats );
	}

	public void onDealCard( final DealCard notification )
	{
		final IHiloApi gameApi = (IHiloApi) apiFactory.getGameAPI().getGameApi( GameType.HiLo );
		gameApi.onCardChange( notification.hiloPayload.card, true );
	}

	public void onGameRoundOver( final GameRoundOver roundOver )
	{
		// The result card is converted to an integer by Live2Utils before the base handler sees
		// it, and the win amount is derived from both the winnings list and winAmount.
		super.onGameRoundOver( Live2Utils.Cards.toInteger( roundOver.hiloPayload.resultCard ), calculateWinAmount( roundOver.winnings, roundOver.winAmount ), roundOver );
	}

	public void onCancelGame( final CancelGame cancelGameNotification )
	{
		// The server's cancel message is shown as an error before the HiLo view is told the round
		// was cancelled.
		apiFactory.getCommonAPI().showError( cancelGameNotification.cancelMessage );

		final IHiloApi gameApi = (IHiloApi) apiFactory.getGameAPI().getGameApi( GameType.HiLo );
		gameApi.onRoundCancel();
	}

	@Override
	protected void handlePropertiesUpdate( PropertiesUpdate updateInfo )
	{
		super.handlePropertiesUpdate( updateInfo );

		final IHiloApi gameApi = (IHiloApi) apiFactory.getGameAPI().getGameApi( GameType.HiLo );
		// A properties update may leave out table info or HiLo info, so the multi-position flag
		// changes only when both are present.
		if ( updateInfo.tableInfo != null && updateInfo.tableInfo.hiloTableInfo != null )
		{
			gameApi.setMultiplaceBetAllowed( updateInfo.tableInfo.hiloTableInfo.multiPositionBetEnabled );
		}
	}
}
