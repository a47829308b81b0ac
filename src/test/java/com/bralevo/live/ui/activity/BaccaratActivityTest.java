/*
 * Drives the mini baccarat table screen in landscape under Robolectric against the test server,
 * using the driver, server, openTable and decor inherited from LiveAppTest. Each test sets server
 * table data first where timing, history or squeeze matters, opens the table, then taps views and
 * polls with driver.runUntil until a state holds or the time limit fails the assertion. The
 * helpers context and bets reread the baccarat context from the GameContext singleton on each
 * call, so they see whatever the activity currently uses. Server settings read at join must be set
 * before openBaccarat; nineSpots changes pauseSeconds only after the stake is taken.
 */
package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.BaccaratStatistics;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;
import com.bralevo.live.baccarat.ui.views.BaccaratSimpleDropRect;
import com.bralevo.live.baccarat.ui.views.ScoreCardView;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** A phone held sideways, as the app locks it (Utils.lockScreenOrientation). */
@Config(qualifiers = "+land")
public class BaccaratActivityTest extends LiveAppTest {

    /** The chip and cash sounds: Robolectric's player plays any raw resource it is given. */
    @Before
    public void playSounds() {
        // Runs before each test and gives every data source a default MediaInfo, so the chip and
        // cash sounds can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The cast holds only while the context registered for GameType.BaccaratMini is a
     * BaccaratContext.
     */
    private static BaccaratContext context() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    private static BCRBetManager bets() {
        return context().getBetManager();
    }

    /**
     * "Baccarat" is the lobby category and "Mia" the table; the message prints the activity
     * actually opened when it is not a BaccaratActivity.
     */
    private BaccaratActivity openBaccarat() {
        Activity table = openTable("Baccarat", "Mia");
        assertTrue(String.valueOf(table), table instanceof BaccaratActivity);
        return (BaccaratActivity) table;
    }

    private void awaitBetting() {
        // Waits up to 15 s; tests that place chips call it first, since taps outside betting time
        // are not expected to stake.
        assertTrue("betting opens", driver.runUntil(a -> bets().isBettingTime(), 15000));
    }

    /** Taps the desk in the middle of the spot, as a finger would. */
    private void tap(Activity activity, BaccaratPlayerPosition position) {
        // The place's rectangle is used as coordinates on bet_desk_overlay, and its exact center
        // is tapped there.
        Rect r = bets().getPlacesList().findByType(position).getArea().getRect();
        tap(activity.findViewById(R.id.bet_desk_overlay), r.exactCenterX(), r.exactCenterY());
    }

    /** Taps the squeeze desk on the word a spot shows. */
    private void tapWord(Activity activity, String word) {
        // Finds the spot whose name label begins with the word on its own first line, e.g.
        // "Perfect pair" followed by a newline.
        ViewGroup desk = (ViewGroup) activity.findViewById(R.id.bet_desk_overlay);
        for (int i = 0; i < desk.getChildCount(); i++) {
            View spot = desk.getChildAt(i);
            TextView name = (TextView) spot.findViewById(R.id.sm_position_name);
            if (name != null && name.getText().toString().startsWith(word + "\n")) {
                // The tap point adds the spot's offset to the label's offset to get the label's
                // center in desk coordinates; a spot at left 100 with a label at left 20 and width
                // 60 gives x 150.
                tap(desk, spot.getLeft() + name.getLeft() + name.getWidth() / 2f, spot.getTop() + name.getTop() + name.getHeight() / 2f);
                return;
            }
        }
        // No matching spot fails the test with the word as the message.
        throw new AssertionError(word);
    }

    @Test
    public void nineSpotsConfirmedAreStakedDealtAndPaidAsTheServerPays() {
        BaccaratActivity activity = openBaccarat();
        awaitBetting();
        for (BaccaratPlayerPosition position : BaccaratPlayerPosition.values()) {
            tap(activity, position);
        }
        // Nine positions were tapped once each, so the total of 900 holds when each tap adds 100.
        assertEquals(900, bets().getSum().getTotalValue());
        assertTrue(driver.clickText(decor(activity), "Confirm"));
        // 500000 is player1's starting balance; the wait passes once the server has taken exactly
        // the 900 confirmed.
        assertTrue("the server takes the stake", driver.runUntil(a -> server.findAccount("player1").getBalance() == 500000 - 900, 5000));
        // a real table pauses longer after the result than the client holds back the video's events
        server.data.pauseSeconds = 4;
        assertTrue("the cards are shown", driver.runUntil(
                a -> a.findViewById(R.id.cards_overlay_container).getVisibility() == View.VISIBLE, 10000));
        assertTrue("the round is recorded", driver.runUntil(a -> context().getDetailedHistory().size() == 1, 20000));
        // The win is read from the client's recorded round, and the server balance must end at the
        // stake's debit plus this amount.
        long win = context().getDetailedHistory().get(0).getWinAmount().getTotalValue();
        assertTrue("the server pays what the client shows", driver.runUntil(
                a -> server.findAccount("player1").getBalance() == 500000 - 900 + win, 5000));
        // Table 301 is the one opened as Mia; the client's road must hold as many rounds as the
        // server's history for it.
        assertEquals(server.findTable(301).history.size(), context().getHistory().size());

        activity.findViewById(R.id.history_button).performClick();
        driver.idle();
        List<String> history = AppDriver.dialogText();
        // The 900 stake shows as €9 and the 500000 balance as €5K, so amounts are in hundredths of
        // a euro.
        assertTrue(history.toString(), history.contains("€9") && history.contains("Start balance: €5K"));
    }

    @Test
    public void undoTakesBackTheLastChipAndNothingIsStaked() {
        BaccaratActivity activity = openBaccarat();
        awaitBetting();
        tap(activity, BaccaratPlayerPosition.PLAYER);
        tap(activity, BaccaratPlayerPosition.TIE);
        // the first tap only explains the button
        assertTrue(driver.clickText(decor(activity), "Undo"));
        // Still 200 after the first Undo, since that click only explains the button.
        assertEquals(200, bets().getSum().getTotalValue());
        assertTrue(driver.clickText(decor(activity), "Undo"));
        // The second Undo removes the last chip, the one on TIE, leaving PLAYER's 100.
        assertEquals(100, bets().getSum().getTotalValue());
        assertTrue(!bets().getBetsHistory().getTotal().has(BaccaratPlayerPosition.TIE));
        assertTrue(driver.clickText(decor(activity), "Undo"));
        assertTrue(bets().getSum().isZero());
        // With nothing confirmed the round closes and the server balance stays at the starting
        // 500000.
        assertTrue("the round ends", driver.runUntil(a -> !bets().isBettingTime(), 10000));
        assertEquals(500000, server.findAccount("player1").getBalance());
    }

    @Test
    public void tappedScorecardEnlargesAndATapOnItShrinksItAgain() {
        BaccaratActivity activity = openBaccarat();
        activity.findViewById(R.id.big_road).performClick();
        assertEquals(R.id.big_road, context().getMaximizedScorecard());
        ScoreCardView big = (ScoreCardView) activity.findViewById(R.id.big_road);
        // The big road view stays attached and no separate maximized_scorecard view exists, so the
        // enlargement happens on the same view.
        assertTrue("the enlarged view shows the big road", big.getParent() != null && activity.findViewById(R.id.maximized_scorecard) == null);
        big.performClick();
        assertEquals(BaccaratContext.NO_SCORECARD_SELECTED, context().getMaximizedScorecard());
        // After shrinking, the bead road is in the hierarchy again.
        assertTrue(activity.findViewById(R.id.bead_road) != null);
    }

    /**
     * The Simple button, tapped through the window, turns simple mode on (the simple desk) and off; on the simple desk
     * Stop stops the video, Play starts it again, and a tap on the video shows Stop without placing a chip.
     */
    @Test
    public void simpleModeButtonTurnsTheSimpleDeskOnAndOff() {
        BaccaratActivity activity = openBaccarat();
        // Before the tap the full desk is shown: the button is on screen and player_banker is
        // absent.
        assertTrue("the button", driver.runUntil(a -> onScreen(a.findViewById(R.id.simple_mode_button_novideo)), 5000) && activity.findViewById(R.id.player_banker) == null);
        // Taps through the window at the view's screen position rather than calling performClick,
        // so the view has to be visible and on top.
        tapOnScreen(activity, activity.findViewById(R.id.simple_mode_button_novideo));
        assertTrue("the simple desk", driver.runUntil(a -> onScreen(a.findViewById(R.id.player_banker)), 5000));
        assertTrue("Stop on entering", onScreen(activity.findViewById(R.id.stop_video_btn)));
        tapOnScreen(activity, activity.findViewById(R.id.stop_video_btn));
        assertTrue("the video stops", driver.runUntil(a -> !GameContext.getInstance().isVideoPlaying() && onScreen(a.findViewById(R.id.play_video_btn)), 5000));
        tapOnScreen(activity, activity.findViewById(R.id.play_video_btn));
        assertTrue("the video plays", driver.runUntil(a -> GameContext.getInstance().isVideoPlaying(), 5000));
        awaitBetting();
        // A tap on the video frame during betting time must not reach the desk: the check below
        // requires a zero stake.
        tapOnScreen(activity, activity.findViewById(R.id.sm_video_frame));
        assertTrue("Stop, no chip", onScreen(activity.findViewById(R.id.stop_video_btn)) && bets().getSum().isZero());
        tapOnScreen(activity, activity.findViewById(R.id.simple_mode_button_novideo));
        // The second tap on the same button brings back the full desk without player_banker.
        assertTrue("the full desk", driver.runUntil(a -> a.findViewById(R.id.player_banker) == null && onScreen(a.findViewById(R.id.simple_mode_button_novideo)), 5000));
    }

    @Test
    public void whatIfBankerBlinksABankerResultOnTheRoadsThenStops() {
        // no next result while the preview runs
        server.data.pauseSeconds = 12;
        BaccaratActivity activity = openBaccarat();
        // the rounds the table played before the join
        int shoe = server.findTable(301).history.size();
        // Waits for one round beyond those played before the join.
        assertTrue("a round is played", driver.runUntil(a -> context().getHistory().size() == shoe + 1, 20000));
        activity.findViewById(R.id.bcr_stats_radio_button_banker).performClick();
        // The banker preview adds one BANKER entry after the real ones, giving shoe + 2 entries
        // within 2 s.
        assertTrue("the banker result is shown", driver.runUntil(a -> context().getHistory().size() == shoe + 2
                && context().getHistory().get(shoe + 1).getState() == BcrHandState.BANKER, 2000));
        // pauseSeconds of 12 keeps the next real result away, so a return to shoe + 1 entries with
        // the radio button cleared can only mean the preview ended.
        assertTrue("the preview ends", driver.runUntil(a -> context().getHistory().size() == shoe + 1
                && !((RadioButton) a.findViewById(R.id.bcr_stats_radio_button_banker)).isChecked(), 10000));
    }

    @Test
    public void squeezeTableShowsTheTableBetsOnTheMainSpots() {
        server.findTable(301).squeeze = true;
        // my bets alone on the table
        server.findTable(301).others.clear();
        // a real table pauses longer after the result than the client holds back the video's events
        server.data.pauseSeconds = 4;
        BaccaratActivity activity = openBaccarat();
        // A squeeze table opens on the simple desk, so the wait also requires player_banker.
        assertTrue(driver.runUntil(a -> context().isSqueezeEnabled() && a.findViewById(R.id.player_banker) != null, 5000));
        awaitBetting();
        tap(driver.current(), BaccaratPlayerPosition.BANKER);
        tap(driver.current(), BaccaratPlayerPosition.BANKER);
        tapWord(driver.current(), "Perfect pair");
        assertTrue("the side spot takes the chip", bets().getBetsHistory().getTotal().has(BaccaratPlayerPosition.PERFECT_PAIR));
        assertTrue(driver.clickText(decor(driver.current()), "Confirm"));
        // With the other players cleared, the table's total is only the two banker taps, 200,
        // shown as €2.
        assertTrue("the table's bets are shown", driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("€2"), 10000));
        // Passes once the banker place holds at least two cards.
        assertTrue("the squeezed cards are shown", driver.runUntil(a -> bets().getPlacesList()
                .findByType(BaccaratPlayerPosition.BANKER).getPlayerCards().getCardsSize() >= 2, 10000));
    }

