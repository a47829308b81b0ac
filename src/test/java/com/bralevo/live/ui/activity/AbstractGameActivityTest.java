/*
 * Exercises features every game screen shares: the header, video, settings, help and history,
 * chat, tips, the back button, issue reports and server dialogs. Most tests use dealer Sam's Hi-Lo
 * table, and some use Roulette and Blackjack tables. Tests open a table with openTable or
 * openHiLo, press views either by performClick or by tapping window coordinates with tapOnScreen,
 * and poll with driver.runUntil until the app's asynchronous work shows a result. Server events
 * are injected as JSON pushed through the live1 server or as protocol messages built and pushed
 * through the live2 server. Results are read back from the test server's accounts, reports and
 * video statistics.
 */
package com.bralevo.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AppDriver;
import standin.LiveAppTest;

/** The jobs every game screen offers, run on the Hi-Lo table of dealer Sam. */
public class AbstractGameActivityTest extends LiveAppTest {

    /** The stand-in media player plays the app's sound resources (Robolectric knows none by default). */
    @org.junit.Before
    public void playSounds() {
        // Every media source gets an empty MediaInfo, so preparing the app's sounds does not fail.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    private Activity openHiLo() {
        Activity game = openTable("Hi-Lo", "Sam");
        // The screen class's simple name is the failure message, which names whatever screen
        // opened instead.
        assertTrue(game.getClass().getSimpleName(), game instanceof AbstractGameActivity);
        return game;
    }

    private static boolean dialogShows(String text) {
        // A substring match on the collected dialog text, so a text also matches inside a longer
        // message.
        return AppDriver.dialogText().toString().contains(text);
    }

    /**
     * The header shows the dealer message within its height, the server time and the balance, which a chip on
     * the desk takes from.
     */
    @Test
    public void gameScreenShowsTheDealerMessageTipAndChipPanel() {
        Activity game = openHiLo();
        assertTrue(driver.runUntil(a -> text(a, R.id.dealer_message_nl).startsWith("Sam: Place your bets"), 10000));
        android.widget.TextView message = game.findViewById(R.id.dealer_message_nl);
        // The message must fit in at most two lines and end within 48 dp of its parent's top,
        // converted to pixels with the screen density; at density 2, for example, the bottom may
        // be at most 96 px.
        assertTrue(message.getLineCount() + " lines", message.getLineCount() <= 2 && message.getBottom() <= 48 * game.getResources().getDisplayMetrics().density);
        assertTrue(AppDriver.visibleText(decor(game)).containsAll(java.util.Arrays.asList("Tip", "Bet all", "Confirm")));
        // Expects a date and time of the form yyyy-MM-dd HH:mm:ss followed by GMT.
        assertTrue(text(game, R.id.server_time), text(game, R.id.server_time).matches("Server time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d GMT"));
        // The account starts with 500000 cents, shown as €5,000; one chip placed on the RED spot
        // must bring the shown balance down to €4,999.
        assertEquals("€5,000", text(game, R.id.balance_text));
        tapHiloSpot(game, com.bralevo.live.hilo.bets.HiloTablePosition.RED);
        assertTrue(text(game, R.id.balance_text), driver.runUntil(a -> "€4,999".equals(text(a, R.id.balance_text)), 5000));
    }

    @Test
    public void videoRetriesAStreamThatFailsThenPlaysTheNextAndReportsStatistics() {
        // The standin.brokenStream property is set only for this test and cleared in finally, so
        // later tests in the same JVM do not inherit it.
        System.setProperty("standin.brokenStream", "true");
        try {
            Activity game = openHiLo();
            tv.danmaku.ijk.media.sample.widget.media.IjkVideoView video =
                    (tv.danmaku.ijk.media.sample.widget.media.IjkVideoView) game.findViewById(R.id.video_parent);
            // The video address must point at the test server's HTTP port before the test waits
            // for playback and statistics.
            assertTrue(driver.runUntil(a -> video.getMrl() != null && video.getMrl().toString().contains(":" + server.httpPort + "/"), 10000));
            assertTrue(driver.runUntil(a -> com.bralevo.live.logic.GameContext.getInstance().isVideoPlaying(), 10000));
            // At least one statistics report must reach the web server once video plays.
            assertTrue(driver.runUntil(a -> server.getWebServer().videoStats.size() >= 1, 10000));
        } finally {
            System.clearProperty("standin.brokenStream");
        }
    }

