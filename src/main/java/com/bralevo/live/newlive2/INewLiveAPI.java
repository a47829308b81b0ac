/*
 * Declares the operations of a live-game client session: password and token login, logout, joining
 * and leaving a table, taking, leaving, reserving and changing seats, bet confirmation and tips,
 * chat, broken-game handling and server clock synchronisation. Lobby and community events each
 * have a subscribe method paired with an unsubscribe method, and blackjack, Hi-Lo and roulette
 * events each have a request method paired with one. Methods prefixed with on, such as
 * onLoginSucceeded and onSeatReserved, sit alongside the requests. No method declares a checked
 * exception.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.streams.Provider;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.ReserveSeatResponse;

import java.util.List;

public interface INewLiveAPI {
    void login( String login, String password );

    void tokenLogin( String login, String token );

    void leaveTable( boolean forceRefresh );

    void logout();

    void joinTable();

    boolean isTableJoined();

    void takeSeat( PlayerPosition position );

    void leaveSeat( PlayerPosition position );

    void reserveSeat( AddTableInfo tableInfo, long joinTime, long latency, boolean joinNow );

    void changeSeat( PlayerPosition from, PlayerPosition to );

    void shutdown();

    void emulateDisconnectNotification();

    void connect();

    void addMoneyToTable( long amount );

    void sendTip( long placedTime );

    void requestTimeSync();

    void restartTimeSync();

    /**
     * Takes no argument and returns nothing, unlike the getServerTime(long) overload further down,
     * which takes a client time and returns a long.
     */
    void getServerTime();

    /**
     * Returns server time adjusted by delta between server and client clock and measured latency.
     * @return server timestamp
     */
    long getSynchronizedTimestamp( long clientTime );

    /**
     * Each ConfirmBetInfo carries the position, type, amount and gc arrays that
     * Live2Utils.Bets.fillBets reads; Live2Utils.isMultibetAllowed and isAutoconfirmAllowed derive
     * the same two notions as the flags here from a BettingMode.
     */
    void confirmBet( ConfirmBetInfo betInfo[], boolean isMultibet, boolean isAutoconfirm, long timestamp );

    void collectAll();

    void onPlayerAction( PlayerPosition position, BlackJackAction action );

    void sendChatMessage( String text );

    void sendRealityCheck( String result, boolean continuePlaying );

    void subscribeCommunityService();

    void unsubscribeCommunityService();

    void requestCloseDialog( String code );

    void subscribeLobbyEvents();

    void unsubscribeLobbyEvents();

    void requestBlackjackEvents();

    void unsubscribeBlackjackEvents();

    void requestHiloEvents();

    void unsubscribeHiloEvents();

    void requestRouletteEvents();

    void unsubscribeRouletteEvents();

    /**
     * Takes a list of integer positions, whereas takeSeat and leaveSeat each take a single
     * PlayerPosition.
     */
    void requestInsurance( List<Integer> position );

    void requestLogin( String login, String password );

    void onLoginSucceeded();

    void onLoginWithToken( String login, String token );

    void onBrokenGameOpened();

    void closeBrokenGame();

    void startBrokenGame( BrokenGameData data );

    void onSeatReserveFailed();

    void onGameJoinFailed();

    void onSeatReserved();

    /**
     * The final modifier only stops an implementation from reassigning the parameter; it adds
     * nothing to the contract.
     */
    void requestVideoKeysUpdate( final List<Provider> providersIsolate );

    void beginStreamsUpdate( ReserveSeatResponse.VideoInfo videoInfo );

    long getClientServerTimeDelta();

    long getServerTime( long clientTime );

    void sendDepositLimitsAction( boolean b, String string, String value );

    GameState getGameState();

    void saveBettingMode( BettingMode bettingMode );

    /**
     * The notification is typed as Object, so callers can pass any message type without a cast.
     */
    String getErrorMessage( Object notification, int liveProtocol2 );

    void onShutdown();

    long getLatency();

    void requestNickname( String name );

    void extendSessionTimer( int restartCounter, String sessionId, String urlContext );

    void requestUserCommonEvents();
}
