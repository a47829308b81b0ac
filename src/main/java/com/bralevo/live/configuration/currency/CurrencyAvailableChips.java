/*
 * Gson fills both fields by name; a field missing from the JSON stays null, and the getters return
 * the stored objects as they are.
 */
package com.bralevo.live.configuration.currency;

import com.bralevo.live.configuration.GsonConfig;

import java.util.ArrayList;

/**
 * Gson-bound chip values of one currency.
 */
@GsonConfig
public class CurrencyAvailableChips
{
    private String currencyCode;
    private ArrayList<Long> values;

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public ArrayList<Long> getValues()
    {
        return values;
    }
}
