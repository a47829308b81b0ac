/*
 * Gson-mapped layout for one display location, given as lists of indices into the icon list plus
 * row heights. RegulationIconsConfig checks that every index in order and lineBreaks is within the
 * icon list, and that rowHeights has one more entry than lineBreaks, or exactly one when
 * lineBreaks is absent.
 */
package com.bralevo.live.configuration.regulations;

import com.bralevo.live.configuration.GsonConfig;

import java.util.ArrayList;

@GsonConfig
public class DisplayElementConfiguration
{
    private ArrayList<Integer> order;

    private ArrayList<Integer> lineBreaks;

    /**
     * For example lineBreaks [2, 4] needs three row heights.
     */
    private ArrayList<Integer> rowHeights;

    public ArrayList<Integer> getOrder()
    {
        return order;
    }

    public void setOrder(ArrayList<Integer> order)
    {
        this.order = order;
    }

    public ArrayList<Integer> getLineBreaks()
    {
        return lineBreaks;
    }

    public void setLineBreaks(ArrayList<Integer> lineBreaks)
    {
        this.lineBreaks = lineBreaks;
    }

    public ArrayList<Integer> getRowHeights()
    {
        return rowHeights;
    }

    public void setRowHeights(ArrayList<Integer> rowHeights)
    {
        this.rowHeights = rowHeights;
    }
}