    @Test
    public void rouletteVideoPlaysAndTheDoubleBallTableSwitchesToItsSecondCamera() {
        Activity game = openTable("Roulette", "Lena");
        tv.danmaku.ijk.media.sample.widget.media.IjkVideoView video =
                (tv.danmaku.ijk.media.sample.widget.media.IjkVideoView) game.findViewById(R.id.video_parent);
        assertTrue(driver.runUntil(a -> com.bralevo.live.logic.GameContext.getInstance().isVideoPlaying()
                && String.valueOf(video.getMrl()).contains("/103_mobile_360p_new?"), 15000));
        // Tapping the video frame must make the switch-camera button shown, which the next line
        // asserts.
        game.findViewById(R.id.video_frame).performClick();
        View camera = game.findViewById(R.id.switch_camera_button_internal);
        assertTrue(camera.isShown());
        camera.performClick();
        assertTrue(String.valueOf(video.getMrl()), driver.runUntil(a -> com.bralevo.live.logic.GameContext.getInstance().isVideoPlaying()
                && String.valueOf(video.getMrl()).contains("/103_mobile_360p_full_new?"), 15000));
    }

    @Test
    public void settingsSwitchIsSavedForTheNextTime() {
        Activity game = openHiLo();
        game.findViewById(R.id.settings_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("Volume"), 5000));
        // Reads the saved value before the toggle, so the test passes whichever value was stored;
        // true is the default when nothing is saved.
        boolean before = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.immersive_mode", true);
        // The switch is found by its content description, not by id.
        View toggle = findByDescription(AppDriver.topDialog(), "immersive_mode_switcher");
        toggle.performClick();
        driver.idle();
        assertEquals(!before, CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.immersive_mode", true));
    }

