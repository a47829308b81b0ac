/*
 * Dialog severity levels, each with a string code and an integer code and a lookup by either one.
 * Both lookups return null when nothing matches, and fromString(null) also returns null because
 * equals(null) is false.
 */
package com.bralevo.live.core.api;

public enum DisplayType {
    INFO("{info}", 0),
    WARNING("{warn}", 1),
    ERROR("{err}", 2);

    private final String stringValue;
    private final int intValue;

    DisplayType(String stringValue, int intValue) {
        this.stringValue = stringValue;
        this.intValue = intValue;
    }

    public static DisplayType fromString(String s) {
        for(DisplayType type : DisplayType.values()) {
            if(type.stringValue.equals(s)) {
                return type;
            }
        }
        return null;
    }

    public static DisplayType fromInt(int i) {
        for(DisplayType type : DisplayType.values()) {
            if(type.intValue == i) {
                return type;
            }
        }
        return null;
    }

    public int getIntValue() {
        return intValue;
    }
}
