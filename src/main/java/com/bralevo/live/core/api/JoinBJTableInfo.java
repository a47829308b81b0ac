/*
 * Carries what a blackjack client gets on joining a table: the shared join data from JoinTableInfo
 * plus the other seated players, per-position states, the client's own position and which side
 * bets are on. Three constructors cover different sources. The first takes a string table colour
 * and side-bet codes, the second a BettingMode with raw table actions, and the third builds
 * players from a list of BlackjackPositionInfo. The static helpers actionsToStates and
 * initSideBets are also used by JoinUBJTableInfo, so both blackjack variants share one parsing
 * rule.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.BlackjackPositionInfo;
import com.bralevo.live.proto.game.PositionState;

import java.util.ArrayList;
import java.util.List;

@Core
public class JoinBJTableInfo extends JoinTableInfo implements BJStatesInfo, BJSideBets {
    /**
     * Other players at the table; the BlackjackPositionInfo constructor leaves out the client's
     * own seat and free seats.
     */
    private       BJPlayer[]         players;
    /**
     * Null when a constructor was given null table actions, because actionsToStates returns null
     * for that input.
     */
    private final PlayerState[]      playerStates;
    private PlayerPosition           myPosition;
    private       boolean            enable21plus3;
    private       boolean            enablePerfectPair;

    @Core
    public JoinBJTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName, final boolean videoSyncEnabled, final String videoSyncMaxDelay, final String dealerPhone, final String tableShortName, final boolean multibetAllowed, final boolean fullWindow,
                           final boolean autoConfirmAllowed, final BJPlayer[] players, final TableAction[] tableActions, final int myPosition, final String[] allowedSideBets, String tableColor, String videoReportingUrl, int videoReportingPeriod) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay, dealerPhone, tableShortName, multibetAllowed, fullWindow, autoConfirmAllowed, parseTableColor(tableColor), videoReportingUrl, videoReportingPeriod);
        this.players = players;
        this.playerStates = actionsToStates(tableActions);
        this.myPosition = PlayerPosition.valueOf(myPosition);
        // Index 0 of the returned array is the perfect pair flag and index 1 is 21+3.
        final boolean[] sideBets = initSideBets(allowedSideBets);
        this.enablePerfectPair = sideBets[0];
        this.enable21plus3 = sideBets[1];
    }

    public JoinBJTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName,
                           final boolean videoSyncEnabled, final String videoSyncMaxDelay, final String dealerPhone,
                           final String tableShortName, final boolean fullWindow, final BettingMode bettingMode, final BJPlayer[] players,
                           final TableAction[] tableActions, final int myPosition, final Integer tableColor) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
        dealerPhone, tableShortName, fullWindow, bettingMode, tableColor, null, 0);
        this.players = players;
        this.playerStates = actionsToStates(tableActions);
        this.myPosition = PlayerPosition.valueOf(myPosition);
        // This constructor turns on 21+3 and leaves perfect pair at its default of false.
        this.enable21plus3 = true;
    }

    public JoinBJTableInfo(final long credit, final String sessionID, final String tableName, final String dealerName,
                           final boolean videoSyncEnabled, final String videoSyncMaxDelay, final String dealerPhone,
                           final String tableShortName, final boolean fullWindow, final BettingMode bettingMode, final List<BlackjackPositionInfo> players,
                           final int myPosition, boolean enable21plus3, final Integer tableColor) {
        super(credit, sessionID, tableName, dealerName, videoSyncEnabled, videoSyncMaxDelay,
                dealerPhone, tableShortName, fullWindow, bettingMode, tableColor, null, 0);

        List<BJPlayer> plyrs = new ArrayList<BJPlayer>();
        List<PlayerState> plyrStts = new ArrayList<PlayerState>();
        
        // Only seats that are taken and are not the client's own become players; for example, with
        // myPosition 2 and seats 1 taken, 2 taken and 3 FREE, only seat 1 is kept.
        for (BlackjackPositionInfo player : players) {
        	if (player.position != myPosition && player.state != PositionState.FREE) {
        		plyrs.add(new BJPlayer(player.position, 0, player.nickname, true));
        		// Each kept player gets a fresh PlayerState with no table actions replayed into
        		// it, so states stay in step with the players array.
        		PlayerState state = new PlayerState(PlayerPosition.valueOf(player.position));
        		plyrStts.add(state);
        	}
		}
        // Converting to arrays gives the same field types as the other constructors, so the
        // getters behave the same whichever constructor ran.
        this.players = plyrs.toArray(new BJPlayer[plyrs.size()]);
        this.playerStates = plyrStts.toArray(new PlayerState[plyrStts.size()]);
        this.myPosition = PlayerPosition.valueOf(myPosition);
        this.enable21plus3 = enable21plus3;
        // Perfect pair is always on in this path; 21+3 comes from the caller.
        this.enablePerfectPair = true;
    }


    public BJPlayer[] getPlayersInfo() {
        return players;
    }

    public PlayerState[] getPlayerStates() {
        return playerStates;
    }

    public PlayerPosition getMyPosition() {
        return myPosition;
    }

    /**
     * Groups table actions by player position: each non-null action goes to the PlayerState for
     * its position, which is created the first time that position appears, and actions are
     * processed in array order. A null input gives null, and an empty array or one holding only
     * nulls gives an empty array.
     */
    public static PlayerState[] actionsToStates(final TableAction[] tableActions) {
        PlayerState[] states = null;
        if (tableActions != null) {
            final ArrayList<PlayerState> list = new ArrayList<PlayerState>();
            for (final TableAction tableAction : tableActions) {
                if (tableAction != null) {
                    PlayerState state = null;
                    // Linear search over the states built so far; a state is added only when none
                    // matches, so each position has at most one entry.
                    for (final PlayerState playerState : list) {
                        if (tableAction.playerPosition == playerState.playerPosition) {
                            state = playerState;
                        }
                    }
                    if (state == null) {
                        state = new PlayerState(tableAction.playerPosition);
                        list.add(state);
                    }
                    // The state gets the whole list along with the action, including states
                    // created for earlier positions.
                    state.process(tableAction, list);
                }
            }
            states = list.toArray(new PlayerState[list.size()]);
        }
        return states;
    }

    /**
     * Scans side-bet codes: "ppp" sets index 0 (perfect pair) and "bjp3" sets index 1 (21+3).
     * Other codes are ignored and repeats set the same flag again. For {"bjp3"} the result is
     * {false, true}, and null or empty input gives {false, false}.
     */
    public static boolean[] initSideBets(String[] allowedSideBetsMessages) {
        boolean[] enabledSideBets = {
                false, // PerfectPair
                false  // 21+3
        };

        if (allowedSideBetsMessages != null && allowedSideBetsMessages.length > 0) {

            for (final String str : allowedSideBetsMessages) {
                if (str.equals("ppp"))
                    enabledSideBets[0] = true;
                if (str.equals("bjp3"))
                    enabledSideBets[1] = true;
            }
        }

        return enabledSideBets;
    }

    @Override
    public boolean is21plus3Enabled() {
        return enable21plus3;
    }

    @Override
    public boolean isPairSideBetsEnabled() {
        return enablePerfectPair;
    }

}