    /** The squeeze table's other players (data.json) bet each round; its main spots show how many bet and how much, with no bet of mine. */
    @Test
    public void otherPlayersBetsShowOnTheSpots() {
        server.findTable(302).opensAfterSeconds = null;
        openTable("Baccarat", "Nora");
        // up to three of them bet in a round, each at least the table's minimum
        assertTrue(driver.runUntil(a -> {
            int players = 0;
            ViewGroup desk = (ViewGroup) a.findViewById(R.id.bet_desk_overlay);
            // The desk may not exist yet while the table opens, so a null desk counts no players.
            for (int i = 0; desk != null && i < desk.getChildCount(); i++) {
                View spot = desk.getChildAt(i);
                if (spot instanceof BaccaratSimpleDropRect && BaccaratPlayerPosition.MAIN_PLACES.contains(((BaccaratSimpleDropRect) spot).getPlaceType())) {
                    int count = Integer.parseInt(((TextView) spot.findViewById(R.id.sm_num_players)).getText().toString());
                    String total = ((TextView) spot.findViewById(R.id.sm_total_sum)).getText().toString();
                    if ((count > 0) == total.equals("€0")) return false;
                    players += count;
                }
            }
            return players > 0 && players <= 3;
        }, 15000));
        // Other players' bets must not enter the local bet sum.
        assertTrue(bets().getSum().isZero());
    }

