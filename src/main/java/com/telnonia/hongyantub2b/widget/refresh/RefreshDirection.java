package com.telnonia.hongyantub2b.widget.refresh;

/**
 * Which edge of a SwipyRefreshLayout was pulled: TOP refreshes, BOTTOM loads more.
 */
public enum RefreshDirection {
    TOP,
    BOTTOM
}
