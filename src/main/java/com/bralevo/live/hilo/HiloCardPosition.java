/*
 * Names two Hi-Lo card positions, SNAP and CENTER.
 */
package com.bralevo.live.hilo;

public enum HiloCardPosition {
    SNAP,
    CENTER;

}
