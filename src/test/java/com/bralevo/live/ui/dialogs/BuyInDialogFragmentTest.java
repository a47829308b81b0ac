/*
 * Checks the buy-in dialog that comes up when a table opens under the Italian regulation. It
 * covers what the dialog shows, the money moved from the account to the table session, and the
 * limits that refuse a top-up. A @Before step writes Regulation.ITALIAN into the app's config by
 * reflection before any table opens, and one test turns on the in-game regulation panel the same
 * way. Amounts are typed in euros, while the server's session and account fields count hundredths:
 * typing 50 gives broughtToTable 5000. The server's Live2 session that joined a table is read to
 * check what arrived.
 */
package com.bralevo.live.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.GameContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.AppDriver;
import standin.Live2Server;
import standin.LiveAppTest;

public class BuyInDialogFragmentTest extends LiveAppTest {

    /** Italian regulation, as the config asset would set it. */
    @Before
    public void italianRegulation() throws ReflectiveOperationException {
        Config.Regulations regulations = CommonApplication.getInstance().getConfig().regulations;
        // getField finds only public fields; the value is set on the app's own Regulations object,
        // which the app reads later.
        Field field = Config.Regulations.class.getField("regulation");
        field.setAccessible(true);
        field.set(regulations, Regulation.ITALIAN);
    }

    /**
     * Returns the first Live2 session that has a table. With none, it throws AssertionError so the
     * test fails with a clear message.
     */
    private Live2Server.Session tableSession() {
        for (Live2Server.Session session : server.getLive2Server().getSessions()) {
            if (session.table != null) {
                return session;
            }
        }
        throw new AssertionError("no table joined on the server");
    }

    /** Opens Anna's table; the buy-in dialog comes up with it. */
    private Dialog openBuyIn() {
        openTable("Roulette", "Anna");
        assertTrue(driver.runUntil(a -> buyInDialog() != null, 10000));
        return buyInDialog();
    }

