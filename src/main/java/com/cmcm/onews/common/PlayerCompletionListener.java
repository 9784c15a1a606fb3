package com.cmcm.onews.common;

/**
 * A listener NewsSdk holds for a finished load; nothing registers one.
 */
public interface PlayerCompletionListener {
}
