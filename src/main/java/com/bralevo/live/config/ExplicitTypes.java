package com.bralevo.live.config;

/**
 * View type forced on a config option; DEFAULT means it is detected from the field type.
 */
public enum ExplicitTypes {
    DEFAULT,
    MULTI_CHOICE_LIST,
    GAME_TYPE_MULTI_CHOICE_LIST
}
