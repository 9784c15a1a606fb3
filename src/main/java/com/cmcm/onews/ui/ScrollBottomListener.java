package com.cmcm.onews.ui;

/**
 * Told by ChatListView when its list has been scrolled to the last row.
 */
public interface ScrollBottomListener {
    void scrollToBottomDismiss();
}
