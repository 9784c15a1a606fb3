package com.cmcm.onews.listener;

/**
 * Moves a channel row from one position to another; true when it moved.
 */
public interface ScenarioMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);
}
