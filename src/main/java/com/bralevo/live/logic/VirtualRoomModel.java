/*
 * Holds one shared VirtualRoomInfo for the main lobby, built once when the class loads.
 */
package com.bralevo.live.logic;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.VirtualRoomBackground;
import com.bralevo.live.core.api.VirtualRoomButton;
import com.bralevo.live.core.api.VirtualRoomInfo;

public class VirtualRoomModel {

    /**
     * The label is read from the application's string resources, so CommonApplication must already
     * exist when this class is first used.
     */
    public static final VirtualRoomInfo MAIN_LOBBY = new VirtualRoomInfo(
            "commonLobbyVirtualRoom",
            true,
            CommonApplication.getInstance().getString(R.string.lby_back_to_lobby_button_text),
            new VirtualRoomButton[0],
            -1,
            null,
            new String[0],
            "",
            "",
            "12",
            -1,
            new VirtualRoomBackground[0]
    );


}
