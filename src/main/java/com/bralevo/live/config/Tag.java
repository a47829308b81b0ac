/*
 * Declares twenty-three tag constants, from SERVER to LOCATION, with no fields or methods.
 */
package com.bralevo.live.config;

public enum Tag {
    SERVER,
    REGULATION,
    URL,
    FEATURE,
    INTEGRATION,
    INTERNAL,
    DEBUG,
    VIDEO,
    LIVE1,
    LIVE2,
    UI,
    LOGIN,
    LOBBY,
    GAME,
    ROULETTE,
    BJ,
    BACCARAT,
    MENU,
    ICON,
    WEB_CLIENT,
    TEMPLATE,
    PASSWORD,
    LOCATION
}
