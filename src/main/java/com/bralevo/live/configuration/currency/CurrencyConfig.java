/*
 * Keeps per-currency chip values, loaded from a JSON asset into a static map keyed by lowercased
 * currency code. init must run before getCoins, which reads that map and falls back to the
 * "default" entry for codes it does not know.
 */
package com.bralevo.live.configuration.currency;

import com.google.gson.Gson;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.configuration.ConfigurationReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class CurrencyConfig
{
    private static final String DEFAULT_CURRENCY = "default";

    private static Map<String, ArrayList<Long>> configuration;

    public static ConfigurationManager.ConfigLoadResult init(String fileName)
    {
        Gson gson = new Gson();

        // basic config
        String modesString = ConfigurationReader.readConfigurationFile(fileName);

        // parsing as a json
        AvailableChips chips = gson.fromJson(modesString, AvailableChips.class);
        // Gson returns null for empty input, which is what a missing asset produces; any earlier
        // map is then left in place.
        if (chips == null)
        {
            return ConfigurationManager.ConfigLoadResult.PARSE_FAILURE;
        }

        // Each successful init replaces the whole map; codes that differ only in case collapse to
        // one key, and the later entry wins.
        configuration = new HashMap<String, ArrayList<Long>>();

        for (CurrencyAvailableChips currChips : chips.getAvailableCurrencyChips())
        {
            configuration.put(currChips.getCurrencyCode().toLowerCase(), currChips.getValues());
        }

        return ConfigurationManager.ConfigLoadResult.SUCCESS;
    }

    public static long[] getCoins(String currency)
    {
        // Matching ignores case: "EUR" looks up "eur". An unlisted code such as "XYZ" resolves to
        // "default", so the file needs a "default" entry.
        currency = currency.toLowerCase();
        if (!configuration.containsKey(currency))
        {
            currency = DEFAULT_CURRENCY;
        }

        // convert to array
        return ArrayUtils.toPrimitive(configuration.get(currency).toArray(new Long[0]));
    }
}
