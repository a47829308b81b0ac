/*
 * Lists the Hi-Lo betting positions, each with a protocol id, the keys of its minimum and maximum
 * bet limits, fixed odds multiplied by 100 and an index used as its integer bet position. HIGHER
 * and LOWER carry 0 odds because HiloBetManager derives theirs from the current card. valueOf(int)
 * maps a protocol id back to its position and returns null for an unknown id.
 */
package com.bralevo.live.hilo.bets;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum HiloTablePosition  {
    HIGHER(101, "KEY_MINBET", "KEY_MAXBET", 0L, 0),
    SNAP(102, "KEY_MINBET", "KEY_MAXBET", 1206L, 1),
    LOWER(103, "KEY_MINBET", "KEY_MAXBET", 0L, 2),
    A(104, "KEY_MINBET", "KEY_MAXBET", 1156L, 3),
    KA(105, "KEY_MINBET", "KEY_MAXBET", 578L, 4),
    BLACK(106, "KEY_MINBET", "KEY_MAXBET", 192L, 5),
    RED(107, "KEY_MINBET", "KEY_MAXBET", 192L, 6),
    _2345(108, "KEY_MINBET", "KEY_MAXBET", 289L, 7),
    _6789(109, "KEY_MINBET", "KEY_MAXBET", 289L, 8),
    JQKA(110, "KEY_MINBET", "KEY_MAXBET", 289L,9);

    /**
     * An EnumSet iterates in declaration order, so places are built from HIGHER to JQKA.
     */
    public static final Set<HiloTablePosition> ALL_PLACES = Collections.unmodifiableSet(EnumSet.allOf(HiloTablePosition.class));

    public final int id;
    public final String minBetId;
    public final String maxBetId;
    public final long multiplier;
    public final int betPosition;
  

    HiloTablePosition(int id, String minBetId, String maxBetId, long multiplier, int betPosition) {
        this.id = id;
        this.minBetId = minBetId;
        this.maxBetId = maxBetId;
        this.multiplier = multiplier;
        this.betPosition = betPosition;
    }

    public int getId() {
        return id;
    }

    public static HiloTablePosition valueOf(int id) {
        for (HiloTablePosition position : values()) {
            if (position.id == id) {
                return position;
            }
        }
        return null;
    }


}