    @Test
    public void helpAndHistoryOpenFromTheMenu() {
        Activity game = openHiLo();
        game.findViewById(R.id.help_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("Rules"), 5000));
        AppDriver.topDialog().dismiss();
        game.findViewById(R.id.history_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("Statistics"), 5000));
    }

    /** The chat on Hi-Lo (phone), from the header's chat button. */
    @Test
    public void chatMessageGoesToTheTableAndComesBackInTheList() {
        Activity game = openHiLo();
        tapChatButton(game);
        chatSendsTwoLinesAndCloses(game);
    }

    /** The chat on blackjack (portrait tablet), seated, as a watcher can't chat. */
    @Test
    @Config(qualifiers = "sw720dp-w720dp-h1280dp-port")
    public void blackjackChatSendsFromASeat() {
        Activity game = openTable("Blackjack", "Tom");
        // A watcher cannot chat, so the test first takes seat 2 and waits until that seat's leave
        // control shows.
        assertTrue("seats on the desk", driver.runUntil(a -> BlackjackActivityTest.shown(a, "sit_2"), 10000));
        tapOnScreen(game, BlackjackActivityTest.find(game, "sit_2"));
        assertTrue("my seat", driver.runUntil(a -> BlackjackActivityTest.shown(a, "leave_2"), 10000));
        tapChatButton(game);
        chatSendsTwoLinesAndCloses(game);
    }

    /** Taps the chat button through the window until the chat opens: the first tap may only show the chat tooltip. */
    private void tapChatButton(Activity game) {
        View button = game.findViewById(R.id.chat_button);
        assertTrue("the chat button", driver.runUntil(a -> onScreen(button), 10000));
        tapOnScreen(game, button);
        // If the chat field does not show within 2000, the first tap is taken to have shown only
        // the tooltip, and one more tap follows.
        if (!driver.runUntil(a -> a.findViewById(R.id.chat_edit).isShown(), 2000)) {
            tapOnScreen(game, button);
        }
    }

    /**
     * The open chat, tapped through the window: two lines sent with Send show whole in the list as "Nick: text",
     * the field empties, and Close closes the chat.
     */
    private void chatSendsTwoLinesAndCloses(Activity game) {
        EditText field = game.findViewById(R.id.chat_edit);
        assertTrue("the chat opens", driver.runUntil(a -> onScreen(field), 5000));
        View send = game.findViewById(R.id.send_button);
        View close = game.findViewById(R.id.close_button);
        assertTrue("Send and Close", onScreen(send) && onScreen(close));
        // The first line has leading, trailing and repeated spaces; the expected row trims and
        // collapses them, so "  good   luck " must show as "Player One: good luck".
        for (String line : new String[] {"  good   luck ", "nice table"}) {
            field.setText(line);
            tapOnScreen(game, send);
            String shown = "Player One: " + line.trim().replaceAll(" +", " ");
            assertTrue(shown, driver.runUntil(a -> chatShows(a, shown), 5000));
            // The field must be empty after each send, before the next line is typed.
            assertEquals("", field.getText().toString());
        }
        tapOnScreen(game, close);
        assertTrue("the chat closes", driver.runUntil(a -> !field.isShown(), 5000));
    }

    /** Whether the chat list shows the line whole, within the list and the window. */
    private static boolean chatShows(Activity activity, String line) {
        android.widget.ListView list = activity.findViewById(R.id.chat_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView row = list.getChildAt(i).findViewById(R.id.chat_message);
            // A row counts only when its text matches the whole line, it is shown, and its top and
            // bottom lie within the list's height, so a row cut off at the list's edge does not
            // count.
            if (line.equals(row.getText().toString()) && onScreen(row)
                    && list.getChildAt(i).getTop() >= 0 && list.getChildAt(i).getBottom() <= list.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tipIsSentAndTakenFromTheBalance() {
        Activity game = openHiLo();
        assertTrue(driver.runUntil(a -> a.findViewById(R.id.dealer_tips).isShown(), 5000));
        tapTipChip(game, 100);
        // A 100-cent tip leaves player1's server balance at 500000 - 100.
        assertTrue(driver.runUntil(a -> server.findAccount("player1").getBalance() == 500000 - 100, 5000));
    }

    @Test
    public void tipAboveTheBalanceIsRefusedBeforeItIsSent() {
        // Logs in as player2, whose balance of 500 is below the 1000 tip, and opens the table by
        // tapping the Hi-Lo and Sam texts.
        startApp("player2", "secret2");
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 30000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Hi-Lo"), 10000));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Sam"), 10000));
        assertTrue(driver.runUntil(a -> a instanceof AbstractGameActivity && a.findViewById(R.id.dealer_tips).isShown(), 30000));
        tapTipChip(driver.current(), 1000);
        assertTrue(driver.runUntil(a -> dialogShows(a.getString(R.string.message_error_insufficient_balance_for_tip)), 5000));
        // The server balance stays at 500, so nothing was taken for the refused tip.
        assertEquals(500, server.findAccount("player2").getBalance());
    }

    @Test
    public void backTwiceLeavesTheTableForTheLobby() {
        Activity game = openHiLo();
        game.onBackPressed();
        driver.idle();
        // The first back press leaves the game screen current; only the second leads to the lobby.
        assertTrue(game == driver.current());
        game.onBackPressed();
        assertTrue(driver.runUntilActivity(LobbyActivity.class, 5000));
    }

    @Test
    public void issueReportOffersTheServersCategoriesAndSendsTheReport() {
        Activity game = openHiLo();
        game.findViewById(R.id.issue_report_button).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("Video"), 5000));
        pickIssue("Video");
        pickIssue("No picture");
        ((EditText) AppDriver.topDialog().findViewById(R.id.issue_description)).setText("black screen");
        AppDriver.topDialog().findViewById(R.id.issue_report_submit).performClick();
        assertTrue(driver.runUntil(a -> !server.getLive1Server().reports.isEmpty(), 5000));
        assertTrue(driver.runUntil(a -> dialogShows("Thank you for your report"), 5000));
        String report = server.getLive1Server().reports.get(0);
        // Picking Video and then No picture must send the subcategory's code 11 along with the
        // typed description.
        assertTrue(report, report.contains("\"code\":11") && report.contains("black screen"));
    }

    /** An issue report on a form without a message: a category with no subcategories, marked and submitted, is sent and thanked for. */
    @Test
    public void issueReportWithoutMessageSendsAMarkedTopCategoryAndThanks() {
        openHiLo();
        // The pushed form has freeText false, so the dialog has no message field; Other (code 3)
        // has no subcategories, unlike Video.
        server.getLive1Server().push("player1", "{\"type\":\"reportIssueData\",\"freeText\":false,\"items\":["
                + "{\"type\":\"item\",\"code\":1,\"name\":\"Video\",\"items\":[{\"type\":\"item\",\"code\":11,\"name\":\"No picture\"}]},"
                + "{\"type\":\"item\",\"code\":3,\"name\":\"Other\"}]}");
        assertTrue(driver.runUntil(a -> dialogShows("Other"), 5000));
        pickIssue("Other");
        android.app.Dialog dialog = AppDriver.topDialog();
        View submit = dialog.findViewById(R.id.issue_report_submit);
        assertTrue("submit", driver.runUntil(a -> onScreen(submit), 5000));
        // Taps the centre of the submit button through the dialog's decor view in window
        // coordinates, not with performClick, so the press goes through touch handling as a
        // finger's would.
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        tap(dialog.getWindow().getDecorView(), at[0] + submit.getWidth() / 2f, at[1] + submit.getHeight() / 2f);
        assertTrue(driver.runUntil(a -> !server.getLive1Server().reports.isEmpty(), 5000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("Thank you for your report"), 5000));
        String report = server.getLive1Server().reports.get(0);
        // The report must carry the top category's code 3.
        assertTrue(report, report.contains("\"code\":3"));
    }

    /** Taps the category row of the issue-report list that shows the text. */
    private void pickIssue(String text) {
        android.widget.ListView list = (android.widget.ListView) AppDriver.topDialog().findViewById(R.id.list_error_types);
        // Lets the list lay out its rows before the search; getChildCount counts only rows that
        // exist as views.
        driver.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleText(list.getChildAt(i)).contains(text)) {
                // Passing the row, its position and its id fires the list's item click listener as
                // a tap on that row would.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                driver.idle();
                return;
            }
        }
        // Fails with the list's visible texts when no row shows the text.
        throw new AssertionError(text + " not in " + AppDriver.visibleText(list));
    }

    @Test
    public void serverMessageIsShownInADialog() {
        Activity game = openHiLo();
        server.getLive1Server().push("player1", "{\"type\":\"showMessage\",\"message\":\"The table closes in 5 minutes\"}");
        assertTrue(driver.runUntil(a -> dialogShows("The table closes in 5 minutes"), 5000));
    }

    @Test
    public void bonusDialogFromTheServerIsShownUntilTheServerClosesIt() {
        openHiLo();
        // A BONUSES dialog with dialog id b1 and action id a7; the CloseDialogNotification pushed
        // below uses the same action id a7 to close it.
        server.getLive2Server().push("player1", new com.bralevo.live.proto.user.ShowDialogNotification.Builder()
                .type(com.bralevo.live.proto.user.ShowDialogNotification.Type.BONUSES).dialogId("b1").actionId("a7")
                .message("You received 10 free chips")
                .bonusDialog(new com.bralevo.live.proto.user.ShowDialogNotification.BonusDialog.Builder()
                        .dialogType(com.bralevo.live.proto.user.ShowDialogNotification.BonusDialog.DialogType.MESSAGE).build())
                .build());
        assertTrue(driver.runUntil(a -> dialogShows("You received 10 free chips"), 5000));
        server.getLive2Server().push("player1", new com.bralevo.live.proto.user.CloseDialogNotification.Builder().actionId("a7").build());
        assertTrue(driver.runUntil(a -> !dialogShows("You received 10 free chips"), 5000));
    }

    /** A server dialog on show when the game screen is made anew (a configuration change) is on show again after it. */
    @Test
    public void bonusDialogIsShownAgainWhenTheGameScreenIsRecreated() {
        Activity game = openHiLo();
        server.getLive2Server().push("player1", new com.bralevo.live.proto.user.ShowDialogNotification.Builder()
                .type(com.bralevo.live.proto.user.ShowDialogNotification.Type.BONUSES).dialogId("b2").actionId("a8")
                .message("You received 20 free chips")
                .bonusDialog(new com.bralevo.live.proto.user.ShowDialogNotification.BonusDialog.Builder()
                        .dialogType(com.bralevo.live.proto.user.ShowDialogNotification.BonusDialog.DialogType.MESSAGE).build())
                .build());
        assertTrue(driver.runUntil(a -> dialogShows("You received 20 free chips"), 5000));
        // recreate rebuilds the activity as a configuration change does; the new instance must be
        // drawn and must show the same dialog again within 1000.
        game.recreate();
        assertTrue(driver.runUntil(a -> a != game && drawn(a), 5000));
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> dialogShows("You received 20 free chips"), 1000));
    }

    /** The chat on roulette (landscape tablet), whose screen has no chat button: the chat opens from the game menu in the drawer. */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void rouletteChatOpensFromTheGameMenu() {
        Activity game = openTable("Roulette", "Anna");
        openGameMenuItem(game, "Chat");
        chatSendsTwoLinesAndCloses(game);
    }

    /** The tip on roulette: the tip dialog from the game menu sends the chip it offers. */
    @Test
    public void rouletteTipIsSentFromTheGameMenu() {
        Activity game = openTable("Roulette", "Anna");
        openGameMenuItem(game, "Tip the dealer");
        // Waits until the top dialog exists and has its positive button, the chip the tip dialog
        // offers.
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() != null && AppDriver.topDialog().findViewById(R.id.button_positive) != null, 5000));
        AppDriver.topDialog().findViewById(R.id.button_positive).performClick();
        assertTrue(driver.runUntil(a -> server.findAccount("player1").getBalance() == 500000 - 100, 5000));
    }

    /** The thanks toast hides itself on time while the app is in the background, without a crash. */
    @Test
    public void tipThanksToastHidesWhileTheAppIsInTheBackground() {
        Activity game = openTable("Roulette", "Anna");
        openGameMenuItem(game, "Tip the dealer");
        assertTrue(driver.runUntil(a -> AppDriver.topDialog() != null && AppDriver.topDialog().findViewById(R.id.button_positive) != null, 5000));
        AppDriver.topDialog().findViewById(R.id.button_positive).performClick();
        assertTrue(driver.runUntil(a -> dialogShows("Thank you for your tip!"), 5000));
        // Reads the activity controller from a private field of the activity's shadow, so the test
        // can move the activity through its lifecycle.
        org.robolectric.android.controller.ActivityController<?> screen = org.robolectric.util.ReflectionHelpers.getField(shadowOf(game), "controller");
        // Pauses the activity, saves its state and stops it, as moving to the background does.
        screen.pause().saveInstanceState(new android.os.Bundle()).stop();
        // The condition is never true, so this call runs the app for the toast's auto-hide delay
        // plus 500 while the activity is stopped; its result is ignored on purpose.
        driver.runUntil(a -> false, com.bralevo.live.ui.dialogs.ToastDialogFragment.DELAY_AUTO_HIDE + 500);
        screen.restart().resume();
        // Back in the foreground, the thanks toast must already be hidden.
        assertTrue(driver.runUntil(a -> !dialogShows("Thank you for your tip!"), 2000));
    }

    /** Opens the game menu with the menu button and taps the item, as a person would. */
    private void openGameMenuItem(Activity game, String item) {
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) game.findViewById(R.id.drawer);
        assertTrue(driver.runUntil(a -> a.findViewById(R.id.menu_button).isShown(), 10000));
        game.findViewById(R.id.menu_button).performClick();
        // Waits until the screen is drawn and the drawer is open at the start edge before looking
        // for the item.
        assertTrue("the menu opens", driver.runUntil(a -> drawn(a) && drawer.isDrawerOpen(android.view.Gravity.START), 5000));
        assertTrue(item, driver.runUntil(a -> driver.clickText(drawer, item), 5000));
    }

    /** Opens the tip panel and taps the chip of the amount (cents). */
    static void tapTipChip(Activity game, long amount) {
        game.findViewById(R.id.dealer_tips).performClick();
        // The tip panel is the latest popup window; idling the main looper lets its content be
        // built before the search.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Chips carry their amount as the view tag; the long is boxed as a Long, so a chip tagged
        // with an Integer would not match.
        View chip = findByTag(popup.getContentView(), amount);
        assertTrue("chip " + amount, chip != null);
        chip.performClick();
    }

    /**
     * A depth-first search that checks the view itself before its children and returns the first
     * view whose tag equals the given one, or null when none does.
     */
    static View findByTag(View view, Object tag) {
        // Calls equals on the given tag, so that tag must not be null; a view without a tag just
        // fails to match.
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findByDescription(android.app.Dialog dialog, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_CONTENT_DESCRIPTION collects views whose content
        // description contains the text, ignoring case; the first one found is returned, or null
        // when there is none.
        dialog.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
