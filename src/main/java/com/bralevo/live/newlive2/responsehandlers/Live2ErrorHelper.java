/*
 * Maps server error enums to localized messages. A static table maps each enum class's canonical
 * name to a group name. The constructor loads a raw properties resource into a second static map
 * keyed "group.code". getMessage looks up the group, then the message with fallbacks, and then
 * fills in placeholders. Both maps are static, so every instance shares them, and each
 * construction reloads the strings into the same map.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.content.res.Resources;
import android.os.Build;

import com.bralevo.live.R;
import com.bralevo.live.proto.game.ChangePositionResponse;
import com.bralevo.live.proto.game.DisconnectNotification;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Live2ErrorHelper
{
	/**
	 * getMessage substitutes only the error-type and error-code placeholders; the account and
	 * table placeholders are not replaced in this class.
	 */
	public static final String PLACEHOLDER_ERRORTYPE = "${errorType}";
	public static final String PLACEHOLDER_ERRORCODE = "${errorCode}";
	public static final String PLACEHOLDER_ACCOUNT = "${account}";
	public static final String PLACEHOLDER_TABLE = "${table}";

	public static final String GROUP_AUTH = "auth";
	public static final String GROUP_NICKNAME = "nickname";
	public static final String GROUP_TABLE = "table";
	public static final String GROUP_BETTING = "betting";
	public static final String GROUP_TIPPING = "tipping";
	public static final String GROUP_TAKE_SEAT = "takeseat";
	public static final String GROUP_CHANGE_SEAT = "changeseat";
	public static final String GROUP_DISCONNECT = "disconnect";
	public static final String GROUP_GENERIC = "generic";

	public static final String TAG = "ErrorResolver";
	/**
	 * Keyed by the canonical name of the enum class an error value belongs to. Filled once in the
	 * static block.
	 */
	private static Map<String, String> ERROR_GROUPS = new HashMap<String, String>();
	/**
	 * Filled by loadErrorStrings with every key from the properties resource; a reload overwrites
	 * entries that have the same key.
	 */
	private static Map<String, String> ERRORS_MAP = new HashMap<String, String>();

	static
	{
		ERROR_GROUPS.put( LoginResponse.ErrorType.class.getCanonicalName(), GROUP_AUTH );
		ERROR_GROUPS.put( ChooseNicknameResponse.ErrorType.class.getCanonicalName(), GROUP_NICKNAME );
		ERROR_GROUPS.put( ReserveSeatResponse.ErrorType.class.getCanonicalName(), GROUP_TABLE );
		ERROR_GROUPS.put( JoinResponse.ErrorType.class.getCanonicalName(), GROUP_TABLE );
		ERROR_GROUPS.put( PlaceBetsResponse.ErrorType.class.getCanonicalName(), GROUP_BETTING );
		ERROR_GROUPS.put( TipResponse.ErrorType.class.getCanonicalName(), GROUP_TIPPING );
		ERROR_GROUPS.put( TakePositionResponse.ErrorType.class.getCanonicalName(), GROUP_TAKE_SEAT );
		ERROR_GROUPS.put( ChangePositionResponse.ErrorType.class.getCanonicalName(), GROUP_CHANGE_SEAT );
		ERROR_GROUPS.put( DisconnectNotification.Type.class.getCanonicalName(), GROUP_DISCONNECT );
	}

	public Live2ErrorHelper( Resources res )
	{
		loadErrorStrings( res );
	}

	public String getMessage( Object errorId, int errorCode )
	{
		// The group is chosen by the error value's class. An unregistered class falls back to the
		// generic group with its code forced to 1, and that forced code is also what the message
		// shows.
		String errorGroup = ERROR_GROUPS.get( errorId.getClass().getCanonicalName() );
		if ( errorGroup == null )
		{
			Utils.logError( "live2 error", "no group for error " + errorId + "/" + errorCode );
			errorGroup = GROUP_GENERIC;
			errorCode = 1;
		}

		// For example, a PlaceBetsResponse error with code 3 looks up "betting.3". If that key is
		// missing it tries "betting.1", then "generic.1".
		String message = ERRORS_MAP.get( String.format( "%s.%d", errorGroup, errorCode ) );
		if ( message == null )
		{
			Utils.logError( "live2 error", "no message for error " + errorId + "/" + errorCode );
			message = ERRORS_MAP.get( String.format( "%s.%d", errorGroup, 1 ) );
			if ( message == null )
			{
				message = ERRORS_MAP.get( String.format( "%s.%d", GROUP_GENERIC, 1 ) );
			}
		}

		// ${errorType} becomes the simple class name of errorId, and ${errorCode} becomes the code
		// actually used for the lookup.
		return message.replace( PLACEHOLDER_ERRORTYPE, errorId.getClass().getSimpleName() ).replace( PLACEHOLDER_ERRORCODE,
				Integer.toString( errorCode ) );
	}

	public void loadErrorStrings( Resources res )
	{
		final Properties p = new Properties();
		InputStream in = null;
		try
		{
			in = res.openRawResource( R.raw.new_live_errors );
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) // Encoding parsing (UTF-8) supported in API 9+ only.
				p.load( new InputStreamReader( in, Charset.forName( "UTF-8" ) ) );
			else
				p.load( in );
			// Every loaded property is copied into ERRORS_MAP unchanged.
			for ( Object e : p.keySet() )
			{
				String key = (String) e;
				String errorText = p.getProperty( key );
				ERRORS_MAP.put( key, errorText );
			}
		}
		catch ( IOException e )
		{
			// After a load failure, ERRORS_MAP keeps only entries from earlier loads, so later
			// lookups may find nothing.
			Utils.logError( "live2 errors initializing ", "failed to load file with errors info", e );
		}
		finally
		{
			// A failure while closing the stream is ignored, because the properties have already
			// been read by then.
			if ( in != null )
			{
				try
				{
					in.close();
				}
				catch ( IOException ignored )
				{
				}
			}
		}
	}
}
