/*
 * Facility codes stored as strings, with lookups from text and from a lobby region. fromString
 * matches case-insensitively and falls back to FACILITY_ALL, including for null. Because of that
 * fallback, only an empty string yields INVALID. fromRegion maps null to FACILITY_ALL and maps any
 * region other than all or Asia to FACILITY_EUROPE.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.proto.lobby.LobbyGameTableInfo;

public enum Facility {
    INVALID(""),
    FACILITY_ALL("all"),
    FACILITY_ASIA("12"),
    FACILITY_EUROPE("36"),
    FACILITY_EUROPE_V2("579"),
    FACILITY_EUROPE_V3("599");

    public String facilityCode;

    Facility(String value) {
        facilityCode = value;
    }

    public static Facility fromString(String str) {
        for (Facility facility : values()) {
            if (facility.facilityCode.equalsIgnoreCase(str)) {
                return facility;
            }
        }
        return FACILITY_ALL;
    }

    public static Facility fromRegion(LobbyGameTableInfo.Region region) {
        if (region != null) {
            switch (region) {
                case REGION_ALL:
                    return FACILITY_ALL;
                case REGION_ASIA:
                    return FACILITY_ASIA;
                default:
                    return FACILITY_EUROPE;
            }
        }
        return FACILITY_ALL;
    }

    public boolean isAsian() {
        return this == FACILITY_ASIA;
    }

    public boolean isEuropean() {
        return this == FACILITY_EUROPE || this == FACILITY_EUROPE_V2 || this == FACILITY_EUROPE_V3;
    }

}
