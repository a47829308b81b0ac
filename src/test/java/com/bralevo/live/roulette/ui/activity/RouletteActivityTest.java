/*
 * Plays roulette tables on a landscape phone, and in one test a portrait tablet, against a test
 * server, and checks the balance the server keeps, what the screen shows, and the menu, My bets
 * panel and special desk. Each test opens a table, waits for a fresh betting phase, chooses a
 * chip, taps desk positions, presses Confirm and then polls the server account. Setup gives every
 * round 6 s of betting and pauses the Choreographer with 16 ms frames, so animations advance with
 * the looper clock. Taps go only to views that are drawn, on screen and opaque, and wheelStopsOn
 * fixes a table's result by replacing its Random.
 */
package com.bralevo.live.roulette.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.model.zone.Relations;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.ui.views.BetsDeskView;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.transitionseverywhere.TouchTransition;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.AppDriver;
import standin.LiveAppTest;
import standin.StandInServer;

/** A phone held sideways, as the app locks it (Utils.lockScreenOrientation). */
@Config(qualifiers = "+land")
public class RouletteActivityTest extends LiveAppTest {

    /** The chip sound: Robolectric's player plays any raw resource it is given. */
    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Time enough for a person's few taps in each round.
        server.data.bettingSeconds = 6;
        // Frames come as the looper's clock reaches them (60 a second): the pulsing Confirm button's
        // endless animation would otherwise run frame after frame within one idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }


    /** Makes the stand-in's wheel stop on the given number in every round of the table. */
    private void wheelStopsOn(long tableId, int number) {
        // Every nextInt call on this table's Random returns the given number whatever the bound,
        // so each round of the table stops on it; for example wheelStopsOn(101, 17) makes 17 win
        // every round of table 101.
        server.findTable(tableId).random = new Random() {
            @Override
            public int nextInt(int bound) {
                return number;
            }
        };
    }

    private RouletteActivity openRoulette() {
        // Opens the first table; the test fails at once if another kind of game screen opens.
        Activity activity = openTable("Roulette", "Anna");
        assertTrue(activity instanceof RouletteActivity);
        return (RouletteActivity) activity;
    }

    /** Waits for the start of a round, so that the whole betting time is left. */
    private void waitForBetting() {
        // Waiting first for the state to leave BETTING skips a round already in its betting phase;
        // the second wait then catches the start of the next one, so the whole betting time is
        // left.
        assertTrue("the round ends", driver.runUntil(
                a -> GameContext.getInstance().getGameFlowState() != GameContext.GameFlowState.BETTING, 20000));
        assertTrue("betting opens", driver.runUntil(
                a -> GameContext.getInstance().getGameFlowState() == GameContext.GameFlowState.BETTING, 20000));
    }

    /** Taps the button with the text once it shows whole on the screen, as a finger would. */
    private boolean click(Activity game, String text) {
        return click(decor(game), text);
    }

    private boolean click(View root, String text) {
        // Retried for up to 3 s: the screen is drawn, a shown view with exactly that text is on
        // screen, and clickText on the root succeeds.
        return driver.runUntil(a -> drawn(a) && onScreen(shown(root, text)) && driver.clickText(root, text), 3000);
    }

