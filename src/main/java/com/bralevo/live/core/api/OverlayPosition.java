/*
 * Gives each overlay item a fixed integer code, with fromInt and toInt converting between constant
 * and code. Codes are grouped: table-wide baccarat items, per-player areas, side bets from 1001
 * and Hilo items from 2000.
 */
package com.bralevo.live.core.api;

/*
 * Helper enum. Contains positions of all possible items of overlays.
 */
public enum OverlayPosition {
    /**
     * Returned by fromInt for any code no other constant carries.
     */
    INVALID(-1),

    // Baccarat
    POS_DEALER_PAIR(0),
    POS_DEALER_CARDS(1),
    /**
     * Per-player codes are player number times 100 plus a slot, 0 player, 1 banker, 2 tie and 3
     * name; e.g. 502 is POS_P5_TIE.
     */
    POS_P1_PLAYER(100),
    POS_P1_BANKER(101),
    POS_P1_TIE(102),
    POS_P1_NAME(103),
    POS_P2_PLAYER(200),
    POS_P2_BANKER(201),
    POS_P2_TIE(202),
    POS_P2_NAME(203),
    POS_P3_PLAYER(300),
    POS_P3_BANKER(301),
    POS_P3_TIE(302),
    POS_P3_NAME(303),
    POS_P4_PLAYER(400),
    POS_P4_BANKER(401),
    POS_P4_TIE(402),
    POS_P4_NAME(403),
    POS_P5_PLAYER(500),
    POS_P5_BANKER(501),
    POS_P5_TIE(502),
    POS_P5_NAME(503),
    POS_P6_PLAYER(600),
    POS_P6_BANKER(601),
    POS_P6_TIE(602),
    POS_P6_NAME(603),
    POS_P7_PLAYER(700),
    POS_P7_BANKER(701),
    POS_P7_TIE(702),
    POS_P7_NAME(703),
    POS_WIN_STACK(1000),
    // Side bets
    POS_PAYER_PAIR(1001),
    POS_BIG(1002),
    POS_BANKER_PAIR(1003),
    POS_PERFECT_PAIR(1004),
    POS_SMALL(1005),
    POS_EITHER_PAIR(1006),
    // Hilo
    HILO_HIGHER(2000),
    HILO_SNAP(2001),
    HILO_LOWER(2002),
    HILO_A(2003),
    HILO_AK(2004),
    HILO_BLACK(2005),
    HILO_RED(2006),
    HILO_2345(2007),
    HILO_6789(2008),
    HILO_JQKA(2009),
    HILO_STAKE(2010),
    HILO_CARD(2011);

    private final int value;

    OverlayPosition(int value) {
        this.value = value;
    }

    /**
     * Scans all constants on each call and returns the first matching code; no two constants share
     * a code.
     */
    public static OverlayPosition fromInt(int val) {
        OverlayPosition[] values = OverlayPosition.values();
        for (OverlayPosition p : values) {
            if (p.value == val) {
                return p;
            }
        }
        return INVALID;
    }

    /**
     * Inverse of fromInt for every constant, e.g. HILO_CARD gives 2011 and fromInt(2011) gives
     * HILO_CARD.
     */
    public int toInt() {
        return value;
    }
}
