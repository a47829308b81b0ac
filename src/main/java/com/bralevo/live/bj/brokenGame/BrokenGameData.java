/*
 * Immutable descriptor of an interrupted game: its id, a live-variant flag and its game type; the
 * two-argument constructor fills in the blackjack game type.
 */
package com.bralevo.live.bj.brokenGame;

import com.bralevo.live.protocol.GameType;

public class BrokenGameData {
    public static final String LIVE_BROKEN_GAME_ID = "bj_mh5";

    public final long id;
    public final boolean isLive2;
    public final GameType gameType;

    public BrokenGameData(long id, boolean isLive2) {
        this(id, isLive2, GameType.GAME_TYPE_BJ);
    }

    public BrokenGameData(long id, boolean isLive2, GameType gameType) {
        this.isLive2 = isLive2;
        this.id = id;
        this.gameType = gameType;
    }
}
