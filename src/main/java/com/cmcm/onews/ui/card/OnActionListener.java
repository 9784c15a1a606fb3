/*
 * Callback that the expandable card's more button fires on click.
 */
package com.cmcm.onews.ui.card;

public interface OnActionListener {
    public void onAction();
}
