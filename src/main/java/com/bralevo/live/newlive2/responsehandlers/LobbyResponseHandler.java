/*
 * Feeds lobby subscription replies and update notifications into the table lobby and its per-table
 * result history. Each table record is converted to an AddTableInfo and added or updated, and then
 * a history entry is built according to the table's game category. Offline table ids are removed
 * one by one. Subscribe and unsubscribe errors are only logged.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyTableHistoryInfo;
import com.bralevo.live.newlive2.TableInfoAdapter;
import com.bralevo.live.proto.lobby.LobbyGameTableInfo;
import com.bralevo.live.proto.lobby.LobbySubscribeResponse;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse;
import com.bralevo.live.utils.Utils;

import java.util.List;
import java.util.NoSuchElementException;

public final class LobbyResponseHandler extends AbstractResponseHandler
{

	public LobbyResponseHandler( APIFactory apiFactory )
	{
		super( apiFactory );
	}

	public void onLobbyUpdateNotification( final LobbyTablesUpdateNotification notification )
	{
		// Tables are handed to the lobby API before their history is processed, for both the added
		// and the updated lists.
		apiFactory.getTableLobbyAPI().addTables( getSupportedTables( notification.added ) );
		apiFactory.getTableLobbyAPI().updateTables( getSupportedTables( notification.updated ) );
		updateLobbyHistory( notification.added );
		updateLobbyHistory( notification.updated );

		for ( Long id : notification.offlineTableId )
		{
			apiFactory.getTableLobbyAPI().removeByGameTableId( id );
		}
	}

	public void onLobbySubscribeResponse( final LobbySubscribeResponse response )
	{
		apiFactory.getTableLobbyAPI().addTables( getSupportedTables( response.tables ) );
		updateLobbyHistory( response.tables );
	}

	public void onLobbySubscribeResponse( final LobbySubscribeResponse.ErrorType errorType )
	{
		Utils.logError( "live2 LobbySubscribeResponse", errorType.toString() );
	}

	public void onLobbyUnsubscribeResponse( final LobbyUnsubscribeResponse response )
	{
		// A null error type counts as success and is logged at debug level, as SUCCESS is.
		if ( response.errorType != null && response.errorType != LobbyUnsubscribeResponse.ErrorType.SUCCESS )
			Utils.logError( "live2 LobbyUnsubscribeResponse", response.errorText );
		else
			Utils.logD( "live2 LobbyUnsubscribeResponse", response.errorText );
	}

	private void updateLobbyHistory( @NonNull final List<LobbyGameTableInfo> tables )
	{
		for ( final LobbyGameTableInfo info : tables )
		{
			// The table is looked up in the application's table list by the adapter's unique id. A
			// missing table is logged with an exception and skipped, so no history call is made
			// for it.
			final AddTableInfo tableInfo = CommonApplication.getInstance().getTableListManager().getByUniqueId( TableInfoAdapter.getUniqueId( info ) );

			if ( tableInfo == null )
			{
				Utils.logError( "table list", String.format( "Table %s not found", info.tableId ), new NoSuchElementException( "Table not found" ) );
				continue;
			}

			final GameType gameType = GameType.convert( info.gameType );
			LobbyTableHistoryInfo lobbyTableHistoryInfo = null;
			switch ( gameType.category )
			{
				// This continue skips the append and update calls below for this table.
				case HiLo:
					// HiLo tables have no lobby history
					continue;
				case Roulette:
					lobbyTableHistoryInfo = new LobbyTableHistoryInfo( TableInfoAdapter.getUniqueId( info ),
							TableInfoAdapter.buildRouletteHistory( info.roundResults ), null );
					break;
				// For a Baccarat table without table state, and for categories not handled here,
				// lobbyTableHistoryInfo stays null, and that null is still passed to the lobby
				// API.
				case Baccarat:
					if ( info.baccaratTableState != null )
					{
						lobbyTableHistoryInfo = new LobbyTableHistoryInfo( TableInfoAdapter.getUniqueId( info ), null,
								TableInfoAdapter.buildBaccaraHistory( info.baccaratTableState.history ) );
					}
					break;
				default:
					break;
			}

			// The incremental flag chooses between appending to the existing history and the
			// update call.
			if ( info.incremental )
			{
				apiFactory.getGameLobbyAPI().onLobbyTableHistoryAppend( lobbyTableHistoryInfo );
			}
			else
			{
				apiFactory.getGameLobbyAPI().onLobbyTableHistoryUpdate( lobbyTableHistoryInfo );
			}
		}
	}

	private AddTableInfo[] getSupportedTables( @NonNull final List<LobbyGameTableInfo> tables )
	{
		// The array is sized to the list, and every table is converted in list order; no entry is
		// filtered out.
		final AddTableInfo[] lobbyInfos = new AddTableInfo[tables.size()];
		int createdInfos = 0;
		for ( final LobbyGameTableInfo tableInfo : tables )
		{
			lobbyInfos[createdInfos++] = TableInfoAdapter.buildFrom( tableInfo );
		}
		return lobbyInfos;
	}
}
