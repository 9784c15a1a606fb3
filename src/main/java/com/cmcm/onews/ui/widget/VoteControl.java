/*
 * Vote state contract: select records a side, isLocked reports it, reset clears it.
 */
package com.cmcm.onews.ui.widget;

public interface VoteControl {
    boolean isLocked();

    void reset();

    void select(VoteSide voteSide);
}