    @Test
    public void shoeChangeClearsTheRoads() {
        server.findTable(301).shoeCards = 1;
        // the dealer changes the shoe after the video has shown the round
        server.data.pauseSeconds = 4;
        openBaccarat();
        int shoe = server.findTable(301).history.size();
        assertTrue("a round is played", driver.runUntil(a -> context().getHistory().size() == shoe + 1, 20000));
        // After the played round the road must empty, within 15 s.
        assertTrue("the new shoe starts empty roads", driver.runUntil(a -> context().getHistory().size() == 0, 15000));
    }

    @Test
    public void joinShowsTheRoadsOfTheShoeSoFar() {
        // player 8, banker 7, tie 5: packed two bytes each as the lobby and join carry them, after the rounds the table played
        List<Integer> shoe = server.findTable(301).history;
        int played = shoe.size();
        shoe.addAll(Arrays.asList(0x800, 0x704, 0x508));
        openBaccarat();
        // The join must deliver the rounds played before plus the three appended ones.
        assertTrue(driver.runUntil(a -> context().getHistory().size() == shoe.size(), 5000));
        assertEquals(BcrHandState.PLAYER, context().getHistory().get(played).getState());
        assertEquals(BcrHandState.TIE, context().getHistory().get(played + 2).getState());
        BaccaratStatistics stats = context().getHistory().getStatistics();
        assertEquals(shoe.size(), stats.getTotal());
        // The mask keeps bits 2 and 3: 0x704 & 0xC is 0x4, while 0x800 gives 0 and 0x508 gives
        // 0x8, so the filter counts the banker results across the whole shoe.
        assertEquals(shoe.stream().filter(v -> (v & 0xC) == 0x4).count(), stats.banker);
    }

    /** A shoe that opens with a tie: the big road marks the tie on the first result's cell instead of a column of its own. */
    @Test
    public void leadingTieGoesOnTheFirstResultOfTheBigRoad() {
        // tie 5, then player 8 and banker 7
        List<Integer> shoe = server.findTable(301).history;
        // Cleared so the tie is the shoe's first result.
        shoe.clear();
        shoe.addAll(Arrays.asList(0x508, 0x800, 0x704));
        openBaccarat();
        assertTrue(driver.runUntil(a -> context().getHistory().size() >= shoe.size(), 5000));
        int[][] bigRoad = context().getHistory().getScoreCard().getScoreCardByType(BCRScoreCard.BIG_ROAD);
        // The first cell carries BLUE for the player result plus TIE_MASK for the leading tie.
        assertEquals(BCRScoreCard.ScoreCardColor.BLUE.code + BCRScoreCard.TIE_MASK, bigRoad[0][0]);
        // The banker result sits in the next cell, bigRoad[0][1], so the tie took no cell of its
        // own.
        assertEquals(BCRScoreCard.ScoreCardColor.RED.code, bigRoad[0][1]);
    }
}
