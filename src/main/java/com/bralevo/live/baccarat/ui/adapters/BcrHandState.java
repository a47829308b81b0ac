/*
 * Links each baccarat hand outcome to a history icon, a position and a numeric code, and finds the
 * outcome for a given code.
 */
package com.bralevo.live.baccarat.ui.adapters;

import com.bralevo.live.R;

public enum BcrHandState {
    PLAYER(R.drawable.bcr_p_icon, 0, 0),
    BANKER(R.drawable.bcr_b_icon, 2, 1),
    TIE(R.drawable.bcr_t_icon, 1, 2);
    public final int imageId;
    public final int pos;
    public final int code;
    private BcrHandState (final int imageId, int pos, int code) {
        this.imageId = imageId;
        this.pos = pos;
        this.code = code;
    }

    /**
     * Scans the three constants for a matching code, so 1 returns BANKER; any code other than 0, 1
     * or 2 returns null.
     */
    public static BcrHandState valueFromCode(int i) {
        for (BcrHandState s : values()) {
            if (s.code == i) return s;
        }
        return null;
    }

}
