/*
 * Exercises the lobby against both game servers. It checks the categories and table cells, and
 * that roulette and baccarat cells keep up with history the test server keeps adding. It also
 * checks that Live2 update notifications pushed down the socket add, change and remove cells, that
 * the limit picked with a cell's arrows is the one the table opens with, and that tables open and
 * close on timers set on the server. Helpers find a dealer's cell by walking the view tree, read
 * its roulette column and count the rounds its baccarat scorecard draws by catching canvas calls.
 * push needs a logged-in lobby, since it sends to the first open Live2 session.
 */
package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.proto.lobby.LobbyGameTableInfo;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.protocol.GameType;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import standin.AppDriver;
import standin.LiveAppTest;

/** The lobby's categories and table cells come from both servers and follow the Live2 lobby updates. */
public class FlashLobbyFragmentTest extends LiveAppTest {

    private List<String> screen() {
        return AppDriver.visibleText(decor(driver.current()));
    }

    /**
     * Takes one snapshot of the screen and is true only if every given text is in it; with no
     * texts it is true.
     */
    private boolean shows(String... texts) {
        List<String> shown = screen();
        for (String text : texts) {
            if (!shown.contains(text)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void showsTheCategoriesAndTheTablesOfBothServers() {
        loginToLobby();
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Roulette", "Blackjack", "Baccarat", "Hi-Lo", "Slots"), 10000));
        // a phone in landscape shows the categories first, then a category's tables
        assertTrue(driver.clickText(decor(driver.current()), "Roulette"));
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Anna", "Marie", "Lena", "€1 - €5K"), 10000));
        // the tables play from the server's start: Anna's cell shows her last numbers, the latest on top, and takes each new one
        List<Integer> spun = server.findTable(101).history;
        // The cell text must start with the latest number followed by a newline, so a latest "2"
        // does not match a column that starts with "21".
        assertTrue(driver.runUntil(a -> !spun.isEmpty() && road(a, "Anna").startsWith(spun.get(spun.size() - 1) + "\n"), 2000));
        // The count is kept so that the next wait proves a newer spin, not one already there at
        // login, reaches the cell.
        int spins = spun.size();
        assertTrue(driver.runUntil(a -> spun.size() > spins && road(a, "Anna").startsWith(spun.get(spun.size() - 1) + "\n"), 15000));
        assertTrue(driver.clickText(decor(driver.current()), "Back"));
        // Mia's scorecard holds the rounds of her shoe so far, and the next one
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Baccarat"), 5000));
        List<Integer> dealt = server.findTable(301).history;
        // The drawn count must equal the server's count: with 5 rounds dealt, the scorecard must
        // draw 5.
        assertTrue(driver.runUntil(a -> shows("Mia") && !dealt.isEmpty() && scorecard(a, "Mia") == dealt.size(), 5000));
        int rounds = dealt.size();
        assertTrue(driver.runUntil(a -> dealt.size() > rounds && scorecard(a, "Mia") == dealt.size(), 15000));
        assertTrue(driver.clickText(decor(driver.current()), "Back"));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 5000));
        // Tom's table comes from Live2, Eva's and Leo's from Live1; Leo's is full
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Tom", "Eva", "Leo", "Full", "€10 - €2,500"), 5000));
    }

    @Test
    public void followsTheServersUpdatesOfAddedChangedAndRemovedTables() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Blackjack"), 10000));
        assertTrue(driver.runUntil(a -> shows("Tom"), 5000));
        // This update has incremental set and carries only a new player count for the Live2 table.
        // The added table has incremental false and is described in full.
        LobbyGameTableInfo seated = new LobbyGameTableInfo.Builder().tableId(201L).physicalTableId(201L).incremental(true)
                .gameType(GameType.GAME_TYPE_BJ).playerCount(3).build();
        LobbyGameTableInfo added = new LobbyGameTableInfo.Builder().tableId(202L).physicalTableId(202L).incremental(false)
                .gameType(GameType.GAME_TYPE_BJ).name("Blackjack VIP").dealerName("Ivy").dealerImageUrl(server.baseUrl() + "/dealer/202.png")
                .language("en").playerCount(1).watchingEnabled(true).region(LobbyGameTableInfo.Region.REGION_EUROPE)
                .maxSeats(7).maxPlayerCount(7)
                .limits(Collections.singletonList(new LobbyGameTableInfo.BettingLimit.Builder().min(2000L).max(500000L).build())).build();
        // The addition and the update travel in one notification, so a single message must apply
        // both.
        push(new LobbyTablesUpdateNotification.Builder().added(Collections.singletonList(added))
                .updated(Collections.singletonList(seated)).build());
        // "3/7" is the updated table's new player count against its seats, and "1/7" belongs to
        // the added table.
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Tom", "3/7", "Ivy", "1/7"), 5000));

        // Taking the added table offline must remove its cell while the updated table keeps its
        // count.
        push(new LobbyTablesUpdateNotification.Builder().offlineTableId(Collections.singletonList(202L)).build());
        assertTrue(screen().toString(), driver.runUntil(a -> !screen().contains("Ivy"), 5000));
        assertTrue(shows("Tom", "3/7"));
    }

