/*
 * Player data keys with their JSON names for Gson.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum UMSInfo {
    @SerializedName("playerId") PLAYER_ID,
    @SerializedName("lastLogin") LAST_LOGIN
}
