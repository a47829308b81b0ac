package com.bralevo.live.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bralevo.live.R;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.logic.GameContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.AppDriver;
import standin.LiveAppTest;
import standin.StandInServer;

public class BlackjackActivityTest extends LiveAppTest {

    /** The device plays the table's sounds (the chip sound is a media player). */
    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The table shows the dealer's events 3 s late (GameAPI.DELAY_EVENT, as the video is late), so the dealer pauses
     * longer than that between rounds and gives that much more time for a decision, as a real table does.
     */
    @Before
    public void dealerWaitsForTheVideo() {
        server.data.pauseSeconds = 4;
        server.data.actionSeconds = 10;
    }

    /**
     * Frames wait for the clock, as on a device: an unpaused choreographer moves the looper's clock on with each
     * frame the table's endless animations ask for, so the table's timers (the decision's auto action) ran out at once.
     */
    @Before
    public void framesFollowTheClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** Sit down, bet on the seat, confirm, stand when asked, see the round end with the balance settled, and in the history. */
    @Test
    public void takesASeatBetsAndPlaysARound() {
        Activity table = openTable("Blackjack", "Tom");
        assertTrue(String.valueOf(table), table instanceof BlackjackActivity);
        sitAndBet(driver, server, 2);
        assertTrue("my turn", driver.runUntil(a -> shown(a, "STAND") && find(a, "STAND").isEnabled(), 30000));
        View seconds = table.findViewById(R.id.header).findViewById(R.id.timer_text), bar = ((android.view.ViewGroup) table.findViewById(R.id.timer)).getChildAt(0);
        assertTrue("the decision's countdown: its seconds in the header, its bar under it", driver.runUntil(a -> onScreen(seconds) && standsOut(seconds) && onScreen(bar), 2000));
        // the button's word and the faces of my cards in the overlay stand out from what lies behind them
        assertTrue("Stand worded", driver.runUntil(a -> onScreen(find(a, "STAND")) && standsOut(((android.view.ViewGroup) find(a, "STAND")).getChildAt(1)), 2000));
        Rect seen = new Rect();  // the first button (Double), which the panel lifts by its hint's margin, is not clipped by the panel's holders
        assertTrue("Double whole", driver.runUntil(a -> find(a, "DOUBLE_GAME").getGlobalVisibleRect(seen) && seen.height() == find(a, "DOUBLE_GAME").getHeight(), 2000));
        assertTrue("a card's face", standsOut(((android.view.ViewGroup) table.findViewById(R.id.playerCardsMainHand)).getChildAt(0)));
        // each overlay (mine, the dealer's at the right edge) framed by a background of its own size
        for (int overlay : new int[] {R.id.playerCardsOverlay, R.id.dealerCardsOverlay}) {
            View framed = table.findViewById(overlay);
            assertEquals(framed.getWidth(), framed.getBackground().getBounds().width());
        }
        // the technical strip, readable over the game: the server's time, and the round's game code once my bet is confirmed
        String serverTime = text(table, R.id.server_time), gameCode = text(table, R.id.game_code);
        assertTrue(serverTime, serverTime.startsWith("Server time:") && serverTime.endsWith("GMT") && standsOut(table.findViewById(R.id.server_time)));
        assertTrue(gameCode, table.findViewById(R.id.game_code).isShown() && standsOut(table.findViewById(R.id.game_code)));
        assertTrue(click(table, "STAND"));
        // won or lost, the next betting time opens with the balance the server settled
        assertTrue("the round ends", driver.runUntil(a -> bj().getBetManager().isBettingTime() && !bj().getBetManager().hasConfirmedBet()
                && GameContext.getInstance().getBalanceManager().getBalance().getTotalValue() == server.findAccount("player1").getBalance(), 30000));
        assertTrue(driver.runUntil(a -> !bj().getHistoryItems().isEmpty(), 5000));
        assertEquals("Game code: " + bj().getHistoryItems().get(0).getHandHistories().get(0).gameCode, gameCode);
        openMenuItem(table, "History");
        // a row: the round's stake and the player's hand
        assertTrue("a row", driver.runUntil(a -> AppDriver.dialogText().containsAll(java.util.Arrays.asList("Total bet", "€5", "Your hand")), 5000));
        // and the hand's details (its initial bet) laid out in it
        java.util.ArrayList<View> initialBet = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(initialBet, "Initial bet", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the hand's details", initialBet.get(0).getWidth() > 0);
    }

    /**
     * Unlimited blackjack over Live1 offers Perfect Pair: a chip on the seat and one on its PP spot, each tapped through
     * the window, are confirmed; the hand is folded and the pair bet is paid on the first two cards dealt.
     */
    @Test
    public void betsPerfectPairAtUnlimitedBlackjack() {
        server.data.bettingSeconds = 15;
        server.findTable(501).random = new java.util.Random(22);  // seat 1: K and K, of two colours
        openTable("Blackjack", "Eva");
        long start = server.findAccount("player1").getBalance();
        assertTrue("seats on the desk", driver.runUntil(a -> onScreen(find(a, "sit_1")), 10000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_1"));
        View desk = driver.current().findViewById(R.id.disco_ball);
        for (DiscoBallView.BetPosition place : new DiscoBallView.BetPosition[] {DiscoBallView.BetPosition.MAIN, DiscoBallView.BetPosition.PP}) {
            assertTrue(place + " spot", driver.runUntil(a -> desk.isShown() && bj().getBetManager().isBettingTime() && drawn(a) && bounds(desk, place) != null, 10000));
            Rect spot = placeInWindow(desk, place);
            tap(decor(driver.current()), spot.exactCenterX(), spot.exactCenterY());
        }
        long main = bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1).getTotalValue();
        long pair = bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1_SIDE_BET_PP).getTotalValue();
        assertTrue(main + " on the seat, " + pair + " on its pair", main > 0 && pair > 0);
        assertTrue("confirm shows", driver.runUntil(a -> onScreen(find(a, "CONFIRM")) && opaque(find(a, "CONFIRM")) && find(a, "CONFIRM").isEnabled(), 5000));
        tapOnScreen(driver.current(), find(driver.current(), "CONFIRM"));
        assertTrue("both confirmed", driver.runUntil(a -> server.findAccount("player1").getBalance() == start - main - pair, 10000));
        assertTrue("my turn", driver.runUntil(a -> onScreen(find(a, "FOLD")) && find(a, "FOLD").isEnabled(), 40000));
        com.bralevo.live.bj.adapters.BJPlayerCards cards = bj().findPosition(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1).getCards();
        com.bralevo.live.core.api.Card one = cards.get(0), two = cards.get(1);
        // the stand-in's pay (stake included): 26 for a perfect pair, 13 for one of a colour, 7 for one of two colours
        long paid = one.getFace() != two.getFace() ? 0 : one.getSuit() == two.getSuit() ? 26 : one.getSuit().cardColor == two.getSuit().cardColor ? 13 : 7;
        assertTrue(one + " " + two + " a pair", paid > 0);
        tapOnScreen(driver.current(), find(driver.current(), "FOLD"));
        String balance = com.bralevo.live.utils.Utils.formatMoneyString(start - main - pair + main * 8 / 10 + pair * paid, false);
        assertTrue("settled " + balance, driver.runUntil(a -> bj().getBetManager().isBettingTime()
                && balance.equals(text(a, R.id.balance_text)), 30000));
    }

    /**
     * At Live1's 7-seat table, holding seats 1 and 2, pairs are split by taps through the window: seat 1's early, while
     * seat 2's second card is dealt, before its decision comes (the app sends it when asked), seat 2's at its decision. Each
     * hand gets its card at its own position (1, 11, 2, 21), is stood on when asked and is paid on its own against the
     * dealer, header and server alike.
     */
    @Test
    public void splitsAPairAtALive1Table() {
        server.data.dealMillis = 1500;  // a dealer's pace: seat 2's second card comes 1.5 s after seat 1's
        long start = openLeo(1022);  // seats 1 and 2: Q 10 and J K against the dealer's 8; K, 7, K, J to the hands (20, 17, 20, 20); the dealer 24
        assertTrue("seats on the desk", driver.runUntil(a -> onScreen(find(a, "sit_2")), 10000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_2"));
        assertTrue("a second seat", driver.runUntil(a -> shown(a, "leave_2"), 10000));
        com.bralevo.live.logic.PlayerPosition one = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1, two = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_2;
        long stake = betOnTwoSeats(one, two, start);
        // seat 1's pair: its Split shows as soon as its cards are dealt, before its decision comes
        assertTrue("early split offered", driver.runUntil(a -> bj().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.EARLY
                && onScreen(find(a, "SPLIT")) && opaque(find(a, "SPLIT")) && find(a, "SPLIT").isEnabled(), 40000));
        tapOnScreen(driver.current(), find(driver.current(), "SPLIT"));
        assertEquals("chosen before the decision", com.bralevo.live.core.api.BlackJackAction.SPLIT, bj().findPosition(one).getSeat().getSelectedEarlyAction());
        for (com.bralevo.live.logic.PlayerPosition hand : new com.bralevo.live.logic.PlayerPosition[] {one, one.getSplitHand(), two, two.getSplitHand()}) {
            if (hand == two) {
                assertTrue("split at seat 2's decision", driver.runUntil(a -> bj().getActivePositionId() == two && bj().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.DECISION
                        && onScreen(find(a, "SPLIT")) && find(a, "SPLIT").isEnabled(), 30000));
                tapOnScreen(driver.current(), find(driver.current(), "SPLIT"));
            }
            assertTrue(hand + " asked", driver.runUntil(a -> bj().getActivePositionId() == hand && bj().findPosition(hand.getMainHand().getSplitHand()).getCards().size() == 2
                    && onScreen(find(a, "STAND")) && find(a, "STAND").isEnabled(), 30000));
            assertEquals(hand == one.getSplitHand() ? 17 : 20, bj().findPosition(hand).getCards().getPoints());
            tapOnScreen(driver.current(), find(driver.current(), "STAND"));
        }
        String balance = com.bralevo.live.utils.Utils.formatMoneyString(start + 4 * stake, false);  // four stakes, each paid twice against the dealer's bust
        assertTrue("settled " + balance, driver.runUntil(a -> balance.equals(text(a, R.id.balance_text))
                && server.findAccount("player1").getBalance() == start + 4 * stake, 30000));
    }

    /**
     * At Live1's 7-seat table, holding seats 3 and 4 (seat 1, given at the join, left), both pairs are split by taps at
     * their decisions: seat 3's split hand 31, dealt a second card of its value, is offered Stand, Hit and Double but not
     * Split again, and is stood on; seat 4's split hand 41, an ace and a ten, is 21 but no blackjack: paid 1:1, in the
     * header, the history and the server alike.
     */
    @Test
    public void aSplitHandIsNotSplitAgainNorABlackjack() {
        long start = openLeo(1187092);  // seats 3 and 4: J J and A A against the dealer's 10; K, J to hands 3 and 31 (20, 20), 8, Q to hands 4 and 41 (19, 21); the dealer 24
        tapSeatButtons("sit_3", "sit_4", "leave_1");
        com.bralevo.live.logic.PlayerPosition three = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_3, four = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_4;
        assertEquals("my seats", java.util.Arrays.asList(three, four), bj().getMyPositions());
        long stake = betOnTwoSeats(three, four, start);
        for (com.bralevo.live.logic.PlayerPosition hand : new com.bralevo.live.logic.PlayerPosition[] {three, three.getSplitHand(), four}) {
            if (hand != three.getSplitHand()) {
                assertTrue("split at " + hand + "'s decision", driver.runUntil(a -> bj().getActivePositionId() == hand && bj().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.DECISION
                        && onScreen(find(a, "SPLIT")) && find(a, "SPLIT").isEnabled(), 30000));
                tapOnScreen(driver.current(), find(driver.current(), "SPLIT"));
            }
            assertTrue(hand + " asked", driver.runUntil(a -> bj().getActivePositionId() == hand && bj().findPosition(hand.getMainHand().getSplitHand()).getCards().size() == 2
                    && onScreen(find(a, "STAND")) && opaque(find(a, "STAND")) && find(a, "STAND").isEnabled(), 30000));
            if (hand == three.getSplitHand()) {
                assertEquals("J J", 20, bj().findPosition(hand).getCards().getPoints());
                assertTrue("Hit and Double offered", find(driver.current(), "HIT").isEnabled() && find(driver.current(), "DOUBLE_GAME").isEnabled());
                assertTrue("no second split", !shown(driver.current(), "SPLIT"));
            }
            tapOnScreen(driver.current(), find(driver.current(), "STAND"));
        }
        assertEquals("A Q", 21, bj().findPosition(four.getSplitHand()).getCards().getPoints());
        String balance = com.bralevo.live.utils.Utils.formatMoneyString(start + 4 * stake, false);  // four stakes, each paid twice against the dealer's bust, hand 41's 21 too
        assertTrue("settled " + balance, driver.runUntil(a -> balance.equals(text(a, R.id.balance_text))
                && server.findAccount("player1").getBalance() == start + 4 * stake && !bj().getHistoryItems().isEmpty(), 30000));
        assertEquals("the history's win", 8 * stake, bj().getHistoryItems().get(0).getRoundTotal().getTotalWin().getTotalValue());
    }

    /**
     * At Live1's 7-seat table, holding seats 1 and 2, seat 1's pair offers Split early though the balance
     * left after the two stakes doesn't cover a third; tapped through the window, it is refused when seat 1's decision
     * comes (the error shows, tapped away), and the decision is given back: Stand, tapped, is played, and so is seat 2's.
     */
    @Test
    public void refusedEarlySplitGivesTheDecisionBack() {
        server.data.dealMillis = 1500;  // seat 2's second card comes 1.5 s after seat 1's
        server.findAccount("player1").balance = 2600;  // a chip of 10 on each seat leaves 6
        long start = openLeo(1196);  // seats 1 and 2: Q J and J 9 against the dealer's K; the dealer 24
        assertTrue("seats on the desk", driver.runUntil(a -> onScreen(find(a, "sit_2")), 10000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_2"));
        assertTrue("a second seat", driver.runUntil(a -> shown(a, "leave_2"), 10000));
        com.bralevo.live.logic.PlayerPosition one = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1, two = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_2;
        long stake = betOnTwoSeats(one, two, start);
        assertTrue(stake + " on each seat, " + start + " held", start - 2 * stake < stake);
        assertTrue("early split offered", driver.runUntil(a -> bj().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.EARLY
                && onScreen(find(a, "SPLIT")) && opaque(find(a, "SPLIT")) && find(a, "SPLIT").isEnabled(), 40000));
        tapOnScreen(driver.current(), find(driver.current(), "SPLIT"));
        boolean refused = driver.runUntil(a -> AppDriver.dialogText().stream().anyMatch(t -> t.contains("Your balance is too low to split."))
                && onScreen(AppDriver.topDialog().findViewById(R.id.dialog_close_button)), 30000);
        assertTrue("refused at the decision: " + AppDriver.dialogText(), refused);
        View close = AppDriver.topDialog().findViewById(R.id.dialog_close_button);  // the dialog's own window takes the tap
        int[] at = new int[2];
        close.getLocationInWindow(at);
        tap(AppDriver.topDialog().getWindow().getDecorView(), at[0] + close.getWidth() / 2f, at[1] + close.getHeight() / 2f);
        assertTrue("the decision given back", driver.runUntil(a -> AppDriver.topDialog() == null && bj().getActivePositionId() == one
                && bj().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.DECISION
                && onScreen(find(a, "STAND")) && opaque(find(a, "STAND")) && find(a, "STAND").isEnabled() && onScreen(find(a, "HIT")) && find(a, "HIT").isEnabled(), 5000));
        assertTrue("the dealer asks", driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Dealer: " + text(R.string.dealer_message_make_decision)), 2000));
        tapOnScreen(driver.current(), find(driver.current(), "STAND"));
        assertTrue("seat 2 asked", driver.runUntil(a -> bj().getActivePositionId() == two && onScreen(find(a, "STAND")) && find(a, "STAND").isEnabled(), 30000));
        assertEquals("seat 1 stood", 2, bj().findPosition(one).getCards().size());
        tapOnScreen(driver.current(), find(driver.current(), "STAND"));
        String balance = com.bralevo.live.utils.Utils.formatMoneyString(start + 2 * stake, false);  // both stakes paid twice against the dealer's bust
        assertTrue("settled " + balance, driver.runUntil(a -> balance.equals(text(a, R.id.balance_text))
                && server.findAccount("player1").getBalance() == start + 2 * stake, 30000));
    }

    /** At Live1's 7-seat table the seats' sit buttons lie apart, and seats 5 and 6, tapped at their buttons, are taken. */
    @Test
    public void takesSeatsFiveAndSixAtLeosTable() {
        openLeo(1);
        assertTrue("seats on the desk", driver.runUntil(a -> AppDriver.topDialog() == null && onScreen(find(a, "sit_7")) && drawn(a), 10000));
        java.util.List<Rect> buttons = new java.util.ArrayList<>();
        for (int seat = 2; seat <= 7; seat++) {
            View button = find(driver.current(), "sit_" + seat);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + button.getWidth(), at[1] + button.getHeight());
            for (Rect other : buttons) assertTrue("sit_" + seat + " clear of the others", !Rect.intersects(place, other));
            buttons.add(place);
        }
        tapSeatButtons("sit_5", "sit_6");
        assertEquals("my seats", java.util.Arrays.asList(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1, com.bralevo.live.logic.PlayerPosition.PP_PLAYER_5,
                com.bralevo.live.logic.PlayerPosition.PP_PLAYER_6), bj().getMyPositions());
    }

    /**
     * Opens Leo's 7-seat Live1 table (502) with a seat free, its cards drawn from seed, and no guest coming or going (a
     * draw from the same source) while they are dealt; returns the balance the player opens it with.
     */
    private long openLeo(long seed) {
        server.data.bettingSeconds = 15;
        server.findTable(502).playerCount = 6;
        server.data.seatChangeSeconds = 600;
        server.findTable(502).random = new java.util.Random(seed);
        openTable("Blackjack", "Leo");
        return server.findAccount("player1").getBalance();
    }

    /** Taps each seat's sit or leave button through the window, once no notice covers it, and sees it go (the seat taken or left). */
    private void tapSeatButtons(String... buttons) {
        for (String button : buttons) {
            assertTrue(button, driver.runUntil(a -> AppDriver.topDialog() == null && onScreen(find(a, button)) && drawn(a), 10000));
            tapOnScreen(driver.current(), find(driver.current(), button));
            assertTrue(button + " taken", driver.runUntil(a -> !shown(a, button), 10000));
        }
    }

    /** A tap on the desk's main place, once the notices are gone, puts one stake on both seats; CONFIRM, tapped, takes both. */
    private long betOnTwoSeats(com.bralevo.live.logic.PlayerPosition first, com.bralevo.live.logic.PlayerPosition second, long start) {
        View desk = driver.current().findViewById(R.id.disco_ball);
        assertTrue("main spot, the seats' notices gone", driver.runUntil(a -> AppDriver.topDialog() == null && desk.isShown() && bj().getBetManager().isBettingTime()
                && GameContext.getInstance().getRemainingTime() > 5000 && drawn(a) && bounds(desk, DiscoBallView.BetPosition.MAIN) != null, 40000));
        Rect spot = placeInWindow(desk, DiscoBallView.BetPosition.MAIN);
        tap(decor(driver.current()), spot.exactCenterX(), spot.exactCenterY());
        long stake = bj().getBetManager().getTotalBet(first).getTotalValue();
        assertEquals("the bet on both seats", stake, bj().getBetManager().getTotalBet(second).getTotalValue());
        assertTrue("confirm shows", driver.runUntil(a -> onScreen(find(a, "CONFIRM")) && opaque(find(a, "CONFIRM")) && find(a, "CONFIRM").isEnabled(), 5000));
        tapOnScreen(driver.current(), find(driver.current(), "CONFIRM"));
        assertTrue("confirmed", driver.runUntil(a -> server.findAccount("player1").getBalance() == start - 2 * stake, 10000));
        return stake;
    }

    /**
     * Drawn on the screen, the view's area holds dark and light pixels (of those the window paints; the rest shows the
     * table's video): its word or face stands out from whatever lies behind.
     */
    private static boolean standsOut(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float darkest = 1, lightest = 0;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int c = screen.getPixel(x, y);
                if (android.graphics.Color.alpha(c) < 128) continue;
                float light = (0.299f * android.graphics.Color.red(c) + 0.587f * android.graphics.Color.green(c) + 0.114f * android.graphics.Color.blue(c)) / 255;
                darkest = Math.min(darkest, light);
                lightest = Math.max(lightest, light);
            }
        }
        return darkest < 0.4f && lightest > 0.8f;
    }

    /** Without the Italian regulation the table's info panel shows no AAMS session code. */
    @Test
    public void showsNoAamsSessionCodeWithoutTheItalianRegulation() {
        openTable("Blackjack", "Tom");
        assertTrue("seats on the desk", driver.runUntil(a -> shown(a, "sit_2"), 10000));
        assertTrue(standin.AppDriver.visibleText(decor(driver.current())).toString(),
                standin.AppDriver.visibleText(decor(driver.current())).stream().noneMatch(t -> t.startsWith("AAMS")));
    }

    /** "hide my bets" in the table's settings is kept for the account on the server, which gives it back at login. */
    @Test
    public void hideMyBetsIsKeptForTheAccount() {
        openMenuItem(openTable("Blackjack", "Tom"), "Settings");
        java.util.ArrayList<View> toggle = new java.util.ArrayList<>();
        assertTrue(driver.runUntil(a -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(toggle, "bjk_hide_bets_from_others_switcher", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
            return !toggle.isEmpty();
        }, 5000));
        toggle.get(0).performClick();
        assertTrue(driver.runUntil(a -> server.findAccount("player1").gameSettings != null
                && Boolean.TRUE.equals(server.findAccount("player1").gameSettings.hideBets), 5000));
    }

    /**
     * Unlimited blackjack over Live1: sit, bet, confirm, bet and confirm again in the same round (the app sends only the
     * new chip; both are held), fold at the first decision, and the round ends with 0.8 of both stakes back.
     */
    @Test
    public void playsAnUnlimitedRoundAndFolds() {
        Activity table = openTable("Blackjack", "Eva");
        assertTrue(String.valueOf(table), table instanceof BlackjackActivity);
        long start = server.findAccount("player1").getBalance();
        sitAndBet(driver, server, 1);
        long afterFirst = server.findAccount("player1").getBalance();
        assertTrue("second bet confirmed", driver.runUntil(a -> (bj().getBetManager().hasUnconfirmedBet() || tapBetPlace(a, DiscoBallView.BetPosition.MAIN))
                && shown(a, "CONFIRM") && find(a, "CONFIRM").isEnabled() && click(a, "CONFIRM")
                && driver.runUntil(b -> server.findAccount("player1").getBalance() < afterFirst, 2000), 20000));
        long stake = start - server.findAccount("player1").getBalance();
        assertEquals("both bets on my seat", stake, bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_1).getTotalValue());
        assertTrue("my turn", driver.runUntil(a -> shown(a, "FOLD") && find(a, "FOLD").isEnabled() && !shown(a, "STAND") && click(a, "FOLD"), 30000));
        String balance = com.bralevo.live.utils.Utils.formatMoneyString(start - stake + stake * 8 / 10, false);
        assertTrue("the round ends", driver.runUntil(a -> bj().getBetManager().isBettingTime()
                && balance.equals(text(a, R.id.balance_text)), 30000));
    }

    /**
     * Seats are taken and left while betting is open, where the bet places (the disco ball) lie over the desk's middle:
     * a sit button under the main place takes its seat, the middle seat's leave button leaves it, and a tap on the rest of
     * the place still bets, on the seat kept.
     */
    @Test
    public void takesAndLeavesASeat() {
        server.data.bettingSeconds = 15;
        openTable("Blackjack", "Tom");
        assertTrue("seats on the desk", driver.runUntil(a -> onScreen(find(a, "sit_4")) && drawn(a), 10000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_4"));
        boolean seated = driver.runUntil(a -> shown(a, "leave_4") && !shown(a, "sit_4"), 10000);
        assertTrue("my seat: I hold " + bj().getMyPositions() + ", seat 4 requested " + bj().isSeatRequested(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_4), seated);
        // the next betting time (15 s), whose countdown starts with it
        assertTrue("betting closes", driver.runUntil(a -> !bj().getBetManager().isBettingTime(), 30000));
        assertTrue("betting open, seat 3's sit and my leave button under the main place", driver.runUntil(a -> bj().getBetManager().isBettingTime()
                && GameContext.getInstance().getRemainingTime() > 5000 && drawn(a) && onMainPlace(a, find(a, "sit_3")) && onMainPlace(a, find(a, "leave_4")), 60000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_3"));
        assertTrue("a second seat", driver.runUntil(a -> shown(a, "leave_3") && !shown(a, "sit_3"), 10000));
        assertTrue("the notice tells where bets go", driver.runUntil(a -> AppDriver.dialogText().contains("Each bet you place now goes on every seat you hold."), 5000));
        tapOnScreen(driver.current(), find(driver.current(), "leave_4"));
        assertTrue("seat 4 free again", driver.runUntil(a -> shown(a, "sit_4") && !shown(a, "leave_4"), 10000));
        assertTrue("no bet placed", bj().getBetManager().isBettingTime() && !bj().getBetManager().hasUnconfirmedBet());
        // the main place's middle, clear of the seats' buttons, still takes a bet, on the seat kept
        Rect main = placeInWindow(driver.current().findViewById(R.id.disco_ball), DiscoBallView.BetPosition.MAIN);
        tap(decor(driver.current()), main.centerX(), main.centerY());
        assertTrue("a bet on seat 3", driver.runUntil(a -> !bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_3).isZero(), 5000));
        assertTrue(bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_4).isZero());
    }

    /** The table's other players (data.json) sit on their seats, bet each round and show on the desk. */
    @Test
    public void otherPlayersSitAndBet() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 10000));
        assertTrue("the lobby counts them", driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("2/7"), 10000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Tom"), 10000));
        assertTrue("seats on the desk", driver.runUntil(a -> shown(a, "sit_2"), 10000));
        assertTrue(AppDriver.visibleText(decor(driver.current())).toString(),
                driver.runUntil(a -> AppDriver.visibleText(decor(a)).containsAll(java.util.Arrays.asList("Ivan", "Lea")), 10000));
        assertTrue("their seats are taken", !shown(driver.current(), "sit_5") && !shown(driver.current(), "sit_7"));
        assertTrue("their bets", driver.runUntil(a -> !bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_5).isZero()
                || !bj().getBetManager().getTotalBet(com.bralevo.live.logic.PlayerPosition.PP_PLAYER_7).isZero(), 30000));
    }

    /** Opens the table's menu and taps its item. */
    private void openMenuItem(Activity table, String item) {
        assertTrue(driver.runUntil(a -> onScreen(a.findViewById(R.id.menu_button)), 10000));
        tapOnScreen(table, table.findViewById(R.id.menu_button));
        assertTrue(driver.runUntil(a -> drawn(a) && driver.clickText(a.findViewById(R.id.drawer), item), 5000));
    }

    /** Sits on seat 2 of Tom's table, whose draws come from that seed, and confirms a chip on it in the first (long) round. */
    private void betOnSeat2(long seed, DiscoBallView.BetPosition... sideBets) {
        server.data.bettingSeconds = 15;
        server.findTable(201).random = new java.util.Random(seed);
        openTable("Blackjack", "Tom");
        sitAndBet(driver, server, 2, sideBets);
    }

    /** On the open blackjack table: sits on the seat, then puts a chip on it (and on these side bets of it) and confirms, in one betting time. */
    public static void sitAndBet(AppDriver driver, StandInServer server, int seat, DiscoBallView.BetPosition... sideBets) {
        assertTrue("seats on the desk", driver.runUntil(a -> shown(a, "sit_" + seat), 10000));
        find(driver.current(), "sit_" + seat).performClick();
        assertTrue("leave button of my seat", driver.runUntil(a -> onScreen(find(a, "leave_" + seat)), 10000));
        long before = server.findAccount("player1").getBalance();
        com.bralevo.live.bj.model.Seat mine = bj().findPosition(com.bralevo.live.logic.PlayerPosition.valueOf(seat)).getSeat();
        assertTrue("bet confirmed", driver.runUntil(a -> (bj().getBetManager().hasUnconfirmedBet() || tapBetPlace(a, DiscoBallView.BetPosition.MAIN))
                && java.util.Arrays.stream(sideBets).allMatch(p -> !mine.getLinkedPosition(p.kind).getBet().isZero() || tapBetPlace(a, p))
                && shown(a, "CONFIRM") && find(a, "CONFIRM").isEnabled() && click(a, "CONFIRM")
                && driver.runUntil(b -> server.findAccount("player1").getBalance() < before, 2000), 20000));
    }

    /**
     * A pair of kings is split; each hand gets its own card (protocol hand 1 = main, 0 = split) and the main hand is played;
     * the perfect-pairs bet is paid on the first two cards, as the history row counts it; the game history on the portrait tablet: a hand of
     * the history shows its details when its button is tapped.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-w720dp-h1280dp-port")
    public void splitsAPairAndEachHandGetsItsCards() {
        long start = server.findAccount("player1").getBalance();
        betOnSeat2(40, DiscoBallView.BetPosition.PP);  // seat 2: K K of one suit, then an eight for the main hand and an ace for the split hand
        assertTrue("split offered", driver.runUntil(a -> shown(a, "SPLIT") && find(a, "SPLIT").isEnabled() && click(a, "SPLIT"), 30000));
        com.bralevo.live.logic.PlayerPosition main = com.bralevo.live.logic.PlayerPosition.PP_PLAYER_2;
        assertTrue("both hands dealt", driver.runUntil(a -> bj().findPosition(main.getSplitHand()).getCards().size() == 2
                && bj().findPosition(main).getCards().size() == 2, 30000));
        assertEquals(18, bj().findPosition(main).getCards().getPoints());
        assertEquals(21, bj().findPosition(main.getSplitHand()).getCards().getPoints());
        assertTrue("main hand asked", driver.runUntil(a -> shown(a, "STAND") && find(a, "STAND").isEnabled() && click(a, "STAND"), 30000));
        assertTrue("the round ends", driver.runUntil(a -> !bj().getHistoryItems().isEmpty(), 30000));
        com.bralevo.live.bj.adapters.BJRoundResults row = bj().getHistoryItems().get(0).getRoundTotal();
        assertEquals(start - row.getTotalBet().getTotalValue() + row.getTotalWin().getTotalValue(), server.findAccount("player1").getBalance());
        openMenuItem(driver.current(), "History");
        assertTrue("a row", driver.runUntil(a -> AppDriver.dialogText().contains("Your hand") && !AppDriver.dialogText().contains("Initial bet"), 5000));
        View open = AppDriver.topDialog().findViewById(R.id.expand_button);
        assertTrue("its button", onScreen(open));
        tap(open, open.getWidth() / 2f, open.getHeight() / 2f);
        assertTrue("the hand's details", driver.runUntil(a -> AppDriver.dialogText().contains("Initial bet"), 5000));
    }

    /** The dealer shows an ace; insurance is offered in its own round, taken for half the bet, and the hand is played after. */
    @Test
    public void takesInsuranceAgainstTheDealersAce() {
        betOnSeat2(23);  // seat 2: 5 and 4 against the dealer's ace
        long staked = server.findAccount("player1").getBalance();
        // the popup says so over the game, with its seconds (the header has a timer_text of its own)
        assertTrue("insurance popup", driver.runUntil(a -> "Insurance available".equals(text(a, R.id.status_text)) && onScreen(a.findViewById(R.id.status_text))
                && standsOut(a.findViewById(R.id.status_text)) && ((android.widget.TextView) a.findViewById(R.id.status_container).findViewById(R.id.timer_text)).getText().toString().matches("\\d+"), 30000));
        assertTrue("insurance offered", driver.runUntil(a -> shown(a, "INSURANCE") && find(a, "INSURANCE").isEnabled() && click(a, "INSURANCE"), 30000));
        assertTrue("not offered again", !(shown(driver.current(), "INSURANCE") && find(driver.current(), "INSURANCE").isEnabled()));
        assertTrue("half the bet staked", driver.runUntil(a -> server.findAccount("player1").getBalance() == staked - 250, 10000));
        assertTrue("my turn", driver.runUntil(a -> shown(a, "HIT") && find(a, "HIT").isEnabled() && click(a, "HIT"), 30000));
        assertTrue("the round ends", driver.runUntil(a -> bj().getBetManager().isBettingTime(), 40000));
    }

    /** Blackjack with a screen reader: a seat taken, the desk shows, and before it is first drawn the reader reads each of its places by name. */
    @Test
    public void aScreenReaderReadsTheDeskAsTheTableOpens() throws Exception {
        openTable("Blackjack", "Tom");
        assertTrue("seats on the desk", driver.runUntil(a -> onScreen(find(a, "sit_2")), 10000));
        tapOnScreen(driver.current(), find(driver.current(), "sit_2"));
        View desk = driver.current().findViewById(R.id.disco_ball);
        assertTrue("the desk", driver.runUntil(a -> desk.isShown(), 30000));
        android.view.accessibility.AccessibilityNodeProvider reader = desk.getAccessibilityNodeProvider();
        AccessibilityNodeInfo host = reader.createAccessibilityNodeInfo(View.NO_ID);
        assertTrue("its places", host.getChildCount() > 0);
        java.lang.reflect.Method childId = AccessibilityNodeInfo.class.getMethod("getChildId", int.class);
        for (int i = 0; i < host.getChildCount(); i++) {
            int place = (int) ((long) childId.invoke(host, i) >>> 32);  // a virtual child's id: its number in the high half
            assertEquals(DiscoBallView.BetPosition.values()[place].toString(), String.valueOf(reader.createAccessibilityNodeInfo(place).getContentDescription()));
        }
    }

    public static BJContext bj() {
        return (BJContext) GameContext.getInstance().getAbstractContext();
    }

    public static View find(Activity a, String description) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        decor(a).findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : out) {
            if (description.contentEquals(v.getContentDescription())) return v;
        }
        return null;
    }

    public static boolean shown(Activity a, String description) {
        View v = find(a, description);
        return v != null && v.isShown();
    }

    public static boolean click(Activity a, String description) {
        return find(a, description).performClick();
    }

    /**
     * Taps a bet place of the desk where no place before it lies over it (the desk tries its places in their order),
     * finding the places through the desk's accessibility nodes.
     */
    public static boolean tapBetPlace(Activity a, DiscoBallView.BetPosition place) {
        View desk = a.findViewById(R.id.disco_ball);
        // the desk finds its places while it draws, as on a screen
        desk.draw(new Canvas(Bitmap.createBitmap(Math.max(1, desk.getWidth()), Math.max(1, desk.getHeight()), Bitmap.Config.ARGB_8888)));
        Rect target = bounds(desk, place);
        if (target == null) return false;
        for (int y = target.top + 1; y < target.bottom; y += 4) {
            for (int x = target.left + 1; x < target.right; x += 4) {
                boolean free = true;
                for (DiscoBallView.BetPosition before : DiscoBallView.BetPosition.values()) {
                    if (before == place) break;
                    Rect r = bounds(desk, before);
                    free &= r == null || !r.contains(x, y);
                }
                if (free) {
                    touch(desk, x, y);
                    return true;
                }
            }
        }
        return false;
    }

    private static Rect bounds(View desk, DiscoBallView.BetPosition place) {
        try {
            Rect r = new Rect();
            desk.getAccessibilityNodeProvider().createAccessibilityNodeInfo(place.ordinal()).getBoundsInParent(r);
            return r;
        } catch (RuntimeException notOnTheDesk) {
            return null;
        }
    }

    /** Blackjack on the portrait tablet, whose layout puts the places on the desk below the video. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-w720dp-h1280dp-port")
    public void takesAndLeavesASeatOnThePortraitTablet() {
        takesAndLeavesASeat();
    }

    /** The button's middle lies on the desk's main bet place, in the window. */
    private static boolean onMainPlace(Activity a, View button) {
        View desk = a.findViewById(R.id.disco_ball);
        Rect main = placeInWindow(desk, DiscoBallView.BetPosition.MAIN);
        int[] on = new int[2];
        button.getLocationInWindow(on);
        return desk.isShown() && main != null && main.contains(on[0] + button.getWidth() / 2, on[1] + button.getHeight() / 2);
    }

    /** The desk's bet place, in the window's coordinates (null while the desk doesn't hold it). */
    private static Rect placeInWindow(View desk, DiscoBallView.BetPosition place) {
        Rect r = bounds(desk, place);
        int[] at = new int[2];
        desk.getLocationInWindow(at);
        if (r != null) r.offset(at[0], at[1]);
        return r;
    }
}