    @Test
    public void theLimitChosenInTheTablesCellIsTheOneTheTablePlays() {
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Roulette"), 10000));
        assertTrue(driver.runUntil(a -> shows("Anna"), 10000));
        // The same cell view is held across the taps below, so each check reads the cell as it is
        // after the last tap.
        android.view.View cell = cellOf(decor(driver.current()), "Anna");
        // the table's higher limit first; the arrows, tapped on screen, go round the table's two limits
        assertTrue(AppDriver.visibleText(cell).toString(), AppDriver.visibleText(cell).contains("€10 - €10K"));
        android.view.View left = cell.findViewById(com.bralevo.live.R.id.lobby_limit_arrow_left);
        android.view.View right = cell.findViewById(com.bralevo.live.R.id.lobby_limit_arrow_right);
        assertTrue("the arrows", onScreen(left) && onScreen(right));
        // The arrows are hit through their position on screen, which is why the test first asserts
        // that both arrows are on screen.
        tapOnScreen(driver.current(), right);
        assertTrue(AppDriver.visibleText(cell).toString(), AppDriver.visibleText(cell).contains("€1 - €5K"));
        tapOnScreen(driver.current(), left);
        assertTrue(AppDriver.visibleText(cell).toString(), AppDriver.visibleText(cell).contains("€10 - €10K"));
        // A second tap left from the first limit wraps round to the other one, since the table has
        // just two limits.
        tapOnScreen(driver.current(), left);
        assertTrue(AppDriver.visibleText(cell).toString(), AppDriver.visibleText(cell).contains("€1 - €5K"));
        tapOnScreen(driver.current(), cell.findViewById(com.bralevo.live.R.id.dealer_name));
        // Tapping the dealer's name opens the table; "€1 - €5,000" on the game screen shows that
        // the limit picked last in the cell is the one joined.
        assertTrue(driver.runUntil(a -> shows("Roulette", "€1 - €5,000"), 30000));
    }

    /** data.json gives Nora's table a time to open and Ray's a time to close; the lobby follows the server's clock. */
    @Test
    public void tablesOpenAndCloseOnTheServersClock() {
        // The timers are set before login, so the first table list the lobby gets already carries
        // them.
        server.findTable(302).opensAfterSeconds = 30;
        server.findTable(402).closesAfterSeconds = 30;
        loginToLobby();
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Baccarat"), 10000));
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Nora") && screen().stream().anyMatch(t -> t.startsWith("Opens in")), 10000));
        assertTrue(driver.clickText(decor(driver.current()), "Back"));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Hi-Lo"), 5000));
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Sam", "Ray"), 5000));
        // Waits up to 40 seconds, longer than the 30-second close timer, for the closing table to
        // leave the list while its neighbour stays.
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Sam") && !screen().contains("Ray"), 40000));
        assertTrue(driver.clickText(decor(driver.current()), "Back"));
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Baccarat"), 5000));
        // After the open timer has run out during the wait above, the countdown must be gone from
        // the cell.
        assertTrue(screen().toString(), driver.runUntil(a -> shows("Nora") && screen().stream().noneMatch(t -> t.startsWith("Opens in")), 5000));
    }

    /** The lobby cell of the dealer's table: the innermost view holding the dealer's name and the limits selector. */
    private static android.view.View cellOf(android.view.View view, String dealer) {
        // Children are searched before the view itself, so the innermost match wins over an outer
        // container whose findViewById would also find the name.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View cell = cellOf(((android.view.ViewGroup) view).getChildAt(i), dealer);
                if (cell != null) return cell;
            }
        }
        // A view counts only if it holds both the name and the limits selector and the name equals
        // the dealer exactly.
        android.widget.TextView name = view.findViewById(com.bralevo.live.R.id.dealer_name);
        return name != null && view.findViewById(com.bralevo.live.R.id.limits_wheel) != null
                && dealer.equals(String.valueOf(name.getText())) ? view : null;
    }

    /** The roulette numbers the dealer's lobby cell shows, one a line. */
    private static String road(android.app.Activity a, String dealer) {
        android.view.View cell = cellOf(decor(a), dealer);
        // An empty string when the cell is missing makes the startsWith checks fail instead of
        // throwing.
        return cell == null ? "" : String.valueOf(((android.widget.TextView) cell.findViewById(com.bralevo.live.R.id.rlt_history)).getText());
    }

    /**
     * The rounds the scorecard of the dealer's lobby cell draws (-1 when it is not shown): a marker a round, a tie's
     * line one more, a tie count that many.
     */
    private static int scorecard(android.app.Activity a, String dealer) {
        android.view.View cell = cellOf(decor(a), dealer);
        // The scorecard is looked up from the cell's parent, not from the cell itself.
        android.view.View view = cell == null ? null : ((android.view.View) cell.getParent()).findViewById(com.bralevo.live.R.id.bcr_history);
        if (view == null || !view.isShown()) return -1;
        // A one-element array, because the anonymous Canvas subclass can only capture effectively
        // final locals yet must add to the count.
        int[] rounds = {0};
        // The view draws onto a bitmap canvas of its own size whose overrides count calls instead
        // of painting.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                rounds[0]++;
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                // Only slanted lines count, which is the tie line; lines with equal x or equal y
                // at both ends are skipped.
                if (startX != stopX && startY != stopY) rounds[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                // A drawn number n adds n - 1, as its round's marker was already counted: a "3"
                // adds 2, so the marker and the number make 3 rounds.
                if (text.matches("\\d+")) rounds[0] += Integer.parseInt(text) - 1;
            }
        });
        return rounds[0];
    }

    private void push(LobbyTablesUpdateNotification notification) {
        // Fails at once when no Live2 session is open; otherwise the notification goes to the
        // first session.
        assertFalse(server.getLive2Server().getSessions().isEmpty());
        server.getLive2Server().getSessions().get(0).send(notification, "");
    }
}
