/*
 * Names the screen the app is on; IssueReport.prepareRequest switches on it.
 */
package com.bralevo.live.logic;

public enum GameState {
    LOBBY_SCREEN,
    GAME_SCREEN
}
