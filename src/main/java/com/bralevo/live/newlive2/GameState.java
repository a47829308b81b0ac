/*
 * Tracks the session phase through event methods that set it without checking the current phase
 * and log each old-to-new change. It also holds the table being joined, a betting mode and a flag
 * telling whether the join data is prepared. Only the LOBBY phase allows a table join.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.utils.Utils;

public class GameState {

    /**
     * Volatile, so a phase set on one thread is seen by queries on another; tableInfo and
     * bettingMode are plain fields.
     */
    private volatile State state = State.UNAUTHORIZED;
    private AddTableInfo tableInfo = null;
    private BettingMode bettingMode = null;
    private volatile boolean joinTableDataPrepared = false;

    enum State
    {
        UNAUTHORIZED,
        LOBBY,
        TABLE_JOIN_REQUESTED,
        TABLE_JOINED,
        LOGOUT_REQUESTED
    }

    private void changeState(State s)
    {
        Utils.logD("state maintenance", String.format("%s -> %s", state.name(), s.name()));
        state = s;
    }

    public void onLoginSucceeded()
    {
        changeState(State.LOBBY);
    }

    public void onLogout()
    {
        changeState(State.UNAUTHORIZED);
    }

    public void onTableJoinRequested(AddTableInfo info)
    {
        changeState(State.TABLE_JOIN_REQUESTED);
        // Cleared on every join request, so the flag always refers to the latest join.
        joinTableDataPrepared = false;
        tableInfo = info;
    }

    public void onTableJoined()
    {
        changeState(State.TABLE_JOINED);
    }

    public void onTableDataPrepared() {
        joinTableDataPrepared = true;
    }

    public boolean isTableDataPrepared() {
        return joinTableDataPrepared;
    }

    public void onTableJoinFailed()
    {
        // Going back to LOBBY makes canJoinTable true again, and the table info is dropped.
        changeState(State.LOBBY);
        tableInfo = null;
    }

    public void onTableLeft()
    {
        changeState(State.LOBBY);

        tableInfo = null;
    }

    public boolean canJoinTable() {
        return state == State.LOBBY;
    }

    public boolean isTableJoined()
    {
        return state == State.TABLE_JOINED;
    }

    public AddTableInfo getCurrentTable()
    {
        return tableInfo;
    }

    public void setBettingMode(BettingMode mode) {
        bettingMode = mode;
    }

    public BettingMode getBettingMode() {
        return bettingMode;
    }

    public void onLogoutRequested() {
        changeState(State.LOGOUT_REQUESTED);
    }

    public boolean isLogoutRequested() {
        return state== State.LOGOUT_REQUESTED;
    }
}
