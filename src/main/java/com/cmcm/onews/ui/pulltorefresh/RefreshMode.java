package com.cmcm.onews.ui.pulltorefresh;

/**
 * Which ends of a NewsListView may be pulled to refresh.
 */
public enum RefreshMode {
    DISABLED, BOTH
}
