package com.cmcm.onews.helper;

/**
 * A row that shows or hides its top divider.
 */
public interface DividerListener {
    void showDivider();

    void hideDivider();
}
