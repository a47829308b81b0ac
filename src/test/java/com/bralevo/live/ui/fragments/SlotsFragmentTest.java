/*
 * Logs in, opens the slots category through its tagged button, and checks that the web server's
 * game appears and the table sort bar does not. It then taps the game and looks at the web page
 * dialog that opens. The loaded URL must carry the user and a non-empty token. After
 * onPageFinished is called by hand, the page must settle.
 */
package com.bralevo.live.ui.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.ui.views.web.WebViewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AppDriver;
import standin.LiveAppTest;

/** The slots category lists the casino games of the web server's list. */
public class SlotsFragmentTest extends LiveAppTest {

    /**
     * Matches a view tagged with this exact category object and having a click listener, so a
     * tagged but inert label is skipped; the search is depth-first and the first match wins.
     */
    private static View categoryButton(View view, GameCategory category) {
        if (view.getTag() == category && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = categoryButton(((ViewGroup) view).getChildAt(i), category);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheCasinoGamesOfTheServer() {
        loginToLobby();
        // The button is waited for because the categories appear only after login completes.
        assertTrue(driver.runUntil(a -> categoryButton(decor(a), GameCategory.Slots) != null, 10000));
        View slots = categoryButton(decor(driver.current()), GameCategory.Slots);
        assertNotNull(slots);
        slots.performClick();
        assertTrue(AppDriver.visibleText(decor(driver.current())).toString(),
                driver.runUntil(a -> AppDriver.visibleText(decor(a)).contains("Fruit Reels"), 10000));
        // the table sorting bar is not for slots
        assertTrue(!AppDriver.visibleText(decor(driver.current())).contains("Hide full tables"));

        // the game opens in the web page dialog, which loads it with a token and then lays out no more
        assertTrue(driver.clickText(decor(driver.current()), "Fruit Reels"));
        // The newest dialog must be the web page dialog and still be showing; an older dialog
        // could also still be showing.
        assertTrue(driver.runUntil(a -> ShadowDialog.getLatestDialog() instanceof WebViewDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must start with the user and token parameters and must not end with "=", which
        // would mean an empty token.
        assertTrue(url, url.startsWith(server.baseUrl() + "/casino-game?user=player1&token=") && !url.endsWith("="));
        // Robolectric loads no page, so the test calls the client's page-finished callback itself
        // before checking that the page settles.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertSettles(page);
    }
}
