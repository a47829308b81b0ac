/*
 * Checks BubblesResultPresenter.getRoundResult, which compares a player's and a dealer's
 * BJPlayerCards under two flags and returns WIN, LOSE, TIE or BJ. JUnit 3 builds a new test
 * instance for each test method. The card holders therefore start empty in every test, even though
 * cards are added without clearing.
 */
package com.bralevo.live.test;

import android.test.InstrumentationTestCase;

import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel.RoundResult;
import com.bralevo.live.bj.views.desk.BubblesResultPresenter;
import com.bralevo.live.core.api.Card;

public class BjRoundResultTest extends InstrumentationTestCase {
    BubblesResultPresenter controller = new BubblesResultPresenter();
    BJPlayerCards playerCards = new BJPlayerCards();
    BJPlayerCards dealerCards = new BJPlayerCards();

    public void test0() {
        playerCards.addCard(new Card("DA"));
        playerCards.addCard(new Card("HJ"));
        dealerCards.addCard(new Card("SK"));
        dealerCards.addCard(new Card("H8"));

        // The player's ace and jack make 21 against the dealer's 18. With the last argument true,
        // the result is WIN, not BJ.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, true);
        assertEquals(RoundResult.WIN, result);
    }

    public void test1() {
        playerCards.addCard(new Card("DA"));
        playerCards.addCard(new Card("HJ"));
        dealerCards.addCard(new Card("SK"));
        dealerCards.addCard(new Card("H2"));

        // The same two-card 21 against a dealer 12, with both flags false, gives BJ.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.BJ, result);
    }

    public void test2() {
        playerCards.addCard(new Card("D8"));
        playerCards.addCard(new Card("C8"));
        dealerCards.addCard(new Card("SK"));
        dealerCards.addCard(new Card("H10"));

        // Sixteen against the dealer's 20 is a lower total, yet with the third argument true, WIN
        // is expected.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, true, false);
        assertEquals(RoundResult.WIN, result);
    }

    public void test3() {
        playerCards.addCard(new Card("D7"));
        playerCards.addCard(new Card("CJ"));
        dealerCards.addCard(new Card("SA"));
        dealerCards.addCard(new Card("H10"));

        // Seventeen loses to the dealer's two-card 21.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.LOSE, result);
    }

    public void test4() {
        playerCards.addCard(new Card("S8"));
        playerCards.addCard(new Card("S10"));

        dealerCards.addCard(new Card("H3"));
        dealerCards.addCard(new Card("H9"));
        dealerCards.addCard(new Card("S10"));

        // The dealer's 3, 9 and 10 make 22, a bust, so the player's 18 wins.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.WIN, result);
    }

    public void test5() {
        playerCards.addCard(new Card("DA"));
        playerCards.addCard(new Card("HJ"));
        dealerCards.addCard(new Card("S10"));
        dealerCards.addCard(new Card("HA"));

        // Both sides hold a two-card 21, which gives TIE.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.TIE, result);
    }

    public void test6() {
        playerCards.addCard(new Card("D8"));
        playerCards.addCard(new Card("S10"));
        playerCards.addCard(new Card("C5"));

        dealerCards.addCard(new Card("H9"));
        dealerCards.addCard(new Card("S10"));

        // The player's 8, 10 and 5 make 23; the bust loses even against the dealer's 19.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.LOSE, result);
    }

    public void test7() {
        playerCards.addCard(new Card("S8"));
        playerCards.addCard(new Card("D10"));
        playerCards.addCard(new Card("H3"));

        dealerCards.addCard(new Card("HA"));
        dealerCards.addCard(new Card("S10"));

        // A three-card 21 still loses to the dealer's two-card 21.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.LOSE, result);
    }

    public void test8() {
        playerCards.addCard(new Card("S2"));
        playerCards.addCard(new Card("D2"));
        playerCards.addCard(new Card("H2"));
        playerCards.addCard(new Card("C2"));

        playerCards.addCard(new Card("SA"));
        playerCards.addCard(new Card("DA"));
        playerCards.addCard(new Card("HA"));
        playerCards.addCard(new Card("CA"));

        playerCards.addCard(new Card("S3"));
        playerCards.addCard(new Card("D3"));

        dealerCards.addCard(new Card("H9"));
        dealerCards.addCard(new Card("S10"));

        // Ten cards: four 2s (8), four aces counted as 1 each (4) and two 3s (6) total 18, since
        // any ace as 11 would reach 28. Against the dealer's 19, the expected result is still WIN.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.WIN, result);
    }

    public void test9() {
        playerCards.addCard(new Card("S8"));
        playerCards.addCard(new Card("S10"));
        dealerCards.addCard(new Card("H8"));
        dealerCards.addCard(new Card("HJ"));

        // 18 against 18 ties.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.TIE, result);
    }

    public void test10() {
        playerCards.addCard(new Card("S8"));
        playerCards.addCard(new Card("SQ"));
        dealerCards.addCard(new Card("H7"));
        dealerCards.addCard(new Card("C10"));

        // 18 beats the dealer's 17.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.WIN, result);
    }

    public void test11() {
        playerCards.addCard(new Card("S8"));
        playerCards.addCard(new Card("SQ"));
        dealerCards.addCard(new Card("H9"));
        dealerCards.addCard(new Card("C10"));

        // 18 loses to the dealer's 19.
        RoundResult result = controller.getRoundResult(playerCards, dealerCards, false, false);
        assertEquals(RoundResult.LOSE, result);
    }
}
