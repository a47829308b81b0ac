/*
 * Carries the table to join along with its minimum and maximum bet limits. The limits are either
 * read from the table's limit entry at a chosen index or passed in directly.
 */
package com.bralevo.live.logic;

import com.google.gson.Gson;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameLimits;

public class JoinTableData {
    public boolean orderAscending;
    public AddTableInfo tableInfo;
    private long minLimit;
    private long maxLimit;

    public JoinTableData(AddTableInfo tableInfo, int selectedIndex) {
        this.tableInfo = tableInfo;
        
        // selectedIndex must be a valid index into tableInfo.limits.
        GameLimits gameLimits = tableInfo.limits.get(selectedIndex);
        this.minLimit = gameLimits.getLimit("KEY_MINBET");
        this.maxLimit = gameLimits.getLimit("KEY_MAXBET");
    }
    

    public JoinTableData(AddTableInfo tableInfo, long min, long max) {
        this.tableInfo = tableInfo;
        
        this.minLimit = min;
        this.maxLimit = max;
    }
    
    public long getMinLimit() {
        return minLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    @Override
    public String toString() {
        // Serializes every field, including tableInfo and both limits, to JSON.
        return new Gson().toJson(this);
    }
}
