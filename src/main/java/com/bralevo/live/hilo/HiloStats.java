/*
 * Counts how often each card value and each colour and rank group came up, from a map of cards to
 * counts, and turns those counts into bar fill fractions. The constructor seeds zero counts and
 * feeds every entry through processCard, which also raises the running per-value maximum used to
 * scale face bars. Group bars are scaled within their own family instead, colours against colours
 * and ranks against ranks.
 */
package com.bralevo.live.hilo;

import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HiloStats {
    /**
     * TEN gets no entry, so processCard needs a card whose value was seeded.
     */
    Map<CardValue, Integer> cardOccurrence = new HashMap<CardValue, Integer>();
    Map<StatisticsGroup, Integer> groupsOccurrence = new HashMap<StatisticsGroup, Integer>();
    /**
     * Largest per-value count seen so far; processCard only ever raises it.
     */
    int maxValueOccurrence = 0;


    /**
     * order does not follow declaration order: RED is 0, BLACK 1, and the rank groups 3 to 5.
     */
    public enum StatisticsGroup {
        BLACK(1, "\u2660\n \u2663"),
        RED(0, "\u2666\n \u2764"),

        _2TO5(3, "2-5"),
        _6TO9(4, "6-9"),
        _JTOA(5, "J-A");

        public final int order;
        public final String caption;

        StatisticsGroup(int order, String caption) {
            this.order = order;
            this.caption = caption;
        }

        /**
         * Each card lands in exactly one colour group and one rank group, so the set always has
         * two members. Clubs and spades are black and every other suit red; values up to FIVE's go
         * to 2-5, from JACK's up to J-A, and the rest to 6-9.
         */
        public static Set<StatisticsGroup> getGroupSet(GameCard card) {
            Set<StatisticsGroup> set = new HashSet<StatisticsGroup>();
            if (card.suit == CardSuit.CLUBS || card.suit == CardSuit.SPADES) {
                set.add(BLACK);
            } else {
                set.add(RED);
            }
            int cardValue = card.value.getValue();
            int five = CardValue.FIVE.getValue();
            int j = CardValue.JACK.getValue();
            if (cardValue <= five) {
                set.add(_2TO5);
            } else if (cardValue >= j) {
                set.add(_JTOA);
            } else {
                set.add(_6TO9);
            }
            return set;
        }
    }

    public HiloStats(Map<GameCard, Integer> stats) {
        for (CardValue item : CardValue.values()) {
            if (item != CardValue.TEN) {
                cardOccurrence.put(item, 0);
            }
        }
        for (StatisticsGroup item : StatisticsGroup.values()) {
            groupsOccurrence.put(item, 0);
        }
        for (Map.Entry<GameCard, Integer> item : stats.entrySet()) {
            GameCard card = item.getKey();
            int occurrence = item.getValue();
            processCard(card, occurrence);
        }
    }

    public void processCard(GameCard card, int occurrence) {
        // Counts add up across entries with the same value, for example 3 and 4 give 7.
        int num = cardOccurrence.get(card.value);
        num += occurrence;
        cardOccurrence.put(card.value, num);
        if (maxValueOccurrence < num) {
            maxValueOccurrence = num;
        }
        // The same count is added to the card's colour group and its rank group.
        for (StatisticsGroup group : StatisticsGroup.getGroupSet(card)) {
            num = groupsOccurrence.get(group);
            groupsOccurrence.put(group, num + occurrence);
        }
    }

    public float getBarFilledForFace(CardValue face) {
        // For example count 3 with maximum 6 gives 0.5; before any card is counted both are zero
        // and the float division gives NaN.
        return cardOccurrence.get(face)/(float) maxValueOccurrence;
    }

    public float getBarFilledForGroup(StatisticsGroup group) {
        // Colours are scaled by the larger colour count, ranks by the largest rank count; with
        // BLACK 6 and RED 4, RED fills 4 / 6 = 0.667. A family with all zero counts gives NaN.
        float max;
        if (group == StatisticsGroup.RED || group == StatisticsGroup.BLACK) {
            max = Math.max(groupsOccurrence.get(StatisticsGroup.BLACK), groupsOccurrence.get(StatisticsGroup.RED));
        } else {
            max = Math.max(groupsOccurrence.get(StatisticsGroup._2TO5), groupsOccurrence.get(StatisticsGroup._6TO9));
            max = Math.max(max, groupsOccurrence.get(StatisticsGroup._JTOA));
        }
        return groupsOccurrence.get(group) / max;
    }

    /**
     * Read-only views over the live maps, so later processCard calls show through them.
     */
    public Map<CardValue, Integer> getCardOccurrenceMap() {
        return Collections.unmodifiableMap(cardOccurrence);
    }

    public Map<StatisticsGroup, Integer> getGroupOccurrenceMap() {
        return Collections.unmodifiableMap(groupsOccurrence);
    }
}
