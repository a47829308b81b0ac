package com.bralevo.live.newlive2.responsehandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.ServerTimeTextView;
import com.bralevo.live.utils.ServerTimeFormatter;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import standin.LiveAppTest;

/** The server's clock, learnt from Live1 and synchronised with Live2, and the server time a game screen shows. */
public class TimeSynchronizerTest extends LiveAppTest {
    private static final long OFFSET = 3 * 3600 * 1000L;

    @After
    public void clearOffset() {
        System.clearProperty("standin.clockOffsetMillis");
    }

    private static ServerTimeTextView find(android.view.View view) {
        if (view instanceof ServerTimeTextView) {
            return (ServerTimeTextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ServerTimeTextView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theServerClockIsLearntAndTheGameShowsTheServerTime() {
        System.setProperty("standin.clockOffsetMillis", String.valueOf(OFFSET));
        Activity game = openTable("Baccarat", "Mia");
        // Live1 gives the delta; Live2's synchroniser settles on it from its round trips.
        assertTrue(driver.runUntil(a -> Math.abs(CommonApplication.getServerTimestamp() - System.currentTimeMillis() - OFFSET) < 1000, 10000));
        assertTrue("live2 delta", driver.runUntil(a -> Math.abs(CommonApplication.getInstance().getApiFactory().getNewLiveApi()
                .getServerTime(System.currentTimeMillis()) - System.currentTimeMillis() - OFFSET) < 1000, 10000));

        // the round's times come on the server's clock too: betting opens
        assertTrue("betting opens", driver.runUntil(a -> ((BaccaratContext) GameContext.getInstance()
                .getContext(GameType.BaccaratMini)).getBetManager().isBettingTime(), 15000));

        String caption = game.getString(R.string.cmn_gameinfo_servertime_label);
        assertTrue(driver.runUntil(a -> {
            ServerTimeTextView shown = find(decor(a));
            return shown != null && shown.getText().toString().startsWith(caption);
        }, 10000));
        String text = find(decor(driver.current())).getText().toString();
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        hour.setTimeZone(CommonApplication.SERVER_FORMAT.getFormatter(true).getTimeZone());
        String expected = hour.format(new Date(System.currentTimeMillis() + OFFSET));
        String local = hour.format(new Date());
        assertTrue(text + " shows " + expected, text.contains(expected) && !text.contains(local));
    }

    /**
     * The device clock is set twice in quick succession at a table (the second while the first resync is still
     * taking its first samples): Live2's synchroniser settles on the server's clock again.
     */
    @Test
    public void theServerClockIsLearntAgainAfterTheDeviceClockIsSetTwice() {
        System.setProperty("standin.clockOffsetMillis", String.valueOf(OFFSET));
        openTable("Baccarat", "Mia");
        assertTrue("live2 delta", driver.runUntil(a -> Math.abs(live2Offset() - OFFSET) < 1000, 10000));

        broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        driver.runUntil(a -> false, 250);  // the resync's first samples come 100 ms apart
        broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue("live2 delta after the clock was set", driver.runUntil(a -> Math.abs(live2Offset() - OFFSET) < 1000, 10000));
    }

    /** Live1 time on a device outside GMT: shown in GMT, and a server zone of 330 minutes reads +05:30. */
    @Test
    public void live1TimeIsShownInGmtAndAHalfHourZoneReadsAsSuch() {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        try {
            ServerTimeFormatter format = new ServerTimeFormatter();
            assertEquals("1970-01-01 00:00:00 GMT", format.getFormatter(false).format(new Date(0)));
            format.setTimeZone(330);
            String shown = format.getFormatter(false).format(new Date(0));
            assertTrue(shown, shown.endsWith(" GMT +05:30"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    private static void broadcast(Intent intent) {
        CommonApplication.getInstance().sendBroadcast(intent);
    }

    private static long live2Offset() {
        return CommonApplication.getInstance().getApiFactory().getNewLiveApi().getServerTime(System.currentTimeMillis())
                - System.currentTimeMillis();
    }
}