    /** What a person reads: each balance after its label, worded buttons, a dialog as wide as meant. */
    private static void readable(Dialog dialog, String accountBalance, String sessionBalance) {
        java.util.List<String> texts = AppDriver.visibleText(dialog.getWindow().getDecorView());
        // indexOfSubList requires each label to be followed directly by its value, in this order.
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, java.util.Arrays.asList("Account balance:", accountBalance, "Session balance:", sessionBalance)) >= 0);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Participation code:", "Amount:", "Cancel", "Confirm")));
        // The dialog's width must equal the buy_in_dialog_width dimension in pixels.
        assertEquals(dialog.getContext().getResources().getDimensionPixelOffset(R.dimen.buy_in_dialog_width), dialog.getWindow().getDecorView().getWidth());
    }

    /** Types the amount key by key (the field takes one character at a time) and confirms. */
    private void type(Dialog dialog, String amount) {
        EditText field = (EditText) dialog.findViewById(R.id.buy_in_amount_value);
        for (char key : amount.toCharArray()) {
            // Appending one character at a time passes each key through the field separately.
            field.append(String.valueOf(key));
        }
        dialog.findViewById(R.id.buy_in_dialog_confirm).performClick();
        driver.idle();
    }

    /**
     * Returns the showing dialog that holds the confirm button, or null.
     */
    private static Dialog buyInDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.buy_in_dialog_confirm) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void moneyBroughtToTheTableOpensTheSessionAndShowsItsParticipationCode() {
        Dialog dialog = openBuyIn();
        readable(dialog, "€5.000", "€0");
        type(dialog, "50");
        Live2Server.Session session = tableSession();
        assertTrue(driver.runUntil(a -> AppDriver.dialogText().toString().contains("Participation code: ROP"), 10000));
        // Typing 50 brings 5000 to the table, and the participation code shown is the one the
        // session recorded.
        assertEquals(5000, session.broughtToTable);
        assertTrue(AppDriver.dialogText().toString(), AppDriver.dialogText().toString().contains(session.participationCode));
        assertEquals(null, buyInDialog());
        // the money moves from the account to the table session, whose money the header shows
        assertEquals(500000 - 5000, server.findAccount("player1").getBalance());
        assertTrue(driver.runUntil(a -> "€50".equals(text(a, R.id.balance_text)), 10000));
    }

    @Test
    public void aTopUpOverTheTableSessionLimitIsRefusedBeforeAnythingIsSent() {
        type(openBuyIn(), "600");
        Live2Server.Session session = tableSession();
        // Typing 600 brings 60000 and closes the dialog.
        assertTrue(driver.runUntil(a -> session.broughtToTable == 60000 && buyInDialog() == null, 10000));
        // the game menu's buy-in item
        android.app.Activity game = driver.current();
        game.findViewById(R.id.menu_button).performClick();
        // Clicks "Buy in" inside the drawer view only, once the drawer is drawn.
        assertTrue(driver.runUntil(a -> drawn(a) && driver.clickText(a.findViewById(R.id.drawer), "Buy in"), 5000));
        assertTrue(driver.runUntil(a -> buyInDialog() != null, 5000));
        type(buyInDialog(), "500");
        assertTrue(driver.runUntil(a -> shown(R.id.cmn_table_limit_reached_text), 5000));
        // The extra half second lets any late request arrive before checking that the session
        // still holds 60000.
        driver.runUntil(a -> false, 500);
        assertEquals(60000, session.broughtToTable);
    }

    /** The Italian buy-in on Hi-Lo: the player bets from the money brought; the Italian regulation panel's buy-in button brings more, as far as the balance goes. */
    @Test
    public void moneyIsToppedUpFromTheRegulationPanel() throws ReflectiveOperationException {
        // 8000 is €80; after the €50 buy-in, 3000 (€30) is left.
        server.findAccount("player1").balance = 8000;
        Config.Regulations regulations = CommonApplication.getInstance().getConfig().regulations;
        Field field = Config.Regulations.class.getField("enableRegulationsPanelInGame");
        field.setAccessible(true);
        // Turns the panel on before the table opens.
        field.set(regulations, true);
        openTable("Hi-Lo", "Sam");
        assertTrue(driver.runUntil(a -> buyInDialog() != null, 10000));
        type(buyInDialog(), "50");
        Live2Server.Session session = tableSession();
        assertTrue(driver.runUntil(a -> session.broughtToTable == 5000 && buyInDialog() == null, 10000));
        betOnRed();
        // The bet must change the table's money from the 5000 brought.
        assertTrue("the bet is taken from the table's money", driver.runUntil(a -> session.tableMoney != 5000, 10000));
        assertEquals(3000, server.findAccount("player1").getBalance());
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Buy in"), 5000));
        assertTrue(driver.runUntil(a -> buyInDialog() != null, 5000));
        // the account's balance and the money brought so far
        assertTrue(AppDriver.dialogText().toString(), driver.runUntil(a -> AppDriver.dialogText().containsAll(java.util.Arrays.asList("€30", "€50")), 5000));
        readable(buyInDialog(), "€30", "€50");
        type(buyInDialog(), "20");
        // The second buy-in of 20 raises the session to 7000 and leaves 1000 (€10) in the account.
        assertTrue(driver.runUntil(a -> session.broughtToTable == 7000 && buyInDialog() == null, 10000));
        // more than the €10 left in the account: the app refuses it
        assertTrue(driver.runUntil(a -> driver.clickText(decor(a), "Buy in"), 5000));
        assertTrue(driver.runUntil(a -> buyInDialog() != null, 5000));
        type(buyInDialog(), "20");
        // A further 20 is more than the €10 left, so the dialog must show the not-enough-money
        // text.
        assertTrue(driver.runUntil(a -> shown(R.id.not_enough_money_text), 5000));
    }

    /** Puts a chip on Red in a whole betting time of the Hi-Lo table and confirms it. */
    private void betOnRed() {
        // The bet manager comes from the Hi-Lo game context.
        HiloBetManager bets = ((HiloContext) GameContext.getInstance().getContext(GameType.HiLo)).getBetManager();
        // The spot is tapped only after betting time is reported off.
        assertTrue(driver.runUntil(a -> !bets.isBettingTime(), 15000));
        tapHiloSpot(driver.current(), HiloTablePosition.RED);
        assertTrue(driver.clickText(decor(driver.current()), "Confirm"));
    }

    /**
     * Reports whether any showing dialog holds the given view.
     */
    private static boolean shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return true;
            }
        }
        return false;
    }
}
