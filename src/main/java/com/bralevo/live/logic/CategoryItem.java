/*
 * Item with a display title that reports whether it is the final entry.
 */
package com.bralevo.live.logic;

public interface CategoryItem {
    boolean isLast();

    String title();
}
