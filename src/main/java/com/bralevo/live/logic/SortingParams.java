package com.bralevo.live.logic;

/**
 * Lobby table sorting and filtering chosen in the bottom panel: sort key (index into
 * R.array.sorting_params), direction, full tables hidden or not, and the facilities shown.
 */
public class SortingParams {

    private final int sortType;
    private final boolean sortOrderUp;
    private final boolean hideFullTables;
    private final boolean europe;
    private final boolean asia;
    /**
     * True when the user changed the sorting in the panel, false for defaults.
     */
    public final boolean requestedByUser;

    /**
     * The bottom panel's starting values.
     */
    public SortingParams() {
        this(2, false, false, true, true, false);
    }

    public SortingParams(int sortType, boolean sortOrderUp, boolean hideFullTables, boolean europe, boolean asia,
                         boolean requestedByUser) {
        this.sortType = sortType;
        this.sortOrderUp = sortOrderUp;
        this.hideFullTables = hideFullTables;
        this.europe = europe;
        this.asia = asia;
        this.requestedByUser = requestedByUser;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * @return 1 for ascending order, -1 for descending
     */
    public int getComparatorDirectionMultiplier() {
        return sortOrderUp ? 1 : -1;
    }

    public boolean isHideFullTable() {
        return hideFullTables;
    }

    public boolean isEurope() {
        return europe;
    }

    public boolean isAsia() {
        return asia;
    }
}
