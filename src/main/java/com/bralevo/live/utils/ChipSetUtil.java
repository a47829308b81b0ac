package com.bralevo.live.utils;

import com.bralevo.live.configuration.currency.CurrencyConfig;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.model.ChipData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the chip values offered at a table from the currency's chip set.
 */
public class ChipSetUtil {

    private static final String DEFAULT_CURRENCY = "default";

    /**
     * The currency's chips from the table's minimum bet (of the category's main bet) up to its
     * maximum bet, in ascending order.
     */
    public static List<Long> calculateRegularChips(GameLimits limits, GameCategory category) {
        String minKey;
        switch (category) {
            case Baccarat:
                minKey = GameLimits.KEY_BCR_PLAYER_MIN;
                break;
            case Blackjack:
                minKey = GameLimits.KEY_BJK_BLACKJACK_MIN;
                break;
            default:
                minKey = GameLimits.KEY_MINBET;
                break;
        }
        long min = limits.getLimit(minKey);
        long max = limits.getLimit(GameLimits.KEY_MAXBET);
        String currency = GameContext.getInstance().getCurrencyCode();

        List<Long> result = new ArrayList<Long>();
        for (long coin : CurrencyConfig.getCoins(currency != null ? currency : DEFAULT_CURRENCY)) {
            if (coin >= min && (max < 0 || coin <= max)) {
                result.add(coin);
            }
        }
        return result;
    }

    /**
     * The smallest chip that covers the minimum bet, or the biggest chip when none does.
     */
    public static long getDefaultSelectedChip(ChipData regularChips, Long minLimit) {
        long result = 0;
        for (Long chip : regularChips.getChipValues()) {
            result = chip;
            if (chip >= minLimit) {
                break;
            }
        }
        return result;
    }
}
