package com.cmcm.onews.ui.widget;

/**
 * Identifies which of the two vote options an action applies to.
 */
public enum VoteSide {
    LEFT,
    RIGHT
}
