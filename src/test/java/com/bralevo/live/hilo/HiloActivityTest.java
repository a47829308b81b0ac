/*
 * Drives the Hi-Lo table end to end in landscape against the test server. Each test opens the
 * table, waits for a betting time, and taps bet spots and buttons by their words. It then reads
 * the bet manager's stake and sum, the client's shown balance and the server's account balance.
 * The static helpers reach the live HiloContext through the GameContext singleton, so they only
 * work once a table is open. winAStake leaves 576 on the table as a kept stake, which later tests
 * collect, re-bet, skip or let expire.
 */
package com.bralevo.live.hilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.ui.views.ChipSelector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** A phone held sideways, as the app locks it (Utils.lockScreenOrientation). */
@Config(qualifiers = "+land")
public class HiloActivityTest extends LiveAppTest {

    /** The chip and cash sounds: Robolectric's player plays any raw resource it is given. */
    @Before
    public void playSounds() {
        // Every data source gets the same default MediaInfo, so no per-resource setup is needed in
        // any test of the class.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The cast assumes the HiLo context is the Hi-Lo one, which holds only after openHilo has run.
     */
    private static HiloContext context() {
        return (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
    }

    private static HiloBetManager bets() {
        return context().getBetManager();
    }

    private HiloActivity openHilo() {
        // The table is picked by its lobby title and table name; the assert message prints
        // whatever activity did open, so a wrong screen shows in the failure.
        Activity table = openTable("Hi-Lo", "Sam");
        assertTrue(String.valueOf(table), table instanceof HiloActivity);
        return (HiloActivity) table;
    }

    private void awaitBetting() {
        assertTrue("betting opens", driver.runUntil(a -> bets().isBettingTime(), 15000));
    }

    /**
     * Amounts are in hundredths: 576 is 5.76 and 600 is six chips of 100.
     */
    private long stake() {
        return bets().getStake().getAmount().getTotalValue();
    }

    /**
     * The client's balance without unconfirmed bets; the tests compare it with the server account
     * to see when the client counts a kept stake.
     */
    private long shownBalance() {
        return GameContext.getInstance().getBalanceManager().getGameBalanceExcludingUnconfirmed().getTotalValue();
    }

    /** Red and black three chips each: one colour wins 5.76 that stays on the table. */
    private void winAStake(HiloActivity activity) {
        // a whole betting time: the one in progress at the join may close under the taps
        assertTrue(driver.runUntil(a -> !bets().isBettingTime(), 15000));
        awaitBetting();
        // Each tap adds one chip of the default 100, so three rounds of red and black make the
        // asserted 600.
        for (int i = 0; i < 3; i++) {
            tapHiloSpot(activity, HiloTablePosition.RED);
            tapHiloSpot(activity, HiloTablePosition.BLACK);
        }
        assertEquals(600, bets().getSum().getTotalValue());
        assertTrue(driver.clickText(decor(activity), "Confirm"));
        // The server account starts at 500000 and drops by the 600 once the confirmed bets reach
        // it.
        assertTrue("the server takes the bets", driver.runUntil(a -> server.findAccount("player1").getBalance() == 500000 - 600, 5000));
        // The win goes to the stake rather than the balance, so the shown balance stays at 500000
        // - 600 while the stake reaches 576.
        assertTrue("the win stays on the table", driver.runUntil(a -> stake() == 576, 15000));
    }

    /**
     * The server credits the 576 at once, making its balance 500000 - 600 + 576, while the client
     * shows 500000 - 600 until the stake is collected. "Collect some" takes one chip (576 to 476),
     * and "Collect all" takes the remaining 476, after which both balances agree.
     */
    @Test
    public void winStaysOnTheTableAcrossRoundsAndIsCollectedSomeThenAll() {
        // frames wait for the clock: the timer's bar animation would otherwise run out the betting time in one idle
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        HiloActivity activity = openHilo();
        // the header's betting timer counts down
        assertTrue(driver.runUntil(a -> a.findViewById(R.id.timer_text).isShown(), 10000));
        winAStake(activity);
        assertTrue("the server pays what the client keeps", driver.runUntil(
                a -> server.findAccount("player1").getBalance() == 500000 - 600 + 576, 5000));
        assertEquals(500000 - 600, shownBalance());
        assertTrue("another round passes", driver.runUntil(a -> !bets().isBettingTime(), 10000));
        assertTrue(driver.runUntil(a -> bets().isBettingTime(), 10000));
        // A full round without a tap must keep the stake; removal after five such rounds has its
        // own test.
        assertEquals("the untouched stake is kept", 576, stake());
        assertTrue(driver.clickText(decor(activity), "Collect some"));
        assertEquals("one chip of at least a tenth comes off", 476, stake());
        assertTrue(driver.clickText(decor(activity), "Collect all"));
        assertEquals(0, stake());
        assertEquals(500000 - 600 + 576, shownBalance());
    }

    /** A landscape tablet draws the desk on the video, in the corners the table's overlay gives. */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void landscapeTabletShowsTheDeskOverTheVideo() {
        openHilo();
        assertTrue("the desk shows", driver.runUntil(a -> onScreen(a.findViewById(R.id.bets_desk_view)), 10000));
    }

    /**
     * Bet some moves one chip of 100 from the 576 stake onto red, leaving 476. Bet all moves those
     * 476 onto black, so the sum is the whole 576 and the stake is empty. Confirming takes exactly
     * 576 from the balance read after the win.
     */
    @Test
    public void betSomeTakesOneChipFromTheStakeAndBetAllTheRest() {
        HiloActivity activity = openHilo();
        winAStake(activity);
        awaitBetting();
        long before = server.findAccount("player1").getBalance();
        assertTrue(driver.clickText(decor(activity), "Bet some"));
        tapHiloSpot(activity, HiloTablePosition.RED);
        assertEquals(476, stake());
        assertTrue(driver.clickText(decor(activity), "Bet all"));
        tapHiloSpot(activity, HiloTablePosition.BLACK);
        assertEquals(0, stake());
        assertEquals(576, bets().getSum().getTotalValue());
        assertTrue(driver.clickText(decor(activity), "Confirm"));
        assertTrue("the server takes the stake", driver.runUntil(a -> server.findAccount("player1").getBalance() == before - 576, 5000));
    }

    /**
     * With a kept stake, a tap on red empties the stake and Skip puts all 576 back. Once Collect
     * all has emptied the stake, the same tap places a fresh 100 chip, which Clear removes.
     */
    @Test
    public void skipPutsTheStakeBackAndClearTakesTheChipsBack() {
        HiloActivity activity = openHilo();
        winAStake(activity);
        awaitBetting();
        tapHiloSpot(activity, HiloTablePosition.RED);
        assertEquals(0, stake());
        assertTrue(driver.clickText(decor(activity), "Skip"));
        assertEquals(576, stake());
        assertTrue(bets().getSum().isZero());
        assertTrue(driver.clickText(decor(activity), "Collect all"));
        tapHiloSpot(activity, HiloTablePosition.RED);
        assertEquals(100, bets().getSum().getTotalValue());
        assertTrue(driver.clickText(decor(activity), "Clear"));
        assertTrue(bets().getSum().isZero());
    }

    @Test
    public void higherIsClosedOnAnAceAndLowerPaysItsOdds() throws InterruptedException {
        List<Integer> history = server.findTable(401).history;
        // the round under way at the server's start draws first (TableLoop.house); the ace is the base after it
        for (long end = System.currentTimeMillis() + 5000; history.size() < 2 && System.currentTimeMillis() < end; ) {
            // A real sleep, not driver time: the app is not started yet and the server's table
            // loop appends to the history on its own thread.
            Thread.sleep(20);
        }
        // Appended once two cards are drawn, 12 becomes the next card, which the test reads back
        // as an ace.
        history.add(12);
        HiloActivity activity = openHilo();
        awaitBetting();
        assertEquals(CardValue.ACE, context().getCurrentCard().value);
        tapHiloSpot(activity, HiloTablePosition.HIGHER);
        // Higher is refused outright on an ace, so the sum is still zero before the lower tap.
        assertTrue("no bet on higher than an ace", bets().getSum().isZero());
        tapHiloSpot(activity, HiloTablePosition.LOWER);
        assertEquals(100, bets().getSum().getTotalValue());
        // Lower on an ace pays 1.05 times, shown on the table as x1.05.
        assertTrue(AppDriver.visibleText(decor(activity)).toString(), AppDriver.visibleText(decor(activity)).contains("x1.05"));
    }

    @Test
    public void resultCardBecomesTheBaseAndHistoryAndStatisticsShowIt() {
        HiloActivity activity = openHilo();
        List<Integer> drawn = server.findTable(401).history;
        // The second history entry is the first card drawn after the table's first; its value is
        // entry % 13 and its suit entry / 13.
        assertTrue("a card is drawn", driver.runUntil(a -> drawn.size() >= 2
                && context().getCurrentCard().value.getValue() == drawn.get(1) % 13
                && context().getCurrentCard().suit.getValue() == drawn.get(1) / 13, 15000));
        activity.findViewById(R.id.history_button).performClick();
        driver.idle();
        List<String> shown = AppDriver.dialogText();
        assertTrue(shown.toString(), shown.contains("1"));
        // the statistics count the table's first card as well as the one drawn
        ViewGroup faces = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.hilo_face_stats);
        // The face counts may fill in after the dialog shows, so their sum is polled rather than
        // read once.
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> {
            int sum = 0;
            for (int i = 0; i < faces.getChildCount(); i++) {
                sum += Integer.parseInt(((android.widget.TextView) faces.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
            }
            return sum == 2;
        }, 10000));
    }

    /** Taps the chip of that value in the chip selector. */
    private static boolean selectChip(View view, long value) {
        // A chip is a direct child of a ChipSelector tagged with the boxed Long value; an Integer
        // tag would not equal it.
        if (view.getParent() instanceof ChipSelector && Long.valueOf(value).equals(view.getTag())) {
            return view.performClick();
        }
        // Depth-first search: the first match is clicked and the search stops there.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (selectChip(((ViewGroup) view).getChildAt(i), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void betOverThePayoutIsTrimmedToItThenRefused() {
        HiloActivity activity = openHilo();
        awaitBetting();
        // 10000 is the 100.00 chip.
        assertTrue(selectChip(decor(activity), 10000));
        // 100 at 12.06 would pay 1,206 over the 1,000 payout: 82.91 is the most that fits
        tapHiloSpot(activity, HiloTablePosition.SNAP);
        assertEquals(8291, bets().getSum().getTotalValue());
        assertEquals(activity.getString(R.string.hilo_bet_autoadjusted_message), ShadowToast.getTextOfLatestToast());
        // A second chip on the now-full spot adds nothing and shows the payout error instead.
        tapHiloSpot(activity, HiloTablePosition.SNAP);
        assertEquals(8291, bets().getSum().getTotalValue());
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().toString()
                .contains(activity.getString(R.string.message_error_passed_the_payout)));
    }

    @Test
    public void stakeLeftUntouchedForFiveRoundsIsRemovedWithAWarning() {
        HiloActivity activity = openHilo();
        winAStake(activity);
        // One-second betting times let the five untouched rounds pass within the 30-second wait.
        server.data.bettingSeconds = 1;
        String removed = activity.getString(R.string.message_error_stake_is_removed);
        assertTrue("the stake is removed", driver.runUntil(a -> stake() == 0, 30000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().toString().contains(removed), 2000));
        // The removed stake is credited, not lost: the shown balance ends at the server's balance
        // after the win.
        assertEquals(500000 - 600 + 576, shownBalance());
    }
}