    /** The shown view whose text is the given one. */
    private static View shown(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (!view.isShown()) {
            return null;
        }
        // The text is trimmed before the exact comparison, so padding spaces in a label still
        // match.
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()).trim())) {
            return view;
        }
        // Depth first, in child order: the first matching view wins when several share the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the chip of the value (in cents) in the shown chip panel. */
    private void chooseChip(Activity game, long cents) {
        ArrayList<View> chips = new ArrayList<>();
        // Chips are found by content description, the value followed by "_cents"; for 1000 that is
        // "1000_cents", and exactly one such chip must be in the panel.
        game.findViewById(R.id.chip_panel).findViewsWithText(chips, cents + "_cents", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the chip of " + cents, 1, chips.size());
        assertTrue("the chip shows", driver.runUntil(a -> drawn(a) && onScreen(chips.get(0)), 5000));
        // Clicked only once the chip is drawn on screen, and the balance manager must then hold it
        // as the selected chip.
        chips.get(0).performClick();
        assertEquals(cents, GameContext.getInstance().getBalanceManager().getSelectedChip().getTotalValue());
    }

    private static boolean shows(Activity a, String text) {
        // The text counts when it is on the screen or in any dialog.
        return AppDriver.visibleText(decor(a)).toString().contains(text) || AppDriver.dialogText().toString().contains(text);
    }

    @Test
    public void straightBetIsConfirmedAndItsWinShown() throws Exception {
        wheelStopsOn(101, 17);
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        // The round timer must be on screen before any tap.
        assertTrue("the betting timer", driver.runUntil(a -> onScreen(game.findViewById(R.id.rlt_round_timer)), 3000));
        chooseChip(game, 1000);
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        tap(desk, 17);
        assertTrue(click(game, "Confirm"));
        // The server takes the stake at Confirm; its size is measured from the balance drop and
        // must be the €10 chip, 1000 cents.
        assertTrue("the server takes the bet", driver.runUntil(a -> account.getBalance() < before, 10000));
        long stake = before - account.getBalance();
        assertEquals(1000, stake);
        // Net gain after payout: 36 × 1000 paid back after 1000 taken is before + 35 × 1000 =
        // before + 35000 cents.
        assertTrue("the server pays 36 times the stake", driver.runUntil(a -> account.getBalance() == before + 35 * stake, 20000));
        android.widget.TextView winNumber = game.findViewById(R.id.win_message_container);
        assertTrue("the win number", driver.runUntil(a -> onScreen(winNumber) && "17".equals(winNumber.getText().toString()), 20000));
        // The win message shows the whole payout, 36 × €10 = €360.
        boolean shown = driver.runUntil(a -> shows(a, "€360"), 20000);
        assertTrue("the win message", shown);
        // €5,350 is before + €350, so the account starts this test at €5,000.
        assertTrue("the new balance", driver.runUntil(a -> shows(a, "€5,350"), 20000));
        View historyView = game.findViewById(R.id.history_view);
        List<String> drawn = new ArrayList<>();
        // the strip shows the table's results, the one just drawn first (on the left)
        assertTrue("the history strip", driver.runUntil(a -> {
            drawn.clear();
            // The server's history is copied before the loop, and each number goes in at index 0,
            // so the newest result ends up first, as the strip shows it.
            for (Integer n : new ArrayList<>(server.findTable(101).history)) drawn.add(0, String.valueOf(n));
            return onScreen(historyView) && AppDriver.visibleText(historyView).equals(drawn);
        }, 10000));
        // The result just drawn leads the strip, and the wheel was fixed on 17.
        assertEquals("17", drawn.get(0));
    }

    @Test
    public void neighbourBetCoversTheTappedCountEachSide() throws Exception {
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        // The mode button swaps the regular desk for the racetrack, which is the table view inside
        // the betting container.
        tapWhole(game, () -> game.findViewById(R.id.table_mod_button));
        View neighbours = game.findViewById(R.id.desk_betting_container).findViewById(R.id.table);
        // The chip panel must be opaque too, since a tap on a view still fading in could miss.
        assertTrue("the racetrack shows", driver.runUntil(a -> neighbours.isShown() && neighbours.getHeight() > 0
                && opaque(neighbours) && opaque(game.findViewById(R.id.chip_panel)), 5000));
        android.widget.RadioButton three = game.findViewById(R.id.desk_betting_container).findViewById(R.id.neig3);
        tapWhole(game, () -> three);
        // The radio button sets how many neighbours each side a racetrack tap covers.
        assertTrue("3 is checked", three.isChecked());
        // Three neighbours each side of zero.
        tap((BetsDeskView) neighbours, 0);
        assertTrue(click(game, "Confirm"));
        driver.runUntil(a -> account.getBalance() < before, 10000);
        // With three neighbours, a tap on zero covers zero and three numbers each side, 1 + 2 × 3
        // = 7 chips; with the chip selected at opening, 1000 cents, the server takes 7000.
        assertEquals("the server takes seven chips", before - 7000, account.getBalance());
    }

    @Test
    public void undoTakesBackTheLastChipOnly() throws Exception {
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        tap(desk, 17);
        tap(desk, 20);
        // Undo removes the chip placed last, the one from the second tap, and leaves the first.
        assertTrue(click(game, "Undo"));
        assertTrue(click(game, "Confirm"));
        assertTrue("the server takes the first chip", driver.runUntil(a -> account.getBalance() < before, 10000));
        // Only one chip of 1000 cents is taken.
        assertEquals(before - 1000, account.getBalance());
    }

    @Test
    public void chipsBeyondTheBalanceAreRefused() throws Exception {
        startApp("player2", "secret2");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Roulette"), 10000));
        // Marie's table plays the €1 limit only, whose smallest chip the balance covers five times.
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Marie"), 10000));
        assertTrue(driver.runUntilActivity(RouletteActivity.class, 30000));
        RouletteActivity game = (RouletteActivity) driver.current();
        StandInServer.Account account = server.findAccount("player2");
        waitForBetting();
        // The 100-cent chip; the player's balance covers five of them, 500 cents.
        chooseChip(game, 100);
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        // Six taps on one position: the sixth chip goes over the balance and brings the refusal
        // message.
        for (int i = 0; i < 6; i++) {
            tap(desk, 17);
        }
        assertTrue(shows(game, "Your balance is too low."));
        assertTrue(click(game, "Confirm"));
        // Confirm places only the five chips the balance covered, so the balance falls to 0.
        assertTrue("the server takes the five chips the balance covers", driver.runUntil(a -> account.getBalance() == 0, 10000));
    }

    @Test
    public void frenchTableTakesBetsOnItsOwnDesk() throws Exception {
        Activity activity = openTable("Roulette", "Marie");
        assertTrue(String.valueOf(activity), activity instanceof RouletteActivity);
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        View desk = activity.findViewById(R.id.bets_desk_view);
        // The French table uses its own desk view subclass.
        assertTrue(desk instanceof com.bralevo.live.roulette.ui.views.FrenchBetsDeskView);
        tap((BetsDeskView) desk, 0);
        assertTrue(click(activity, "Confirm"));
        // The chip selected at opening on this table is 100 cents, the amount taken.
        assertTrue("the server takes the bet", driver.runUntil(a -> account.getBalance() == before - 100, 10000));
    }

    /** The regular desk's bottom row reads 1-18, EVEN, RED, BLACK, ODD, 19-36: its third cell bets on red. */
    @Test
    @SuppressWarnings("unchecked")
    public void theThirdCellOfTheBottomRowBetsOnRed() throws Exception {
        wheelStopsOn(101, 1);  // red
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        chooseChip(game, 1000);
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        assertTrue("the desk shows", driver.runUntil(a -> desk.isShown(), 5000));
        // The desk's zones are private, so they are read by reflection; the Side_Low zone is the
        // 1-18 cell.
        Field field = BetsDeskView.class.getDeclaredField("zones");
        field.setAccessible(true);
        for (Zone zone : (List<Zone>) field.get(desk)) {
            if (zone.position.id == Relations.Side_Low) {
                // Two cell widths right of the centre of the 1-18 cell lands on the centre of the
                // third cell, RED, as long as the cells of the row are equally wide.
                tap(desk, zone.bounds.centerX() + 2 * zone.bounds.width(), zone.bounds.centerY());
            }
        }
        assertTrue(click(game, "Confirm"));
        assertTrue("the server takes the bet", driver.runUntil(a -> account.getBalance() == before - 1000, 10000));
        // Red 1 wins even money: the 1000 taken comes back with 1000 more, before + 1000.
        assertTrue("red wins even money", driver.runUntil(a -> account.getBalance() == before + 1000, 20000));
    }

    /** On the French table a zero gives back half of an even-money bet (La Partage), as the app says. */
    @Test
    public void frenchTableGivesHalfOfAnEvenMoneyBetBackOnZero() throws Exception {
        wheelStopsOn(102, 0);
        Activity activity = openTable("Roulette", "Marie");
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        BetsDeskView desk = activity.findViewById(R.id.bets_desk_view);
        // Three taps on the desk position for red, each a 100-cent chip, 300 in all.
        for (int i = 0; i < 3; i++) tap(desk, 160);  // red
        assertTrue(click(activity, "Confirm"));
        assertTrue("the server takes the bet", driver.runUntil(a -> account.getBalance() == before - 300, 10000));
        // Zero on the French table returns half of the 300, 150, leaving before - 150; the win
        // message shows the 150 cents as €1.50.
        assertTrue("half of it comes back", driver.runUntil(a -> account.getBalance() == before - 150, 20000));
        assertTrue("the win message", driver.runUntil(a -> shows(a, "€1.50"), 20000));
    }

    @Test
    public void videoTapShowsTheModeSwitchWhichEnlargesTheVideo() throws Exception {
        // A longer betting phase, since each pass of the loop below needs several taps and waits.
        server.data.bettingSeconds = 15;
        RouletteActivity game = openRoulette();
        waitForBetting();
        View modeSwitch = game.findViewById(R.id.mode_switch_btn);
        View gameDesk = game.findViewById(R.id.desk_game_round_container);
        assertTrue("the betting desk shows", driver.runUntil(a -> !gameDesk.isShown() && !modeSwitch.isShown(), 10000));
        // game view, betting view, game view: the switch's taps place no chip on either desk
        for (boolean gameView : new boolean[] {true, false, true}) {
            tapWhole(game, () -> game.findViewById(R.id.video_frame));
            tapWhole(game, () -> modeSwitch);
            assertTrue("the game desk shows: " + gameView, driver.runUntil(a -> gameDesk.isShown() == gameView && opaque(gameDesk), 5000));
            assertEquals("no chip placed", "€0", text(game, R.id.bet_text));
            // The switch must hide by itself before the next pass taps the video again.
            assertTrue("the switch hides by itself", driver.runUntil(a -> !modeSwitch.isShown(), 5000));
        }
    }

    @Test
    public void aLongPressOnTheVideoKeepsTheBettingView() throws Exception {
        server.data.bettingSeconds = 15;
        RouletteActivity game = openRoulette();
        waitForBetting();
        View gameDesk = game.findViewById(R.id.desk_game_round_container);
        View video = game.findViewById(R.id.video_frame);
        // The video's parent must carry the TouchTransition touch listener before the press, or
        // the gesture would not reach the code being tested.
        assertTrue("the video takes drags", driver.runUntil(a -> drawn(a) && !gameDesk.isShown() && onScreen(video)
                && shadowOf((View) video.findViewById(R.id.video_parent)).getOnTouchListener() instanceof TouchTransition, 10000));
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // The centre of the video in window coordinates, where both events are dispatched.
        float x = at[0] + video.getWidth() / 2f, y = at[1] + video.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor(game).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press past the long-press timeout, by 100 ms, before lifting makes it a long
        // press rather than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the down time t, so both belong to one gesture.
        decor(game).dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // A long press must not switch to the game desk; the check waits 3 s to give a wrong
        // switch time to show.
        assertFalse("the game desk shows", driver.runUntil(a -> gameDesk.isShown(), 3000));
    }

    private static View dialogRoot() {
        // Dialogs are scanned newest first; the first one still showing gives the root, and none
        // showing fails the test.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }

    private void openMenuItem(RouletteActivity game, String item) {
        DrawerLayout drawer = game.findViewById(R.id.drawer);
        // a drawer still closing from the last item would take the press as a close
        assertTrue("the menu is closed", driver.runUntil(a -> drawn(a) && !drawer.isDrawerOpen(Gravity.START), 5000));
        game.findViewById(R.id.menu_button).performClick();
        assertTrue("the menu opens", driver.runUntil(a -> drawn(a) && drawer.isDrawerOpen(Gravity.START), 5000));
        // The item is clicked by its text once it is on screen.
        assertTrue(click(game, item));
    }

    @Test
    public void menuShowsThePlayedRoundInHistoryAndStatistics() throws Exception {
        wheelStopsOn(101, 17);
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        tap(game.findViewById(R.id.bets_desk_view), 17);
        assertTrue(click(game, "Confirm"));
        // Both the account and the screen must show the payout before the menu opens, so the round
        // is over.
        assertTrue("the round is paid", driver.runUntil(a -> account.getBalance() == before + 35000 && shows(a, "€5,350"), 30000));
        openMenuItem(game, "History");
        assertTrue("the round in the history", driver.runUntil(a -> AppDriver.dialogText().contains("17"), 5000));
        // The history dialog must close before the menu opens again.
        assertTrue(driver.clickText(dialogRoot(), "Close"));
        openMenuItem(game, "Statistics");
        assertTrue(driver.runUntil(a -> AppDriver.dialogText().contains("Statistics (1/2)")
                && AppDriver.dialogText().contains("18"), 5000));
        // The statistics are read from the dialog text list in order: the count of a number is the
        // entry right after it.
        List<String> stats = AppDriver.dialogText();
        // Every round of this table stopped on 17, the other numbers never came.
        assertTrue("17 came", Integer.parseInt(stats.get(stats.indexOf("17") + 1)) > 0);
        assertEquals("0", stats.get(stats.indexOf("18") + 1));
    }

    @Test
    public void myBetsKeepsTheBetOnTheTableAndPlacesItInALaterRound() throws Exception {
        // The panel work below needs more than the default 6 s of betting.
        server.data.bettingSeconds = 10;
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        DrawerLayout drawer = game.findViewById(R.id.drawer);
        View panel = game.findViewById(R.id.sliding_dialog);
        waitForBetting();
        tap(game.findViewById(R.id.bets_desk_view), 17);
        openMyBets(game);
        // Add last bet stores the chips now on the table in the first slot, shown as 17 and €10.
        tapWhole(game, () -> shown(panel, "Add last bet"));
        assertTrue("the first slot keeps the bet", driver.runUntil(a -> onScreen(shown(panel, "17")) && onScreen(shown(panel, "€10")), 3000));
        // Its delete empties the slot; a tap keeps the bet there again.
        tapWhole(game, () -> ((ViewGroup) shown(panel, "17").getParent()).getChildAt(4));
        assertTrue("the slot is emptied", driver.runUntil(a -> shown(panel, "17") == null, 3000));
        tapWhole(game, () -> shown(panel, "Add last bet"));
        // Close closes the panel, which saves the slots, and loads no bet.
        tapWhole(game, () -> panel.findViewById(R.id.dialog_close_button));
        assertTrue("the panel closes", driver.runUntil(a -> drawn(a) && !drawer.isDrawerOpen(Gravity.START), 5000));
        assertEquals("€10", text(game, R.id.bet_text));
        String saved = com.bralevo.live.CommonApplication.getInstance().getUserPreferences().getString("prefs_key_my_bets", "");
        // The saved slots are JSON in the user preferences; the first slot's bets map 17 to 1000
        // cents.
        assertTrue(saved, saved.startsWith("[{\"bets\":{\"17\":1000}"));
        // Undo removes the chip so this round places nothing, and the next round starts with an
        // empty desk.
        assertTrue(click(game, "Undo"));

        waitForBetting();
        long before = account.getBalance();
        openMyBets(game);
        // Tapping the saved slot puts its bet back on the table, €10, which Confirm then places.
        tapWhole(game, () -> shown(panel, "17"));
        assertTrue("the saved bet goes on the table", driver.runUntil(a -> "€10".equals(text(game, R.id.bet_text)), 3000));
        assertTrue(click(game, "Confirm"));
        assertTrue("the server takes the saved bet", driver.runUntil(a -> account.getBalance() == before - 1000, 10000));
    }

    /** A slot of My bets names the splits 0-1 and 1-4 and shows the bet without the jackpot stake it carries. */
    @Test
    public void myBetsSlotNamesTheSplitsAndShowsTheBetWithoutItsJackpotStake() throws Exception {
        // The table always carries a jackpot, with its chance set to 0.
        server.findTable(101).jackpot = "ALWAYS_ON";
        server.findTable(101).jackpotChance = 0;
        RouletteActivity game = openRoulette();
        View panel = game.findViewById(R.id.sliding_dialog);
        waitForBetting();
        BetsDeskView desk = game.findViewById(R.id.bets_desk_view);
        tap(desk, 77);
        tap(desk, 80);
        // Two €10 chips, 2000 cents, plus their jackpot stakes make €20.20, so each chip carries a
        // €0.10 stake.
        assertTrue("two chips and their jackpot stakes", driver.runUntil(a -> "€20.20".equals(text(game, R.id.bet_text)), 3000));
        openMyBets(game);
        tapWhole(game, () -> shown(panel, "Add last bet"));
        // The slot lists both splits in one line with their count, and its amount leaves out the
        // jackpot stakes.
        assertTrue("the slot names both splits", driver.runUntil(a -> onScreen(shown(panel, "(2) SPLIT 0-1; SPLIT 1-4")), 3000));
        assertTrue("the slot shows the bet", onScreen(shown(panel, "€20")));
    }

    private void openMyBets(RouletteActivity game) {
        assertTrue(click(game, "My bets"));
        DrawerLayout drawer = game.findViewById(R.id.drawer);
        // The panel opens in the drawer on the left.
        assertTrue("the panel opens", driver.runUntil(a -> drawn(a) && drawer.isDrawerOpen(Gravity.START), 5000));
    }

    /** Taps the view through the window once it is laid out and drawn whole and opaque on the screen. */
    private void tapWhole(Activity game, java.util.function.Supplier<View> view) {
        // The supplier is called on every poll, so a view found or replaced after the wait begins
        // is the one checked and tapped; the layout pass must be finished too.
        assertTrue("shown whole", driver.runUntil(a -> drawn(a) && !decor(a).isLayoutRequested()
                && onScreen(view.get()) && opaque(view.get()), 3000));
        tapOnScreen(game, view.get());
    }

    /** The first button is on and, the finger gone, draws so where no text lies; the second is off. */
    private static boolean showsOn(View on, View off) {
        // The buttons must be told apart by colour as well as state: their top-edge pixels must
        // differ.
        return on.isSelected() && !on.isPressed() && !off.isSelected() && edge(on) != edge(off);
    }

    /** The colour the button draws at its top edge's middle, where no text lies. */
    private static int edge(View button) {
        // A bitmap the size of the button; createBitmap throws IllegalArgumentException for a
        // width or height of 0, so the button must be laid out.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(button.getWidth(), button.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        button.draw(new android.graphics.Canvas(bitmap));
        // Two pixels below the top, at the middle of the width, where no text is drawn.
        return bitmap.getPixel(button.getWidth() / 2, 2);
    }

    /** A tablet held upright has its own layout, without the game-round desk. */
    @Test
    @Config(qualifiers = "sw720dp-w800dp-h1280dp-port")
    public void tabletInPortraitTakesABetFromItsChipPanel() throws Exception {
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        long before = account.getBalance();
        waitForBetting();
        // The 10000-cent chip, €100, from the tablet's chip panel.
        chooseChip(game, 10000);
        tap(game.findViewById(R.id.bets_desk_view), 17);
        assertTrue(click(game, "Confirm"));
        assertTrue("the server takes the bet", driver.runUntil(a -> account.getBalance() == before - 10000, 10000));
    }

    /**
     * Roulette's special desk: its five buttons worded; finales 7 (7, 17, 27), Jeu 0 (4 chips) and
     * Jeu 7-9 (6 chips) tapped through the window, then the neighbours button; the wheel stops on 17, which the finale
     * and Jeu 7-9's 17/18 split cover.
     */
    @Test
    public void specialDeskTakesFinalesAndJeuBetsByTapAndGoesBackToTheNeighbours() throws Exception {
        server.data.bettingSeconds = 15;
        wheelStopsOn(101, 17);
        RouletteActivity game = openRoulette();
        StandInServer.Account account = server.findAccount("player1");
        waitForBetting();
        long before = account.getBalance();
        View desks = game.findViewById(R.id.desk_betting_container);
        tapWhole(game, () -> game.findViewById(R.id.table_mod_button));
        // The mode button swaps the regular desk for the racetrack before the special desk can be
        // reached.
        assertTrue("the racetrack replaces the table", driver.runUntil(a -> !desks.findViewById(R.id.bets_desk_view).isShown(), 5000));
        tapWhole(game, () -> game.findViewById(R.id.special_bets_btn));
        ViewGroup grid = desks.findViewById(R.id.finales_en_plein_grid);
        assertTrue("the special desk replaces the racetrack", driver.runUntil(a -> drawn(a) && onScreen(grid) && opaque(grid)
                && !desks.findViewById(R.id.neig3).isShown(), 5000));
        int[] buttons = {R.id.complete_bets_button, R.id.half_complete_bets_button, R.id.jeu_0_zero_button, R.id.jeu_7_9_button, R.id.neighbors_btn};
        String[] words = {"Complete", "Half complete", "Jeu 0", "Jeu 7-9", "Neighbours"};
        // Each of the five buttons must be on screen with its word as its text.
        for (int i = 0; i < buttons.length; i++) {
            android.widget.TextView button = desks.findViewById(buttons[i]);
            assertTrue(words[i], onScreen(button) && words[i].equals(String.valueOf(button.getText())));
        }
        // the mode on shows on its button, the four buttons' tops in one line
        View complete = desks.findViewById(R.id.complete_bets_button), half = desks.findViewById(R.id.half_complete_bets_button);
        // Complete on, then Half complete on: each must show as selected with a colour differing
        // from the other.
        tapWhole(game, () -> complete);
        assertTrue("Complete shows on", driver.runUntil(a -> showsOn(complete, half), 3000));
        tapWhole(game, () -> half);
        assertTrue("Half complete shows on", driver.runUntil(a -> showsOn(half, complete), 3000));
        // Half complete, Jeu 0 and Jeu 7-9 must have the same top as Complete.
        for (int i = 1; i < 4; i++) {
            assertEquals(words[i] + " in line", complete.getTop(), desks.findViewById(buttons[i]).getTop());
        }
        tapWhole(game, () -> half);
        // Tapped again, Half complete turns off and draws the same edge colour as Complete.
        assertTrue("Half complete shows off", driver.runUntil(a -> !half.isSelected() && !half.isPressed() && edge(half) == edge(complete), 3000));
        // Totals after each bet with €10 chips: finale 7 is 3 chips, €30; Jeu 0 adds 4, €70; Jeu
        // 7-9 adds 6, €130.
        String[] totals = {"€30", "€70", "€130"};
        // The first shown view with the text 7 in the grid is the finale 7 button.
        View[] bets = {shown(grid, "7"), desks.findViewById(R.id.jeu_0_zero_button), desks.findViewById(R.id.jeu_7_9_button)};
        for (int i = 0; i < bets.length; i++) {
            View bet = bets[i];
            tapWhole(game, () -> bet);
            String total = totals[i];
            assertTrue(total, driver.runUntil(a -> total.equals(text(game, R.id.bet_text)), 3000));
        }
        tapWhole(game, () -> desks.findViewById(R.id.neighbors_btn));
        assertTrue("the neighbours desk shows", driver.runUntil(a -> drawn(a) && !grid.isShown()
                && onScreen(desks.findViewById(R.id.neig3)), 5000));
        // Leaving the special desk does not turn Complete on.
        assertTrue("complete bets stay off", !desks.findViewById(R.id.complete_bets_button).isSelected());
        assertTrue(click(game, "Confirm"));
        // 3 + 4 + 6 = 13 chips of 1000 cents are taken.
        assertTrue("the server takes 13 chips", driver.runUntil(a -> account.getBalance() == before - 13000, 10000));
        // The finale's straight on 17 pays 36 × 1000 = 36000 and Jeu 7-9's 17/18 split pays 18 ×
        // 1000 = 18000, added to the balance left after the 13000 was taken.
        assertTrue("17 pays the finale and the split", driver.runUntil(a -> account.getBalance() == before - 13000 + 36000 + 18000, 20000));
    }
}
