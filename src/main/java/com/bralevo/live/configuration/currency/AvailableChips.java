package com.bralevo.live.configuration.currency;

import com.bralevo.live.configuration.GsonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-bound root of the coins file: the chip values of each currency.
 */
@GsonConfig
public class AvailableChips
{
    private ArrayList<CurrencyAvailableChips> availableCurrencyChips;

    public List<CurrencyAvailableChips> getAvailableCurrencyChips()
    {
        return availableCurrencyChips;
    }
}
