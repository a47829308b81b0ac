/*
 * Converts lobby table messages into AddTableInfo objects and decodes the round histories they
 * carry. buildFrom either merges an incremental message into a copy of the table already held by
 * the application's table list manager, found through getUniqueId, or builds a full table with
 * limits from buildLimits and, for roulette, a history from buildRouletteHistory. Fields absent
 * from an incremental message keep their previous values. Baccarat history arrives as packed
 * 16-bit words that buildBaccaraHistory splits and getRoundResult decodes with the masks below.
 */
package com.bralevo.live.newlive2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.BaccaratResultEntry;
import com.bralevo.live.core.api.CardDealingStyle;
import com.bralevo.live.core.api.EarlyNotification;
import com.bralevo.live.core.api.Facility;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.proto.lobby.LobbyGameTableInfo;
import com.bralevo.live.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class TableInfoAdapter {
    /**
     * getUniqueId prepends this to the lobby table id; buildFrom uses the result as the new
     * table's id and as the lookup key for incremental updates.
     */
    public static final String NEW_LIVE_UNIQUE_ID_PREFIX = "Live2_";

    /**
     * Masks over one 16-bit baccarat round word: bit 0 banker pair, bit 1 player pair, bits 2 and
     * 3 the winner, bits 8 to 11 the winning value, and bit 12 for the mask named 4Cards.
     */
    static final short LV2BaccaratMaskBankerPair = 0x0001;
    static final short LV2BaccaratMaskPlayerPair = 0x0002;
    static final short LV2BaccaratMaskWinningValue = 0x0f00;
    static final short LV2BaccaratMaskResult = 0x000c;
    static final short LV2BaccaratMask4Cards = 0x1000;

    @Nullable
    public static AddTableInfo buildFrom(LobbyGameTableInfo lobbyGameTableInfo) {
        String uniqueId = getUniqueId(lobbyGameTableInfo);
        // Incremental messages are applied to the stored table; if no table with this id is stored
        // yet, buildIncremental returns null.
        if (lobbyGameTableInfo.incremental) {
            AddTableInfo table = CommonApplication.getInstance().getTableListManager().getByUniqueId(uniqueId);
            return buildIncremental(lobbyGameTableInfo, table);
        } else {
            GameType type = GameType.convert(lobbyGameTableInfo.gameType);
            EarlyNotification earlyNotification = null;
            // Only a non-null, non-zero scheduled time yields an early notification.
            if (lobbyGameTableInfo.publicTableScheduledTime != null && lobbyGameTableInfo.publicTableScheduledTime != 0) {
                earlyNotification = new EarlyNotification(0, lobbyGameTableInfo.publicTableScheduledTime, lobbyGameTableInfo.dealerName, lobbyGameTableInfo.dealerImageUrl, lobbyGameTableInfo.dealerImageUrl, 0);
            }
            Facility facility = Facility.fromRegion(lobbyGameTableInfo.region);
            ArrayList<GameLimits> limits = buildLimits(lobbyGameTableInfo.limits);
            // A missing language becomes an empty string and other values are upper-cased, a
            // missing player count becomes -1, and missing dedicated or private flags become false
            // through bool(). The dealer image URL fills all three picture slots and the name
            // fills every table-name slot.
            AddTableInfo tableInfo = new AddTableInfo(
                    uniqueId,
                    lobbyGameTableInfo.physicalTableId,
                    lobbyGameTableInfo.tableId,
                    lobbyGameTableInfo.name,
                    facility,
                    lobbyGameTableInfo.dealerName,
                    lobbyGameTableInfo.dealerImageUrl,
                    lobbyGameTableInfo.dealerImageUrl,
                    lobbyGameTableInfo.dealerImageUrl,
                    lobbyGameTableInfo.name,
                    lobbyGameTableInfo.name,
                    lobbyGameTableInfo.language == null ? "" : lobbyGameTableInfo.language.toUpperCase(),
                    type.getType(),
                    limits,
                    type == GameType.Blackjack ? 7 : -1,
                    lobbyGameTableInfo.playerCount == null ? -1 : lobbyGameTableInfo.playerCount,
                    false,
                    true,
                    bool(lobbyGameTableInfo.dedicated),
                    bool(lobbyGameTableInfo.privateTable),
                    false,
                    new long[0],
                    new String[0],
                    true,
                    true,
                    earlyNotification,
                    CardDealingStyle.fromNewLive(lobbyGameTableInfo.blackjackDealingStyle),
                    lobbyGameTableInfo.ribbonImageUrl,
                    lobbyGameTableInfo.watchingEnabled,
                    lobbyGameTableInfo.jackpotInstance
            );
            tableInfo.isNewLiveTable = true;
            // Only roulette tables get a history here; other categories, baccarat included, are
            // returned without one.
            switch (type.category) {
                case Roulette:
                    tableInfo.setRltHistoty(buildRouletteHistory(lobbyGameTableInfo.roundResults));
                    break;
                default:
                    break;
            }
            // The jackpot flag comes from the jackpot type, separately from the jackpotInstance
            // given to the constructor.
            tableInfo.setJackpotEnabled(Live2Utils.jackpotTypeSupported(lobbyGameTableInfo.jackpotType));
            return tableInfo;
        }
    }

    /**
     * Treats an absent Boolean as false so buildFrom never unboxes null.
     */
    private static boolean bool(@Nullable Boolean x) {
        return x != null ? x : false;
    }

    @NonNull
    private static ArrayList<GameLimits> buildLimits(List<LobbyGameTableInfo.BettingLimit> limits) {
        // Each betting limit becomes one GameLimits with its min and max under KEY_MINBET and
        // KEY_MAXBET, and the list is then ordered by AddTableInfo.sortLimits; an empty input
        // gives an empty list.
        ArrayList<GameLimits> gameLimits = new ArrayList<>();
        for (LobbyGameTableInfo.BettingLimit l : limits) {
            GameLimits gl = new GameLimits();
            gl.setLimit("KEY_MINBET", l.min);
            gl.setLimit("KEY_MAXBET", l.max);
            gameLimits.add(gl);
        }
        AddTableInfo.sortLimits(gameLimits);
        return gameLimits;
    }

    @Nullable
    private static AddTableInfo buildIncremental(LobbyGameTableInfo lgt, AddTableInfo tableInfo) {
        if (tableInfo == null) return null;
        // Changes go onto the result of tableInfo.copy(), not the stored table object; each field
        // below is overwritten only when the message carries it, and an empty limits list keeps
        // the old limits.
        AddTableInfo current = tableInfo.copy();
        if (lgt.limits != null && !lgt.limits.isEmpty()) {
            current.limits = buildLimits(lgt.limits);
        }
        if (lgt.dedicated != null) {
            current.isDedicated = lgt.dedicated;
        }
        if (lgt.dealerImageUrl != null) {
            String dealerImage = lgt.dealerImageUrl;
            current.dealerPictureUrl = dealerImage;
            current.dealerSmallPictureUrl = dealerImage;
            current.newDealerPictureUrl = dealerImage;
        }
        if (lgt.dealerName != null) {
            current.dealerName = lgt.dealerName;
        }
        if (lgt.language != null) {
            current.dealerLanguage = lgt.language.toUpperCase();
        }
        if (lgt.name != null) {
            String name = lgt.name;
            current.shortTableName = name;
            current.physicalTableName = name;
            current.fullTableName = name;
        }
        if (lgt.playerCount != null) {
            current.playerCount = lgt.playerCount;
        }
        if (lgt.region != null) {
            current.facility = Facility.fromRegion(lgt.region);
        }
        if (lgt.ribbonImageUrl != null) {
            current.ribbonImageUrl = lgt.ribbonImageUrl;
        }
        // Unlike the other fields, the early notification is cleared when the time is absent or
        // zero, and it takes the dealer name and picture from the stored table, not from this
        // message.
        if (lgt.publicTableScheduledTime != null && lgt.publicTableScheduledTime != 0L) {
            current.earlyNotification = new EarlyNotification(0, lgt.publicTableScheduledTime,
                    tableInfo.dealerName, tableInfo.dealerPictureUrl, tableInfo.dealerPictureUrl, 0);
        } else {
            current.earlyNotification = null;
        }

        if (lgt.watchingEnabled != null)
            current.watchingEnabled = lgt.watchingEnabled;
        if (lgt.blackjackDealingStyle != null)
            current.cardDealingStyle = CardDealingStyle.fromNewLive(lgt.blackjackDealingStyle);

        return current;
    }

    public static int[] buildRouletteHistory(List<String> history) {
        // Fills the array from its end, reversing the list order: ["5", "x", "12"] becomes {12,
        // -1, 5}.
        int[] result = new int[history.size()];
        int i = history.size() - 1;
        for (String h : history) {
            result[i--] = tryParseHistoryEntry(h);
        }
        return result;
    }

    public static BaccaratResult buildBaccaraHistory(ByteString rawRoundResults) {
        // A null input gives null, not an empty result.
        if (rawRoundResults == null) {
            return null;
        }

        BaccaratResult result = new BaccaratResult();
        byte[] bytes = rawRoundResults.toByteArray();
        // each round is packed as a little-endian 16-bit value
        for (int i = 0; i < bytes.length; i += 2) {
            // Bytes 0x05 then 0x07 read little-endian give the round word 0x0705.
            ByteBuffer buffer = ByteBuffer.allocate(2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(bytes[i]);
            buffer.put(bytes[i + 1]);
            short shRes = buffer.getShort(0);
            result.add(getRoundResult(shRes));

        }
        return result;
    }

    private static BaccaratResultEntry getRoundResult(short buffer) {
        int resCode = BcrHandState.PLAYER.code;
        // Only bits 2 and 3 choose the winner: 0x0 player, 0x4 banker, 0x8 tie; 0xC matches no
        // case and keeps the player default.
        switch ((short) (buffer & LV2BaccaratMaskResult)) {
            case 0x0000:
                resCode = BcrHandState.PLAYER.code;
                break;
            case 0x0004:
                resCode = BcrHandState.BANKER.code;
                break;
            case 0x0008:
                resCode = BcrHandState.TIE.code;
                break;
        }
        // Tracing 0x0705: result bits 0x4 give banker, (0x0705 & 0x0f00) >> 8 gives winning value
        // 7, bit 0 set gives a banker pair and bit 1 clear gives no player pair.
        return new BaccaratResultEntry(resCode, (buffer & LV2BaccaratMaskWinningValue) >> 8,
                (buffer & LV2BaccaratMaskBankerPair) == LV2BaccaratMaskBankerPair,
                ((short) (buffer & LV2BaccaratMaskPlayerPair)) == LV2BaccaratMaskPlayerPair);
    }

    private static int tryParseHistoryEntry(String h) {
        // "x" in any case yields -1 because parseInt then throws before entry is overwritten;
        // other unparsable text, null included, yields 0 and is logged.
        int entry = 0;
        if ("x".equalsIgnoreCase(h)) {
            entry = -1;
        }
        try {
            entry = Integer.parseInt(h);
        } catch (NumberFormatException ex) {
            Utils.logD("live2", "Failed to parse history entry: " + h);
        }
        return entry;
    }


    /**
     * A table id of "42" gives "Live2_42".
     */
    public static String getUniqueId(LobbyGameTableInfo info) {
        return NEW_LIVE_UNIQUE_ID_PREFIX + info.tableId;
    }


}
