/*
 * Checks BlackjackUtils.calculateActions against fixed expected sets. The method maps the player's
 * cards, the dealer's first card and three flags to the set of allowed actions. Cards are built
 * from a suit letter followed by a rank. Each test fills playerCards, sets the dealer card and
 * compares whole sets, so any extra or missing action fails.
 */
package com.bralevo.live.test;

import android.test.InstrumentationTestCase;

import com.bralevo.live.api.impl.GameAPI;
import com.bralevo.live.api.impl.GeneratedGameAPI;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.core.GeneratedCoreAPI;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi;
import com.bralevo.live.logic.EventQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActionsCalculationTest extends InstrumentationTestCase {
    /**
     * Cleared at the start of every test, so no test sees cards from another.
     */
    List<Card> playerCards = new ArrayList<Card>();
    private Card firstDealerCard;
    GameAPI gameAPI;
    IUnlimtedBlackjackApi ubjApi;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        gameAPI = new GeneratedGameAPI(new GeneratedCoreAPI(), new EventQueue());
        ubjApi = (IUnlimtedBlackjackApi) gameAPI.getGameApi(GameType.UnlimitedBlackjack);
    }

    public void testA() {
        playerCards.clear();
        playerCards.add(new Card("DK"));
        playerCards.add(new Card("DA"));
        firstDealerCard = new Card("SA");

        // King and ace make 21 on two cards; against a dealer ace, only INSURANCE and STAND are
        // expected.
        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(Arrays.asList(BlackJackAction.INSURANCE, BlackJackAction.STAND));
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testB() {
        playerCards.clear();
        playerCards.add(new Card("H5"));
        playerCards.add(new Card("C5"));
        firstDealerCard = new Card("DJ");

        // A pair of fives, total 10, against a jack allows every action except insurance,
        // including SPLIT and DOUBLE.
        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(Arrays.asList(BlackJackAction.HIT, BlackJackAction.STAND, BlackJackAction.DOUBLE, BlackJackAction.SPLIT));
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testC() {
        playerCards.clear();
        playerCards.add(new Card("HA"));
        playerCards.add(new Card("CQ"));
        firstDealerCard = new Card("S2");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>();
        // Ace and queen against a dealer 2 must yield an empty set: no action is offered on this
        // 21.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testD() {
        playerCards.clear();
        playerCards.add(new Card("DK"));
        playerCards.add(new Card("SK"));
        firstDealerCard = new Card("HA");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(
                Arrays.asList(BlackJackAction.HIT,
                        BlackJackAction.STAND,
                        BlackJackAction.DOUBLE,
                        BlackJackAction.SPLIT,
                        BlackJackAction.INSURANCE));

        // Two kings against a dealer ace: the ace adds INSURANCE on top of the four actions the
        // pair gets.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testE() {
        playerCards.clear();
        playerCards.add(new Card("H5"));
        playerCards.add(new Card("DQ"));
        playerCards.add(new Card("CA"));
        firstDealerCard = new Card("S10");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(Arrays.asList(BlackJackAction.HIT, BlackJackAction.STAND));
        // Five, queen and ace total 16 on three cards. Only HIT and STAND remain, with no DOUBLE
        // or SPLIT.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testF() {
        playerCards.clear();
        playerCards.add(new Card("DJ"));
        playerCards.add(new Card("C10"));
        firstDealerCard = new Card("HA");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(Arrays.asList(BlackJackAction.SPLIT, BlackJackAction.HIT, BlackJackAction.STAND, BlackJackAction.DOUBLE));
        // Jack and ten count as a splittable pair. With the fourth argument true, INSURANCE is
        // absent even though the dealer shows an ace.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, true, false);
        assertEquals(s1, s2);
    }

    public void testG() {
        playerCards.clear();
        playerCards.add(new Card("D10"));
        playerCards.add(new Card("CA"));
        firstDealerCard = new Card("HK");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>();
        // Ten and ace against a king: 21 on two cards again yields no actions.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, false, false, false);
        assertEquals(s1, s2);
    }

    public void testH() {
        playerCards.clear();
        playerCards.add(new Card("DJ"));
        playerCards.add(new Card("CJ"));
        firstDealerCard = new Card("S9");

        Set<BlackJackAction> s1 = new HashSet<BlackJackAction>(Arrays.asList(BlackJackAction.HIT, BlackJackAction.STAND, BlackJackAction.DOUBLE));
        // A pair of jacks against a 9, with the third argument true, loses SPLIT and keeps HIT,
        // STAND and DOUBLE.
        Set<BlackJackAction> s2 = BlackjackUtils.calculateActions(playerCards, firstDealerCard, true, false, false);
        assertEquals(s1, s2);
    }
}
