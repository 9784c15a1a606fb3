/*
 * Single callback with no arguments; NewsItem.setListener takes one of these.
 */
package com.cmcm.onews.ad;

public interface ActionListener {
    public void onAction();
}
