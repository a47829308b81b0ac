/*
 * Holds a player's seat position, session code, nickname and online flag, and derives the name
 * shown for them. That name is the nickname, or a localized seat label plus the seat's main hand
 * ID when the nickname is null or empty.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.PlayerPosition;

public class BJPlayer {

    private PlayerPosition position;
    private long sessionCode;
    private String nickname;
    private String displayName;
    private boolean isOnline;

    public BJPlayer(int tableID, long uid, String nickname, boolean isOnline) {
        position = PlayerPosition.valueOf(tableID);
        this.sessionCode = uid;
        this.nickname = nickname;
        // This must follow the position and nickname assignments, since the display name is
        // computed from both.
        this.displayName = getDisplayName();
        this.isOnline = isOnline;
    }

    public PlayerPosition getPosition() {
        return position;
    }

    public String getName() {
        return displayName;
    }

    public void setPosition(PlayerPosition newOne) {
        this.position = newOne;
        // Recomputed here so that a fallback seat label follows the new position.
        displayName = getDisplayName();
    }

    private boolean nicknameIsNull() {
        return nickname == null || nickname.isEmpty();
    }

    private String getDisplayName() {
        if (nicknameIsNull()) {
                String result = CommonApplication.getInstance().getResources().getString(R.string.seat);
                result += " " + position.getMainHand().getId();
                return result;
            } else return nickname;
    }
}
